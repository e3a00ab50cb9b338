/*
 * Hosts two child list fragments, live at index 0 and playback at index 1, in a view pager that
 * the two header tabs switch between. It takes the channel from its arguments, forwards skin
 * changes to both children, and refreshes the live list when a matching main-thread event arrives.
 * The tab clicks, the event handler and the adapter all rely on that fixed page order.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment.LiveListFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment.LivePlayBackListFragment;
import com.jaltalor.jinantimes.improve.widget.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveVideoFragment extends BaseFragment {
    protected Channel mTab;
    @BindView(R.id.vp) CustomViewPager mViewPager;
    @BindView(R.id.tv_live_return) TextView tv_live_return;
    @BindView(R.id.tv_liveing) TextView tv_liveing;
    protected BaseApplication.ReadState mReadState;
    private Handler handler;
    private int number = 0;

    private ArrayList<BaseFragment> mFragments;
    protected int pageNum = 1;

    /**
     * The context argument is not used. The channel travels under the "channel_tab" key, which
     * initBundle reads back, so the two keys must stay equal.
     */
    public static LiveVideoFragment newInstance(Context context, Channel channel) {
        LiveVideoFragment fragment = new LiveVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel_tab", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = bundle.getParcelable("channel_tab");
    }

    /**
     * Page order in mFragments sets the pager index: 0 is the live list and 1 is playback. The
     * live tab is selected first to match the pager's default page 0.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mFragments=new ArrayList<>();
        mFragments.add(LiveListFragment.newInstance());
        mFragments.add(LivePlayBackListFragment.newInstance());
        tv_liveing.setSelected(true);
        mViewPager.setScanScroll(false);
        initViewPager();
    }

    @Override
    public void checkoutSkin() {
        super.checkoutSkin();
        for(BaseFragment fragment:mFragments){
            fragment.checkoutSkin();
        }
    }

    private void initViewPager() {
        // With only two pages, a limit of 2 keeps both child fragments alive, so switching tabs
        // does not recreate either list.
        mViewPager.setOffscreenPageLimit(2);//缓存页面个数
        mViewPager.setAdapter(new LivePagerAdapter(getChildFragmentManager(), mFragments));
    }

    /**
     * Each branch clears the other tab's selected state before setting its own, so exactly one tab
     * shows as selected. The page indexes 0 and 1 must follow the order of mFragments.
     */
    @OnClick({R.id.tv_live_return, R.id.tv_liveing}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live_return:
                tv_liveing.setSelected(false);
                tv_live_return.setSelected(true);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_liveing:
                tv_live_return.setSelected(false);
                tv_liveing.setSelected(true);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    // 在需要接收广播的类中声明
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only this exact message string triggers a refresh; other messages are ignored. The cast
        // holds only while index 0 is the LiveListFragment added in initWidget.
        if ("return_from_live_detail_2_refresh_live_list".equals(messageEvent.getMessage())) {
            LiveListFragment mLiveListFragment= (LiveListFragment) mFragments.get(0);
            mLiveListFragment.onRefresh();
        }
    }

}
