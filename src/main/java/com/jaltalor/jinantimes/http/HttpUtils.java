/*
 * Holds the app's server reply codes and JSON key names, shows short error toasts, and decides
 * whether a server code means success. validate returns true only for "0". For "9001" it also
 * opens a login-expired dialog whose buttons either start LoginActivity or run a background login.
 * That background login sends device identifiers through Api.login and parses the reply into a
 * ResultBean of User. On success it refreshes the cached user and reloads the calling MainActivity
 * or CommunityActivity. Because login checks its own reply with validate, a "9001" reply there
 * opens the same dialog again.
 */
package com.jaltalor.jinantimes.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.BulletionTodayActivity;
import com.jaltalor.jinantimes.improve.main.my.community.CommunityActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.jaltalor.jinantimes.utils.UUIDUtils;
import com.jaltalor.jinantimes.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class HttpUtils {

    /**
     * Codes compared against the code field of a parsed reply. validate switches on the literal
     * strings "0" and "9001" rather than on these constants, so changing a value here does not
     * change validate.
     */
    public static final String RESPONSE_SUCCESS_CODE = "0";
    public static final String RESPONSE_FAILED_CODE = "1";
    /**
     * login answers this code by running the whole login again.
     */
    public static final String RESPONSE_VID_REPEAT = "8021";
    public static final String RESPONSE_CODE_USER_AUTHENTICATION_FAILED = "9001";
    public static final String YOU_ARE_OWNER = "YOU_ARE_OWNER";
    public static final String ALREADY_COLLECT = "ALREADY_COLLECT";
    public static final String ALREADY_ATTENTION = "ALREADY_ATTENTION";
    public static final String USER_SIGN = "USER_SIGN";
    public static final String ONLY_MEMBER_JOIN = "ONLY_MEMBER_JOIN";
    /**
     * 审批
     */
    public static final String IS_APPROVA = "IS_APPROVA";
    /**
     * 是否已经加入该社区
     */
    public static final String ALREADY_JOIN_COMMUNITY = "ALREADY_JOIN_COMMUNITY";
    /**
     * 用户被禁用
     */
    public static final String USER_DISABlE_ERROR = "USER_DISABlE_ERROR";
    /**
     * 其他已经登入该用户
     */
    public static final String OTHERUSER_EXIST = "OTHERUSER_EXIST";


    /**
     * Used by login when the request itself fails before any reply arrives.
     */
    public static void networkAnomaly(Context context) {
        SimplexToast.showShort(context, R.string.operate_error_hint_network);
    }

    /**
     * Used by login when the reply cannot be parsed or carries a code other than success or 8021.
     */
    public static void serverException(Context context) {
        SimplexToast.showShort(context, R.string.operate_error_hint_server);
    }


    /**
     * Key names for fields in server JSON replies; none is read in this class.
     */
    public static final String DATA = "data";
    public static final String CODE = "code";
    public static final String TJLIST = "tjList";
    public static final String DFLIST = "dfList";
    public static final String SELECTLIST = "selectList";
    public static final String communityInfo = "communityInfo";
    public static final String activityInfo = "activityInfo";
     public static final String IS_COLLECT="isCollection";


    /**
     * 验证服务器返回状态码
     *
     * @param code 返回的状态码
     * @return if true, return code为成功状态
     */
    public static boolean validate(final Context context, String code) {
        // Stays false for every code except "0", including "9001", so callers treat the dialog
        // case as a failure too.
        boolean isSuccess = false;
        // A null code throws NullPointerException here, because a Java switch on a String calls
        // its hashCode.
        switch (code) {
            case ("9001"):
                // Showing a dialog needs a live Activity window, so for any other context the
                // method only returns false.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {

                    CustomDialog dialog = new CustomDialog(context);
                    dialog.setTitle(R.string.login_invadate);
                    dialog.setLeftbtn(R.string.to_login, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A user whose type is -1 is logged in again in the background instead
                            // of being sent to the login screen.
                            if (AccountHelper.getUser() != null && AccountHelper.getUser().getUserType() == -1) {
                                login(context);
                            } else {
                                // Opens LoginActivity with the flag extra set to true, for a
                                // result with request code 0. The cast below requires the context
                                // to be a BaseActivity.
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("flag", true);
                                ((BaseActivity) context).startActivityForResult(intent, 0);
                                BaseActivity baseActivity = (BaseActivity) context;
                                // On the news detail and bulletin screens, a speech synthesizer is
                                // created, given a voice name, speed 50 and volume 80, and then
                                // pauseSpeaking is called.
                                if (baseActivity instanceof NewsDetailActivity || baseActivity instanceof BulletionTodayActivity) {
                                    SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, new InitListener() {
                                        //合成监听
                                        @Override
                                        public void onInit(int i) {
                                            Log.e("合成监听监听", "InitListener init() code = " + i);
                                            // Init code 0 is logged as the start of listening; any
                                            // other code is only logged.
                                            if (i == 0) {
                                                Log.e("TAG", "开始监听");
                                            }
                                        }
                                    });
                                    mTts.setParameter("voice_name", "xiaoqi");
                                    mTts.setParameter("speed", "50");
                                    mTts.setParameter("volume", "80");
                                    mTts.pauseSpeaking();


                                }
                            }

                        }
                    });
                    // Cancel still runs the background login in both branches. Only the else
                    // branch adds the same speech pause as the left button.
                    dialog.setRightbtn(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AccountHelper.getUser() != null && AccountHelper.getUser().getUserType() == -1) {
                                login(context);
                            } else {
                                login(context);
                                BaseActivity baseActivity = (BaseActivity) context;
                                if (baseActivity instanceof NewsDetailActivity || baseActivity instanceof BulletionTodayActivity) {
                                    SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, new InitListener() {
                                        //合成监听
                                        @Override
                                        public void onInit(int i) {
                                            Log.e("合成监听监听", "InitListener init() code = " + i);
                                            if (i == 0) {
                                                Log.e("TAG", "开始监听");
                                            }
                                        }
                                    });
                                    mTts.setParameter("voice_name", "xiaoqi");
                                    mTts.setParameter("speed", "50");
                                    mTts.setParameter("volume", "80");
                                    mTts.pauseSpeaking();


                                }
                            }
                        }
                    });
                    SingleDialogUtil.getInstance().show(dialog);

                }
                break;
            case ("0"):
                isSuccess = true;
                break;
            default:

                break;
        }
        return isSuccess;
    }

    /**
     * Shows a progress dialog first. onSuccess always dismisses it, but onFailure and onError
     * dismiss it and toast only while the context is a live Activity.
     */
    private static void login(final Context context) {
        DialogUtil.showProgressDialog(context);
        String uuid = UUIDUtils.getDeviceId(context);
        // Sends the IMEI read through the application context, the tid from AppInfoTidUtil and the
        // device id from UUIDUtils.
        Api.login(Utils.getImei(BaseApplication.getInstance()), AppInfoTidUtil.getInstance().getTid(),uuid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    DialogUtil.dismissDialog();
                    HttpUtils.networkAnomaly(context);
                }
            }

            @Override
            public void onSuccess(Call call, final String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> userResultBean = null;
                try {
                    // The anonymous TypeToken subclass keeps the generic type ResultBean of User
                    // at run time, so Gson can fill the data field as a User. A parse exception is
                    // printed and leaves userResultBean null, which falls through to onError
                    // below.
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    userResultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // validate runs again on this reply, so a "9001" code opens the login-expired
                // dialog from inside this flow.
                if (userResultBean != null && HttpUtils.validate(context, userResultBean.getCode())) {
                    final User user = userResultBean.getData();
                    // The new user is cached and toggleUserUpdate is called before either screen's
                    // updateData runs.
                    AccountHelper.updateUserCache(user);
                    BaseApplication.getInstance().toggleUserUpdate();
                    // isAssignableFrom also matches subclasses of MainActivity. The cast requires
                    // the context to be an Activity.
                    if (context != null && MainActivity.class.isAssignableFrom(((Activity) context).getClass())) {
                        ((MainActivity) context).setUpdate(false);
                        ((MainActivity) context).updateData();
                    }
                    if (context != null && CommunityActivity.class.isAssignableFrom(((Activity) context).getClass())) {
                        ((CommunityActivity) context).setUpdate(false);
                        ((CommunityActivity) context).updateData();
                    }
                } else if (userResultBean != null && userResultBean.getCode().equals(HttpUtils.RESPONSE_VID_REPEAT)) {
                    // Each 8021 reply starts another full login with a new progress dialog.
                    HttpUtils.login(context);
                } else {
                    // A failed parse or any other code is reported as a server error by calling
                    // onError with no Response.
                    onError(call, null);

                }

            }

            @Override
            public void onError(Call call, Response response) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    DialogUtil.dismissDialog();
                    HttpUtils.serverException(context);
                }
            }
        });
    }

}
