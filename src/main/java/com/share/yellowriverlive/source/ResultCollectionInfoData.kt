/*
 * Collection details in which only name and synopsis can be read from outside.
 */
package com.share.yellowriverlive.source

data class ResultCollectionInfoData(
    private val id: String?,
    val name: String?,
    private val cover: String?,
    val synopsis: String?)
