package com.share.yellowriverlive.source

/**
 * 评论提交返回参数
 */
data class ResultSendComment(
        val code: Int,
        val msg: String?,
        val commentId: Int
)
