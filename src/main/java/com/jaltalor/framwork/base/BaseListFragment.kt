/*
 * Drives a paged list screen: the subclass supplies the adapter, layout manager and requestData,
 * while this class tracks the page number, fills the shared page and num parameters and reacts to
 * failures. Pull-to-refresh requests page 1 and load-more requests the next page, each with its
 * own request code that comes back through the model's LiveData. A failed first page shows a
 * tappable error view and disables load-more; a failed later page is requested again on the next
 * load-more.
 */
package com.jaltalor.framwork.base

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentBaseListNBinding
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.views.dialog.DialogShare
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

abstract class BaseListFragment<M: BaseModel, T>: BaseFragment<M, FragmentBaseListNBinding>(), OnRefreshLoadMoreListener {

    /**
     * Null until initView creates it through createAdapter.
     */
    protected var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    /**
     * Becomes true after any response or error is handled, and stops checkEmptyState from
     * refreshing again.
     */
    private var dataLoaded = false
    // Set when a later page fails, so the next load-more asks for that page again.
    private var retryPage = false

    /**
     * Page last requested, starting at 1; reset by onRefresh and advanced by onLoadMore.
     */
    protected var currentPage = 1
        private set
    protected var pageSize = 10

    protected override val layoutId: Int
        get() = R.layout.fragment_base_list_n

    open val errorBgColor: Int
        get() = R.color.toolbar_out_url_bg_color
    open val errorText: String
        get() = ""
    open val requestUrl: String
        get() = ""
    /**
     * Distinct codes handed to requestData, which return as the response tag or error value.
     */
    private val refreshCode = 10000
    private val loadMoreCode = 10001

    /**
     * One map reused for every request; page and num are overwritten before each call, and any
     * other keys a subclass adds stay in it.
     */
    protected val requestParams: HashMap<String, String> = HashMap()
    abstract fun requestData(url: String, requestCode: Int, params: HashMap<String, String>)

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>
    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    open fun isLazyLoad(): Boolean = false
    open fun isRefreshEnabled(): Boolean = true
    open fun isLoadMoreEnabled(): Boolean = true
    open fun isAutoRefreshOnCreate(): Boolean = false
    open fun onItemClick(position: Int) {}

    private var shareParams: Map<String, String>? = null

    private fun showShareDialog() {
        shareParams ?: return
        val dialogShare = DialogShare(_mActivity, false)
        val title = shareParams?.get("title")
        val desc = shareParams?.get("desc")
        val thumb = shareParams?.get("thumb")
        val url = shareParams?.get("url")
        val newsId = shareParams?.get("newsId")
        val cateId = shareParams?.get("cateId")
        dialogShare.setShareInfo(title, desc, thumb, url, newsId, cateId)
        dialogShare.show()
    }

    /**
     * Tapping the error view starts a refresh, which reloads from page 1.
     */
    private fun createErrorView(): View {
        val errorView = layoutInflater.inflate(R.layout.error_view, null, false)
        errorView.setOnClickListener { binding.refreshLayout.autoRefresh() }
        return errorView
    }

    /**
     * Night-mode styling from the superclass is applied only for lazy-load pages, which are also
     * the only ones showing the toolbar.
     */
    override fun applyNightMode() {
        if (isLazyLoad()) {
            super.applyNightMode()
        }
    }

    override fun onFailure(baseResponse: BaseResponse) {
        dataLoaded = true
        // First-page failure: clear the list, show the error view and allow only pull-to-refresh.
        if (currentPage == 1) {
            adapter?.setNewData(null)
            adapter?.emptyView = createErrorView()
            binding.refreshLayout.finishRefresh()
            setRefreshAndLoadMoreEnabled(true, false)
        } else {
            // Later-page failure keeps the loaded items and leaves load-more on, so the same page
            // can be retried.
            retryPage = true
            binding.refreshLayout.finishLoadMore()
            setRefreshAndLoadMoreEnabled(true, true)
        }
    }

    override fun onRequestError(requestCode: Int) {
        dataLoaded = true
        val baseResponse = BaseResponse()
        baseResponse.tag = requestCode
        // onFailure decides by currentPage, not by the tag, so a network error is handled like a
        // failure of the page being loaded.
        onFailure(baseResponse)
    }

    override fun onSuccess(baseResponse: BaseResponse) {
        // The refresh and load-more indicators are not finished here; resetLoadingState does that.
        dataLoaded = true
        super.onSuccess(baseResponse)
    }

    override fun initView() {
        if (!isLazyLoad()) {
            binding.toolbar.root.visibility = View.GONE
        } else {
            applyNightMode()
            binding.toolbar.rootLayout.setBackgroundResource(errorBgColor)
            binding.toolbar.titleText.text = errorText
            binding.toolbar.setClickListener {
                when (it?.id) {
                    R.id.back -> {
                        _mActivity.onBackPressed()
                    }
                    R.id.share -> {
                        showShareDialog()
                    }
                }
            }
        }

        binding.list.layoutManager = createLayoutManager()
        adapter = createAdapter()
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                this@BaseListFragment.onItemClick(position)
            }
        })

        setRefreshAndLoadMoreEnabled(isRefreshEnabled(), isLoadMoreEnabled())
        // When auto-refresh on create is off, the first load starts here; when it is on, loading
        // waits for checkEmptyState on visibility.
        if (!isAutoRefreshOnCreate()) {
            binding.refreshLayout.autoRefresh()
        }
    }

    fun setRefreshAndLoadMoreEnabled(isRefreshEnabled: Boolean, isLoadMoreEnabled: Boolean) {
        binding.refreshLayout.setEnableRefresh(isRefreshEnabled)
        binding.refreshLayout.setEnableLoadMore(isLoadMoreEnabled)
    }

    protected fun resetLoadingState() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    fun createEmptyView(): View {
        val errorView = layoutInflater.inflate(R.layout.empty_view, null, false)
        errorView.setOnClickListener { binding.refreshLayout.autoRefresh() }
        return errorView
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        retryPage = false
        requestParams["page"] = 1.toString()
        requestParams["num"] = pageSize.toString()
        requestData(requestUrl, refreshCode, requestParams)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // After a failed page, retryPage keeps the number: page 3 fails, currentPage stays 3, and
        // the next load-more asks for page 3 again instead of 4.
        if (!retryPage) ++currentPage
        retryPage = false
        requestParams["page"] = currentPage.toString()
        requestParams["num"] = pageSize.toString()
        requestData(requestUrl, loadMoreCode, requestParams)
    }

    override fun checkEmptyState() {
        super.checkEmptyState()
        if (isAutoRefreshOnCreate()) {
            // Refresh only when nothing is shown and no result has arrived, so an empty but loaded
            // list is not requested again on every visit.
            if (true == adapter?.data?.isEmpty() && !dataLoaded) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }
}
