/*
 * Shows a paged list of live scenes fetched from RemoteSource, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. onViewCreated prepares the shared WebViewHelper web view,
 * attaches the adapter and listener, starts ListCacheLoader in the background and then runs the
 * first refresh. A refresh replaces the shared data list, saves it through ObjectSaver and, the
 * first time, preloads a page URL from the first item into the web view, which onResume moves into
 * the cacheContainer view. Load-more appends the next page and rolls the page counter back on any
 * failure. The adapter draws one row as a collection-tabs block whose position comes from the
 * first item; that row fetches collections and fills up to three image slots.
 */
package com.share.yellowriverlive.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.list.LayoutIds
import app.live.list.ListCacheLoader
import app.live.list.zip
import app.storage.BackgroundExecutor
import app.storage.ObjectSaver
import app.util.text.CountFormatter
import app.webview.WebViewHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.share.yellowriverlive.R
import com.share.yellowriverlive.source.RemoteSource
import com.share.yellowriverlive.source.ResultCollectionPage
import com.share.yellowriverlive.source.ResultSceneList
import com.share.yellowriverlive.source.ResultSceneListItem
import com.share.yellowriverlive.ui.CancelFragment
import com.share.yellowriverlive.ui.RatioImageView
import com.share.yellowriverlive.ui.collection.CollectionActivity
import com.share.yellowriverlive.ui.collection.CollectionListActivity
import com.share.yellowriverlive.ui.detail.LiveDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * Acts as both the refresh and load-more listener, so onRefresh and onLoadMore share the data list
 * and page counter and must keep them consistent with each other.
 */
class LiveVideoListFragment : CancelFragment(), OnRefreshLoadMoreListener {

    lateinit var viewRefresh: SmartRefreshLayout
    private lateinit var cacheContainerView: ViewGroup

    /**
     * Ensures the web view preload happens only on the first successful refresh of this fragment
     * instance; nothing resets it, so later refreshes leave WebViewHelper.url alone.
     */
    private var preloadStarted: Boolean = false

    /**
     * Id-to-view lookup filled by getCachedView; it is cleared in onDestroyView and
     * releaseViewResources so views from a destroyed hierarchy are not handed out again.
     */
    var viewCache: HashMap<Int, View>? = null

    /**
     * Backing list of the adapter: replaced on refresh, appended on load-more. Its first item also
     * picks the tabs row position and the preload URL.
     */
    val data = ArrayList<ResultSceneListItem>()

    /**
     * 1-based number of the last page loaded successfully; onLoadMore raises it before the request
     * and lowers it on every failure path.
     */
    var page = 1

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incrementing first makes the request ask for the next page: with page 3 the call asks
        // for page 4, and a failure puts the counter back to 3 so the next attempt asks for 4
        // again.
        page++
        val call = RemoteSource.getService().getSceneList(page, 10, "")
        // Wrapped in a WeakReference, so the entry in cancelables does not keep the call alive by
        // itself.
        cancelables.add(WeakReference(call))
        call.enqueue(object : Callback<ResultSceneList> {
            override fun onFailure(call: Call<ResultSceneList>, t: Throwable) {
                refreshLayout.finishLoadMore(false)
                page--
            }

            override fun onResponse(
                call: Call<ResultSceneList>,
                response: Response<ResultSceneList>
            ) {
                // Checked before the success test, so a 401 body counts as a failure even when the
                // HTTP status is successful.
                if (response.body()?.code == 401) {
                    refreshLayout.finishLoadMore(false)
                    page--
                    return
                }
                if (response.isSuccessful && response.body() != null && response.body()?.code == 0) {
                    val listResult = response.body()!!
                    // An empty page means the end was passed; the counter goes back to the last
                    // page that had items.
                    if (listResult.data!!.list!!.size == 0) {
                        // 无更多数据
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        page--
                    } else {
                        refreshLayout.finishLoadMore(true)
                        // Every row is rebound after the append, including the tabs row, which
                        // sends its collection request again on each bind.
                        data += response.body()!!.data!!.list!!
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    refreshLayout.finishLoadMore(false)
                    page--
                }
            }
        })
    }

