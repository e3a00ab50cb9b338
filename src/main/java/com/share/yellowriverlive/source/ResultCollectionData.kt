/*
 * One collection entry with an id, name, cover and a nullable view count.
 */
package com.share.yellowriverlive.source

data class ResultCollectionData(
    private val id: String?,
    private val name: String?,
    private val cover: String?,
    private val collectionViews: Int?
)
