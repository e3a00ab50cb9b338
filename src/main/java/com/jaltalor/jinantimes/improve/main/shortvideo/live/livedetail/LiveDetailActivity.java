/*
 * Plays a live stream for the LiveItemBean passed in through show, with one tab of live updates
 * below the player. initData reads the extra, fills the header, and sets up the pager and player.
 * It then calls startPlayLive, which plays the item's own URI or first asks the server for a pull
 * URL. The updates fragment returns a LiveDetailBean through a callback, and lifecycle callbacks
 * forward to the player.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.ShareHelper;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.reflect.TypeToken;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.bean.LiveDetailBean;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.fragment.LiveDynamicFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter.MainPagerAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LiveItemBean;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import master.flame.danmaku.ui.widget.DanmakuView;
import okhttp3.Call;

/**
 * 直播间：拉流播放正在进行的直播，下方为直播动态，可分享。
 * 视图由保留的LiveDetailActivity_ViewBinding绑定
 */
public class LiveDetailActivity extends BaseActivity {

    /**
     * The view fields are package-private and assigned from outside this class. initData uses them
     * without null checks, so they must be bound before initData runs.
     */
    AliyunVodPlayerView mAliyunVodPlayerView;
    SlidingTabLayout tabLayout;
    ViewPager mViewPager;
    ImageView mIvHostHeadImg;
    TextView tv_host_name;
    TextView mTvSubCount;
    TextView tv_break;
    ImageView iv_toolbar_title_right;
    TextView tv_title;
    LinearLayout ll_bottom;
    DanmakuView danmakuView;

    /**
     * One title for the single fragment added in initData; the two are passed to the pager adapter
     * together.
     */
    private final String[] mTitles = {"直播"};
    /**
     * Set from the intent in initData and read by startPlayLive and the share click; the activity
     * finishes when it is missing.
     */
    private LiveItemBean mLiveItemBean;
    /**
     * Stays null until the updates fragment reports back; the share click checks it.
     */
    private LiveDetailBean mLiveDetailBean;

    /**
     * The item travels as a Parcelable extra under the key "LiveItemBean", which initData reads
     * back with the same key.
     */
    public static void show(Context context, LiveItemBean liveItemBean) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("LiveItemBean", liveItemBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        mLiveItemBean = getIntent().getParcelableExtra("LiveItemBean");
        // finish does not end this method, so the return is what keeps the following lines from
        // dereferencing a null item.
        if (mLiveItemBean == null) {
            finish();
            return;
        }
        tv_title.setText(mLiveItemBean.getName());
        tv_host_name.setText(mLiveItemBean.getHostName());
        // For example, a view count of 128 shows as 人气：128.
        mTvSubCount.setText("人气：" + mLiveItemBean.getViewCount());
        // Appending "" makes a null host image URL the string "null" instead of null.
        GlideUtil.glideHeadCircularCenterCrop(this, mLiveItemBean.getHostImg() + "", mIvHostHeadImg);

        ArrayList<Fragment> fragments = new ArrayList<>();
        LiveDynamicFragment liveDynamicFragment = LiveDynamicFragment.newInstance(mLiveItemBean.getDescription(), String.valueOf(mLiveItemBean.getId()));
        // Stores whatever detail bean the fragment delivers, so the share button can use its URLs.
        liveDynamicFragment.setLiveDetailBean(new LiveDynamicFragment.ResultLiveDetailBean() {
            @Override
            public void resultLiveShowEntity(LiveDetailBean liveDetailBean) {
                mLiveDetailBean = liveDetailBean;
            }
        });
        fragments.add(liveDynamicFragment);
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments, mTitles, mViewPager));
        tabLayout.setIndicatorColorId(R.color.colorPrimaryDark);
        tabLayout.setTextSelectColorId(R.color.colorPrimaryDark);
        tabLayout.setTextUnselectColorId(R.color.text_black);
        tabLayout.setViewPager(mViewPager);

        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(true);
        // These player settings are applied before startPlayLive, which is what assigns a source.
        mAliyunVodPlayerView.setIsLive(true);
        mAliyunVodPlayerView.setTitleBarCanShow(false);
        startPlayLive();
    }

    /**
     * Dispatches on the tapped view's id; ids other than the two cases are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_break:
                // Going through onBackPressed means this path also posts the list-refresh event.
                onBackPressed();
                break;
            case R.id.iv_toolbar_title_right:
                // 分享地址由直播动态返回，未返回前不能分享
                if (mLiveDetailBean != null) {
                    // The title and image come from the list item, while all five share URLs come
                    // from the detail bean.
                    ShareHelper.getInstance().showShare(this, mLiveItemBean.getName(), "正在发生的大事，速来围观", mLiveItemBean.getImgUrl(),
                            mLiveDetailBean.getWEIBO_URL(), mLiveDetailBean.getWECHAT_URL(), mLiveDetailBean.getWECHATZONE_URL(),
                            mLiveDetailBean.getQQ_URL(), mLiveDetailBean.getQQZONE_URL());
                }
                break;
        }
    }

    /**
     * Wraps a path in an AliyunLocalSource and hands it to the player. Both the item URI and the
     * server's pull URL go through here.
     */
    private void setPlaySource(String path) {
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(path);
        mAliyunVodPlayerView.setLocalSource(builder.build());
    }

    /**
     * 有拉流地址直接播放，否则先请求开始直播取得地址
     */
    private void startPlayLive() {
        if (!TextUtils.isEmpty(mLiveItemBean.getUri())) {
            setPlaySource(mLiveItemBean.getUri());
            return;
        }
        // The progress dialog is dismissed on both the failure and the success path.
        DialogUtil.showProgressDialog(this);
        Api.startLive(String.valueOf(mLiveItemBean.getLiveId()), "lld", new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(LiveDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<LiveItemBean> resultBean = null;
                try {
                    // The anonymous TypeToken subclass keeps the generic ResultBean<LiveItemBean>
                    // type for Gson, which a plain class literal would lose.
                    Type type = new TypeToken<ResultBean<LiveItemBean>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LiveDetailActivity.this, resultBean.getCode())
                        && resultBean.getData() != null && mAliyunVodPlayerView != null) {
                    setPlaySource(resultBean.getData().getPullUrl());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is null once onDestroy has run, hence this check here and the same one in
        // onStop.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // 返回后直播列表刷新状态
        EventBus.getDefault().post(new MessageEvent("return_from_live_detail_2_refresh_live_list", ""));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, and the field is nulled so later
        // callbacks find no player.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }
}
