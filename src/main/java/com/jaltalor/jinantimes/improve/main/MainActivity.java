/*
 * Runs the app's main tabbed screen, swapping five fragments in one container as the bottom tabs
 * are tapped, and connecting those fragments to network, preference, permission and event-bus
 * input. initData builds the fragments and tab label arrays first, indexed by the tab constants,
 * and every later path relies on those arrays: tab clicks, HTTP callbacks, connectivity broadcasts
 * and EventBus messages. Channel lists fetched at start are saved to shared preferences under keys
 * prefixed with this class name, and the matching fragment is then told to reload them. Around
 * that, the screen shows a one-time agreement dialog, nags about disabled notifications, checks
 * for updates once permissions allow, and handles double-back exit and QR scan results.
 */
package com.jaltalor.jinantimes.improve.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.AppConfig;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.app.base.ResultNewBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.bean.sunshine.SunshineCategory;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.base.broadcastReceiver.NetBroadCastReciver;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.ask.AskFragment;
import com.jaltalor.jinantimes.improve.main.information.InformationFragment;
import com.jaltalor.jinantimes.improve.main.my.MyFragment;
import com.jaltalor.jinantimes.improve.main.my.login.LoginFingerprintActivity;
import com.jaltalor.jinantimes.improve.main.my.login.QrCodeLoginActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.ShortVideoFragment;
import com.jaltalor.jinantimes.improve.main.sunshine.SunshineFragment;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
import com.jaltalor.jinantimes.improve.update.UpdateActivity;
import com.jaltalor.jinantimes.improve.update.VersionHelper;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.MyDialog;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.NotificationsUtils;
import com.jaltalor.jinantimes.utils.PermissionUtils;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements CheckUpdateManager.RequestPermissions, but its call(Version) is left empty here.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, CheckUpdateManager.RequestPermissions {
    @BindView(R.id.main_iv_news)
    ImageView mIv_news;
    @BindView(R.id.main_iv_video)
    ImageView mIv_video;
    @BindView(R.id.main_iv_vip)
    ImageView mIv_vip;
    @BindView(R.id.main_iv_my)
    ImageView mIv_my;
    @BindView(R.id.tv_information)
    TextView mTv_information;
    @BindView(R.id.tv_short_video)
    TextView mTv_video;
    @BindView(R.id.tv_they_had)
    TextView mTv_they_had;
    /**
     * Holds the text of the last successful scan, written in onActivityResult before the prefix
     * check.
     */
    String checkresult;
    NetBroadCastReciver netBroadCastReciver;
    public static boolean isFirst = true;
    /**
     * Static, so it is shared by every instance; onDestroy resets it to an empty string.
     */
    public static String keyword = "";
    public static boolean isRecreate = false;
    /**
     * Uptime in milliseconds of the back press that showed the exit toast; onBackPressed compares
     * the next press against it.
     */
    private long mBackPressedTime;
    /**
     * 604800 seconds times 1000 is 604,800,000 ms, which is seven days; contrastTime uses it as
     * the minimum gap between notification prompts.
     */
    private static final long TIME=604800*1000L;
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, which is one hour; onStart uses it to decide whether the
     * information tab is stale.
     */
    private final long TIME_HOUR=60*60*1000;
    boolean type=false;
    /**
     * Tab indices 0 to 4, used in both fragments[] and textViews[]; both arrays are sized 5 to
     * match.
     */
    static final int INFORMATION = 0;
    static final int SHOTEVIDEO = 1;
    static final int THEYHAD = 2;
    static final int DAKANO = 3;
    @BindView(R.id.my_mark)
    TextView my_mark;
    static final int MY = 4;
    @BindView(R.id.main_iv_thry_had)
    ImageView mIv_they_had;
    /**
     * Request code passed to permissionUtils.checkPermissionMain and matched again in
     * onRequestPermissionsResult.
     */
    private static final int RC_READ_MOBILE_STATE = 123;
    private PermissionUtils permissionUtils;
    boolean changeTextSize = false;

    /**
     * Sends the user to fingerprint login only when all three hold: fingerprint login is enabled,
     * a fingerprint code is stored, and no account is logged in. In every other case it opens this
     * screen directly.
     */
    public static void show(Context context) {
        boolean isFinger = com.jaltalor.jinantimes.app.base.BaseApplication.get("isFinger", false);
        String code = com.jaltalor.jinantimes.app.base.BaseApplication.get("fingerprint_code", null);
        Intent intent =new Intent();
        if (isFinger&&!TextUtils.isEmpty(code)&&!AccountHelper.isLogin()){
            intent.setClass(context, LoginFingerprintActivity.class);
        }else
            intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Skips the fingerprint check; initData reads the "tag" extra and opens the My tab when it
     * equals "myFragment".
     */
    public static void show(Context context, String tag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the creation time that onStart compares against. The onStart that follows a fresh
        // create therefore sees an age under one hour and does not refresh.
        BaseApplication.set("foreground_tag", System.currentTimeMillis()) ;
        // Runs on every create, but the dialog only appears until the agreement flag has been
        // saved.
        showAgreementAlertDlg();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be created before applyForRight runs; onRequestPermissionsResult returns early
        // while this is still null.
        permissionUtils = new PermissionUtils(this);
        // Fills the label array that clickTab and resetState index by tab constant, so this must
        // happen before the first clickTab.
        textViews[INFORMATION] = (TextView)findViewById(R.id.tv_information);
        textViews[SHOTEVIDEO] = (TextView)findViewById(R.id.tv_short_video);
        textViews[THEYHAD] = (TextView) findViewById(R.id.tv_they_had);
        textViews[DAKANO] = (TextView) findViewById(R.id.tv_sz_no);
        textViews[MY] = (TextView) findViewById(R.id.tv_my);
        // Each fragment is created once here. Later casts such as (InformationFragment)
        // fragments[INFORMATION] assume these exact types at these indices.
        fragments[INFORMATION] = InformationFragment.newInstance(this);
        fragments[SHOTEVIDEO] = ShortVideoFragment.newInstance(this);
        fragments[THEYHAD] = AskFragment.newInstance(this);
        fragments[DAKANO] = SunshineFragment.newInstance(this);
        fragments[MY] = MyFragment.newInstance(this);
        // -1 means no tab is selected yet. The first clickTab then takes the switch branch and
        // skips deselecting a previous label.
        currentId=-1;
        clickTab(INFORMATION);
        // Three independent requests; each success callback writes shared preferences and then
        // refreshes its own tab.
        getChannel();
        getVideoChannel();
        getPlatformCategoryChannel();
        applyForRight();
        initNetwork();
        getOthervalue();
        // Registration is needed for onMessageEvent to receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        String tag = getIntent().getStringExtra("tag");
        // The "tag" extra comes from show(Context, String). Switching here, after INFORMATION was
        // selected, moves both the selection and the fragment to MY.
        if(!TextUtils.isEmpty(tag)&&tag.equals("myFragment")) {
            clickTab(MY);
        }
        // Only logged-in users trigger the auto-login request; its response is only logged.
        if (AccountHelper.isLogin()) {
            autoLoginAddPoint();
        }
    }

    /**
     * When checkPermissionMain returns true, the update check runs at once. Otherwise the outcome
     * arrives later through onRequestPermissionsResult with RC_READ_MOBILE_STATE.
     */
    public void applyForRight() {
        if (permissionUtils.checkPermissionMain(RC_READ_MOBILE_STATE))
            initDataPermissions();
    }

    /**
     * Maps each tab container id to its tab constant; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.rl_information, R.id.rl_short_video, R.id.rl_thry_had,R.id.rl_big_shot, R.id.rl_my})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_information:
                clickTab(INFORMATION);
                break;
            case R.id.rl_short_video:
                clickTab(SHOTEVIDEO);
                break;
            case R.id.rl_thry_had:
                clickTab(THEYHAD);
                break;
            case R.id.rl_big_shot:
                clickTab(DAKANO);
                break;
            case R.id.rl_my:
                clickTab(MY);
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Reads the persisted agreement flag and, while it is false, shows a dialog that cannot be
     * cancelled, so back cannot dismiss it. "Not agree" closes the dialog and finishes this
     * activity. "Agree" saves the flag, so later launches skip the dialog. The text link opens the
     * agreement page in WebActivity.
     */
    private void showAgreementAlertDlg() {
        boolean isAgreeAgreement = BaseApplication.get("user_agree_agreement", false);
        if (!isAgreeAgreement) {
            MyDialog agreementAlertDlg = new MyDialog(this, R.layout.dialog_agreement_alert);
            agreementAlertDlg.setCancelable(false);
            agreementAlertDlg.show();
            TextView checkAgreementText = (TextView) agreementAlertDlg.findViewById(R.id.tv_check_agreement);
            Button notAgreeBtn = (Button) agreementAlertDlg.findViewById(R.id.bt_not_agree);
            Button agreeBtn = (Button) agreementAlertDlg.findViewById(R.id.bt_agree);
            checkAgreementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(MainActivity.this, "晨风报用户协议", com.jaltalor.jinantimes.http.HttpUrl.URL + "userportal/news_detail/agreement.html", "晨风报用户协议");
                }
            });
            notAgreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementAlertDlg.dismiss();
                    MainActivity.this.finish();
                }
            });
            agreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementAlertDlg.dismiss();
                    BaseApplication.set("user_agree_agreement", true);
                }
            });
        }
    }

    /**
     * Copies the saved location Channel into the first entry with code "lbs" in each stored
     * channel list, then refreshes the information tab. With no saved location, or one with an
     * empty name, it only refreshes. For example, with a saved location of id 5 and an "lbs" entry
     * at index 2 of the select list holding id 7, index 2 gets locationId 5 and the location's
     * name, and the list is written back.
     */
    public void setLocation() {
        Channel item = SharedPreferencesHelper.load(this, Channel.class);
        if (item==null||TextUtils.isEmpty(item.getChannelName())){
            ((InformationFragment) fragments[INFORMATION]).update();
            return;
        }
        List<Channel> selectItems= SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), MainActivity.class.getName()+"selectList_2",Channel.class);
        List<Channel> tjItems= SharedPreferencesHelper.getDataList(BaseApplication.getInstance(),MainActivity.class.getName()+"tjList_2",Channel.class);
        int indexI = -1;
        for (int i = 0; i < selectItems.size(); i++) {
            if ("lbs".equals(selectItems.get(i).getCode())) {
                indexI = i;
                break;
            }
        }
        int indexJ = -1;
        for (int j = 0; j < tjItems.size(); j++) {
            if ("lbs".equals(tjItems.get(j).getCode())) {
                indexJ = j;
                break;
            }
        }
        if (indexI >= 0) {
            Channel channel = selectItems.get(indexI);
            // This compares the stored entry's id, not its locationId, with the location id. On a
            // match the method returns before touching the tj list and without refreshing the
            // information tab.
            if (item.getId() == channel.getId()) return;
            channel.setLocationId(item.getId());
            channel.setChannelName(item.getChannelName());
            selectItems.set(indexI, channel);
            SharedPreferencesHelper.setDataList(getApplicationContext(),MainActivity.class.getName()+"selectList_2",selectItems);

        }
        // Runs whether or not the select list had an "lbs" entry; each list is searched and saved
        // on its own.
        if(indexJ>=0){
            Channel channelJ = tjItems.get(indexJ);
            channelJ.setLocationId(item.getId());
            channelJ.setChannelName(item.getChannelName());
            tjItems.set(indexJ, channelJ);
            SharedPreferencesHelper.setDataList(getApplicationContext(), MainActivity.class.getName()+"tjList_2",tjItems);
        }
        ((InformationFragment)fragments[INFORMATION]).update();
    }

    /**
     * Sets all five icons to their unselected image, then switches only the tapped tab's icon to
     * its selected image. The label selection is handled separately in clickTab.
     */
    private void resetState(int type) {
        mIv_news.setImageResource(R.mipmap.info);
        mIv_video.setImageResource(R.mipmap.short_video);
        mIv_vip.setImageResource(R.mipmap.tab_vip);
        mIv_my.setImageResource(R.mipmap.my);
        mIv_they_had.setImageResource(R.mipmap.they_had);
        switch (type) {
            case INFORMATION:
                mIv_news.setImageResource(R.mipmap.info_select);
                break;
            case SHOTEVIDEO:
                mIv_video.setImageResource(R.mipmap.short_video_select);
                break;
            case DAKANO:
                mIv_vip.setImageResource(R.mipmap.tab_vip_select);
                break;
            case THEYHAD:
                mIv_they_had.setImageResource(R.mipmap.they_had_select);
                break;
            case MY:
                mIv_my.setImageResource(R.mipmap.my_select);
                break;
        }
    }

    /**
     * The two arrays are indexed by the tab constants. currentId is the tab currently shown, or -1
     * before the first selection.
     */
    BaseFragment[] fragments=new BaseFragment[5];
    TextView[] textViews=new TextView[5];
    int currentId;

    /**
     * Tapping the tab already shown scrolls it to the top. Any other tab swaps the icons, moves
     * the label selection, posts "stop_voice", shows that fragment in main_frame and records the
     * new index. For example, going from INFORMATION (0) to MY (4) selects textViews[4] and
     * deselects textViews[0].
     */
    public void clickTab(int type) {
        if(currentId==type) {
            scrollTop(currentId);
        } else {
            resetState(type);
            textViews[type].setSelected(true);
            if(currentId>=0){
                textViews[currentId].setSelected(false);
            }
            // Posted on every real tab change but not on a re-tap. The first clickTab in initData
            // posts it before this activity has registered with EventBus.
            MessageEvent event=new MessageEvent("stop_voice","");
            EventBus.getDefault().post(event);
            addFragment(R.id.main_frame,fragments[type]);
            currentId=type;
        }
    }

    /**
     * Only the short video, sunshine and information fragments handle a scroll-to-top. Re-tapping
     * the Ask or My tab does nothing.
     */
    public void scrollTop(int currentId) {
        BaseFragment baseFragment=fragments[currentId];
        if(baseFragment instanceof ShortVideoFragment) {
            ((ShortVideoFragment)baseFragment).scrollTop();
        }else if(baseFragment instanceof SunshineFragment) {
            ((SunshineFragment)baseFragment).scrollTop();
        }else if(baseFragment instanceof InformationFragment){
            ((InformationFragment)baseFragment).scrollTop();
        }
    }

    /**
     * Refreshes the My tab and reloads the news and video channels; the platform category list is
     * not reloaded here.
     */
    @Override
    public void updateData() {
        super.updateData();
        if(fragments[MY]!=null&&fragments[MY] instanceof  MyFragment){
            ((MyFragment)fragments[MY]).update();
        }
        getChannel();
        getVideoChannel();
    }


    /**
     * Forwards a skin change to three fragments; the Ask and My fragments are not told.
     */
    public void checkoutSkin() {
        if (fragments[DAKANO] != null && fragments[DAKANO] instanceof SunshineFragment) {
            ((SunshineFragment) fragments[DAKANO]).checkoutSkin();
        }

        if (fragments[INFORMATION] != null && fragments[INFORMATION] instanceof InformationFragment) {
            ((InformationFragment) fragments[INFORMATION]).checkoutSkin();
        }

        if (fragments[SHOTEVIDEO] != null && fragments[SHOTEVIDEO] instanceof ShortVideoFragment) {
            ((ShortVideoFragment) fragments[SHOTEVIDEO]).checkoutSkin();
        }

    }

    /**
     * Refreshes the information tab whenever more than an hour has passed since foreground_tag.
     * onCreate is the only shown writer of that key, so once an hour has passed since creation,
     * every later onStart refreshes. For example, created at T and started again at T+61 minutes
     * leads to a refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        long time = BaseApplication.get("foreground_tag", 0L);
        if (System.currentTimeMillis()-time>TIME_HOUR){
            ((InformationFragment) fragments[INFORMATION]).updateData();
        }
    }

    @Override
    public void call(Version version) {

    }

    /**
     * Called from every onResume. With notifications disabled and no prompt in the last seven
     * days, it stamps the current time and shows a dialog whose left button opens this app's
     * system details page. With notifications enabled, the stamp resets to 0, so a later disable
     * prompts on the next resume.
     */
    public void checkoutPush(){
        long meaasge_tag = com.jaltalor.jinantimes.app.base.BaseApplication.get("message_tag", 0L);
        if (!NotificationsUtils.isNotificationEnabled(this)&&contrastTime(meaasge_tag)){
            long time = System.currentTimeMillis() ;
            com.jaltalor.jinantimes.app.base.BaseApplication.set("message_tag",time);
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitle(getString(R.string.info_notification));
            customDialog.setMessage(getString(R.string.info_notification_trim));
            customDialog.setLeftbtn(getString(R.string.plsae_go_open), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Chooses the app-details settings action or the older InstalledAppDetails
                    // component by SDK level; both target this package.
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
            // A null listener here means the cancel button only closes the dialog.
            customDialog.setRightbtn(getString(R.string.cancel),null);
            // Shown through the SingleDialogUtil singleton rather than customDialog.show().
            SingleDialogUtil.getInstance().show(customDialog);
        }else
            if (NotificationsUtils.isNotificationEnabled(this)){
                com.jaltalor.jinantimes.app.base.BaseApplication.set("message_tag",0L);
            }
    }

    /**
     * A stamp of 0 means never prompted and returns true; otherwise the result is whether at least
     * TIME has elapsed. For example, a prompt 6 days ago gives 518,400,000 ms, which is under
     * 604,800,000, so it returns false.
     */
    public boolean contrastTime(long time){
        if (time==0){
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis() ;
        return currentTimeMillis - time >= TIME;
    }


    /**
     * Reads the Version held by VersionHelper. It opens UpdateActivity only when that version's
     * code is higher than the installed version code; with no cached version, nothing happens.
     */
    public void initDataPermissions() {
        Version version = VersionHelper.getInstance().getVersion(this);
        if (version != null && version.getVersionCode() > TDevice.getVersionCode()) {
            String saveFileName = AppConfig.getApkFile(this);
            String name = "NewsClient";
            String s = saveFileName + name + version.getVersion() + ".apk";
            if (version.getVersionCode() > TDevice.getVersionCode())
                UpdateActivity.show(this, version);
        }
    }

    /**
     * Every permission result is first forwarded to the Ask fragment, whatever its request code.
     * Only RC_READ_MOBILE_STATE is then handled here: when granted, the update check runs; when
     * refused, a dialog offers to open settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guards against results that arrive before initData has created permissionUtils.
        if (permissionUtils == null) return;
        if(fragments[THEYHAD] instanceof AskFragment) {
            ((AskFragment)fragments[THEYHAD]).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (requestCode == RC_READ_MOBILE_STATE) {
            if (permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                initDataPermissions();
            } else {
                CustomDialog customDialog = new CustomDialog(this);
                customDialog.setTitle(getString(R.string.reminder));
                customDialog.setMessage(getString(R.string.rationale_read));
                customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Marks that the user went to settings, so the next onResume re-checks
                        // permissions once.
                        gotoSetting = true;
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                // The empty listener makes "cancel" only close the dialog.
                customDialog.setLeftbtn(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                SingleDialogUtil.getInstance().show(customDialog);
            }
        }
    }

    /**
     * Set by the permission dialog and cleared by onResume on the first resume afterwards.
     */
    boolean gotoSetting=false;

    /**
     * Returning true from onTurnBack consumes the back press, so the exit logic in onBackPressed
     * does not run.
     */
    public interface TurnBackListener {
        boolean onTurnBack();
    }

    /**
     * Consulted in the order listeners were added; the first one that returns true stops the loop.
     */
    private List<TurnBackListener> mTurnBackListeners = new ArrayList<>();

    public void addOnTurnBackListener(TurnBackListener l) {
        mTurnBackListeners.add(l);
    }

    /**
     * Listeners get the first chance at the back press. After that, when the double-click setting
     * is on (its default), a second press less than 3000 ms of uptime after the toast finishes the
     * activity. For example, a press at 10,000 ms shows the toast, a press at 12,500 ms exits, but
     * a press at 13,500 ms shows the toast again and becomes the new reference. With the setting
     * off, one press exits.
     */
    @Override
    public void onBackPressed() {
        for (TurnBackListener listener : mTurnBackListeners) {
            if (listener.onTurnBack())
                return;
        }
        boolean isDoubleClick = com.jaltalor.jinantimes.app.base.BaseApplication.get("KEY_DOUBLE_CLICK_EXIT", true);
        if (isDoubleClick) {
            long curTime = SystemClock.uptimeMillis();
            if (curTime - mBackPressedTime < 3000) {
                finish();
            } else {
                mBackPressedTime = curTime;
                SimplexToast.showShort(this, R.string.tip_double_click_exit);
            }
        } else {
            finish();
        }
    }

    /**
     * 获取政务频道
     */
    private void getPlatformCategoryChannel() {
        // Parses the response as ResultBean<PageBean<SunshineCategory>>. Only when the code is "0"
        // and the page has items does it store them under the "sunshine_no_channel" key and
        // refresh the sunshine tab. A parse failure leaves resultBean null, so nothing is stored.
        Api.getPlatformCategoryList(new BaseHttpResponseCallback(){
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("onFailure","onFailure");
            }
            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<PageBean<SunshineCategory>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<SunshineCategory>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && "0".equals(resultBean.getCode())) {
                    if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() <= 0) return;
                    SharedPreferencesHelper.setDataList(getApplicationContext(),MainActivity.class.getName()+"sunshine_no_channel",resultBean.getData().getItems());
                    ((SunshineFragment)fragments[DAKANO]).updateData();
                }
            }
            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }
        });
    }

    private void getChannel() {
        // Reads the JSON by hand: "code", then data.tjList and data.selectList as raw strings,
        // each deserialized to List<Channel>. If parsing throws before "code" is read, code stays
        // empty for HttpUtils.validate.
        Api.getChannel(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Call call, String result) {
                String code = "";
                List<Channel> tjLists = null;
                List<Channel> selectLists = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    String tj = data.getString("tjList");
                    String select = data.getString("selectList");
                    Type type = new TypeToken<List<Channel>>() {
                    }.getType();
                    tjLists = AppOperator.createGson().fromJson(tj, type);
                    selectLists = AppOperator.createGson().fromJson(select, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (HttpUtils.validate(MainActivity.this,code)) {
                    // Both lists must be saved before setLocation, because it reads them back from
                    // preferences under these keys. The "update_channel_fragment" event is posted
                    // only after the location has been merged in.
                    SharedPreferencesHelper.setDataList(getApplicationContext(),MainActivity.class.getName()+"selectList_2",selectLists);
                    SharedPreferencesHelper.setDataList(getApplicationContext(),MainActivity.class.getName()+"tjList_2",tjLists);
                    setLocation();
                    MessageEvent event = new MessageEvent("update_channel_fragment","");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }
        });
    }

    private void getVideoChannel() {
        // Parses the response as ResultNewBean<Channel>. Only a "0" code with a non-empty data
        // list is stored under "video_channel_2", followed by a refresh of the short video tab.
        Api.getVideoChannel(new BaseHttpResponseCallback(){
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onSuccess(Call call, String result) {
                ResultNewBean resultBean = null;
                try {
                    Type type = new TypeToken<ResultNewBean<Channel>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null&&resultBean.getData()!=null&& "0".equals(resultBean.getCode())) {
                    if (resultBean.getData() == null || resultBean.getData().size() <= 0) return;
                    SharedPreferencesHelper.setDataList(getApplicationContext(),MainActivity.class.getName()+"video_channel_2", resultBean.getData());
                    ((ShortVideoFragment)fragments[SHOTEVIDEO]).updateData();
                }
            }
            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }
        });
    }

    /**
     * 自动登录，并添加积分
     */
    private void autoLoginAddPoint() {
        // Sent only when an account is logged in; every callback only logs.
        Api.aotuLogin(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("onFailure","onFailure IOException");
            }

            @Override
            public void onSuccess(Call call, String result) {
                Log.d("onSuccess","onSuccess IOException");
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }
        });
    }

    @Override
    public int getStatusBarType() {
        return 1;
    }


    /**
     * 获取infoFragment
     */
    public Fragment getInfoFragment(){
        // The array is always 5 long, so this returns fragments[INFORMATION], which is still null
        // before initData has run.
        if(fragments==null||fragments.length<=0) return null;
        return fragments[INFORMATION];
    }


    /**
     * 初始化网络，设置监听等
     */
    public void initNetwork() {
        // Each connectivity broadcast is fanned out to every fragment that exists: yesNetwork on
        // success, noNetwork on failure.
        netBroadCastReciver = new NetBroadCastReciver() {
            @Override
            public void onSuccess() {
                for (int i=0;i<fragments.length;i++){
                    if (fragments[i]==null) continue;
                    fragments[i].yesNetwork();
                }
            }

            @Override
            public void onFail() {
                for (int i=0;i<fragments.length;i++){
                    if (fragments[i]==null) continue;
                    fragments[i].noNetwork();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered at runtime rather than in the manifest; onDestroy unregisters it when it was
        // created.
        registerReceiver(netBroadCastReciver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static search keyword so the next instance starts empty.
        keyword="";
        if (netBroadCastReciver != null)
            unregisterReceiver(netBroadCastReciver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkoutPush();
        // Runs only after the user was sent to settings from the permission dialog. The update
        // check runs only if all five listed permissions are now granted.
        if (gotoSetting) {
            gotoSetting = false;
            String[] perms = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(this, perms)) {
                initDataPermissions();
            }
        }
    }

    /**
     * Receives events on the main thread. For "change_size_text_size", type 1 recreates the whole
     * activity and any other type forwards changeTextSize to the short video and information tabs.
     * For "mark_read_message", which needs the My fragment to exist, type 0 is ignored, 1 clears
     * the message mark, 2 clears the community mark, and 3 shows the my_mark badge only when the
     * content is "visible".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("change_size_text_size".equals(event.getMessage())){
            if (event.getType()==1) {
                recreate();
            }else {
                if (fragments[SHOTEVIDEO] != null && fragments[SHOTEVIDEO] instanceof ShortVideoFragment) {
                    ((ShortVideoFragment) fragments[SHOTEVIDEO]).changeTextSize();
                }
                if (fragments[INFORMATION] != null && fragments[INFORMATION] instanceof InformationFragment) {
                    ((InformationFragment) fragments[INFORMATION]).changeTextSize();
                }
            }

        }else if ("mark_read_message".equals(event.getMessage())){
            if (fragments[MY] != null && fragments[MY] instanceof MyFragment ) {
                if(event.getType()==0) return;
                if (event.getType()==1){
                    ((MyFragment)fragments[MY]).setMessageVisibilityMark(0);
                }else  if (event.getType()==2){
                    ((MyFragment)fragments[MY]).setCommunityVisibilityMark(0);
                }else if (event.getType()==3){
                    if (event.getContent().equals("visible"))
                        my_mark.setVisibility(View.VISIBLE);
                    else my_mark.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG","request result");
        // Handles a RESULT_OK result for any request code, as long as the extras contain
        // "result_type".
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result_type: 1 = scan succeeded, 2 = scan failed
                    if (bundle.getInt("result_type") == 1) {
                        checkresult = bundle.getString("result_string");
                        // Only scan text with the "jing1" prefix is passed on as the "sign" extra
                        // to QrCodeLoginActivity; any other text shows a not-recognized toast.
                        if (!TextUtils.isEmpty(checkresult) && checkresult.startsWith("jing1")) {
                            Intent intent = new Intent(MainActivity.this, QrCodeLoginActivity.class);
                            intent.putExtra("sign", checkresult);
                            startActivity(intent);
                        } else {
                            SimplexToast.showShort(this, "暂未识别出二维码");
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        SimplexToast.showShort(this, "解析二维码失败");
                    }
                }
            }
        }
    }
    //获取会员中心的URL
    private void getOthervalue() {
        // Every callback path dismisses the shared DialogUtil dialog. The body is parsed twice:
        // once as ResultBean to read the code, and once as raw JSON for data.shop_url.
        Api.getOthervalue(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean resultBean = null;
                String shop_url="";
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The second parse is independent of the first, so a missing data.shop_url leaves
                // an empty string, and that empty string is still saved when the code is "0".
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    shop_url = data.getString("shop_url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a "0" code saves "shop_url" in the application store and refreshes the My
                // tab so it can read the new value.
                if (resultBean != null && "0".equals(resultBean.getCode())) {
                    com.jaltalor.jinantimes.app.base.BaseApplication.set("shop_url",shop_url );
                    if(fragments[MY]!=null&&fragments[MY] instanceof  MyFragment){
                        ((MyFragment)fragments[MY]).update();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });
    }

}
