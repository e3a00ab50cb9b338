/*
 * Hosts two tabs in a ViewPager, titled from follow_more and my_follow: the first holds a
 * NoFollowFragment, the second a FollowedFragment. initData fills the tab list and then builds the
 * adapter, which records each page's fragment tag in tagMap as pages are instantiated. When a
 * child activity returns result code 10001, onActivityResult looks up each recorded tag through
 * the adapter and asks any FollowedFragment to update its data.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.activty;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.sunshine.fragment.FollowedFragment;
import com.jaltalor.jinantimes.improve.main.sunshine.fragment.NoFollowFragment;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SunshineNoActivity extends BaseActivity {

    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private FragmentPagerAdapter mAdapter;

    private Fragment mCurFragment;
    /**
     * Filled by instantiateItem; onActivityResult reads it to find the fragments that exist.
     */
    private Map<Integer, String> tagMap;
    private List<String> tabs;

    private int currentId = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_xia_men_no;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        tabs = new ArrayList<>();
        tabs.add(getString(R.string.follow_more));
        tabs.add(getString(R.string.my_follow));
        initViewPager();
    }

    public void initViewPager() {
        tagMap = new HashMap<>();
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Has no null check: tabs must be filled before the pager asks for a count, and
                // initData does that before calling initViewPager.
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int mod = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                return tabs.get(mod);
            }

            @Override
            public long getItemId(int position) {
                // The item id equals the position, so the two pages get distinct tags from
                // makeFragmentName.
                return position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // With two tabs, position 3 folds to 1. The result keys tagMap and is passed to
                // the base adapter.
                int nodeId = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                String name = makeFragmentName(container.getId(), getItemId(nodeId));
                tagMap.put(nodeId, name);
                return super.instantiateItem(container, nodeId);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                int nodeId = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                super.setPrimaryItem(container, nodeId, object);
                // Runs commitUpdate only for the first primary item, because mCurFragment is set
                // right after.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Fragment getItem(int position) {
                int mod = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                // Chooses by raw position: 0 gives NoFollowFragment, and any other position gives
                // FollowedFragment.
                if (position == 0)
                    return NoFollowFragment.newFragment(SunshineNoActivity.this);
                else {
                    return FollowedFragment.newFragment(SunshineNoActivity.this);
                }
            }
        };
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Calls commitUpdate whenever scrolling settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                int mod = tabs.size() == 0 || position == 0 ? 0 : position % tabs.size();
                int gap = Math.abs(currentId - mod);
                if (gap > 1) {
                    currentId = mod;
                } else
                    currentId = mod;
            }
        });

        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setViewPager(mViewPager);
        layout_tab.setCurrentTab(0);
        // Marks tab 0 selected at the start so the strip matches the pager's first page.
        layout_tab.onPageSelected(0);
        layout_tab.setSmoothScrollingEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the fragments untouched.
        if (10001 == resultCode) {
            if (tagMap != null) {
                Iterator iter = tagMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object val = entry.getValue();
                    // Each fragment is looked up by its stored tag, and only FollowedFragment
                    // instances are refreshed.
                    BaseFragment fragment = (BaseFragment) mAdapter.getFragment(val.toString());
                    if (fragment instanceof FollowedFragment) {
                        fragment.updateData();
                    }
                }
            }
        }
    }

    /**
     * Any click on the bound view closes the activity.
     */
    @OnClick(2131296492)
    void click(View view) {
        finish();
    }

}
