/*
 * Shows one paged list of notice messages, with type 1 asking for notice, 2 for comment and 3 for
 * fans. The type goes from newInstance into the fragment arguments, and onCreate turns it into a
 * msgtype entry of requestParams. requestData forwards the URL, page and those parameters to
 * model.requestDelete. onSuccess sets the rows for page 1 or appends them for later pages, then
 * resets the loading state.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.adapter.NoticeSystemAdapter
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.NoticeResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

class NoticeSystemListFragment : BaseListFragment<MineModel, NoticeResponse.Data>() {
    override fun isAutoRefreshOnCreate(): Boolean
        = true
    /**
     * The praise list shares this URL; this fragment only ever sets notice, comment or fans as
     * msgtype, and the praise list sets praise, forward or collect.
     */
    override val requestUrl: String
        get() = "index.php?m=api&c=sysmessage&a=mysysMessage"

    override fun requestData(url: String, page: Int, param: HashMap<String, String>) {
        model.requestDelete(url, page, param)
    }

    override fun createAdapter() = NoticeSystemAdapter(null)

    override fun createLayoutManager() = WrapContentLinearLayoutManager(_mActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, and a missing arguments bundle gives null; in both
        // cases no case matches and no msgtype is put. For example, newInstance(3) leads to
        // msgtype=fans.
        val type = arguments?.getInt("type")
        when (type) {
            1 -> requestParams.put("msgtype", "notice")
            2 -> requestParams.put("msgtype", "comment")
            3 -> requestParams.put("msgtype", "fans")
        }
    }

    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)
        when (response) {
            is NoticeResponse -> {
                // On page 1 an empty result clears the adapter and shows the empty view. On later
                // pages the existing rows stay and the refresh layout gets setNoMoreData(true).
                if (response.data.isNullOrEmpty()) {
                    if (currentPage == 1) {
                        adapter?.setNewData(null)
                        adapter?.emptyView = createEmptyView()
                    } else {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                } else {
                    if (currentPage == 1) {
                        adapter?.setNewData(response.data)
                    } else {
                        // The non-null assertion rests on the isNullOrEmpty check above having
                        // failed.
                        adapter?.addData(response.data!!)
                    }
                }
            }
        }

        // Called for every response type, after the adapter has been updated.
        resetLoadingState()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): NoticeSystemListFragment {
            val fragment = NoticeSystemListFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
