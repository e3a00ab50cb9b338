/*
 * Runs the splash screen: after a permission check it shows a cached full-screen ad, registers the
 * device for a tid, logs in a visitor and then hands off to MainActivity. Control goes initData,
 * applyForRight, init (or straight to AppRegister when permissions are refused), then AppRegister,
 * checkLogin, and login or goHome, with network callbacks chaining each step. mHandler owns the
 * timing: a 5 s fallback and a per-second countdown both end in HANDLE_GO_MAIN_DELAY, which opens
 * MainActivity and finishes. startPageAds refreshes the cached ad metadata and file for a later
 * init to pick up.
 */
package com.jaltalor.jinantimes.improve.launch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.AppConfig;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.PageAds;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.cache.RefreshTypeCache;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.service.LogService;
import com.jaltalor.jinantimes.improve.service.PageAdsIntentService;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.CustomVideoView;
import com.jaltalor.jinantimes.utils.ChannelUtil;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.PermissionUtils;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.UUIDUtils;
import com.jaltalor.jinantimes.utils.Utils;
import com.jaltalor.jinantimes.utils.glide.GlideApp;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.EasyPermissions;

import skin.support.content.res.SkinCompatResources;

public class LaunchActivity extends BaseActivity implements CheckUpdateManager.RequestPermissions {

