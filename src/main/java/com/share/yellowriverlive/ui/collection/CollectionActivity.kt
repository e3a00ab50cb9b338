/*
 * Shows a paged list of collections fetched from RemoteSource, ten per request, inside a
 * SmartRefreshLayout whose pull-to-refresh and load-more callbacks are handled by this activity.
 * Both callbacks share pageIndex and the items list: refresh resets the page to 1 and replaces
 * items, while load-more advances the page and appends to them. The inner Adapter reads items
 * directly, so every successful change to items is followed by notifyDataSetChanged. onCreate
 * registers the listener before calling autoRefresh, so the first page arrives through onRefresh.
 */
package com.share.yellowriverlive.ui.collection

import app.statusbar.StatusBarBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.share.yellowriverlive.R
import com.share.yellowriverlive.source.RemoteSource
import com.share.yellowriverlive.source.ResultCollectionPage
import com.share.yellowriverlive.source.ResultCollectionPageDataItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 合集界面
 */
class CollectionActivity : AppCompatActivity(), OnRefreshLoadMoreListener {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * One adapter instance lives as long as the activity, so the RecyclerView and the network
     * callbacks notify the same object.
     */
    val adapter = Adapter()

    /**
     * The backing list shared by onRefresh, onLoadMore and the adapter; its contents are the pages
     * loaded so far, in request order.
     */
    val items = arrayListOf<ResultCollectionPageDataItem>()

    // 当前页码
    var pageIndex = 1

    // 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request so it asks for the next page; for example, with page 1 on
        // screen this requests page 2 with size 10.
        pageIndex++
        RemoteSource.getService().getCollectionPage(pageIndex, 10, null).enqueue(object : Callback<ResultCollectionPage> {
            override fun onFailure(call: Call<ResultCollectionPage>, e: Throwable) {
                // Rolls the counter back so that the next load-more asks for the same page again
                // instead of skipping it.
                pageIndex--
                refreshLayout.finishLoadMore(false)
            }

            override fun onResponse(call: Call<ResultCollectionPage>, response: Response<ResultCollectionPage>) {
                // A page counts as valid only when the response is successful, `code` is 0 and `data` is present;
                // anything else takes the else branch.
                if (response.isSuccessful && response.body()?.code == 0 && response.body()?.data != null) {
                    // An empty records list means paging has run out, so the footer switches to
                    // no-more-data and items stay unchanged.
                    if (response.body()?.data?.records?.size == 0) {
                        // 无更多数据
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        // 追加数据，并刷新列表
                        refreshLayout.finishLoadMore(true)
                        // Appending keeps the rows already shown in their positions and adds the
                        // new page after them.
                        items.addAll(response.body()!!.data!!.records!!)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Same rollback as onFailure, this time for a non-zero code or missing data.
                    pageIndex--
                    refreshLayout.finishLoadMore(false)
                }
            }
        })
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarts paging, so a later load-more asks for page 2.
        pageIndex = 1
        RemoteSource.getService().getCollectionPage(pageIndex, 10, null).enqueue(object : Callback<ResultCollectionPage> {
            override fun onFailure(call: Call<ResultCollectionPage>, e: Throwable) {
                // items are not touched here, so a failed refresh leaves the old list visible.
                refreshLayout.finishRefresh(false)
            }

            override fun onResponse(call: Call<ResultCollectionPage>, response: Response<ResultCollectionPage>) {
                if (response.isSuccessful && response.body()?.code == 0 && response.body()?.data != null) {
                    // An empty first page clears the list and also tells the layout there is
                    // nothing more to load.
                    if (response.body()?.data?.records?.size == 0) {
                        refreshLayout.finishRefreshWithNoMoreData()
                        items.clear()
                    } else {
                        // 刷新数据，并刷新列表
                        refreshLayout.finishRefresh(true)
                        // Replaces the list instead of appending, which drops every page loaded
                        // before.
                        items.clear()
                        items.addAll(response.body()!!.data!!.records!!)
                    }
                    // Runs in both the empty and non-empty case, so a list cleared to nothing is
                    // redrawn as well.
                    adapter.notifyDataSetChanged()
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }
        })
    }

    // 列表项视图持有者
    inner class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // 列表适配器
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Each bind looks up the row's views by id and fills them from items[position].
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.apply {
                // 标题
                findViewById<AppCompatTextView>(R.id.title).run {
                    text = items[position].name
                }
                // 封面
                findViewById<AppCompatImageView>(R.id.image).run {
                    // The placeholder drawable stays in the view until Glide finishes loading the
                    // cover.
                    Glide.with(this@CollectionActivity).load(items[position].cover).apply(RequestOptions().placeholder(R.drawable.live_m_ic_list)).into(this)
                }
                // 事件处理
                setOnClickListener {
                    // The position captured at bind time indexes items when the row is tapped, and
                    // a missing view count is passed as 0.
                    CollectionListActivity.start(
                        this@CollectionActivity,
                        items[position].id,
                        items[position].cover,
                        items[position].name,
                        items[position].collectionViews ?: 0
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            return SimpleViewHolder(LayoutInflater.from(this@CollectionActivity).inflate(R.layout.live_m_layout_list_item_collection, parent, false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_m_activity_collection)

        // 状态栏处理
        StatusBarBuilder.of(this).apply {
            params.useStatusBarColor = true
            params.statusBarColor = Color.parseColor("#fff6e9")
            darkFont(true, 0.2F)
            fitsSystemWindows(true)
            init()
        }

        // 列表
        recyclerView = findViewById<RecyclerView>(R.id.list).apply {
            // 设置适配器
            adapter = this@CollectionActivity.adapter
        }

        // 刷新事件
        findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            // This activity is the listener, and it is handed over here before autoRefresh() starts the
            // first load.
            setOnRefreshLoadMoreListener(this@CollectionActivity)
            // 主动触发刷新
            autoRefresh()
        }

        // 搜索事件处理
        findViewById<View>(R.id.search).apply {
            setOnClickListener {
                startActivity(Intent(this@CollectionActivity, SearchActivity::class.java))
            }
        }

        // 返回按钮处理
        findViewById<View>(R.id.back).apply {
            setOnClickListener {
                finish()
            }
        }
    }
}
