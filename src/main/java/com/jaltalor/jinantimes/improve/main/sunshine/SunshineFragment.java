/*
 * Hosts a row of channel tabs over a ViewPager, putting an "关注" tab first and one page per channel
 * after it. The channel list comes from a list saved in SharedPreferences, falls back to the id
 * and name resource arrays, and is rebuilt the same way by initWidget and updateData into the
 * shared tabs list. The pager adapter reads tabs on every call and records each page's fragment
 * tag in tagMap, which scrollTop later uses to find the visible page. initViewPager must run after
 * tabs is filled, and it creates tagMap, which updateData and scrollTop rely on. The status bar is
 * restyled whenever the view is created or the fragment is shown.
 */
package com.jaltalor.jinantimes.improve.main.sunshine;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.sunshine.SunshineCategory;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.fragment.ShortVideoListFragment;
import com.jaltalor.jinantimes.improve.main.sunshine.activty.SunshineNoActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.fragment.AttentionFragment;
import com.jaltalor.jinantimes.improve.main.sunshine.fragment.RecommendFragment;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.guider.HighLightGuideView;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class SunshineFragment extends BaseFragment {

    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Last selected page index, updated in onPageSelected.
     */
    private int currentId = 0;
    /**
     * Tab opened first: index 1, which is the first channel after the prepended "关注" tab whenever
     * that tab was added.
     */
    private int selectIndex = 1;
    private List<SunshineCategory> tabs;
    private FragmentPagerAdapter mAdapter;
    private Fragment mCurFragment;

    /**
     * Maps a page index to the fragment tag recorded in instantiateItem; cleared and refilled as
     * pages are instantiated again.
     */
    private Map<Integer, String> tagMap;

    public static SunshineFragment newInstance(Context mContext) {
        SunshineFragment bigShotFragment = new SunshineFragment();
        Bundle args = new Bundle();
        bigShotFragment.setArguments(args);
        return bigShotFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xiamen;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        tabs = new ArrayList<>();


        List<SunshineCategory> tabModels = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "sunshine_no_channel", SunshineCategory.class);
        // Stored channel list takes priority; an absent or empty list falls back to the resource
        // arrays.
        if (tabModels == null || tabModels.size() <= 0) {
            tabModels = getChannel();
        }

        if (tabModels == null) {
            tabModels = new ArrayList<>();
        }
        addFollow(tabModels);
        tabs.addAll(tabModels);
        initViewPager();
        initGuider(view);
    }

    private void initGuider(View view) {
        // One-time guide: the flag is set before the guide is shown, so later calls find it true
        // and skip it.
        boolean isShow = BaseApplication.get("guider_jaltalor_home_sunshine" , false);
        if (!isShow){
            BaseApplication.set("guider_jaltalor_home_sunshine" ,true );
            HighLightGuideView.builder(mContext)
                    .setShowArrow(false)
                    .addHighLightGuidView(view.findViewById(R.id.rl_menus),R.mipmap.home_guider_big_shot)
                    .setHighLightStyle(0)
                    .show();
        }

    }


    /**
     * 默认关注
     */
    private void addFollow(List<SunshineCategory> tabModels) {
        // An empty channel list stays empty, so no "关注" tab is added and the pager has no pages.
        if (tabModels != null && tabModels.size() > 0) {
            SunshineCategory amoyCategory = new SunshineCategory();
            amoyCategory.setName("关注");
            tabModels.add(0, amoyCategory);
        }
    }


    public List<SunshineCategory> getChannel() {
        List<SunshineCategory> list = new ArrayList<>();
        Resources res = getResources();
        int[] id = res.getIntArray(R.array.xiamen_channel_id);
        String[] channelName = res.getStringArray(R.array.xiamen_channel_channelName);
        // Ids and names are paired by index and the loop runs over the id array, so the name array
        // must be at least as long.
        for (int i = 0; i < id.length; i++) {
            SunshineCategory channel = new SunshineCategory();
            channel.setId(id[i]);
            channel.setName(channelName[i]);
            list.add(channel);
        }
        return list;
    }


    @Override
    public void updateData() {
        // tabs is non-null only after initWidget, which also creates tagMap via initViewPager, so
        // tagMap.clear is reached only once it exists.
        if (tabs != null) {
            List<SunshineCategory> tabModels = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName() + "sunshine_no_channel", SunshineCategory.class);
            tabs.clear();
            tagMap.clear();
            if (tabModels == null || tabModels.size() <= 0) {
                tabModels = getChannel();
            }
            if (tabModels == null) {
                tabModels = new ArrayList<>();
            }
            addFollow(tabModels);
            tabs.addAll(tabModels);
            if (mAdapter != null) {
                // With getItemPosition returning POSITION_NONE, this notify makes the pager drop
                // and rebuild every page for the new tab list, then the tab strip is redrawn to
                // match.
                mAdapter.notifyDataSetChanged();
                mAdapter.commitUpdate();
                layout_tab.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.rl_menus)
    void onclick(View view){
        startActivity(new Intent(mContext,SunshineNoActivity.class));
    }

    @Override
    protected void onMyShow() {
        initStatusBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initStatusBar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void initViewPager() {
        tagMap = new HashMap<>();
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions run from 0 to tabs.size()-1, so the modulo leaves them unchanged; with
                // 5 tabs, position 3 gives 3 % 5 = 3. Index 0, or any tab named "关注", gets an
                // AttentionFragment and the rest get RecommendFragment.
                int realPosition = tabs.size() == 0 || position == 0 ? 0 : (position % tabs.size());
                return realPosition == 0 || tabs.get(realPosition).getName().equals("关注") ? AttentionFragment.newFragment(mContext, tabs.get(realPosition)) :
                        RecommendFragment.newFragment(mContext, tabs.get(realPosition));
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int realPosition = tabs.size() == 0 ? 0 : position == 0 ? 0 : (position % tabs.size());
                return tabs.get(realPosition).getName();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 正确的指定tag
                int realPosition = tabs.size() == 0 ? 0 : position == 0 ? 0 : (position % tabs.size());
                // Tag is built from the container id and getItemId, which returns the position
                // itself, and stored so scrollTop can look the fragment up later.
                String tag = makeFragmentName(container.getId(), getItemId(realPosition));
                tagMap.put(realPosition, tag);
                return super.instantiateItem(container, realPosition);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }


            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                int realPosition = tabs.size() == 0 ? 0 : position == 0 ? 0 : (position % tabs.size());
                super.setPrimaryItem(container, realPosition, object);
                // The first time a primary page is set, pending fragment changes are committed at
                // once rather than waiting for the pager to go idle.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone forces a full rebuild on each notifyDataSetChanged,
                // which updateData depends on when the channel list changes.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Pending adapter changes are committed only once scrolling has stopped.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //当前闲置状态
                    mAdapter.commitUpdate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int realPosition = tabs.size() == 0 ? 0 : position == 0 ? 0 : (position % tabs.size());
                int subs = Math.abs(currentId - realPosition);
                currentId = realPosition;
            }
        });


        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        // The tab strip is bound to the pager after the adapter is set, then moved to selectIndex;
        // onPageSelected is called directly so the strip's highlight matches from the start.
        layout_tab.setViewPager(mViewPager);
        layout_tab.setCurrentTab(selectIndex);
        layout_tab.onPageSelected(selectIndex);
        layout_tab.setSmoothScrollingEnabled(true);
    }

    public void scrollTop() {
        if (tagMap != null) {
            String tag = tagMap.get(mViewPager.getCurrentItem());
            BaseFragment baseFragment = (BaseFragment) mAdapter.getFragment(tag);
            // Only pages that are ShortVideoListFragment instances are scrolled; the Attention and
            // Recommend pages built by getItem are scrolled only if they are of that type.
            if (baseFragment instanceof ShortVideoListFragment) {
                ShortVideoListFragment attentionFragment = (ShortVideoListFragment) baseFragment;
                attentionFragment.scrollTop();
            }
        }
    }


    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // Needs an attached activity, because it is called from onCreateView and onMyShow.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 23){
            // The colour comes from SkinCompatResources, so it follows the active skin, and it is
            // applied only on API 23 and above.
            window.setStatusBarColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        }
        View decorView = window.getDecorView();
        //设置状态栏前景状态
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        // The window has to draw system bar backgrounds itself for the status bar colour set above
        // to show.
        int flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;

        window.addFlags(flag);

    }
}
