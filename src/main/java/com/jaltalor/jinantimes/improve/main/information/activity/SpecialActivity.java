/*
 * Shows a topic page inside a JaltalorWebView, with a share button in the toolbar; the topic is a
 * BannerBean passed in the launching Intent. init reads the bean, sets the title, appends a
 * night-skin parameter to its detail URL and then calls initWebView. initWebView wires the WebView
 * clients, registers the JavaScript bridge and loads getWebUrl(). The clients pass page progress,
 * page finish and errors into the progress bar and the EmptyLayout error type, and each check
 * calls NetworkUtils.isConnected. onResume requests audio focus and onPause releases it, around
 * the WebView's own resume and pause.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.Content;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.detail.web.BaseJavascriptInterface;
import com.jaltalor.jinantimes.improve.detail.web.JaltalorWebView;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.jaltalor.library.utils.FontsUtil;

import java.io.IOException;

public class SpecialActivity extends BaseTitleActivity {

    @BindView(R.id.lay_error)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.mWebView)
    JaltalorWebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set from the "bean" Intent extra in init; init's title logic, onClick and getWebUrl all
     * dereference it without a null check, so the extra must be present.
     */
    BannerBean topicBean;
    /**
     * Appended together with Content.getSkin() to the detail URL; because it starts with '&', a
     * URL without a query ends up with "?&night=" followed by the skin.
     */
    private static final String url_night = "&night=";
    /**
     * The callback body is empty; its one job is to be the same object passed to both
     * requestAudioFocus and abandonAudioFocus, since focus is released by matching the listener.
     */
    AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };
    AudioManager audioManager;


    /**
     * Stores the bean under the "bean" key that init reads back with getSerializableExtra, so the
     * bean has to travel as a Serializable.
     */
    public static void start(Context context, BannerBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_special;
    }


    @OnClick({R.id.iv_toolbar_title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_title_right:
                // Sharing is skipped silently when the bean has no share URL; an empty string is
                // passed as the text between the title and the image URL.
                if (!TextUtils.isEmpty(topicBean.getShareUrl())) {
                    ShareHelper.getInstance().showShare(this, topicBean.getTitle(), "", topicBean.getImageUrl(), topicBean.getShareUrl());
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 初始化
     */

    public void init() {
        //传入的bean
        topicBean = (BannerBean) getIntent().getSerializableExtra("bean");

        if (TextUtils.isEmpty(topicBean.getTitle())) {
            setTitle(R.string.special);
        } else {
            setTitle(topicBean.getTitle());
        }


        // Error type 4 is the same value that onPageLoadingFinished and
        // onPageLoadingProgressChanged set after a connected load finishes.
        mEmptyLayout.setErrorType(4);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the error state is 2; any other state hides the overlay
                // and the progress bar and reloads the WebView's current page.
                if (mEmptyLayout.getErrorState() != 2) {
                    mEmptyLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    mWebView.reload();
                }
            }
        });

        String url = topicBean.getDetailUrl();
        if (("" + url).contains("?")) {
            url += url_night + Content.getSkin();
        } else {
            url += "?" + url_night + Content.getSkin();
        }
        // The rewritten URL is stored back in the bean because getWebUrl reads it from there when
        // initWebView calls loadUrl.
        topicBean.setDetailUrl(url);
        initWebView();
    }


    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning false lets the WebView follow every link itself when the platform
                // calls this request-based overload.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Starts from the default response and replaces it with a bundled font from the
                // assets when the URL contains one of the two marker paths. If the asset cannot be
                // opened, the default response is kept.
                WebResourceResponse localWebResourceResponse = super.shouldInterceptRequest(view, url);

                if (url != null && url.contains("**injection2**/")) {
                    try {
                        localWebResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open(FontsUtil.FZ_BZ));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (url != null && url.contains("**injection3**/")) {
                    try {
                        localWebResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open(FontsUtil.FZ_BOLD));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return localWebResourceResponse;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The string overload defers to the public hook shouldoverrideUrlLoading, which
                // also returns false.
                return SpecialActivity.this.shouldoverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                SpecialActivity.this.onPageLoadingFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //6.0以下执行
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mEmptyLayout.setErrorType(1);
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //处理6.0的网络错误
                if (request.isForMainFrame()) {
                    mEmptyLayout.setErrorType(1);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                SpecialActivity.this.onPageLoadingProgressChanged(view,
                        newProgress);
            }
        });
        // The bridge is exposed to page scripts under BaseJavascriptInterface.NAME. It is
        // registered only when getJavascriptInterface returns non-null, which the method here
        // always does.
        BaseJavascriptInterface localBaseJavascriptInterface = SpecialActivity.this
                .getJavascriptInterface();
        if (localBaseJavascriptInterface != null) {
            mWebView.addJavascriptInterface(localBaseJavascriptInterface,
                    BaseJavascriptInterface.NAME);
        }
        // Loading starts before the connectivity check. When offline, loading is stopped at once
        // and error type 7 is shown, rather than waiting for onReceivedError.
        mWebView.loadUrl(getWebUrl());
        if (!NetworkUtils.isConnected()) {
            mWebView.stopLoading();
            mEmptyLayout.setErrorType(7);
        }
    }


    public String getWebUrl() {
        return topicBean.getDetailUrl();
    }

    public boolean shouldoverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    public BaseJavascriptInterface getJavascriptInterface() {
        return new MyJavaScriptInterface(this);
    }

    /**
     * onPageFinished is also delivered after failed loads, so the result is decided by current
     * connectivity: connected sets error type 4 and shows the WebView, offline sets type 7.
     */
    public void onPageLoadingFinished(WebView webView, String url) {
        if (NetworkUtils.isConnected()) {
            mEmptyLayout.setErrorType(4);
            mWebView.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setErrorType(7);
        }
    }

    public void onPageLoadingProgressChanged(WebView webView, int progress) {

        // Values below 100 advance the bar. At 100 the bar is hidden and the error type is set
        // from connectivity, just as in onPageLoadingFinished, since either callback may arrive
        // first.
        if (progress != 100) {
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
            if (NetworkUtils.isConnected()) {
                mEmptyLayout.setErrorType(4);
            } else {
                mEmptyLayout.setErrorType(7);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = 0;
        int i = 0;
        // Retries requestAudioFocus until it is granted, with at most ten attempts: i reaches 10
        // on the tenth call, and the loop then exits even if focus was still refused.
        while (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            i++;
            result = audioManager.requestAudioFocus(listener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (i >= 10) {
                break;
            }
        }
        onPageResumeStatistics("专题详情页");
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // audioManager is cleared after focus is abandoned, so a second onPause without an
        // onResume in between does not release focus again.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }

        onPagePauseStatistics("专题详情页");
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loading about:blank before destroy replaces the page, so its scripts and media stop.
            // The field is then nulled, and the check skips this block on any later call.
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public class MyJavaScriptInterface extends BaseJavascriptInterface {

        private Context context;

        public MyJavaScriptInterface(Context paramContext) {
            this.context = paramContext;
        }

        @JavascriptInterface
        public void webToDetailActivity(String detailUrl, int channelId, String nid, String shareUrl, String isCollect, int position, String title, String site, String time, String imageUrl, String externalType) {
            if (!TextUtils.isEmpty(externalType) && externalType.equals("1")) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setTitle(title);
                bannerBean.setImageUrl(imageUrl);
                bannerBean.setShareUrl(shareUrl);
                bannerBean.setDetailUrl(detailUrl);
                SpecialActivity.start(SpecialActivity.this, bannerBean);
            } else if ("3".equals(externalType)) {
                //视频
                StrategyNews strategyNews = new StrategyNews(true);
                strategyNews.setImageUrl(imageUrl);
                strategyNews.setDetailUrl(detailUrl);
                strategyNews.setCid(nid);
                strategyNews.setShareUrl(shareUrl);
                strategyNews.setTitle(title);
                strategyNews.setSource(site);
                Intent intent = new Intent(SpecialActivity.this, VideoInfoActivity.class);
                intent.putExtra("bean", strategyNews);
                intent.putExtra("isFrom", true);
                startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(SpecialActivity.this, NewsDetailActivity.class);
                StrategyNews strategyNews = new StrategyNews(true);
                strategyNews.setDetailUrl(detailUrl);
                strategyNews.setUrl(detailUrl);
                strategyNews.setCid(nid);
                strategyNews.setShareUrl(shareUrl);
                strategyNews.setIsCollection(Integer.valueOf(isCollect));
                strategyNews.setSource(site);
                strategyNews.setTitle(title);
                strategyNews.setPublishTime(time);
                strategyNews.setImageUrl(imageUrl);
                intent.putExtra("channelId", channelId);
                intent.putExtra("bean", strategyNews);
                SpecialActivity.this.startActivity(intent);
            }
        }


    }


}
