/*
 * Shows one paged list of people or media tied to the user, picked by the TYPE argument. Type 1
 * shows followed media in a three-column grid. Type 2 shows friends in a linear list, and any
 * other value shows fans in a linear list. The same type chooses the layout manager, adapter,
 * request URL and error text. Each MineFollowResponse page either replaces the list (page 1) or is
 * appended to it. Loading state is reset after every response.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.HornMineAdapter
import com.jaltalor.jinantimes.adapter.MineFriendsAdapter
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.DaKaHornBean
import com.jaltalor.jinantimes.model.MineFollowResponse
import com.jaltalor.jinantimes.views.WrapGridLayoutManager

class MineFollowFragment: BaseListFragment<MineModel, DaKaHornBean>() {

    // 1 = followed media, 2 = friends, otherwise fans
    private var type: Int? = null

    /**
     * Null and every value except 1 give a linear list. Only type 1 gives the 3-column grid.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        if (type == null || type != 1) {
            return LinearLayoutManager(activity)
        } else {
            return WrapGridLayoutManager(activity, 3)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<DaKaHornBean, BaseViewHolder> {
        return if (type == null || type != 1) {
            MineFriendsAdapter(null)
        } else {
            // The lookup returns 1 for every position, so each item fills one of the three grid
            // cells.
            HornMineAdapter(null).apply { setSpanSizeLookup { gridLayoutManager, position ->
                1
            } }
        }
    }

    override fun onSuccess(response: BaseResponse) {
        // The base handler runs first. Responses of any other class skip the list update but still
        // reach resetLoadingState.
        super.onSuccess(response)
        if (response is MineFollowResponse) {
            // An empty first page clears the list and shows the empty view. An empty later page
            // keeps the loaded rows and calls refreshLayout.setNoMoreData(true).
            if (response.getData() == null || response.getData()!!.isEmpty()) {
                if (currentPage == 1) {
                    adapter?.setNewData(null)
                    adapter?.emptyView = createEmptyView()
                } else {
                    binding.refreshLayout.setNoMoreData(true)
                }
            } else {
                // Page 1 replaces the adapter contents, and later pages are appended. The `!!` is
                // covered by the null check above.
                if (currentPage == 1) {
                    adapter?.setNewData(response.getData())
                }
                else adapter?.addData(response.getData()!!)
            }
        }
        resetLoadingState()
    }

    override val errorText: String
        get() {
            // Type 1 gives the follow text and type 2 the friends text. Null, 0 or any other value
            // gives the fans text.
            return if (type == null || type != 1) getString(if (type == null || type != 2) R.string.fragment_mine_tv_fans else R.string.fragment_mine_tv_friends) else getString(R.string.fragment_mine_follow)
        }
    override fun isLazyLoad(): Boolean
        = true

    override fun requestData(url: String, page: Int, param: HashMap<String, String>) {
        // Page and parameters are passed to the model unchanged.
        model.requestGet(url, page, param)
    }

    override val requestUrl: String
        get() = if (type == null || type != 1)
            /**
             * Type 1 requests followmediaLists and type 2 requests myfollowList. Every other type
             * requests followusList.
             */
            if (type == null || type != 2) "index.php?m=api&c=user&a=followusList" else "index.php?m=api&c=user&a=myfollowList" else "index.php?m=api&c=media&a=followmediaLists"

    override fun initView() {
        // Type is assigned before super.initView, so any override the base calls from there
        // already sees it instead of null. getInt returns 0 when the key is missing.
        type = arguments?.getInt("TYPE")
        super.initView()
    }

    companion object MineFollowFragmentFactory {

        @JvmStatic
        fun create(type: Int): MineFollowFragment {
            val fragment = MineFollowFragment()
            val args = Bundle()
            args.putInt("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }
}
