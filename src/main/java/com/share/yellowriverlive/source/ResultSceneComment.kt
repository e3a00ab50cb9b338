/*
 * Comment list response; when it is built through its constructor, init replaces a null data list
 * with an empty list.
 */
package com.share.yellowriverlive.source

data class ResultSceneComment(
    private val code: Int,
    private val msg: String?,
    private var data: ArrayList<ResultSceneCommentItem>?
)
{
    init {
        if (null == data)
        {
            data = ArrayList()
        }
    }
}
