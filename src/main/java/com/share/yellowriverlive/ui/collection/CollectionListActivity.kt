/*
 * Shows the scenes of one collection as a pull-to-refresh list, with a header row on top and
 * paging at the bottom. start packs the id, image, title and view count into the intent, and
 * onCreate reads them back. onCreate then sets up the views and calls autoRefresh, which leads to
 * onRefresh loading page 1 and onLoadMore appending later pages. Both callbacks write into the
 * shared sceneItems list and page counter. The inner Adapter reads sceneItems, pageTitle, imageUrl
 * and collectionViews directly each time it binds, so every change to sceneItems is followed by
 * notifyDataSetChanged.
 */
package com.share.yellowriverlive.ui.collection

import app.statusbar.StatusBarBuilder
import app.util.text.CountFormatter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.share.yellowriverlive.R
import com.share.yellowriverlive.source.RemoteSource
import com.share.yellowriverlive.source.ResultSceneList
import com.share.yellowriverlive.source.ResultSceneListItem
import com.share.yellowriverlive.ui.detail.LiveDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectionListActivity : AppCompatActivity(), OnRefreshLoadMoreListener {
    companion object Launcher {
        /**
         * Every argument goes into the intent under the key onCreate reads it back with. A null or
         * blank id makes the new screen close itself at once.
         */
        fun start(context: Context, id: String?, image: String?, title: String?, collectionViews: Int) {
            val intent = Intent(context, CollectionListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("image", image)
            intent.putExtra("title", title)
            // read back with getLongExtra, so it has to be stored as a long
            intent.putExtra("collectionViews", collectionViews.toLong())
            context.startActivity(intent)
        }
    }

    /**
     * Sent as the collection argument of every page request and passed on to the introduction
     * screen from the header.
     */
    lateinit var collectionId: String
    /**
     * Fallback view count for the header, shown only while sceneItems is empty.
     */
    var collectionViews: Long = 0
    lateinit var recyclerView: RecyclerView
    /**
     * There is one adapter for the activity's lifetime. It is attached to recyclerView on the
     * first onRefresh, not in onCreate.
     */
    val adapter = Adapter()
    /**
     * Header row excluded: row position p shows sceneItems[p - 1].
     */
    val sceneItems = ArrayList<ResultSceneListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, so the lateinit id is always set before the blank
        // check.
        collectionId = intent.getStringExtra("id") ?: ""
        imageUrl = intent.getStringExtra("image") ?: ""
        pageTitle = intent.getStringExtra("title") ?: ""
        collectionViews = intent.getLongExtra("collectionViews", 0)
        // A blank id closes the activity before any layout, views or listeners are set up.
        if (collectionId.isBlank()) {
            finish()
            return
        }

        setContentView(R.layout.live_m_activity_collection_list)

        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.title)?.setText(pageTitle)

        val statusBar = StatusBarBuilder.of(this)
        statusBar.params.useStatusBarColor = true
        statusBar.params.statusBarColor = Color.parseColor("#fff6e9")
        statusBar.darkFont(true, 0.2f)
        statusBar.fitsSystemWindows(true)
        statusBar.init()

        // recyclerView must be assigned before autoRefresh below, because onRefresh reads
        // recyclerView.adapter.
        recyclerView = findViewById(R.id.list)
        findViewById<SmartRefreshLayout>(R.id.refresh).run {
            // The listener is registered before autoRefresh so that the first refresh reaches
            // onRefresh.
            this.setOnRefreshLoadMoreListener(this@CollectionListActivity)
            this.autoRefresh()
        }

        // Local flag captured by the click listener below. Because it starts true, the first tap
        // switches to a two-column staggered grid, the second back to a vertical linear list, and
        // so on.
        var staggered: Boolean = true

        findViewById<View>(R.id.change).setOnClickListener {
            recyclerView.layoutManager = if (staggered) {
                staggered = false
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            } else {
                staggered = true
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            }
        }
    }

    /**
     * Number of the last page requested, counting from 1. onLoadMore steps it up and onRefresh
     * resets it.
     */
    var page = 1
    var imageUrl = ""
    var pageTitle = ""

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One extra row for the header, whether or not there are items. An empty list gives header
         * plus empty placeholder, 2 rows; 10 scenes give 11 rows.
         */
        override fun getItemCount(): Int {
            return if (sceneItems.isEmpty()) {
                2
            } else {
                sceneItems.size + 1
            }
        }

        /**
         * Layout resource ids double as view types, so onCreateViewHolder can inflate viewType
         * directly. With 3 scenes, position 2 gets the single-item layout and shows sceneItems[1].
         */
        override fun getItemViewType(position: Int): Int {
            return if (sceneItems.isEmpty() && position == 0) {
                R.layout.live_m_layout_list_item_collection_header
            } else if (sceneItems.isEmpty() && position == 1) {
                R.layout.live_m_list_item_empty
            } else if (position == 0) {
                R.layout.live_m_layout_list_item_collection_header
            } else {
                R.layout.live_m_layout_list_item_type_single
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding is chosen by holder class. The empty placeholder needs no data, so its
            // branch is left blank.
            if (holder is HeaderViewHolder) {
                holder.itemView.run {
                    findViewById<AppCompatTextView>(R.id.title).apply {
                        this.text = pageTitle
                    }
                    findViewById<AppCompatImageView>(R.id.image).apply {
                        Glide.with(this@CollectionListActivity)
                                .load(imageUrl).apply(RequestOptions().placeholder(R.drawable.live_m_ic_list)).into(this)
                    }
                    findViewById<View>(R.id.introduce).setOnClickListener {
                        CollectionIntroduceActivity.start(this@CollectionListActivity, collectionId)
                    }
                    findViewById<AppCompatTextView>(R.id.join).apply {
                        // The view count from the intent is shown first. Once scenes are loaded,
                        // the first scene's collectionViews replaces it, and a null there shows as
                        // 0.
                        this.text = CountFormatter.format(collectionViews, "观看")
                        if(sceneItems.size >= 1) {
                            this.text = CountFormatter.format(sceneItems[0].collectionViews ?: 0L, "观看")
                        }
                    }
                }
            } else if(holder is EmptyViewHolder) {

            } else {
                holder.itemView.run {
                    // Minus one skips the header row.
                    val item = sceneItems[position - 1]
                    val title = findViewById<AppCompatTextView>(R.id.title)
                    val sceneStatus = findViewById<AppCompatTextView>(R.id.sceneStatus)
                    val count = findViewById<AppCompatTextView>(R.id.count)
                    val statusConfigBuilder = findViewById<View>(R.id.layout_status)
                    val iconStatus = findViewById<AppCompatImageView>(R.id.ic_status)
                    val countConfigBuilder = findViewById<View>(R.id.layout_count)
                    val image = findViewById<AppCompatImageView>(R.id.image)

                    val time = findViewById<AppCompatTextView>(R.id.date)
                    time.text = item.time

                    // Here this is the row view, because the call sits inside itemView.run. The
                    // placeholder drawable shows until the thumbnail loads.
                    Glide.with(this).load(item.thumb).apply(RequestOptions().placeholder(R.drawable.live_m_ic_list)).into(image)
                    title.text = item.title
                    // "0", "1" and "2" set the status views. Any other value clears them, so a
                    // recycled row shows nothing from its previous scene.
                    when (item.status) {
                        "0" -> {
                            // Only the preview state uses black text and a preview count label.
                            // The live and replay states use white text and a view count label.
                            sceneStatus.text = "预告"
                            sceneStatus.setTextColor(Color.BLACK)
                            iconStatus.visibility = View.GONE
                            statusConfigBuilder.setBackgroundResource(R.drawable.live_m_drawable_status_preview_new)
                            count.text = CountFormatter.format(item.views ?: 0L, "预览")
                        }
                        "1" -> {
                            sceneStatus.text = "直播"
                            iconStatus.visibility = View.VISIBLE
                            sceneStatus.setTextColor(Color.WHITE)
                            statusConfigBuilder.setBackgroundResource(R.drawable.live_m_drawable_status_playing_new)
                            count.text = CountFormatter.format(item.views ?: 0L, "观看")
                        }
                        "2" -> {
                            iconStatus.visibility = View.GONE
                            sceneStatus.text = "回放"
                            sceneStatus.setTextColor(Color.WHITE)
                            statusConfigBuilder.setBackgroundResource(R.drawable.live_m_drawable_status_review)
                            count.text = CountFormatter.format(item.views ?: 0L, "观看")
                        }
                        else -> {
                            iconStatus.visibility = View.GONE
                            sceneStatus.text = ""
                            statusConfigBuilder.setBackgroundResource(0)
                            count.text = CountFormatter.format(item.views ?: 0L, "观看")
                        }
                    }
                    // The item is looked up again at click time, using the position captured when
                    // the row was bound.
                    setOnClickListener {
                        LiveDetailActivity.start(this@CollectionListActivity, sceneItems[position - 1])
                    }
                }
            }
        }

        /**
         * Any view type other than the header or empty layouts gets a SimpleViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == R.layout.live_m_layout_list_item_collection_header) {
                HeaderViewHolder(LayoutInflater.from(this@CollectionListActivity).inflate(viewType, parent, false))
            } else if (viewType == R.layout.live_m_list_item_empty) {
                EmptyViewHolder(LayoutInflater.from(this@CollectionListActivity).inflate(viewType, parent, false))
            } else {
                SimpleViewHolder(LayoutInflater.from(this@CollectionListActivity).inflate(viewType, parent, false))
            }
        }
    }

    /**
     * The three holder classes carry no fields. They exist only so onBindViewHolder can tell the
     * row kinds apart by type.
     */
    inner class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class EmptyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        /**
         * The page is advanced before the request, stepped back after a failed load and stays
         * advanced after an empty load.
         */
        page += 1
        /**
         * Requests 10 scenes per page. After a refresh has set page to 1, the first load more asks
         * for page 2.
         */
        RemoteSource.getService().getSceneList(page, 10, collectionId).enqueue(object : Callback<ResultSceneList> {
            override fun onFailure(call: Call<ResultSceneList>, t: Throwable) {
                page -= 1
                refreshLayout.finishLoadMore(false)
            }

            override fun onResponse(call: Call<ResultSceneList>, response: Response<ResultSceneList>) {
                // The 401 check comes first, so an unauthorized reply never reaches the success
                // branch.
                if(response.body()?.code == 401){
                    // unauthorized: the refresh state is left as it is
                    page -= 1
                }else if (response.isSuccessful && null != response.body() && response.body()?.code == 0 && response.body()?.data != null) {
                    val result = response.body()!!
                    // A non-empty page must also have a non-null list, because it is unwrapped
                    // with !!.
                    if (result.data!!.list!!.size == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        return
                    } else {
                        refreshLayout.finishLoadMore(true)
                        // New scenes are appended after the existing ones, and the adapter then
                        // rebuilds every row.
                        sceneItems += result.data!!.list!!
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    page -= 1
                    refreshLayout.finishLoadMore(false)
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 here means a refresh always restarts paging from the first page.
        page = 1
        // Attaching the adapter only here keeps the list without rows until the first refresh
        // starts.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }
        RemoteSource.getService().getSceneList(page, 10, collectionId).enqueue(object : Callback<ResultSceneList> {
            override fun onFailure(call: Call<ResultSceneList>, t: Throwable) {
                refreshLayout.finishRefresh(false)
            }

            override fun onResponse(call: Call<ResultSceneList>, response: Response<ResultSceneList>) {
                if(response.body()?.code == 401){
                    // unauthorized: the refresh state is left as it is
                }else if (response.isSuccessful && null != response.body() && response.body()?.code == 0 && response.body()?.data != null) {
                    val result = response.body()!!
                    if (result.data!!.list!!.size == 0) {
                        // An empty first page still replaces the list below, so the adapter falls
                        // back to the header plus the empty placeholder row.
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.finishRefresh(true)
                    }
                    // The old items are cleared only on a successful reply. A failed refresh keeps
                    // what was already shown.
                    sceneItems.clear()
                    sceneItems += result.data!!.list!!
                    adapter.notifyDataSetChanged()
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }
        })
    }
}
