/*
 * Shows the signed-in account's phone number, a password row and three social-login switches
 * (WeChat, QQ, Weibo), and links or unlinks each platform through a ShareSDK login followed by a
 * server call. A switch tap sets the index and type fields and starts the platform login with
 * mPlatformActionListener. That listener posts its callbacks to handler, and handleMessage then
 * calls binding or unbinding with the returned open ID. The HTTP callbacks update the cached User
 * through AccountHelper on success and put the tapped switch back on any failure, cancel or
 * rejected code. Result code 10002 is received from child screens and also returned to this
 * screen's caller whenever account data changes.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

/**
 * 功能：绑定手机号设置页面
 */

public class BindingSettingsActivity extends BaseTitleActivity implements Handler.Callback {

    /**
     * QQ switch; checked when AccountHelper.getQQ() returns "0", the same value binding writes
     * into the cached User after a successful QQ bind.
     */
    @BindView(R.id.sb_qq)
    SwitchButton sb_qq;

    /**
     * Weibo switch, tied to the "wb" platform code in every switch statement below.
     */
    @BindView(R.id.sb_wobo)
    SwitchButton sb_wobo;

    /**
     * Shows either the bind-phone prompt or the masked phone number, depending on
     * AccountHelper.getMobile().
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Password-setting row; setInfo makes it visible only when AccountHelper.getHavePwd() returns
     * "0", and hides it otherwise.
     */
    @BindView(R.id.rl_setting_pwd)
    RelativeLayout rl_setting_pwd;

    /**
     * WeChat switch, tied to the "wx" platform code in every switch statement below.
     */
    @BindView(R.id.sb_wechat)
    SwitchButton sb_wechat;
    /**
     * Platform code ("qq", "wx" or "wb") of the last platform that setInfo found marked "0". It is
     * sent as otherCode to the phone-binding screen, and onClick compares it with the tapped
     * platform. setInfo never assigns it when none of the three is "0".
     */
    public String typeLogin;

    /**
     * Message codes for handler: COMPLETE carries a Bundle with the open ID, name and portrait,
     * while ERROR and CANCEL carry no data.
     */
    private static final int COMPLETE = 1;//成功回调
    private static final int ERROR = 2;//失败回调
    private static final int CANCEL = 3;//取消回调


    /**
     * Built once in initLoginPartyListener and shared by every ShareHelper login call on this
     * page, so it must exist before the first switch tap.
     */
    private PlatformActionListener mPlatformActionListener;
    /**
     * Created with this activity as its Callback, so every message the login listener sends ends
     * up in handleMessage.
     */
    private Handler handler;
    //绑定还是解绑  true ：绑定    false：解绑
    public boolean index;
    //三方平台  wx：微信    qq：QQ    wb：微博
    public String type;

