/*
 * Lays out a grid of news pictures whose cell size depends on how many pictures there are, and
 * opens ImageShowActivity with the full URL list when one is tapped. The constructor computes
 * itemSize once and copies every URL into imageUrls. convert then loads each image into a square
 * of that size with a top margin. onImageClick posts a ToggleEvent before starting the viewer.
 */
package com.jaltalor.jinantimes.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.ImageShowActivity
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ToggleEvent
import com.jaltalor.jinantimes.model.ThumbZu

class BreakNewsPicAdapter(
        private val context: Context,
        data: List<ThumbZu>?,
        val title:String
) : BaseQuickAdapter<ThumbZu, BaseViewHolder>(R.layout.item_break_news_img, data) {

    private val imageUrls = ArrayList<String>()
    /**
     * Screen width minus the dp_28 dimension, the width one row of cells must fit into.
     */
    private val contentWidth = context.resources.displayMetrics.widthPixels - dimenOffset(R.dimen.dp_28)
    private var itemSize = 0
    init {
        // With null data, itemSize stays 0 and imageUrls stays empty.
        if (data != null) {
            // One picture fills the width; two or four go two per row; any other count goes three
            // per row, after one dp_8 gap is subtracted. For example, with contentWidth 1000 px
            // and a 24 px gap, four pictures get (1000-24)/2 = 488 and three get (1000-24)/3 =
            // 325.
            itemSize = when (data.size) {
                1 -> {
                    contentWidth
                }
                2, 4 -> {
                    (contentWidth - dimenOffset(R.dimen.dp_8)) / 2
                }
                else -> {
                    (contentWidth - dimenOffset(R.dimen.dp_8)) / 3
                }
            }
            for (item in data) {
                imageUrls.add(item.url)
            }
        }
    }

    private fun dimenOffset(radius: Int): Int {
        return context.resources.getDimensionPixelOffset(radius)
    }

    override fun convert(helper: BaseViewHolder, item: ThumbZu) {
        val iv = helper.getView<ImageView>(R.id.img)
        iv.setOnClickListener {
            onImageClick(iv,helper)
        }

        ImageLoader.loadSized(iv, item.url, R.mipmap.index_placeholder_zheng)
        val layoutParams = FrameLayout.LayoutParams(itemSize, itemSize)
        layoutParams.setMargins(0, dimenOffset(R.dimen.dp_4), 0, 0)
        iv.layoutParams = layoutParams
    }

    private fun onImageClick(iv:ImageView,helper: BaseViewHolder) {
        // The cast needs the ImageView's context to be an Activity.
        EventBusManager.getEventBus(iv.context as Activity).post(ToggleEvent(true))
        val startContext = iv.context
        val intent = Intent(iv.context, ImageShowActivity::class.java)
        val bundle = Bundle()
        bundle.putStringArrayList("imgs", imageUrls)
        // layoutPosition picks the tapped picture's URL from imageUrls, which holds the URLs in
        // data order as copied at construction.
        bundle.putString("cimg", imageUrls[helper.layoutPosition ])
        bundle.putString("title", title)
        intent.putExtras(bundle)
        startContext.startActivity(intent)
    }
}
