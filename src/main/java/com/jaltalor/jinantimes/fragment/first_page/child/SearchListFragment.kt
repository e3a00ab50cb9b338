/*
 * Lists search results for one keyword using NewsListFragment's loading, with the toolbar, status
 * bar, cache and loading on start turned off. setKeyword must be called before any request,
 * because getParams asserts the keyword is non-null. loadInitialData fetches nothing.
 * resetAndRefresh empties the adapter and refreshes, and load-more requests add lastid when one is
 * known.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.text.TextUtils
import kotlin.jvm.JvmStatic

class SearchListFragment : NewsListFragment() {

    private var keyword: String?= null

    companion object {
        @JvmStatic
        fun newInstance(): SearchListFragment {
            return SearchListFragment()
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }

    override fun getUrl(): String? {
        return "https://api.news-portal.example/index.php?m=api&c=content&a=newsSearch_pub"
    }

    override fun getParams(isLoadMore: Boolean): MutableMap<String, String> {
        var map = HashMap<String, String>()
        map.put("keyword", keyword!!)
        if (isLoadMore) {
            if (!TextUtils.isEmpty(lastId)) {
                map.put("lastid", lastId)
            }
        }
        return map
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun isLoadOnStart(): Boolean {
        return false
    }

    override fun loadInitialData() {
        initScrollListener()
    }

    fun resetAndRefresh() {
        // Clearing first keeps the previous keyword's results from showing beside the new ones.
        newsAdapter.setNewData(null)
        onRefresh()
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }
}
