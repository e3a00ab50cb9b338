/*
 * Lists topics from the topic list endpoint, with paging handled by the base list fragment. The
 * create method stores a category id, a category name and a toolbar flag as arguments. onCreate
 * reads the name and the flag back: the name becomes the error text, and the flag decides whether
 * loading is lazy. Each response fills the adapter, where page 1 replaces or empties the list and
 * later pages append or end paging.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.TopicAdapter
import com.jaltalor.jinantimes.fragment.interaction.InteractionModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.TopicBean
import com.jaltalor.jinantimes.model.TopicResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

class TopicListFragment : BaseListFragment<InteractionModel, TopicBean>() {

    private var categoryName: String? = null
    private var showToolbar = false
    /**
     * Lazy loading is on only when the toolbar is shown; before onCreate reads the arguments, this
     * returns false.
     */
    override fun isLazyLoad(): Boolean {
        return showToolbar
    }

    companion object {

        @JvmStatic
        fun create(param1: String?, param2: String?, showToolbar: Boolean): TopicListFragment {
            val fragment = TopicListFragment()
            val args = Bundle()
            args.putString("ARG_CAT_ID", param1)
            args.putString("ARG_CAT_NAME", param2)
            args.putBoolean("SHOW_TOOLBAR", showToolbar)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryName = arguments?.getString("ARG_CAT_NAME")
        // Comparing with true turns a missing arguments bundle, where the call yields null, into
        // false.
        showToolbar = true == arguments?.getBoolean("SHOW_TOOLBAR", false)
    }

    override fun initView() {
        super.initView()
        binding.toolbar.titleText.setTextColor(ColorUtils.getColor(R.color.colorBlack0))
    }

    /**
     * Falls back to an empty string when no category name was passed.
     */
    override val errorText: String get() {
        return categoryName ?: ""
    }

    override fun createLayoutManager(): WrapContentLinearLayoutManager {
        return WrapContentLinearLayoutManager(_mActivity)
    }

    override val requestUrl: String get() = "index.php?m=api&c=topic&a=list"

    /**
     * An empty page 1 clears the list and shows the empty view, and an empty later page stops
     * further loading; resetLoadingState runs for every response type.
     */
    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)
        if (response is TopicResponse) {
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
                    adapter?.addData(response.data)
                }

            }
        }

        resetLoadingState()
    }

    override fun createAdapter(): BaseQuickAdapter<TopicBean, BaseViewHolder> {
        // The adapter starts with no data and is filled only by onSuccess.
        return TopicAdapter(_mActivity, null)
    }

    override fun requestData(fullUrl: String, rows: Int, requestParams: HashMap<String, String>) {
        model.getForm(fullUrl, rows, requestParams)
    }
}
