/*
 * Shows a paged list of video news for one channel tab, built on a shared recycler fragment base
 * whose hooks are overridden here. requestData asks for page 1 on refresh and for the stored
 * pageNum otherwise, and onRequestSuccess then reads the server's next page number from the raw
 * JSON. On refresh, setListDataBefore counts how many incoming items are not already listed, and
 * addTitle shows that count in a tip banner that handler hides 1.5 seconds later. The shared
 * read-state store and EventBus events redraw rows whose read state changes.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.IsReadMessageEvent;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.VideoNews;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventBigShot;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.adapter.ShortVideoListAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationVideoFragment extends BaseGeneralRecyclerFragment<StrategyNews> implements ShortVideoListAdapter.OnViewClickListener {

    /**
     * Tip banner for the refresh result; addTitle shows it, and handler, onRefresh or initData
     * hide it.
     */
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Key of the next page number inside the response's data object, read in onRequestSuccess.
     */
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    /**
     * Page to request next: reset to 1 on refresh and replaced by the server's value after each
     * successful response.
     */
    protected int pageNum = 1;
    private boolean userVisibleHint = false; // fragment是否选中给用户显示
    //刷新数量
    int count;
    /**
     * Channel tab from the arguments; initData uses its id for the cache name, so it must be set
     * before initData runs.
     */
    protected Channel mTab;
    /**
     * Read-state store under the "video_news_list" key; onItemClick adds each opened item's id to
     * it.
     */
    protected BaseApplication.ReadState mReadState;   //记录已读状态

    /**
     * Puts the tab in the arguments under "channel_tab", the key initBundle reads back.
     */
    public static InformationVideoFragment newInstance(Context context, Channel bean) {
        InformationVideoFragment newFragment = new InformationVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel_tab", bean);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_recycler_view;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = bundle.getParcelable("channel_tab");
    }

    @Override
    protected boolean isNeedCache() {
        return true;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    public void initData() {
        // Registration is needed for onMessageEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        tv_tip.setVisibility(View.GONE);
        mErrorLayout.setStrNoDataHint1(getString(R.string.no_track_news_hint1));
        mReadState = BaseApplication.getReadState("video_news_list");
        // Gives each tab its own cache; for example, a tab with id 12 uses CACHE_NAME followed by
        // "_12".
        CACHE_NAME = CACHE_NAME + "_" + mTab.getId();
        super.initData();
        if (mAdapter instanceof ShortVideoListAdapter) {
            ((ShortVideoListAdapter) mAdapter).setOnViewClickListener(this);
        }
    }




    @Override
    public void onPortraitClick(BigShotUser bigShotUser) {
    }

    /**
     * Marks the item read and opens the video detail screen with request code 0. The item and an
     * author record built from its source id, author and title are passed as extras. The row is
     * then redrawn so its read look updates; the answer arrives in onActivityResult.
     */
    @Override
    public void onItemClick(int position, long id) {
        Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
        StrategyNews videoNews = mAdapter.getItem(position);
        mReadState.put(videoNews.getId());
        intent.putExtra("bean", videoNews);

        BigShotUser bigShotUser = new BigShotUser();
        bigShotUser.setDakaId(videoNews.getSourceId());
        bigShotUser.setNickName(videoNews.getAuthor());
        bigShotUser.setVideoTitle(videoNews.getTitle());
        intent.putExtra("bigShotUser", bigShotUser);
        startActivityForResult(intent, 0);
        mAdapter.updateItem(position);
    }

    @Override
    public void onRefresh() {
        // Removes a "refresh_tip" row at the top before the new refresh, so the old tip does not
        // stay above the new data.
        if (mAdapter.getItem(0) != null) {
            if ("refresh_tip".equals(mAdapter.getItem(0).getViewType())) {
                mAdapter.removeItem(0);
            }
        }
        // Drops a pending hide message before hiding the banner, so a message queued by the
        // previous refresh cannot cut the next tip short.
        if (tv_tip.getVisibility() != View.GONE) {
            handler.removeMessages(0);
            tv_tip.setVisibility(View.GONE);
        }
        super.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsReadMessageEvent event) {
        // Finds the first item whose id, as a string, equals the event id, and redraws only that
        // row. For example, event id "305" matches the item with id 305, and the loop stops there.
        if ("is_read".equals(event.getMessage())) {
            int size = mAdapter.getItems().size();
            for (int i = 0; i < size; i++) {
                if (String.valueOf(mAdapter.getItems().get(i).getId()).equals(event.getId())) {
                    mAdapter.updateItem(i);
                    return;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page 1 with flag "1", and loading more sends flag "0" with the
        // stored pageNum. Both ask for 15 items and report back through mHandler.
        if (isRefreshing) {
            pageNum = 1;
            Api.getVideoNewsList("1", pageNum, 15, mHandler);
        } else {
            Api.getVideoNewsList("0", pageNum, 15, mHandler);
        }

    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<StrategyNews>> resultBean, String responseString) {
        super.onRequestSuccess(resultBean,responseString);

        // The next page comes from data.pageNum in the raw response rather than from the parsed
        // bean. A missing key throws JSONException, which is only logged and leaves pageNum
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            String tmp = jsonObject1.getString(PAGENUM);
            if (!TextUtils.isEmpty(tmp)) {
                pageNum = Integer.valueOf(tmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public  void onHaveNetwork() throws Exception{
        // Acts only when the error layout is in state 7; in every other state, a returning network
        // connection changes nothing.
        if (mErrorLayout.getErrorState() == 7) {
            loading();
            isFirst=true;
            onRefresh();
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {
        super.setListData(resultBean);
        addTitle();
    }

    //这里将资讯列表的添加更新信息的提示放置下
    public void addTitle() {
        // Only shown after a refresh that left rows in the list. For example, count 3 is formatted
        // into refresh_success_tip, while count 0 uses refresh_no_data. If the fragment is not
        // added, the text stays empty but the banner still shows.
        if (isRefreshing && mAdapter.getCount() > 0) {
            String string = "";
            if (isAdded()) {
                if (count == 0) {
                    string = getString(R.string.refresh_no_data);
                } else {
                    string = String.format(getResources().getString(R.string.refresh_success_tip), count);
                }

            }
            tv_tip.setText(string);

            tv_tip.setVisibility(View.VISIBLE);
            // Queues the hide message that handler acts on after 1500 ms.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    /**
     * Rebinds every row, for callers that changed the text size setting.
     */
    public void changeTextSize() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListDataBefore(ResultBean<PageBean<StrategyNews>> resultBean, String json) {
        super.setListDataBefore(resultBean, json);
        // Starts at the size of the new page; on refresh, it drops by one for each incoming id
        // already present in the adapter. For example, 15 items of which 12 are already shown
        // leave count = 3, which addTitle displays.
        count = resultBean.getData().getItems().size();
        if (isRefreshing) {
            for (StrategyNews strategyNews : resultBean.getData().getItems()) {
                for (StrategyNews strategyNews1 : mAdapter.getItems()) {
                    if (strategyNews.getId() == strategyNews1.getId()) {
                        count--;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Any message hides the tip banner; addTitle sends it with a 1500 ms delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };

    @Override
    protected BaseRecyclerAdapter<StrategyNews> getRecyclerAdapter() {
        // initData registers this fragment as the click listener of the adapter created here.
        return new ShortVideoListAdapter(mContext, 0);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return super.getLayoutManager();
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<VideoNews>>>() {
        }.getType();
    }

    @Override
    protected boolean isNeedSuccessTip() {
        return true;
    }

    /**
     * Swaps the tab and sets isFirst so the next load counts as a first load. The cache name built
     * in initData keeps the old tab id.
     */
    public void setData(Channel channel) {
        this.mTab = channel;
        this.isFirst = true;
    }

    public Channel getmTab() {
        return mTab;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 with an author record under "bean" is broadcast as a "big_shot_follow"
        // event carrying that record.
        if (resultCode == 1 && data != null) {
            BigShotUser bigShotUser = (BigShotUser)data.getSerializableExtra("bean");
            if (bigShotUser != null)  {
                //关注
                MessageEventBigShot messageEventBigShot = new MessageEventBigShot("big_shot_follow", "");
                messageEventBigShot.setBigShotUser(bigShotUser);
                EventBus.getDefault().post(messageEventBigShot);
            }
        }
    }


    public void scrollTop() {
        // Jumps to the top. With rows present it starts the pull-to-refresh animation; with none,
        // it sets error type 2 and calls onRefresh directly.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            if (mAdapter.getItems().size() > 0) {
                swipeToLoadLayout.setRefreshing(true);
            } else {
                mErrorLayout.setErrorType(2);
                onRefresh();
            }
        }
    }


}
