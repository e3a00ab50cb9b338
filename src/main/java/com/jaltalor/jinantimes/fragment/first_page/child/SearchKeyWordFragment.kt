/*
 * Renders the search landing page. The request started in initView comes back to onSuccess, which
 * fills a two-column grid of hot keywords, a list of hot news and a list of hot topics, then draws
 * the saved history as deletable tags. The history is one preference string with entries joined by
 * "###". deleteHistoryKeyword and clearAllHistory rewrite that string and then redraw the tags
 * from it. Tapping a history tag posts a SearchKeyWordEvent on the activity's event bus instead of
 * searching here.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.content.Intent
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.SearchHotAdapter
import com.jaltalor.jinantimes.adapter.SearchHotNewsAdapter
import com.jaltalor.jinantimes.adapter.SearchTopicAdapter
import com.jaltalor.jinantimes.databinding.FragmentSearchKeywordBinding
import com.jaltalor.jinantimes.event.EmptyHolderF
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.SearchKeyWordEvent
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.HotKeyWordBean
import com.jaltalor.jinantimes.model.HotKeyWordsResponseModel
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.model.TopicBean
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager
import com.jaltalor.jinantimes.views.WrapGridLayoutManager
import com.jaltalor.jinantimes.views.dialog.DialogConfirm
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlin.jvm.JvmStatic

/**
 * Shows hot keywords, hot news, hot topics and the saved search history. The history is one string
 * in the setting SEARCH_HISTORY, with entries joined by "###".
 */
