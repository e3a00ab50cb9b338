/*
 * Lays out NewsBean items as same-sized cards whose size comes from the screen width, and makes
 * each card open the shared detail screen. A tap passes the whole data list and the clicked
 * position to SwipeBackCommonActivity, then posts ToggleEvent(true) on the event bus for the
 * context, which is cast to Activity, so the context given here must be one.
 */
package com.jaltalor.jinantimes.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ToggleEvent
import com.jaltalor.jinantimes.model.NewsBean
import java.io.Serializable

class SpotlightAdapter(private val context:Context,data: List<NewsBean>) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_spotlight, data) {

    /**
     * The screen width minus dp_28, divided by 1.5: with 1080px and dp_28 = 84px this gives 996 /
     * 1.5 = 664px.
     */
    private val itemWidth=((context.resources.displayMetrics.widthPixels - getDimenOffset(R.dimen.dp_28)) / 1.5f).toInt()
    /**
     * Height keeps a fixed ratio to the width, so a 664px-wide card becomes 1040px tall after
     * truncation.
     */
    private val itemHeight=(itemWidth*1.5663717f).toInt()

    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        helper.apply {
            setText(R.id.title, item.title)
            ImageLoader.loadSized(getView(R.id.img) as ImageView, item.thumb, R.mipmap.index_placeholder_normal)
            getView<View>(R.id.parent).apply {
                setOnClickListener {
                    context.startActivity(Intent(context, SwipeBackCommonActivity::class.java).apply {
                        putExtra("TAG", 14)
                        putExtras(Bundle().apply {
                            putSerializable("SERIALIZABLE", this@SpotlightAdapter.data as Serializable)
                        })
                        putExtra("play_position", helper.layoutPosition)
                    })
                    EventBusManager.getEventBus(context as Activity).post(ToggleEvent(true))
                }
                // A dp_2 margin on each side leaves dp_4 between neighbouring cards.
                layoutParams=LinearLayout.LayoutParams(itemWidth,itemHeight).apply {
                    setMargins(getDimenOffset(R.dimen.dp_2),0,getDimenOffset(R.dimen.dp_2),0)
                }
            }
        }
    }

    private fun getDimenOffset(res:Int):Int{
        return context.resources.getDimensionPixelOffset(res)
    }
}
