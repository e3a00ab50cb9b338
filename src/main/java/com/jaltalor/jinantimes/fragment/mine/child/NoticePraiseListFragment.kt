/*
 * Shows one paged list of notice messages whose kind comes from the type passed to newInstance: 1
 * gives praise, 2 forward, 3 collect. newInstance stores the type in the fragment arguments, and
 * onCreate turns it into a msgtype entry of requestParams. requestData hands the URL, page and
 * parameters to model.requestDelete. Results come back through onSuccess, which fills the adapter
 * and then resets the loading state.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.adapter.NoticePraiseAdapter
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.NoticeResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

class NoticePraiseListFragment : BaseListFragment<MineModel, NoticeResponse.Data>() {
    override fun isAutoRefreshOnCreate(): Boolean
        = true
    /**
     * NoticeSystemListFragment uses the same URL; only the msgtype value set in onCreate differs
     * between the two lists.
     */
    override val requestUrl: String
        get() = "index.php?m=api&c=sysmessage&a=mysysMessage"

    override fun requestData(url: String, page: Int, param: HashMap<String, String>) {
        model.requestDelete(url, page, param)
    }

    override fun createAdapter() = NoticePraiseAdapter(null)

    override fun createLayoutManager() = WrapContentLinearLayoutManager(_mActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type is null when no arguments bundle was set, and getInt gives 0 when the key is
        // missing; neither matches a case, so no msgtype is put. For example, newInstance(2)
        // stores 2 and this line then puts msgtype=forward.
        val type = arguments?.getInt("type")
        when (type) {
            1 -> requestParams.put("msgtype", "praise")
            2 -> requestParams.put("msgtype", "forward")
            3 -> requestParams.put("msgtype", "collect")
        }
    }

    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)
        when (response) {
            is NoticeResponse -> {
                // An empty first page clears the list and shows the empty view. An empty later
                // page keeps the loaded items and only calls setNoMoreData(true) on the refresh layout.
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
                        // This branch runs only when isNullOrEmpty was false, so data is not null
                        // here.
                        adapter?.addData(response.data!!)
                    }
                }
            }
        }
        // Runs after every response, including types other than NoticeResponse.
        resetLoadingState()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): NoticePraiseListFragment {
            val fragment = NoticePraiseListFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
