/*
 * A bottom dialog for choosing a place for a topic, with a child list that is filled from either
 * of two sources. One source is the points of interest near the device's location; the other is
 * Baidu keyword suggestions, limited to the city from the last location fix. Choosing a row, or
 * tapping hide-location, posts a TopicPoiEvent on the activity's event bus. The dialog subscribes
 * to that same bus and dismisses itself on any TopicPoiEvent, so both actions close it. A keyword
 * search only gets a city once a location result has arrived; until then, city is null.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.ToastUtils
import com.common.aop.permission.NeedsPermission
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.PositionListAdapter
import com.jaltalor.jinantimes.base.BaseSupportDialogFragment
import com.jaltalor.jinantimes.databinding.ViewDialogFragmentSelectPositionBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.TopicPoiEvent
import com.jaltalor.jinantimes.fragment.interaction.InteractionModel
import com.jaltalor.jinantimes.model.PoiBean
import com.jaltalor.jinantimes.utils.LocationUtils
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager
import org.greenrobot.eventbus.Subscribe

/**
 * 位置选择对话框
 */
class SelectPositionDialogFragment : BaseSupportDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers on the activity-scoped bus, so the dialog receives events from its child list
        // and from its own button; this is paired with the unregister in onDestroy.
        EventBusManager.getEventBus(activity).register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = DataBindingUtil.inflate<ViewDialogFragmentSelectPositionBinding>(
            inflater,
            R.layout.view_dialog_fragment_select_position,
            container,
            false
        ).apply {
            close.setOnClickListener(this@SelectPositionDialogFragment::onClick)
            hideLocation.setOnClickListener(this@SelectPositionDialogFragment::onClick)

            // Only the IME search action starts a search; blank text is turned away inside search
            // with a toast.
            content.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (findChildFragment(SelectPositionListFragment::class.java) as? SelectPositionListFragment)?.search(content.text.toString())
                }
                // return true, 表示自行处理了搜索事件
                return@setOnEditorActionListener false
            }
        }.root
        return root
    }

    override fun onDestroy() {
        // Mirrors the registration in onCreate; without it, the bus would keep delivering events
        // to a destroyed dialog.
        EventBusManager.getEventBus(activity).unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The window is set up again on every resume: full width, anchored to the bottom, and 70%
        // of the screen height, so a 2000 px tall screen gives 1400 px.
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.apply {
                setWindowAnimations(R.style.bottom_dialog)
                setGravity(Gravity.BOTTOM)
                attributes = attributes.also {
                    it.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = (resources.displayMetrics.heightPixels * 0.7f).toInt()
                }
                decorView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Checks for an existing child first, so a child that was restored with the dialog is not
        // joined by a second list.
        if (findChildFragment(SelectPositionListFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, SelectPositionListFragment.create())
        }
    }

    /**
     * Dismisses on every TopicPoiEvent, whether it carries a POI or not; the event's contents are
     * never read.
     */
    @Subscribe
    fun selectPositionEvent(event: TopicPoiEvent?) {
        dismiss()
    }

    private fun onClick(view: View) {
        when (view.id) {
            R.id.close -> {
                dismiss()
            }
            R.id.hide_location -> {
                // Posts the same event type as an item click, but with no POI; the dialog then
                // closes through its own subscriber.
                EventBusManager.getEventBus(activity).post(TopicPoiEvent(2, null, null))
            }
        }
    }

    class SelectPositionListFragment : BaseListFragment<InteractionModel, PoiBean>() {

        /**
         * The city from the last successful location result; it is passed as the city limit for
         * suggestion searches.
         */
        private var city: String? = null
        /**
         * A single list, cleared and refilled by both location results and search results before
         * it is handed to the adapter.
         */
        private val poiResults: ArrayList<PoiBean> = arrayListOf()
        override fun createAdapter(): PositionListAdapter {
            return PositionListAdapter(null)
        }

        override fun createLayoutManager(): WrapContentLinearLayoutManager {
            return WrapContentLinearLayoutManager(_mActivity)
        }

        /**
         * Ignores url, method and param; loading this list means asking for the device location
         * instead of calling the model.
         */
        override fun requestData(url: String, method: Int, param: HashMap<String, String>) {
            requestLocation()
        }

        @NeedsPermission(permissions = ["android.permission.ACCESS_FINE_LOCATION"])
        private fun requestLocation() {
            LocationUtils.getInstance().requestLocation(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // The loading state is reset before any checks, so it ends even when the
                    // result is rejected.
                    resetLoadingState()
                    // A null result, a server error or an empty POI list shows a toast and returns
                    // before poiResults or city are touched.
                    if (location == null || location.locType == BDLocation.TypeServerError || location.poiList.isNullOrEmpty()) {
                        ToastUtils.showShort("查询失败,请开启定位权限后再试")
                        return
                    }
                    poiResults.clear()
                    city = location.city
                    for (poi in location.poiList) {
                        poiResults.add(PoiBean().apply {
                            name = poi.name
                            // Every POI from one fix gets the same address text and the same
                            // device coordinates, for example
                            // country-province-city-district-street joined with hyphens.
                            this.location =
                                location.country + "-" + location.province + "-" + location.city + "-" + location.district + "-" + location.street
                            loc_lat = location.latitude.toString()
                            loc_lng = location.longitude.toString()
                        })
                    }
                    adapter?.setNewData(poiResults)
                }
            })

        }

        /**
         * Both sources deliver one complete set of results, so load-more is turned off.
         */
        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        private var suggestionSearch: SuggestionSearch? = null

        @SuppressLint("NotifyDataSetChanged")
        fun search(keyWord: String?) {
            if (keyWord.isNullOrBlank()) {
                ToastUtils.showShort("检索内容不能位为空")
                return
            }
            // Old rows disappear as soon as a new query starts, rather than when its results
            // arrive.
            poiResults.clear()
            adapter?.notifyDataSetChanged()
            // Destroys any earlier searcher before creating a new one, so that only the newest
            // query stays active.
            suggestionSearch?.destroy()
            suggestionSearch = null
            val searcher = SuggestionSearch.newInstance().apply {
                setOnGetSuggestionResultListener(object : OnGetSuggestionResultListener {
                    override fun onGetSuggestionResult(result: SuggestionResult?) {
                        // The early returns below leave the list empty, because it was cleared
                        // when the search started.
                        resetLoadingState()
                        result ?: let {
                            ToastUtils.showShort("未检索到信息")
                            return
                        }
                        if (result.allSuggestions.isNullOrEmpty()) {
                            ToastUtils.showShort("未检索到信息")
                            return
                        }
                        // Suggestions that have no point keep loc_lat and loc_lng unset.
                        for (info in result.allSuggestions) {
                            poiResults.add(PoiBean().apply {
                                name = info.key
                                location = info.address
                                info.pt?.let {
                                    loc_lat = it.latitude.toString()
                                    loc_lng = it.longitude.toString()
                                }
                            })
                        }
                        adapter?.setNewData(poiResults)
                    }

                })
            }
            // 发送检索
            searcher.requestSuggestion(
                SuggestionSearchOption()
                    // 是否严格按照城市检索
                    .citylimit(true)
                    // 城市
                    .city(city)
                    // 关键字
                    .keyword(keyWord)
            )
            // Kept so that the next search or onStop can destroy it.
            suggestionSearch = searcher
        }

        override fun onStop() {
            // Releases the searcher when the fragment stops; the next search creates a new one.
            suggestionSearch?.destroy()
            suggestionSearch = null
            super.onStop()
        }

        override fun onItemClick(position: Int) {
            (adapter as PositionListAdapter?)?.let {
                // Sends the POI from the clicked row; the parent dialog's subscriber then
                // dismisses the dialog.
                EventBusManager.getEventBus(_mActivity).post(TopicPoiEvent(2, null, it.getItem(position)))
            }
        }

        companion object {
            @JvmStatic
            fun create(): SelectPositionListFragment {
                return SelectPositionListFragment()
            }

            /** The location step the permission aspect's closure runs once location may be read. */
            @JvmStatic
            fun runAroundBody(fragment: SelectPositionListFragment, joinPoint: org.aspectj.lang.JoinPoint) {
                fragment.requestLocation()
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): SelectPositionDialogFragment {
            return SelectPositionDialogFragment()
        }
    }
}
