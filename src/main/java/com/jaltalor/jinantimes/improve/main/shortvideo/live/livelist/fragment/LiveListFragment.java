/*
 * Shows a paged list of live items and, above it, a bulletin line that cycles through forecast
 * entries. A refresh resets paging to page 1 and also fetches the first forecast page.
 * showBulletin stores that forecast list in liveAutoBean and starts a Handler loop: message 199
 * advances the text every 3 seconds and posts itself again until the messages are removed in
 * showBulletin or onDestroy. Tapping the bulletin opens the forecast list. Tapping a row sends
 * external items to a web page and other items to playback or live detail, depending on their
 * status.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.LiveDetailActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.LivePlaybackActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.LivePreviewListActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter.LiveListAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LiveAutoBean;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LiveItemBean;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LivePreviewItemBean;
import com.jaltalor.jinantimes.improve.widget.AutoVerticalScrollTextView;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import skin.support.content.res.SkinCompatResources;

public class LiveListFragment extends BaseGeneralRecyclerFragment<LiveItemBean> {
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    static final String PAGENUM = "pageNum";
    @BindView(R.id.main_tv_bulletin)
    AutoVerticalScrollTextView main_tv_bulletin;
    @BindView(R.id.news_today)
    LinearLayout news_today;
    @BindView(R.id.view_divide)
    View view_divide;

    static final String DATA = "data";
    /**
     * After a refresh this is 1, and each load-more adds one before it asks, so the first
     * load-more after a refresh requests page 2.
     */
    private int pageNum = 0;
    /**
     * Keeps only the latest forecast list; each successful bulletin response replaces it.
     */
    private LiveAutoBean liveAutoBean = new LiveAutoBean();
    /**
     * Counts the bulletin ticks since the last showBulletin; the item shown is number modulo the
     * list size.
     */
    private int number = 0;
    /**
     * A new handler is created on each showBulletin, and its what-199 messages drive the ticker.
     */
    private Handler handler;


    /**
     * Kept so checkoutSkin can remove this exact decoration; adding a new one without removing the
     * old would stack the dividers.
     */
    DividerItemDecoration dividerItemDecoration;

    public LiveListFragment() {
        // Required empty public constructor
    }


    public static LiveListFragment newInstance() {
        LiveListFragment fragment = new LiveListFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void initData() {
        // The divider drawable is resolved through SkinCompatResources, so it follows the current
        // skin.
        mRecyclerView.addItemDecoration(dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                SkinCompatResources.getDrawable(getActivity(),R.drawable.shape_list_divider_4dp)
        ));

        super.initData();
    }

    @Override
    public void checkoutSkin() {
        super.checkoutSkin();
        // If initData has not run yet, there is no decoration to swap.
        if(dividerItemDecoration!=null){
            mRecyclerView.removeItemDecoration(dividerItemDecoration);
            // Rebuilds the decoration so that the drawable is looked up again under the new skin.
            mRecyclerView.addItemDecoration(dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                    SkinCompatResources.getDrawable(getActivity(),R.drawable.shape_list_divider_4dp)
            ));

        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Any tap on the bulletin opens the whole forecast list, whichever entry is showing.
        main_tv_bulletin.setOnItemClickListener(new AutoVerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                LivePreviewListActivity.show(mContext);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        return linearLayoutManager;
    }


    @Override
    public void onItemClick(int position, long itemId) {
        // Rows of type "external" become a BannerBean (uri is the detail URL, QQ_URL the share
        // URL) and open SpecialActivity. For other rows, status "1" opens playback, and every
        // other status, including null, opens live detail.
        LiveItemBean liveItemBean = mAdapter.getItem(position);
        if ("external".equals(liveItemBean.getType())) {
            BannerBean topicBean = new BannerBean();
            topicBean.setTitle(liveItemBean.getName());
            topicBean.setImageUrl(liveItemBean.getImgUrl());
            topicBean.setDetailUrl(liveItemBean.getUri());
            topicBean.setShareUrl(liveItemBean.getQQ_URL());
            topicBean.setDescription(liveItemBean.getDescription());
            SpecialActivity.start(mContext, topicBean);
        } else {
            if ("1".equals(liveItemBean.getStatus())) {
                LivePlaybackActivity.show(mContext, liveItemBean);
            } else {
                LiveDetailActivity.show(mContext, liveItemBean);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the loop stops touching the bulletin views once the fragment is
        // gone.
        if (handler != null) {
            handler.removeMessages(199);
        }
    }

    @Override
    protected void requestData() {
        ll_no_data.setVisibility(View.GONE);
        // A refresh also reloads the bulletin, but a load-more does not; both request pages of 15
        // items.
        if (isRefreshing) {
            pageNum = 1;
            Api.getLiveList(pageNum, 15, mHandler);
            requestBulletin();
        } else {
            pageNum++;
            Api.getLiveList(pageNum, 15, mHandler);
        }
    }

    /**
     * 直播预告滚动条：刷新时取第一页预告，每3秒滚到下一条，没有预告时隐藏
     */
    private void requestBulletin() {
        // Failures are ignored, so whatever bulletin is already showing stays unchanged.
        Api.getForecastLiveList(1, 15, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<PageBean<LivePreviewItemBean>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<LivePreviewItemBean>>>() {
                    }.getType();
                    // A parse error is printed and leaves resultBean null, which skips the update
                    // below.
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view fields are set to null by unbind, so a response that arrives after the
                // views were released changes nothing.
                if (resultBean != null && resultBean.getData() != null && main_tv_bulletin != null) {
                    liveAutoBean.setBulletinList(resultBean.getData().getItems());
                    showBulletin();
                }
            }
        });
    }

    private void showBulletin() {
        final List<LivePreviewItemBean> bulletinList = liveAutoBean.getBulletinList();
        boolean has = bulletinList != null && bulletinList.size() > 0;
        // The bulletin row and its divider are shown only when there is at least one entry.
        news_today.setVisibility(has ? View.VISIBLE : View.GONE);
        view_divide.setVisibility(has ? View.VISIBLE : View.GONE);
        if (handler != null) {
            // Cancels the ticks of the previous handler before a new one is made, so that two
            // refreshes do not leave two tickers running.
            handler.removeMessages(199);
        }
        if (!has) {
            return;
        }
        // The ticker restarts at the first entry. With 3 entries, the ticks raise number to 1, 2,
        // 3, 4 and show indexes 1, 2, 0, 1.
        number = 0;
        main_tv_bulletin.setText(bulletinList.get(0).getName());
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 199) {
                    main_tv_bulletin.next();
                    number++;
                    main_tv_bulletin.setText(bulletinList.get(number % bulletinList.size()).getName());
                    // Posting again from inside the handler keeps the loop going until
                    // removeMessages(199) is called.
                    sendEmptyMessageDelayed(199, 3000);
                }
            }
        };
        handler.sendEmptyMessageDelayed(199, 3000);
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<LiveItemBean>> resultBean, String result) {
        // When the adapter holds rows, the no-data view is hidden and the list is shown; otherwise
        // isNeedEmptyView chooses the error layout type.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            ll_no_data.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(isNeedEmptyView()?3:4);
        }
    }

    @Override
    protected void setListDataBefore(ResultBean<PageBean<LiveItemBean>> resultBean, String result) {
        super.setListDataBefore(resultBean, result);
        if (isRefreshing) {
            try {
                Map<String, Object> map = AppOperator.createGson().fromJson(result, Map.class);
                Object data = map.get(DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<LiveItemBean> getRecyclerAdapter() {
        return new LiveListAdapter(mContext, 0);
    }

    @Override
    protected Type getType() {
        // The TypeToken keeps the nested generic types, so the JSON is parsed into
        // ResultBean<PageBean<LiveItemBean>> and not into raw maps.
        return new TypeToken<ResultBean<PageBean<LiveItemBean>>>() {
        }.getType();
    }

    @Override
    protected Class<LiveItemBean> getCacheClass() {
        return LiveItemBean.class;
    }


}
