/*
 * Lets the user edit their profile introduction on a one-field screen whose toolbar action saves
 * the text. initData fills the field from AccountHelper and adds a watcher that enables the save
 * action only for non-blank trimmed text. A tap either closes the screen when the text equals the
 * stored description or calls updateUserInfo with every other profile field re-read from
 * AccountHelper. An accepted reply rewrites the cached User, sets result 10002 and finishes.
 * onResume and onPause report the page to statistics under one shared label.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改简介页面
 */
public class ModifyBriefIntroductionActivity extends BaseTitleActivity {


    /**
     * Introduction input, read by onClick and watched by initData.
     */
    @BindView(R.id.et_brief_introduction)
    EditText et_brief_introduction;
    /**
     * Toolbar action acting as the save button; its enabled state follows the trimmed input.
     */
    @BindView(R.id.tv_toolbar_title_right)
    TextView tv_toolbar_title_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取内容视图的布局id
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_modify_brief_introduction;
    }

    /**
     * Sets the title, fills in the stored description and adds the watcher; unlike the address
     * screen, it does not open the keyboard itself.
     */
    protected void initData() {
        super.initData();
        setTitle(R.string.edit_brief_introduction);
        // An empty stored description leaves the field blank and the save action disabled until
        // the user types something non-blank.
        if (TextUtils.isEmpty(AccountHelper.getDescription())) {
            tv_toolbar_title_right.setEnabled(false);
        } else {
            et_brief_introduction.setText(AccountHelper.getDescription() + "");
        }
        et_brief_introduction.setSelection(et_brief_introduction.getText().toString().length());//将光标追踪到内容的最后
        et_brief_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only text disables saving, the same as the empty check in
                // onClick.
                if (TextUtils.isEmpty(et_brief_introduction.getText().toString().trim())) {
                    tv_toolbar_title_right.setEnabled(false);
                } else {
                    tv_toolbar_title_right.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.tv_toolbar_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_title_right:
                // The trimmed text is what gets compared and sent, so surrounding spaces are never
                // saved.
                String briefintro = et_brief_introduction.getText().toString().trim();
                if (TextUtils.isEmpty(briefintro)) {
                    SimplexToast.showShort(this, R.string.edit_brief_introduction_null);
                    return;
                } else if (!briefintro.equals(AccountHelper.getDescription())) {
                    updateUserInfo(AccountHelper.getHeadimgUrl(), AccountHelper.getNikeName(), briefintro, AccountHelper.getSex(), AccountHelper.getSexString(), AccountHelper.getBirthday(), AccountHelper.getArea(), AccountHelper.getAddr());
                } else {
                    // Text equal to the stored description closes the screen without a request or
                    // result code.
                    finish();
                }
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * 修改用户信息
     *
     * @param headImgUrl  头像地址
     * @param nickName    昵称
     * @param description 用户简介
     * @param sex         性别代码
     * @param sexString   性别
     * @param birthday    生日
     * @param area        区域
     * @param addr        地址
     */
    public void updateUserInfo(final String headImgUrl, final String nickName, final String description, final String sex,
                               String sexString, String birthday, String area, final String addr) {

        // Dismissed in onFailure, onSuccess and onError before any toast or navigation.
        DialogUtil.showProgressDialog(this);
        // The user ids are read from AccountHelper at call time; sexString goes to the server,
        // while sex is kept only to update the cache.
        Api.updateUserInfo(AccountHelper.getVid(), AccountHelper.getUid(), headImgUrl, nickName, description, sexString, birthday, area, addr,
                new BaseHttpResponseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DialogUtil.dismissDialog();
                        HttpUtils.networkAnomaly(ModifyBriefIntroductionActivity.this);
                    }

                    @Override
                    public void onSuccess(Call call, String s) {
                        DialogUtil.dismissDialog();
                        ResultBean<String> resultBean = null;
                        try {
                            // The TypeToken keeps the ResultBean<String> generic type for Gson. A
                            // parse failure leaves resultBean null, so nothing below runs and the
                            // screen stays open.
                            Type type = new TypeToken<ResultBean<String>>() {
                            }.getType();
                            resultBean = AppOperator.createGson().fromJson(s, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When HttpUtils.validate accepts the code, the captured values are copied
                        // onto the cached User and saved before the screen closes, so later
                        // readers see the new introduction.
                        if (resultBean != null && HttpUtils.validate(ModifyBriefIntroductionActivity.this, resultBean.getCode())) {
                            User user = AccountHelper.getUser();
                            user.setHeadimgUrl(headImgUrl);
                            user.setNikeName(nickName);
                            user.setDescription(description);
                            user.setSex(sex);
                            user.setBirthday(birthday);
                            user.setArea(area);
                            user.setAddr(addr);
                            AccountHelper.updateUserCache(user);
                            SimplexToast.showShort(ModifyBriefIntroductionActivity.this, R.string.amend_the_success);
                            // Result 10002 reaches the caller only after a saved change.
                            setResult(10002);
                            finish();
                        } else if (resultBean != null && resultBean.getCode().equals("9001")) {

                        } else if (resultBean != null) {
                            // Other parsed replies show the server's message and keep the screen
                            // open.
                            SimplexToast.showShort(ModifyBriefIntroductionActivity.this, resultBean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response) {
                        // Base handling runs before the dialog closes and the server-error notice
                        // appears.
                        super.onError(call, response);
                        DialogUtil.dismissDialog();
                        HttpUtils.serverException(ModifyBriefIntroductionActivity.this);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same label is used in onPause so the resume and pause reports pair up.
        this.onPageResumeStatistics("编辑简介页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onPagePauseStatistics("编辑简介页面");
    }
}
