/*
 * Shows two tabbed pages, one for the user's invitation code and one for the code list. A custom
 * pager adapter maps each position onto the tab list. The adapter records each fragment's tag by
 * position and commits pending updates the first time a page becomes primary and whenever
 * scrolling settles. init builds the titles before initViewPage, because every adapter method
 * reads the tabs list.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.my.fragment.InvitationCodeFragment;
import com.jaltalor.jinantimes.improve.main.my.fragment.InvitationCodeListFragment;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationCodeActivity extends BaseTitleActivity {
    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<String> tabs;
    /**
     * Null until the first setPrimaryItem call. That null state is what triggers the first
     * commitUpdate.
     */
    private Fragment mCurFragment;
    private FragmentPagerAdapter mAdapter;
    /**
     * Maps a normalized page position to the name the adapter builds for that fragment, using the
     * container ID and item ID.
     */
    private Map<Integer, String> tagMap;
    private static final int CODE = 0;
    private static final int CODE_LIST = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void initData() {
        super.initData();
        init();
    }

    //初始化各种资源数据
    public void init() {
        tabs = new ArrayList<>();
        tagMap = new HashMap<>();

        setTitle(R.string.invitation_code);
        tabs.add(getString(R.string.my_invitation_code));
        tabs.add(getString(R.string.invitation_code_list));
        initViewPage();
    }

    public void initViewPage() {
        mViewPager.setAdapter(mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions are folded onto the tab count. With two tabs, position 3 becomes 1 and
                // position 0 stays 0. Position 0 creates the code page, and any other position
                // creates the list page.
                if (tabs.size() == 0) {
                    position = 0;
                } else if (position != 0) {
                    position %= tabs.size();
                }
                return position == 0 ? InvitationCodeFragment.newInstance() : InvitationCodeListFragment.newInstance();

            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            // POSITION_NONE marks every page as changed, so a data-set change makes the ViewPager
            // destroy and recreate its pages instead of reusing them.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (tabs.size() == 0) {
                    position = 0;
                } else if (position != 0) {
                    position %= tabs.size();
                }
                return tabs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same folding as in getItem, so tagMap keys and instantiated items use the
                // position actually built.
                if (tabs.size() == 0) {
                    position = 0;
                } else if (position != 0) {
                    position %= tabs.size();
                }

                Object t = super.instantiateItem(container, position);
                tagMap.put(position, makeFragmentName(container.getId(), getItemId(position)));
                return t;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                if (tabs.size() == 0) {
                    position = 0;
                } else if (position != 0) {
                    position %= tabs.size();
                }
                super.setPrimaryItem(container, position, object);
                // On the first primary item mCurFragment is still null, so commitUpdate runs once
                // before the current fragment is stored. Later page changes commit only when
                // scrolling goes idle.
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (Fragment) object;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Pending adapter updates are committed only after a swipe has fully settled, not
                // while pages are still moving.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }
        });

        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setViewPager(mViewPager);
        // Marks the first tab as current and runs its selection handling, so the indicator starts
        // on the code page.
        layout_tab.setmCurrentTab(0);
        layout_tab.onPageSelected(0);
        layout_tab.setSmoothScrollingEnabled(true);
    }


}
