/*
 * Builds signed OkHttp requests and sends them asynchronously, delivering results to a
 * BaseHttpResponseCallback on the main thread. Each public send method builds its Request through
 * one synchronized method. That method first calls setHeader to replace the shared Request.Builder
 * with a fresh one carrying uid, timestamp, platform and HMAC signature headers, then adds the URL
 * and body. doRequest enqueues the call, records the outcome in HttpLogDao, and posts success,
 * failure or HTTP error through the main-thread Handler. Downloads go through doFileRequest
 * instead, which skips logging and the Handler and hands the raw Response to its callback on
 * OkHttp's thread.
 */
package com.jaltalor.jinantimes.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.HttpLog;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.db.HttpLogDao;
import com.jaltalor.jinantimes.utils.Hmac;
import com.jaltalor.jinantimes.utils.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpClientManager {

    private static final String TAG = "OkHttpClientManager";
    /**
     * JSON is the body type for postJson; FORM_CONTENT_TYPE is used for plain post, whose body is
     * the URL-encoded string from builderFormData.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Same value as the success code HttpUtils.validate accepts; not read in this class.
     */
    public static final String RESPONSE_SUCCESS_CODE = "0";
    /**
     * Values in seconds for the client built in the constructor: 20 to connect, and 30 each for
     * reading and writing.
     */
    public static final int TIMEOUT = 20;  //连接超时
    public static final int READTIMEOUT = 30; //读取超时
    public static final int WRITETIMEOUT = 30; //写入超时
    /**
     * Header name and value that setHeader adds to every request.
     */
    public static final String PLATFORM = "platForm";//设备类型
    public static final String ANDROID = "android";//平台
    private OkHttpClient mOkHttpClient;
    /**
     * Shared across requests: setHeader replaces it, and the build methods then add the URL and
     * body before building. All these steps run inside synchronized methods on this instance, so
     * two threads cannot combine one request's headers with another's URL or body.
     */
    private Request.Builder builder;
    /**
     * Lazily created singleton; its one OkHttpClient shares a connection pool across all requests.
     */
    private static OkHttpClientManager mInstance;
    /**
     * Handler on the main Looper. doRequest posts every callback through it so callbacks can
     * update views.
     */
    private Handler mDelivery; //运行在主线程

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READTIMEOUT, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(WRITETIMEOUT, TimeUnit.SECONDS) //设置读取超时时间
                .build();
        mDelivery = new Handler(Looper.getMainLooper()); // 得到主线程的handler
    }

    public static OkHttpClientManager getInstance() {
        // Double-checked creation. The outer check skips the lock once the instance exists. The
        // inner check stops a thread that waited on the lock from creating a second instance.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }

        }
        return mInstance;
    }

    /**
     * get 请求
     *
     * @param url      url
     * @param callBack 回调
     */
    public void get(String url, BaseHttpResponseCallback callBack) {
        //创建一个Request
        Request request = buildRequest(url, HttpMethodType.GET, null, false);
        // Passes null params, so getUrlStr leaves the URL as given; any query string must already
        // be in url.
        doRequest(request, callBack);
    }

    /**
     * post请求
     *
     * @param url      url
     * @param params   参数
     * @param callBack 回调
     */
    public void post(String url, Map<String, Object> params, BaseHttpResponseCallback callBack) {
        // Form-encoded POST. The encoded body string is also stored as the request tag, which
        // doRequest writes into the log.
        Request request = buildRequest(url, HttpMethodType.POST, params, false);
        Log.d(TAG, "url=" + url);
        doRequest(request, callBack);
    }

    /**
     * post json 请求
     *
     * @param url
     * @param callBack
     */
    public void postJson(String url, Map<String, Object> params, BaseHttpResponseCallback callBack) {
        //创建一个Request
        Request request = buildRequest(url, HttpMethodType.POST, params, true);
        // The params become one JSON object. No tag is set, so the log's body field does not hold
        // this JSON.
        Log.d(TAG, "url=" + url);
        doRequest(request, callBack);
    }


    /**
     * get请求下载文件
     *
     * @param url      url
     * @param callBack 回调
     */
    public void downloadFile(String url, String savePath, BaseHttploadFileCallback callBack) {
        //创建一个Request
        Request request = buildRequest(url, HttpMethodType.GET, null, false);
        // Sent through doFileRequest, so the callback gets the raw Response on OkHttp's thread and
        // nothing is logged.
        doFileRequest(request, callBack);
    }

    /**
     * post请求上传文件
     *
     * @param responseCallback 回调
     */
    public void postFile(String url, File file, BaseHttpResponseCallback responseCallback) {
        // Uploads one file as the multipart part named file.
        Request request = buildRequestFile(url, file);
        Log.d(TAG, "url=" + url);
        doRequest(request, responseCallback);
    }


    /**
     * 上传多张图片
     *
     * @param responseCallback 回调
     */
    public void postFile(String url, List<File> file, BaseHttpResponseCallback responseCallback) {
        // Uploads the files of the list that exist, as parts image0, image1 and so on.
        Request request = buildRequestFile(url, file);
        Log.d(TAG, "url=" + url);
        doRequest(request, responseCallback);
    }

    /**
     * post请求上传文件
     *
     * @param responseCallback 回调
     */
    public void postFileParams(String url, Map<String, Object> params, String fileParam, File file, BaseHttpResponseCallback responseCallback) {
        Request request = buildRequestFileParams(url, params, fileParam, file);
        Log.d(TAG, "url=" + url);
        doRequest(request, responseCallback);
    }

    /**
     * buildRequest file
     *
     * @param url
     * @param params
     * @param fileParam
     * @param file
     * @return
     */
    private synchronized Request buildRequestFileParams(String url, Map<String, Object> params, String fileParam, File file) {
        // The same millisecond timestamp is signed with the user's token and also sent as the date
        // header, so both come from this one value.
        long time = System.currentTimeMillis();
        String sign = Hmac.getInstance().stringToSign(String.valueOf(time), AccountHelper.getToken());
        setHeader(AccountHelper.getUid(), time, sign);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // With a null file, only the text fields are sent. With a null file and null params the
        // builder has no parts, and OkHttp throws IllegalStateException at build.
        if (file != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart(fileParam, file.getName(), body);
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Keys and values become text through String.valueOf, so a null value is sent as
                // the text null.
                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // URL and body go onto the builder that setHeader just replaced, inside this same
        // synchronized call.
        this.builder.url(url);
        this.builder.post(builder.build());
        return this.builder.build();
    }


    /**
     * 创建文件请求体
     *
     * @param url
     * @param file
     * @return
     */
    private synchronized Request buildRequestFile(String url, File file) {
        long time = System.currentTimeMillis();
        String sign = Hmac.getInstance().stringToSign(String.valueOf(time), AccountHelper.getToken());
        setHeader(AccountHelper.getUid(), time, sign);
        // The file part is labeled multipart/form-data with UTF-8 rather than with the file's own
        // type.
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("multipart/form-data;charset=utf-8");
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //MediaType.parse() 里面是上傳的文件类型。
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        //参数分别为， 请求key ，文件名称 ， RequestBody
        requestBuilder.addFormDataPart("file", file.getName(), body);
        this.builder.url(url);
        this.builder.post(requestBuilder.build());
        return this.builder.build();
    }

    /***
     * 上传多张图片
     * @param url
     * @param fileList
     * @return
     */
    private synchronized Request buildRequestFile(String url, List<File> fileList) {
        long time = System.currentTimeMillis();
        String sign = Hmac.getInstance().stringToSign(String.valueOf(time), AccountHelper.getToken());
        setHeader(AccountHelper.getUid(), time, sign);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("multipart/form-data;charset=utf-8");
        MultipartBody.Builder mbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // index counts only the files added, so the names have no gaps. For files a, missing b and
        // c, the parts are image0=a and image1=c. If no file exists, the body has no parts and
        // OkHttp throws IllegalStateException.
        int index = 0;
        for (File file : fileList) {
            if (file.exists()) {
                mbody.addFormDataPart("image" + index, file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
                index++;
            }
        }
        this.builder.url(url);
        this.builder.post(mbody.build());
        return this.builder.build();
    }

    /**
     * 创建请求体
     *
     * @param url
     * @param methodType
     * @param params
     * @return
     */
    private synchronized Request buildRequest(String url, HttpMethodType methodType, Map<String, Object> params, boolean isJson) {
        // The signature input is the current time in milliseconds as a string, plus
        // AccountHelper's token. setHeader drops the uid or signature header when it is empty, so
        // the date, platform and t_code headers are still sent.
        long time = System.currentTimeMillis();
        String sign = Hmac.getInstance().stringToSign(String.valueOf(time), AccountHelper.getToken());
        setHeader(AccountHelper.getUid(), time, sign);
        if (methodType == HttpMethodType.POST) {
            this.builder.url(url);
            RequestBody body;
            if (isJson) {
                // JSON bodies set no tag; form bodies below store the encoded string as the tag
                // for the request log.
                body = builderFormJson(params);
                Log.d("TAG", "URL" + url);
                this.builder.post(body);
            } else {
                String data = builderFormData(params);
                this.builder.tag(data);
                body = RequestBody.create(FORM_CONTENT_TYPE, data);
                Log.d("TAG", "URL" + url);
                this.builder.post(body);
            }
        } else if (methodType == HttpMethodType.GET) {
            // GET params are appended by getUrlStr without URL encoding, unlike form POST values.
            this.builder.url(getUrlStr(url, params));
            this.builder.get();
        }
        return this.builder.build();
    }

    /**
     * 构建表单数据
     *
     * @param params 参数
     * @return 表单
     */
    private String builderFormData(Map<String, Object> params) {
        // Pairs are joined in map iteration order, each value URL-encoded as UTF-8. For example,
        // {a=1, b=x} gives "a=1&b=x", and a null or empty map gives "".
        StringBuffer stringBuffer = new StringBuffer();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                String value = String.valueOf(param.getValue());
                try {
                    // URLEncoder turns spaces into + and escapes reserved characters, so "a b&c"
                    // becomes "a+b%26c". UTF-8 is a charset every Java platform must support.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                stringBuffer.append(param.getKey()).append("=").append(value).append("&");
                Log.d(TAG, "params " + param.getKey() + "=" + param.getValue());
            }
            // Removes the trailing & that the loop leaves after the last pair.
            if (params.size() > 0 && stringBuffer.length() > 0)
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        Log.d("TAG", "stringBuffer" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * 构建json体
     *
     * @param params 参数
     * @return 表单
     */
    private RequestBody builderFormJson(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map gives the body {}.
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                try {
                    // Values go in as objects, so numbers and booleans stay JSON numbers and
                    // booleans. A value JSONObject rejects, such as a NaN double, is printed and
                    // its key left out.
                    jsonObject.put(key, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        return body;
    }

    /**
     * 获取get的参数
     */
    private String getUrlStr(String url, Map<String, Object> map) {
        StringBuilder strBuilder = new StringBuilder(url);
        if (map != null) {
            // Adds ? only when url has none yet.
            if (!url.contains("?")) {
                strBuilder.append("?");
            }
            for (String key : map.keySet()) {
                // Values are joined by plain concatenation with no encoding, so a null value
                // appears as null.
                strBuilder.append(key + "=" + map.get(key) + "&");
            }
            strBuilder = strBuilder.deleteCharAt(strBuilder.length() - 1);
        }
        return strBuilder.toString();
    }

    /**
     * 设置请求头
     */
    public synchronized void setHeader(String uid, long date, String signature) {
        // A fresh Request.Builder for each request means no URL, body, tag or header from the
        // previous request carries over.
        this.builder = new Request.Builder();
        if (!TextUtils.isEmpty(uid)) {
            // Added only when non-empty, so requests without a uid still go out with the other
            // headers.
            this.builder.addHeader("uid", uid);
            Log.d(TAG, "uid=" + uid);
        }
        this.builder.addHeader("date", String.valueOf(date));
        Log.d(TAG, "date=" + String.valueOf(date));
        this.builder.addHeader(PLATFORM, ANDROID);
        Log.d(TAG, "planfrom=" + ANDROID);
        this.builder.addHeader("t_code", "q1");
        this.builder.addHeader("tcode", "q1");
        Log.d(TAG, "t_code=q1");
        if (!TextUtils.isEmpty(signature)) {
            this.builder.addHeader("signature", signature);
            Log.d(TAG, "signature set");
        }
    }


    /**
     * 发送请求
     *
     * @param request  请求体
     * @param callBack 回调接口
     */
    public void doRequest(Request request, final BaseHttpResponseCallback callBack) {
        // The call runs on OkHttp's dispatcher thread. Every outcome writes an HttpLog row through
        // HttpLogDao before the callback is posted to the main thread.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                HttpLog mHttpLog = new HttpLog();
                mHttpLog.setType(call.request().method());
                mHttpLog.setHead(call.request().headers().toString());
                mHttpLog.setBody(String.valueOf(call.request().tag()));
                mHttpLog.setResult(e.getMessage());
                mHttpLog.setUrl(call.request().url().toString());
               HttpLogDao.getInstance(BaseApplication.getContext()).insert(mHttpLog);
                sendonFailureMessage(callBack, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means HTTP status 200 to 299. The app-level code inside the body is
                // left to the callback, for example HttpUtils.validate in login.
                if (response.isSuccessful()) {
                    // The body is read to a string here on the worker thread, since an OkHttp body
                    // can be consumed once and the main-thread callback only receives the string.
                    String relust = response.body().string();

                    HttpLog mHttpLog = new HttpLog();
                    mHttpLog.setType(response.request().method());
                    mHttpLog.setHead(response.request().headers().toString());
                    mHttpLog.setBody(String.valueOf(response.request().tag()));
                    mHttpLog.setResult(relust);
                    mHttpLog.setUrl(response.request().url().toString());
                    HttpLogDao.getInstance(BaseApplication.getContext()).insert(mHttpLog);
                    sendonSuccessMessage(callBack, call, relust);
                    // Closed after posting; the callback already has the string and does not need
                    // the body.
                    if (response.body() != null) {
                        response.body().close();
                    }
                } else {
                    // For a non-2xx reply the body is not read. The log records protocol, status
                    // code and message, and the Response goes to onError.
                    HttpLog mHttpLog = new HttpLog();
                    mHttpLog.setType(response.request().method());
                    mHttpLog.setHead(response.request().headers().toString());
                    mHttpLog.setBody(String.valueOf(response.request().tag()));
                    mHttpLog.setResult("protocol=" + response.protocol().toString() +
                            "  ,code=" + response.code() + "  ,message=" + response.message());
                    mHttpLog.setUrl(response.request().url().toString());
                    HttpLogDao.getInstance(BaseApplication.getContext()).insert(mHttpLog);
                    sendonErrorMessage(callBack, call, response);
                }
            }
        });
    }


    /**
     * 发送请求
     *
     * @param request  请求体
     * @param callback 回调接口
     */
    public void doFileRequest(Request request, final BaseHttploadFileCallback callback) {
        // Unlike doRequest, nothing is logged and no Handler is used. The callback runs on
        // OkHttp's worker thread and receives the open Response, so reading its body and any UI
        // work are left to the callback.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    callback.onSuccess(call, response);
                } else {
                    callback.onError(call, response);
                }
            }
        });
    }


    /**
     * Chooses between the GET and POST branches of buildRequest.
     */
    enum HttpMethodType {
        GET,
        POST
    }

    /**
     * 成功回调
     *
     * @param callBack 回调
     * @param call     回调
     * @param result   回调
     */
    private void sendonSuccessMessage(final BaseHttpResponseCallback callBack, final Call call, final String result) {
        // Runs onSuccess on the main thread with the body string read in doRequest.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(call, result);
            }
        });
    }

    /**
     * 失败回调
     *
     * @param callBack 回调
     * @param call     回调
     * @param e        回调
     */
    private void sendonFailureMessage(final BaseHttpResponseCallback callBack, final Call call, final IOException e) {
        // Runs onFailure on the main thread with the IOException OkHttp reported, such as a
        // timeout under the limits set in the constructor.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(call, e);
            }
        });
    }

    /**
     * 错误回调
     *
     * @param callBack 回调
     * @param call     回调
     * @param r        回调
     */
    private void sendonErrorMessage(final BaseHttpResponseCallback callBack, final Call call, Response r) {
        // Runs onError on the main thread with the non-2xx Response, whose body has not been read.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, r);
            }
        });
    }
}
