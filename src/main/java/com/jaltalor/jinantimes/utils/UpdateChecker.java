/*
 * Asks the server whether a newer app version exists, sending the current version code, and shows
 * an update dialog when one does. showToast makes the check visible, wrapping the request in a
 * LoadingDialog and toasting server messages and errors. showLatest controls a "latest version"
 * toast for the remaining replies.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.model.CheckUpDateResponseModel;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.jaltalor.jinantimes.views.dialog.DialogUpdate;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateChecker {
    public static void checkVersion(final Context context, final boolean showToast, final boolean showLatest) {
        PostRequestFactory.createPostBuilder("https://api.newsapp.example/index.php?m=api&c=system&a=check_version_pub", context).addParams("version",String.valueOf(AppUtils.getAppVersionCode())).build().execute(new JsonCallback<CheckUpDateResponseModel>() {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if(showToast) {
                    LoadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(CheckUpDateResponseModel response, int id) {
                // Branches are tried in order. Code 200 opens DialogUpdate with the data.
                // Otherwise a non-empty server message is toasted, but only when showToast is set.
                // Otherwise showLatest shows the latest-version string, also for a null response.
                // Example: showToast false, showLatest true and a non-200 reply with a message
                // gives the latest-version toast.
                if (response != null && response.getCode() == 200 ) {
                    new DialogUpdate(context, response.getData()).show();
                }else if(showToast && response!=null && !TextUtils.isEmpty(response.getMsg())){
                    ToastUtils.showShort(response.getMsg());
                }else if(showLatest){
                    ToastUtils.showShort(context.getString(R.string.check_islastversion));
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if(showToast) {
                    LoadingDialog.show(context);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(showToast) {
                    ToastUtils.showShort("error" + e.getMessage());
                }
            }
        });
    }
}
