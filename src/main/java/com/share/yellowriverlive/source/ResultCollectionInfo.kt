/*
 * Collection info response in which only data is public and code and msg stay private.
 */
package com.share.yellowriverlive.source

data class ResultCollectionInfo(
    private val code: Int,
    private val msg: String?,
    val data: ResultCollectionInfoData?
)
