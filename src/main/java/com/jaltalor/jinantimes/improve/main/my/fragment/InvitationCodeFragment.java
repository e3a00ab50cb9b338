/*
 * Shows the user's invitation code, invite count and points, and offers either phone binding or
 * sharing the code. initData calls init, which calls check, and check always ends by calling
 * buildCode to fetch the numbers. Whether a mobile number is on the account picks which layout and
 * button text are shown. The same check decides whether the button opens the binding screen or the
 * share sheet. After binding succeeds, onActivityResult runs check again, so the layout and the
 * data are both rebuilt.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.InvitationBean;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.my.login.activity.BindingChangOneActivity;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

public class InvitationCodeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_num_point)
    TextView tv_num_point;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_hint2)
    TextView tv_hint2;
    @BindView(R.id.rl_yes_phone)
    RelativeLayout rl_yes_phone;
    @BindView(R.id.ll_no_phone)
    LinearLayout ll_no_phone;
    @BindView(R.id.error_layout)
    EmptyLayout error_layout;


    /**
     * Third-party login kind sent to the binding screen; stays null when none of the three flags
     * is "0".
     */
    public String typeLogin;
    /**
     * Filled by buildCode; stays empty until the server returns a code, so an early share uses an
     * empty code.
     */
    String inviteCode = "";
    public String shareUrl;

    public static InvitationCodeFragment newInstance() {
        InvitationCodeFragment fragment = new InvitationCodeFragment();
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invitation;
    }

    public void init() {
        error_layout.setOnLayoutClickListener(this);
        check();
        error_layout.setBackgroundColor(SkinCompatResources.getColor(getActivity(), R.color.colorBackground));
        // The three checks run in order, so a later match overwrites an earlier one: if both the
        // QQ and WX flags are "0", typeLogin ends as "wx".
        if (AccountHelper.getQQ().equals("0")) {
            typeLogin = "qq";
        }
        if (AccountHelper.getWX().equals("0")) {
            typeLogin = "wx";
        }
        if (AccountHelper.getWB().equals("0")) {
            typeLogin = "wb";
        }
    }

    public void check() {
        // With no mobile number, only the no-phone layout is visible and the button asks the user
        // to bind a phone; otherwise the invite layout and a share label are shown.
        if (TextUtils.isEmpty(AccountHelper.getMobile())) {
            rl_yes_phone.setVisibility(View.GONE);
            ll_no_phone.setVisibility(View.VISIBLE);
            tv_btn.setText(R.string.go_binding_phone);
        } else {
            rl_yes_phone.setVisibility(View.VISIBLE);
            ll_no_phone.setVisibility(View.GONE);
            tv_btn.setText(R.string.inviting_friends);
        }
        buildCode();
    }

    @OnClick({R.id.tv_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // Uses the same mobile-number test as check, so the button's action always matches
                // its label.
                if (TextUtils.isEmpty(AccountHelper.getMobile())) {
                    Intent mIntent = new Intent(getActivity(), BindingChangOneActivity.class);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("otherCode", typeLogin);
                    this.startActivityForResult(mIntent, 0);
                } else {
                    // The share text is the code wrapped between two string resources, and
                    // shareUrl comes from the last successful buildCode.
                    ShareHelper.getInstance().showShare(getActivity(), getString(R.string.invitation_code_tirm) + inviteCode + getString(R.string.invitation_code_tirm1), getString(R.string.information_assistant_around_you), null, shareUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10002 from the binding screen makes the fragment refresh its layout and code, and
        // it passes 10002 on to the host activity's own result.
        if (resultCode == 10002) {
            check();
            getActivity().setResult(10002);
        }
    }

    public void buildCode() {
        // The empty layout is set to 2 before the request; the handlers below move it to 7 on
        // network failure, 4 on success with data and 1 on any other outcome.
        error_layout.setErrorType(2);
        Api.buildCode(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                error_layout.setErrorType(7);
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<InvitationBean> resultBean = null;
                try {
                    Type jsonType = new TypeToken<ResultBean<InvitationBean>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, jsonType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    InvitationBean invitationBean = resultBean.getData();
                    // If the response validates but has no data, nothing changes and the layout
                    // stays at 2.
                    if (invitationBean != null) {
                        tv_num.setText("" + invitationBean.getUserInviteCount());
                        // Uses the server's points string if it is present, otherwise shows invite
                        // count times the per-invite value. Example: 3 invites at 10 each shows
                        // "30".
                        tv_num_point.setText(TextUtils.isEmpty(invitationBean.getInviteIntegral()) ? "" + invitationBean.getUserInviteCount() * invitationBean.getOldVlue() : invitationBean.getInviteIntegral());
                        tv_hint.setText("" + invitationBean.getOldVlue());
                        tv_hint2.setText("" + invitationBean.getNewVlue());
                        inviteCode = invitationBean.getInviteCode();
                        shareUrl = invitationBean.getShareUrl();
                        tv_code.setText(getString(R.string.invitation_codes) + invitationBean.getInviteCode());
                        error_layout.setErrorType(4);
                    }
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                } else {
                    error_layout.setErrorType(1);
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                error_layout.setErrorType(1);
                HttpUtils.serverException(getActivity());
            }
        });

    }

}
