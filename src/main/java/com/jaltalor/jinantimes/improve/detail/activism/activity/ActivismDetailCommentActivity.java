/*
 * Lets the user write and post a comment on the community activism passed in the "bean" extra. The
 * toolbar's right button is enabled only while the trimmed text is non-empty; clicking it posts
 * through Api.connmuityActivismComment behind a progress dialog. When the server accepts the post,
 * a Comment is assembled locally from the current time, the account's head image and nickname, the
 * text, and the id the server returns. That Comment is returned under "comment" with result code 1
 * and the activity finishes.
 */
package com.jaltalor.jinantimes.improve.detail.activism.activity;

import android.content.Intent;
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
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 社区活动-评论
 */
public class ActivismDetailCommentActivity extends BaseTitleActivity {

    @BindView(R.id.et_coment)
    EditText et_coment;
    @BindView(R.id.tv_toolbar_title_right)
    TextView tv_toolbar_title_right;

    CommunityActivism communityActivism;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {

        return R.layout.activity_activism_detail_comment;
    }

    @Override
    protected void initData() {
        super.initData();
        communityActivism = (CommunityActivism) getIntent().getSerializableExtra("bean");
        setTitle(R.string.community_activism_comment);
        // Starts disabled; only the text watcher below can enable it.
        tv_toolbar_title_right.setEnabled(false);
        // Places the cursor after any text already in the field.
        et_coment.setSelection(et_coment.getText().toString().length());
        et_coment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only input counts as empty, so "   " keeps the button disabled.
                if (TextUtils.isEmpty(et_coment.getText().toString().trim())) {

                    tv_toolbar_title_right.setEnabled(false);
                } else {
                    tv_toolbar_title_right.setEnabled(true);
                }

            }
        });
    }

    @OnClick({R.id.tv_toolbar_title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbar_title_right:
                String comment = et_coment.getText().toString().trim();
                // Without a "bean" extra, clicking the button does nothing.
                if (communityActivism != null) {
                    connmuityActivismComment(communityActivism, comment);
                }
                break;
            default:
                // Other ids fall through to the base title activity's handling.
                super.onClick(v);
        }
    }


    /**
     * 发表评论
     */
    public void connmuityActivismComment(CommunityActivism communityActivism, String comment) {
        // The dialog is dismissed in each of the three callbacks: failure, success and error.
        DialogUtil.showProgressDialog(this);
        Api.connmuityActivismComment(communityActivism.getId(), comment, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();

                HttpUtils.networkAnomaly(ActivismDetailCommentActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();

                // Stays null if parsing throws; then none of the branches below shows anything to
                // the user.
                ResultBean<Integer> resultBean = null;
                try {
                    //用 TypeToken 处理泛型

                    Type type = new TypeToken<ResultBean<Integer>>() {
                    }.getType();
                    // The TypeToken keeps the Integer type argument, so data is read as the new
                    // comment's id.
                    resultBean = AppOperator.createGson().fromJson(result, type);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs both a parsed result and a code that HttpUtils.validate accepts.
                if (resultBean != null && HttpUtils.validate(ActivismDetailCommentActivity.this, resultBean.getCode())) {
                    Comment bean = new Comment();
                    Calendar cal = Calendar.getInstance();
                    // The local timestamp uses the pattern year-month-day, then 24-hour time with
                    // seconds.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date newdate = cal.getTime();
                    bean.setTime(df.format(newdate));
                    bean.setHeadImgUrl(AccountHelper.getHeadimgUrl());
                    bean.setNickName(AccountHelper.getNikeName());
                    bean.setComment(comment);
                    bean.setId(resultBean.getData());
                    // The locally built comment is always marked with title type "0".
                    bean.setTitleType("0");
                    Intent intent = new Intent();
                    intent.putExtra("comment", bean);
                    // Result code 1 together with the "comment" extra is what the caller receives.
                    setResult(1, intent);
                    SimplexToast.showShort(ActivismDetailCommentActivity.this, R.string.comment_success);
                    finish();
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                    // 9001 不提示消息

                } else {
                    // Reached for any other code; a toast appears only when a result was actually
                    // parsed.
                    if (resultBean != null) {
                        SimplexToast.showShort(ActivismDetailCommentActivity.this, "" + resultBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response) {
                // Error handling first defers to the base callback, then closes the dialog and
                // reports a server problem.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(ActivismDetailCommentActivity.this);
            }
        });
    }
}