    //三方openID
    private static final String OPENID = "openID";
    //三方name
    private static final String NAME = "name";
    //三方portrait
    private static final String PORTRAIT = "portrait";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_settings;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The listener is built before setInfo and before any click can arrive, because the switch
        // handlers pass mPlatformActionListener straight to ShareHelper.
        setTitle(R.string.account_and_binding_settings);
        initLoginPartyListener();
        setInfo();
    }

    public void setInfo() {

        // Switch backgrounds and thumb colours come through SkinCompatResources, so they follow
        // the active skin rather than fixed resources.
        sb_qq.setBackDrawable(SkinCompatResources.getDrawable(this, R.drawable.selector_switch_bg));
        sb_qq.setThumbColor(SkinCompatResources.getColorStateList(this, R.color.white));
        sb_wechat.setBackDrawable(SkinCompatResources.getDrawable(this, R.drawable.selector_switch_bg));
        sb_wechat.setThumbColor(SkinCompatResources.getColorStateList(this, R.color.white));
        sb_wobo.setBackDrawable(SkinCompatResources.getDrawable(this, R.drawable.selector_switch_bg));
        sb_wobo.setThumbColor(SkinCompatResources.getColorStateList(this, R.color.white));


        // The checks run QQ, WeChat, then Weibo. If several platforms return "0", typeLogin keeps
        // the last one, so "wb" wins over "wx" and "wx" wins over "qq".
        if (AccountHelper.getQQ().equals("0")) {
            sb_qq.setChecked(true);
            typeLogin = "qq";
        } else {
            sb_qq.setChecked(false);
        }
        if (AccountHelper.getWX().equals("0")) {
            sb_wechat.setChecked(true);
            typeLogin = "wx";
        } else {
            sb_wechat.setChecked(false);
        }
        if (AccountHelper.getWB().equals("0")) {
            sb_wobo.setChecked(true);
            typeLogin = "wb";
        } else {
            sb_wobo.setChecked(false);
        }

        // An empty mobile shows the bind-phone prompt in the theme colour; a stored number is
        // shown in gray instead.
        if (TextUtils.isEmpty(AccountHelper.getMobile())) {
            tv_phone.setText(R.string.binding_phone);
            tv_phone.setTextColor(SkinCompatResources.getColor(this, R.color.text_theme));
        } else {
            // Only an 11-character number is masked. Characters 0–2 and 7–10 are kept and 3–6
            // become stars, so "12345678901" shows "123****8901". Any other non-empty length
            // leaves the text view unchanged.
            if (AccountHelper.getMobile().length() == 11) {
                tv_phone.setText(AccountHelper.getMobile().substring(0, 3) + "****" + AccountHelper.getMobile().substring(7, 11));
                tv_phone.setTextColor(SkinCompatResources.getColor(this, R.color.gray2));
            }
        }

        if (AccountHelper.getHavePwd().equals("0")) {
            rl_setting_pwd.setVisibility(View.VISIBLE);
        } else {
            rl_setting_pwd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens are started with request code 0 and report 10002 when account data
        // changed. The request code is not checked here. The page redraws from AccountHelper and
        // passes 10002 on to its own caller.
        if (resultCode == 10002) {
            setInfo();
            setResult(10002);
        }
    }

    @OnClick({R.id.rl_binding, R.id.sb_wechat, R.id.sb_qq, R.id.sb_wobo, R.id.rl_setting_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting_pwd:  //设置密码
                SettingPasswordActivity.start(this);
                break;
            case R.id.rl_binding:  //手机号绑定解绑
                // With no phone on file, the phone screen opens with type 0 and receives the sole
                // login platform as otherCode; with a phone on file it gets type 1 and no
                // otherCode.
                Intent intent = new Intent(this, BindingChangOneActivity.class);
                if (TextUtils.isEmpty(AccountHelper.getMobile())) {
                    intent.putExtra("type", 0);
                    intent.putExtra("otherCode", typeLogin);
                } else {
                    intent.putExtra("type", 1);
                }
                startActivityForResult(intent, 0);

                break;
            case R.id.sb_wechat: //微信绑定解绑
                // With no phone, the sign-in platform's switch is forced back to checked and
                // showUnbundlingParty offers the phone screen. Any other platform is forced
                // unchecked and showBingDingPhone asks for a phone first. With a phone on file,
                // showUnbundlingWX decides between unbinding and binding.
                if (TextUtils.isEmpty(AccountHelper.getMobile())) {  //去绑定手机之前， 先判断唯一登录三方 是否已经绑定了该三方【微信】
                    if (typeLogin.equals("wx")) {
                        sb_wechat.setChecked(true);
                        showUnbundlingParty();
                    } else {
                        sb_wechat.setChecked(false);
                        showBingDingPhone();
                    }

                } else {
                    showUnbundlingWX();
                }
                break;

            case R.id.sb_qq://qq绑定解绑
                // Same rule as the WeChat case, using the "qq" code and showUnbundlingQQ.
                if (TextUtils.isEmpty(AccountHelper.getMobile())) {  //去绑定手机之前， 先判断唯一登录三方 是否已经绑定了该三方【qq】
                    if (typeLogin.equals("qq")) {
                        sb_qq.setChecked(true);
                        showUnbundlingParty();
                    } else {
                        sb_qq.setChecked(false);
                        showBingDingPhone();
                    }
                } else {
                    showUnbundlingQQ();
                }
                break;
            case R.id.sb_wobo: //微博绑定解绑
                // Same rule as the WeChat case, using the "wb" code and showUnbundlingWB.
                if (TextUtils.isEmpty(AccountHelper.getMobile())) {  //去绑定手机之前， 先判断唯一登录三方 是否已经绑定了该三方【微博】
                    if (typeLogin.equals("wb")) {
                        sb_wobo.setChecked(true);
                        showUnbundlingParty();
                    } else {
                        sb_wobo.setChecked(false);
                        showBingDingPhone();
                    }
                } else {
                    showUnbundlingWB();
                }
                break;
            default:
                // Clicks on views not listed in the switch fall through to the base class's
                // onClick.
                super.onClick(v);
                break;
        }
    }

    /**
     * 去绑定手机之前， 先判断唯一登录三方 是否已经绑定了该三方【qq、微信、微博】，如果绑定，提示用户先解绑
     */
    public void showUnbundlingParty() {
        // The right button opens the phone-binding screen with request code 0 and typeLogin as
        // otherCode, so its 10002 result reaches onActivityResult. The left button has no listener
        // and only closes the dialog.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(getString(R.string.binding_party_hints1));
        customDialog.setRightbtn(getString(R.string.immediate_binding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(BindingSettingsActivity.this, BindingChangOneActivity.class);
                intent.putExtra("otherCode", typeLogin);
                startActivityForResult(intent, 0);
            }
        });
        customDialog.setLeftbtn(getString(R.string.cancel), null);
        SingleDialogUtil.getInstance().show(customDialog);
    }

    /**
     * 解绑qq提示
     */
    public void showUnbundlingQQ() {
        // An unchecked switch is treated as a request to unbind: index becomes false and a
        // confirmation dialog appears. A checked switch is treated as a bind: index becomes true
        // and the login starts at once. type is set before each login because handleMessage and
        // the HTTP callbacks read it.
        if (!sb_qq.isChecked()) {
            index = false;
            final CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitle(getString(R.string.binding_party_hints3));
            customDialog.setRightbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The progress dialog stays up during the platform login. handleMessage
                    // dismisses it on error or cancel, and the HTTP callbacks dismiss it after the
                    // server call.
                    DialogUtil.showProgressDialog(BindingSettingsActivity.this);
                    type = "qq";
                    ShareHelper.getInstance().login(QQ.NAME, mPlatformActionListener);

                }
            });
            customDialog.setLeftbtn(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling the unbind rechecks the switch, since nothing was changed on the
                    // server.
                    sb_qq.setChecked(true);
                }
            });
            SingleDialogUtil.getInstance().show(customDialog);

        } else {
            // The bind path skips confirmation; a failed or cancelled login later unchecks the
            // switch again in handleMessage.
            index = true;
            DialogUtil.showProgressDialog(BindingSettingsActivity.this);
            type = "qq";
            ShareHelper.getInstance().login(QQ.NAME, mPlatformActionListener);
        }
    }

    /**
     * 解绑微博提示
     */
    public void showUnbundlingWB() {
        // Same flow as showUnbundlingQQ, using the "wb" code, SinaWeibo.NAME and its own prompt
        // string.
        if (!sb_wobo.isChecked()) {
            index = false;
            final CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitle(getString(R.string.binding_party_hints4));
            customDialog.setRightbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    DialogUtil.showProgressDialog(BindingSettingsActivity.this);
                    type = "wb";
                    ShareHelper.getInstance().login(SinaWeibo.NAME, mPlatformActionListener);
                }
            });
            customDialog.setLeftbtn(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Restores the Weibo switch when the user backs out of unbinding.
                    sb_wobo.setChecked(true);
                }
            });
            SingleDialogUtil.getInstance().show(customDialog);
        } else {
            index = true;
            DialogUtil.showProgressDialog(BindingSettingsActivity.this);
            type = "wb";
            ShareHelper.getInstance().login(SinaWeibo.NAME, mPlatformActionListener);

        }
    }

    /**
     * 解绑微信提示
     */
    public void showUnbundlingWX() {
        // Same flow as showUnbundlingQQ, using the "wx" code, Wechat.NAME and its own prompt
        // string.
        if (!sb_wechat.isChecked()) {
            index = false;
            final CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitle(getString(R.string.binding_party_hints2));
            customDialog.setRightbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    DialogUtil.showProgressDialog(BindingSettingsActivity.this);
                    type = "wx";
                    ShareHelper.getInstance().login(Wechat.NAME, mPlatformActionListener);
                }
            });
            customDialog.setLeftbtn(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Restores the WeChat switch when the user backs out of unbinding.
                    sb_wechat.setChecked(true);
                }
            });
            SingleDialogUtil.getInstance().show(customDialog);
        } else {
            index = true;
            DialogUtil.showProgressDialog(BindingSettingsActivity.this);
            type = "wx";
            ShareHelper.getInstance().login(Wechat.NAME, mPlatformActionListener);
        }
    }

    /**
     * 提示绑定手机号
     */
    public void showBingDingPhone() {
        // Shown when a non-sign-in platform is tapped with no phone on file. onClick has already
        // unchecked that switch, so the cancel button needs no listener to revert it.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(getString(R.string.binding_party_hints));
        customDialog.setRightbtn(getString(R.string.go_binding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(BindingSettingsActivity.this, BindingChangOneActivity.class);
                intent.putExtra("otherCode", typeLogin);
                startActivityForResult(intent, 0);
            }
        });
        customDialog.setLeftbtn(getString(R.string.cancel), null);
        SingleDialogUtil.getInstance().show(customDialog);
    }

    public void initLoginPartyListener() {

        // Handler(Callback) attaches to the looper of the thread running initWidget, so the
        // listener's callbacks reach handleMessage on that thread, whatever thread they arrive on.
        handler = new Handler(this);
        mPlatformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only OPENID is read later; the name and portrait travel in the bundle, but
                // handleMessage never reads them.
                Message msg = new Message();
                msg.what = COMPLETE;
                Bundle bundle = new Bundle();
                bundle.putString(OPENID, platform.getDb().getUserId());
                bundle.putString(NAME, platform.getDb().getUserName());
                bundle.putString(PORTRAIT, platform.getDb().getUserIcon());
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancels carry no payload; handleMessage relies on the index and type
                // fields to know which switch to restore.
                handler.sendEmptyMessage(ERROR);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(CANCEL);
            }
        };
    }

    @Override
    public boolean handleMessage(Message msg) {
        // On COMPLETE, index chooses the route: a bind sends the open ID to binding, an unbind
        // passes it to unbinding as its first argument. The type field supplies the platform code
        // in both cases.
        switch (msg.what) {
            case COMPLETE:
                Bundle bundle = msg.getData();
                //判断绑定还是解绑
                if (index) {
                    binding(bundle.getString(OPENID), type);
                } else {
                    unbinding(bundle.getString(OPENID), type);
                }
                break;
            case ERROR:
                // On ERROR the progress dialog closes and a toast appears. A failed bind unchecks
                // the platform's switch and a failed unbind rechecks it, restoring the state from
                // before the tap. An unknown type changes no switch.
                DialogUtil.dismissDialog();
                if (index) {
                    SimplexToast.showShort(BindingSettingsActivity.this, R.string.binding_fail);
                    switch (type) {
                        case "wx":
                            sb_wechat.setChecked(false);
                            break;
                        case "qq":
                            sb_qq.setChecked(false);
                            break;
                        case "wb":
                            sb_wobo.setChecked(false);
                            break;
                        default:
                            break;
                    }

                } else {
                    SimplexToast.showShort(BindingSettingsActivity.this, R.string.unbinding_fail);
                    switch (type) {
                        case "wx":
                            sb_wechat.setChecked(true);
                            break;
                        case "qq":
                            sb_qq.setChecked(true);
                            break;
                        case "wb":
                            sb_wobo.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case CANCEL:
                // CANCEL mirrors ERROR, but uses the cancel toasts instead of the failure toasts,
                // with the same switch restore per platform.
                DialogUtil.dismissDialog();
                if (index) {
                    SimplexToast.showShort(BindingSettingsActivity.this, R.string.binding_cancel);
                    switch (type) {
                        case "wx":
                            sb_wechat.setChecked(false);
                            break;
                        case "qq":
                            sb_qq.setChecked(false);
                            break;
                        case "wb":
                            sb_wobo.setChecked(false);
                            break;
                        default:
                            break;
                    }

                } else {
                    SimplexToast.showShort(BindingSettingsActivity.this, R.string.unbinding_cancel);
                    switch (type) {
                        case "wx":
                            sb_wechat.setChecked(true);
                            break;
                        case "qq":
                            sb_qq.setChecked(true);
                            break;
                        case "wb":
                            sb_wobo.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                // Returning false for unknown codes lets Handler fall through to its own
                // handleMessage.
                return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report the same page label, so each resume is paired with a pause.
        onPageResumeStatistics("绑定手机号页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("绑定手机号页面");
    }


    /**
     * @param openid    第三方绑定ID
     * @param checkCode 第三方代码
     */
    public void binding(String openid, final String checkCode) {

        /**
         * 第三方绑定
         */
        DialogUtil.showProgressDialog(BindingSettingsActivity.this);
        // Sends the open ID, the platform code, and AccountHelper's vid and uid. The callbacks
        // below read the type field, not checkCode, to decide which switch to change.
        Api.bindOther(openid, checkCode, AccountHelper.getVid(), AccountHelper.getUid(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingSettingsActivity.this);
                switch (type) {
                    case "wx":
                        sb_wechat.setChecked(false);
                        break;
                    case "qq":
                        sb_qq.setChecked(false);
                        break;
                    case "wb":
                        sb_wobo.setChecked(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess(Call call, String json) {
                int unbindPosition = -1;
                DialogUtil.dismissDialog();
                // This local type hides the type field, so the code below reaches the platform
                // code through BindingSettingsActivity.this.type.
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                ResultBean<String> result = null;
                try {
                    // Any parse exception is caught and leaves result null. That falls through to
                    // the final else branch, which shows no toast and unchecks the switch.
                    result = AppOperator.createGson().fromJson(json, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result != null && HttpUtils.validate(BindingSettingsActivity.this, result.getCode())) {
                    //绑定成功，刷新信息
                    User userCacheT = AccountHelper.getUser();

                    // Maps the platform code to 0 for WeChat, 1 for QQ and 2 for Weibo. For
                    // example, "qq" gives 1, which sets QqBind to "0" and QqOpenId to the open ID.
                    // An unknown code leaves -1, so no bind flag changes, though the cache is
                    // still rewritten.
                    switch (BindingSettingsActivity.this.type) {
                        case "wx":
                            unbindPosition = 0;
                            break;
                        case "qq":
                            unbindPosition = 1;
                            break;
                        case "wb":
                            unbindPosition = 2;
                            break;
                        default:
                            break;
                    }
                    switch (unbindPosition) {
                        case 0:
                            userCacheT.setWeixinBind("0");
                            userCacheT.setWxOpenId(openid);
                            break;
                        case 1:
                            userCacheT.setQqBind("0");
                            userCacheT.setQqOpenId(openid);
                            break;
                        case 2:
                            userCacheT.setWeiboBind("0");
                            userCacheT.setWbOpenId(openid);
                            break;
                        default:
                            break;
                    }
                    // The vid is copied from AccountHelper before updateUserCache stores the User.
                    // setResult(10002) tells the caller that account data changed. The switch
                    // stays checked as the user tapped it.
                    userCacheT.setVid(AccountHelper.getVid());
                    AccountHelper.updateUserCache(userCacheT);
                    setResult(10002);
                    SimplexToast.showShort(BindingSettingsActivity.this, R.string.binding_yes);
                }
                //    该三方账号已被其他用户绑定，提示并还原开关
                else if (result != null && result.getCode().equals("OTHERUSER_EXIST")) {
                    if (result != null) {
                        SimplexToast.showShort(BindingSettingsActivity.this, "" + result.getMsg());
                    }
                    switch (BindingSettingsActivity.this.type) {
                        case "wx":
                            sb_wechat.setChecked(false);
                            break;
                        case "qq":
                            sb_qq.setChecked(false);
                            break;
                        case "wb":
                            sb_wobo.setChecked(false);
                            break;
                        default:
                            break;
                    }
                } else if (result != null && result.getCode().equals("9001")) {
                } else {
                    // Any other code shows the server message, if a result was parsed, and
                    // unchecks the tapped switch.
                    if (result != null) {
                        SimplexToast.showShort(BindingSettingsActivity.this, "" + result.getMsg());
                    }
                    switch (BindingSettingsActivity.this.type) {
                        case "wx":
                            sb_wechat.setChecked(false);
                            break;
                        case "qq":
                            sb_qq.setChecked(false);
                            break;
                        case "wb":
                            sb_wobo.setChecked(false);
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onError(Call call, Response response) {
                // The base onError runs first. Then the server-exception notice appears and the
                // switch is unchecked, as for a network failure.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingSettingsActivity.this);
                switch (type) {
                    case "wx":
                        sb_wechat.setChecked(false);
                        break;
                    case "qq":
                        sb_qq.setChecked(false);
                        break;
                    case "wb":
                        sb_wobo.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Mirrors binding in reverse. Only the first argument and the platform code go to the server,
     * without vid or uid. Success writes "1" and an empty open ID, and every failure rechecks the
     * switch.
     */
    public void unbinding(String mobile, final String checkCode) {
        /**
         * 第三方解绑
         */
        DialogUtil.showProgressDialog(BindingSettingsActivity.this);
        Api.unbindOther(mobile, checkCode, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingSettingsActivity.this);
                // This reads the type field, since onFailure declares no local named type; a
                // network failure leaves the platform linked, so its switch is rechecked.
                switch (type) {
                    case "wx":
                        sb_wechat.setChecked(true);
                        break;
                    case "qq":
                        sb_qq.setChecked(true);
                        break;
                    case "wb":
                        sb_wobo.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess(Call call, String json) {
                int unbindPosition = -1;
                DialogUtil.dismissDialog();
                // The response is parsed as ResultBean<User>, but only its code and message are
                // read below.
                Type type = new TypeToken<ResultBean<User>>() {
                }.getType();
                ResultBean<User> result = null;
                try {
                    result = AppOperator.createGson().fromJson(json, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result != null && HttpUtils.validate(BindingSettingsActivity.this, result.getCode())) {
                    //解绑成功，刷新信息
                    User userCacheT = AccountHelper.getUser();

                    // Uses the same 0/1/2 mapping as binding. For example, "wx" gives 0, which
                    // sets WeixinBind to "1" and clears WxOpenId to an empty string.
                    switch (BindingSettingsActivity.this.type) {
                        case "wx":
                            unbindPosition = 0;
                            break;
                        case "qq":
                            unbindPosition = 1;
                            break;
                        case "wb":
                            unbindPosition = 2;
                            break;
                        default:
                            break;
                    }
                    switch (unbindPosition) {
                        case 0:
                            userCacheT.setWeixinBind("1");
                            userCacheT.setWxOpenId("");
                            break;
                        case 1:
                            userCacheT.setQqBind("1");
                            userCacheT.setQqOpenId("");

                            break;
                        case 2:
                            userCacheT.setWeiboBind("1");
                            userCacheT.setWbOpenId("");
                            break;
                        default:
                            break;
                    }
                    // The vid is refreshed and the cache stored as in binding, and 10002 tells the
                    // caller to reload account data.
                    userCacheT.setVid(AccountHelper.getVid());
                    AccountHelper.updateUserCache(userCacheT);
                    setResult(10002);
                    SimplexToast.showShort(BindingSettingsActivity.this, R.string.unbinding_complete);
                } else if (result != null && result.getCode().equals("9001")) {

                } else {
                    // The server message is passed straight to the toast, and the switch is
                    // rechecked because the platform stays linked.
                    if (result != null) {
                        SimplexToast.showShort(BindingSettingsActivity.this, result.getMsg());
                    }
                    switch (BindingSettingsActivity.this.type) {
                        case "wx":
                            sb_wechat.setChecked(true);
                            break;
                        case "qq":
                            sb_qq.setChecked(true);
                            break;
                        case "wb":
                            sb_wobo.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingSettingsActivity.this);
                // The server-exception path also rechecks the switch, restoring the linked state
                // shown before the tap.
                switch (BindingSettingsActivity.this.type) {
                    case "wx":
                        sb_wechat.setChecked(true);
                        break;
                    case "qq":
                        sb_qq.setChecked(true);
                        break;
                    case "wb":
                        sb_wobo.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