class SearchKeyWordFragment : BaseFragment<HomeModel, FragmentSearchKeywordBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_search_keyword


    companion object {
        /**
         * Preference key for the whole history string; every reader and writer in this class
         * splits or joins its entries on "###".
         */
        private const val SEARCH_HISTORY = "search_history"

        @JvmStatic
        fun newInstance(): SearchKeyWordFragment {
            return SearchKeyWordFragment()
        }
    }


    /**
     * Removes entry i, where i is the index from splitting on "###"; showSearchHistory uses that
     * same order for tag positions. Example: "a###b###c" with i = 1 builds "a###c###", and the
     * trailing separator is then cut to give "a###c". A string with no separator is cleared
     * whatever i is, and an empty string leaves both the preference and the view untouched.
     */
    private fun deleteHistoryKeyword(i: Int) {
        var srcString = AppPrefs.getString(SEARCH_HISTORY, "")
        if (!TextUtils.isEmpty(srcString)) {
            if (srcString.contains("###")) {//存在多个保存记录
                var strs: MutableList<String> = srcString.split("###".toRegex()).toMutableList()
                var target: String = ""
                for (j in 0..strs.size - 1) {
                    if (j != i) {
                        target = target + strs.get(j) + "###"
                    }
                }
                // Cuts the "###" appended after the last kept entry, so the stored string has no
                // trailing separator.
                if (target.contains("###")){
                    target = target.substring(0, target.length - "###".length)
                }
                // Saving before redrawing keeps the new tag positions in step with the order the
                // next delete will split.
                AppPrefs.putString(SEARCH_HISTORY, target)
                showSearchHistory(target)
                return
            } else {
                //只有一个保存的记录
                AppPrefs.putString(SEARCH_HISTORY, "")
                showSearchHistory("")
                return
            }
        }
    }

    /**
     * Fills historyList with hot keywords; the fixed size and disabled nested scrolling let the
     * list sit inside an outer scroll without scrolling on its own.
     */
    private fun showHotKeywords(list: List<HotKeyWordBean>) {
        binding.historyList.setHasFixedSize(true)
        binding.historyList.isNestedScrollingEnabled = false
        // Span count 2, with each item taking one span, puts two keywords on each row.
        val gridLayoutManager = WrapGridLayoutManager(_mActivity, 2)
        binding.historyList.layoutManager = gridLayoutManager
        val hotAdapter = SearchHotAdapter(list)
        // every hot keyword occupies a single span
        hotAdapter.setSpanSizeLookup { _, _ -> 1 }
        binding.historyList.adapter = hotAdapter
    }

    /**
     * Shows hot news as a vertical list in hotList; change animations are off, so an item updated
     * in place is redrawn without a cross-fade.
     */
    private fun showHotNews(list: List<NewsBean>) {
        binding.hotList.setHasFixedSize(true)
        (binding.hotList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val linearLayoutManager = WrapContentLinearLayoutManager(_mActivity)
        binding.hotList.layoutManager = linearLayoutManager
        binding.hotList.adapter = SearchHotNewsAdapter(_mActivity, list)
    }

    /**
     * Same setup as showHotNews, but the topics go into resultList through SearchTopicAdapter.
     */
    private fun showHotTopics(list: List<TopicBean>) {
        binding.resultList.setHasFixedSize(true)
        (binding.resultList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val linearLayoutManager = WrapContentLinearLayoutManager(_mActivity)
        binding.resultList.layoutManager = linearLayoutManager
        binding.resultList.adapter = SearchTopicAdapter(_mActivity, list)
    }

    /**
     * Builds one tag per "###"-separated entry in stored order, so a tag's position equals the
     * index deleteHistoryKeyword removes. For example, "x###y" gives tag x at 0 and tag y at 1. An
     * empty string installs EmptyKeywordAdapter, so the tag layout shows no tags.
     */
    private fun showSearchHistory(keywords: String) {
        var keyWordsList: MutableList<HotKeyWordBean> = mutableListOf<HotKeyWordBean>()
        val hotAdapter: TagAdapter<HotKeyWordBean>
        if (TextUtils.isEmpty(keywords)) {
            hotAdapter = EmptyKeywordAdapter(keyWordsList)
        } else {
            if (keywords.contains("###")) {
                var keywordArray = keywords.split("###".toRegex()).toTypedArray()
                for (i in 0..keywordArray.size - 1) {
                    val hotKeyWordBean = HotKeyWordBean()
                    hotKeyWordBean.setKeyword(keywordArray[i])
                    keyWordsList.add(hotKeyWordBean)
                }
            } else {
                val hotKeyWordBean = HotKeyWordBean()
                hotKeyWordBean.setKeyword(keywords)
                keyWordsList.add(hotKeyWordBean)
            }
            hotAdapter = object : TagAdapter<HotKeyWordBean>(keyWordsList) {
                override fun getView(parent: FlowLayout, position: Int, itemSub: HotKeyWordBean): View {
                    val itemView = LayoutInflater.from(_mActivity).inflate(R.layout.search_key_work_item, parent, false)
                    val wordContainer = itemView.findViewById<View>(R.id.keyword_item_word) as TextView
                    wordContainer.text = itemSub.keyword
                    // Posts the tapped keyword on the activity's event bus; the search itself runs
                    // wherever SearchKeyWordEvent is handled.
                    wordContainer.setOnClickListener {
                        EventBusManager.getEventBus(_mActivity).post(SearchKeyWordEvent(keyWordsList[position]?.keyword))
                    }
                    val delete = itemView.findViewById<View>(R.id.keyword_item_delete)
                    // The captured position matches the stored order only until the history
                    // changes; deleteHistoryKeyword then redraws every tag with fresh positions.
                    delete.setOnClickListener {
                        deleteHistoryKeyword(position)
                    }
                    return itemView
                }

                override fun setSelected(position: Int, newsListItemSub: HotKeyWordBean): Boolean {
                    return super.setSelected(position, newsListItemSub)
                }
            }

        }
        binding.tagLayout.adapter = hotAdapter
    }


    /**
     * Only a HotKeyWordsResponseModel tagged 2004 is handled, and anything else is ignored. Each
     * of the three sections is filled only when its list is non-empty, so an empty list leaves
     * that view as it was. The saved history is drawn after the hot data even if all three lists
     * were empty. EmptyHolderF is posted last.
     */
    override fun onSuccess(response: BaseResponse) {
        if (response.getTag() == 2004) {
            if (response is HotKeyWordsResponseModel) {
                val responseModel: HotKeyWordsResponseModel = response as HotKeyWordsResponseModel
                if (DataUtils.isListNotEmpty(responseModel.getData().getKeyword())) {
                    val keywordsList: List<String> = responseModel.getData().getKeyword()
                    val convertKeywordList: MutableList<HotKeyWordBean> =
                        ArrayList<HotKeyWordBean>()
                    // Each plain keyword string becomes a HotKeyWordBean, the item type
                    // SearchHotAdapter takes.
                    for (keyword in keywordsList) {
                        val hotKeyWordBean = HotKeyWordBean()
                        hotKeyWordBean.setKeyword(keyword)
                        convertKeywordList.add(hotKeyWordBean)
                    }
                    showHotKeywords(convertKeywordList)
                }
                if (DataUtils.isListNotEmpty(responseModel.getData().getNews())) {
                    val newsList = responseModel.getData().getNews()
                    showHotNews(newsList)
                }
                if (DataUtils.isListNotEmpty(responseModel.getData().getTopic())) {
                    val topicListList = responseModel.getData().getTopic()
                    showHotTopics(topicListList)
                }
                val searchHistory: String = AppPrefs.getString(SEARCH_HISTORY, "")
                showSearchHistory(searchHistory)
                EventBusManager.getEventBus(_mActivity).post(EmptyHolderF())
            }
        }
    }

    /**
     * Exposes this fragment to the layout as searchKeyWordFragment, then starts the request whose
     * result reaches onSuccess. Within this class the history is first drawn only there.
     */
    override fun initView() {
        binding.searchKeyWordFragment = this
        model.loadHotKeywordsSilently()
    }

    /**
     * The history is cleared and redrawn empty only inside onConfirm, so without confirmation
     * nothing is removed.
     */
    fun clearAllHistory() {
        val clearDialogConfirm =
            DialogConfirm(_mActivity)
        clearDialogConfirm.setIntroText("确定要删除所有搜索记录吗？")
        clearDialogConfirm.setConfirmListener(object : DialogConfirm.OnConfirmListener {
            override fun onConfirm() {
                AppPrefs.putString(SEARCH_HISTORY, "")
                showSearchHistory("")
            }
        })
        clearDialogConfirm.show()
    }

    /**
     * Opens a separate activity instead of replacing this fragment; the only input it receives is
     * the "TAG" extra.
     */
    fun openSwipeBackActivity() {
        val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
        intent.putExtra("TAG", 107)
        startActivity(intent)
    }



    /**
     * Used only for an empty history. getView returns null, but the list it is given has no items,
     * so there is nothing to draw.
     */
    class EmptyKeywordAdapter(list: MutableList<HotKeyWordBean>) : TagAdapter<HotKeyWordBean>(list) {
        override fun getView(parent: FlowLayout, i: Int, bean: HotKeyWordBean?): View? {
            return null
        }

    }
}
