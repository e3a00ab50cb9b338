/*
 * Opens a news item by launching activities chosen by its open type. A MainActivity intent is
 * built first, and for most types it is started together with a target activity in one
 * startActivities call, so the target sits on top of the main screen. A null description or url on
 * the bean is replaced in place with an empty string before any intent reads it. Any exception is
 * logged and swallowed, so callers get no sign of failure.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.jaltalor.jinantimes.activity.MainActivity;
import com.jaltalor.jinantimes.activity.OutUrlActivity;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.model.NewsBean;

import java.net.URLDecoder;

/**
 * 新闻打开跳转工具类
 */
public class NewsNavigator {
    
    /**
     * 打开新闻详情
     * @param context 上下文
     * @param newsBean 新闻对象
     */
    public static void openNews(Context context, NewsBean newsBean) {
        try {
            Intent nmainIntent = new Intent(context, MainActivity.class);

            if (newsBean.getDescription() == null) {
                newsBean.setDescription("");
            }
            if (newsBean.getUrl() == null) {
                newsBean.setUrl("");
            }
            // NEW_TASK lets the launch work from a context that is not an activity. The flags are
            // set only on the main intent.
            nmainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            String openTarget = Integer.toString(newsBean.getOpentype());
            LogUtils.d("openTarget: " + openTarget);
            // The int open type is compared as text. Value 1 opens the news id and category in the
            // common activity, 2 opens only the main screen, 3 opens the decoded url in the
            // external page activity, and 4 opens the raw url and title in the common activity.
            // Any other value only logs.
            switch (openTarget) {
                case "1": {

                    Intent intent = new Intent(context, SwipeBackCommonActivity.class);
                    intent.putExtra("TAG", 333);
                    intent.putExtra("newsid", newsBean.getNewsId());
                    intent.putExtra("catid", newsBean.getCatid());
                    Intent intents[] = {nmainIntent, intent};
                    context.startActivities(intents);
                    break;
                }
                case "2": {

                    context.startActivity(nmainIntent);
                    break;
                }
                case "3": {

                    Intent intent2 = new Intent(context, OutUrlActivity.class);
                    // URLDecoder.decode turns "%20" and "+" into spaces. A malformed escape such
                    // as a lone "%" throws, and the outer catch logs it.
                    intent2.putExtra("url", URLDecoder.decode(newsBean.getUrl()));
                    intent2.putExtra("title", newsBean.getTitle());
                    intent2.putExtra("thumb", "");
                    intent2.putExtra("desc", newsBean.getDescription());
                    Intent intents[] = {nmainIntent, intent2};
                    context.startActivities(intents);
                    break;
                }
                case "4": {

                    Intent intent3 = new Intent(context, SwipeBackCommonActivity.class);
                    intent3.putExtra("TAG", 6);
                    intent3.putExtra("TITLE", newsBean.getTitle());
                    intent3.putExtra("URL", newsBean.getUrl());
                    Intent intents[] = {nmainIntent, intent3};
                    context.startActivities(intents);
                    break;
                }
                default: {

                    LogUtils.d("无此种打开方式");
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.d("openTarget error");
            e.printStackTrace();
        }
    }
}
