/*
 * Lets the signed-in user edit their address on a one-field screen whose toolbar action saves it.
 * initData fills the field from AccountHelper. It also adds a text watcher that enables the save
 * action only while the trimmed text is non-empty, and it raises the keyboard after a short delay.
 * A tap on save either closes the screen when nothing changed or calls updateUserInfo, which
 * resends every profile field with only the address replaced. An accepted reply rewrites the
 * cached User, sets result code 10002 and finishes; every other outcome leaves the screen open.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class ModifyAddrActivity extends BaseTitleActivity {



    /**
     * Address input, read by onClick when saving and watched by initData to switch the save action
     * on or off.
     */
    @BindView(R.id.et_addr)
    EditText et_addr;
    /**
     * Toolbar action used as the save button; its enabled state follows whether the trimmed input
     * is non-empty.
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
        return R.layout.activity_modify_addr;
    }

    /**
     * Runs the screen setup: title, prefill, keyboard, cursor position and the watcher that drives
     * the save action's enabled state.
     */
    protected void initData() {
        super.initData();
        setTitle(R.string.edit_addr);
        // With no stored address, the save action starts disabled and the field stays blank;
        // otherwise the stored value is shown so the user edits it in place.
        if (TextUtils.isEmpty(AccountHelper.getAddr())) {
            tv_toolbar_title_right.setEnabled(false);
        } else {
            et_addr.setText(AccountHelper.getAddr() + "");
        }
        showSoftInputFromWindow(et_addr);
        // Puts the cursor after any prefilled text; for example, a 12-character address places it
        // at index 12.
        et_addr.setSelection(et_addr.getText().toString().length());
        et_addr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty and disables the save action,
                // the same test onClick applies before sending.
                if (TextUtils.isEmpty(et_addr.getText().toString().trim())) {
                    tv_toolbar_title_right.setEnabled(false);
                } else {
                    tv_toolbar_title_right.setEnabled(true);
                }
            }
        });
    }

    /**
     * Makes the field focusable and gives it focus at once. It then asks the input method to show
     * the keyboard for that view 500 ms later, through a Handler tied to the calling thread's
     * looper, so it must be called on a thread that has one.
     */
    public void showSoftInputFromWindow(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
            }
        }, 500);
    }


    @OnClick({R.id.tv_toolbar_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_title_right:
                // Trimming before the comparison below means " Main St " and "Main St" count as
                // the same address, so padding alone never sends a request.
                String addr = et_addr.getText().toString().trim();
                if (TextUtils.isEmpty(addr)) {
                    SimplexToast.showShort(this, R.string.edit_addr_null);
                    return;
                } else if (!addr.equals(AccountHelper.getAddr())) {
                    updateUserInfo(AccountHelper.getHeadimgUrl(), AccountHelper.getNikeName(), AccountHelper.getDescription(), AccountHelper.getSex(), AccountHelper.getSexString(), AccountHelper.getBirthday(), AccountHelper.getArea(), addr);
                } else {
                    // Unchanged text closes the screen with no request and no result code.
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
     * @param headImgUrl 头像地址
     * @param nickName   昵称
     * @param description 用户简介
     * @param sex 性别代码
     * @param sexString 性别
     * @param birthday 生日
     * @param area 区域
     * @param addr 地址
     */
    public void updateUserInfo(final String headImgUrl, final String nickName,final String description,final String sex,
                               String sexString,String birthday,String area,final String addr) {

        // Dismissed in onFailure, onSuccess and onError before any toast or navigation.
        DialogUtil.showProgressDialog(this);
        // The server receives sexString, while the sex code is used only for the cache update in
        // onSuccess; the user ids are read from AccountHelper when the request is made.
        Api.updateUserInfo(AccountHelper.getVid(), AccountHelper.getUid(),headImgUrl,nickName,description,sexString,birthday,area,addr,
                new BaseHttpResponseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DialogUtil.dismissDialog();
                        HttpUtils.networkAnomaly(ModifyAddrActivity.this);
                    }

                    @Override
                    public void onSuccess(Call call, String s) {
                        DialogUtil.dismissDialog();
                        ResultBean<String> resultBean = null;
                        try {
                            // The anonymous TypeToken subclass keeps the generic
                            // ResultBean<String> type so Gson can fill it. A parse exception is
                            // printed and leaves resultBean null; then no branch below runs and
                            // the screen stays open with no message.
                            Type type = new TypeToken<ResultBean<String>>() {
                            }.getType();
                            resultBean = AppOperator.createGson().fromJson(s, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On a code accepted by HttpUtils.validate, every captured value except
                        // sexString is written into the cached User. It is saved through
                        // updateUserCache before the screen closes, so readers of the cache then
                        // see the new address.
                        if (resultBean != null && HttpUtils.validate(ModifyAddrActivity.this, resultBean.getCode())) {
                            User user = AccountHelper.getUser();
                            user.setHeadimgUrl(headImgUrl);
                            user.setNikeName(nickName);
                            user.setDescription(description);
                            user.setSex(sex);
                            user.setBirthday(birthday);
                            user.setArea(area);
                            user.setAddr(addr);
                            AccountHelper.updateUserCache(user);
                            SimplexToast.showShort(ModifyAddrActivity.this, R.string.amend_the_success);
                            // Result code 10002 goes back to the caller only on this path; the
                            // unchanged-text path in onClick finishes without it.
                            setResult(10002);
                            finish();
                        } else if (resultBean != null && resultBean.getCode().equals("9001")) {

                        } else if (resultBean != null) {
                            // Any other parsed reply shows the server's message and keeps the
                            // screen open for another try.
                            SimplexToast.showShort(ModifyAddrActivity.this, resultBean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response) {
                        // The base handler runs first; then the dialog is closed and the
                        // server-error notice shown.
                        super.onError(call, response);
                        DialogUtil.dismissDialog();
                        HttpUtils.serverException(ModifyAddrActivity.this);
                    }
                });
    }



}
