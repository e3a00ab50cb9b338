/*
 * Hosts a ChannelFragment in fl_content and fades the v_background view as the fragment reports
 * scrolling. Back presses are handed to the fragment's dismissAnim instead of closing the activity
 * directly.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.view.View;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.information.fragment.ChannelFragment;

/**
 * 频道管理页：承载ChannelFragment，背景随面板滑动变暗/变亮
 */
public class AddChannelActivity extends BaseActivity {

    @BindView(R.id.v_background)
    View v_background;

    /**
     * Created in initWidget; onBackPressed relies on it being set.
     */
    private ChannelFragment mFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_channel;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFragment = new ChannelFragment();
        mFragment.setOnScrollCallbackListener(new ChannelFragment.onScrollCallbackListener() {
            @Override
            public void onScrollCallbackListener(double a) {
                // The reported value is clamped to 0..1 before it becomes the alpha; for example,
                // 1.3 gives 1 and -0.2 gives 0.
                v_background.setAlpha((float) Math.max(0, Math.min(1, a)));
            }
        });
        addFragment(R.id.fl_content, mFragment);
    }

    /**
     * super.onBackPressed is not called, so the activity stays open unless the fragment finishes
     * it.
     */
    @Override
    public void onBackPressed() {
        // 由面板滑出动画结束后关闭页面，并带回频道结果
        mFragment.dismissAnim();
    }
}
