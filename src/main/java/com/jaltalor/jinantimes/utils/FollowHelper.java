/*
 * Sends a form POST that asks the server to change the current user's follow state toward another
 * user, then reports the state the server returns. followUser sends the shared common parameters
 * plus the target id and the requested status. A loading dialog is shown in onBefore and dismissed
 * in onAfter. On a 200 code the server message is toasted and the listener receives the follow
 * value from the response, not the value that was sent.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.model.FollowResponse;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 关注/取消关注功能工具类
 */
public class FollowHelper {
    
    /**
     * 关注/取消关注用户
     * @param context 上下文
     * @param targetUserId 目标用户ID
     * @param followStatus 关注状态
     * @param listener 关注状态变更监听器
     */
    public void followUser(Context context, Integer targetUserId, Integer followStatus, FollowListener listener) {
        PostFormBuilder followBuilder = OkHttpUtils
                .post()    //
                .url("https://api.newsportal.example/index.php?m=api&c=user&a=follow");
        // Both ids are joined to an empty string, so a null Integer is sent as the text "null"
        // rather than left out. The request is tagged with this helper instance, so cancelling by
        // tag needs that same instance.
        followBuilder.params(CommonParams.addCommonParams(null))
                .addParams("target_userid", targetUserId + "")
                .addParams("followstatus", followStatus + "")
                .tag(this)
                .build()
                .execute(new JsonCallback<FollowResponse>() {
                    
                    @Override
                    public void onResponse(FollowResponse response, int id) {
                        // A null body or any code other than 200 ends silently, with no toast and
                        // no listener call.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                ToastUtils.showShort(response.getMessage());
                                if (listener != null) {
                                    listener.onFollowChanged(response.getFollow());
                                }
                            }
                        }
                    }
                    
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        LoadingDialog.dismiss();
                    }
                    
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // This is the only use of the context passed to followUser. LoadingDialog
                        // is static, so the dismiss in onAfter needs no context.
                        LoadingDialog.show(context);
                    }
                    
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures print a stack trace and show a toast. The listener is never called.
                        e.printStackTrace();
                        ToastUtils.showShort("关注操作失败，请重试");
                    }
                    
                });
    }
    
    /**
     * 关注状态变更监听器
     */
    public interface FollowListener {
        /**
         * 关注状态变更回调
         * @param followStatus 关注状态
         */
        void onFollowChanged(int followStatus);
    }
}
