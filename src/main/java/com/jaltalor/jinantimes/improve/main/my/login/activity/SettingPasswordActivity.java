/*
 * Lets the user set a password for the account through a masked or visible input field, a
 * show/hide toggle and a commit button that is enabled only once six or more characters are typed.
 * Tapping commit validates the trimmed text, then setPassword sends it through Api.setPassword
 * behind a progress dialog. A parsed and validated reply marks the cached User as having a
 * password, returns result code 10002 to the caller and closes the screen. Any other parsed
 * outcome shows a failure toast. The statistics calls in onResume and onPause use the same page
 * label so they form a pair.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.jaltalor.jinantimes.improve.widget.ClearEditText;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置密码
 */
public class SettingPasswordActivity extends BaseTitleActivity {

    @BindView(R.id.et_set_password)
    ClearEditText et_set_password;
    @BindView(R.id.iv_display)
    ImageView iv_display;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * True means the next tap on iv_display masks the text. Each tap flips this after switching
     * the transformation and the icon.
     */
    private boolean isDisplay = true;

    public static void start(Activity context) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        // Started for a result with request code 0, so the caller can read the code that the
        // success path of setPassword sets with setResult.
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle(R.string.account_and_binding_settings);

        SpannableString hintSpannable = new SpannableString(
                getString(R.string.mobile_password_no_null));
        // The size is 16 with dip set to true, and it spans the whole hint, so only the hint text
        // takes this size.
        AbsoluteSizeSpan hintSizeSpan = new AbsoluteSizeSpan(16, true);
        hintSpannable.setSpan(hintSizeSpan, 0, hintSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_set_password.setHint(new SpannedString(hintSpannable));

        et_set_password.setAddTextChangeListener(
                new ClearEditText.AddTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence charSequence) {
                        String passWord = et_set_password.getText().toString().trim();
                        // Uses the raw, untrimmed length, so "  abc  " (7 chars) enables commit,
                        // while onClick trims it to "abc" (3) and rejects it with the too-short
                        // toast.
                        if (charSequence.length() >= 6) {
                            // Enabled and clickable are switched together, so below six characters
                            // the button neither looks active nor reacts.
                            tv_commit.setEnabled(true);
                            tv_commit.setClickable(true);
                        } else {
                            tv_commit.setEnabled(false);
                            tv_commit.setClickable(false);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_display, R.id.tv_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Checks run in order and stop at the first failure: empty, shorter than 6, then
                // the StringUtils.reguiarPassword check. Only text passing all three reaches
                // setPassword.
                String password = et_set_password.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    SimplexToast.showLong(this,
                            R.string.mobile_password_no_null);
                    return;
                } else if (password.length() < 6) {
                    SimplexToast.showShort(this,
                            R.string.mobile_please_enter_than_digits);
                    return;
                } else if (!StringUtils.reguiarPassword(password)) {
                    SimplexToast.showLong(this,
                            R.string.setting_pwd_desc );
                    return;
                }
                setPassword(password);
                break;
            case R.id.iv_display:
                if (isDisplay) {
                    TransformationMethod mMethod = PasswordTransformationMethod.getInstance();
                    et_set_password.setTransformationMethod(mMethod);
                    iv_display.setImageResource(R.mipmap.ic_eye);
                } else {
                    HideReturnsTransformationMethod mMethod = HideReturnsTransformationMethod.getInstance();
                    et_set_password.setTransformationMethod(mMethod);
                    iv_display.setImageResource(R.mipmap.ic_eye_check);
                }
                // Moves the cursor to the end of the current text after the display mode changes.
                et_set_password.setSelection(et_set_password.getText().toString().length());
                isDisplay=!isDisplay;
                break;
        }
    }

    private void setPassword(String password){
        // The progress dialog stays up until one of the three callbacks dismisses it.
        DialogUtil.showProgressDialog(this);
        Api.setPassword(null, password, new BaseHttpResponseCallback(){
            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                // Stays null when the response does not parse as ResultBean<String>, which sends
                // control to the failure toast below.
                ResultBean<String> result = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    result = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs both a parsed result and HttpUtils.validate accepting its code.
                if (result != null && HttpUtils.validate(SettingPasswordActivity.this, result.getCode())) {
                    SimplexToast.showShort(SettingPasswordActivity.this, R.string.set_pwd_success);
                    User user = AccountHelper.getUser();
                    // Updates the cached User, so code reading it through AccountHelper sees the
                    // password as set without a new request.
                    user.setHavePwd("1");
                    AccountHelper.updateUserCache(user);
                    // 10002 is the result code the starting Activity receives in onActivityResult.
                    setResult(10002);
                    finish();
                }else {
                    SimplexToast.showShort(SettingPasswordActivity.this, R.string.set_pwd_failure);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog, with no toast.
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                // Runs the base error handling first, then closes the dialog.
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same label as in onPause, so each visit is recorded as a matching pair.
        onPageResumeStatistics("绑定账户设置页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("绑定账户设置页面");
    }
}
