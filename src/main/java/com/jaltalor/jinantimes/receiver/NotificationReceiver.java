/*
 * Turns a push broadcast into an opened news item, taking the NewsBean from the "PUSH" extra.
 * While the app process runs, the bean goes straight to NewsNavigator. Otherwise the app's launch
 * activity is started with the bean under "PUSH_ARG_DATA", so the startup path can open it.
 * Intents without the extra do nothing.
 */
package com.jaltalor.jinantimes.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.utils.NewsNavigator;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getSerializableExtra("PUSH") != null) {
            NewsBean newsBean = (NewsBean) intent.getSerializableExtra("PUSH");
            // 判断进程是否活着
            if (AppUtils.isAppRunning("com.jaltalor.jinantimes")) {
                LogUtils.d("the app process is processing ");
                // When the AppUtils.isAppRunning check passes, the news opens directly from the
                // receiver's context.
                NewsNavigator.openNews(context, newsBean);
            } else {
                LogUtils.d("the app process is dead");
                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.jaltalor.jinantimes");
                // NEW_TASK is required because a receiver's Context is not an Activity, and an
                // activity started from it needs its own task.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent1.putExtra("PUSH_ARG_DATA", newsBean);
                context.startActivity(intent1);
            }
        }
    }
}
