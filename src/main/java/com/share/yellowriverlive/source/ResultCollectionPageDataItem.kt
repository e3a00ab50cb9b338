/*
 * Collection list item in which synopsis is private and the other fields are public.
 */
package com.share.yellowriverlive.source

data class ResultCollectionPageDataItem(
    val id: String?,
    val name: String?,
    val cover: String?,
    private val synopsis: String?,
    val collectionViews: Int?
) {
}
