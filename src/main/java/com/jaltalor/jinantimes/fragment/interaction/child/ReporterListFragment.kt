/*
 * Shows a paged list of reporters, loaded by a form POST to a fixed API path through the shared
 * model. Paging state comes from the base list fragment, and every result handler branches on
 * currentPage. On page 1 the rows are replaced, or the empty view is shown when the page is empty
 * or the request fails. On later pages new rows are appended, or the refresh layout is told there
 * is no more data.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.adapter.ReporterListAdapter
import com.jaltalor.jinantimes.databinding.FragmentBaseListNBinding
import com.jaltalor.jinantimes.fragment.interaction.InteractionModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.MemlistsBean
import com.jaltalor.jinantimes.model.ReporterListResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

/**
 * 记者列表
 */
class ReporterListFragment : BaseListFragment<InteractionModel, MemlistsBean>() {

    /**
     * The adapter starts with no rows; they arrive only through setNewData or addData in
     * onSuccess.
     */
    override fun createAdapter(): ReporterListAdapter {
        return ReporterListAdapter(null)
    }

    override fun onFailure(response: BaseResponse) {
        super.onFailure(response)
        // A failed first page clears the list and shows the empty view; a failure on page 2 or
        // later keeps the rows already loaded and only stops further load-more.
        if (currentPage == 1) {
            adapter?.setNewData(null)
            adapter?.emptyView = createEmptyView()
        } else {
            (binding as FragmentBaseListNBinding).refreshLayout.setNoMoreData(true)
        }
    }

    override fun onRequestError(errorCode: Int) {
        super.onRequestError(errorCode)
        // Request errors reported by code get the same page-based handling as onFailure.
        if (currentPage == 1) {
            adapter?.setNewData(null)
            adapter?.emptyView = createEmptyView()
        } else {
            (binding as FragmentBaseListNBinding).refreshLayout.setNoMoreData(true)
        }
    }

    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)
        if (response is ReporterListResponse) {
            // A null or empty reporters list counts as the end of the data: on page 1 the list
            // becomes empty, on page 3 paging simply stops.
            if (response.data.reporters.isNullOrEmpty()) {
                if (currentPage == 1) {
                    adapter?.setNewData(null)
                    adapter?.emptyView = createEmptyView()
                } else {
                    (binding as FragmentBaseListNBinding).refreshLayout.setNoMoreData(true)
                }
            } else {
                // Page 1 replaces whatever was shown, for example after a pull-to-refresh; later
                // pages append to it.
                if (currentPage == 1) {
                    adapter?.setNewData(response.data.reporters)
                } else {
                    adapter?.addData(response.data.reporters)
                }
            }
        }
        // Runs for every response, including ones that are not a ReporterListResponse, so the
        // loading indicator always ends.
        resetLoadingState()
    }

    override fun requestData(url: String, method: Int, param: HashMap<String, String>) {
        // The url passed in is the requestUrl below; method and param come from the base class.
        model.postForm(url, method, param)
    }

    override fun createLayoutManager(): WrapContentLinearLayoutManager {
        return WrapContentLinearLayoutManager(_mActivity)
    }

    override val requestUrl: String get() {
        return "index.php?m=api&c=reporter&a=reporter_pub"
    }

    companion object {
        @JvmStatic
        fun create(): ReporterListFragment {
            return ReporterListFragment()
        }
    }

}