    /**
     * Restarts paging at page 1 and hands the callback to zip, which passes either a result or a
     * throwable; the when branches are tested in order, so a throwable is handled before any
     * result code.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        val call = RemoteSource.getService().getSceneList(page, 10, "")
        cancelables.add(WeakReference(call))
        val callback: (ResultSceneList?, Throwable?) -> Unit = { result: ResultSceneList?, t: Throwable? ->
            when {
                t != null -> {
                    refreshLayout.finishRefresh(false)
                }
                // A 401 ends the refresh as failed and leaves the current data untouched.
                result?.code == 401 -> {
                    refreshLayout.finishRefresh(false)
                }
                // Only a code of 0 replaces the list; the code test also proves result is non-null
                // for the lines below.
                result?.code == 0 -> {
                    // 刷新成功
                    data.clear()
                    data.addAll(result.data!!.list!!)
                    data.firstOrNull()?.let {
                        var wapUrl = it.wapUrl
                        if (wapUrl.isNullOrEmpty()) {
                            // keep scheme and host: everything before the second single slash
                            val url = it.url!!
                            val matcher = Pattern.compile("/(?!/)").matcher(url)
                            val list = ArrayList<Int>()
                            while (matcher.find()) {
                                list.add(matcher.start())
                            }
                            wapUrl = "${url.substring(0, list[1])}/live/detail/placeholder"
                        }
                        // The URL is stored in WebViewHelper.url as well, so each onResume reloads
                        // this same page.
                        if (!preloadStarted) {
                            preloadStarted = true
                            WebViewHelper.url = wapUrl
                            WebViewHelper.webView?.loadUrl(wapUrl)
                        }
                    }
                    // Persists the refreshed list under the name "list" on the background executor
                    // rather than the main thread.
                    BackgroundExecutor.executor.execute(
                        ObjectSaver(
                            requireContext(), "list", data
                        )
                    )
                    // An empty first page finishes with no more data instead of finishRefresh(true).
                    if (data.isEmpty()) {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.finishRefresh(true)
                    }
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    // 刷新失败
                    refreshLayout.finishRefresh(false)
                }
            }
        }
        // Starts the request; without this the callback above is never run.
        call.zip(callback)
    }

    /**
     * Created with the fragment, so the RecyclerView attached in onViewCreated always gets the
     * same adapter and data list.
     */
    val adapter = ListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.live_m_main_fragment, container, false)
        // Shows the isDebug marker whenever RemoteSource reports its base URL as invalid.
        if (!RemoteSource.isBaseUrlValid()) {
            view.findViewById<View>(R.id.isDebug).visibility = View.VISIBLE
        }
        // Holds the shared web view; onResume fills it each time the fragment resumes.
        cacheContainerView = view.findViewById(R.id.cacheContainer)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the hierarchy just destroyed and must not be reused by a later
        // view.
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()
        // A View can have only one parent and addView throws if it already has one, so the web
        // view is detached from wherever it was before.
        if (WebViewHelper.webView?.parent != null) {
            (WebViewHelper.webView!!.parent as ViewGroup).removeView(WebViewHelper.webView)
        }
        // Reloads the stored preload URL on every resume, not just the first.
        WebViewHelper.webView?.loadUrl(WebViewHelper.url)
        cacheContainerView.removeAllViews()
        WebViewHelper.webView?.let {
            cacheContainerView.addView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Run before the first refresh, which uses WebViewHelper.webView for the preload.
        WebViewHelper.initWebView(requireContext())

        val listView = view.findViewById<RecyclerView>(R.id.listView)
        listView.adapter = adapter

        viewRefresh = view.findViewById(R.id.refresh)
        viewRefresh.setOnRefreshLoadMoreListener(this)

        // Hands this fragment to ListCacheLoader on the background executor before the network
        // refresh starts.
        BackgroundExecutor.executor.execute(ListCacheLoader(this))

        // The first network load runs at once instead of waiting for a pull gesture.
        onRefresh(viewRefresh)
    }

    /**
     * Looks the id up on the fragment root and caches it. If the root is gone or the id is absent,
     * null is cached, which the next call treats as a miss and searches again.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            // view is null in this branch, so v is always the fragment root.
            val v = view ?: this.view
            if (v != null) {
                view = v.findViewById(id)
                viewCache?.put(id, view)
            }
        }
        return view
    }

    /**
     * Drops cached views when CancelFragment asks for view resources to be released.
     */
    override fun releaseViewResources() {
        viewCache?.clear()
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = data.size

        /**
         * collectionLocal is a 1-based row number: a value of 3 gives index 2, so the third row
         * becomes the tabs row. A null value or an empty list gives -2, and 0 gives -1, which
         * match no position.
         */
        override fun getItemViewType(position: Int): Int {
            // the collection tabs take the slot named by the first item
            val firstItem = data.firstOrNull()
            val index = (firstItem?.collectionLocal ?: -1) - 1
            return if (position == index) {
                LayoutIds.TYPE_TABS
            } else {
                LayoutIds.TYPE_SINGLE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The tabs row still takes a slot in data, so the item at that position is not drawn
            // as a scene.
            val item = data[position]

            if (holder is SimpleViewHolder) {
                // Set on every bind so the click always opens the item now bound to the recycled
                // row.
                holder.itemView.setOnClickListener {
                    LiveDetailActivity.start(requireContext(), item)
                }
                val holderView = holder.itemView
                val viewTitle = holderView.findViewById<AppCompatTextView>(R.id.title)
                val viewStatus = holderView.findViewById<AppCompatTextView>(R.id.sceneStatus)
                val viewCount = holderView.findViewById<AppCompatTextView>(R.id.count)
                val statusBackground = holderView.findViewById<View>(R.id.layout_status)
                val iconStatus = holderView.findViewById<AppCompatImageView>(R.id.ic_status)
                holderView.findViewById<View>(R.id.layout_count)
                val viewDate = holderView.findViewById<AppCompatTextView>(R.id.date)
                val imageView = holderView.findViewById<AppCompatImageView>(R.id.image)
                viewDate.text = item.time
                Glide.with(holderView)
                    .load(item.thumb)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.live_m_ic_list)
                    )
                    .into(imageView)
                viewTitle.text = item.title

                // Only the statuses "0", "1" and "2" are handled; any other value leaves the
                // status and count views as the recycled row last showed them.
                when (item.status) {
                    "0" -> {
                        viewStatus.text = "预告"
                        viewStatus.setTextColor(Color.BLACK)
                        iconStatus.visibility = View.GONE
                        statusBackground.setBackgroundResource(R.drawable.live_m_drawable_status_preview_new)
                        // A missing view count is shown as 0.
                        viewCount.text = CountFormatter.format(item.views ?: 0L, "预览")
                    }

                    "1" -> {
                        viewStatus.text = "直播"
                        viewStatus.setTextColor(Color.WHITE)
                        iconStatus.visibility = View.VISIBLE
                        statusBackground.setBackgroundResource(R.drawable.live_m_drawable_status_playing_new)
                        viewCount.text = CountFormatter.format(item.views ?: 0L, "观看")
                    }

                    "2" -> {
                        iconStatus.visibility = View.GONE
                        viewStatus.setTextColor(Color.WHITE)
                        viewStatus.text = "回放"
                        statusBackground.setBackgroundResource(R.drawable.live_m_drawable_status_review)
                        viewCount.text = CountFormatter.format(item.views ?: 0L, "观看")
                    }
                }
            } else if (holder is TabViewHolder) {
                val view = holder.itemView
                val more = view.findViewById<AppCompatTextView>(R.id.more)
                val viewCover = view.findViewById<AppCompatImageView>(R.id.big_cover)
                // Each bind of the tabs row asks for page 1 of collections, ten at a time, with no
                // name filter.
                RemoteSource.getService().getCollectionPageByName(1, 10, null)
                    .enqueue(CollectionPageCallback(view, viewCover))
                more.setOnClickListener {
                    val intent = Intent(requireContext(), CollectionActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        /**
         * View types are used directly as layout resources to inflate, so TYPE_SINGLE and
         * TYPE_TABS double as layout ids; any type other than TYPE_SINGLE gets the tabs holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                LayoutIds.TYPE_SINGLE -> {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(viewType, parent, false)
                    SimpleViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(viewType, parent, false)
                    TabViewHolder(view)
                }
            }
        }

        /**
         * Receives the collection page for one tabs row, keeping that row and its big cover image
         * to update when the reply arrives.
         */
        private inner class CollectionPageCallback(
            private val itemView: View,
            private val viewCover: AppCompatImageView
        ) : Callback<ResultCollectionPage> {
            override fun onFailure(call: Call<ResultCollectionPage>, t: Throwable) {
                // A network failure hides the whole tabs row.
                itemView.visibility = View.GONE
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<ResultCollectionPage>,
                response: Response<ResultCollectionPage>
            ) {
                // Error statuses and nonzero codes change nothing, so the row keeps whatever
                // visibility it had.
                if (response.isSuccessful) {
                    if (response.body()?.code == 0) {
                        itemView.visibility = View.VISIBLE
                        // These views are searched from the fragment root. The response is dropped
                        // if the tabs row is not in the hierarchy when it arrives.
                        val first = getCachedView(R.id.first) as? RatioImageView ?: return
                        val second = getCachedView(R.id.second) as? RatioImageView ?: return
                        val third = getCachedView(R.id.third) as? RatioImageView ?: return
                        // List order maps record index 0, 1 and 2 to the first, second and third
                        // slots.
                        val views = arrayListOf(first, second, third)
                        // All slots are hidden first, so those without a record stay hidden.
                        for (image in views) {
                            image.visibility = View.INVISIBLE
                        }

                        val records = response.body()!!.data?.records
                        // With no records every slot stays hidden and the big cover keeps its
                        // previous visibility.
                        if (records.isNullOrEmpty()) {
                            return
                        }
                        // Exactly one record is shown as the big cover instead of a slot.
                        if (records.size == 1) {
                            // big cover
                            viewCover.visibility = View.VISIBLE
                            viewCover.requestLayout()
                            val item = records[0]
                            Glide.with(requireContext())
                                .load(item.cover)
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.drawable.live_m_ic_list)
                                )
                                .into(viewCover)
                            // Opens the collection list with the record's id, cover and name, with
                            // missing view counts passed as 0.
                            viewCover.setOnClickListener {
                                CollectionListActivity.start(
                                    requireContext(), item.id, item.cover, item.name,
                                    item.collectionViews ?: 0
                                )
                            }
                        } else {
                            // small tabs
                            viewCover.requestLayout()
                            viewCover.visibility = View.GONE

                            // Two or more records fill the slots in order: with five, records 0 to
                            // 2 are shown and 3 and 4 skipped; with two, the third slot stays
                            // invisible.
                            records.forEachIndexed { index, item ->
                                if (index > 2) {
                                    // Skips only this record; the loop goes on to the remaining
                                    // ones.
                                    return@forEachIndexed
                                }
                                val image = views[index]
                                image.visibility = View.VISIBLE
                                Glide.with(requireContext())
                                    .load(item.cover)
                                    .apply(
                                        RequestOptions()
                                            .placeholder(R.drawable.live_m_ic_list)
                                    )
                                    .into(image)
                                image.setOnClickListener {
                                    CollectionListActivity.start(
                                        requireContext(), item.id, item.cover, item.name,
                                        item.collectionViews ?: 0
                                    )
                                }
                            }

                        }

                    }
                }
            }
        }

    }

    /**
     * Holder for ordinary scene rows, which onBindViewHolder recognises by its type.
     */
    inner class SimpleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)


    /**
     * Holder for the collection-tabs row, given to every view type other than TYPE_SINGLE.
     */
    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
