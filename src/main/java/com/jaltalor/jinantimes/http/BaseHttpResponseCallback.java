/*
 * Request callbacks extend this class, supplying failure and success handlers and overriding the
 * empty error hook only when needed.
 */
package com.jaltalor.jinantimes.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 接口回调，由 OkHttpClientManager 在主线程调用。onError 为非 2xx 应答，默认不处理。
 */
public abstract class BaseHttpResponseCallback {

    public abstract void onFailure(Call call, IOException e);

    public abstract void onSuccess(Call call, String response);

    public void onError(Call call, Response response) {
    }
}
