/*
 * Scene counter response holding a code, a message and a nullable counts object.
 */
package com.share.yellowriverlive.source

data class ResultSceneCount(
    private val code: Int,
    private val msg: String?,
    private val count: ResultSceneCountData?
) {
}
