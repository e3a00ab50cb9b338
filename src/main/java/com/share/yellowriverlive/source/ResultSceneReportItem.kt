/*
 * Describes one report entry: text, images with their sizes, a media address with audio duration,
 * date, type, reporter and links.
 */
package com.share.yellowriverlive.source

import java.util.ArrayList

/**
 * Sizes, dates and durations stay strings, and nothing here pairs widthAndHeight entries with
 * imgList entries.
 */
data class ResultSceneReportItem(
        val widthAndHeight: ArrayList<String>?,
        val id: String?,
        val content: String?,
        val imgList: List<String>?,
        val mediaUrl: String?,
        val audioDuration: String?,
        val reportDate: String?,
        val reportType: String?,
        val reporterName: String?,
        val relatedReport: String?,
        val contentHref: String?
)
