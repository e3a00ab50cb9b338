/*
 * Shows one live or replay stream: it reads a LiveItemBean from the launching intent, fills the
 * header views, builds a one-tab pager holding a LiveDynamicFragment, configures the Aliyun player
 * view, and then plays either the item's URI or a pull URL fetched from the server. The fragment
 * hands a LiveDetailBean back through a callback, and the share button needs that bean before it
 * does anything. Player events come in through listener classes and append timestamped lines to
 * logStrs. Resume, configuration and focus changes all call updatePlayerViewMode, which switches
 * between a 16:9 portrait layout and a fullscreen landscape layout. The lifecycle methods forward
 * to the player view, and onDestroy clears that view.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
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
import com.jaltalor.jinantimes.utils.ScreenStatusController;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class LivePlaybackActivity extends BaseActivity {

    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.tl_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_playback)
    ViewPager mViewPager;


    @BindView(R.id.iv_host_head_img)
    ImageView mIvHostHeadImg;
    @BindView(R.id.tv_host_name)
    TextView mTvHostName;
    @BindView(R.id.tv_sub_count)
    TextView mTvSubCount;
    @BindView(R.id.tv_break)
    TextView tv_break;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private ArrayList<Fragment> mFragments;
    /**
     * Holds one title for the one fragment that initFragments adds; the two lists must stay the
     * same length and order for the adapter.
     */
    private final String[] mTitles = {"直播"};
    /**
     * Set in initBundle from the intent extra and read by initViewData, startPlayLive and the
     * share click; it is null if the activity was started without the extra.
     */
    private LiveItemBean mLiveItemBean;
    //我把它接过来（分享用）
    private LiveDetailBean mLiveDetailBeans;


    /**
     * 创建
     */
    public static void show(Context conn, LiveItemBean liveHomeBean) {
        // The extra key "LiveItemBean" must match the key that initBundle reads back.
        Intent intent = new Intent(conn, LivePlaybackActivity.class);
        intent.putExtra("LiveItemBean", liveHomeBean);
        conn.startActivity(intent);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_playback;
    }

    @Override
    protected void initBundle(Bundle data) throws JSONException {
        super.initBundle(data);

        // getParcelableExtra returns null when the extra is missing, and initViewData checks for
        // that case.
        mLiveItemBean = (LiveItemBean) getIntent().getParcelableExtra("LiveItemBean");

    }


    @Override
    protected void initData() {
        // initViewData runs before startPlayLive, so the player listeners, cache and screen
        // controller are set up before a source is handed to the player.
        super.initData();

        //初始化页面 数据
        initViewData();

        //播放回放 直播的地址
        startPlayLive();

    }

    public void initViewData() {
        // With no item, the method only logs the string "null" and leaves the pager, the player
        // setup and mScreenStatusController untouched.
        if (mLiveItemBean == null) {
            Log.d("mLiveItemBean", mLiveItemBean + "");
        } else {
            tv_title.setText(mLiveItemBean.getName());
            mTvHostName.setText(mLiveItemBean.getHostName());
            mTvSubCount.setText("人气：" + mLiveItemBean.getViewCount());
            // Concatenating with "" turns a null image URL into the string "null" instead of
            // passing null to GlideUtil.
            GlideUtil.glideHeadCircularCenterCrop(this, mLiveItemBean.getHostImg() + "", mIvHostHeadImg);


            initFragments();

            initViewPager();

            initAliyunVodPlayerView();
        }
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // The fragment gets the item's description and its numeric id converted to a string.
        LiveDynamicFragment liveDynamicFragment = LiveDynamicFragment.newInstance(mLiveItemBean.getDescription(), String.valueOf(mLiveItemBean.getId()));
        // The callback overwrites mLiveDetailBeans each time it runs, so the share click always
        // uses the latest detail the fragment reported.
        liveDynamicFragment.setLiveDetailBean(new LiveDynamicFragment.ResultLiveDetailBean() {
            @Override
            public void resultLiveShowEntity(LiveDetailBean mLiveDetailBean) {
                mLiveDetailBeans = mLiveDetailBean;
            }
        });
        mFragments.add(liveDynamicFragment);
    }

    private void initViewPager() {
        //设置最大缓存页面数
        mViewPager.setOffscreenPageLimit(2);
        // The adapter gets the same fragment list and title array built above, plus the pager
        // itself.
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments, mTitles, mViewPager));
        tabLayout.setIndicatorColorId(R.color.colorPrimaryDark);
        tabLayout.setTextSelectColorId(R.color.colorPrimaryDark);
        tabLayout.setTextUnselectColorId(R.color.text_black);
        tabLayout.setSmoothScrollingEnabled(true);
        // The tab colours are set before setViewPager so that the first tabs it builds already use
        // them.
        tabLayout.setViewPager(mViewPager);
    }

    /**
     * Configures the player once per activity: screen kept on, autoplay on, no auto-rotation, a
     * disk cache, live mode, and one listener per player event. Autoplay is why setPlaySource is
     * never followed by an explicit start call.
     */
    private void initAliyunVodPlayerView() {
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //是否自动播放 true：自动播放，false：手动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        //设置是否自动旋转屏幕
        mAliyunVodPlayerView.setAutoScreenRotation(false);
        //播放缓存目录
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The cache directory is a fixed folder under the external storage root; 60 * 60 evaluates
        // to 3600.
        mAliyunVodPlayerView.setPlayingCache(true, sdDir + "/test_save_cache", 60 * 60, 300L);

        mAliyunVodPlayerView.setTheme(com.aliyun.vodplayerview.widget.AliyunVodPlayerView.Theme.Orange);
        // Looping is off, so reaching the end fires the completion listener rather than
        // restarting.
        mAliyunVodPlayerView.setCirclePlay(false);

        //直播
        mAliyunVodPlayerView.setIsLive(true);
        //播放器准备完成时触发
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        //播放器播放结束触发
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //播放第一帧开始触发
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        //播放器切换清晰度成功触发
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        //播放器停止时触发
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));

        //播放器报错时触发
        mAliyunVodPlayerView.setOnErrorListener(new MyErrorListener());

        mAliyunVodPlayerView.enableNativeLog();

        mAliyunVodPlayerView.setTitleBarCanShow(false);

        // Kept in a field so that onDestroy can call stopListen on the same instance; both screen
        // callbacks are empty.
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                //锁屏
            }
        });

        // Pairs with stopListen in onDestroy.
        mScreenStatusController.startListen();

    }


    /**
     * The binding class routes clicks on both views here.
     */
    @OnClick({R.id.tv_break, R.id.iv_toolbar_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_break:
                // Going through onBackPressed means the refresh event is posted and a fullscreen
                // player is shrunk instead of the activity closing.
                onBackPressed();
                break;
            case R.id.iv_toolbar_title_right:
                // Name and image come from the item. The five platform URLs come from the detail
                // reported by LiveDynamicFragment; until that callback has run, this click does nothing.
                if (mLiveDetailBeans == null) {
                    break;
                }
                // The subtitle text is fixed; only the title, image and the five platform URLs
                // vary per item.
                ShareHelper.getInstance().showShare(this, mLiveItemBean.getName(), "正在发生的大事，速来围观", mLiveItemBean.getImgUrl(),
                        mLiveDetailBeans.getWEIBO_URL(), mLiveDetailBeans.getWECHAT_URL(), mLiveDetailBeans.getWECHATZONE_URL(), mLiveDetailBeans.getQQ_URL(), mLiveDetailBeans.getQQZONE_URL());

                break;
        }
    }

    /**
     * Aliyun Log Debug
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");
    /**
     * Filled in event order by the player callbacks below; each entry is a time formatted as
     * HH:mm:ss.SS followed by a stage label.
     */
    private List<String> logStrs = new ArrayList<>();


    /**
     * Returns true when Build.DEVICE matches one of the listed names, ignoring case, or one of the
     * two device and manufacturer pairs. For example, DEVICE "MX5" matches "mx5".
     * updatePlayerViewMode uses the result to skip the fullscreen window and system UI flags in
     * landscape.
     */
    private boolean isStrangePhone() {
        boolean isStrangePhone = false;
        if (Build.DEVICE.equalsIgnoreCase("mx5") ||
                Build.DEVICE.equalsIgnoreCase("Redmi Note2") ||
                Build.DEVICE.equalsIgnoreCase("Z00A_1") ||
                Build.DEVICE.equalsIgnoreCase("hwH60-L02") ||
                Build.DEVICE.equalsIgnoreCase("hermes") ||
                (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) ||
                (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"))) {
            isStrangePhone = true;
        }
        // Logs the device name and the result every time it is called, which is on every landscape
        // layout update.
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrangePhone);
        return isStrangePhone;
    }

    /**
     * Static, and holds only a weak reference, so the player never keeps the activity alive. If
     * the activity has already been collected, the stop event is dropped.
     */
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        //使用弱引用 防止内存泄漏
        private WeakReference<LivePlaybackActivity> activityWeakReference;

        public MyStoppedListener(LivePlaybackActivity skinActivity) {
            activityWeakReference = new WeakReference<LivePlaybackActivity>(skinActivity);
        }

        @Override
        public void onStopped() {
            LivePlaybackActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }

        }
    }

    /**
     * Same weak-reference pattern as MyStoppedListener, forwarding both the success and the
     * failure of a quality change.
     */
    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        //使用弱引用 防止内存泄漏
        private WeakReference<LivePlaybackActivity> activityWeakReference;

        public MyChangeQualityListener(LivePlaybackActivity skinActivity) {
            activityWeakReference = new WeakReference<LivePlaybackActivity>(skinActivity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            LivePlaybackActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            LivePlaybackActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }
        }
    }

    /**
     * Forwards the first-frame event, which is where onFirstFrameStart reads the player's stage
     * timings.
     */
    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        //使用弱引用 防止内存泄漏
        private WeakReference<LivePlaybackActivity> activityWeakReference;

        public MyFrameInfoListener(LivePlaybackActivity skinActivity) {
            activityWeakReference = new WeakReference<LivePlaybackActivity>(skinActivity);
        }

        @Override
        public void onFirstFrameStart() {
            LivePlaybackActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    /**
     * Forwards the end of playback to onCompletion, which adds a log entry.
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        //使用弱引用 防止内存泄漏
        private WeakReference<LivePlaybackActivity> activityWeakReference;

        public MyCompletionListener(LivePlaybackActivity skinActivity) {
            activityWeakReference = new WeakReference<LivePlaybackActivity>(skinActivity);
        }

        @Override
        public void onCompletion() {
            //播放结束回调
            LivePlaybackActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Forwards readiness to onPrepared, which adds a log entry.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        //使用弱引用 防止内存泄漏
        private WeakReference<LivePlaybackActivity> activityWeakReference;

        public MyPrepareListener(LivePlaybackActivity skinActivity) {
            activityWeakReference = new WeakReference<LivePlaybackActivity>(skinActivity);
        }

        @Override
        public void onPrepared() {
            LivePlaybackActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Unlike the other listeners this is a non-static inner class, and its onError body is empty,
     * so player errors add no log entry and show no message.
     */
    private class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {


        @Override
        public void onError(int code, int event, String msg) {
        }
    }

    /**
     * 播放器停止
     */
    private void onStopped() {


    }

    /**
     * 播放器准备完成
     */
    private void onPrepared() {
        logStrs.add(format.format(new Date()) + "准备成功");
    }

    /**
     * 播放结束
     */
    private void onCompletion() {
        logStrs.add(format.format(new Date()) + "播放结束");
    }

    /**
     * 第一帧显示
     */
    private void onFirstFrameStart() {
        // Turns the player's debug map into log lines. create_player is read as an absolute time
        // in milliseconds, and the other stages are offsets added to it. For example,
        // create_player "1000.7" gives 1000, and open-url "250.3" becomes 250 + 1000 = 1250. If
        // create_player is missing, createPts stays 0, so the offsets are formatted as times
        // counted from the epoch.
        Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
        long createPts = 0L;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            // The cast to long drops the fractional part of the parsed value.
            createPts = (long) Double.parseDouble(time);
            logStrs.add(format.format(new Date(createPts)) + "播放创建成功");

        }
        //以下各阶段耗时均相对于播放器创建时间
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            long openPts = (long) Double.parseDouble(time) + createPts;
            logStrs.add(format.format(new Date(openPts)) + "url请求成功");
        }
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            long findPts = (long) Double.parseDouble(time) + createPts;
            logStrs.add(format.format(new Date(findPts)) + "请求流成功");
        }
        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            long openPts = (long) Double.parseDouble(time) + createPts;
            logStrs.add(format.format(new Date(openPts)) + "开始传输码流");
        }
        // This final entry uses the current clock, not a value from the debug map.
        logStrs.add(format.format(new Date()) + "第一帧播放完成");
    }

    /**
     * 切换成功
     */
    private void onChangeQualitySuccess(String finalQuality) {
        String msg = "切换清晰度成功";
        logStrs.add(format.format(new Date()) + msg);
    }

    /**
     * 切换失败
     */
    void onChangeQualityFail(int code, String msg) {
        String description = "切换清晰度失败";
        logStrs.add(format.format(new Date()) + description + " : " + msg);
    }

    /**
     * 这里不做url加密的解析处理
     */
    private void setPlaySource(String path) {

        // Wraps the URL in a local source without decoding or decrypting it; the player was set to
        // autoplay, so setting the source is enough.
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(path);
        AliyunLocalSource aliyunLocalSource = alsb.build();
        mAliyunVodPlayerView.setLocalSource(aliyunLocalSource);

    }

    /**
     * 播放直播/ 回播
     */
    private void startPlayLive() {
        // TextUtils.isEmpty treats both null and "" as missing, and either case sends the request
        // to the server.
        if (!TextUtils.isEmpty(mLiveItemBean.getUri())) {
            setPlaySource(mLiveItemBean.getUri());
        } else {
            //从服务器请求播放地址
            DialogUtil.showProgressDialog(this);


            final String videoType = "lld";

            // The request uses the item's liveId, not the id that was given to the fragment.
            Api.startLive(String.valueOf(mLiveItemBean.getLiveId()), videoType, new BaseHttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The progress dialog is dismissed on every path, including when parsing
                    // fails.
                    DialogUtil.dismissDialog();
                    Toast.makeText(LivePlaybackActivity.this, "获取直播地址失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call call, String result) {
                    DialogUtil.dismissDialog();

                    // This stays null if Gson throws, and then no source is set; the dialog has
                    // already been dismissed.
                    ResultBean<LiveItemBean> resultBean = null;
                    try {
                        Type type = new TypeToken<ResultBean<LiveItemBean>>() {
                        }.getType();
                        resultBean = AppOperator.createGson().fromJson(result, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The pull URL is only used when the response parsed and HttpUtils.validate
                    // accepts its code.
                    if (resultBean != null && HttpUtils.validate(LivePlaybackActivity.this, resultBean.getCode())) {

                        // Although the variable is named pushUrl, the value is the item's pull
                        // URL.
                        String pushUrl = resultBean.getData().getPullUrl();

                        setPlaySource(pushUrl);

                    }
                }

                @Override
                public void onError(Call call, Response response) {
                    // The base callback handles the error first, and only then is the progress
                    // dialog dismissed.
                    super.onError(call, response);
                    DialogUtil.dismissDialog();
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The layout is fixed for the current orientation before the player resumes.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mAliyunVodPlayerView != null) {
            // onPause already calls the player's onStop, so leaving the screen stops it twice,
            // once here and once in onStop.
            mAliyunVodPlayerView.onStop();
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);

        // Re-applies the portrait or landscape layout after rotation; the log above prints the new
        // orientation.
        updatePlayerViewMode();
    }

    /**
     * 如果view已经初始化 更新view展示
     */
    private void updatePlayerViewMode() {
        // The null check matters because onDestroy clears mAliyunVodPlayerView, and focus or
        // configuration callbacks can still arrive after that.
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE is 0, so this clears any immersive system UI flags that the
                // landscape branch set.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                //设置view的布局，宽高
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // The portrait height is a 16:9 box at full width: a width of 1080 gives 1080 * 9
                // / 16 = 607.5, which becomes 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;


                ll_bottom.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Phones that isStrangePhone matches keep the status and navigation bars, but the
                // player still fills the screen.
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }


                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

                // The bottom area is hidden so the player can take the whole landscape screen, and
                // it is shown again in portrait.
                ll_bottom.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onBackPressed() {

        // The refresh event is posted on every back press, including one that only shrinks a
        // fullscreen player.
        EventBus.getDefault().post(new MessageEvent("return_from_live_detail_2_refresh_live_list", ""));
        // Back first leaves fullscreen when the screen is landscape and the player is in Full
        // mode, or when a lock-portrait mode is set. Only otherwise does it finish the activity.
        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && mAliyunVodPlayerView != null &&
                mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) || mAliyunVodPlayerView.getLockPortraitMode() != null) {
            mAliyunVodPlayerView.setOrientationSmall();
        } else {
            super.onBackPressed();
        }
    }

    private ScreenStatusController mScreenStatusController = null;

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            // The field is cleared after destroying the player, so the null checks elsewhere skip
            // it afterwards.
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        // Stops the screen listener that was started in initAliyunVodPlayerView.
        mScreenStatusController.stopListen();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player view sees every key first. If it returns false, this method returns false
        // without calling super, so the activity's default key handling only runs when the player
        // returns true or there is no player.
        boolean handler = false;
        if (mAliyunVodPlayerView != null) {
            handler = mAliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!handler) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VcPlayerLog.d("lfj1030", "onWindowFocusChanged = " + hasFocus);
        // Gaining or losing window focus re-applies the layout, which restores the immersive
        // landscape flags.
        updatePlayerViewMode();
    }
}
