/*
 * Binds MenuBean entries into item_mine_menu cells, each showing the title and an icon that Glide
 * loads into a fixed 80×80 pixel box. A tap on an entry with opentype 1 shares through the
 * ShareSDK Wechat platform, using the entry's appid and url. Any other opentype opens the url
 * through Navigator with the entry's title and isIsshare flag.
 */
package com.jaltalor.jinantimes.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.MenuBean

class MineMoreMenuAdapter(data: List<MenuBean>?) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_mine_menu, data) {

    override fun convert(helper: BaseViewHolder, item: MenuBean) {
        helper.setText(R.id.title,item.title)
      // LayoutParams take raw pixels, so the icon stays 80×80 px on every screen density; only the
      // top margin scales, via the dp_15 dimension.
      val layoutParame = android.widget.LinearLayout.LayoutParams(80, 80)
        layoutParame.topMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_15)
        val icon = helper.getView<ImageView>(R.id.img)
        icon.layoutParams = layoutParame
        Glide.with(helper.getView<View>(R.id.img)).load(item.thumb).into(icon)
        // The listener is replaced on every bind, so a recycled holder acts on the item it
        // currently shows.
        helper.itemView.setOnClickListener {
            if (item.opentype==1){
                // opens the WeChat mini program given by appid and url
                val platform = ShareSDK.getPlatform(Wechat.NAME)
                val params = Platform.ShareParams().apply {
                    setWxUserName(item.appid)
                    setWxPath(item.url)
                    setShareType(12)
                }
                platform.share(params)
            }else{
                Navigator.openOutUrl(mContext, item.title, null, null, item.url, item.isIsshare, true, 0L)
            }
        }
    }
}
