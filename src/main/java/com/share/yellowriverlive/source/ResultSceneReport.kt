/*
 * Wraps a report list response: status code, message and optional page data.
 */
package com.share.yellowriverlive.source

data class ResultSceneReport(
    val code: Int,
    val msg: String?,
    val data: ResultSceneReportData?
)
