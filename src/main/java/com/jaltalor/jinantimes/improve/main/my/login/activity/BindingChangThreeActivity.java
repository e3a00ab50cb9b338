/*
 * Lets a signed-in user bind or change the account's mobile number. After the layout's views are
 * bound, initWidget reads the intent extras and sets the title, and initData loads the first image
 * captcha. Clicks go through onClick, which either refreshes the captcha, requests an SMS code, or
 * submits the new number. Each network call reports back through a callback that dismisses the
 * progress dialog and updates views. The SMS button's countdown runs in smsHandler, which posts
 * itself a message each second and shares the currentsec counter; onDestroy empties its queue.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.annotation.SuppressLint;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class BindingChangThreeActivity extends BaseTitleActivity {
    @BindView(R.id.et_binding_phone)
    EditText et_binding_phone;
    @BindView(R.id.rl_img_verif)
    RelativeLayout rl_img_verif;
    @BindView(R.id.et_img_verif)
    EditText et_img_verif;
    @BindView(R.id.rl_verif)
    RelativeLayout rl_verif;
    @BindView(R.id.et_verif)
    EditText et_verif;
    @BindView(R.id.tv_new_verification)
    TextView tv_new_verification;
    @BindView(R.id.iv_new_verification)
    ImageView iv_new_verification;
    @BindView(R.id.tv_binding)
    TextView tv_binding;
    /**
     * Intent extra key for the mode, whose value is BINDING or CHANGING. Here it only chooses the
     * title, though mobileCode also carries it along in message arg1.
     */
    public static final String TYPE = "type";
    public static final int BINDING = 0;
    public static final int CHANGING = 1;
    private int type;
    /**
     * Seconds left on the SMS button countdown. smsHandler lowers it by one per tick and puts it
     * back to 60 when the countdown ends or a request fails.
     */
    private int currentsec = 60;
    private String otherCode  = "";
    private String originPhone  = "";
    /**
     * Spinner frames shown in the captcha image while a new captcha loads. It is set in initWidget
     * and shared by every imgCode call.
     */
    private AnimationDrawable rotate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_chang_three;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra falls back to BINDING, so the title reads as binding unless the caller
        // passes CHANGING.
        type =  getIntent().getIntExtra(TYPE, BINDING);
        otherCode = getIntent().getStringExtra("otherCode");
        originPhone = getIntent().getStringExtra("originPhone");
        // A missing extra becomes an empty string; originPhone gets no such step and can stay
        // null.
        if(TextUtils.isEmpty(otherCode)){
            otherCode = "";
        }
        if(type == BINDING){
            setTitle(R.string.binding_phone);
        }else{
            setTitle(R.string.changing_phone);
        }
        setEditFouse();
        // imgCode starts this drawable, so it must be assigned before initData triggers the first
        // captcha load.
        rotate = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_animation_list);
    }

    /**
     * Swaps each code field's container background between the selected and the normal line
     * drawable as focus enters or leaves the field.
     */
    public void setEditFouse(){
        et_img_verif.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    rl_img_verif.setBackgroundResource(R.drawable.line_edit_select_bg);
                }else {
                    rl_img_verif.setBackgroundResource(R.drawable.line_edit_bg);
                }
            }
        });
        et_verif.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    rl_verif.setBackgroundResource(R.drawable.line_edit_select_bg);
                }else {
                    rl_verif.setBackgroundResource(R.drawable.line_edit_bg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first captcha on open, without the phone checks that a manual refresh in
        // onClick applies.
        imgCode(iv_new_verification);
    }
    /**
     * Checks run in order and stop at the first failure, each showing one toast. The length check
     * comes before substring(0, 1), so the first-character test never sees a short string; for
     * example "1381234" fails at the length step. A number equal to the account's current mobile
     * is refused both here and when requesting an SMS code.
     */
    @Override@OnClick({R.id.iv_new_verification,R.id.tv_new_verification,R.id.tv_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_binding://提交新手机号
                String phone = et_binding_phone.getText().toString().trim();
                String imgVerifyCode  = et_img_verif.getText().toString().trim();
                String verifyCode = et_verif.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null);
                }else if (phone.length() < 11) {
                    SimplexToast.showShort(this, R.string.mobile_number_must_not_be_less_than);
                }else if (!(phone.substring(0, 1).equals("1") && MobileUtils.isMobile(phone))) {
                    SimplexToast.showShort(this, R.string.mobile_number_must_not);
                }else if (AccountHelper.getMobile().equals(phone)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null_new);
                }else if (TextUtils.isEmpty(imgVerifyCode)) {
                    SimplexToast.showShort(this, R.string.img_verify_no_null);
                }else if (imgVerifyCode.length() < 4) {
                    SimplexToast.showShort(this, R.string.img_verify_number_must_not_be_less_than);
                }else if (TextUtils.isEmpty(verifyCode)) {
                    SimplexToast.showShort(this, R.string.verify_no_null);
                }else if (verifyCode.length() < 4) {
                    SimplexToast.showShort(this, R.string.verify_number_must_not_be_less_than);
                }else{
                    updatePhone(phone,imgVerifyCode,verifyCode);
                }
                break;
            case R.id.iv_new_verification://刷新验证码
                phone = et_binding_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null);
                }else if(phone.length() < 11){
                    SimplexToast.showShort(this,R.string.mobile_number_must_not_be_less_than);
                }else if (!(phone.substring(0,1).equals("1") && MobileUtils.isMobile(phone))) {
                    SimplexToast.showShort(this,R.string.mobile_number_must_not);
                } else{
                    imgCode(iv_new_verification);
                }
                break;
            // The SMS request is only sent for a well-formed number that differs from the current
            // one. The countdown starts later, in mobileCode's success path, not on the tap
            // itself.
            case R.id.tv_new_verification://获取验证码
                phone = et_binding_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    SimplexToast.showShort(this, R.string.mobile_no_null);
                }else if(phone.length() < 11){
                    SimplexToast.showShort(this,R.string.mobile_number_must_not_be_less_than);
                }else if (!(phone.substring(0,1).equals("1") && MobileUtils.isMobile(phone))) {
                    SimplexToast.showShort(this,R.string.mobile_number_must_not);
                }else if(AccountHelper.getMobile().equals(phone)){//如果与原手机号相同
                    SimplexToast.showShort(this,R.string.mobile_number_must_new);
                } else{//发送短信验证码
                    mobileCode(phone,type);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }
    /**
     * Sends the new number together with the user's uid and vid and both codes. On a validated
     * result, the cached user gets the new mobile before the activity returns result code 10002
     * and closes.
     */
    public void updatePhone(final String mobile, String imgCheckCode, String mobileCheckCode){
        DialogUtil.showProgressDialog(this);
        Api.updatePhone(mobile, AccountHelper.getUid(), AccountHelper.getVid(), imgCheckCode, mobileCheckCode,new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingChangThreeActivity.this);
            }

            @Override
            public void onSuccess(Call call, String string) {
                DialogUtil.dismissDialog();
                // bean stays null if the body fails to parse, which skips both branches below, so
                // no toast appears.
                ResultBean<String> bean = null;
                try {
                    Gson gson = AppOperator.createGson();
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    bean = gson.fromJson(string,type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && HttpUtils.validate(BindingChangThreeActivity.this, bean.getCode())) {
                    SimplexToast.showShort(BindingChangThreeActivity.this, R.string.changing_phone_complete);
                    User user = AccountHelper.getUser();
                    user.setMobile(mobile);
                    AccountHelper.updateUserCache(user);
                    setResult(10002);
                    finish();
                }else if (bean != null && !bean.getCode().equals("9001")) {
                    SimplexToast.showShort(BindingChangThreeActivity.this,""+ bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingChangThreeActivity.this);
            }
        });
    }
    /**
     * 获取手机验证码
     * @param mobile
     * @param type
     */
    public void mobileCode(final String mobile, final int type){
        DialogUtil.showProgressDialog(this);
        Api.mobileCode(mobile,new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingChangThreeActivity.this);
                Message message = new Message();
                message.what = 3;
                message.arg1 = type;
                // Drops a still-queued what=2 start message before posting the reset.
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(Call call, String string) {
                DialogUtil.dismissDialog();
                ResultBean<String> bean = null;
                try {
                    Gson gson = AppOperator.createGson();
                    Type type1 = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    bean = gson.fromJson(string,type1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && HttpUtils.validate(BindingChangThreeActivity.this, bean.getCode())) {
                    SimplexToast.showShort(BindingChangThreeActivity.this,R.string.get_mobile_code__complete);
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = type;
                    smsHandler.sendMessage(message);
                }else {
                    if(bean != null) {
                        SimplexToast.showShort(BindingChangThreeActivity.this, "" + bean.getMsg());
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
                HttpUtils.serverException(BindingChangThreeActivity.this);
                Message message = new Message();
                message.what = 3;
                message.arg1 = type;
                smsHandler.removeMessages(2);
                smsHandler.sendMessage(message);
            }
        });
    }
    /** 图片验证码*/
    public void imgCode(final ImageView view){
        view.setEnabled(false);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageDrawable(rotate);
        rotate.start();
        Api.imgCode(AccountHelper.getUid(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.networkAnomaly(BindingChangThreeActivity.this);
                view.setEnabled(true);
                rotate.stop();
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(R.mipmap.signup_refresh);
            }
            @Override
            public void onSuccess(Call call, String string) {
                rotate.stop();
                ResultBean<String> bean = null;
                view.setEnabled(true);
                try {
                    Gson gson = AppOperator.createGson();
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    bean = gson.fromJson(string,type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && HttpUtils.validate(BindingChangThreeActivity.this, bean.getCode())) {
                    // The data field holds the captcha as Base64 text. FIT_XY stretches the
                    // decoded bitmap to the view, while the refresh icon on the failure paths
                    // stays centered and unscaled.
                    Bitmap img = Base64Util.base64ToBitmap(bean.getData());
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setImageBitmap(img);
                } else{
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    view.setImageResource(R.mipmap.signup_refresh);
                }
            }
            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(BindingChangThreeActivity.this);
                view.setEnabled(true);
                rotate.stop();
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(R.mipmap.signup_refresh);
            }
        });
    }
    /**
     * Countdown for the SMS button. A what=2 start or a what=0 tick shows the seconds, disables
     * the button, decrements currentsec and schedules the next tick 1000 ms later. Starting at 60,
     * the label reads 60s down to 2s. The tick that finds 1 re-enables the button with the
     * get-again text and resets the counter to 60, about 59 seconds after the start. A what=3
     * message resets the label and counter without changing the enabled state.
     */
    @SuppressLint("HandlerLeak")
    private Handler smsHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentsec == 0) {
                tv_new_verification.setText(R.string.get);
                setViewStatus(true);
                currentsec = 60;
            } else if (currentsec == 1) {
                setViewStatus(true);
                tv_new_verification.setText(R.string.get_again);
                currentsec = 60;
            } else if (msg.what == 3) {
                tv_new_verification.setText(R.string.get);
                currentsec = 60;
            } else {
                tv_new_verification.setText(" (" + currentsec + "s)");
                setViewStatus(false);
                currentsec--;
                Message message = new Message();
                message.what = 0;
                message.arg1 = msg.arg1;
                smsHandler.sendMessageDelayed(message, 1000);
            }
        }
    };

    /**
     * Enabled, selected and clickable change together, so the button's look matches whether it
     * accepts taps.
     */
    private void setViewStatus(boolean isFlag){
        tv_new_verification.setEnabled(isFlag);
        tv_new_verification.setSelected(isFlag);
        tv_new_verification.setClickable(isFlag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageResumeStatistics("更换手机号页面");
    }
    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("更换手机号页面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending ticks so none of them run against views after the activity is destroyed.
        smsHandler.removeCallbacksAndMessages(null);
    }
}
