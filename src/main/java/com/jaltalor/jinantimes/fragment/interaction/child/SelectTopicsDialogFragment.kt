/*
 * Shows a bottom-sheet dialog where the user searches for topics and picks one. The dialog hosts a
 * nested topic list fragment in fl_container. Pressing the keyboard search action passes the typed
 * text to that list, which stores it as the "search" request parameter and starts a refresh.
 * Tapping a row posts a TopicPoiEvent on the activity's event bus. The dialog subscribes to that
 * bus from onCreate until onDestroy and dismisses itself when the event arrives.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.databinding.DataBindingUtil
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.SelectTopicListAdapter
import com.jaltalor.jinantimes.base.BaseSupportDialogFragment
import com.jaltalor.jinantimes.databinding.ViewDialogFragmentSelectTopicsBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.TopicPoiEvent
import com.jaltalor.jinantimes.fragment.interaction.InteractionModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.TopicBean
import com.jaltalor.jinantimes.model.TopicResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager
import org.greenrobot.eventbus.Subscribe

class SelectTopicsDialogFragment : BaseSupportDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SelectTopicsDialogFragment {
            return SelectTopicsDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so the dialog can receive the event its own
        // child list posts; onDestroy unregisters through the same getEventBus(activity) call.
        EventBusManager.getEventBus(activity).register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val mRootView = DataBindingUtil.inflate<ViewDialogFragmentSelectTopicsBinding>(inflater, R.layout.view_dialog_fragment_select_topics, container, false)
        mRootView.close.setOnClickListener { dismiss() }
        // Only IME_ACTION_SEARCH forwards the text, and returning false leaves the action
        // unconsumed, so the editor's default handling still runs.
        mRootView.content.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // If initChildFragment has not loaded the list yet, the lookup returns null and
                // the search is dropped.
                val fragment = findChildFragment(SelectTopicListFragment::class.java)
                if (fragment != null) {
                    fragment.search(mRootView.content.text.toString())
                }
            }
            false
        }
        return mRootView.root
    }


    override fun onDestroy() {
        EventBusManager.getEventBus(activity).unregister(this)
        super.onDestroy()
    }

    /**
     * Dismisses on any TopicPoiEvent posted to this bus, including a null one, not only picks made
     * in this dialog.
     */
    @Subscribe
    fun syncTo(event: TopicPoiEvent?) {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Window settings are applied on each resume: full width and 70% of the display height, so
        // a 1920 px tall screen gives a 1344 px sheet anchored to the bottom.
        dialog.run {
            this.setCancelable(true)
            this.setCanceledOnTouchOutside(true)
            val w = this.window
            if (w != null) {
                w.setWindowAnimations(R.style.bottom_dialog)
                w.setGravity(Gravity.BOTTOM)
                // 设置dialog宽度
                val lp = w.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = (resources.displayMetrics.heightPixels * 0.7f).toInt()
                w.attributes = lp
                // A transparent decor view leaves only the inflated layout's own background
                // visible.
                w.decorView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun initChildFragment(savedInstanceState: Bundle?) {
        super.initChildFragment(savedInstanceState)
        // Looking the child up first avoids adding a second list when the fragment manager has
        // already recreated it after a restore.
        var root = findChildFragment(SelectTopicListFragment::class.java)
        if (root == null) {
            root = SelectTopicListFragment.create()
            loadRootFragment(R.id.fl_container, root)
        }
    }

    /**
     * Loads topics from the list endpoint with load-more turned off, so each request replaces the
     * shown page.
     */
    class SelectTopicListFragment : BaseListFragment<InteractionModel, TopicBean>() {
        companion object {
            @JvmStatic
            fun create(): SelectTopicListFragment {
                return SelectTopicListFragment()
            }
        }

        override fun createLayoutManager(): WrapContentLinearLayoutManager {
            return WrapContentLinearLayoutManager(_mActivity)
        }

        fun search(keyword: String?) {
            if (!keyword.isNullOrBlank()) {
                // The keyword stays in requestParams and is reused by later refreshes; a blank
                // query neither clears it nor refreshes.
                requestParams.put("search", keyword)
                binding.refreshLayout.autoRefresh()
            }
        }

        override val requestUrl: String get() = "index.php?m=api&c=topic&a=list"

        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        /**
         * Page 1 replaces the adapter data or shows the empty view when nothing came back, and
         * later pages append or mark no more data; resetLoadingState runs even when the response
         * is not a TopicResponse.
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

        override fun createAdapter(): SelectTopicListAdapter {
            return SelectTopicListAdapter(null)
        }

        override fun onItemClick(position: Int) {
            // Posts type 1 with the tapped topic and a null third argument; adapter!! assumes the
            // adapter exists before any click arrives.
            EventBusManager.getEventBus(_mActivity).post(TopicPoiEvent(1, adapter!!.getItem(position), null))
        }

        override fun requestData(fullUrl: String, rows: Int, requestParams: HashMap<String, String>) {
            model.getForm(fullUrl, rows, requestParams)
        }
    }
}
