/*
 * Shows the user's submitted tip-offs as a list paged 15 at a time through Api.getBrokeList, with
 * a short banner after a refresh. requestData picks the page from the inherited isRefreshing flag,
 * setListData replaces or appends the rows and decides whether more pages exist, and tapping a row
 * opens ReportDetailActivity with that row's id.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的--爆料——列表
 */

public class ReportLIstFragment extends BaseGeneralRecyclerFragment<ReportListBean> {

  @BindView(R.id.tv_tip)
  TextView tv_tip;
  /**
   * A refresh sets this to 1 and each load-more adds one, so starting at 0 means a first load-more
   * asks for page 1.
   */
  private int pageNum=0;
  private int count;
  public static ReportLIstFragment newFragment(Context context) {
    return new ReportLIstFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_tip_recycler_view;
  }




  @Override
  public void onRefresh() {
    super.onRefresh();
    // Marks the list as refreshing so requestData restarts at page 1 and setListData replaces the
    // rows instead of appending.
    isRefreshing = true;
  }
  @Override
  public void initData() {
    super.initData();
    tv_tip.setVisibility(View.GONE);
  }
  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    ReportDetailActivity.start(mContext, mAdapter.getItem(position).getId());
  }

  @Override
  public void requestData() {
    super.requestData();
    if (isRefreshing) {
     pageNum=1;
      Api.getBrokeList(pageNum,15,mHandler);
    }else {
      pageNum++;
     Api.getBrokeList(pageNum,15,mHandler);
    }
  }

  @Override
  protected void setListData(ResultBean<PageBean<ReportListBean>> beanResult) {
    List<ReportListBean> items = beanResult.getData().getItems();
    // Number of rows in this response, used for the banner text.
    count = items == null ? 0 : items.size();
    if (isRefreshing && items != null) {
      mBean.getItems().clear();
      mBean.setItems(items);
      mAdapter.clear();
      mAdapter.addAll(mBean.getItems());
    } else {
      mAdapter.addAll(beanResult.getData().getItems());
    }
    // The banner appears only after a refresh that leaves rows in the list, and a message sent
    // 1500 ms later hides it.
    if (isRefreshing&&mAdapter.getCount()>0) {
      String msg = "";
      if (isAdded()) {
        if (count == 0) {
          msg = getString(R.string.refresh_no);
        } else {
          msg = String.format(getResources().getString(R.string.refresh_success_tip), count);
        }
      }
      tv_tip.setText(msg);
      tv_tip.setVisibility(View.VISIBLE);
      handler.sendEmptyMessageDelayed(0,1500);
    }
    // A full page of 15 means more may follow; a shorter or null page marks the end, e.g. 7 rows
    // set noMore to true.
    if(beanResult.getData().getItems() != null && beanResult.getData().getItems().size() >= 15 ){
      swipeToLoadLayout.setNoMore(false);
    }else{
      mAdapter.setState(1, true);
      swipeToLoadLayout.setNoMore(true);
    }
  }
  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // The view may already be unbound when the delayed message arrives, hence the null check.
      if (tv_tip != null) {
        tv_tip.setVisibility(View.GONE);
      }
    }
  };
  @Override
  protected void setListDataBefore(ResultBean<PageBean<ReportListBean>> beanResult, String response) {
    super.setListDataBefore(beanResult, response);
    if(beanResult.getData().getItems() == null){

    }
  }

  @Override
  protected BaseRecyclerAdapter<ReportListBean> getRecyclerAdapter() {
    return new ReportListAdapter(mContext,0);
  }

  @Override
  protected Type getType() {
    // Gson type for the paged response that the base class parses before calling setListData.
    return  new TypeToken<ResultBean<PageBean<ReportListBean>>>(){}.getType();
  }
}
