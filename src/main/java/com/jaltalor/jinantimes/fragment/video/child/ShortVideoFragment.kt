/*
 * Shows a paged, two-column grid of news items for one category and fills a ShortVideoAdapter from
 * VideoModel results. newInstance stores the category id under "fid", and onCreate copies it into
 * requestParams as "catid" before the base list class asks for data through requestData. onSuccess
 * then replaces the rows for page 1 or appends them for later pages, and it reacts to an empty
 * page by showing an empty view or by stopping further loading.
 */
package com.jaltalor.jinantimes.fragment.video.child

import android.os.Bundle
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.adapter.ShortVideoAdapter
import com.jaltalor.jinantimes.event.PositionArg
import com.jaltalor.jinantimes.fragment.video.VideoModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.model.NewsListResponse
import com.jaltalor.jinantimes.views.WrapGridLayoutManager
import org.greenrobot.eventbus.Subscribe

class ShortVideoFragment : BaseListFragment<VideoModel, NewsBean>() {

    override fun createLayoutManager(): WrapGridLayoutManager {
        // The second argument is the span count, so items sit two per row.
        return WrapGridLayoutManager(_mActivity, 2)

    }

    override fun createAdapter(): ShortVideoAdapter {
        // The adapter starts with no rows; onSuccess supplies them through setNewData and addData.
        return ShortVideoAdapter(_mActivity, null)
    }

    override val requestUrl: String get() {
        return "index.php?m=api&c=content&a=newsList_pub"
    }

    override fun requestData(actionUrl: String, pi: Int, requestParams: HashMap<String, String>) {
        model.request(actionUrl, pi, requestParams)
    }

    override fun onSuccess(baseResponse: BaseResponse) {
        super.onSuccess(baseResponse)
        // Only a NewsListResponse changes the list, but resetLoadingState below still runs for any
        // response.
        if (baseResponse is NewsListResponse) {
            val data = baseResponse.data.news
            // An empty result on page 1 clears the grid and shows the empty view. On a later page,
            // for example page 3, it sets no-more-data so the refresh layout stops asking for
            // pages.
            if (data == null || data.isEmpty()) {
                if (currentPage == 1) {
                    adapter?.apply {
                        setNewData(null)
                        setEmptyView(createEmptyView())
                    }
                } else {
                    binding.refreshLayout.setNoMoreData(true)
                }
            } else {
                if (currentPage == 1) {
                    adapter?.setNewData(data)
                } else {
                    adapter?.addData(data)
                }
            }
        }
        resetLoadingState()
    }

    @Subscribe
    fun onRefreshVideoListDataEvent(event: PositionArg) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "fid" argument no catid is added, and requests go out without a category.
        arguments?.getString("fid")?.let {
            requestParams["catid"] = it
        }
    }
    companion object {

        fun newInstance(catId: String): ShortVideoFragment {
            val fragment = ShortVideoFragment()
            val bundle = Bundle()
            bundle.putString("fid", catId)
            fragment.arguments = bundle
            return fragment
        }
    }


}
