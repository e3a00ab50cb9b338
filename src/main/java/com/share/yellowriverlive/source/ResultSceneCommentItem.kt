package com.share.yellowriverlive.source

data class ResultSceneCommentItem(
    private val id: Int,//评论id
    private val headImg: String?,//用户头像
    private val text: String?,//评论文本
    private val time: String?,//评论时间
    private val timestamp: Long,//评论时间，时间戳格式
    private val userName: String?,//评论人用户名
    private val isSelf: Boolean// 是否是自己的评论
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    private val placeHolderName: String? = null// 占位用户姓名
}
