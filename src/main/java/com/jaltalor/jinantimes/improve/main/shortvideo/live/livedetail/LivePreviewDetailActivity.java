/*
 * Shows the detail page of a scheduled live show that arrives as an Intent extra, then fetches its
 * details and subscription state from the server to fill the header views and blurred background.
 * The single tab hosts a LiveDynamicFragment built from the passed item's description and id,
 * shown in a ViewPager linked to the sliding tab strip. A subscribe tap either opens login or
 * sends a subscribe request, keeping the button disabled while it runs and after success. A
 * successful subscribe also posts a MessageEvent on the default EventBus. mLiveItemBean, read from
 * the Intent, supplies the id for both requests and the two image URLs.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.fragment.LiveDynamicFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter.MainPagerAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LivePreviewDetailBean;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LivePreviewItemBean;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.glide.GlideApp;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 直播详情页
 */

public class LivePreviewDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tl_tab)
    SlidingTabLayout tl_tab;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.vp_live_detail)
    ViewPager mViewPager;
    @BindView(R.id.tv_break)
    TextView tv_break;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_cancel_live)
    TextView tv_cancel_live;
    @BindView(R.id.tv_live_name)
    TextView tv_live_name;
    @BindView(R.id.tv_live_start_time)
    TextView tv_live_start_time;
    @BindView(R.id.tv_subscribe)
    TextView tv_subscribe;
    @BindView(R.id.iv_host_head_img)
    ImageView iv_host_head_img;
    @BindView(R.id.tv_host_name)
    TextView tv_host_name;
    @BindView(R.id.tv_sub_count)
    TextView tv_sub_count;

    /**
     * Holds one title, matching the one fragment that initFragments adds.
     */
    private final String[] mTitles = {"直播"};


    private ArrayList<Fragment> mFragments;
    /**
     * Set only from the "liveDetail" extra, so it is null if the activity is started without it,
     * yet initFragments, both requests and initLiveInfo all dereference it.
     */
    private LivePreviewItemBean mLiveItemBean;

    /**
     * Entry point for opening this page: the item travels as a Parcelable extra under the
     * "liveDetail" key, which initBundle reads back.
     */
    public static void show(Context context, LivePreviewItemBean liveItemBean) {
        Intent intent = new Intent(context, LivePreviewDetailActivity.class);
        intent.putExtra("liveDetail", liveItemBean);
        context.startActivity(intent);
    }


    @Override
    protected void initBundle(Bundle bundle) throws JSONException {
        super.initBundle(bundle);
        mLiveItemBean = (LivePreviewItemBean) getIntent().getParcelableExtra("liveDetail");
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_subscibe;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // The fragment takes the description and the id, as a string, straight from the passed
        // item, so it can be built before the detail request returns.
        mFragments.add(LiveDynamicFragment.newInstance(mLiveItemBean.getDescription(), String.valueOf(mLiveItemBean.getId())));

    }

    private void initViewPager() {
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments, mTitles, mViewPager));
        tl_tab.setIndicatorColorId(R.color.colorPrimaryDark);
        tl_tab.setTextSelectColorId(R.color.colorPrimaryDark);
        tl_tab.setTextUnselectColorId(R.color.text_black);
        tl_tab.setSmoothScrollingEnabled(true);
        tl_tab.setViewPager(mViewPager);
    }


    @Override
    protected void initData() {
        super.initData();
        getPreviewDetail();

    }

    /**
     * Shows a progress dialog and loads the show's details by id. The dialog is dismissed on
     * failure and on every success body, and the views are filled only when the body parses and
     * HttpUtils.validate accepts its code.
     */
    private void getPreviewDetail() {
        DialogUtil.showProgressDialog(this);
        Api.getForecaseLiveDetail(mLiveItemBean.getId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String json) {
                DialogUtil.dismissDialog();
                ResultBean<LivePreviewDetailBean> resultBean = null;
                try {
                    Type jsonType = new TypeToken<ResultBean<LivePreviewDetailBean>>() {
                    }.getType();
                    // A malformed body is caught here and leaves resultBean null, so the page
                    // keeps its layout defaults instead of crashing.
                    resultBean = AppOperator.createGson().fromJson(json, jsonType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LivePreviewDetailActivity.this, resultBean.getCode())) {
                    initLiveInfo(resultBean.getData());
                }
            }
        });
    }

    /**
     * Fills the header from the fetched detail. isSubscribe 0 shows a clickable "订阅" button, and
     * any other value shows a disabled, selected "已订阅" button with the subscribed background.
     * Name, host and start time come from the nested live show, and the count comes from the
     * detail itself. The host avatar and background image come from mLiveItemBean passed in the
     * Intent.
     */
    public void initLiveInfo(LivePreviewDetailBean mLivePreviewDetailBean) {
        LivePreviewItemBean livePreviewItemBean = mLivePreviewDetailBean.getLiveShow();
        if (mLivePreviewDetailBean.getIsSubscribe() == 0) {
            tv_live_start_time.setText(livePreviewItemBean.getStartTime() + "开始");
            tv_subscribe.setText("订阅");
            tv_subscribe.setClickable(true);
            tv_subscribe.setSelected(false);
            tv_subscribe.setBackgroundResource(R.drawable.live_bg_list_item_living);
        } else {
            tv_live_start_time.setText(livePreviewItemBean.getStartTime() + "开始");
            tv_subscribe.setText("已订阅");
            tv_subscribe.setClickable(false);
            tv_subscribe.setSelected(true);
            tv_subscribe.setBackgroundResource(R.drawable.live_bg_live_subscribed);
        }
        tv_live_name.setText(livePreviewItemBean.getName());
        tv_host_name.setText(livePreviewItemBean.getHostName());
        // For example, a count of 12 shows as "12 订阅".
        tv_sub_count.setText(mLivePreviewDetailBean.getSubscribeCount() + " 订阅");
        // Appending "" turns a null URL into the text "null", so neither image loader is handed a
        // null string.
        GlideUtil.glideHeadCircularCenterCrop(this, mLiveItemBean.getHostImg() + "", iv_host_head_img);
        // Blurs the cover with radius 23 and sampling 1, so there is no downscaling before the
        // blur, and cross-fades it in over 1000 ms, with the same placeholder used while loading
        // and on error.
        GlideApp.with(this)
                .load(mLiveItemBean.getImgUrl() + "")
                .placeholder(R.mipmap.my_bg_null)
                .error(R.mipmap.my_bg_null)
                .transition(new DrawableTransitionOptions().crossFade(1000))
                .transform(new BlurTransformation(23, 1))
                .into(iv_bg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Both views reach this through the view binding's debouncing listeners: the back label goes
     * back through onBackPressed and the subscribe button starts subscribeLive.
     */
    @OnClick({R.id.tv_break, R.id.tv_subscribe})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_break:
                onBackPressed();
                break;
            case R.id.tv_subscribe:
                subscribeLive();
                break;
        }
    }

    /**
     * Users who are not logged in are sent to LoginActivity and no request is made.
     */
    private void subscribeLive() {
        if (!AccountHelper.isLogin()) {
            // 先登录
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Disabling the button blocks repeat requests while one is in flight. onFailure, onError,
            // a rejected result code or an unparsable body re-enables it.
            tv_subscribe.setClickable(false);
            DialogUtil.showProgressDialog(this);
            Api.subscribeLive(String.valueOf(mLiveItemBean.getId()), new BaseHttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogUtil.dismissDialog();
                    SimplexToast.showShort(LivePreviewDetailActivity.this, "订阅直播失败");
                    tv_subscribe.setClickable(true);
                }

                @Override
                public void onSuccess(Call call, String json) {
                    DialogUtil.dismissDialog();
                    ResultBean resultBean = null;
                    try {
                        Type jsonType = new TypeToken<ResultBean>() {
                        }.getType();
                        resultBean = AppOperator.createGson().fromJson(json, jsonType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (resultBean != null && HttpUtils.validate(LivePreviewDetailActivity.this, resultBean.getCode())) {
                        // Clickable stays false from the start of the request, matching the
                        // disabled state initLiveInfo sets for an already subscribed show.
                        tv_subscribe.setText("已订阅");
                        tv_subscribe.setSelected(true);
                        tv_subscribe.setBackgroundResource(R.drawable.live_bg_live_subscribed);
                        // Notifies subscribers of the default EventBus that a subscription
                        // succeeded; the first argument is the event's text that those subscribers
                        // receive.
                        EventBus.getDefault().post(new MessageEvent("return_from_subscribe_page_2_refresh_preview_list", ""));
                    } else {
                        tv_subscribe.setClickable(true);
                    }
                }

                @Override
                public void onError(Call call, Response response) {
                    // Runs the base handling first, then clears the dialog and re-enables the
                    // button like onFailure, but without the failure toast.
                    super.onError(call, response);
                    DialogUtil.dismissDialog();
                    tv_subscribe.setClickable(true);
                }
            });
        }

    }

}
