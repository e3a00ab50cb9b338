/*
 * Shows one web page, given by the intent extras "url", "title" and "image", in a WebView, with a
 * share button that appears only when "needShare" is true. initData sets up the WebView, exposes
 * this activity to page script as "JSInterface", starts the load and then installs a client that
 * switches between the WebView and the EmptyLayout on main-frame errors, with tap-to-retry.
 * onPageStarted records whether the page being loaded has the same host as the starting URL.
 * Script calls to webToDetailActivity open a news detail screen only while that flag is set.
 */
package com.jaltalor.jinantimes.improve.web.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.TDevice;

public class HtmlWebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.html_empty)
    EmptyLayout emptyLayout;
    private String path;
    /**
     * Set by a main-frame error and cleared only by the retry tap, so every onPageFinished until
     * then keeps the error layout showing.
     */
    private boolean isError = false;
    /**
     * Written on the UI thread in onPageStarted but read in webToDetailActivity, which WebView
     * runs on a separate thread for script calls, so volatile makes the latest value visible
     * there.
     */
    private volatile boolean isTrustedPage = false;
    private String title = "";

    private String image;

    @BindView(R.id.head_right)
    TextView mTv_right;
    @BindView(R.id.title)
    TextView mTv_title;

    @Override
    protected int getContentView() {
        return R.layout.activity_html_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mTv_title.setText("专题");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initData() {
        super.initData();

        // Any of these extras may be absent and read as null, replacing the "" default of title;
        // share() guards only against an empty path.
        path = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        boolean needShare = getIntent().getBooleanExtra("needShare", false);
        image = getIntent().getStringExtra("image");
        mTv_right.setVisibility(needShare ? View.VISIBLE : View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 注入JS对象
        webView.addJavascriptInterface(this, "JSInterface");

        // A later setCacheMode call in this method replaces this mode, so LOAD_DEFAULT is what
        // applies.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //允许媒体自动播放
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        //允许https页面加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //支持js打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);

        settings.setDisplayZoomControls(false);
        // On KitKat and newer the view uses a hardware layer and loads images automatically; older
        // versions use a software layer with automatic image loading off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //关闭水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();

        //支持js javaScript相互调用
        settings.setJavaScriptEnabled(true);
        //防止网页跳转浏览器
        webView.setWebViewClient(new WebViewClient());

        // 加载中
        emptyLayout.setErrorType(2);

        //加载网页
        webView.loadUrl(path);

        //判断网页是否错误的监听
        webView.setWebViewClient(new WebViewClient() {
            // Loads every clicked link in this same WebView and returns true, so the navigation is
            // handled here and nowhere else.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //展现点击的链接
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Compares only hosts: a start path and a page both on host A give true, a page on
                // host B gives false, and a null url or path gives false.
                isTrustedPage = url != null && path != null
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(path).getHost());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isError) {
                    emptyLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for images, scripts and other sub-resources are ignored, so the page
                // stays visible.
                if (!request.isForMainFrame()) {
                    return;
                }
                isError = true;
                webView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                // The error type shown depends on whether the device reports an internet
                // connection.
                if (TDevice.hasInternet()) {
                    emptyLayout.setErrorType(1);
                } else {
                    emptyLayout.setErrorType(7);
                }
                emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry reloads the starting path, not the URL that failed, and clears
                        // isError so the next finished page shows the WebView again.
                        emptyLayout.setErrorType(2);
                        webView.loadUrl(path);
                        isError = false;
                    }
                });
            }
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    /**
     * 供网页JS调用，跳转新闻详情页
     */
    @JavascriptInterface
    public void webToDetailActivity(String detailUrl, int channelId, String nid, String ShareUrl, String isCollect, int position, String title, String site, String time, String imageUrl) {

        Log.d("TAG", "webToDetailActivity");

        // Calls made while a page from another host is loaded return without doing anything.
        if (!isTrustedPage) {
            return;
        }

        Intent intent = new Intent(HtmlWebActivity.this, NewsDetailActivity.class);

        // detailUrl fills both the detail and plain URL fields, and nid is stored as the cid.
        StrategyNews news = new StrategyNews(true);
        news.setDetailUrl(detailUrl);
        news.setUrl(detailUrl);
        news.setCid(nid);
        news.setShareUrl(ShareUrl);
        // A null or non-numeric isCollect makes Integer.valueOf throw NumberFormatException before
        // the detail screen starts.
        news.setIsCollection(Integer.valueOf(isCollect));
        news.setTitle(title);
        news.setImageUrl(imageUrl);

        intent.putExtra("bean", news);
        intent.putExtra("channelId", channelId);
        startActivity(intent);

    }

    /**
     * 返回
     */
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.head_right)
    public void share() {
        // Shares the starting path, not the page currently shown, with an empty description and
        // the "image" extra.
        if (!TextUtils.isEmpty(path)) {
            ShareHelper.getInstance().showShare(HtmlWebActivity.this, title, "", image,path);
        }
    }
}