    /**
     * Message codes for mHandler: 0 opens MainActivity and finishes, 1 runs one countdown tick.
     */
    private static final int HANDLE_GO_MAIN_DELAY = 0;
    private static final int HANDLE_PAGE = 1;
    /**
     * Request code shared by applyForRight and onRequestPermissionsResult, which only reacts to
     * this code.
     */
    private static final int RC_READ_MOBILE_STATE = 123;
    private static final int RC_SETTINGS_SCREEN = 125;
    /**
     * Countdown seconds left; each HANDLE_PAGE tick shows the value and then decrements it.
     */
    private int time = 3;
    /**
     * Set when the user leaves for the app settings screen, so onResume rechecks permissions on
     * return.
     */
    private boolean gotoSetting = false;
    /**
     * Local ad file, assigned only in init; goHome checks pageAds first, so file is not touched
     * when init never ran.
     */
    private File file;
    /**
     * Extension of the cached ad's image URL without the dot, e.g. gif for a URL ending in .gif.
     */
    private String suffix = "";
    private MediaController mMediaController;
    private PermissionUtils permissionUtils;
    /**
     * Cached ad shown on this launch; init sets it to null when nothing is cached or its file is
     * not yet downloaded.
     */
    private PageAds pageAds;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    GifImageView iv_top;
    @BindView(R.id.vv_top)
    CustomVideoView vv_top;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    /**
     * Created on the UI thread with the activity, so its messages run there and may touch views;
     * onDestroy removes all pending ones.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_GO_MAIN_DELAY:
                    MainActivity.show(LaunchActivity.this);
                    LaunchActivity.this.finish();
                    break;
                case HANDLE_PAGE:
                    // Trace from time = 3: ticks show 3, 2, 1, each rescheduling itself 1 s later;
                    // the fourth tick sees 0, shows 0 and sends the go-main message instead, so
                    // the ad stays about 3 s after goHome.
                    if (time == 0) {
                        mHandler.sendEmptyMessage(HANDLE_GO_MAIN_DELAY);
                    } else {
                        mHandler.sendEmptyMessageDelayed(HANDLE_PAGE, 1000);
                    }
                    if (time == 0) {
                        tv_count_down.setText(getString(R.string.page_ads_onclick) + "\t" + time + "s");
                    } else {
                        tv_count_down.setText(getString(R.string.page_ads_onclick) + "\t" + time + "s");
                    }
                    time--;
                    break;
                default:
                    break;
            }
        }
    };

    //初始化布局
    @Override
    protected int getContentView() {
        // requestWindowFeature only takes effect before the content view is set, so it has to run
        // in this hook that supplies the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏，不显示信号栏
        return R.layout.activity_launch;
    }

    //设置信号栏状态
    @Override
    public int getStatusBarType() {
        return 1;
    }

    protected void initData() {
        super.initData();
        permissionUtils = new PermissionUtils(this);
        mMediaController = new MediaController(this);
        // Everything else in the launch flow starts from applyForRight, either directly or through
        // the permission callbacks.
        applyForRight();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a relaunch brings an existing task to the front, this extra splash instance closes
        // instead of running the flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    private void init() {
        // Only the cached metadata is read here; startPageAds may update the cache later, which
        // affects the next init, not this field.
        pageAds = SharedPreferencesHelper.load(this, PageAds.class);
        if (pageAds != null && !TextUtils.isEmpty(pageAds.getImageUrl())) {
            // For a URL ending in a.mp4 this gives mp4; with no dot, lastIndexOf returns -1 and
            // the whole URL becomes the suffix.
            suffix = pageAds.getImageUrl().substring(pageAds.getImageUrl().lastIndexOf(".") + 1);
        }
        // Builds pageads. plus suffix, the same name startPageAds builds from pageads plus the
        // dotted suffix, e.g. pageads.gif in both.
        file = new File(AppConfig.getImgFile(this) + "pageads." + suffix);
        if (pageAds != null && file.exists()) {
            // A non-empty fileType other than 0 is treated as video: iv_top shows the bitmap from
            // getFistBitmap as a still until goHome starts playback.
            if (!TextUtils.isEmpty(pageAds.getFileType()) && !(pageAds.getFileType().equals("0"))) {
                iv_top.setImageBitmap(vv_top.getFistBitmap());
                vv_top.setPath(file.getPath());
                vv_top.setChangeHW(true);
            } else if ("gif".equals(suffix)) {
                // GIFs go through the animated loader; other images are decoded and handed to
                // Glide with centerCrop.
                GlideUtil.glideGif(this, file.getPath(), iv_top);
            } else {
                Bitmap loadbitmap = BitmapFactory.decodeFile(file.getPath());
                GlideApp.with(this).load(loadbitmap).centerCrop().into(iv_top);
            }
        } else {
            // Ad cached but file absent: start the download so a later launch can show it, then
            // clear pageAds so goHome and the ll_top click skip the ad.
            if (pageAds != null)
                PageAdsIntentService.startService(this, pageAds, AppConfig.getImgFile(this));
            pageAds = null;
            tv_count_down.setVisibility(View.GONE);
        }
        // Fires the ad refresh request alongside registration; neither waits on the other.
        startPageAds();
        AppRegister(false);
    }

    public void AppRegister(boolean type) {
        // Fallback exit: 5 s after this call the splash goes to MainActivity even if registration
        // or login callbacks never arrive.
        mHandler.sendEmptyMessageDelayed(HANDLE_GO_MAIN_DELAY, 5000);
        // Registration runs only while no tid is stored; every callback, success, failure or
        // error, continues to checkLogin so the flow does not stall here.
        if (TextUtils.isEmpty(AppInfoTidUtil.getInstance().getTid())) {
            String marketId = ChannelUtil.getAppMetaData(this, "UMENG_CHANNEL");
            Api.register(TDevice.getVersionCode(), Build.VERSION.RELEASE, Utils.getImei(BaseApplication.getInstance()), TDevice.getIp(this), marketId, new BaseHttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    checkLogin();
                }

                @Override
                public void onSuccess(Call call, String result) {
                    try {
                        // Expects a JSON body with a data object holding tid; a parse failure
                        // leaves tid empty, so the next launch registers again.
                        JSONObject me = new JSONObject(result).getJSONObject("data");
                        AppInfoTidUtil.getInstance().setTid(me.getString("tid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    checkLogin();
                }

                @Override
                public void onError(Call call, Response response) {
                    checkLogin();
                }
            });
        } else {
            checkLogin();
        }
    }

    //引导页已停用
    private boolean GuiToGo() {
        return false;
    }

    public void checkLogin() {
        // Starts logging and the version check before the login decision, so both run on either
        // path.
        LogService.startLogService(this);
        checkVersion();
        // A non-tourist account gets a visitor login first; a tourist goes straight to goHome and
        // clears the refresh-type cache.
        if (!AccountHelper.isTourist()) {
            login();
            Log.d("launcher", "login");
        } else {
            Log.d("launcher", "goHome");
            goHome();
            RefreshTypeCache.getInstance().clear();
        }
    }

    private void checkVersion() {
        // 加载版本上线信息
        CheckUpdateManager manager = new CheckUpdateManager(this, false);
        manager.setCaller(this);
        // Passes the tid stored by AppRegister, which is empty if registration failed.
        manager.checkUpdate("jingbao", AppInfoTidUtil.getInstance().getTid());
    }

    private void adClick(String id) {
        // Fire-and-forget report of an ad tap; all three outcomes are ignored.
        Api.adClick(id, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String result) {
            }

            @Override
            public void onError(Call call, Response response) {
            }
        });
    }

    private void login() {
        // Kept final so the success callback can copy it into the user as vid.
        final String uuid = UUIDUtils.getDeviceId(this);
        Api.loginVisitor(
                uuid,
                Utils.getPhoneModel(),
                Utils.getSystemVersion(),
                0.0, 0.0,
                new BaseHttpResponseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("TAG", e.toString());
                        goHome();
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        ResultBean<User> resultBean = null;
                        try {
                            Type type = new TypeToken<ResultBean<User>>() {
                            }.getType();
                            resultBean = AppOperator.createGson().fromJson(result, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only code 0 updates the cached user and resets the two push flags; every
                        // outcome, including parse failure and network error, ends in goHome.
                        if (resultBean != null && "0".equals(resultBean.getCode())) {
                            User user = resultBean.getData();
                            user.setVid(uuid);
                            AccountHelper.updateUserCache(user);

                            com.jaltalor.jinantimes.app.base.BaseApplication.set("jpush_type", false);
                            com.jaltalor.jinantimes.app.base.BaseApplication.set("jpush_num", 0);
                        }
                        goHome();
                    }

                    @Override
                    public void onError(Call call, Response response) {
                        goHome();
                    }
                });
    }

    private void goHome() {
        // Network callbacks may arrive after the activity is gone; returning early avoids touching
        // destroyed views.
        if (isDestroyed()) return;
        BaseApplication.location();
        if (!GuiToGo()) {
            // pageAds is null when init never ran, nothing was cached or the file was missing, so
            // this short-circuits before file is used.
            if (pageAds != null && file.exists()) {
                tv_count_down.setVisibility(View.VISIBLE);
                // Video ads start playing now and hide the still frame iv_top has shown since
                // init.
                if (!TextUtils.isEmpty(pageAds.getFileType()) && !(pageAds.getFileType().equals("0"))) {
                    vv_top.setVisibility(View.VISIBLE);
                    vv_top.start();
                    iv_top.setVisibility(View.INVISIBLE);
                }
                mHandler.sendEmptyMessage(HANDLE_PAGE);
                // Tapping the countdown skips the ad: both pending message kinds are cleared so no
                // later tick or fallback fires, then MainActivity opens at once.
                tv_count_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandler.removeMessages(HANDLE_GO_MAIN_DELAY);
                        mHandler.removeMessages(HANDLE_PAGE);
                        mHandler.sendEmptyMessage(HANDLE_GO_MAIN_DELAY);
                    }
                });
            }
        } else {
            mHandler.sendEmptyMessageDelayed(HANDLE_GO_MAIN_DELAY, 0);
        }
        // Tapping the ad area stops the timers, starts MainActivity and then the ad's web page,
        // and reports the click; with no external URL the tap does nothing.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageAds != null && !TextUtils.isEmpty(pageAds.getExternalUrl())) {
                    mHandler.removeMessages(HANDLE_GO_MAIN_DELAY);
                    mHandler.removeMessages(HANDLE_PAGE);
                    MainActivity.show(LaunchActivity.this);
                    adClick(pageAds.getId());
                    WebActivity.start(LaunchActivity.this, pageAds.getAdName(), pageAds.getExternalUrl(), "banner");
                    finish();
                }
            }
        });
    }


    //请求开屏数据，进行对比
    public void startPageAds() {
        Api.startPageAds(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<PageAds> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<PageAds>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && "0".equals(resultBean.getCode())) {
                    // The branch below handles a server ad that is new, either because none is
                    // cached or because the ids differ; otherwise the server ad has the same id or
                    // is empty.
                    PageAds pageAds = SharedPreferencesHelper.load(LaunchActivity.this, PageAds.class);
                    //当前本地没有而接口有下载，本地有而接口为空删除，相同的ID，限制一下文件类型的变化
                    if ((pageAds == null && resultBean.getData() != null) || (resultBean.getData() != null && !pageAds.getId().equals(resultBean.getData().getId()))) {
                        //得到新建文件的名称
                        String suffix = "";
                        // The suffix comes from the old cached ad, so file points at the
                        // previously downloaded file, not the new one.
                        if (pageAds != null && !TextUtils.isEmpty(pageAds.getImageUrl())) {
                            suffix = pageAds.getImageUrl().substring(pageAds.getImageUrl().lastIndexOf("."));
                        }
                        File file = new File(AppConfig.getImgFile(LaunchActivity.this) + "pageads" + suffix);
                        //查看接口是否有图片链接，没有直接删除；有再判断
                        if (TextUtils.isEmpty(resultBean.getData().getImageUrl())) {
                            // Server ad without an image URL: drop the cached metadata and its
                            // file.
                            SharedPreferencesHelper.remove(LaunchActivity.this, PageAds.class);
                            if (file.exists())
                                file.delete();
                        } else {
                            //接口有图片链接
                            //文件没有下载过直接下载
                            if (pageAds == null || TextUtils.isEmpty(resultBean.getData().getFileType()) || resultBean.getData().getFileType().equals("0") || !file.exists()) {
                                // Downloads the new ad when nothing is cached, the new one is an
                                // image type (fileType empty or 0) or the old file is missing.
                                PageAdsIntentService.startService(LaunchActivity.this, resultBean.getData(), AppConfig.getImgFile(LaunchActivity.this));
                            } else {
                                //文件已经下载
                                if (resultBean.getData().getFileType().equals("1") && resultBean.getData().getId() != null && !pageAds.getId().equals(resultBean.getData().getId())) {
                                    // Old file present and the new ad is a non-image type: only
                                    // fileType 1 triggers a download, other types leave the old
                                    // file and cache as they are.
                                    PageAdsIntentService.startService(LaunchActivity.this, resultBean.getData(), AppConfig.getImgFile(LaunchActivity.this));
                                }
                            }
                        }
                    } else {
                        //ID相同，或者接口为空
                        if (resultBean.getData() != null) {
                            // Same id: refresh the stored metadata; no ad from the server: clear
                            // it.
                            SharedPreferencesHelper.save(LaunchActivity.this, resultBean.getData());
                        } else {
                            SharedPreferencesHelper.remove(LaunchActivity.this, PageAds.class);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the settings screen: continue with init only if all five permissions are
        // now granted, otherwise continue without the ad.
        if (gotoSetting) {
            gotoSetting = false;
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms))
                init();
            else
                AppRegister(true);
        }
        // Playback is paused on every resume and only started by goHome.
        vv_top.pause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vv_top.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vv_top.stop();
        // Drops pending countdown and fallback messages so none opens MainActivity after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initStatusBar() {

        Window window = getWindow();

        // Transparent status bar on API 21+, with the layout drawn under it and dark status icons
        // from the light-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SkinCompatResources.getColor(this, R.color.transparent));
        }

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public void call(Version version) {

    }

    //动态申请权限
    public void applyForRight() {
        // checkPermissionMain returning true lets the flow continue now; otherwise init waits for
        // onRequestPermissionsResult with the same request code.
        if (permissionUtils.checkPermissionMain(RC_READ_MOBILE_STATE)) {
            //请求统计数据
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionUtils != null && requestCode == RC_READ_MOBILE_STATE) {
            // Granted continues to init; refused shows a dialog whose buttons either open the app
            // settings, picked up again in onResume, or skip to AppRegister without the ad.
            if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                //请求统计数据
                init();
            } else {
                final CustomDialog customDialog = new CustomDialog(this);
                customDialog.setTitle(getString(R.string.reminder));
                customDialog.setMessage(getString(R.string.rationale_read));
                customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        gotoSetting = true;
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // API 9+ uses the app details settings action; older releases open the
                        // settings app's InstalledAppDetails screen by class name.
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(localIntent);
                    }
                });
                customDialog.setLeftbtn(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRegister(true);
                    }
                });

                SingleDialogUtil.getInstance().show(customDialog);
            }
        }
    }
}
