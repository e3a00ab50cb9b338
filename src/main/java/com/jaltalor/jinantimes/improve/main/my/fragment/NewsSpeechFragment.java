/*
 * Lists the user's comments in pages and supports a selection mode for picking several of them.
 * requestData asks for 15 comments per page, and onRequestSuccess overwrites pageNum with the page
 * the server reports. setListData replaces or appends rows in the SpeechAdapter and tells an
 * optional OnCallbackListener whether there is anything to edit. Outside selection mode, a row tap
 * opens the video or news detail screen. Inside selection mode it toggles that row and reports the
 * new selected count. getSelectIds reads the chosen ids back from the adapter.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.TypeSynthesis;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.main.my.adapter.SpeechAdapter;
import com.jaltalor.jinantimes.improve.widget.decoration.Divider;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * @描述 评论消息
 */

public class NewsSpeechFragment extends BaseGeneralRecyclerFragment<TypeSynthesis> implements SpeechAdapter.OnClickListener {


    /**
     * Starts at 0, but initData forces a refresh, so the first request uses page 1.
     */
    private int pageNum = 0;
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    /**
     * Typed reference to mAdapter, set in initData; null before that, which getSelectIds guards
     * against.
     */
    private SpeechAdapter mSpeechAdapter;
    private OnCallbackListener mOnCallbackListener;

    @Override
    protected BaseRecyclerAdapter<TypeSynthesis> getRecyclerAdapter() {
        return new SpeechAdapter(mContext, 0);
    }

    public static NewsSpeechFragment newInstance(Context context) {
        NewsSpeechFragment fragment = new NewsSpeechFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getSelectIds() {
        // Returns an empty string before initData has run.
        return mSpeechAdapter != null ? mSpeechAdapter.getIds() : "";
    }

    public void clearAdaoter() {
        if (mAdapter != null) {
            mAdapter.clear();
            // After clearing, the error layout is switched to state 3, the same state setListData
            // uses when a page adds no rows.
            mErrorLayout.setErrorType(3);
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        // Forcing isRefreshing makes the first requestData ask for page 1 and replace, not append.
        isRefreshing = true;
        // The divider colour comes from the current skin, with 15dp and 15dp and 2dp size
        // arguments converted to pixels for this device.
        mRecyclerView.addItemDecoration(new Divider(mContext, SkinCompatResources.getColor(getActivity(), R.color.list_divider_line_color3), TDevice.dip2px(mContext, 15), TDevice.dip2px(mContext, 15), TDevice.dip2px(mContext, 2)));
        ((SpeechAdapter) mAdapter).setOnClickListener(this);
        mSpeechAdapter = (SpeechAdapter) mAdapter;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }


    @Override
    protected void requestData() {
        // Load-more adds one to the page last reported by the server, e.g. a reply with pageNum
        // "2" makes the next load-more request page 3.
        if (isRefreshing) {
            pageNum = 1;
            Api.getSpeechComment(pageNum, 15, mHandler);
        } else {
            pageNum++;
            Api.getSpeechComment(pageNum, 15, mHandler);
        }
    }

    @Override
    public void updateData() {
        isRefreshing = true;
        requestData();
    }

    /**
     * Selections are cleared before the checkbox mode changes, so no stale ticks carry over;
     * notifyDataSetChanged redraws every row with or without its checkbox.
     */
    public void setEdit(boolean isCheckBox) {
        mSpeechAdapter.unSelectAll();
        mSpeechAdapter.setCheck(isCheckBox);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onRequestSuccess(ResultBean<PageBean<TypeSynthesis>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String pageNum = jsonObject.getJSONObject(DATA).getString(PAGENUM);
            if (!TextUtils.isEmpty(pageNum)) {
                this.pageNum = Integer.valueOf(pageNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<TypeSynthesis>> resultBean) {
        // Overrides the base list handling. onEdit(true) is sent first, then corrected to
        // onEdit(false) below if the adapter ends up with no rows.
        List<TypeSynthesis> items = resultBean.getData().getItems();
        if (null != mOnCallbackListener) {
            mOnCallbackListener.onEdit(true);
        }
        // Only a refresh that brings rows replaces the list. A load-more, or a refresh with no
        // rows, appends and leaves refresh mode.
        if (items != null && items.size() > 0 && isRefreshing) {
            mSpeechAdapter.deleteAllData();
            mSpeechAdapter.addCheckAll(items);
        } else {
            isRefreshing = false;
            mSpeechAdapter.addCheckAll(items);
            mErrorLayout.setErrorType(3);
            if (mAdapter.getItemCount() <= 0 && null != mOnCallbackListener){
                 mOnCallbackListener.onEdit(false);
            }
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<TypeSynthesis>>>() {
        }.getType();
    }

    @Override
    public void onDelectClick(TypeSynthesis id, int position) {
    }

    @Override
    public void onItemClick(TypeSynthesis item, int position) {
        // The adapter's check flag decides between opening content and toggling selection.
        if (!mSpeechAdapter.getIsCheck()) {
            StrategyNews news = new StrategyNews(true);
            news.setCover(item.getCover());
            news.setDetailUrl(item.getDetailUrl());
            news.setCid(item.getNewsId());
            news.setShareUrl(item.getShareUrl());
            news.setTitle(item.getTitle());
            // Type "3" items open VideoInfoActivity for a result with isFrom set; every other type
            // opens NewsDetailActivity.
            if ("3".equals(item.getType())) {
                Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
                intent.putExtra("bean", news);
                intent.putExtra("isFrom", true);
                startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("bean", news);
                startActivity(intent);
            }
        } else {
            // Flips the tapped row's selection and sends the updated selected count to the
            // listener.
            mSpeechAdapter.setBooleanCheck(position, !mSpeechAdapter.getBooleanCheck(position));
            if (null != mOnCallbackListener) {
                mOnCallbackListener.onSelect(mSpeechAdapter.getSelectCount());
            }
        }
    }


    public void setOnCallbackListener(OnCallbackListener mOnCallbackListener) {
        this.mOnCallbackListener = mOnCallbackListener;
    }

    /**
     * onSelect receives the number of selected rows; onEdit says whether the list currently has
     * rows to edit.
     */
    public interface OnCallbackListener {
        public void onSelect(int count);

        public void onEdit(boolean ishas);
    }

}
