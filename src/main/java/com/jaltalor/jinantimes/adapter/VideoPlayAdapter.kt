package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.fragment.video.view.MyVideoPlayer
import com.jaltalor.jinantimes.model.NewsBean

/**
 * Pages of the vertical video pager: each holds a player set up with the video and its cover,
 * the title, and a comment button that reports the page to the listener.
 */
class VideoPlayAdapter(private val context: Context, data: List<NewsBean>?) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_video_play, data) {

    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        val player = helper.getView<MyVideoPlayer>(R.id.player)
        player.setUp(item.videourl, true, item.title)
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.loadCached(cover, item.thumb)
        player.thumbImageView = cover
        helper.setText(R.id.title, item.title)
        helper.setText(R.id.comment_count, item.plsum)
        // The page's position is read at the tap, so a moved page reports where it is now.
        helper.getView<View>(R.id.comment).setOnClickListener { itemClickListener?.onItemClick(helper.adapterPosition) }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
