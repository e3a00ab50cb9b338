/*
 * Holds one page of report items with its page size and page number.
 */
package com.share.yellowriverlive.source

import java.util.ArrayList

data class ResultSceneReportData(
    val pageSize: Int,
    val currPage: Int,
    val list: ArrayList<ResultSceneReportItem>?
)
