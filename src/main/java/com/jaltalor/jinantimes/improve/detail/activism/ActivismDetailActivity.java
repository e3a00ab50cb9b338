/*
 * Shows one community activism in two swipeable tabs: the activity details first, then an info
 * page. initWidget reads the "community" and "bean" intent extras and builds the pager, whose
 * adapter creates an ActivismDetailFragment for the first page and a CommunityEditFragment for the
 * second. As each page is instantiated, its fragment tag is recorded in tagMap, so that
 * setCommunity, onPageSelected and onActivityResult can later reach the live CommunityEditFragment
 * and push the current community or HTML into it. The toolbar's right button opens
 * EditActivismInfoActivity, and the HTML that screen returns replaces html.
 */
package com.jaltalor.jinantimes.improve.detail.activism;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.detail.activism.fragment.ActivismDetailFragment;
import com.jaltalor.jinantimes.improve.detail.activism.fragment.CommunityEditFragment;
import com.jaltalor.jinantimes.improve.main.my.community.activity.EditActivismInfoActivity;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动详情
 *
 */
public class ActivismDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private List<String> tabs;
    /**
     * Maps a normalized page position (0 or 1) to the tag built in instantiateItem; a page that
     * has not been instantiated yet has no entry.
     */
    private Map<Integer, String> tagMap;
    private FragmentPagerAdapter mAdapter;
    /**
     * Stays null until the first setPrimaryItem call, so it works as a one-time trigger for
     * commitUpdate.
     */
    private Fragment mCurFragment;

    private final static int ACTIVISM = 0;//活动
    private final static int INFO = 1;//信息

    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    /**
     * HTML for the info page. It starts empty and is handed to the CommunityEditFragment when that
     * fragment is created, and to the edit screen.
     */
    String html = "";
    Community community;
    CommunityActivism communityActivism;

    /**
     * One-shot guard: HTML is pushed on the first qualifying selection of the info tab only.
     */
    boolean flag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentView() {

        return R.layout.activity_actividm_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tagMap = new HashMap<>();
        tabs = new ArrayList<>();
        tabs.add(getString(R.string.activism));
        tabs.add(getString(R.string.info));
        community = (Community) getIntent().getSerializableExtra("community");
        communityActivism = (CommunityActivism) getIntent().getSerializableExtra("bean");

        initViewPage();

        // Connectivity is checked once, at setup, to show or hide the no-network layout.
        if (NetworkUtils.isConnected()) {
            yesNetwork();
        } else {
            noNetwork();
        }

    }


    public void noNetwork() {
        if (ll_no_network != null) {

            ll_no_network.setVisibility(View.VISIBLE);
        }
    }

    public void yesNetwork() {
        if (ll_no_network != null) {
            ll_no_network.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右上角按钮是否可见
     */
    public void setData() {
        // Requires community to be non-null. For example, user type "0" on tab 1 shows the button,
        // "0" on tab 0 hides it, and any other or empty type hides it.
        if (TextUtils.isEmpty(community.getUserType())) {
            tv_right.setVisibility(View.GONE);
        } else if (community.getUserType().equals("0") && mViewPager.getCurrentItem() == INFO) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }

    }


    /**
     * 设置社区
     */
    public void setCommunity(Community community) {
        this.community = community;
        setData();
        // Looks up the info page by the tag recorded in instantiateItem; the new community is
        // forwarded only when that fragment is a CommunityEditFragment.
        BaseFragment fragment = (BaseFragment) mAdapter.getFragment(tagMap.get(INFO));
        if (fragment != null && fragment instanceof CommunityEditFragment) {
            CommunityEditFragment communityEditFragment = (CommunityEditFragment) fragment;
            communityEditFragment.setCommunity(community);
        }

    }

    public void setCommunityActivism(CommunityActivism bean) {
        this.communityActivism = bean;
    }

    /**
     * 设置结果
     */
    public void setResult() {
        Intent intent = new Intent();
        intent.putExtra("community", community);
        intent.putExtra("communityActivism", communityActivism);
        // Result code 1 carries both current beans; the activity is not finished here.
        setResult(1, intent);
    }


    public void setHtml(String html) {
        this.html = html;
    }


    public void initViewPage() {
        // mAdapter is assigned inline so that later tag lookups and commitUpdate calls go through
        // this same adapter.
        mViewPager.setAdapter(mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                int count = tabs.size();
                return count;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Folds any position into the tab range; with two tabs, position 3 becomes 3 % 2 =
                // 1, and position 0 stays 0.
                position = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                return tabs.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                position = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                // Position 0 gets the detail fragment and every other position gets the edit
                // fragment, which receives html as it stands at creation time.
                return position == ACTIVISM ? ActivismDetailFragment.newInstance(ActivismDetailActivity.this, community, communityActivism) : CommunityEditFragment.newInstance(ActivismDetailActivity.this, community, communityActivism, html);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                position = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                // The tag is recorded before the fragment is created or reattached, so tagMap is
                // filled as soon as a page exists.
                tagMap.put(position, makeFragmentName(container.getId(), getItemId(position)));
                return super.instantiateItem(container, position);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                position = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                super.setPrimaryItem(container, position, object);
                // commitUpdate runs only on the very first primary-item call, while mCurFragment
                // is still null.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes ViewPager treat every page as changed whenever
                // notifyDataSetChanged is called, so the pages are rebuilt.
                return POSITION_NONE;
            }

        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Updates are committed only once scrolling has settled into the idle state, not
                // mid-swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Button visibility depends on the current tab, so it is recomputed on each page
                // change.
                setData();
                // Covers HTML that arrived through setHtml after the edit fragment was created: it
                // is pushed on the first switch to tab 1 if it is non-empty.
                if (flag && position == 1 && !TextUtils.isEmpty(html)) {
                    flag = false;
                    if (tagMap != null) {
                        for (Map.Entry<Integer, String> entry : tagMap.entrySet()) {
                            BaseFragment fragment = (BaseFragment) mAdapter.getFragment(entry.getValue());
                            if (fragment instanceof CommunityEditFragment) {
                                CommunityEditFragment communityEditFragment = (CommunityEditFragment) fragment;
                                communityEditFragment.setHtml(html);
                            }
                        }
                    }
                }


            }
        });

        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setViewPager(mViewPager);
        // Starts on the activity tab and marks it selected in the tab strip as well.
        layout_tab.setmCurrentTab(ACTIVISM);
        layout_tab.onPageSelected(ACTIVISM);
        layout_tab.setSmoothScrollingEnabled(true);
        layout_tab.setSmoothScrollingEnabled(true);


    }

    @OnClick({R.id.tv_break, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_break:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Request code 1 is matched in onActivityResult; the edit screen receives the
                // activism bean and the current HTML.
                Intent intent = new Intent(this, EditActivismInfoActivity.class);
                intent.putExtra("bean", communityActivism);
                intent.putExtra("html", html);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code and result code must be 1. A missing or empty "html" extra becomes "",
        // and the value then goes to every CommunityEditFragment found through tagMap.
        if (resultCode == 1 && requestCode == 1) {
            html = data.getStringExtra("html");
            if (TextUtils.isEmpty(html)) {
                html = "";
            }


            if (tagMap != null) {
                for (Map.Entry<Integer, String> entry : tagMap.entrySet()) {
                    BaseFragment fragment = (BaseFragment) mAdapter.getFragment(entry.getValue());
                    if (fragment instanceof CommunityEditFragment) {
                        CommunityEditFragment communityEditFragment = (CommunityEditFragment) fragment;
                        communityEditFragment.setHtml(html);
                    }
                }
            }


        }
    }
}
