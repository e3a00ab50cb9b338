/*
 * Binds headline items to rows that show a title and its category name, and sets the title size
 * from the user's stored text-size preference on every bind. Tapping the row hands the item to
 * NewsJumper. Tapping the category name opens SwipeBackCommonActivity for that category and posts
 * ToggleEvent(true), which needs the context to be an Activity.
 */
package com.jaltalor.jinantimes.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ToggleEvent
import com.jaltalor.jinantimes.model.TopNewsBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.NewsJumper

class TopNewsAdapter(val context: Context, data: List<TopNewsBean>?) : BaseQuickAdapter<TopNewsBean, BaseViewHolder>(R.layout.item_top_news, data) {
    override fun convert(helper: BaseViewHolder, item: TopNewsBean) {
        helper.apply {
            setText(R.id.title,item.title)
            setText(R.id.copy_from,item.catname)
            val title = getView<TextView>(R.id.title)
            // The preference defaults to "n", and sizes grow from "s" to "l". Any value not listed
            // gets the same size as "n".
            when (AppPrefs.getString2("text_size", "n")) {
                "s" -> title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenSize(R.dimen.sp_15))
                "n"-> title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenSize(R.dimen.sp_17))
                "b"-> title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenSize(R.dimen.sp_21))
                "l"-> title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenSize(R.dimen.sp_25))
                else -> title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenSize(R.dimen.sp_17))
            }
            getView<View>(R.id.parent).apply {
                setOnClickListener {
                    // Null goes where SpecialAdapter passes its NewsItemAdapter, so no adapter is
                    // handed over from this list.
                    NewsJumper.handleItemClick(this@TopNewsAdapter.context, item, null)
                }
            }
            getView<View>(R.id.copy_from).apply {
                setOnClickListener {
                    this@TopNewsAdapter.context.startActivity(Intent(this@TopNewsAdapter.context, SwipeBackCommonActivity::class.java).apply {
                        putExtra("TAG", 9)
                        // The category id travels under the "URL" key, with the category name used
                        // as the screen title.
                        putExtra("URL", item.catid)
                        putExtra("TITLE", item.catname)
                    })
                    EventBusManager.getEventBus(this@TopNewsAdapter.context as Activity).post(ToggleEvent(true))
                }
            }

        }
    }

    /**
     * Returns whole pixels as a float so the value can be used with COMPLEX_UNIT_PX, which applies
     * no further scaling.
     */
    private fun getDimenSize(dimen:Int):Float{
        return context.resources.getDimensionPixelSize(dimen).toFloat()
    }
}
