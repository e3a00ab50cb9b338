/*
 * Download callers implement all three handlers, because this interface declares no empty default
 * for non-2xx replies.
 */
package com.jaltalor.jinantimes.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件下载回调，在 OkHttp 工作线程调用；onSuccess 负责读取并关闭应答体。
 */
public interface BaseHttploadFileCallback {

    void onFailure(Call call, IOException e);

    void onSuccess(Call call, Response response);

    void onError(Call call, Response response);
}
