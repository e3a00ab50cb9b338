package com.share.yellowriverlive.source

/**
 * 直播视角
 */
data class ResultSceneViewAngle (
        val name: String?,
        val playUrl: String?,
        val coverUrl: String?
)
