/*
 * One page of comments; when it is built through its constructor, init replaces a null list with
 * an empty one, so readers of list need no null check.
 */
package com.share.yellowriverlive.source

data class ResultSceneCommentData(
    private val pageSize: Int,//多少条每页
    private val currPage: Int,// 当前页数

    private var list: ArrayList<ResultSceneCommentItem>?)
{
    init {
        if (null == list)
        {
            list = ArrayList()
        }
    }

}
