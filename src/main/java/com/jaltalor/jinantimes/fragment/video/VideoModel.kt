/*
 * Requests a list from the given URL and parameters, then passes the observable and its page to
 * subscribe.
 */
package com.jaltalor.jinantimes.fragment.video

import com.jaltalor.framwork.base.BaseModel

class VideoModel : BaseModel() {
    fun request(url: String, page: Int, param: HashMap<String, String>) {
        val observable = apiService.getNewsListHashUrl(url, param)
        subscribe(page, null, observable)
    }
}
