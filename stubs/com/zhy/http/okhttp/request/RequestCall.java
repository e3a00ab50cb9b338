// Stand-in for okhttputils 2.6.x (com.zhy:okhttputils; not on Central): one built request; execute runs it and
// reports to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Call getCall() {
        return call;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        cb.onBefore(request, id);
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                utils.post(() -> {
                    cb.onError(c, e, id);
                    cb.onAfter(id);
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // A canceled call fails with this response-code message too, whereas
                    // okhttputils reports a canceled call as "Canceled!".
                    if (c.isCanceled() || !cb.validateReponse(response, id)) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    Object o = cb.parseNetworkResponse(response, id);
                    utils.post(() -> {
                        cb.onResponse(o, id);
                        cb.onAfter(id);
                    });
                } catch (Exception e) {
                    utils.post(() -> {
                        cb.onError(c, e, id);
                        cb.onAfter(id);
                    });
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
