/*
 * Runs a login screen with two modes that share one phone field: SMS-code login, with an optional
 * invitation code, and password login. The modes are switched by showing and hiding layout rows.
 * QQ, WeChat and Weibo sign-in go through ShareHelper. Sending an SMS code first asks the server,
 * through warnCheck, whether an image captcha is needed; if so, a dialog loads the captcha with
 * imgCodeV2 and checks it with imgCodeCheck before mobileCodeV2 sends the code. smsHandler then
 * runs a one-second countdown on the send button, while handler receives third-party results and
 * passes them to loginOpenId. Each successful login caches the returned User through
 * AccountHelper, sets result 10001 and finishes.
 */
package com.jaltalor.jinantimes.improve.main.my.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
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
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.BindingChangOneActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.ResetPasswordActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.ClearEditText;
import com.jaltalor.jinantimes.improve.widget.textview.VerifyCodeView;
import com.jaltalor.jinantimes.utils.ActivityUtils;
import com.jaltalor.jinantimes.utils.Base64Util;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.MobileUtils;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.UUIDUtils;
import com.jaltalor.jinantimes.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements Handler.Callback {


    /**
     * Optional invitation code, sent only with SMS-code login; its row rl_invite is hidden in
     * password mode.
     */
    @BindView(R.id.et_login_invitation)
    ClearEditText et_login_invitation;

    @BindView(R.id.et_login_phone)
    ClearEditText et_login_phone;

    @BindView(R.id.et_login_sms_code)
    ClearEditText et_login_sms_code;

    @BindView(R.id.et_login_password)
    ClearEditText et_login_password;

    /**
     * Button that requests an SMS code; setVerification and checkPhoneNum drive its enabled state,
     * and smsHandler drives its countdown text.
     */
    @BindView(R.id.tv_login_verification)
    TextView tv_login_verification;

    /**
     * Error label inside the captcha dialog; it is assigned only when showVerifyDialog inflates
     * that dialog, so it stays null until the first captcha is shown.
     */
    private TextView tv_error;

    @BindView(R.id.ll_register_agreement)
    LinearLayout ll_register_agreement;

    @BindView(R.id.rl_verify)
    RelativeLayout rl_verify;

    @BindView(R.id.rl_invite)
    RelativeLayout rl_invite;

    /**
     * Password row; whether it is shown decides which mode login() validates and whether
     * onBackPressed leaves password mode or closes the screen.
     */
    @BindView(R.id.rl_password)
    RelativeLayout rl_password;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.iv_display)
    ImageView iv_display;

    @BindView(R.id.tv_to_pwd_login)
    TextView tv_to_pwd_login;

    @BindView(R.id.tv_pwd_forget)
    TextView tv_pwd_forget;

    /**
     * Image-captcha dialog last built by showVerifyDialog, kept so imgCodeCheck can close it after
     * a correct answer.
     */
    private AlertDialog dialog;

    /**
     * Seconds left on the SMS resend countdown; 60 means no countdown is running, which the phone
     * listener and checkPhoneNum test before they touch the button.
     */
    private int currentsec_login = 60;

    private int currentsec_register = 60;

    /**
     * True while the password is shown as plain text; the eye icon toggles it.
     */
    private boolean isDisplay = false;

    /**
     * Read from the launching intent's boolean extra "flag"; when true, every back press also runs
     * the static device login.
     */
    private boolean flag;

    /**
     * Third-party platform code ("qq", "wx" or "wb"), set just before ShareHelper.login and read
     * when the COMPLETE message arrives, so it must be assigned before the platform answers.
     */
    public String type;

    @SuppressLint("HandlerLeak")
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A counter of 0 restores the plain get text, re-enables the button and resets to 60.
            if (currentsec_login == 0) {
                tv_login_verification.setText(R.string.get);
                setVerification(true);
                currentsec_login = 60;
            } else if (currentsec_login == 1) {
                setVerification(true);
                tv_login_verification.setText(R.string.get_again);
                currentsec_login = 60;
                // The button was just enabled unconditionally; this re-checks the phone field and
                // disables the button again if the number is not valid.
                checkPhoneNum(et_login_phone, tv_login_verification, currentsec_login);
            } else if (msg.what == 3) {
                setVerification(true);
                tv_login_verification.setText(R.string.get);
                currentsec_login = 60;
                checkPhoneNum(et_login_phone, tv_login_verification, currentsec_login);
            } else {
                tv_login_verification.setText(" (" + currentsec_login + "s)");
                setVerification(false);
                currentsec_login--;
                // A new Message is built for each tick because the looper recycles the one being
                // handled after handleMessage returns; arg1 is carried over.
                Message message = new Message();
                message.what = 0;
                message.arg1 = msg.arg1;
                smsHandler.sendMessageDelayed(message, 1000);
            }
        }
    };

    /**
     * Receives third-party login results through this activity's handleMessage; it is created in
     * initLoginPartyListener.
     */
    private Handler handler;

    /**
     * Shared with ShareHelper on each platform click; it only turns results into messages for
     * handler.
     */
    private PlatformActionListener mPlatformActionListener;

    /**
     * Enables tv only when no countdown is running (currentsec is 60) and the trimmed number has
     * at least 11 characters, starts with 1 and passes MobileUtils.isMobile; during a countdown
     * the button is left untouched. Example: "12345" disables it because it is shorter than 11.
     */
    public void checkPhoneNum(EditText et, TextView tv, int currentsec) {
        String phone = et.getText().toString().trim();
        if (currentsec == 60) {
            if (TextUtils.isEmpty(phone)) {
                tv.setEnabled(false);
            } else if (phone.length() < 11) {
                tv.setEnabled(false);
            } else if (phone.substring(0, 1).equals("1") && MobileUtils.isMobile(phone)) {
                tv.setEnabled(true);
            } else {
                tv.setEnabled(false);
            }
        }
    }

    /**
     * Message codes posted to handler by mPlatformActionListener and switched on in handleMessage;
     * the what 3 used by smsHandler belongs to a different handler.
     */
    private static final int COMPLETE = 1;
    private static final int ERROR = 2;
    private static final int CANCEL = 3;

    /**
     * Bundle keys that carry the platform user id, name and avatar from the platform listener to
     * handleMessage.
     */
    private static final String NAME = "name";
    private static final String PORTRAIT = "portrait";
    private static final String OPENID = "openID";

    @Override
    protected void onResume() {
        super.onResume();
        // Reports entering the page to statistics under the same page label that onPause uses when
        // reporting leaving.
        onPageResumeStatistics("手机登录页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("手机登录页面");
    }

    @Override
    public int getStatusBarType() {
        return 1;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Must run here, before any third-party icon can be clicked, because onClick hands
        // mPlatformActionListener to ShareHelper.
        initLoginPartyListener();
        // A single spinner drawable that every imgCodeV2 call reuses as the captcha placeholder.
        rotate = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_animation_list);
        // Defaults to false when the extra is absent.
        flag = getIntent().getBooleanExtra("flag", false);
    }

    @Override
    protected void initData() {
        super.initData();
        initEditText();
    }

    @Override
    protected void initStatusBar() {
        // The status bar color comes from the skin library so it follows the active skin; the
        // light-status-bar flag asks for dark icons on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Gives the three input hints a 16dp size through AbsoluteSizeSpan with the dip flag set to
     * true, then wires the listeners that enable the SMS and login buttons.
     */
    private void initEditText() {
        SpannableString ss = new SpannableString(getString(R.string.input_phone_num));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_login_phone.setHint(new SpannedString(ss));

        SpannableString smsCodeSpannable = new SpannableString(getString(R.string.please_enter_sms_code));
        AbsoluteSizeSpan smsCodeSize = new AbsoluteSizeSpan(16, true);
        smsCodeSpannable.setSpan(smsCodeSize, 0, smsCodeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_login_sms_code.setHint(new SpannedString(smsCodeSpannable));


        SpannableString passwordSpannable = new SpannableString(getString(R.string.mobile_password_no_null));
        AbsoluteSizeSpan passwordSize = new AbsoluteSizeSpan(16, true);
        passwordSpannable.setSpan(passwordSize, 0, passwordSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_login_password.setHint(new SpannedString(passwordSpannable));

        et_login_phone.setAddTextChangeListener(new ClearEditText.AddTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // Only while no countdown runs: a length of exactly 11 enables the SMS button and
                // any other length disables it; the prefix and format are checked later in
                // onClick.
                if (currentsec_login == 60) {
                    if (s.length() == 11) {
                        setVerification(true);
                    } else {
                        setVerification(false);
                    }
                }
            }
        });
        et_login_sms_code.setAddTextChangeListener(new ClearEditText.AddTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // SMS-code mode enables login only at exactly 6 characters; login() separately
                // requires at least 4.
                if (s.length() == 6) {
                    tv_login.setEnabled(true);
                    tv_login.setClickable(true);
                } else {
                    tv_login.setEnabled(false);
                    tv_login.setClickable(false);
                }
            }
        });
        et_login_password.setAddTextChangeListener(new ClearEditText.AddTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                String phone = et_login_phone.getText().toString().trim();
                // Password mode enables login at 6 or more characters; the phone read above is not
                // used in the decision.
                if (s.length() >= 6) {
                    tv_login.setEnabled(true);
                    tv_login.setClickable(true);
                } else {
                    tv_login.setEnabled(false);
                    tv_login.setClickable(false);
                }
            }
        });
    }

    /**
     * Sets enabled, clickable and selected together to the same value.
     */
    private void setVerification(boolean dispaly) {
        tv_login_verification.setEnabled(dispaly);
        tv_login_verification.setClickable(dispaly);
        tv_login_verification.setSelected(dispaly);
    }

    /**
     * Handler.Callback for handler, so it runs on the thread that created handler in initWidget;
     * platform results reach the screen and loginOpenId from there. Returns false for unknown
     * codes so the Handler falls back to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case COMPLETE:
                Bundle bundle = msg.getData();
                String uid = bundle.getString(OPENID);
                String nickName = bundle.getString(NAME);
                String headImg = bundle.getString(PORTRAIT);
                // Uses the type field chosen by the clicked icon; the progress dialog shown on
                // that click stays up until loginOpenId's callbacks dismiss it.
                loginOpenId(uid, type, headImg, nickName);
                break;
            case ERROR:
                // Error and cancel only close the progress dialog opened on the click and show a
                // toast.
                DialogUtil.dismissDialog();
                SimplexToast.showShort(this, R.string.login_fail);
                break;
            case CANCEL:
                DialogUtil.dismissDialog();
                SimplexToast.showShort(this, R.string.login_cancel);
                break;
            default:
                return false;
        }
        return true;
    }

    @OnClick(value = {R.id.ib_back, R.id.iv_login_qq, R.id.iv_login_weixin, R.id.iv_login_sina, R.id.tv_pwd_forget, R.id.iv_display, R.id.tv_register_agreement, R.id.tv_to_pwd_login, R.id.tv_login_verification, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_display:
                // isDisplay true means the password is visible, so this branch masks it again and
                // shows the closed-eye icon.
                if (isDisplay) {
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    et_login_password.setTransformationMethod(method);
                    iv_display.setImageResource(R.mipmap.ic_eye);
                } else {
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    et_login_password.setTransformationMethod(method);
                    iv_display.setImageResource(R.mipmap.ic_eye_check);
                }
                // Puts the cursor back at the end of the text after the transformation change.
                et_login_password.setSelection(et_login_password.getText().toString().length());
                isDisplay = !isDisplay;
                break;
            case R.id.tv_login:
                String phone = et_login_phone.getText().toString().trim();
                String verify = et_login_sms_code.getText().toString().trim();
                String password = et_login_password.getText().toString().trim();
                // All four fields are read in either mode; login() picks which ones are used by
                // checking whether the password row is shown.
                String invitationCode = et_login_invitation.getText().toString().trim();
                login(phone, verify, password, invitationCode);
                break;
            case R.id.tv_to_pwd_login:
                // Switches to password mode. It hides the SMS code, invitation and agreement rows,
                // shows the password and forgot-password controls, and clears the fields. Clearing
                // the phone field fires its listener, which disables the SMS button if no
                // countdown is running.
                rl_verify.setVisibility(View.GONE);
                rl_invite.setVisibility(View.GONE);
                tv_to_pwd_login.setVisibility(View.GONE);
                ll_register_agreement.setVisibility(View.GONE);
                tv_pwd_forget.setVisibility(View.VISIBLE);
                rl_password.setVisibility(View.VISIBLE);
                et_login_password.setText("");
                et_login_sms_code.setText("");
                et_login_phone.setText("");

                break;
            case R.id.iv_login_qq:
                DialogUtil.showProgressDialog(this);
                // type is stored before the platform login starts because handleMessage reads it
                // when COMPLETE arrives.
                type = "qq";
                ShareHelper.getInstance().login(QQ.NAME, mPlatformActionListener);
                break;
            case R.id.iv_login_weixin:
                DialogUtil.showProgressDialog(this);
                type = "wx";
                ShareHelper.getInstance().login(Wechat.NAME, mPlatformActionListener);
                break;
            case R.id.iv_login_sina:
                DialogUtil.showProgressDialog(this);
                type = "wb";
                ShareHelper.getInstance().login(SinaWeibo.NAME, mPlatformActionListener);
                break;
            case R.id.tv_register_agreement:
                WebActivity.start(this, "示例App用户协议", com.jaltalor.jinantimes.http.HttpUrl.URL + "userportal/news_detail/agreement.html", "示例App用户协议");
                break;
            case R.id.tv_pwd_forget:
                ResetPasswordActivity.start(this);
                break;
            case R.id.tv_login_verification:
                // Runs the same phone checks as login(): empty, shorter than 11, then a leading 1
                // plus MobileUtils.isMobile. Only a valid number reaches warnCheck.
                String mobile = et_login_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null);
                } else if (mobile.length() < 11) {
                    SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
                } else if (mobile.substring(0, 1).equals("1") && MobileUtils.isMobile(mobile)) {
                    warnCheck(mobile);
                } else {
                    SimplexToast.showShort(this, R.string.mobile_number_must_not);
                }
                break;
            // The back button and any unlisted id both go through onBackPressed, so a back press
            // first leaves password mode.
            case R.id.ib_back:
            default:
                onBackPressed();
                break;
        }
    }

    private void login(String phone, String verify, String password, String invitationCode) {

        // Chooses the mode from rl_password.isShown(). Password mode needs a valid phone and a
        // non-empty password; SMS mode needs a valid phone and a code of at least 4 characters.
        // Each failure shows one toast and sends nothing. Example: phone 12345 fails the length
        // check before the code is looked at.
        if (rl_password.isShown()) {
            if (TextUtils.isEmpty(phone)) {
                SimplexToast.showShort(this, R.string.mobile_no_null);
            } else if (phone.length() < 11) {
                SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
            } else if (phone.substring(0, 1).equals("1") && MobileUtils.isMobile(phone)) {
                if (TextUtils.isEmpty(password)) {
                    SimplexToast.showShort(this, R.string.mobile_password_no_null);
                } else {
                    loginPassword(phone, password);
                }
            } else {
                SimplexToast.showShort(this, R.string.mobile_number_must_not);
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                SimplexToast.showShort(this, R.string.mobile_no_null);
            } else if (phone.length() < 11) {
                SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
            } else if (phone.substring(0, 1).equals("1") && MobileUtils.isMobile(phone)) {
                if (TextUtils.isEmpty(verify)) {
                    SimplexToast.showShort(this, R.string.verify_no_null);
                } else if (verify.length() < 4) {
                    SimplexToast.showShort(this, R.string.verify_number_must_not_be_less_than);
                } else {
                    loginPhone(phone, verify, invitationCode);
                }
            } else {
                SimplexToast.showShort(this, R.string.mobile_number_must_not);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // When the screen was launched with flag true, the static device login starts on every
        // back press, including one that only leaves password mode.
        if (flag) {
            LoginActivity.login(this);

        }
        // In password mode, back restores SMS mode and clears the fields instead of closing the
        // screen.
        if (et_login_password.isShown()) {

            rl_verify.setVisibility(View.VISIBLE);
            rl_invite.setVisibility(View.VISIBLE);
            ll_register_agreement.setVisibility(View.VISIBLE);
            tv_to_pwd_login.setVisibility(View.VISIBLE);
            tv_pwd_forget.setVisibility(View.GONE);
            rl_password.setVisibility(View.GONE);
            et_login_password.setText("");
            et_login_sms_code.setText("");
            et_login_phone.setText("");

        } else {
            super.onBackPressed();
        }
    }

    /**
     * 用户登录
     * 数据拉取
     */
    private static void login(final Context context) {
        // Requests Api.login with the device IMEI, the app tid and a device UUID. On success it
        // stores the returned User and refreshes the first MainActivity found in ActivityUtils'
        // list. The callbacks use the passed context rather than this activity, and the failure
        // paths check isFinishing before touching dialogs.
        DialogUtil.showProgressDialog(context);
        String uuid = UUIDUtils.getDeviceId(context);
        Api.login(Utils.getImei(BaseApplication.getInstance()), AppInfoTidUtil.getInstance().getTid(), uuid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        DialogUtil.dismissDialog();
                        HttpUtils.networkAnomaly(context);
                    }
                }
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Server code 8021 makes the method call itself again and send a new request; any
                // other rejected or unparsable result goes through onError.
                if (resultBean != null && HttpUtils.validate(context, resultBean.getCode())) {
                    AccountHelper.updateUserCache(resultBean.getData());
                    BaseApplication.getInstance().toggleUserUpdate();

                    // Only the first MainActivity is updated, because the loop breaks after it;
                    // setUpdate(false) is called before updateData().
                    for (Activity activity : ActivityUtils.getsActivityList()) {
                        if (activity != null) {
                            try {
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).setUpdate(false);
                                    ((MainActivity) activity).updateData();
                                    break;
                                }
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (resultBean != null && resultBean.getCode().equals("8021")) {
                    LoginActivity.login(context);
                } else {
                    // With a null response, onError only dismisses the dialog and reports a server
                    // error when context is a non-finishing Activity.
                    onError(call, null);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        DialogUtil.dismissDialog();
                        HttpUtils.serverException(context);
                    }
                }
            }
        });
    }

    /**
     * Must run before any third-party login starts. The listener only packs results into messages
     * for handler and does no UI work itself.
     */
    public void initLoginPartyListener() {
        handler = new Handler(this);
        mPlatformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message message = new Message();
                message.what = COMPLETE;
                Bundle bundle = new Bundle();
                // Id, name and icon are read from the platform's stored account data after
                // authorization.
                bundle.putString(OPENID, platform.getDb().getUserId());
                bundle.putString(NAME, platform.getDb().getUserName());
                bundle.putString(PORTRAIT, platform.getDb().getUserIcon());
                message.setData(bundle);
                handler.sendMessage(message);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(ERROR);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(CANCEL);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child activity that returns 10002 makes this screen report 10001, the same code the
        // login paths set on success, and close.
        if (resultCode == 10002) {
            setResult(10001);
            finish();
        }
    }

    private AnimationDrawable rotate;

    /**
     * 显示图片验证码
     *
     * @param mobile
     */
    private void showVerifyDialog(final String mobile) {
        // Builds the image-captcha dialog and stores both the dialog and its error label in fields
        // for imgCodeCheck. Tapping the image loads a new captcha for mobile; completing the code
        // input checks it against the number currently in the phone field, not against the mobile
        // argument.
        View view = getLayoutInflater().inflate(R.layout.view_login_verify, null);
        tv_error = view.findViewById(R.id.tv_error_code);
        final ImageView imageView = view.findViewById(R.id.iv_old_verification);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCodeV2(imageView, mobile);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final VerifyCodeView verifyCodeView = view.findViewById(R.id.verify);

        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                imgCodeCheck(verifyCodeView.getEditContent(), et_login_phone.getText().toString().trim());
            }

            @Override
            public void invalidContent() {
                tv_error.setVisibility(View.INVISIBLE);
            }
        });
        dialog.setView(view);
        dialog.show();
        // The first captcha is loaded after show(), so the spinner appears inside the visible
        // dialog.
        imgCodeV2(imageView, mobile);
    }

    /**
     * Asks the server whether this number needs an image captcha before an SMS is sent.
     */
    private void warnCheck(final String mobile) {
        DialogUtil.showProgressDialog(this);
        Api.warnCheck(mobile, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the progress dialog; there is no toast and no SMS
                // request.
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<Map<String, Object>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Map<String, Object>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    Map<String, Object> data = resultBean.getData();
                    if (data != null) {
                        // The warn value is read as a String and parsed with Boolean.parseBoolean,
                        // so only "true", in any letter case, opens the captcha dialog; an empty
                        // or other value sends the SMS directly. When data is null, nothing
                        // further happens.
                        String warn = (String) data.get("warn");
                        if (!TextUtils.isEmpty(warn) && Boolean.parseBoolean(warn)) {
                            showVerifyDialog(mobile);
                        } else {
                            mobileCodeV2(mobile);
                        }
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

    /**
     * 校验图片验证码，通过后获取手机验证码
     */
    private void imgCodeCheck(String imgCode, final String mobile) {
        // Checks the typed captcha, and the SMS is requested only after the server accepts it. It
        // relies on tv_error, so it is meant to run only from the dialog built by
        // showVerifyDialog.
        DialogUtil.showProgressDialog(this);
        Api.imgCodeCheck(mobile, imgCode, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    tv_error.setVisibility(View.INVISIBLE);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mobileCodeV2(mobile);
                } else {
                    // A rejected code keeps the dialog open and shows the server's message; if the
                    // reply could not be parsed, it only reveals the label.
                    tv_error.setVisibility(View.VISIBLE);
                    if (resultBean != null) {
                        tv_error.setText(resultBean.getMsg());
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

    /**
     * 手机验证码验证并注册
     */
    public void register(String mobile, String mobileCheckCode, String imgCheckCode) {
        // Registers the number with the SMS and image codes plus the cached vid and uid. On
        // success the returned User gets the local vid before caching, "isFinger" is set to false
        // on the app.base BaseApplication class, which differs from the imported one, and the
        // screen finishes with result 10001.
        DialogUtil.showProgressDialog(this);
        Api.registerPhone(mobile, mobileCheckCode, imgCheckCode, AccountHelper.getVid(), AccountHelper.getUid(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(LoginActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    User user = resultBean.getData();
                    user.setVid(AccountHelper.getVid());
                    AccountHelper.updateUserCache(user);
                    SimplexToast.showShort(LoginActivity.this, R.string.register_complete);
                    BaseApplication.getInstance().toggleUserUpdate();
                    com.jaltalor.jinantimes.app.base.BaseApplication.set("isFinger", false);
                    LoginActivity.this.setResult(10001);
                    LoginActivity.this.finish();
                } else {
                    if (resultBean != null) {
                        // Code 9001 shows no toast here; any other rejection shows the server
                        // message.
                        if (!resultBean.getCode().equals("9001")) {
                            SimplexToast.showShort(LoginActivity.this, "" + resultBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(LoginActivity.this);
            }
        });
    }


    /**
     * 用户名密码登录
     *
     * @param mobile
     * @param password
     */
    private void loginPassword(String mobile, String password) {

        // Sends the cached vid with the credentials and, like the other login paths, copies that
        // vid onto the returned User before caching it.
        DialogUtil.showProgressDialog(this);
        Api.loginPassword(mobile, password, AccountHelper.getVid(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(LoginActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    User user = resultBean.getData();
                    user.setVid(AccountHelper.getVid());
                    AccountHelper.updateUserCache(user);
                    SimplexToast.showShort(LoginActivity.this, R.string.login_complete);
                    BaseApplication.getInstance().toggleUserUpdate();
                    com.jaltalor.jinantimes.app.base.BaseApplication.set("isFinger", false);
                    LoginActivity.this.setResult(10001);
                    LoginActivity.this.finish();
                } else {
                    // "USER_DISABlE_ERROR" must match the server code exactly, including its
                    // letter case. It shows a single-button dialog through SingleDialogUtil, which
                    // is skipped if the activity is finishing.
                    if (resultBean != null && resultBean.getCode().equals("USER_DISABlE_ERROR")) {

                        if (!isFinishing()) {
                            CustomDialog dialog = new CustomDialog(LoginActivity.this);
                            dialog.setTitle(R.string.your_account_has_been_disabled);
                            dialog.setIsSingleBtn(true);
                            dialog.setLeftbtn(R.string.i_got_it, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            SingleDialogUtil.getInstance().show(dialog);
                        }
                    } else {
                        // Code 9001 gets no toast; other codes show the server message when the
                        // reply was parsed.
                        if (resultBean != null && resultBean.getCode().equals("9001")) {
                        } else {
                            if (resultBean != null) {
                                SimplexToast.showShort(LoginActivity.this, "" + resultBean.getMsg());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // This onError closes the progress dialog after the base handling but, unlike
                // loginPhone, shows no server-error message.
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 手机验证码登录
     */
    public void loginPhone(String phone, String code, String inviteCode) {
        // SMS-code login with the optional invitation code; the success path matches loginPassword
        // apart from the extra mobile field.
        DialogUtil.showProgressDialog(this);
        Api.loginPhone(phone, code, inviteCode, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(LoginActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    User user = resultBean.getData();
                    user.setVid(AccountHelper.getVid());
                    // The typed phone is written onto the User before caching, which the other
                    // login paths do not do.
                    user.setMobile(phone);
                    AccountHelper.updateUserCache(user);
                    SimplexToast.showShort(LoginActivity.this, R.string.login_complete);
                    BaseApplication.getInstance().toggleUserUpdate();
                    com.jaltalor.jinantimes.app.base.BaseApplication.set("isFinger", false);
                    LoginActivity.this.setResult(10001);
                    LoginActivity.this.finish();
                } else {
                    if (resultBean != null && resultBean.getCode().equals("USER_DISABlE_ERROR")) {

                        if (!isFinishing()) {
                            CustomDialog dialog = new CustomDialog(LoginActivity.this);
                            dialog.setTitle(R.string.your_account_has_been_disabled);
                            dialog.setIsSingleBtn(true);
                            dialog.setLeftbtn(R.string.i_got_it, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            SingleDialogUtil.getInstance().show(dialog);
                        }
                    } else {
                        if (resultBean != null && resultBean.getCode().equals("9001")) {
                        } else {
                            if (resultBean != null) {
                                SimplexToast.showShort(LoginActivity.this, "" + resultBean.getMsg());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(LoginActivity.this);
            }
        });
    }

    /**
     * Third-party login with the platform user id, the platform code, the avatar and the nickname.
     * On success, if the cached account has no mobile number, BindingChangOneActivity is started;
     * the screen then still sets 10001 and finishes.
     */
    public void loginOpenId(String openId, String type, String headImg, String nickName) {
        DialogUtil.showProgressDialog(this);
        Api.loginOpenId(openId, type, AccountHelper.getVid(), headImg, nickName, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(LoginActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    User user = resultBean.getData();
                    user.setVid(AccountHelper.getVid());
                    AccountHelper.updateUserCache(user);
                    SimplexToast.showShort(LoginActivity.this, R.string.login_complete);
                    // Checked after updateUserCache, so it reads the mobile just stored from this
                    // reply.
                    if (TextUtils.isEmpty(AccountHelper.getMobile())) {
                        Intent intent = new Intent(LoginActivity.this, BindingChangOneActivity.class);
                        // type here is the String parameter, because the Type local declared in
                        // the try block above is out of scope.
                        intent.putExtra("otherCode", type);
                        startActivityForResult(intent, 0);
                    }
                    com.jaltalor.jinantimes.app.base.BaseApplication.set("isFinger", false);
                    BaseApplication.getInstance().toggleUserUpdate();
                    LoginActivity.this.setResult(10001);
                    LoginActivity.this.finish();
                } else {
                    if (resultBean != null && resultBean.getCode().equals("9001")) {
                    } else {
                        if (resultBean != null) {
                            SimplexToast.showShort(LoginActivity.this, "" + resultBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(LoginActivity.this);
            }
        });
    }

    /**
     * 手机验证码
     *
     * @param mobile
     */
    public void mobileCodeV2(String mobile) {
        // Requests the SMS code. Success posts what 2 to smsHandler and starts the countdown. A
        // network failure, a rejection and a server error each remove pending what-2 messages and
        // post what 3, which restores the button.
        DialogUtil.showProgressDialog(this);
        Api.mobileCodeV2(mobile, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(LoginActivity.this);
                Message message = new Message();
                message.what = 3;
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(LoginActivity.this, R.string.get_mobile_code__complete);
                    Message message = new Message();
                    message.what = 2;
                    smsHandler.sendMessage(message);
                } else {
                    if (resultBean != null) {
                        // On a rejected request the toast shows the server message. The button is
                        // then reset by the what-3 message below.
                        SimplexToast.showShort(LoginActivity.this, "" + resultBean.getMsg());
                    }
                    Message message = new Message();
                    message.what = 3;
                    smsHandler.removeMessages(2);
                    smsHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(LoginActivity.this);
                Message message = new Message();
                message.what = 3;
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取图片验证码
     */
    public void imgCodeV2(final ImageView view, String phone) {
        // The image is disabled while loading so taps cannot start a second request; every
        // callback path re-enables it and stops the shared spinner.
        view.setEnabled(false);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageDrawable(rotate);
        rotate.start();
        Api.imgCodeV2(phone, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure and server error both end with the refresh icon, which can be
                // tapped to load a new captcha.
                HttpUtils.networkAnomaly(LoginActivity.this);
                view.setEnabled(true);
                rotate.stop();
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(R.mipmap.signup_refresh);
            }

            @Override
            public void onSuccess(Call call, String result) {
                // The spinner stops before parsing, so it stops even when the reply cannot be
                // parsed.
                rotate.stop();
                ResultBean<String> resultBean = null;
                view.setEnabled(true);
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(LoginActivity.this, resultBean.getCode())) {
                    // The data is the captcha as a Base64 string, decoded to a Bitmap and
                    // stretched with FIT_XY; a rejected or unparsable reply shows the centered
                    // refresh icon instead.
                    Bitmap bitmap = Base64Util.base64ToBitmap(resultBean.getData());
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setImageBitmap(bitmap);
                } else {
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    view.setImageResource(R.mipmap.signup_refresh);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(LoginActivity.this);
                view.setEnabled(true);
                rotate.stop();
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(R.mipmap.signup_refresh);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending platform messages and countdown ticks so neither runs against this
        // activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        smsHandler.removeCallbacksAndMessages(null);
    }

}
