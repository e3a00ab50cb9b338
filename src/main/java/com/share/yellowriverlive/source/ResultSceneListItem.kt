/*
 * Describes one live scene in a list page: its status, thumbnail, time, title, addresses, view
 * count, and a local collection flag with its count.
 */
package com.share.yellowriverlive.source

import java.io.Serializable

/**
 * collectionLocal is the only var, so only it can change after construction.
 */
data class ResultSceneListItem(
        val id: String?,
        private val norb: String?,
        val status: String?,//		直播状态
        val thumb: String?,//		视频缩略图
        val time: String?,//		发稿时间
        val title: String?,//		标题
        val url: String?,//		视频详情地址
        val wapUrl: String?,//	带正文的查看地址
        val views: Long?,
        val type: String?,
        var collectionLocal: Int?,//本地是否收藏
        val collectionViews: Long? //收藏数量
        ) : Serializable {
    companion object {
        /**
         * A fixed version ID keeps serialized items readable.
         */
        private const val serialVersionUID: Long = 5990939387657237755L
    }
}
