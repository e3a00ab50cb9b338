/*
 * Runs a search screen for live scenes. Each keyword is sent through RemoteSource page by page,
 * and the results show in a RecyclerView. Recent keywords are kept in MMKV under "history" and
 * drawn as clickable chips. onCreate wires the views, a text watcher that keeps `keyword` current,
 * and the refresh layout. performSearch checks the keyword, starts reloadResults and updates the
 * stored history, while onRefresh and onLoadMore page through the same query. The `data` list and
 * the `page` counter are changed by all three network callbacks, and the adapter reads `data`
 * directly; hot title chips come from a serialized file read on a background executor.
 */
package com.share.yellowriverlive.ui.main

import app.statusbar.StatusBarBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import app.storage.BackgroundExecutor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.share.yellowriverlive.R
import com.share.yellowriverlive.source.RemoteSource
import com.share.yellowriverlive.source.ResultSceneList
import com.share.yellowriverlive.source.ResultSceneListItem
import com.share.yellowriverlive.ui.ChipFlowLayout
import com.share.yellowriverlive.ui.detail.LiveDetailActivity
import com.tencent.mmkv.MMKV
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

/**
 * Registered as the SmartRefreshLayout listener, so pull-to-refresh calls onRefresh and scrolling
 * to the end calls onLoadMore.
 */
class SceneSearchActivity : AppCompatActivity(), OnRefreshLoadMoreListener {

    /**
     * Wraps the search history array so MMKV can store it as a Parcelable; performSearch appends
     * each new keyword, so the array runs from oldest to newest.
     */
    data class Searchs(var array: Array<String>) :Parcelable {

        /**
         * Reads back the single string array in the same layout that writeToParcel writes.
         */
        constructor(parcel: Parcel) : this(parcel.createStringArray() as Array<String>)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringArray(array)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Creator that MMKV's decodeParcelable uses to rebuild a Searchs from stored bytes in
         * performSearch and showHistory.
         */
        companion object CREATOR : Parcelable.Creator<Searchs> {
            override fun createFromParcel(parcel: Parcel): Searchs {
                return Searchs(parcel)
            }

            override fun newArray(size: Int): Array<Searchs?> {
                return arrayOfNulls(size)
            }
        }

    }
    companion object {
        const val NO_POSITION = 0
    }

    inner class SimpleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Binds each ResultSceneListItem of the activity's `data` list to one item layout; there is a
     * single view type.
     */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * SimpleViewHolder caches no views, so every bind looks them up again by id.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            val item = data[position]
            val viewTitle = itemView.findViewById<AppCompatTextView>(R.id.title)
            val viewStatus = itemView.findViewById<AppCompatTextView>(R.id.sceneStatus)
            val stock: AppCompatTextView? = itemView.findViewById(R.id.count)
            val layoutStatus = itemView.findViewById<View>(R.id.layout_status)
            val iconStatus = itemView.findViewById<AppCompatImageView>(R.id.ic_status)
            val layoutCount: View? = itemView.findViewById(R.id.layout_count)
            val thumbnail = itemView.findViewById<AppCompatImageView>(R.id.image)
            val image: AppCompatImageView? = itemView.findViewById(R.id.ic_status)

