/*
 * Routes a tapped news item to its screen. handleItemClick filters rapid repeat taps and posts a
 * ToggleEvent on the event bus. It then either opens a WeChat mini program or starts the intent
 * from buildIntent, and finally records the news id as Seen in the LitePal database. buildIntent
 * maps the item's numeric type to a target activity and the extras that activity reads.
 */
package com.jaltalor.jinantimes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.activity.OutUrlActivity;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.event.ToggleEvent;
import com.jaltalor.jinantimes.model.NewsFoundationBean;
import com.jaltalor.jinantimes.model.Seen;

import org.litepal.crud.DataSupport;

import java.util.List;

public class NewsJumper {
    /**
     * Shared by all callers across screens, so a tap anywhere within 800 ms of the last accepted
     * tap is ignored.
     */
    private static long lastClickTime = 0;

    public static Intent buildIntent(Context context, NewsFoundationBean newsbean) {
        //处理其他类型
        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
        // Types with no case here, such as 7 or 16, keep the plain SwipeBackCommonActivity intent
        // with no extras.
        switch (newsbean.getType()) {
            case 6:
                intent.putExtra("TAG", 301);
                intent.putExtra("SERIALIZABLE", newsbean);
                break;
            case 1:
            case 8:
            case 9:
            case 10:
                intent.putExtra("TAG", 3);
                intent.putExtra("SERIALIZABLE", newsbean);
                break;
            case 2:
                intent.putExtra("TAG", 7);
                intent.putExtra("SERIALIZABLE", newsbean);
                break;
            case 3:
                intent.putExtra("TAG", 6);
                intent.putExtra("TITLE", newsbean.getTitle());
                // For type 3 the URL extra carries getZtcatid(), while for type 5 it carries
                // getCatid().
                intent.putExtra("URL", newsbean.getZtcatid());
                intent.putExtra("NEWS_ID", newsbean.getNewsId());
                intent.putExtra("CAT_ID", newsbean.getCatid());
                break;
            case 4:
                intent = new Intent(context, OutUrlActivity.class);
                intent.putExtra("url", newsbean.getUrl());
                intent.putExtra("title", newsbean.getTitle());
                intent.putExtra("thumb", newsbean.getThumb());
                intent.putExtra("desc", newsbean.getDescription());
                // Sharing is allowed when is_share is missing or exactly "1".
                intent.putExtra("arg_can_share", newsbean.getIs_share() == null || newsbean.getIs_share().equals("1"));
                break;
            case 5:
                intent.putExtra("TAG", 9);
                intent.putExtra("URL", newsbean.getCatid());
                intent.putExtra("TITLE", newsbean.getCatname());
                break;

        }
        return intent;
    }


    public static void handleItemClick(Context context, NewsFoundationBean newsbean, BaseQuickAdapter adapter) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return;
        }

        lastClickTime = time;
        // The cast means context must be an Activity. The event is posted for every accepted tap,
        // even when newsbean is null or of type 7, which otherwise do nothing.
        EventBusManager.getEventBus(((Activity) context)).post(new ToggleEvent(true));

        if (newsbean != null && newsbean.getType() != 7) {
            if (newsbean.getType() == 16) {//小程序跳转
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setWxUserName(newsbean.getWxappid());  //小程序原始id

                sp.setWxPath(newsbean.getMini_url());//小程序页面路径
                // Share type 12, with the mini program's user name and page path, has the Wechat
                // platform open that mini program instead of sharing content.
                sp.setShareType(12);
                wx.share(sp);
            }else {
                Intent intent = buildIntent(context, newsbean);
                context.startActivity(intent);
            }

            // Marks an item as seen only once per news id, mini program items included, and then
            // refreshes the whole adapter so rows can redraw.
            if (DataUtils.isNotBlank(newsbean.getNewsId())) {
                List<Seen> list = DataSupport.where("newsId = ?", newsbean.getNewsId()).find(Seen.class);
                if (DataUtils.isListEmpty(list)) {
                    Seen seen = new Seen();
                    seen.setNewsId(newsbean.getNewsId());
                    seen.save();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }
}
