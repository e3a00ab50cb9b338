/*
 * Page metadata in which total, size, pages and current are private and only records is public.
 */
package com.share.yellowriverlive.source

data class ResultCollectionPageData(
    private val total: Int,
    private val size: Int,
    private val pages: Int,
    private val current: Int,
    val records: ArrayList<ResultCollectionPageDataItem>?)