            // Glide shows the list placeholder until the thumbnail loads into the image view.
            Glide.with(itemView)
                .load(item.thumb)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.live_m_ic_list)
                )
                .into(thumbnail);

            viewTitle.text = item.title

            // The status string picks the label text, the badge background and the icon; the
            // replay case "2" hides the icon. Any other value leaves these views unchanged.
            when (item.status) {
                "0" -> { //预告
                    viewStatus.text = "预告"
                    layoutStatus.setBackgroundResource(R.drawable.live_m_drawable_status_preview_collection)
                    iconStatus.setImageResource(R.drawable.live_m_svg_collection_preview)
                    iconStatus.visibility = View.VISIBLE
                }
                "1" -> { //直播中
                    viewStatus.text = "直播中"
                    layoutStatus.setBackgroundResource(R.drawable.live_m_drawable_status_playing)
                    iconStatus.setImageResource(R.drawable.live_m_ic_status)
                    iconStatus.visibility = View.VISIBLE
                }
                "2" -> {//直播回放
                    iconStatus.visibility = View.GONE
                    viewStatus.text = "直播回放"
                    layoutStatus.setBackgroundResource(R.drawable.live_m_drawable_status_preview)
                }
            }
            // A null or blank id shows a toast and returns, so LiveDetailActivity is only started
            // for items that have an id.
            itemView.setOnClickListener {
                val itemId = item.id
                if(itemId.isNullOrBlank()) {
                    Toast.makeText(this@SceneSearchActivity, "无效资源，请刷新列表后重试", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                LiveDetailActivity.start(this@SceneSearchActivity, item)
            }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Inflated with the parent but attachToRoot false, so the RecyclerView supplies the
            // layout params and adds the view itself.
            val view: View = LayoutInflater.from(this@SceneSearchActivity).inflate(R.layout.live_m_layout_list_item_type_single, parent, false)
            return SimpleViewHolder(view)
        }
    }

    private lateinit var recyclerView: RecyclerView
    private val adapter = Adapter()
    /**
     * Shared by the adapter and the network callbacks: reloadResults and onRefresh replace its
     * contents, and onLoadMore appends to it.
     */
    private val data = ArrayList<ResultSceneListItem>()
    /**
     * One-based page number. onRefresh and reloadResults reset it to 1, and onLoadMore raises it,
     * then lowers it again when that load fails.
     */
    private var page = 1
    private lateinit var viewInput: AppCompatEditText
    private lateinit var viewClear: View
    /**
     * Kept equal to the input text by the TextWatcher; every request uses it as the title filter.
     */
    private var keyword: String = ""
    private lateinit var layoutHistory: View
    private lateinit var viewHistory: ViewGroup

    /**
     * The blank check ignores spaces. For example, keyword "  " becomes "" after replace, so the
     * input is cleared, a hint is shown, and no request or history entry is made.
     */
    private fun performSearch(newText: String) {
        if (keyword.replace(" ", "").isBlank()) {
            viewInput.text?.clear()
            viewInput.hint = "请输入有效文字"
            return
        }
        // The request is only started here, and the history is updated right away without waiting
        // for a result.
        reloadResults()
        val mmkv = MMKV.defaultMMKV()
        // A null default instance is treated the same as an empty history.
        var searchs = if (mmkv != null) {
            mmkv.decodeParcelable("history", Searchs::class.java)
        } else {
            null
        }
        if (searchs == null) {
            searchs = Searchs(emptyArray())
        }

        // A repeated keyword is removed here and added again at the end below, so it becomes the
        // newest. For example, [a,b,c] searched with b becomes [a,c,b].
        if(searchs.array.contains(newText)) { //不需要重复搜索记录
            val newSearches = searchs.array.toMutableList()
            newSearches.remove(newText)
            searchs.array = newSearches.toTypedArray()
        } else { //维持在10条以内
            val newSearches = searchs.array
            if(newSearches.size >= 10) {
                //搜索记录，10条以内
                searchs.array = newSearches.sliceArray(1 until 10)
            }
        }

        searchs.array = searchs.array.plus(newText)

        // The history is written and committed before showHistory reads it back from MMKV to
        // redraw the chips.
        val mmkv2 = MMKV.defaultMMKV()
        if (mmkv2 != null) {
            mmkv2.encode("history", searchs)
            mmkv2.commit();
        }
        showHistory()
    }

    /**
     * Pull-to-refresh fetches page 1 of the current keyword again, with a page size of 10.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        RemoteSource.getService().getSceneListByTitle(page, 10, keyword).enqueue(object : Callback<ResultSceneList?> {
            override fun onFailure(call: Call<ResultSceneList?>, t: Throwable) {
                refreshLayout.finishRefresh(false)
            }

            override fun onResponse(
                call: Call<ResultSceneList?>,
                response: Response<ResultSceneList?>
            ) {
                // A response counts as success only with an HTTP success code, a non-null body,
                // code 0 and non-null data; the list inside is then dereferenced with !!.
                if (response.isSuccessful && response.body() != null
                    && response.body()?.code == 0
                    && (response.body()?.data != null)
                ) {
                    // An empty first page also marks the layout as having no more data, which
                    // stops further load-more calls.
                    if (response.body()!!.data!!.list!!.isEmpty()) {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.finishRefresh(true)
                    }
                    // Clears and refills the list because this is page 1, not a continuation.
                    data.clear();
                    data.addAll(response.body()!!.data!!.list!!);
                    adapter.notifyDataSetChanged()
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }
        })
    }

    /**
     * The page is raised before the request; both failure paths lower it again, so a retry asks
     * for the same page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        RemoteSource.getService().getSceneListByTitle(page, 10, keyword).enqueue(object : Callback<ResultSceneList?> {
            override fun onFailure(call: Call<ResultSceneList?>, t: Throwable) {
                page--
                refreshLayout.finishLoadMore(false)
            }

            override fun onResponse(
                call: Call<ResultSceneList?>,
                response: Response<ResultSceneList?>
            ) {
                if (response.isSuccessful && response.body() != null
                    && response.body()?.code == 0
                    && (response.body()?.data != null)
                ) {
                    // An empty page marks the end and leaves `data` unchanged; only a non-empty
                    // page is appended.
                    if (response.body()!!.data!!.list!!.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore(true)
                        data.addAll(response.body()!!.data!!.list!!);
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    page--
                    refreshLayout.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * Inflated without a parent; callers add the returned chip to a ViewGroup themselves.
     */
    private fun createChipView(): AppCompatTextView {
        return LayoutInflater.from(
            this
        ).inflate(R.layout.live_m_chip, null) as AppCompatTextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_m_activity_search)

        // MMKV must be initialized before any defaultMMKV call, and showHistory makes one at the
        // end of onCreate.
        MMKV.initialize(applicationContext);

        StatusBarBuilder.of(this).apply {
            params.useStatusBarColor = true
            fitsSystemWindows(true)
            params.statusBarColor = Color.parseColor("#fff6e9")
            darkFont(true, 0.2f)
            init()
        }

        // Show up to four hot titles from the cached "list" file
        BackgroundExecutor.executor.execute {
            // The file is read with Java serialization off the main thread. A missing file returns
            // early, and any read or cast failure gives null, so no hot labels appear.
            val cachedCategoryFile = File(filesDir, "list");
            if (!cachedCategoryFile.exists()) return@execute
            val list = try {
                FileInputStream(cachedCategoryFile).use { input ->
                    ObjectInputStream(input).readObject() as List<ResultSceneListItem>?
                }
            } catch (e: Exception) {
                null
            }
            // View changes are posted back to the UI thread, and only when there is at least one
            // cached item.
            if (list != null && list.isNotEmpty()) runOnUiThread {
                findViewById<View>(R.id.hot_label).apply {
                    visibility = View.VISIBLE
                }
                findViewById<ChipFlowLayout>(R.id.hots).apply {
                    // Only chips that are actually added are counted. Items with empty titles are
                    // skipped without counting, so the first four titled items are shown.
                    var count = 0
                    for (item in list) {
                        if (count >= 4) {
                            continue
                        }
                        if (item.title.isNullOrEmpty()) {
                            continue
                        }
                        val chipView = createChipView()
                        chipView.text = item.title
                        addView(chipView)
                        // Putting the title into the input updates `keyword` through the
                        // TextWatcher, then reloadResults searches it; this path adds nothing to
                        // the history.
                        chipView.setOnClickListener {
                            viewInput.text?.clear()
                            viewInput.text?.append(item.title)
                            reloadResults()
                        }
                        count++
                    }
                }
            }
        }


        recyclerView = findViewById(R.id.list)
        recyclerView.adapter = adapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)
        refreshLayout.setOnRefreshLoadMoreListener(this)

        viewInput = findViewById(R.id.input)
        viewInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Blank text hides the clear button and shows the history panel again; any other text
            // shows the clear button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.isBlank() == true) {
                    viewClear.visibility = View.GONE
                    layoutHistory.visibility = View.VISIBLE
                } else {
                    viewClear.visibility = View.VISIBLE
                }
                // Updated on every change, so a reloadResults that runs right after a text change
                // already sees the new keyword.
                keyword = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Only the search IME action is consumed. A blank keyword is still consumed, but no search
        // runs.
        viewInput.setOnEditorActionListener { v, actionId, event ->
            val handled: Boolean = actionId == EditorInfo.IME_ACTION_SEARCH
            if (handled) {
                if (!keyword.isBlank()) {
                    performSearch(keyword)
                }
            }
            handled
        }

        // Clearing the text fires onTextChanged, which hides this button and shows the history
        // again.
        viewClear = findViewById(R.id.clear)
        viewClear.setOnClickListener {
            viewInput.text?.clear()
        }
        findViewById<View>(R.id.search_btn).setOnClickListener {
            performSearch(keyword)
        }

        // clearAll removes every key in the default MMKV instance, history included, and
        // showHistory then redraws an empty chip list.
        findViewById<View>(R.id.delete).setOnClickListener {
            val mmkv = MMKV.defaultMMKV();
            mmkv?.clearAll()
            val searchHistory = NO_POSITION
            showHistory()
        }

        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }

        // These fields are read by the TextWatcher, performSearch and reloadResults, so they must
        // be assigned here before any user input or search runs.
        layoutHistory = findViewById(R.id.layout_search)
        viewHistory = findViewById(R.id.history)

        layoutHistory.visibility = View.VISIBLE

        showHistory()
    }

    /**
     * Rebuilds the history chips from MMKV each time it is called. The array is reversed before
     * drawing, so the newest keyword comes first; for example, stored [a,b,c] shows c, b, a.
     */
    private fun showHistory() {
        viewHistory.removeAllViews()

        val mmkv = MMKV.defaultMMKV();
        val searchs = mmkv?.decodeParcelable("history", Searchs::class.java)
        searchs?.array?.reverse()
        searchs?.array?.forEachIndexed { _, s ->
            val chipView = createChipView()
            chipView.text = s
            chipView.setOnClickListener {
                viewInput.text?.clear()
                viewInput.text?.append(s)
                reloadResults()
            }
            viewHistory.addView(chipView)
        }
    }

    /**
     * Starts a fresh search for `keyword`. It hides the history, resets page to 1, and clears the
     * no-more-data flag so load-more works again after an earlier end; a failure only shows a
     * toast.
     */
    private fun reloadResults() {
        layoutHistory.visibility = View.GONE
        page = 1
        findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(false)

        RemoteSource.getService().getSceneListByTitle(page, 10, keyword).enqueue(object : Callback<ResultSceneList?> {
            override fun onFailure(call: Call<ResultSceneList?>, t: Throwable) {
                Toast.makeText(this@SceneSearchActivity, "搜索失败，请重试", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ResultSceneList?>,
                response: Response<ResultSceneList?>
            ) {
                if (response.isSuccessful && response.body() != null
                    && response.body()?.code == 0
                    && (response.body()?.data != null)
                ) {
                    // An empty result shows a toast but still clears `data`, so results from the
                    // previous keyword disappear.
                    if (response.body()!!.data!!.list!!.isEmpty()) {
                        Toast.makeText(this@SceneSearchActivity, "无搜索结果", Toast.LENGTH_LONG).show()
                    }
                    data.clear();
                    data.addAll(response.body()!!.data!!.list!!);
                    adapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(this@SceneSearchActivity, "无搜索结果", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
