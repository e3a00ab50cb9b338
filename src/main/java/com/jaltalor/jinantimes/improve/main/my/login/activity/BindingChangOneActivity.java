/*
 * Collects a new phone number as the first step of either binding a phone to the account or
 * changing it, checks it locally, asks the server whether it may be used and then hands it to
 * BindingChangTwoActivity. initWidget reads the mode once from the intent, and that mode sets the
 * title, decides whether the masked current number is shown and picks which server check onClick
 * triggers. Both server checks follow the same flow: show a progress dialog, parse the reply into
 * a ResultBean and, on a valid code, start step two with the mode, otherCode and the entered
 * number. onActivityResult watches step two's result so that a finished flow also closes this
 * screen.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.MobileUtils;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class BindingChangOneActivity extends BaseTitleActivity {
    /**
     * Intent extra key for the mode; BINDING is used when the extra is absent.
     */
    public static final String TYPE = "type";
    public static final int BINDING = 0;
    public static final int CHANGING = 1;
    @BindView(R.id.tv_verification_phone)
    EditText tv_verification_phone;
    @BindView(R.id.tv_verification_old_phone)
    TextView tv_verification_old_phone;
    @BindView(R.id.tv_verification_old_phone_trim)
    TextView tv_verification_old_phone_trim;
    @BindView(R.id.tv_propagation)
    TextView tv_propagation;
    /**
     * Any value other than BINDING is handled as changing, both in initWidget and in onClick.
     */
    private int type ;
    /**
     * Forwarded unchanged to the second step.
     */
    private String otherCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_chang_one;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        type = getIntent().getIntExtra(TYPE,BINDING);
        otherCode = getIntent().getStringExtra("otherCode");
        // A missing or empty extra becomes an empty string, so the extra forwarded to step two is
        // never null.
        if(TextUtils.isEmpty(otherCode)){
            otherCode = "";
        }
        if(type == BINDING){
            setTitle(R.string.binding_phone);
            tv_verification_old_phone.setVisibility(View.GONE);
            tv_verification_old_phone_trim.setVisibility(View.GONE);
        }else{
            setTitle(R.string.changing_phone);
            tv_verification_old_phone.setVisibility(View.VISIBLE);
            tv_verification_old_phone_trim.setVisibility(View.VISIBLE);
            String phone = "";
            // Masks the current number only when it has exactly 11 characters, e.g. 12345678901
            // becomes 123****8901; any other length leaves the label blank.
            if(AccountHelper.getMobile().length() == 11){
                phone = AccountHelper.getMobile().substring(0,3)+"****"+AccountHelper.getMobile().substring(7,11);
            }
            tv_verification_old_phone.setText(phone);
        }
    }

    @Override
    @OnClick({R.id.tv_propagation})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_propagation://下一步点击事件
                String phone = tv_verification_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // Input shorter than 11 characters stops here with its own message; longer
                    // input goes on to the prefix and MobileUtils check.
                    if (phone.length() < 11){
                        SimplexToast.showShort(this,R.string.mobile_number_must_not_be_less_than);
                        return;
                    }

                    // Only a number that starts with 1 and passes MobileUtils.isMobile reaches the
                    // server, and the mode decides which endpoint checks it.
                    if (phone.substring(0,1).equals("1") && MobileUtils.isMobile(phone)){
                        if(type == BINDING){
                            isRegisterPhone(phone);
                        }else{
                            originPhone(phone);
                        }

                    }else{
                        SimplexToast.showShort(this,R.string.mobile_number_must_not);
                    }

                } else {
                    SimplexToast.showShort(this,R.string.mobile_no_null);
                }
                break;
            default:
                // Other ids fall back to the base title activity's click handling.
                super.onClick(v);
        }
    }

    /**
     * Binding mode: checks the entered number with Api.isRegisterPhone, and a response code
     * accepted by HttpUtils.validate moves the user on to step two.
     */
    public void isRegisterPhone(String originPhone) {
        DialogUtil.showProgressDialog(this);
        Api.isRegisterPhone(originPhone,new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every callback branch dismisses the progress dialog, so it never stays up after
                // a reply or a network failure.
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingChangOneActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> data = null;
                // If Gson cannot parse the body, data stays null, so the code below takes the else
                // branch and shows no message.
                try {
                    Type jsonType = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, jsonType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(data!= null && HttpUtils.validate(BindingChangOneActivity.this,data.getCode())){
                    Intent intent = new Intent(BindingChangOneActivity.this, BindingChangTwoActivity.class);
                    intent.putExtra(TYPE,type);
                    intent.putExtra("otherCode",otherCode);
                    intent.putExtra("originPhone",tv_verification_phone.getText().toString().trim());
                    // Request code 0 is not checked in onActivityResult; only the result code
                    // matters there.
                    startActivityForResult(intent,0);
                }else{
                    if(data!= null && data.getCode().equals("9001")){
                        //9001 不提示

                    }else{
                        if(data!=null){
                            // Concatenating with an empty string makes a missing message show as
                            // the text null instead of failing.
                            SimplexToast.showShort(BindingChangOneActivity.this,""+data.getMsg());
                        }
                    }
                }

            }
            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingChangOneActivity.this);
            }
        });
    }
    /**
     * Changing mode: same flow as isRegisterPhone, but the number is checked with Api.originPhone,
     * which also sends the current user's uid.
     */
    public void originPhone(String originPhone) {
        DialogUtil.showProgressDialog(this);
        Api.originPhone(originPhone,AccountHelper.getUid(),new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(BindingChangOneActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> data = null;
                try {
                    Type jsonType = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, jsonType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(data!= null && HttpUtils.validate(BindingChangOneActivity.this,data.getCode())){
                    Intent intent = new Intent(BindingChangOneActivity.this, BindingChangTwoActivity.class);
                    intent.putExtra(TYPE,type);
                    intent.putExtra("otherCode",otherCode);
                    intent.putExtra("originPhone",tv_verification_phone.getText().toString().trim());
                    startActivityForResult(intent,0);
                }else{
                    if(data!= null && data.getCode().equals("9001")){
                        //9001 不提示

                    }else{
                        if(data!=null){
                            SimplexToast.showShort(BindingChangOneActivity.this,""+data.getMsg());
                        }
                    }
                }

            }
            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(BindingChangOneActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When step two finishes with 10002, this screen passes the same code to its own caller
        // and closes, so both steps leave together.
        if(resultCode == 10002){
            setResult(10002);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics use the same page name on resume and pause, so the two calls pair up.
        onPageResumeStatistics("绑定手机号页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics("绑定手机号页面");
    }
}
