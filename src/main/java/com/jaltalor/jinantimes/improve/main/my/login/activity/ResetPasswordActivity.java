/*
 * Drives a reset-password screen where the user enters a phone number, requests an SMS code, and
 * submits that code with a new password to the server. Requesting a code first asks the server
 * whether a human check is needed. If it is, an image-captcha dialog is shown and only a correct
 * captcha leads on to the SMS request; otherwise the SMS request is sent at once. A successful SMS
 * request starts a one-second countdown on the request button, driven by smsHandler through the
 * shared currentsec_login counter, where 60 means idle. Every network call here parses a
 * ResultBean with Gson and checks its code through HttpUtils.validate before acting.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.widget.ClearEditText;
import com.jaltalor.jinantimes.improve.widget.textview.VerifyCodeView;
import com.jaltalor.jinantimes.utils.Base64Util;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.MobileUtils;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 重置密码页面
 */
public class ResetPasswordActivity extends BaseTitleActivity {
    /**
     * Views injected by ButterKnife from the layout that getContentView returns. rl_reset_pwd and
     * rl_reset_verify are containers whose selected state follows focus of the password and SMS
     * code fields.
     */
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.rl_reset_pwd)
    RelativeLayout rl_reset_pwd;
    @BindView(R.id.iv_display)
    ImageView iv_display;
    @BindView(R.id.et_reset_phone)
    ClearEditText et_reset_phone;
    @BindView(R.id.et_reset_sms_code)
    ClearEditText et_reset_sms_code;
    @BindView(R.id.et_reset_password)
    ClearEditText et_reset_password;
    @BindView(R.id.rl_reset_verify)
    RelativeLayout rl_reset_verify;
    /**
     * The request-code button, which also shows the countdown text while a countdown runs.
     */
    @BindView(R.id.tv_reset_verification)
    TextView tv_reset_verification;
    /**
     * Whether the next eye tap masks the password. It starts true, so the first tap applies
     * masking and switches the icon to ic_eye, and each tap flips it.
     */
    private boolean isDisplay = true;
    /**
     * The captcha dialog and its error label are kept in fields so that imgCodeCheck's callback
     * can hide the error and dismiss the dialog that showVerifyDialog created.
     */
    private AlertDialog dialog;
    private TextView tv_error;
    //手机获取验证码倒计时
    private int currentsec_login = 60;
    //刷新动画
    private AnimationDrawable rotate;

    /**
     * Launches this screen with an explicit Intent built from the given context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPasswordActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password;
    }

    /**
     * Calls super first so the base setup runs, then wires the fields. initEditText must run
     * before any imgCodeV2 call, because it loads the rotate drawable that imgCodeV2 starts.
     */
    @Override
    protected void initData() {
        super.initData();
        initEditText();
    }

    private void initEditText() {
        // Loaded once here and reused for every captcha load; imgCodeV2 starts and stops this same
        // drawable.
        rotate = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_animation_list);
        SpannableString ss = new SpannableString(getString(R.string.input_phone_num));
        // Each hint gets a 16 dip absolute size (the true flag means dip) spanning the whole
        // string, so hints keep that size whatever the field's text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_reset_phone.setHint(new SpannedString(ss));

        SpannableString ss2 = new SpannableString(getString(R.string.please_enter_sms_code));
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(16, true);
        ss2.setSpan(ass2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_reset_sms_code.setHint(new SpannedString(ss2));

        SpannableString ss3 = new SpannableString(getString(R.string.mobile_password_no_null));
        AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(16, true);
        ss3.setSpan(ass3, 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_reset_password.setHint(new SpannedString(ss3));

        // Recolors the request-code button and toggles its clickability by length alone, so
        // exactly 11 characters turns it to the theme color. The prefix and format are only
        // checked on click.
        et_reset_phone.setAddTextChangeListener(new ClearEditText.AddTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // 60 means no countdown is running. During a countdown the handler owns the
                // button, so typing must not re-enable it.
                if (currentsec_login == 60) {
                    if (s.length() == 11) {
                        tv_reset_verification.setTextColor(getResources().getColor(R.color.text_theme));
                        tv_reset_verification.setClickable(true);
                    } else {
                        tv_reset_verification.setTextColor(getResources().getColor(R.color.text_main));
                        tv_reset_verification.setClickable(false);
                    }
                }
            }
        });

        //获得焦点样式
        et_reset_sms_code.setOnFocusChangeListener(new ClearEditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                // Mirrors focus into the container's selected state so its background can show the
                // focused style.
                if (hasFocus) {
                    rl_reset_verify.setSelected(true);
                } else {
                    rl_reset_verify.setSelected(false);
                }
            }
        });

        // Same focus-to-selected mirroring for the password container.
        et_reset_password.setOnFocusChangeListener(new ClearEditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                if (hasFocus) {
                    rl_reset_pwd.setSelected(true);
                } else {
                    rl_reset_pwd.setSelected(false);
                }
            }
        });

        // Enables the submit button once the untrimmed password text reaches 6 characters. The
        // full password rule is checked only on click.
        et_reset_password.setAddTextChangeListener(new ClearEditText.AddTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                et_reset_phone.getText().toString().trim();
                if (s.length() >= 6) {
                    tv_reset.setEnabled(true);
                    tv_reset.setClickable(true);
                } else {
                    tv_reset.setEnabled(false);
                    tv_reset.setClickable(false);
                }
            }
        });
    }

    //手机号验证码倒计时按钮
    private void setVerification(boolean dispaly) {
        // Sets enabled, clickable and selected together: true makes the button tappable again, and
        // false is used for each countdown tick.
        tv_reset_verification.setEnabled(dispaly);
        tv_reset_verification.setClickable(dispaly);
        tv_reset_verification.setSelected(dispaly);
    }

    /**
     * Re-evaluates only the button's enabled flag, not its color or clickability, and only when
     * currentsec is 60 (idle). Enabling needs at least 11 characters, a leading "1" and
     * MobileUtils.isMobile. For example, "1" followed by ten digits passes the length and prefix
     * tests, which leaves the decision to isMobile.
     */
    public void checkPhoneNum(EditText et, TextView tv, int currentsec) {
        String phone = et.getText().toString().trim();
        if (currentsec == 60) {
            if (TextUtils.isEmpty(phone)) {
                tv.setEnabled(false);
            } else {
                if (phone.length() < 11) {
                    tv.setEnabled(false);
                } else {
                    if (phone.substring(0, 1).equals("1") && MobileUtils.isMobile(phone)) {
                        tv.setEnabled(true);
                    } else {
                        tv.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Handles the eye toggle, submit and request-code taps. Any other view routed into this
     * onClick falls to the default branch and goes back.
     */
    @OnClick({R.id.iv_display, R.id.tv_reset_verification, R.id.tv_reset})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_display:
                if (isDisplay) {
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    et_reset_password.setTransformationMethod(method);
                    iv_display.setImageResource(R.mipmap.ic_eye);
                } else {
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    et_reset_password.setTransformationMethod(method);
                    iv_display.setImageResource(R.mipmap.ic_eye_check);
                }
                // Places the caret at the end of the text after the transformation method changes.
                et_reset_password.setSelection(et_reset_password.getText().toString().length());
                isDisplay = !isDisplay;
                break;
            case R.id.tv_reset:
                // Validates in a fixed order and toasts only the first failing rule. The order is:
                // phone non-empty, at least 11 characters, a leading "1" with isMobile, code
                // non-empty and at least 4 characters, password non-empty and at least 6
                // characters, then StringUtils.reguiarPassword. resetPwd runs only when all pass;
                // for example, "23456789012" passes the length test but fails the prefix test,
                // giving mobile_number_must_not.
                String mobile = et_reset_phone.getText().toString().trim();
                String code = et_reset_sms_code.getText().toString().trim();
                String password = et_reset_password.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null);
                } else {
                    if (mobile.length() < 11) {
                        SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
                    } else {
                        if (mobile.substring(0, 1).equals("1") && MobileUtils.isMobile(mobile)) {
                            if (TextUtils.isEmpty(code)) {
                                SimplexToast.showShort(this, R.string.verify_no_null);
                            } else {
                                if (code.length() < 4) {
                                    SimplexToast.showShort(this, R.string.verify_number_must_not_be_less_than);
                                } else {
                                    if (TextUtils.isEmpty(password)) {
                                        SimplexToast.showShort(this, R.string.mobile_password_no_null);
                                    } else {
                                        if (password.length() < 6) {
                                            SimplexToast.showShort(this, R.string.mobile_please_enter_than_digits);
                                        } else {
                                            if (!StringUtils.reguiarPassword(password)) {
                                                SimplexToast.showShort(this, R.string.setting_pwd_desc);
                                            } else {
                                                resetPwd(mobile, password, code);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            SimplexToast.showShort(this, R.string.mobile_number_must_not);
                        }
                    }
                }
                break;
            case R.id.tv_reset_verification:
                // Applies the same phone checks as submit. A valid number starts the flow with
                // warnCheck rather than requesting the SMS directly.
                mobile = et_reset_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null);
                } else {
                    if (mobile.length() < 11) {
                        SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
                    } else {
                        if (mobile.substring(0, 1).equals("1") && MobileUtils.isMobile(mobile)) {
                            warnCheck(mobile);
                        } else {
                            SimplexToast.showShort(this, R.string.mobile_number_must_not);
                        }
                    }
                }
                break;
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * Countdown driver sharing currentsec_login with the text listener. A what=2 message from
     * mobileCodeV2, arriving while the counter is 60, shows " (60s)", disables the button,
     * decrements the counter and reposts itself as what=0 one second later. The button then shows
     * 60 down to 2; when the next message finds the counter at 1, the button is re-enabled with
     * get_again, the counter returns to 60 and checkPhoneNum re-applies the phone rule.
     */
    @SuppressLint("HandlerLeak")
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentsec_login == 0) {
                tv_reset_verification.setText(R.string.get);
                setVerification(true);
                currentsec_login = 60;
            } else if (currentsec_login == 1) {
                setVerification(true);
                tv_reset_verification.setText(R.string.get_again);
                currentsec_login = 60;
                checkPhoneNum(et_reset_phone, tv_reset_verification, currentsec_login);
            } else if (msg.what == 3) {
                setVerification(true);
                tv_reset_verification.setText(R.string.get);
                currentsec_login = 60;
                checkPhoneNum(et_reset_phone, tv_reset_verification, currentsec_login);
            } else {
                tv_reset_verification.setText(" (" + currentsec_login + "s)");
                setVerification(false);
                currentsec_login--;
                Message message = new Message();
                message.what = 0;
                message.arg1 = msg.arg1;
                smsHandler.sendMessageDelayed(message, 1000);
            }
        }
    };

    /**
     * Shows a progress dialog that each of the three callbacks dismisses. The body is parsed as
     * ResultBean<String>; a parse exception is swallowed and leaves resultBean null, which ends in
     * the failure toast. A valid code closes the screen.
     */
    private void resetPwd(String mobile, String password, String smsCode) {
        DialogUtil.showProgressDialog(this);
        Api.resetPassword(mobile, password, smsCode, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(ResetPasswordActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(ResetPasswordActivity.this, R.string.reset_pwd_success);
                    finish();
                } else {
                    SimplexToast.showShort(ResetPasswordActivity.this, R.string.reset_pwd_failure);
                }
            }

            // A network failure only dismisses the progress dialog; no message is shown here.
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                // Runs the base error handling first, then dismisses the progress dialog.
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 人工验证检测
     */
    private void warnCheck(final String mobile) {
        DialogUtil.showProgressDialog(this);
        // Asks the server whether a human check is required for this number. The "warn" entry of
        // the data map is cast to String and read with Boolean.parseBoolean, so only a
        // case-insensitive "true" opens the captcha dialog; any other value, including an absent
        // one, goes straight to mobileCodeV2. When validation fails or data is null, nothing
        // further happens here.
        Api.warnCheck(mobile, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(ResetPasswordActivity.this, resultBean.getCode())) {
                    Map<String, Object> data = resultBean.getData();
                    if (data != null) {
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
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 显示人工验证框
     */
    private void showVerifyDialog(final String mobile) {
        // Inflated without a parent because AlertDialog.setView attaches it. The dialog is built
        // before the listeners so the close button can reference it.
        View view = getLayoutInflater().inflate(R.layout.view_login_verify, null);
        tv_error = (TextView) view.findViewById(R.id.tv_error_code);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_old_verification);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        // Tapping the captcha image requests a fresh one.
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
        final VerifyCodeView verifyCodeView = (VerifyCodeView) view.findViewById(R.id.verify);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The phone is read again from the field at completion rather than taken from the
                // mobile argument, so the number checked is whatever the field holds now.
                imgCodeCheck(verifyCodeView.getEditContent(), et_reset_phone.getText().toString().trim());
            }

            @Override
            public void invalidContent() {
                // Hides a stale error once the entry is no longer a complete code.
                tv_error.setVisibility(View.INVISIBLE);
            }
        });
        dialog.setView(view);
        dialog.show();
        // Loads the first captcha right after the dialog is shown; later loads come from taps on
        // the image.
        imgCodeV2(imageView, mobile);
    }

    /**
     * 人工验证校验
     */
    private void imgCodeCheck(String imgCode, final String mobile) {
        // Sends the typed captcha with the phone number. On a valid code the error is hidden, the
        // dialog dismissed and the SMS request made for the same number. Otherwise the error label
        // becomes visible with the server message, or keeps its earlier text when the body could
        // not be parsed, and the dialog stays open for another try.
        DialogUtil.showProgressDialog(this);
        Api.imgCodeCheck(mobile, imgCode, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(ResetPasswordActivity.this, resultBean.getCode())) {
                    tv_error.setVisibility(View.INVISIBLE);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mobileCodeV2(mobile);
                } else {
                    tv_error.setVisibility(View.VISIBLE);
                    if (resultBean != null) {
                        tv_error.setText(resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 人工验证
     */
    public void imgCodeV2(final ImageView imageView, final String mobile) {
        // Disables the image while loading so taps cannot start overlapping requests, and shows
        // the shared rotate animation centered. Success decodes the Base64 string in data into a
        // bitmap stretched with FIT_XY. Any other outcome shows the refresh icon centered, so a
        // tap retries; every callback re-enables the image and stops the animation.
        imageView.setEnabled(false);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageDrawable(rotate);
        rotate.start();
        Api.imgCodeV2(mobile, new BaseHttpResponseCallback() {
            @Override
            public void onSuccess(Call call, String result) {
                rotate.stop();
                ResultBean<String> resultBean = null;
                imageView.setEnabled(true);
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(ResetPasswordActivity.this, resultBean.getCode())) {
                    Bitmap bitmap = Base64Util.base64ToBitmap(resultBean.getData());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setImageResource(R.mipmap.signup_refresh);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Reports the network problem before resetting the image to its retry state.
                HttpUtils.networkAnomaly(ResetPasswordActivity.this);
                imageView.setEnabled(true);
                rotate.stop();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.mipmap.signup_refresh);
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(ResetPasswordActivity.this);
                imageView.setEnabled(true);
                rotate.stop();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.mipmap.signup_refresh);
            }
        });
    }

    /**
     * 手机验证码
     */
    public void mobileCodeV2(String mobile) {
        // Requests the SMS code. Success toasts and sends what=2, which starts the countdown in
        // smsHandler. A rejection, a network failure or a server error each drop any queued what=2
        // and send what=3, so the button returns to its idle state.
        DialogUtil.showProgressDialog(this);
        Api.mobileCodeV2(mobile, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(ResetPasswordActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(ResetPasswordActivity.this, R.string.get_mobile_code__complete);
                    Message message = new Message();
                    message.what = 2;
                    smsHandler.sendMessage(message);
                } else {
                    if (resultBean != null) {
                        // On a rejected request this shows the server message.
                        SimplexToast.showShort(ResetPasswordActivity.this, resultBean.getMsg() + "");
                    }
                    Message message = new Message();
                    message.what = 3;
                    smsHandler.removeMessages(2);
                    smsHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                // Reports the network problem, then resets the countdown button through what=3.
                HttpUtils.networkAnomaly(ResetPasswordActivity.this);
                Message message = new Message();
                message.what = 3;
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                // Reports the server problem, then resets the countdown button through what=3.
                HttpUtils.serverException(ResetPasswordActivity.this);
                Message message = new Message();
                message.what = 3;
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports entering the page to statistics under the same label that onPause uses for
        // leaving it.
        onPageResumeStatistics("设置密码页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("设置密码页面");
    }

    @Override
    protected void onDestroy() {
        // Removes every queued message before super.onDestroy, so the countdown stops posting
        // updates to the views of a destroyed activity.
        smsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
