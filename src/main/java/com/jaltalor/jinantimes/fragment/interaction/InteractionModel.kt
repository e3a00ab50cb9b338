/*
 * Wraps api calls for the interaction screens. Each method passes one apiService call to
 * subscribe, tagged with a request code. The code is fixed at 4002 and 4001 for the list calls and
 * supplied by the caller for the two form calls.
 */
package com.jaltalor.jinantimes.fragment.interaction

import com.jaltalor.framwork.base.BaseModel

class InteractionModel : BaseModel() {

    fun requestPagedList(url: String?, cookie: String?, page: Int) {
        // 20 items per page
        subscribe(4002, null, apiService.getCommentList(url, cookie, page, 20))
    }

    fun requestList(url: String?, keyword: String?) {
        subscribe(4001, null, apiService.getFeedView(url, keyword))
    }

    /**
     * postForm and getForm share a signature but use different apiService calls; requestCode comes
     * straight from the caller.
     */
    fun postForm(url: String, requestCode: Int, param: HashMap<String, String>) {
        subscribe(requestCode, null, apiService.getReporterListUrl(url, param))
    }

    fun getForm(url: String, requestCode: Int, param: HashMap<String, String>) {
        subscribe(requestCode, null, apiService.getTopicListUrl(url, param))
    }
}
