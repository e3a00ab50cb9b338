/*
 * Paged collection response that echoes page, limit and name, with only code and data public.
 */
package com.share.yellowriverlive.source

data class ResultCollectionPage(
    private val page: Int,
    private val limit: Int,
    private val name: String?,
    val code: Int,
    private val msg: String?,
    val data: ResultCollectionPageData?
)
