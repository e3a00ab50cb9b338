/*
 * Response holding a code, a message and a reassignable, nullable list of collection entries.
 */
package com.share.yellowriverlive.source

data class ResultCollection(
    private val code: Int,
    private val msg: String?,
    private var data: ArrayList<ResultCollectionData>?)
