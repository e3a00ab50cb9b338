/*
 * Runs a keyword search over remote collection pages and keeps a local search history. The text
 * field's watcher copies every edit into `keyword`. `searchFirstPage`, `onRefresh` and
 * `onLoadMore` all read that `keyword` together with `page`, fetch 10 records per page and write
 * into the shared `results` list that `Adapter` renders. Past queries are stored in MMKV under
 * "history" as a `Searchs` parcelable and shown as chips by `showHistory`. Up to four hot titles
 * are read from a serialized file on a background thread. `onCreate` must assign the lateinit
 * views and initialize MMKV before any history or search call runs.
 */
package com.share.yellowriverlive.ui.collection

import android.graphics.Color
import android.os.Bundle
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
import com.share.yellowriverlive.source.ResultCollectionPage
import com.share.yellowriverlive.source.ResultCollectionPageDataItem
import com.share.yellowriverlive.source.ResultSceneListItem
import com.share.yellowriverlive.ui.ChipFlowLayout
import com.tencent.mmkv.MMKV
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.parcel.Parcelize
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.statusbar.StatusBarBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class SearchActivity : AppCompatActivity(), OnRefreshLoadMoreListener {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var recyclerView: RecyclerView
    lateinit var viewInput: AppCompatEditText
    lateinit var viewClear: View
    lateinit var layoutHistory: View
    lateinit var viewHistory: ViewGroup
    val adapter = Adapter()
    /**
     * Shared by `Adapter` and all three request callbacks: a first page or refresh replaces the
     * contents, and load-more appends to them.
     */
    val results = ArrayList<ResultCollectionPageDataItem>()
    /**
     * 1-based page number sent to `getCollectionPage`.
     */
    var page = 1
    /**
     * Kept in step with the input text by the TextWatcher, and every request uses this value.
     */
    var keyword = ""

    /**
     * Hides the history panel, starts again at page 1 and clears the no-more-data flag so
     * load-more works for the new keyword; a failure only shows a toast and leaves the current
     * results in place.
     */
    fun searchFirstPage() {
        layoutHistory.visibility = View.GONE
        page = 1
        findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(false)
        RemoteSource.getService().getCollectionPage(page, 10, keyword).enqueue(object : Callback<ResultCollectionPage> {
            override fun onFailure(call: Call<ResultCollectionPage>, t: Throwable) {
                Toast.makeText(this@SearchActivity, "搜索失败，请重试", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ResultCollectionPage>,
                response: Response<ResultCollectionPage>
            ) {
                // A non-2xx status, a missing body, a nonzero code or missing data all count as no
                // results, and the previous list stays shown.
                if (!response.isSuccessful() || response.body() == null ||
                    response.body()?.code != 0 || response.body()?.data == null) {
                    Toast.makeText(this@SearchActivity, "无搜索结果", Toast.LENGTH_LONG).show()
                    return
                }

                // An empty page still goes on to clear the list below, so the old results
                // disappear along with the toast.
                if (response.body()!!.data!!.records?.size == 0) {
                    Toast.makeText(this@SearchActivity, "无搜索结果", Toast.LENGTH_LONG).show()
                }

                // Clearing first makes a new search replace the list rather than append to it.
                results.clear()
                results.addAll(response.body()!!.data!!.records!!)
                adapter.notifyDataSetChanged()
            }
        })
    }

    fun showHistory() {
        // Chips are rebuilt from scratch on every call (after each search and after delete), so
        // removing the old ones first stops duplicates.
        viewHistory.removeAllViews()
        val kv = MMKV.defaultMMKV()
        var searchs: Searchs? = null
        if (kv != null) {
            searchs = kv.decodeParcelable("history", Searchs::class.java)
            // `search` appends new queries at the end, so reversing puts the most recent query
            // first on screen.
            searchs?.array?.reverse()
        }

        searchs?.array?.forEach { s ->
            createHistoryChip().also { tv ->
                tv.text = s
                // Setting the input text fires the TextWatcher, which updates `keyword` before
                // `searchFirstPage` reads it; the tap goes through `searchFirstPage`, not
                // `search`, so it does not reorder the history.
                tv.setOnClickListener {
                    viewInput.text?.clear()
                    viewInput.text?.append(s)
                    searchFirstPage()
                }
            }.also {
                viewHistory.addView(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_m_activity_search)

        findViewById<View>(R.id.back).setOnClickListener { finish() }

        StatusBarBuilder.of(this).apply {
            params.useStatusBarColor = true
            params.statusBarColor = Color.parseColor("#fff6e9")
            darkFont(true, 0.2f)
            fitsSystemWindows(true)
            init()
        }

        // This must run before the `defaultMMKV()` calls in `showHistory` and `search` below.
        MMKV.initialize(applicationContext)

        // Load hots
        BackgroundExecutor.executor.execute {
            // The file holds a Java-serialized list of `ResultSceneListItem`; if it is missing,
            // the hot section stays hidden.
            val cached = File(filesDir, "list")
            if (!cached.exists()) {
                return@execute
            }
            // Any read or cast failure gives null, so the hot section stays hidden instead of
            // crashing the background task.
            val list = try {
                FileInputStream(cached).use { input ->
                    ObjectInputStream(input).readObject() as List<ResultSceneListItem>?
                }
            } catch (e: Exception) {
                null
            }
            // View changes are posted back to the UI thread because this block runs on the
            // executor.
            if (list != null && list.isNotEmpty()) runOnUiThread {
                findViewById<View>(R.id.hot_label).visibility = View.VISIBLE
                findViewById<ChipFlowLayout>(R.id.hots).run {
                    // `i` counts only chips actually added, so at most four are shown;
                    // `return@forEach` skips an item. For example, titles [A, "", B, C, D, E] give
                    // chips A, B, C, D.
                    var i = 0
                    list.forEach { item ->
                        if (i >= 4 || item.title.isNullOrEmpty()) {
                            return@forEach
                        }

                        createHistoryChip().also { tv ->
                            tv.text = item.title
                            addView(tv)
                            tv.setOnClickListener { v ->
                                viewInput.text?.clear()
                                viewInput.text?.append(item.title)
                                searchFirstPage()
                            }
                        }

                        i++
                    }
                }
            }
        }

        recyclerView = (findViewById<View>(R.id.list) as RecyclerView).apply {
            adapter = this@SearchActivity.adapter
        }

        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshLoadMoreListener(this)

        viewInput = findViewById<AppCompatEditText>(R.id.input).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Blank text hides the clear button and shows the history panel again;
                    // `keyword` is still updated to the blank text.
                    if (s?.isBlank() == true) {
                        viewClear.visibility = View.GONE
                        layoutHistory.visibility = View.VISIBLE
                    } else {
                        viewClear.visibility = View.VISIBLE
                    }
                    keyword = s.toString()
                }
            })

            // The IME search action is always consumed, but a search only starts when `keyword` is
            // non-blank.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!keyword.isBlank()) {
                        search(keyword)
                    }

                    true
                } else {
                    false
                }
            }
        }
        // The watcher above refers to `viewClear` and `layoutHistory`. This works because the
        // watcher only fires on later edits, after both are assigned here.
        viewClear = findViewById(R.id.clear)
        viewClear.setOnClickListener {
            viewInput.text?.clear()
        }

        // There is no blank check here; `search` rejects empty input itself.
        findViewById<View>(R.id.search_btn).setOnClickListener {
            search(keyword)
        }

        findViewById<View>(R.id.delete).setOnClickListener {
            // `clearAll` wipes the whole default MMKV store, not just the "history" key, and
            // `showHistory` then renders an empty panel.
            MMKV.defaultMMKV()?.clearAll()
            showHistory()
        }

        layoutHistory = findViewById(R.id.layout_search)
        layoutHistory.visibility = View.VISIBLE
        viewHistory = findViewById<View>(R.id.history) as ViewGroup
        findViewById<View>(R.id.delete)

        showHistory()
    }

    fun createHistoryChip(): AppCompatTextView {
        // With a null parent, the chip's root layout params are not applied until the flow layout
        // gives it its own in `addView`.
        return LayoutInflater.from(this).inflate(R.layout.live_m_chip, null) as AppCompatTextView
    }

    /**
     * Validity is checked against `keyword`, but `query` is what gets recorded; every caller here
     * passes `keyword`.
     */
    fun search(query: String) {
        // With spaces removed, input made only of whitespace is rejected: the field is cleared and
        // a hint is shown instead.
        if (keyword.replace(" ", "").isBlank()) {
            viewInput.text?.clear()
            viewInput.hint = "请输入有效文字"
            return
        }

        searchFirstPage()

        val kv = MMKV.defaultMMKV()
        var searchs: Searchs? = null
        if (kv != null) {
            searchs = kv.decodeParcelable("history", Searchs::class.java)
        }

        if (searchs == null) {
            searchs = Searchs(emptyArray())
        }

        // A repeated query is removed and then appended again below, which moves it to the most
        // recent position without adding a duplicate.
        if (searchs.array.contains(query)) {
            searchs.array = searchs.array.toMutableList().apply {
                remove(query)
            }.toTypedArray()
        } else {
            // Caps the history at 10 entries. For example, [q0..q9] plus a new query keeps indices
            // 1..9 and then appends it, giving [q1..q9, new].
            if (searchs.array.size >= 10) {
                searchs.array = searchs.array.sliceArray(1..9)
            }
        }

        searchs.array = searchs.array.plus(query)
        MMKV.defaultMMKV()?.apply {
            encode("history", searchs)
            // Writes the updated history to MMKV before `showHistory` reads it back.
            commit()
        }

        // The chips are rebuilt even though `searchFirstPage` has just hidden the panel, so they
        // are current when blank input shows it again.
        showHistory()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and each failure path rolls it back so the next
        // attempt asks for the same page.
        page += 1
        RemoteSource.getService().getCollectionPage(page, 10, keyword).enqueue(object : Callback<ResultCollectionPage> {
            override fun onFailure(call: Call<ResultCollectionPage>, t: Throwable) {
                page -= 1
                refreshLayout.finishLoadMore(false)
            }

            override fun onResponse(
                call: Call<ResultCollectionPage>,
                response: Response<ResultCollectionPage>
            ) {
                if (!response.isSuccessful() || response.body() == null ||
                    response.body()?.code != 0 || response.body()?.data == null) {
                    page -= 1
                    refreshLayout.finishLoadMore(false)
                    return
                }

                // An empty page sets the no-more-data flag, which `searchFirstPage` clears again
                // for the next keyword.
                if (response.body()!!.data!!.records?.size == 0) {
                    // Nothing
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    return
                }

                refreshLayout.finishLoadMore(true)
                results.addAll(response.body()!!.data!!.records!!)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads page 1 for the current keyword; an empty result empties the list and marks no
        // more data.
        page = 1
        RemoteSource.getService().getCollectionPage(page, 10, keyword).enqueue(object : Callback<ResultCollectionPage> {
            override fun onFailure(call: Call<ResultCollectionPage>, t: Throwable) {
                refreshLayout.finishRefresh(false)
            }

            override fun onResponse(
                call: Call<ResultCollectionPage>,
                response: Response<ResultCollectionPage>
            ) {
                if (!response.isSuccessful() || response.body() == null ||
                    response.body()?.code != 0 || response.body()?.data == null) {
                    refreshLayout.finishRefresh(false)
                    return
                }

                if (response.body()!!.data!!.records?.size == 0) {
                    // Nothing
                    refreshLayout.finishRefreshWithNoMoreData()
                    results.clear()
                } else {
                    refreshLayout.finishRefresh(true)
                    results.clear()
                    results.addAll(response.body()!!.data!!.records!!)
                }

                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Binds each record's name and cover, with a placeholder while the image loads, and opens
     * `CollectionListActivity` on tap, passing 0 when `collectionViews` is null.
     */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = results.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder.itemView) {
                findViewById<AppCompatTextView>(R.id.title).apply {
                    text = results[position].name
                }
                findViewById<AppCompatImageView>(R.id.image).also {
                    Glide.with(this@SearchActivity)
                        .load(results[position].cover)
                        .apply(RequestOptions().placeholder(R.drawable.live_m_ic_list))
                        .into(it)
                }
            }

            // The listener is set again on each bind, so a recycled view always opens the record
            // at its current position.
            holder.itemView.setOnClickListener { v ->
                CollectionListActivity.start(
                    this@SearchActivity,
                    results[position].id,
                    results[position].cover,
                    results[position].name,
                    results[position].collectionViews ?: 0
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating with the parent but without attaching lets the item keep the RecyclerView
            // layout params from its XML.
            return SimpleViewHolder(LayoutInflater.from(this@SearchActivity).inflate(
                R.layout.live_m_layout_list_item_collection, parent, false))
        }
    }

    inner class SimpleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * Parcelable wrapper that lets MMKV store the history array; `array` is a var so `search` can
     * replace it with a resized copy.
     */
    @Parcelize
    data class Searchs(var array: Array<String>) : Parcelable

}
