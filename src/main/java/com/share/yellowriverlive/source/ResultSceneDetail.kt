package com.share.yellowriverlive.source

/**
 * 直播详情
 *
 */
data class ResultSceneDetail(
    val code: Int,
    val msg: String?,
    val data: ResultSceneDetailData?
)
