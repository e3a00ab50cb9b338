/*
 * Shows one page of the user's comment list, which is paged and refreshed through
 * BaseListFragment. The "type" argument is read in onCreate. It picks both the adapter mode and
 * the "type" request parameter. Each response replaces or extends the adapter data, depending on
 * currentPage. A type 0 list also clears a shared counter on every successful response and posts
 * an IntEvent to the activity's event bus.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.adapter.CommentListAdapter
import com.jaltalor.jinantimes.config.AppConfig
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.IntEvent
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.CommentListResponseModel

/**
 * 评论列表
 */
class MineCommentListFragment : BaseListFragment<MineModel, CommentBean>() {

    /**
     * 列表类型: 0 或 1
     */
    private var type = 0

    /**
     * Type 0 builds the adapter with mode 1. Any other type value falls to mode 2.
     */
    override fun createAdapter(): CommentListAdapter {
        return if (type == 0) {
            CommentListAdapter(_mActivity, null, true, 1)
        } else {
            CommentListAdapter(_mActivity, null, true, 2)
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    /**
     * A missing argument leaves type at 0, because getInt returns 0 for an absent key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type")
        }
        // The mapping is inverted: type 0 sends "2" and type 1 sends "1". It is written before
        // super.onCreate so the parameter is already set when the base class's onCreate runs.
        requestParams["type"] = if (type == 0) "2" else "1"
        super.onCreate(savedInstanceState)
    }

    override fun requestData(url: String, tag: Int, params: HashMap<String, String>) {
        model.requestPost(url, tag, params)
    }

    override val requestUrl: String get() {
        return "index.php?m=api&c=user&a=myComments"
    }

    /**
     * A null or empty page 1 clears the list and shows the empty view. An empty later page only
     * stops further loading. Non-empty data replaces the list on page 1 and is appended on later
     * pages.
     */
    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)

        if (response is CommentListResponseModel) {
            val itemBeans = response.data
            if (itemBeans == null || itemBeans.isEmpty()) {
                if (currentPage == 1) {
                    adapter?.setNewData(null)
                    adapter?.setEmptyView(createEmptyView())
                } else {
                    binding.refreshLayout.setNoMoreData(true)
                }
            } else {
                if (currentPage == 1) {
                    adapter?.setNewData(response.data)
                } else {
                    adapter?.addData(response.data)
                }
            }

            // This runs on every successful type 0 response, including later pages.
            if (type == 0) {
                // 计数清零
                AppConfig.feedbackDefaultCount = 0
                EventBusManager.getEventBus(_mActivity).post(IntEvent())
            }

        }

        // 刷新加载状态
        resetLoadingState()
    }

    /**
     * factory
     */
    companion object MineCommentListFactory {

        /**
         * Stores type under "type", the key onCreate reads back.
         */
        fun newInstance(type: Int): MineCommentListFragment {
            val fragment = MineCommentListFragment()

            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle

            return fragment
        }
    }
}
