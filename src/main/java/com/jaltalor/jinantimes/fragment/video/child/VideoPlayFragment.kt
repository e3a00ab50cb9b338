/*
 * Plays a vertical feed of videos, one item per screen, from a serialized NewsBean list that
 * starts at a given index. Scroll callbacks from ViewPagerLayoutManager drive playback: a scroll
 * releases all GSY videos, and when an item becomes visible its index is stored and startPlayback
 * finds that item's MyVideoPlayer through the adapter and starts it. Item clicks from
 * VideoPlayAdapter open one shared comment popup, and an EmptyHolderC event moves the feed to the
 * next item. GSYVideoManager is paused when the fragment is paused or hidden and is released when
 * its view is destroyed.
 */
package com.jaltalor.jinantimes.fragment.video.child

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.NetworkUtil
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.VideoPlayAdapter
import com.jaltalor.jinantimes.databinding.FragmentVideoPlayBinding
import com.jaltalor.jinantimes.event.EmptyHolderC
import com.jaltalor.jinantimes.fragment.video.VideoModel
import com.jaltalor.jinantimes.fragment.video.view.MyVideoPlayer
import com.jaltalor.jinantimes.fragment.video.view.VideoScrollListener
import com.jaltalor.jinantimes.fragment.video.view.ViewPagerLayoutManager
import com.jaltalor.jinantimes.model.DetailStatusResponseModel
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.network.CommonParams
import com.jaltalor.jinantimes.network.JsonCallback
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.views.VideoCommentPopWindow
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe

