/*
 * Holds the data part of a live scene detail response, the object that ResultSceneDetail carries:
 * text content, start and end times, host, video and page addresses, and a list of viewing angles,
 * each with its own play and cover address.
 */
package com.share.yellowriverlive.source

import java.util.ArrayList

/**
 * Every field is nullable, and state, type, times and flags stay strings, so readers must handle
 * missing or unparsed values themselves.
 */
data class ResultSceneDetailData(
        val id: String?,//	直播id
        val liveDesc: String?,//		文字直播的正文内容
        val livePosition: String?,//		直播所在的SP码
        val liveStart: String?,//		直播开始时间
        val liveEnd: String?,
        val sceneState: String?,
        val sceneType: String?,
        val caster: String?,//	主持人
        val liveSceneAnchorEntityVo: LiveAnchorEntityVo?,
        val liveSceneInteractionEntity: LiveInteractionEntity?,
        val liveSceneSequenceEntity: LiveSequenceEntity?,
        val comments: String?,//		直播的评论列表
        val screenStatus: String?,
        val videoUrl: String?,//			视频观看地址
        val liveDescHref: String?,//		直播详情跳转地址
        val allowComment: String?,//		是否允许发言
        val title: String?,//		视频标题
        val titleImage: String?,//		视频观看封面地址
        val url: String?,//		直播页面跳转地址
        val liveList: ArrayList<ResultSceneViewAngle>?
)
