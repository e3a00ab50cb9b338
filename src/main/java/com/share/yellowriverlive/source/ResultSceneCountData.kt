/*
 * Shown view and comment counts for the scene named by sceneId.
 */
package com.share.yellowriverlive.source

data class ResultSceneCountData(
    private val viewsShow: Int?,
    private val commentsShow: Int?,
    private val sceneId: String?
){

}
