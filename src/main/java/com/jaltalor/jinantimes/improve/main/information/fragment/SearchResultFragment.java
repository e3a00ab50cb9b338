/*
 * Hosts two tabs, news and video search results, in a ViewPager linked to a SlidingTabLayout, and
 * passes a search string to each child page already created. The pager adapter's instantiateItem
 * records each page's fragment tag in tagMap by position. search() walks that map, looks each
 * fragment up through the adapter and calls that fragment's own search method. Pages created later
 * get searchText through newInstance instead. setIndicator separately resizes the tabs of a
 * standard TabLayout by reading a private field through reflection.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.utils.TDevice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultFragment extends BaseFragment {
    /**
     * Tab titles. Their count drives getCount and the modulo folding of positions.
     */
    private List<String> tabs;
    /**
     * Maps position to fragment tag and is filled by instantiateItem. search() reaches only the
     * pages listed here.
     */
    private Map<Integer, String> tagMap;
    /**
     * A folded position of 0 yields the news fragment; any other position yields the video
     * fragment.
     */
    private static final int NEW = 0;
    private static final int VIDEO = 1;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;
    /**
     * 当前的fragment
     */
    private Fragment mCurFragment;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * mAdapter 页面适配器
     */
    private FragmentPagerAdapter mAdapter;

    /**
     * Stays null until search(String) runs. Child fragments created before then receive null, and
     * their initBundle turns it into an empty keyword.
     */
    private String searchText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The titles must be added before initViewPage, because the adapter reads tabs.size() for
        // its count.
        tabs = new ArrayList<String>();
        tagMap = new HashMap<Integer, String>();
        tabs.add(getString(R.string.information));
        tabs.add(getString(R.string.video));
        initViewPage();
    }

    public void initViewPage() {
        mViewPager.setAdapter(mAdapter = new FragmentPagerAdapter(
                getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Folds any position into 0..size-1, and the size check avoids dividing by zero on
                // an empty list. With two tabs, position 3 becomes 1. The overrides below apply
                // the same fold.
                position = tabs.size() == 0 || position == 0 ? 0 : position
                        % tabs.size();
                if (position == NEW)
                    return SearchNewResultFragment.newInstance(searchText);
                else
                    return SearchVideoResultFragment.newInstance(searchText);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                position = tabs.size() == 0 || position == 0 ? 0 : position
                        % tabs.size();
                return tabs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                position = tabs.size() == 0 || position == 0 ? 0 : position
                        % tabs.size();

                // makeFragmentName builds the tag from the container id and the item id; search()
                // later finds the fragment by this tag.
                tagMap.put(position,
                        makeFragmentName(container.getId(),
                                (long) getItemId(position)));
                return super.instantiateItem(container, position);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position,
                                       Object object) {
                position = tabs.size() == 0 || position == 0 ? 0 : position
                        % tabs.size();
                super.setPrimaryItem(container, position, object);
                // commitUpdate runs on the first primary-item call, while mCurFragment is still
                // null. After that it runs whenever scrolling comes to rest.
                if (mCurFragment == null)
                    commitUpdate();
                mCurFragment = (Fragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells ViewPager on each notifyDataSetChanged that every page is
                // gone, so all pages are rebuilt.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setViewPager(mViewPager);
        // Selects tab 0 directly and fires onPageSelected(0) so the strip shows the first tab as
        // selected from the start.
        layout_tab.setmCurrentTab(0);
        layout_tab.onPageSelected(0);
        layout_tab.setSmoothScrollingEnabled(true);

    }

    public void search(String string) {
        searchText = string;
        search();
    }

    public void search() {
        // tagMap is null before initWidget, so a search made earlier only stores searchText for
        // pages created later.
        if (tagMap!=null){
           for (Map.Entry<Integer, String> entry: tagMap.entrySet()){
               // A null lookup fails both instanceof checks and is skipped.
               BaseFragment fragment = (BaseFragment) mAdapter.getFragment(entry.getValue());
               if (fragment instanceof SearchNewResultFragment){  // 资讯搜索结果
                   ((SearchNewResultFragment) fragment).search(searchText);
               }else if (fragment instanceof SearchVideoResultFragment){ // 视频搜索结果
                   ((SearchVideoResultFragment) fragment).search(searchText);
               }
           }
        }

    }
    /**
     * 设置指示器宽度，居中
     */
    public void setIndicator(final TabLayout tabs) {

        // Posted so the tabs have been laid out before their text widths are read.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的slidingTabIndicator属性
                    LinearLayout mTabStrip = (LinearLayout) tabs.getChildAt(0);
                    int dp10 = TDevice.dip2px(tabs.getContext(), 10.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass()
                                .getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField
                                .get(tabView);

                        // Padding is cleared so that each tab's width matches its text width.
                        tabView.setPadding(0, 0, 0, 0);

                        int width;
                        width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the text's natural width is used instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView
                                .getLayoutParams();
                        params.width = width;
                        // 10dp margins on both sides keep the narrowed tabs apart, which centres
                        // the indicator under each text.
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // If the mTextView field is missing or access to it is denied, the loop stops.
                    // Tabs already resized keep their new size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
