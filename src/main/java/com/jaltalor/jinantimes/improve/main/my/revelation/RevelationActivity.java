/*
 * Hosts the two-tab tip-off screen: tab 0 is the ReportFragment form and tab 1 the
 * ReportLIstFragment record list, both created once in initData and served by a
 * FragmentPagerAdapter bound to a ViewPager and SlidingTabLayout. When the form reports a
 * successful submission through its callback, the activity switches to tab 1 and refreshes the
 * list. Activity results are forwarded to the current page's fragment, which is how the form's
 * picker and camera results reach it.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.widget.FragmentPagerAdapter;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *我的  爆料
 */

public class RevelationActivity extends BaseActivity {

  @BindView(R.id.layout_tab)
  SlidingTabLayout layout_tab;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  private List<String> tabs;
  /**
   * Index of the last selected page after the modulo step.
   */
  private int currentId=0;
  /**
   * Set in setPrimaryItem; onActivityResult forwards results to it.
   */
  private Fragment mCurFragment;
  private FragmentPagerAdapter mAdapter;
  /**
   * Maps each page position to the fragment tag built by makeFragmentName in instantiateItem.
   */
  private Map<Integer, String> tagMap ;
  private ReportLIstFragment reportLIstFragment;
  private ReportFragment reportFragment;

  /*
* 打开本页面
* 上下文对象
* */
  public static void start(Context mContext) {
    mContext.startActivity(new Intent(mContext, RevelationActivity.class));
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_revelation;
  }

  @Override
  protected void initData() {
    super.initData();
    tabs=new ArrayList<>();
    // Title order matches getItem: the first title labels the form and the second the record list.
    tabs.add(getString(R.string.my_revelation));
    tabs.add(getString(R.string.revelation_record));
    reportLIstFragment=ReportLIstFragment.newFragment(this);
    reportFragment=  ReportFragment.newFragment(this);
    // After a successful submission, show the record tab and refresh the list so the new entry can
    // appear.
    reportFragment.setOnListenerCallback(new ReportFragment.OnListenerCallback() {
      @Override
      public void setTabIndex(int index) {
        setIndexTab();
        reportLIstFragment.onRefresh();
      }
    });
    initViewPager();
  }


  public void initViewPager() {
    tagMap=new HashMap<>();
    mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        if (tabs.size() != 0) {
          if (position != 0) {
            int index = position % tabs.size();
          }
        }
        // Position 0 returns the form; any other position returns the list fragment.
        return position == 0 ? reportFragment: reportLIstFragment;
      }

      @Override
      public int getCount() {
        return tabs.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        if (tabs.size() != 0) {
          if (position != 0) {
            // getCount is 2, so positions are 0 or 1 and the modulo leaves them unchanged.
            position %= tabs.size();
          }
        }
        return tabs.get(position);
      }
      @Override public Object instantiateItem(ViewGroup container, int position) {
        if (tabs.size() != 0) {
          if (position != 0) {
            position %= tabs.size();
          }
        }
        tagMap.put(position,makeFragmentName(container.getId(), getItemId(position)));
        return super.instantiateItem(container, position);
      }
      @Override
      public long getItemId(int position) {
        // Using the position as id keeps each page's fragment tag fixed.
        return position;
      }

      @Override
      public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (tabs.size() != 0) {
          if (position != 0) {
            position %= tabs.size();
          }
        }
        super.setPrimaryItem(container, position, object);
        // The first time a page becomes primary, pending fragment changes are committed; later
        // calls only track the current fragment.
        if (mCurFragment == null) {
          commitUpdate();
        }
        mCurFragment = (Fragment) object;
      }
      @Override public int getItemPosition(Object object) {
        // Reports every item as changed so ViewPager rebuilds the pages on notifyDataSetChanged.
        return POSITION_NONE;
      }
    };

    mViewPager.setAdapter(mAdapter);

    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

      @Override
      public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Pending fragment changes are committed once scrolling settles.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          mAdapter.commitUpdate();
        }
      }

      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (tabs.size() != 0) {
          if (position != 0) {
            position %= tabs.size();
          }
        }

        int sub = Math.abs(currentId - position);
        currentId = position;

      }
    });
    layout_tab.setIndicatorColorId(R.color.colorPrimaryDark);
    layout_tab.setTextSelectColorId(R.color.colorPrimaryDark);
    layout_tab.setTextUnselectColorId(R.color.text_black);
    layout_tab.setViewPager(mViewPager);
    // Start on the form tab.
    layout_tab.setCurrentTab(0);
    layout_tab.onPageSelected(0);
    layout_tab.setSmoothScrollingEnabled(true);

  }

  /**
   * Moves the tab strip to the record tab.
   */
  public void setIndexTab(){
    layout_tab.setCurrentTab(1);
    layout_tab.onPageSelected(1);

  }

  @OnClick(R.id.tv_cancel)
  void click(View view){
    finish();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The album picker is started on this activity, so its result must be passed to the visible
    // fragment to reach ReportFragment.
    mCurFragment.onActivityResult(requestCode, resultCode, data);
  }
}
