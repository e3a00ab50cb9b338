/*
 * Value holding display and show flags, a priority and a nullable field name.
 */
package com.share.yellowriverlive.source

data class LiveAnchorEntityVo (
    private val isDisplay: Int,
    private val isShow: Int ,
    private val priority: Int ,
    private val fieldName: String?
)
