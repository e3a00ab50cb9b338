/*
 * Shows child categories as cells with an icon and a name, sizing each icon and each cell from the
 * screen width. convert loads the icon and centers it at itemSize. It also sets the parent width
 * so that the items split the full screen width between them.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.ChildCatBean

class CatItemAdapter(private val context: Context, data: List<ChildCatBean>?) : BaseQuickAdapter<ChildCatBean, BaseViewHolder>(R.layout.item_top_cate, data) {

    /**
     * Screen width minus dp_96, divided by 5 in integer math, then scaled by 0.8. For example,
     * 1080 px and 288 px give 792/5 = 158, and 158*0.8 = 126.4, truncated to 126.
     */
    private var itemSize = ((context.resources.displayMetrics.widthPixels -
            context.resources.getDimensionPixelSize(R.dimen.dp_96)) / 5 * 0.8f).toInt()

    /**
     * Runs once per bound item. The parent width set below is the screen width divided by
     * data.size, so 4 categories on 1080 px get 270 px each.
     */
    override fun convert(helper: BaseViewHolder, item: ChildCatBean) {
        helper.setText(R.id.title, item.cname)
        ImageLoader.loadSized(helper.getView(R.id.img), item.catimg, R.mipmap.index_placeholder_zheng)

        val img = helper.getView<View>(R.id.img)
        val lp = RelativeLayout.LayoutParams(itemSize, itemSize)
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        img.layoutParams = lp

        //设置父布局大小
        helper.getView<View>(R.id.parent).layoutParams = RelativeLayout.LayoutParams(context.resources.displayMetrics.widthPixels / data.size, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
