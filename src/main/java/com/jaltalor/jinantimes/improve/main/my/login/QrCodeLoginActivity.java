/*
 * Confirms a login started by scanning a QR code, sending the "sign" extra from the launching
 * intent to the server when the user taps login. The reply code selects the outcome:
 * QRCODE_INVALID keeps the screen open with a toast, NOT_DAKA shows a toast and closes, and "0"
 * closes quietly. Any other code, an unparsable body, a network failure or an HTTP error only
 * dismisses the progress dialog.
 */
package com.jaltalor.jinantimes.improve.main.my.login;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class QrCodeLoginActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private String sign;

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode_login;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        title.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.login_qrcode));
    }

    @Override
    protected void initData() {
        super.initData();
        // sign stays null if the intent has no such extra, and login passes whatever is held here.
        sign = getIntent().getStringExtra("sign");
    }

    /**
     * back and cancle both just close the screen without sending anything to the server.
     */
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.cancle)
    public void cancle() {
        finish();
    }

    @OnClick(R.id.login)
    public void login() {
        DialogUtil.showProgressDialog(QrCodeLoginActivity.this);
        // Every callback path dismisses the progress dialog opened on the line above.
        Api.LoginQrCode(sign, new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {

                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean resultBean = null;
                try {
                    // The body is parsed as a raw ResultBean because only its code is read. A
                    // parse failure leaves resultBean null and no branch runs.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Putting the constant first in equals keeps a null code from throwing. The
                // invalid-code case does not finish, and its toast asks the user to refresh and
                // scan again.
                if (resultBean != null && "QRCODE_INVALID".equals(resultBean.getCode())) {

                    SimplexToast.showShort(QrCodeLoginActivity.this, "二维码已失效，请刷新后再扫码登录");
                } else if (resultBean != null && "NOT_DAKA".equals(resultBean.getCode())) {
                    SimplexToast.showShort(QrCodeLoginActivity.this, "你还不是大咖,请前往申请");
                    finish();
                } else if (resultBean != null && "0".equals(resultBean.getCode())) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });
    }
}
