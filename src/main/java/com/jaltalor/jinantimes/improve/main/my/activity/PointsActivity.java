/*
 * Shows the user's point total in a header above two tabbed pages. initWidget wires the toolbar's
 * back arrow, then builds the fragment list before the ViewPager, whose adapter is given that list
 * and the titles. The first page reports the total through its listener, which writes it into
 * tv_point. initStatusBar colours the status bar from the skin resources and asks for dark
 * status-bar icons.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.my.fragment.PointMessageFragment;
import com.jaltalor.jinantimes.improve.main.my.fragment.PointTaskFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter.MainPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.DragInfoLinearLayout;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;

public class PointsActivity extends BaseActivity {

    @BindView(R.id.iv_bg_head_img)
    ImageView iv_bg_head_img;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_point)
    TextView tv_point;

    @BindView(R.id.layout_list_container)
    DragInfoLinearLayout layout_list_container;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;

    @BindView(R.id.layout_tab)
    SlidingTabLayout layout_tab;
    @BindView(R.id.vp_point)
    ViewPager mViewPager;

    private float y = Float.MAX_VALUE;
    private float fl_y = Float.MAX_VALUE;
    private float height = Float.MAX_VALUE;

    /**
     * Matched by index with mFragments: index 0 is PointMessageFragment and index 1 is
     * PointTaskFragment, so any reordering must change both.
     */
    private final String[] mTitles = {"积分明细", "积分规则"};
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_points;
    }

    /**
     * 状态栏颜色
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();


        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(SkinCompatResources.getColor(this, R.color.colorPrimaryDark));
        }
        //设置系统UI元素的可见性
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must come before initViewPager, which passes mFragments to the adapter; the list is null
        // until this runs.
        initFragments();

        initViewPager();
    }

    /**
     * 创建fragment
     */
    private void  initFragments() {
        mFragments = new ArrayList<>();
        PointMessageFragment   mFragment = PointMessageFragment.newInstance(this);
        // Whenever the first page reports a total, it is written into the header.
        mFragment.setOnPointListence(new PointMessageFragment.OnPointListence() {
            @Override
            public void setPoint(String point) {
                tv_point.setText(point);
            }
        });

        mFragments.add(mFragment);
        mFragments.add(PointTaskFragment.newInstance(this));
    }

    /**
     * 创建ViewPager
     */
    private void initViewPager() {
        // With only two pages, a limit of 2 keeps both fragments alive, so swiping between tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments, mTitles, mViewPager));

        layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        layout_tab.setTextUnselectColorId(R.color.text_black);
        layout_tab.setSmoothScrollingEnabled(true);
        // The tab strip's selected state is set to the first page before it is attached, to match
        // the pager's starting page 0.
        layout_tab.setmCurrentTab(0);
        layout_tab.onPageSelected(0);
        layout_tab.setViewPager(mViewPager);
    }
}
