/*
 * Requests the latest published version from the server, stores it through VersionHelper, then
 * hands it to the caller set with setCaller. With mIsShowDialog true the check is user-visible: a
 * progress dialog covers the request, failures show network or server error messages, and an
 * up-to-date result shows a toast. With it false every failure is silent. setCaller must be called
 * before the response arrives for the caller to be notified.
 */
package com.jaltalor.jinantimes.improve.update;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.TDevice;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 检查更新：向服务器取线上版本，保存到VersionHelper后回调给调用者
 */
public class CheckUpdateManager {
    /**
     * Used for dialogs, toasts, error messages and VersionHelper storage; held for the life of
     * this object and of the pending request callback.
     */
    private Context mContext;
    /**
     * 为true时显示等待框，并在已是最新版本时提示
     */
    private boolean mIsShowDialog;
    /**
     * Optional; when null the version is still saved but nobody is notified.
     */
    private RequestPermissions mCaller;

    public CheckUpdateManager(Context context, boolean showWaitingDialog) {
        this.mContext = context;
        this.mIsShowDialog = showWaitingDialog;
    }

    public void setCaller(RequestPermissions caller) {
        this.mCaller = caller;
    }

    public void checkUpdate(String appName, String tid) {
        if (mIsShowDialog) {
            DialogUtil.showProgressDialog(mContext);
        }
        Api.checkVersion(appName, tid, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure: the dialog is dismissed and the error shown only in dialog
                // mode.
                if (mIsShowDialog) {
                    DialogUtil.dismissDialog();
                    HttpUtils.networkAnomaly(mContext);
                }
            }

            @Override
            public void onSuccess(Call call, String result) {
                if (mIsShowDialog) {
                    DialogUtil.dismissDialog();
                }
                // Stays null when the body is not valid JSON for ResultBean<Version>, which sends
                // control to the server-error branch below.
                ResultBean<Version> resultBean = null;
                try {
                    // The TypeToken keeps the generic parameter, so Gson builds a Version for data
                    // instead of a map.
                    Type type = new TypeToken<ResultBean<Version>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A result counts as usable only if it parsed, its code equals
                // RESPONSE_SUCCESS_CODE and it carries data; anything else ends the check without
                // saving or calling back.
                if (resultBean == null || !HttpUtils.RESPONSE_SUCCESS_CODE.equals(resultBean.getCode())
                        || resultBean.getData() == null) {
                    if (mIsShowDialog) {
                        HttpUtils.serverException(mContext);
                    }
                    return;
                }
                Version version = resultBean.getData();
                // Saved before the caller runs, so code invoked from call can already read it back
                // through VersionHelper.
                VersionHelper.getInstance().setVersion(mContext, version);
                // A server version code not above the installed one means no update: server 12
                // with installed 12 shows the toast, server 13 does not. The caller is still
                // invoked in both cases and must do its own comparison.
                if (mIsShowDialog && version.getVersionCode() <= TDevice.getVersionCode()) {
                    SimplexToast.showShort(mContext, R.string.update_latest);
                }
                if (mCaller != null) {
                    mCaller.call(version);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // Non-success HTTP response: same rule as onFailure, silent unless in dialog mode.
                if (mIsShowDialog) {
                    DialogUtil.dismissDialog();
                    HttpUtils.serverException(mContext);
                }
            }
        });
    }

    /**
     * 检查完成后的回调
     */
    public interface RequestPermissions {
        /**
         * Receives the parsed server version after it has been saved; called whether or not it is
         * newer.
         */
        void call(Version version);
    }
}
