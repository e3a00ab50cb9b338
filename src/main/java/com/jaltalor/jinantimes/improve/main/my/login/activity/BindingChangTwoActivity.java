/*
 * Drives the second step of binding a phone number to the account or of changing it, chosen by the
 * integer "type" extra. In BINDING mode a valid submit posts straight to Api.bindingPhone. In
 * CHANGING mode a valid submit first checks the codes with Api.checkCode and then opens
 * BindingChangThreeActivity. The phone checked and sent for the SMS code and the binding is the
 * "originPhone" extra, not typed input; the user types an image captcha, loaded in initData and on
 * each tap of the image, and an SMS code. The SMS request callbacks post messages to smsHandler,
 * which runs the resend countdown on tv_old_verification, and result code 10002 from this screen
 * or the next one finishes it back to its caller.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.utils.Base64Util;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.MobileUtils;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @class:BindingChangTwoActivity.java
 */

public class BindingChangTwoActivity extends BaseTitleActivity {

    /**
     * 绑定页面
     */
    public static final int BINDING = 0;
    /**
     * 修改手机号页面
     */
    public static final int CHANGING = 1;
    /**
     * 类型
     */
    public static final String TYPE = "type";

    /**
     * Image captcha input; it must be non-empty before an SMS code is requested and at least 4
     * characters after trimming before either submit path runs.
     */
    @BindView(R.id.et_old_img_verif)
    EditText et_old_img_verif;
    /**
     * SMS code input, also required to be at least 4 trimmed characters before submitting.
     */
    @BindView(R.id.et_old_verif)
    EditText et_old_verif;
    /**
     * Invite code, sent trimmed and unvalidated (it may be empty) to Api.bindingPhone; the
     * changing path never reads it.
     */
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.rl_invite_code)
    RelativeLayout rl_invite_code;
    /**
     * Container whose background follows the focus of et_old_verif, see setEditFouse.
     */
    @BindView(R.id.rl_old_verif)
    RelativeLayout rl_old_verif;
    /**
     * Container whose background follows the focus of et_old_img_verif.
     */
    @BindView(R.id.rl_old_img_verif)
    RelativeLayout rl_old_img_verif;
    /**
     * Button that requests the SMS code; smsHandler rewrites its text during the countdown and
     * toggles it through setViewStatus.
     */
    @BindView(R.id.tv_old_verification)
    TextView tv_old_verification;
    /**
     * Shows the captcha bitmap, the loading animation or the refresh icon; tapping it reloads the
     * captcha.
     */
    @BindView(R.id.iv_old_verification)
    ImageView iv_old_verification;
    /**
     * Submit button; its label is set from type in initWidget.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * BINDING or CHANGING from the intent, 0 (BINDING) when the extra is absent; any value other
     * than BINDING takes the changing path.
     */
    private int type;
    /**
     * Seconds left in the SMS countdown, 60 meaning idle; smsHandler decrements it once per tick
     * and puts it back to 60 when the countdown ends or a request fails.
     */
    private int currentsec = 60;
    /**
     * Forwarded to bindingPhone and to the next screen; initWidget replaces a missing extra with
     * an empty string so it is never null.
     */
    private String otherCode = "";
    /**
     * Unlike otherCode this is not normalised, so a missing extra leaves it null and the
     * TextUtils.isEmpty checks in onClick reject it before any request.
     */
    private String originPhone = "";
    /**
     * Loading animation shown in the captcha view while imgCode waits; a single instance is reused
     * by every captcha request.
     */
    private AnimationDrawable rotate;

    /**
     * Enabled, selected and clickable always move together, so the button's look and whether it
     * reacts stay in step.
     */
    private void setViewStatus(boolean isFlag) {
        tv_old_verification.setEnabled(isFlag);
        tv_old_verification.setSelected(isFlag);
        tv_old_verification.setClickable(isFlag);
    }

    @SuppressLint("HandlerLeak")
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counter at zero: restore the "get" label and re-enable the button.
            if (currentsec == 0) {
                tv_old_verification.setText(R.string.get);
                setViewStatus(true);
                currentsec = 60;
            } else if (currentsec == 1) {
                setViewStatus(true);
                tv_old_verification.setText(R.string.get_again);
                currentsec = 60;
            } else if (msg.what == 3) {
                tv_old_verification.setText(R.string.get);
                currentsec = 60;
            } else {
                // Every other message ticks: what 2 from a successful request and the what 0
                // re-posts below both land here.
                tv_old_verification.setText(" (" + currentsec + "s)");
                setViewStatus(false);
                currentsec--;
                // The follow-up tick uses what 0, so it never matches the what 3 failure branch,
                // and it carries arg1 forward unchanged.
                Message message = new Message();
                message.what = 0;
                message.arg1 = msg.arg1;
                // The one-second delay makes each tick one second of the countdown.
                smsHandler.sendMessageDelayed(message, 1000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_chang_two;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // A missing extra yields 0, which is BINDING.
        type = getIntent().getIntExtra(TYPE, 0);
        otherCode = getIntent().getStringExtra("otherCode");
        originPhone = getIntent().getStringExtra("originPhone");
        // Keeps otherCode non-null for the binding request and the next screen's intent.
        if (TextUtils.isEmpty(otherCode)) {
            otherCode = "";
        }
        if (type == BINDING) {
            //绑定手机
            setTitle(R.string.binding_phone);
            tv_next.setText(R.string.immediate_binding);
        } else {
            //修改手机
            setTitle(R.string.changing_phone);
            tv_next.setText(R.string.next);
        }
        setEditFouse();

        // imgCode starts and stops this drawable, so it has to be assigned before the first
        // captcha request.
        rotate = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_animation_list);
    }

    @Override
    protected void initData() {
        super.initData();

        // Loads the first captcha as soon as the data step runs, so the user can type it without
        // tapping.
        imgCode(iv_old_verification);
    }

    /**
     * Swaps each code input's container between the selected and the normal line background as
     * focus comes and goes; the invite code field gets no such listener.
     */
    public void setEditFouse() {
        et_old_img_verif.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_old_img_verif.setBackgroundResource(R.drawable.line_edit_select_bg);
                } else {
                    rl_old_img_verif.setBackgroundResource(R.drawable.line_edit_bg);
                }
            }
        });
        et_old_verif.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_old_verif.setBackgroundResource(R.drawable.line_edit_select_bg);
                } else {
                    rl_old_verif.setBackgroundResource(R.drawable.line_edit_bg);
                }
            }
        });

    }

    /**
     * 手机号验证方法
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
                    if (phone.substring(0, 1).equals("1")) {
                        if (MobileUtils.isMobile(phone)) {
                            tv.setEnabled(true);
                        } else {
                            tv.setEnabled(false);
                        }
                    } else {
                        tv.setEnabled(false);
                    }
                }
            }
        }

    }

    /**
     * One handler for the three views whose listeners the binding class installs; any other id
     * falls through to the base class.
     */
    @OnClick({R.id.tv_old_verification, R.id.iv_old_verification, R.id.tv_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // SMS request: originPhone must be non-empty, at least 11 characters, start with "1"
            // and pass MobileUtils.isMobile, and the image code must be non-empty. Only the phone
            // and type go to mobileCode; the image code is checked but not sent.
            case R.id.tv_old_verification: {
                String phone = originPhone;
                String verifyImg = et_old_img_verif.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null);
                } else {
                    // For example, a 10-character number is rejected here, before the prefix and
                    // format checks.
                    if (phone.length() < 11) {
                        SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
                    } else {
                        if (phone.substring(0, 1).equals("1")) {
                            if (MobileUtils.isMobile(phone)) {
                                if (TextUtils.isEmpty(verifyImg)) {
                                    SimplexToast.showShort(this, R.string.img_verify_no_null);
                                } else {
                                    mobileCode(phone, type);
                                }
                            } else {
                                SimplexToast.showShort(this, R.string.mobile_number_must_not);
                            }
                        } else {
                            SimplexToast.showShort(this, R.string.mobile_number_must_not);
                        }
                    }
                }
                break;
            }
            case R.id.iv_old_verification:
                // A tap on the captcha image requests a fresh one.
                imgCode(iv_old_verification);
                break;
            case R.id.tv_next:
                // Binding submits in one step: originPhone is checked as for the SMS request, then
                // the image code and the SMS code, each non-empty and at least 4 characters, in
                // that order. Only the first failing check shows a toast.
                if (type == BINDING) {
                    String phone1 = originPhone;
                    String verifyImg1 = et_old_img_verif.getText().toString().trim();
                    String verify1 = et_old_verif.getText().toString().trim();
                    String inviteCode = et_invite_code.getText().toString().trim();

                    if (TextUtils.isEmpty(phone1)) {
                        SimplexToast.showShort(this, R.string.mobile_no_null);
                    } else {
                        if ((!TextUtils.isEmpty(phone1) && phone1.length() < 11)) {
                            SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
                        } else {
                            if (phone1.substring(0, 1).equals("1") && MobileUtils.isMobile(phone1)) {
                                if (TextUtils.isEmpty(verifyImg1)) {
                                    SimplexToast.showShort(this, R.string.img_verify_no_null);
                                } else if (verifyImg1.length() < 4) {
                                    SimplexToast.showShort(this, R.string.img_verify_number_must_not_be_less_than);
                                } else if (TextUtils.isEmpty(verify1)) {
                                    SimplexToast.showShort(this, R.string.verify_no_null);
                                } else if (verify1.length() < 4) {
                                    SimplexToast.showShort(this, R.string.verify_number_must_not_be_less_than);
                                } else {
                                    bindingPhone(inviteCode, phone1, verifyImg1, verify1, otherCode);
                                }
                            } else {
                                SimplexToast.showShort(this, R.string.mobile_number_must_not);
                            }

                        }
                    }
                } else {
                    // The changing path skips the phone checks, since checkCode sends the
                    // account's stored uid and mobile rather than originPhone.
                    String verifyImg = et_old_img_verif.getText().toString().trim();
                    String verify = et_old_verif.getText().toString().trim();

                    if (TextUtils.isEmpty(verifyImg)) {
                        SimplexToast.showShort(this, R.string.img_verify_no_null);
                    } else if (verifyImg.length() < 4) {
                        SimplexToast.showShort(this, R.string.img_verify_number_must_not_be_less_than);
                    } else if (TextUtils.isEmpty(verify)) {
                        SimplexToast.showShort(this, R.string.verify_no_null);
                    } else if (verify.length() < 4) {
                        SimplexToast.showShort(this, R.string.verify_number_must_not_be_less_than);
                    } else {
                        checkCode(verifyImg, verify);
                    }
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 获取手机验证码
     */
    public void mobileCode(String mobile, final int type) {
        // Every callback dismisses the progress dialog shown here. Each outcome posts to
        // smsHandler with arg1 set to type: what 2 after a validated response starts the
        // countdown; what 3 after a network error, server error, or unparseable or rejected body
        // resets the label.
        DialogUtil.showProgressDialog(this);
        Api.mobileCode(mobile, new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingChangTwoActivity.this);

                Message message = new Message();
                message.what = 3;
                message.arg1 = type;
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                // Stays null if the body does not parse as ResultBean; the check below then takes
                // the failure path with no server toast.
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs both a parsed body and a code accepted by HttpUtils.validate.
                if (resultBean != null && HttpUtils.validate(BindingChangTwoActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(BindingChangTwoActivity.this, R.string.get_mobile_code__complete);
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = type;
                    // Starts the countdown: what 2 with currentsec at 60 reaches the ticking
                    // branch of smsHandler.
                    smsHandler.sendMessage(message);
                } else {
                    if (resultBean != null) {
                        // The failure toast shows the server message.
                        SimplexToast.showShort(BindingChangTwoActivity.this, "" + resultBean.getMsg());
                    }
                    Message message = new Message();
                    message.what = 3;
                    message.arg1 = type;
                    smsHandler.removeMessages(2);
                    smsHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingChangTwoActivity.this);
                Message message = new Message();
                message.what = 3;
                message.arg1 = type;
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取图形验证码
     *
     * @param view
     */
    public void imgCode(final ImageView view) {
        // Disabling the image while loading stops it from taking taps mid-request. The centred
        // animation stands in for the captcha, and each callback stops it and re-enables the view.
        view.setEnabled(false);
        //设置加载图片的ImageView显示方式
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageDrawable(rotate);
        rotate.start();

        // The captcha is requested for AccountHelper.getUid(), the same uid checkCode and
        // bindingPhone send with the codes.
        Api.imgCode(AccountHelper.getUid(), new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.networkAnomaly(BindingChangTwoActivity.this);
                view.setEnabled(true);
                rotate.stop();
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(R.mipmap.signup_refresh);
            }

            @Override
            public void onSuccess(Call call, String result) {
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
                if (resultBean != null && HttpUtils.validate(BindingChangTwoActivity.this, resultBean.getCode())) {
                    // The data field carries the image as Base64; it is decoded and stretched with
                    // FIT_XY to fill the view. Any other outcome shows the centred refresh icon,
                    // so a tap retries.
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
                HttpUtils.serverException(BindingChangTwoActivity.this);
                view.setEnabled(true);
                rotate.stop();
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(R.mipmap.signup_refresh);
            }
        });
    }

    /**
     * 修改手机号1-校验验证码
     *
     * @param imgCheckCode    图片验证码
     * @param mobileCheckCode 手机验证码
     */
    public void checkCode(String imgCheckCode, String mobileCheckCode) {
        // First check of the changing path: sends the account's uid and stored mobile with both
        // codes. On success it opens BindingChangThreeActivity for a result. This screen stays
        // open until that one returns 10002.
        DialogUtil.showProgressDialog(this);

        Api.checkCode(AccountHelper.getUid(), AccountHelper.getMobile(), imgCheckCode, mobileCheckCode, new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingChangTwoActivity.this);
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

                if (resultBean != null && HttpUtils.validate(BindingChangTwoActivity.this, resultBean.getCode())) {
                    Intent intent = new Intent(BindingChangTwoActivity.this, BindingChangThreeActivity.class);
                    // type here is the activity field; the local Type from the try block is out of
                    // scope.
                    intent.putExtra(TYPE, type);
                    intent.putExtra("otherCode", otherCode);
                    intent.putExtra("originPhone", originPhone);
                    startActivityForResult(intent, 0);
                } else {
                    if (resultBean != null) {
                        // A failure with code "9001" shows no toast; any other failing code shows
                        // the server's message.
                        if (!resultBean.getCode().equals("9001")) {
                            SimplexToast.showShort(BindingChangTwoActivity.this, "" + resultBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingChangTwoActivity.this);
            }
        });
    }

    /**
     * 设置绑定手机号为当前手机号
     *
     * @param inviteCode       邀请码
     * @param mobile           绑定手机号
     * @param imgCheckCode     图片验证码
     * @param mobileCheckCode  验证码
     * @param otherCode        otherCode
     */
    public void bindingPhone(String inviteCode, String mobile, String imgCheckCode, String mobileCheckCode, String otherCode) {
        DialogUtil.showProgressDialog(this);
        // Sends the invite code, OpenID, mobile, both codes, uid and otherCode in one request.
        Api.bindingPhone(inviteCode, AccountHelper.getOpenID(), mobile, imgCheckCode, mobileCheckCode, AccountHelper.getUid(), otherCode, new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingChangTwoActivity.this);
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

                if (resultBean != null && HttpUtils.validate(BindingChangTwoActivity.this, resultBean.getCode())) {
                    SimplexToast.showShort(BindingChangTwoActivity.this, R.string.binding_complete);
                    User user = AccountHelper.getUser();
                    // Writes the bound number into the cached User so the stored account matches
                    // what the server accepted.
                    user.setMobile(mobile);
                    AccountHelper.updateUserCache(user);
                    // 10002 tells the caller the binding completed; onActivityResult passes the
                    // same code on from the next screen.
                    setResult(10002);
                    finish();
                } else {
                    if (resultBean != null) {
                        if (!resultBean.getCode().equals("9001")) {
                            SimplexToast.showShort(BindingChangTwoActivity.this, "" + resultBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingChangTwoActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10002) {
            setResult(10002);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every queued countdown tick, so none runs after destruction and the handler stops
        // holding the activity.
        smsHandler.removeCallbacksAndMessages(null);
    }

}
