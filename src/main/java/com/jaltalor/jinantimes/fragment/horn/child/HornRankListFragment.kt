/*
 * Shows a paged ranking list on top of BaseListFragment. The base class passes a URL, a page and
 * params to requestData, which forwards them to HornModel.requestUrl with the page number as the
 * tag. In onSuccess, page 1 replaces the rows and later pages append to them. Empty medias on page
 * 1 shows the empty view, and on a later page it marks the end of the data.
 */
package com.jaltalor.jinantimes.fragment.horn.child

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.adapter.HornRankListAdapter
import com.jaltalor.jinantimes.fragment.horn.HornModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.DaKaHornBean
import com.jaltalor.jinantimes.model.DaKaRankListResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

import java.util.HashMap

import kotlin.jvm.JvmStatic

class HornRankListFragment : BaseListFragment<HornModel, DaKaHornBean>() {

    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)

        if (response is DaKaRankListResponse) {

            val medias = response.data.medias

            // Example: page 1 with 20 medias calls setNewData; page 3 returning none calls
            // setNoMoreData(true) and keeps the rows already loaded.
            if (medias.isNullOrEmpty()) {

                //是第一页
                if (currentPage == 1) {
                    //没有数据

                    adapter?.setNewData(null)
                    adapter?.emptyView = createEmptyView()
                } else {

                    binding.refreshLayout.setNoMoreData(true)
                }

            } else if (currentPage == 1) {

                adapter?.setNewData(response.data.medias)
            } else {

                adapter?.addData(response.data.medias)
            }


        }

        // Runs after every response, including ones that are not DaKaRankListResponse.
        resetLoadingState()
    }


    /**
     * Returning false opts out of the base class's automatic refresh on creation.
     */
    override fun isAutoRefreshOnCreate(): Boolean {
        return false
    }

    override fun createLayoutManager(): WrapContentLinearLayoutManager {
        return WrapContentLinearLayoutManager(activity)
    }

    override fun createAdapter(): BaseQuickAdapter<DaKaHornBean, BaseViewHolder> {
        return HornRankListAdapter(null)
    }

    override fun requestData(url: String, currentPage: Int, param: HashMap<String, String>) {

        // currentPage doubles as the subscribe tag, so replies are told apart by page number
        // rather than by a fixed code.
        model.requestUrl(url, currentPage, param);

    }

    override val requestUrl: String get() {
        return "index.php?m=api&c=media&a=mediaRankingList_pub"
    }

    companion object {


        @JvmStatic
        fun create(): HornRankListFragment {

            return HornRankListFragment()
        }
    }

}
