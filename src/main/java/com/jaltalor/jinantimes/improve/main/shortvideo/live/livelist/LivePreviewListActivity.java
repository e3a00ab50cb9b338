/*
 * Hosts the live preview list fragment on a titled screen and refreshes that list when a matching
 * EventBus message arrives. initWidget creates the fragment and adds it to fl_content, and
 * onMessageEvent calls its onRefresh on the main thread, so the fragment must exist before such an
 * event comes in.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment.LivePreviewListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePreviewListActivity extends BaseTitleActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, LivePreviewListActivity.class);
        context.startActivity(intent);
    }

    LivePreviewListFragment livePreviewListFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_preview_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.live_preview);
        // Paired with the unregister in onDestroy, so the bus stops delivering to the activity,
        // and stops holding it, once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        livePreviewListFragment = LivePreviewListFragment.newInstance();
        addFragment(R.id.fl_content, livePreviewListFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only this exact text triggers a refresh; with the literal first, a null message simply
        // fails the check.
        if ("return_from_subscribe_page_2_refresh_preview_list".equals(event.getMessage())) {
            livePreviewListFragment.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
