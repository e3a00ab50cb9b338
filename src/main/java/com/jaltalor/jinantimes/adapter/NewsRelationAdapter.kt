/*
 * Binds each NewsBean into the shared news-item row for a related-news list. convert sets the
 * title's text and size, then chooses between a label-only description row and a
 * category/time/comment row, then loads the thumbnail. Each bind helper owns one TextView's text
 * and visibility. Rows are recycled, so every branch sets visibility on each view it touches. A
 * category click posts a ToggleEvent on the host activity's event bus and then starts
 * SwipeBackCommonActivity, so the constructor context must be an Activity.
 */
package com.jaltalor.jinantimes.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ToggleEvent
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.views.JaltalorTextView

class NewsRelationAdapter(private val context: Context, data: List<NewsBean>?) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.layout_news_item, data) {

    /**
     * Runs for each bound row. A recycled holder still carries the previous item's state, which is
     * why visibility and click handling are reset on every path below.
     */
    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        //check item context image
        helper.setGone(R.id.news_item_horn_head, false)
        //check item context title
        val textView = helper.getView<JaltalorTextView>(R.id.news_item_title)
        // The title is concatenated into HTML markup unescaped, so any tags inside item.title are
        // parsed by Html.fromHtml as well.
        textView.text = Html.fromHtml("<span style=\"text-align:justify; text-justify:inter-ideograph;\">" + item.title + "</span>")
        val textSizePx = textView.context.resources
        // Maps the "text_size" preference to a dimen: "s" gives sp_15, "n" gives sp_17, "b" gives
        // sp_21 and "l" gives sp_25. A missing key defaults to "n", and any other value also falls
        // back to sp_17. The size is applied as raw pixels from getDimensionPixelSize, so no
        // further sp scaling is added.
        when (AppPrefs.getString("text_size", "n")) {
            "s" -> textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.getDimensionPixelSize(R.dimen.sp_15).toFloat())
            "n" -> textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.getDimensionPixelSize(R.dimen.sp_17).toFloat())
            "b" -> textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.getDimensionPixelSize(R.dimen.sp_21).toFloat())
            "l" -> textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.getDimensionPixelSize(R.dimen.sp_25).toFloat())
            else -> textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.getDimensionPixelSize(R.dimen.sp_17).toFloat())
        }
        //check item context des
        val descView: View = helper.getView(R.id.news_item_des_layout)
        val labelView: TextView = helper.getView(R.id.news_item_label)
        val catView: TextView = helper.getView(R.id.news_item_cat)
        val timeView: TextView = helper.getView(R.id.news_item_time)
        val commentView: TextView = helper.getView(R.id.news_item_num)
        // The row is hidden only when label, catname and inputtime are all empty. A non-empty
        // plsum on its own does not make it visible.
        if (TextUtils.isEmpty(item.label) && TextUtils.isEmpty(item.catname) && TextUtils.isEmpty(item.inputtime)) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            // A non-empty label takes over the row and hides category, time and comment. For
            // example, label "x" with catname "y" shows only "x".
            if (!TextUtils.isEmpty(item.label)) {
                bindLabel(item, labelView)
                catView.visibility = View.GONE
                commentView.visibility = View.GONE
                timeView.visibility = View.GONE
            } else {
                // With no label, each of the three helpers sets its own view's visibility from its
                // own field.
                labelView.visibility = View.GONE
                bindCategory(item, catView)
                bindTime(item, timeView)
                bindComment(item, commentView)
            }
        }
        //check item context cover
        ImageLoader.loadSized(helper.getView(R.id.news_item_img), item.thumb, R.mipmap.index_placeholder_normal)
    }

    /**
     * Shows inputtime exactly as received, with no formatting, and hides the view when it is
     * empty.
     */
    private fun bindTime(newsItemViewModel: NewsBean, view: TextView) {
        if (TextUtils.isEmpty(newsItemViewModel.inputtime)) {
            view.visibility = View.GONE
            return
        }
        view.text = newsItemViewModel.inputtime
        view.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun bindComment(newsItemViewModel: NewsBean, view: TextView) {
        if (!TextUtils.isEmpty(newsItemViewModel.plsum)) {
            view.text = "评论" + newsItemViewModel.plsum
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        view.visibility = View.GONE
    }

    /**
     * Shows catname and sets the view's click behaviour, which depends on the item's type.
     */
    private fun bindCategory(newsItemViewModel: NewsBean, view: TextView) {
        if (TextUtils.isEmpty(newsItemViewModel.catname)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = newsItemViewModel.catname
            // Types 8 and 10 get no click. The listener is cleared and isClickable turned off
            // because a recycled view may still hold the listener from an earlier row.
            if (newsItemViewModel.type != 8 && newsItemViewModel.type != 10) {
                view.setOnClickListener {
                    // Casting hostContext to Activity throws ClassCastException if the adapter was
                    // built with a non-Activity context. The event is posted before the activity
                    // starts.
                    EventBusManager.getEventBus(hostContext as Activity).post(ToggleEvent(true))
                    // Passes catid under "URL" and catname under "TITLE", together with TAG 9.
                    hostContext.startActivity(Intent(hostContext, SwipeBackCommonActivity::class.java)
                            .putExtra("TAG", 9)
                            .putExtra("URL", newsItemViewModel.catid)
                            .putExtra("TITLE", newsItemViewModel.catname))
                }
            } else {
                view.setOnClickListener(null)
                view.isClickable = false
            }
        }
    }


    /**
     * Styles the label with a rounded background of dp_3 corner radius. The style depends on the
     * label text.
     */
    private fun bindLabel(newsItemViewModel: NewsBean, view: TextView) {
        if (TextUtils.isEmpty(newsItemViewModel.label)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = newsItemViewModel.label
            // The one label value compared here gets the topic background colour, padding of dp_4
            // horizontally and dp_2 vertically, and black text. Every other label gets a
            // colorPrimary background and the small-text colour.
            if (newsItemViewModel.label == "专题") {
                // A new GradientDrawable is built on each bind, so no drawable state is shared
                // between rows.
                val drawable = GradientDrawable()
                drawable.setColor(ColorUtils.getColor(R.color.news_item_label_bg_topic_color))
                drawable.cornerRadius = resolveDimenPixel(R.dimen.dp_3).toFloat()
                view.background = drawable
                view.setPadding(resolveDimenPixel(R.dimen.dp_4), resolveDimenPixel(R.dimen.dp_2), resolveDimenPixel(R.dimen.dp_4), resolveDimenPixel(R.dimen.dp_2))
                view.setTextColor(ColorUtils.getColor(R.color.colorBlack0))

            } else {
                val drawable = GradientDrawable()
                drawable.setColor(ColorUtils.getColor(R.color.colorPrimary))
                drawable.cornerRadius = resolveDimenPixel(R.dimen.dp_3).toFloat()
                view.background = drawable
                view.setTextColor(ColorUtils.getColor(R.color.news_item_small_text_color))
            }
        }
    }

    /**
     * getDimensionPixelOffset truncates the converted value, whereas getDimensionPixelSize, used
     * for the title, rounds it to at least one pixel.
     */
    private fun resolveDimenPixel(id: Int): Int {
        return context.resources.getDimensionPixelOffset(id)
    }

    val hostContext: Context
        get() {
            return context
        }
}
