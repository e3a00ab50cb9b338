/*
 * Shows the message notification screen by placing a MessageNotificationFragment into the layout's
 * container once the widgets are set up. It reports page resume and pause statistics under a fixed
 * page name.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.os.Bundle;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.my.fragment.MessageNotificationFragment;

public class MessageNotificationActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_notification;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setTitle(R.string.message_notification);
        // The fragment is created with this activity and a null second argument.
        addFragment(R.id.fl_message, MessageNotificationFragment.newInstance(this,null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause calls use the same page label, so the statistics can pair the start
        // and end of each visit.
        onPageResumeStatistics("消息通知");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("消息通知");
    }


}
