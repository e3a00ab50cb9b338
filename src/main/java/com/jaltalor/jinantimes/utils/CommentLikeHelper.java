/*
 * Sends a like for one comment to the server and reports success back to the list by position.
 * likeComment posts the comment id, news id and category id together with the common request
 * parameters. A LoadingDialog is shown before the request and dismissed after it, whatever the
 * outcome.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.model.CommentBean;
import com.jaltalor.jinantimes.model.DetailNewsBean;
import com.jaltalor.jinantimes.model.Result;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.Request;

public class CommentLikeHelper {
    public interface LikeCallback {
        void onLiked(int position);
    }

    public void likeComment(final Context context, final int position, CommentBean comment, DetailNewsBean newsBean, final LikeCallback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.newsapp.example/index.php?m=api&c=coment&a=commentDz");
        builder.params(CommonParams.addCommonParams(null));
        builder.addParams("cid",comment.getId())
                .addParams("newsid",newsBean.getId())
                .addParams("catid",newsBean.getCatid())
                .tag(this).build().execute(new JsonCallback<Result>() {
            @Override
            public void onResponse(Result response, int id) {
                // Only a code of 200 shows the server message and calls back. Other codes and
                // errors leave the list untouched, and callback may be null.
                if (response != null && response.getCode() == 200) {
                    ToastUtils.showShort(response.getMessage());
                    if (callback != null) {
                        callback.onLiked(position);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                LoadingDialog.show(context);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LoadingDialog.dismiss();
            }
        });
    }
}
