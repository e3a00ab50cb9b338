/*
 * Web view built on the Tencent X5 SDK that draws a thin horizontal progress bar and sends every
 * link navigation to a separate activity instead of loading it in place. The attribute constructor
 * installs the navigation client, adds the bar as a child view, and applies the web settings. It
 * also registers a chrome client whose progress callback shows, advances and hides the bar. The
 * one-argument constructor does none of this, so progressBar stays null there, and only the two
 * hide methods guard against that. SSL certificate errors cancel the load.
 */
package com.jaltalor.jinantimes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jaltalor.jinantimes.activity.OutUrlActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProgressX5WebView extends WebView {
    /**
     * Stored so the navigation client can start OutUrlActivity.
     */
    private Context context;
    private ProgressBar progressBar;

    /**
     * Handles navigations that the page triggers. Each one opens OutUrlActivity with the url extra
     * and empty title, thumb and desc extras. Returning true stops this view from loading the URL,
     * so it keeps showing its current page.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(context, OutUrlActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "");
            intent.putExtra("thumb", "");
            intent.putExtra("desc", "");
            context.startActivity(intent);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            handler.cancel(); //证书校验失败时不继续加载
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWebViewClient(webViewClient);
        // This must run before configureSettings, because the chrome client registered there
        // dereferences progressBar.
        initProgressBar(context);
        configureSettings();

        // 隐藏滚动条并禁用越界滚动
        getView().setVerticalScrollBarEnabled(false);
        getView().setHorizontalScrollBarEnabled(false);
        getView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        getView().setClickable(true);
    }

    public ProgressX5WebView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(85621);
    }

    private void initProgressBar(Context context) {
        // The horizontal style makes setProgress fill a fraction of the width. Its default max of
        // 100 matches the 0 to 100 values the chrome client passes in.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        setProgressColors(progressBar, Color.BLUE, Color.RED);
        // The height of 10 is in raw pixels, not dp, so the bar looks thinner on denser screens.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                10
        );
        progressBar.setLayoutParams(params);
        progressBar.setProgress(0);
        // Added as a child of this web view so the bar is drawn together with the page.
        addView(progressBar);
    }

    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // 设置是否支持多窗口
        webSettings.setSupportMultipleWindows(false);
        // 设置viewport加载
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持离线应用缓存
        webSettings.setAppCacheEnabled(true);
        // 设置是否支持 DOM 存储 API
        webSettings.setDomStorageEnabled(true);
        // 设置是否可以使用地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置应用缓存的最大容量
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置需要时加载插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A value of 100 hides the bar. Any lower value shows the bar again if it was hidden and
        // then updates it. A new page load therefore brings the bar back, for example at 10 after
        // a finished page.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

        });
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Builds a three-layer progress drawable. Layer 0 is the background: a start-color clip set to
     * level 10000, which shows its full width because a ClipDrawable reveals level/10000 of it.
     * Layers 1 and 2, the secondary progress and the progress, use the same end-color clip.
     * ProgressBar sets the level of that clip from the progress, so a progress of 40 out of 100
     * reveals the left 40 percent in the end color.
     */
    public void setProgressColors(ProgressBar progressBar, int startColor, int endColor) {
        ClipDrawable clipDrawable0 = new ClipDrawable(new ColorDrawable(startColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        clipDrawable0.setLevel(10000);
        ClipDrawable clipDrawable1 = new ClipDrawable(new ColorDrawable(endColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] imageDrawables = new Drawable[]{clipDrawable0, clipDrawable1, clipDrawable1};
        LayerDrawable layerDrawable = new LayerDrawable(imageDrawables);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    public void hideProgressIndicator() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Scrolling is forwarded to the inner view returned by getView, the same view that the
     * constructor configures for scrollbars and overscroll.
     */
    @Override
    public void scrollBy(int scrollByX, int scrollByY) {
        getView().scrollBy(scrollByX, scrollByY);
    }

}
