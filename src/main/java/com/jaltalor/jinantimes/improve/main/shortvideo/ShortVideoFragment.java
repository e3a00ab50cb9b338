/*
 * Builds the video home screen: a ViewPager of channel pages under a sliding tab strip. A channel
 * whose code is "zb" becomes a LiveVideoFragment page, and any other channel becomes a
 * ShortVideoListFragment page. Channels come from a stored SharedPreferences list, or from
 * resource arrays through getChannel when that list is empty. initWidget fills the tab list, wires
 * the pager, registers with EventBus and shows a one-time guide; updateData reloads the channels
 * later and forces every page to rebuild. tagMap keeps each created page's fragment tag, so skin
 * changes, text-size changes and scroll-to-top can reach the child fragments through the adapter.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventVideoChannel;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.NewsSearchActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.fragment.ShortVideoListFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.LiveVideoFragment;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.guider.HighLightGuideView;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.improve.widget.xtablayout.XTabLayout;
import com.jaltalor.jinantimes.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class ShortVideoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;

    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    private int pageNum = 0;

    private static final int NUM = Integer.MAX_VALUE;

    private FragmentPagerAdapter mAdapter;
    /**
     * Holds the object last passed to setPrimaryItem; it is null only until the first page becomes
     * primary, and that first call triggers one commitUpdate.
     */
    private Fragment mCurFragment;
    /**
     * The adapter reads this same list instance, so updateData clears and refills it in place
     * rather than replacing it.
     */
    private List<Channel> tabs;
    boolean userVisibleHint = false;

    /**
     * Maps a page position, reduced modulo the tab count, to the tag from makeFragmentName;
     * mAdapter.getFragment uses that tag to find the live child fragment.
     */
    private Map<Integer, String> tagMap;


    @Override
    @OnClick(2131296590)
    public void onClick(View view) {
        // Only the search icon is handled here; it opens NewsSearchActivity, and any other id does
        // nothing.
        switch (view.getId()){
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), NewsSearchActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    public static ShortVideoFragment newInstance(Context context) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        // The arguments bundle is left empty.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-view statistics are paired with onPause under the same page name.
        onPageResumeStatistics("视频首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPagePauseStatistics("视频首页");
    }
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        tagMap = new HashMap<>();
        tabs = new ArrayList<>();
        //加载频道数据
        List<Channel> channels = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(),
                MainActivity.class.getName() + "video_channel_2", Channel.class);
        tabs = new ArrayList<>();
        // A missing or empty stored list falls back to the defaults built from resources.
        if(null == channels || channels.size() <= 0){
            channels = getChannel();
        }
        if(channels == null){
            channels = new ArrayList<>();
        }
        tabs.addAll(channels);

        // This must run after tabs is filled, because getCount reads tabs and the tab strip takes
        // its titles from the adapter.
        initViewPage();
        //注册eventbus
        EventBus.getDefault().register(this);

        if (NetworkUtils.isConnected()) {//有网络
            yesNetwork();
        } else {
            noNetwork();
        }

        // The flag is stored as true before the guide is shown, so the guide appears only on the
        // first visit even if it is dismissed early.
        boolean isShow = BaseApplication.get("guider_jaltalor_home_video", false);
        if (!isShow) {
            BaseApplication.set("guider_jaltalor_home_video", true);
            HighLightGuideView.builder(mContext)
                    .setShowArrow(false)
                    .addHighLightGuidView(view.findViewById(R.id.ll_tab), R.mipmap.home_guider_video)
                    .setHighLightStyle(0)
                    .show();
        }
    }

    //网络相关
    @Override
    public void noNetwork() {
        super.noNetwork();
        // The view may not be bound yet when this network callback arrives, hence the null check.
        if (null != ll_no_network)
            ll_no_network.setVisibility(View.VISIBLE);
    }

    @Override
    public void yesNetwork() {
        super.yesNetwork();
        if (null != ll_no_network) ll_no_network.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventVideoChannel event) {
        // Only events with message "video_channel_type" switch pages. The loop searches linearly
        // by channel id: with tab ids [5, 8, 12] and event id 8 it stops at pos 1. With no match,
        // pos ends at tabs.size() and the pager stays where it is.
        if ("video_channel_type".equals(event.getMessage())) {
            int pos = 0;
            while (pos < tabs.size() && tabs.get(pos).getId() != event.getChannel().getId()) {
                pos++;
            }
            if (pos < tabs.size()) {
                mViewPager.setCurrentItem(pos);
            }
        }
    }

    @Override
    public void checkoutSkin() {
        super.checkoutSkin();
        // Re-applies the skin to each page whose tag was recorded; a tag whose fragment the
        // adapter no longer finds returns null and is skipped.
        if (tagMap != null) {
            Set set = tagMap.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry mapentry = (Map.Entry) iterator.next();
                BaseFragment fragment = (BaseFragment) mAdapter.getFragment((String) mapentry.getValue());
                if (null != fragment)
                    fragment.checkoutSkin();
            }
        }
    }

    @Override
    public void updateData()  {
        // tabs is null only before initWidget has run, so there is nothing to refresh yet.
        if(tabs == null)
            return;
        List<Channel> channels = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(),
                MainActivity.class.getName() + "video_channel_2", Channel.class);
        // tagMap is cleared along with tabs so that no tag from the old channel set can point at a
        // page being rebuilt.
        tabs.clear();
        tagMap.clear();
        if(null == channels || channels.size() <= 0){
            channels = getChannel();
        }
        if(channels == null){
            channels = new ArrayList<>();
        }
        tabs.addAll(channels);

        // getItemPosition returns POSITION_NONE, so notifyDataSetChanged drops and recreates every
        // page; commitUpdate and the tab-strip refresh then show the new channel set.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
            mAdapter.commitUpdate();
            layout_tab.notifyDataSetChanged();
        }
    }

    public void initViewPage() {
            mViewPager.setAdapter(mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Reduces the position modulo the tab count, with 0 or an empty list mapping
                    // to 0. Since getCount equals tabs.size(), in-range positions stay unchanged:
                    // with 3 tabs, position 2 gives 2 % 3 = 2.
                    if(tabs.size() == 0 || position == 0){
                        position = 0;
                    }else{
                        position = position % tabs.size();
                    }
                    BaseFragment fragment = null;
                    // The channel code alone chooses between a live page and a short-video list
                    // page.
                    if("zb".equals(tabs.get(position).getCode())){
                        //直播
                        fragment = LiveVideoFragment.newInstance(getContext(), tabs.get(position));

                    }else{
                        //视频
                        fragment = ShortVideoListFragment.newInstance(getContext(), tabs.get(position));

                    }
                    return fragment;
                }

                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    if(tabs.size() == 0 || position == 0){
                        position = 0;
                    }else {
                        position = position % tabs.size();
                    }
                    return  tabs.get(position).getChannelName();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    if(tabs.size() == 0 || position == 0){
                        position = 0;
                    }else {
                        position = position % tabs.size();
                    }
                    // Records the tag under the reduced position before super creates or
                    // reattaches the fragment, so later lookups by position find it.
                    tagMap.put(position,makeFragmentName(container.getId(), getItemId(position)));
                    return super.instantiateItem(container, position);
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    if(tabs.size() == 0 || position == 0){
                        position = 0;
                    }else {
                        position = position % tabs.size();
                    }
                    super.setPrimaryItem(container, position, object);
                    //保存当前fragment
                    if (mCurFragment == null) {
                        // 首个fragment生成后更新
                        commitUpdate();
                    }
                    mCurFragment = (Fragment) object;
                }

                //数据变化时刷新页面
                @Override
                public int getItemPosition(Object object) {
                    // Returning POSITION_NONE for every object makes each data change rebuild all
                    // pages, which updateData relies on.
                    return POSITION_NONE;
                }
            });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // Once scrolling settles, commitUpdate runs again to apply any update that earlier
                // calls did not show in time.
                if (state == ViewPager.SCROLL_STATE_IDLE) {// 显示完成
                    // 先前的可能刷新不及时，这里在刷新一遍
                    mAdapter.commitUpdate();
                }
            }



            @Override
            public void onPageSelected(int arg0) {
                super.onPageSelected(arg0);
            }
        });


        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        // The adapter must already be set here, because the tab strip reads page titles and count
        // from the pager; the first tab is then marked as selected.
        layout_tab.setViewPager(mViewPager);
        layout_tab.setmCurrentTab(0);
        layout_tab.onPageSelected(0);
        layout_tab.setSmoothScrollingEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化状态栏
        initStatusBar();

        // The status bar is styled before the view is inflated. The window belongs to the host
        // activity, so onMyShow applies the same styling again each time this screen is shown.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onMyShow() {
        super.onMyShow();
        initStatusBar();
    }

    protected void initStatusBar(){
        Window window = getActivity().getWindow();
        // setStatusBarColor exists only from API 21. The colour goes through SkinCompatResources
        // so it follows the active skin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        }
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR asks for
        // dark status icons. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status bar colour
        // to be drawn.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }

    //改变字体大小
    public void changeTextSize() {
        // Resizes the tab strip first, then each recorded page that is a ShortVideoListFragment;
        // live pages are not resized.
        changeTabLayoutTextSize();

        if(tagMap != null) {
            Set set = tagMap.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry mapentry = (Map.Entry) iterator.next();
                BaseFragment fragment = (BaseFragment) mAdapter.getFragment((String) mapentry.getValue());
                if (fragment instanceof ShortVideoListFragment)
                    ((ShortVideoListFragment)fragment).changeTextSize();
            }
        }
    }

    public void changeTabLayoutTextSize() {
        if(null != layout_tab){
            // Reads the multiple through the app.base BaseApplication, defaulting to 1. Exactly
            // 1.2 selects textfont21, and any other value, 1 included, selects textfont18.
            float size = com.jaltalor.jinantimes.app.base.BaseApplication.get("text_size_multiple", 1f);
            if(size != 1.2f){
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont18));
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont18));
            }else{
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont21));
                layout_tab.setTextsizePx(getResources().getDimension(R.dimen.textfont21));
            }
        }
    }

    /**
     * Applies the same 1.2 rule to an XTabLayout, setting both the normal and the selected text
     * size, then calls updateAllTabs so existing tabs redraw.
     */
    public void changeTabLayoutTextSize(XTabLayout tabLayout) {
        if(null != layout_tab){
            float size = com.jaltalor.jinantimes.app.base.BaseApplication.get("text_size_multiple", 1f);
            if(size != 1.2f){
                tabLayout.setmTabTextSize(getResources().getDimension(R.dimen.textfont18));
                tabLayout.setmTabSelectedTextSize(getResources().getDimension(R.dimen.textfont18));
            }else{
                tabLayout.setmTabTextSize(getResources().getDimension(R.dimen.textfont21));
                tabLayout.setmTabSelectedTextSize(getResources().getDimension(R.dimen.textfont21));
            }
            tabLayout.updateAllTabs();
        }
    }

    /**
     * Builds the default channels from four parallel resource arrays, index by index. The loop is
     * bounded by the id array, so the other three arrays need at least as many entries. Each isfix
     * value is stored as the channel's user-defined position.
     */
    public List<Channel> getChannel(){
        List<Channel> list = new ArrayList<>();
        Resources res = getResources();
        int[] id = res.getIntArray(R.array.video_channel_id);
        int[] isfix = res.getIntArray(R.array.video_channel_isfix);
        String[] type = res.getStringArray(R.array.video_channel_type);
        String[] channelName = res.getStringArray(R.array.video_channel_channelName);
        for (int i = 0; i < id.length; i++) {
            Channel cd = new Channel();
            cd.setId(id[i]);
            cd.setUserDefinePos(isfix[i]);
            cd.setType(type[i]);
            cd.setChannelName(channelName[i]);
            list.add(cd);
        }
        return list;
    }

    // 回滚到顶部
    public void scrollTop() {
        if(tagMap != null) {
            // The current pager index is the tagMap key, so only the visible page is looked up,
            // and only a short-video list page scrolls back to the top.
            BaseFragment fragment = (BaseFragment) mAdapter.getFragment((String) tagMap.get(mViewPager.getCurrentItem()));
            if (fragment instanceof ShortVideoListFragment)
                ((ShortVideoListFragment)fragment).scrollTop();
        }
    }
}