class VideoPlayFragment : BaseFragment<VideoModel, FragmentVideoPlayBinding>(),
    VideoPlayAdapter.ItemClickListener {

    /**
     * Index of the current item. It comes from the arguments, and onVideoVisible and the
     * completion event update it.
     */
    private var position: Int = 0
    /**
     * Set from the arguments in onCreate and handed to the adapter as its data. Later code
     * dereferences it with !!, so it is expected to be non-null from initView onward.
     */
    private var list : MutableList<NewsBean>? = null
    private var adapter: VideoPlayAdapter? = null
    private var layoutManager: ViewPagerLayoutManager? = null
    /**
     * newsId that the comment popup is bound to. It lets a repeated tap on the same item reopen
     * the popup without rebinding it.
     */
    private var currentNewsId: String? = null

    override fun onItemClick(position: Int) {
        showCommentPopup(position)
    }

    private var commentPopWindow: VideoCommentPopWindow? = null

    override val layoutId: Int get() {
        return R.layout.fragment_video_play
    }

    override fun initView() {
        applyNightMode()

        binding.recyclerView.run {
            // Vertical paging means each scroll settles on exactly one item, whose player the
            // callbacks below start.
            layoutManager = ViewPagerLayoutManager(_mActivity, android.support.v7.widget.OrientationHelper.VERTICAL).also {
                this@VideoPlayFragment.layoutManager = it
                it.setScrollListener(object : VideoScrollListener {
                    override fun onScrollStateChanged(isIdle: Boolean, stopScroll: Int) {
                        "释放$stopScroll"
                        // Every player is released on a scroll-state change, so only the item that
                        // becomes visible afterwards plays.
                        GSYVideoManager.releaseAllVideos()
                    }

                    override fun onVideoReleased() {
                        // This restarts playback at the last stored index.
                        startPlayback(position)
                    }

                    override fun onVideoVisible(position: Int, visible: Boolean) {
                        this@VideoPlayFragment.position = position
                        "展示${this@VideoPlayFragment.position}"
                        startPlayback(position)
                        list!!.size
                    }
                })
            }
            // The adapter is bound to the RecyclerView so that getViewByPosition in startPlayback
            // can reach item views.
            this@VideoPlayFragment.adapter = VideoPlayAdapter(_mActivity, list).apply {
                setItemClickListener(this@VideoPlayFragment)
                bindToRecyclerView(binding.recyclerView)
            }
            binding.recyclerView.adapter = this@VideoPlayFragment.adapter
        }
        // This jumps without animation to the index passed in the arguments.
        binding.recyclerView.scrollToPosition(position)
        commentPopWindow = VideoCommentPopWindow(_mActivity)
    }

    private fun startPlayback(position: Int) {
        // getViewByPosition returns null when that item's view is not laid out, and then nothing
        // starts and no request is made.
        adapter?.getViewByPosition(position, R.id.player)?.run {
            (this as MyVideoPlayer).run {
                isClickable = false
                dismissControlTime = 500
                backButton.visibility = View.VISIBLE
                backButton.setOnClickListener {
                    _mActivity.onBackPressed()
                }
                startPlayLogic()
                // The pair submit happens only when the "is_logined" preference is true; the
                // detail request below runs in either case.
                if (AppPrefs.getBoolean2("is_logined", false)) {
                    NetworkUtil.submitSecondPair(
                        adapter?.data?.get(position)?.newsId,
                        adapter?.data?.get(position)?.catid
                    )
                }
                requestDetail(list!![position].newsId, list!![position].catid)
            }
        }
    }

    private fun showCommentPopup(position: Int) {
        // Example: the first tap, with currentNewsId null, binds the item and loads its comments.
        // A second tap on the same item, with the same newsId, only shows the popup again. A tap
        // on an item with another newsId rebinds the popup and reloads.
        if (TextUtils.isEmpty(currentNewsId) || currentNewsId != list!![position].newsId) {
            currentNewsId = list!![position].newsId
            commentPopWindow!!.bindNews(
                currentNewsId, list!![position].plsum, arrayOf(
                    list!![position].newsId, list!![position].catid, list!![position].title,
                    list!![position].posterid, list!![position].type.toString(), "", "",
                    "", ""
                )
            )
            commentPopWindow!!.showAtLocation(binding.recyclerView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            commentPopWindow!!.loadComments(false)
        } else {
            commentPopWindow!!.showAtLocation(binding.recyclerView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * GSYVideoManager.onPause() runs both when the fragment is hidden and when it is paused, before
     * the base handling.
     */
    override fun onInvisible() {
        GSYVideoManager.onPause()
        super.onInvisible()
    }


    override fun onPause() {
        GSYVideoManager.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releasing here keeps players from outliving the RecyclerView they were drawn in.
        GSYVideoManager.releaseAllVideos()
        super.onDestroyView()
    }

    @Subscribe
    fun onVideoPlayCompleteEvent(event: EmptyHolderC) {
        list?.let {
            // Example: with 5 items, index 3 advances to 4, but at index 4 nothing happens, so the
            // feed stops at the last item and does not wrap.
            if (position <= it.size - 2) {
                position += 1
                layoutManager?.scrollToPositionWithOffset(position, 1)
                binding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
            // The cast assumes the arguments were built by newInstance, which stores the caller's
            // "SERIALIZABLE" entry under "list".
            list = it.getSerializable("list") as MutableList<NewsBean>
        }
    }

    private fun requestDetail(newsId: String, catId: String) {
        // Posts the item's id and catid with the common parameters. The request is tagged with
        // this fragment so OkHttpUtils can cancel it by tag.
        OkHttpUtils.post()
            .url("https://api.news.example/index.php?m=api&c=content&a=show_pub&isAndriod=1")
            .params(CommonParams.addCommonParams(null))
            .addParams("id", newsId)
            .addParams("catid", catId)
            .tag(this@VideoPlayFragment)
            .build().execute(object : JsonCallback<DetailStatusResponseModel>() {
                override fun onResponse(response: DetailStatusResponseModel, id: Int) {

                }

                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
    }

    companion object {

        @JvmStatic
        fun newInstance(position: Int, bundle: Bundle) =
            VideoPlayFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    // Copies the caller bundle's "SERIALIZABLE" value unchanged, so its type must
                    // match the MutableList cast in onCreate.
                    putSerializable("list", bundle.getSerializable("SERIALIZABLE"))
                }
            }
    }
}
