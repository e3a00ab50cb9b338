/*
 * Binds MineMoreMenuResp sub-entries into item_more_menu cells with a title, an 80×80 pixel Glide
 * icon and a tap action. Entries with opentype 1 launch a WeChat mini program through the WeChat
 * open SDK, using appid as the program's user name and url as the page path. Any other entry opens
 * url through Navigator.
 */
package com.jaltalor.jinantimes.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.MineMoreMenuResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MoreMenuAdapter(data: List<MineMoreMenuResp.Data.SubData>?) :
    BaseQuickAdapter<MineMoreMenuResp.Data.SubData, BaseViewHolder>(R.layout.item_more_menu, data) {

    override fun convert(helper: BaseViewHolder, item: MineMoreMenuResp.Data.SubData) {
        helper.setText(R.id.title, item.title)
        // Raw pixels again, so the icon size does not follow screen density, while the top margin
        // uses the dp_15 dimension.
        val layoutParame = LinearLayout.LayoutParams(80, 80)
        layoutParame.topMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_15)
        val icon = helper.getView<ImageView>(R.id.img)
        icon.layoutParams = layoutParame
        Glide.with(helper.getView<View>(R.id.img)).load(item.thumb).into(icon)
        // The listener is replaced on every bind so a recycled holder launches the item it now
        // displays.
        helper.itemView.setOnClickListener {
            if (item.opentype == 1) {
                val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req()

                // username为小程序原始id
                req.userName = item.appid

                // 以下为可选参数
                // path为拉起的小程序的页面，传空则为进入小程序首页
                req.path = item.url

                // miniprogramType为小程序类型，0：正式，1：测试，2：体验
                req.miniprogramType = 0
                // sendReq hands the request to the WeChat app, which opens the release version of
                // the mini program, as set by miniprogramType 0.
                api.sendReq(req)
            } else {
                Navigator.openOutUrl(mContext, item.title, null, null, item.url,item.isIsshare, true, 0L)
            }
        }
    }
}
