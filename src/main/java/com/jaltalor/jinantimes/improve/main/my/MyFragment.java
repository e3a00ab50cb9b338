/*
 * Drives the "my" tab of the main screen. It shows either the login entries or the logged-in
 * user's name and avatar, and sends taps on its entries to other activities, going to login first
 * where an account is required. checkout() is the shared refresh, called from initWidget,
 * onResume, some activity results and after login or sign-in. For third-party login, onClick
 * starts a ShareSDK authorisation with mPlatformActionListener, whose callbacks post COMPLETE,
 * ERROR or CANCEL messages to the handler. handleMessage then calls loginOpenId with the platform
 * user data and the platform code kept in the public type field; the scan entry passes a
 * camera-permission check, account checks and a server approval before ScanActivity opens.
 */
package com.jaltalor.jinantimes.improve.main.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.db.InvitationCodeDao;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.CollectHistoryActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.IntelligentPortraitActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.InvitationCodeActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.MessageNotificationActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.MySpeechActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.PersonalDataActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.PointsActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.ScanActivity;
import com.jaltalor.jinantimes.improve.main.my.activity.SettingActivity;
import com.jaltalor.jinantimes.improve.main.my.community.CommunityActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.BindingChangOneActivity;
import com.jaltalor.jinantimes.improve.main.my.revelation.RevelationActivity;
import com.jaltalor.jinantimes.improve.widget.guider.HighLightGuideView;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements View.OnClickListener for the ButterKnife-bound entries, and Handler.Callback so that
 * platform-login results reach handleMessage through the handler created in
 * initLoginPartyListener.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {
    @BindView(R.id.rl_scan)
    RelativeLayout rl_scan;
    /**
     * Bound to my_sign but used as the unread-message marker: setMessageVisibilityMark shows it
     * when the count is above zero and hides it otherwise.
     */
    @BindView(R.id.my_sign)
    TextView tv_message_red_mark;
    @BindView(R.id.tv_community_red_mark)
    TextView tv_community_red_mark;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Shown when no account is logged in; checkout also uses a null check on this view to tell
     * whether the views are bound yet.
     */
    @BindView(R.id.ll_user_login)
    LinearLayout ll_user_login;
    /**
     * Shown when an account is logged in; tapping it opens PersonalDataActivity for a result.
     */
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.fl_head)
    FrameLayout fl_head;

    //分享
    private static final String NAME = "name";
    /**
     * Bundle keys that carry the platform user id, avatar URL and nickname from onComplete to
     * handleMessage.
     */
    private static final String OPENID = "openID";
    private static final String PORTRAIT = "portrait";
    /**
     * Message.what codes posted by mPlatformActionListener; handleMessage handles these three and
     * returns false for any other value.
     */
    private static final int COMPLETE = 1;
    private static final int ERROR = 2;
    private static final int CANCEL = 3;
    /**
     * JSON keys read by approvalResult: code and msg at the top level, and status and reason
     * inside the data object.
     */
    static final String CODE = "code";
    static final String MSG = "msg";
    static final String DATA = "data";
    static final String STATUS = "status";
    static final String REASON = "reason";
    /**
     * Created in initLoginPartyListener with this fragment as callback, so messages run on the
     * looper of the thread that called it; onDestroy clears its queue.
     */
    private Handler handler;
    private PlatformActionListener mPlatformActionListener;
    /**
     * Chooses the status-bar colour in onMyShow and onCreateView: true gives colorPrimaryDark, and
     * the starting value false gives white.
     */
    private boolean flag = false;
    /**
     * Request code for ScanActivity; onActivityResult checks only the result code, never this
     * request code.
     */
    public final static int REQUEST_CODE = 111;
    /**
     * Request code for the camera permission, shared by cameraTask's requestPermissions call and
     * onRequestPermissionsResult.
     */
    public final static int REQUEST_CAMERA_PERM = 101;

    private static String[] permissions = {Manifest.permission.CAMERA};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The listener must exist before any platform-login tap, because onClick passes
        // mPlatformActionListener straight to ShareHelper; checkout then fills the views for the
        // current login state.
        initLoginPartyListener();
        checkout();

        // The guide runs once per install state: the stored flag is set to true before the guide
        // is shown, so later calls skip it even if showing fails.
        boolean isShow = BaseApplication.get("guider_jaltalor_home_my", false);
        if (isShow == false) {
            BaseApplication.set("guider_jaltalor_home_my", true);
            // Highlights the invitation-code entry and the settings entry with their guide images,
            // without arrows.
            HighLightGuideView.builder(mContext)
                    .setShowArrow(false)
                    .addHighLightGuidView(root.findViewById(R.id.ll_invitation_code), R.mipmap.home_my_invitattion) // 设置引导图
                    .addHighLightGuidView(root.findViewById(R.id.ll_setting_content), R.mipmap.home_my_individuality) // 设置引导图
                    .setHighLightStyle(0)
                    .show();
        }
    }

    /**
     * The context argument is not used; the fragment gets an empty argument bundle.
     */
    public static MyFragment newInstance(Context context) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    public void checkout() {
        if (!AccountHelper.isLogin()) {
            if (ll_user_login != null) {
                getMessageMark();
                ll_user_login.setVisibility(View.VISIBLE);
                ll_user.setVisibility(View.GONE);
                rl_scan.setVisibility(View.GONE);
            }
        } else {
            if (ll_user_login != null) {
                getMessageMark();
                ll_user_login.setVisibility(View.GONE);
                ll_user.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(AccountHelper.getHeadimgUrl()) && AccountHelper.getHeadimgUrl().equals("http://tvax3.sinaimg.cn/default/images/default_avatar_male_180.gif")) {
                    tv_name.setTextColor(SkinCompatResources.getColor(getActivity(), R.color.text_black));
                } else {
                    tv_name.setTextColor(SkinCompatResources.getColor(getActivity(), R.color.text_black));
                }
                // Concatenating with "" turns a null nickname into the text "null" instead of
                // passing null to setText.
                tv_name.setText(AccountHelper.getNikeName() + "");
                // The default portrait is set first so it shows while Glide loads the avatar, or
                // stays if the load fails.
                iv_portrait.setImageResource(R.mipmap.portrait);
                // Glide runs only while the host activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    GlideUtil.glideHeadCircularCenterCrop(getActivity(), AccountHelper.getHeadimgUrl() + "", iv_portrait);
                }
            }
        }
    }

    /**
     * Public entry point for other classes; it only runs checkout.
     */
    public void update() {
        checkout();
    }

    @Override
    public int getStatusBarType() {
        return 1;
    }

    @Override
    @OnClick({R.id.iv_setting, R.id.iv_message, R.id.rl_reading_history, R.id.rl_my_collection, R.id.ll_user,
            R.id.ll_wole_mall, R.id.rl_community, R.id.tv_login_phone, R.id.tv_login_sina, R.id.rl_setting,
            R.id.tv_login_qq, R.id.tv_login_weixin, R.id.rl_scan, R.id.ll_invitation_code, R.id.rl_my_portrait,
            R.id.rl_my_make, R.id.rl_my_revelation})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_my_collection: // 我的收藏
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), CollectHistoryActivity.class);
                intent.putExtra("title", getResources().getString(R.string.my_collection));
                // The collection and the history entries share CollectHistoryActivity: type 0
                // selects the collection and type 1 the reading history, each with its own title.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.rl_reading_history: // 历史记录
                intent = new Intent(getActivity(), CollectHistoryActivity.class);
                intent.putExtra("title", getResources().getString(R.string.reading_history));
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_community:
                startActivity(new Intent(getActivity(), CommunityActivity.class));
                break;
            case R.id.ll_wole_mall:
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), PointsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_user:
                startActivityForResult(new Intent(getActivity(), PersonalDataActivity.class), 0);
                break;
            case R.id.ll_invitation_code:
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivityForResult(new Intent(getActivity(), InvitationCodeActivity.class), 0);
                break;
            case R.id.iv_setting:
            case R.id.rl_setting:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0);
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessageNotificationActivity.class));
                break;
            case R.id.rl_my_make:
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, MySpeechActivity.class));
                break;
            case R.id.tv_login_phone:
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_scan:
                // Scanning goes through cameraTask so the camera permission is checked before the
                // login and approval steps.
                cameraTask(R.id.rl_scan);
                break;
            // The progress dialog stays up until handleMessage handles the platform result.
            case R.id.tv_login_sina:
                DialogUtil.showProgressDialog(getActivity());
                // type is set before login starts, so handleMessage later passes the matching
                // platform code ("wb", "qq" or "wx") to loginOpenId.
                type = "wb";
                ShareHelper.getInstance().login(SinaWeibo.NAME, mPlatformActionListener);
                break;
            case R.id.tv_login_qq:
                DialogUtil.showProgressDialog(getActivity());
                type = "qq";
                ShareHelper.getInstance().login(QQ.NAME, mPlatformActionListener);
                break;
            case R.id.tv_login_weixin:
                DialogUtil.showProgressDialog(getActivity());
                type = "wx";
                ShareHelper.getInstance().login(Wechat.NAME, mPlatformActionListener);
                break;
            case R.id.rl_my_portrait:
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), IntelligentPortraitActivity.class));
                break;
            case R.id.rl_my_revelation:
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                RevelationActivity.start(mContext);
                break;
        }
    }

    /**
     * Platform code of the most recent third-party login tap; handleMessage reads it when the
     * authorisation completes, so a later tap replaces the code of an earlier pending one.
     */
    public String type;

    /**
     * 自定义处理器
     */
    @Override
    public boolean handleMessage(Message msg) {
        // COMPLETE hands the bundled id, platform code, avatar and name to loginOpenId, which
        // shows its own progress dialog and closes it. ERROR and CANCEL close the dialog opened in
        // onClick and show a toast. Returning true marks a message as handled.
        switch (msg.what) {
            case COMPLETE:
                Bundle bundle = msg.getData();
                loginOpenId(bundle.getString(OPENID), type, bundle.getString(PORTRAIT), bundle.getString(NAME));
                return true;
            case ERROR:
                DialogUtil.dismissDialog();
                SimplexToast.showShort(getActivity(), R.string.login_fail);
                return true;
            case CANCEL:
                DialogUtil.dismissDialog();
                SimplexToast.showShort(getActivity(), R.string.login_cancel);
                return true;
        }
        return false;
    }

    /**
     * 初始化 平台授权回调监听器
     */
    public void initLoginPartyListener() {
        //创建一个Handler,并对当前的消息进行处理
        handler = new Handler(this);

        // 创建平台授权结果回调监听接口
        mPlatformActionListener = new PlatformActionListener() {

            // 授权完成后，把用户 id、昵称和头像交给 Handler
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Copies the user id, name and icon from the platform's stored data into a Bundle
                // under the OPENID, NAME and PORTRAIT keys that handleMessage reads.
                Message message = new Message();
                message.what = COMPLETE;
                Bundle bundle = new Bundle();
                bundle.putString(OPENID, platform.getDb().getUserId());
                bundle.putString(NAME, platform.getDb().getUserName());
                bundle.putString(PORTRAIT, platform.getDb().getUserIcon());
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Error and cancel carry no data; only the what code tells handleMessage which
                // toast to show.
                handler.sendEmptyMessage(ERROR);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(CANCEL);
            }
        };

    }


    /**
     * Fetches unread counts as a map of name to integer. Network failures and server errors are
     * ignored, so the marker keeps its last state. Success here means only code "0"; a non-empty
     * map gives communityCount and msgCount to the marker setters.
     */
    private void getMessageMark() {
        Api.getMessageMark(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<Map<String, Integer>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Map<String, Integer>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultBean != null && resultBean.getCode().equals("0")) {
                    Map<String, Integer> data = resultBean.getData();
                    if (!data.isEmpty()) {
                        int integralCount = data.get("integralCount");
                        int communityCount = data.get("communityCount");
                        int msgCount = data.get("msgCount");

                        setCommunityVisibilityMark(communityCount);
                        setMessageVisibilityMark(msgCount);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {

            }
        });
    }

    public void setCommunityVisibilityMark(int count) {
    }

    /**
     * For example, a count of 3 shows the marker, while 0 or a negative count hides it.
     */
    public void setMessageVisibilityMark(int count) {
        if (count > 0) {
            tv_message_red_mark.setVisibility(View.VISIBLE);
        } else {
            tv_message_red_mark.setVisibility(View.GONE);
        }
    }

    // 三方登录调用
    public void loginOpenId(String openId, String type, String headImg, String nikeName) {
        // Sends the platform open id, the platform code, AccountHelper.getVid(), the avatar and
        // the nickname to the server; each callback path closes the progress dialog opened here.
        DialogUtil.showProgressDialog(getActivity());
        Api.loginOpenId(openId, type, AccountHelper.getVid(), headImg, nikeName, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                Log.d("TAG", "result");
                DialogUtil.dismissDialog();

                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // HttpUtils.validate decides whether the code counts as success; the parsed user
                // then becomes the cached account.
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    User user = resultBean.getData();
                    // The local vid is written into the returned user before caching, so the cache
                    // keeps the value sent with the request.
                    user.setVid(AccountHelper.getVid());
                    AccountHelper.updateUserCache(user);
                    SimplexToast.showShort(getActivity(), R.string.login_complete);
                    BaseApplication.getInstance().toggleUserUpdate();
                    // An account with no mobile number is sent to BindingChangOneActivity; here
                    // type is loginOpenId's String parameter, because the Type variable declared
                    // in the try block is out of scope.
                    if (TextUtils.isEmpty(AccountHelper.getMobile())) {
                        Intent intent = new Intent(getActivity(), BindingChangOneActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("otherCode", type);
                        startActivityForResult(intent, 0);
                    }

                    // Refreshes this tab after the user cache is updated, so the logged-in layout
                    // shows the new name and avatar.
                    checkout();

                    // Asks the host, cast to MainActivity, to reset its update flag and reload
                    // data, but only while it exists and is not finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ((MainActivity) getActivity()).setUpdate(false);
                        ((MainActivity) getActivity()).updateData();
                    }
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else if (resultBean != null) {
                    // Codes that fail validation, other than "9001", show the server message as a
                    // toast; "9001" shows nothing.
                    SimplexToast.showShort(getActivity(), resultBean.getMsg() + "");
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }

    /**
     * 权限认证
     *
     * @param uid
     * @param token      用户标识
     * @param typeClick: 为 0 时只更新扫描入口；否则认证通过后打开扫描页
     */
    public void approvalResult(String uid, String token, final int typeClick) {
        // The request is keyed by the uid and token; typeClick 0 only updates the scan entry,
        // while any other value also opens ScanActivity with REQUEST_CODE.
        DialogUtil.showProgressDialog(getActivity());
        Api.approvalResult(uid, token, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();

                String code = "";
                String msg = "";
                String status = "";
                String reason = "";
                // Fields are read in order, so a parse error keeps the values read so far. For
                // example, a reply without data sets code and msg, but status stays "" and no
                // status branch runs.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString(CODE);
                    msg = jsonObject.getString(MSG);
                    jsonObject = jsonObject.getJSONObject(DATA);
                    status = jsonObject.getString(STATUS);
                    reason = jsonObject.getString(REASON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DialogUtil.dismissDialog();
                ResultBean<BigShotUser> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<BigShotUser>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only status "4" changes anything: the cached user gets user type 1 and the scan
                // entry shows. For example, typeClick 1 with status "4" also starts ScanActivity;
                // any other status leaves the view and cache unchanged.
                if (code != null && HttpUtils.validate(getActivity(), code)) {
                    if (typeClick == 0) {
                        if (status.equals("4")) {
                            User user = AccountHelper.getUser();
                            user.setUserType(1);
                            AccountHelper.updateUserCache(user);
                            // Visibility is decided from the user read back from the cache after
                            // the update, not from the local object.
                            if (AccountHelper.getUser().getUserType() == 1) {
                                rl_scan.setVisibility(View.VISIBLE);
                            } else {
                                rl_scan.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        if (status.equals("4")) {
                            User user = AccountHelper.getUser();
                            user.setUserType(1);
                            AccountHelper.updateUserCache(user);
                            if (AccountHelper.getUser().getUserType() == 1) {
                                rl_scan.setVisibility(View.VISIBLE);
                            } else {
                                rl_scan.setVisibility(View.GONE);
                            }
                            Intent intent = new Intent(getActivity(), ScanActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }

                } else if (code != null && code.equals("9001")) {

                } else if (msg != null) {
                    // Failed codes other than "9001" toast the server message, which stays "" if
                    // it could not be read.
                    SimplexToast.showShort(getActivity(), msg + "");
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only these two result codes refresh the tab.
        if (resultCode == 10002 || resultCode == 10001)
            checkout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops login messages still queued, so handleMessage does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    // 页面埋点统计
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up logins and logouts made in other screens.
        checkout();
        // Page statistics use the same fixed page name here and in onPause, so each resume is
        // paired with a pause.
        onPageResumeStatistics("我的首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPagePauseStatistics("我的首页");
    }

    //隐藏fragment时调用
    @Override
    protected void onMyHide() {
        super.onMyHide();
    }

    //显示fragment时调用
    @Override
    protected void onMyShow() {
        // Reapplies the status-bar colour and flags each time this tab is shown, since the window
        // is shared with the activity's other fragments.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SkinCompatResources.getColor(getActivity(), flag ? R.color.colorPrimaryDark : R.color.white));
        }
        initStatusBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, hence the version check; initStatusBar still
        // runs on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(SkinCompatResources.getColor(getActivity(), flag ? R.color.colorPrimaryDark : R.color.white));
        }
        initStatusBar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR, honoured
        // from API 23, gives dark icons on the light bar.
        Window window = getActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(int id) {
        String[] perms = {Manifest.permission.CAMERA};
        // With the permission already granted, the private onClick(int) continues at once;
        // otherwise the result arrives in onRequestPermissionsResult under REQUEST_CAMERA_PERM.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            onClick(id);
        } else {
            requestPermissions(perms, REQUEST_CAMERA_PERM);
        }
    }

    // 按钮点击事件需要的方法；
    private void onClick(int id) {
        // The scan path needs a login and a bound mobile number, then asks approvalResult with
        // typeClick 1 so a passing approval opens the scanner.
        switch (id) {
            case R.id.rl_scan: {
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(AccountHelper.getMobile())) {
                    SimplexToast.showShort(mContext, "请绑定手机号");
                    return;
                }
                approvalResult(AccountHelper.getUid(), AccountHelper.getToken(), 1);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERM:
                // A grant continues the scan path; a denial shows a dialog that can open this
                // app's settings page so the user can grant the camera by hand.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onClick(R.id.rl_scan);
                } else {
                    final CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setTitle(getString(R.string.reminder));
                    customDialog.setMessage(getString(R.string.rationale_camare));
                    customDialog.setRightbtn(getString(R.string.go_open), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent localIntent = new Intent();
                            localIntent.addFlags(268435456);
                            // From API 9 the intent targets the system application-details page
                            // for this package.
                            if (Build.VERSION.SDK_INT >= 9) {
                                localIntent
                                        .setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", getActivity()
                                        .getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                localIntent
                                        .setAction(Intent.ACTION_VIEW);
                                localIntent
                                        .setClassName(
                                                "com.android.settings",
                                                getActivity().getPackageName());
                            }
                            startActivity(localIntent);
                        }
                    });
                    customDialog.setLeftbtn(getString(R.string.cancel), null);
                    SingleDialogUtil.getInstance().show(customDialog);
                }
                break;
        }
    }

    /**
     * 签到
     */
    public void userSign() {
        // Signs the user in for the day; failure paths close the dialog and show a network or
        // server notice.
        DialogUtil.showProgressDialog(getActivity());
        Api.userSign(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<Integer> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Integer>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Success is either a validated code or "USER_SIGN"; then today's sign is stored
                // for the uid only if no row exists yet, so repeated signs in one day add one row.
                if (resultBean != null && (HttpUtils.validate(getActivity(), resultBean.getCode()) || resultBean.getCode().equals("USER_SIGN"))) {
                    boolean checkTodayRecord = InvitationCodeDao.getInstance(getActivity()).checkTodayById(AccountHelper.getUid());

                    if (!checkTodayRecord) {
                        InvitationCodeDao.getInstance(getActivity()).insert(AccountHelper.getUid());
                    }

                    // The server message is shown in both success cases, and checkout refreshes
                    // the tab.
                    SimplexToast.showShort(getActivity(), resultBean.getMsg());
                    checkout();
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else if (resultBean != null) {

                    SimplexToast.showShort(getActivity(), resultBean.getMsg() + "");
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }
}
