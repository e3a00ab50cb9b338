/*
 * Logs a returning user in with a fingerprint check followed by a server request. initData gets
 * the fingerprint manager and builds the Handler. It shows the name and avatar cached under
 * "finger_user_name" and "finger_user_img", then checks for a sensor and enrolled fingerprints.
 * Finally it starts authentication with a CryptoObject, a cancellation signal and a MyAuthCallback
 * built around the Handler. Results reach the Handler as messages, which update the status view
 * and, on success, call loginFingerprint with the stored "fingerprint_code". A valid server reply
 * caches the user, sets "isFinger" to true and opens the main screen; onDestroy cancels any
 * authentication still running.
 */
package com.jaltalor.jinantimes.improve.main.my.login;

import android.annotation.SuppressLint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.my.login.fingerprint.CryptoObjectHelper;
import com.jaltalor.jinantimes.improve.main.my.login.fingerprint.MyAuthCallback;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class LoginFingerprintActivity extends BaseActivity {


    // 指纹识别的结果状态
    public static final int MSG_AUTH_SUCCESS = 100;
    public static final int MSG_AUTH_FAILED = 101;
    public static final int MSG_AUTH_ERROR = 102;
    public static final int MSG_AUTH_HELP = 103;

    @BindView(R.id.iv_fingerprint_icon)
    ImageView iv_fingerprint_icon;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_fingerprint_desc)
    TextView tv_fingerprint_desc;
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    private FingerprintManagerCompat fingerprintManager = null; // 指纹管理器

    private MyAuthCallback myAuthCallback = null; // 指纹识别回调类

    private CancellationSignal cancellationSignal = null; // 指纹识别取消信号，用于取消本次指纹识别操作。

    /**
     * Created in initHandle and handed to MyAuthCallback by initFinger, so it must exist before
     * initFinger runs.
     */
    private Handler handler = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_fingerprint_login;
    }

    @Override
    public int getStatusBarType() {
        return 1;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        super.initData();
        // 获取指纹管理器（通过指纹管理器为 App 提供指纹识别的功能）
        fingerprintManager = FingerprintManagerCompat.from(this);
        // Must run before initFinger, which passes the handler field to the MyAuthCallback
        // constructor; reordering these calls would give that callback a null handler.
        initHandle();

        // 加载用户数据
        initDataView();

        // 指纹识别初始化
        initFinger();
        // 开始指纹验证
        initAuth();
    }

    private void initDataView() {
        // Both values fall back to the empty default when nothing was cached, giving a blank name
        // and an empty avatar address.
        String userName = BaseApplication.get("finger_user_name", "");
        String headImgUrl = BaseApplication.get("finger_user_img", "");
        tv_user_name.setText(userName);
        GlideUtil.glideHeadCircularCenterCrop(this, headImgUrl + "", iv_portrait);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {

        // MyAuthCallback 类中在不同状态时会返回 handler 消息，在此消息接收类中，统一处理消息。
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d(TAG, "msg: " + msg.what + " ,arg1: " + msg.arg1);
                // The switch dispatches on the MSG_AUTH_* constants as msg.what, so they must stay
                // distinct. For the error and help cases, arg1 carries the platform code. Any
                // other what value is ignored.
                switch (msg.what) {
                    case MSG_AUTH_SUCCESS: // 验证成功（对应 MyAuthCallback 回调类中的 onAuthSuccess 回调函数）
                        setResultInfo(R.string.finger_login_success);
                        // Clearing the signal marks this authentication as finished, so onDestroy
                        // will not cancel it. A later initAuth call would create a fresh signal.
                        cancellationSignal = null;
                        //请求网络进行登录
                        loginFingerprint();
                        break;
                    case MSG_AUTH_FAILED: // 验证失败（对应 MyAuthCallback 回调类中的 onAuthFailed 回调函数）
                        setResultInfo(R.string.finger_login_failed);
                        break;
                    case MSG_AUTH_ERROR: // 验证出错（对应 MyAuthCallback 回调类中的 onAuthError 回调函数）
                        handleErrorCode(msg.arg1);
                        break;
                    case MSG_AUTH_HELP: // 帮助提示（对应 MyAuthCallback 回调类中的 onAuthHelp 回调函数）
                        handleHelpCode(msg.arg1);
                        break;
                }
            }
        };
    }

    /**
     * 指纹识别初始化
     */
    private void initFinger() {
        // 判断设备是否支持指纹识别
        if (!fingerprintManager.isHardwareDetected()) {
            // With no sensor or no enrolled fingerprint, myAuthCallback stays null and "isFinger"
            // is stored as false. initData still calls initAuth afterwards.
            SimplexToast.showShort(this, "当前手机不支持指纹");
            BaseApplication.set("isFinger", false);

        } else {
            // 判断是否录有指纹
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                SimplexToast.showShort(this, "当前手机没有录入指纹");
                BaseApplication.set("isFinger", false);
            } else {
                // A constructor exception is only printed and leaves myAuthCallback null.
                try {
                    // 创建 MyAuthCallback 为指纹识别回调类（参数为 Handler 消息类，用于异步线程与主线程通信）
                    myAuthCallback = new MyAuthCallback(handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 指纹识别监听
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initAuth() {
        // Any exception from building the CryptoObject or starting authentication is caught and
        // reported with a short toast. The screen stays open with its other login choices.
        try {
            // CryptoObjectHelper 指纹识别加密帮助类，用于提供 CryptoObject 对象。
            CryptoObjectHelper cryptoObjectHelper = null;
            cryptoObjectHelper = new CryptoObjectHelper();

            // 取消信号
            if (cancellationSignal == null) {
                // A signal is created only when none is held; this same object is the one
                // onDestroy cancels.
                cancellationSignal = new CancellationSignal();
            }

            // 启动指纹识别
            fingerprintManager.authenticate(cryptoObjectHelper.buildCryptoObject(), 0, cancellationSignal,
                    myAuthCallback, null);

        } catch (Exception e) {
            e.printStackTrace();
            SimplexToast.showShort(this, "Fingerprint init failed! Try again!");
        }
    }


    @OnClick({R.id.tv_casual_lock, R.id.tv_othre_login})
    void onClick(View view) {
        // Both choices leave this screen. tv_casual_lock opens the main screen with the
        // "casualLook" tag and tv_othre_login with "myFragment". The activity then finishes, so
        // Back does not return here.
        switch (view.getId()) {
            case R.id.tv_casual_lock:
                MainActivity.show(this, "casualLook");
                finish();
                break;
            case R.id.tv_othre_login://其他账号登录
                MainActivity.show(this, "myFragment");
                finish();
                break;

        }
    }

    // 验证错误类型
    private void handleErrorCode(int code) {
        // Maps the platform error code taken from msg.arg1 to a string id. Codes not listed are
        // ignored and leave the status view unchanged.
        switch (code) {
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED: // 指纹操作已被取消。
                setResultInfo(R.string.ErrorCanceled_warning);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE: // 指纹硬件不可用。请重试。
                setResultInfo(R.string.ErrorHwUnavailable_warning);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT: // 尝试次数过多，请稍后重试。
                setResultInfo(R.string.ErrorLockout_warning);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE: // 无法保存指纹。请删除现有指纹。
                setResultInfo(R.string.ErrorNoSpace_warning);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT: // 已超时。请重试。
                setResultInfo(R.string.ErrorTimeout_warning);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS: // 无法处理指纹。请重试。
                setResultInfo(R.string.ErrorUnableToProcess_warning);
                break;
        }
    }

    // 帮助类型
    private void handleHelpCode(int code) {
        // Works like handleErrorCode for the acquisition help codes; unlisted codes are likewise
        // ignored.
        switch (code) {
            case FingerprintManager.FINGERPRINT_ACQUIRED_GOOD: // 图像获取成功。
                setResultInfo(R.string.AcquiredGood_warning);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY: // 传感器可能太脏，无法处理此图像。
                setResultInfo(R.string.AcquiredImageDirty_warning);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT: // 获取的指纹图像中不存在足够的信息，无法处理。请重试。
                setResultInfo(R.string.AcquiredInsufficient_warning);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL: // 要处理的指纹图像仅部分可用。请再次重试。
                setResultInfo(R.string.AcquiredPartial_warning);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST: // 手指移动速度过快。请重试。
                setResultInfo(R.string.AcquiredTooFast_warning);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_SLOW: // 手指移动速度过慢。请重试。
                setResultInfo(R.string.AcquiredToSlow_warning);
                break;
        }
    }


    private void setResultInfo(int msgId) {
        // Nothing is updated while the description view is not bound.
        if (tv_fingerprint_desc != null) {
            // Only finger_login_success gets the selected icons and the theme color. Every other
            // id shows the finger_login_failed text in red, so the warning ids passed in by
            // handleErrorCode and handleHelpCode only pick this second look.
            if (msgId == R.string.finger_login_success) {
                iv_fingerprint_icon.setSelected(true);
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon.setSelected(true);
                tv_fingerprint_desc.setTextColor(getResources().getColor(R.color.text_theme));
                tv_fingerprint_desc.setText(msgId);

            } else {
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon.setSelected(false);
                tv_fingerprint_desc.setText(R.string.finger_login_failed);
                tv_fingerprint_desc.setTextColor(getResources().getColor(R.color.text_error_red));

            }

        }
    }

    private void loginFingerprint() {
        DialogUtil.showProgressDialog(this);
        // The stored fingerprint_code is sent, or the empty default when nothing was saved. Every
        // callback path below dismisses the progress dialog opened just above.
        Api.loginFingerprint("", BaseApplication.get("fingerprint_code", ""), new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(LoginFingerprintActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                // A parse failure shows the server-error notice and leaves resultBean null, so
                // none of the branches below runs.
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpUtils.serverException(LoginFingerprintActivity.this);
                }
                // HttpUtils.validate decides success from the code. On success the current vid is
                // copied into the new user before it replaces the cached account. The user-update
                // toggle and the isFinger flag are set before the main screen opens with
                // "casualLook".
                if (resultBean != null && HttpUtils.validate(LoginFingerprintActivity.this, resultBean.getCode())) {
                    User user = resultBean.getData();
                    user.setVid(AccountHelper.getVid());
                    AccountHelper.updateUserCache(user);
                    SimplexToast.showShort(LoginFingerprintActivity.this, R.string.login_complete);
                    com.jaltalor.jinantimes.app.BaseApplication.getInstance().toggleUserUpdate();
                    BaseApplication.set("isFinger", true);
                    MainActivity.show(LoginFingerprintActivity.this, "casualLook");
                    finish();
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else if (resultBean != null) {
                    // Code 9001 is matched just above and produces no message. Any other rejected
                    // code shows the server's message, and the "" prefix turns a null message into
                    // the text null.
                    SimplexToast.showShort(LoginFingerprintActivity.this, "" + resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(LoginFingerprintActivity.this);
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Stops an authentication still in progress when the screen closes. After a successful
        // match the signal is already null and this step is skipped.
        super.onDestroy();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
