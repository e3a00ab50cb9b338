package com.share.yellowriverlive.source

/**
 * 直播列表总结果
 */
data class ResultSceneList(
         val code: Int,
        private val msg: String?,
        private val pageSize: Int,
        private val currPage: Int,
         val data: ResultSceneListData?
)
