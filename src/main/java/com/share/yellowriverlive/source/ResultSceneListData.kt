/*
 * Carries one page of live scene items as the data part of ResultSceneList.
 */
package com.share.yellowriverlive.source

import java.io.Serializable
import java.util.ArrayList

/**
 * Page fields are private, so outside code reads only the list.
 */
data class ResultSceneListData(
        private val pageSize: Int,
        private val currPage: Int,
        private val totalCount: Int,
        val list: ArrayList<ResultSceneListItem>?
) : Serializable {
    companion object {
        /**
         * A fixed version ID keeps serialized instances readable while the class stays compatible.
         */
        private const val serialVersionUID: Long = 5990939387657237756L
    }
}
