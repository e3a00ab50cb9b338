/*
 * Bridge object whose annotated methods page JavaScript can call. The only method with a body,
 * JBStoreShare, parses a JSON payload and opens the ShareSDK share dialog for the context held in
 * a weak reference.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.content.Context;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import cn.sharesdk.ShareHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义JS接口
 */
public class NewsJavascriptInterface extends BaseJavascriptInterface {

    /**
     * Weak, so the bridge does not keep the context from being garbage collected. get() can then
     * return null.
     */
    private WeakReference<Context> mContext;
    private final String TAG = getClass().getSimpleName();

    protected NewsJavascriptInterface(@NonNull Context context) {
        this.mContext = new WeakReference<>(context);
        // NAME is inherited from BaseJavascriptInterface.
        NAME = "JSInterface";
    }

    public static NewsJavascriptInterface with(@NonNull Context context) {
        return new NewsJavascriptInterface(context);
    }


    /**
     * Only public methods with the JavascriptInterface annotation can be called from page
     * JavaScript on API 17 and above.
     */
    @JavascriptInterface
    public void propagationTraceUMStatistics(String propagationTrace){

    }

    @JavascriptInterface
    public void openNewsSourcePage(String newsInfo) {

    }

    @JavascriptInterface
    public void openPictureView(String url) {

    }

    @JavascriptInterface
    public void goToLoginView(String url) {

    }

    @JavascriptInterface
    public void goToRecommendView(String moreInfo) {

    }


    /**
     * Expects all four keys. A missing key or bad JSON throws JSONException, which is printed and
     * no share is shown. Example: {"title":"A","summary":"B","shareUrl":"u","image":"i"} leads to
     * showShare(context, "A", "B", "i", "u"), with the image placed before the link.
     */
    @JavascriptInterface
    public void JBStoreShare(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("title");
            String text = jsonObject.getString("summary");
            String url = jsonObject.getString("shareUrl");
            String imgUrl = jsonObject.getString("image");
            ShareHelper.getInstance().showShare(mContext.get(), title, text, imgUrl, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
