/*
 * Base fragment that builds a WebView in code, loads the subclass's URL into it and reflects page
 * state in an EmptyLayout and a progress bar. initWidget closes the host activity when the URL is
 * empty; otherwise initWebView adds the view and installs two clients. The WebViewClient handles
 * link routing, error display, font interception and a script call after each load; the
 * WebChromeClient handles progress and image picking. Picking spans two calls: onShowFileChooser
 * stores the callback and onActivityResult delivers the chosen URIs to it. onResume and onPause
 * pair the WebView's resume and pause with transient audio focus, and onDestroy detaches and
 * destroys the view.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.jaltalor.jinantimes.utils.Md5Utils;
import com.jaltalor.library.utils.FontsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseWebviewFragment extends BaseFragment{
    /**
     * Created in initWebView rather than bound, and read by BaseWebviewActivity on back press. It
     * is null until initWebView runs and again after onDestroy.
     */
    public JaltalorWebView mWebView;
    @BindView(R.id.root)
    LinearLayout mContentView;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar mProgressBar;
    @BindView(R.id.lay_error)
    public EmptyLayout mEmptyLayout;

    /**
     * 打开file选择的requestCode
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    /**
     * Holds the page's pending file chooser callback from onShowFileChooser until
     * onActivityResult. It is cleared once answered, so each callback receives one value.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    AudioManager audioManager;

    /**
     * 描述： 页面跳转地址
     */
    public abstract String getWebUrl();

    /**
     * 描述： webview _js交互 接口
     */
    public BaseJavascriptInterface getJavascriptInterface(){
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_detail;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);


        getActivity().getWindow().
                addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Intent.getStringExtra empty url;
        if (TextUtils.isEmpty(getWebUrl())) {
            // With no URL the host activity is finished and initWebView never runs, so mWebView
            // stays null.
            getActivity().finish();
        } else {
            // The layout starts in state 2, and the click listener reloads only when the state has
            // moved away from 2, so taps are ignored while it remains 2.
            mEmptyLayout.setErrorType(2);
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEmptyLayout.getErrorState()!=2){
                        mEmptyLayout.setErrorType(2);
                        mWebView.reload();
                    }
                }
            });
            initWebView();
        }
    }


    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // Built in code and added to the bound root container, filling it on both axes.
        mWebView = new JaltalorWebView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mWebView.setLayoutParams(layoutParams);
        mContentView.addView(mWebView);

        mWebView.setBackgroundColor(SkinCompatResources.getColor(getActivity(), R.color.colorBackground));
        mWebView.setWebViewClient(new WebViewClient() {
            String referer = "http://referer.example";


            /**
             * 拦截 url 跳转,在里边添加点击链接跳转或者操作
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean ret = false;
                if  (Build.VERSION.SDK_INT>=21) {
                    String url = request.getUrl().toString();
                    if (request!=null&&request.getUrl() != null) {
                        if (url.startsWith("weixin://") //微信
                                || url.startsWith("mqqwpa://im/chat?") //QQ
                                || url.startsWith("tel:")) {
                            try {
                                //以下固定写法
                                final Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));

                                ((Activity) mContext).startActivity(intent);
                                ret = true;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ret = true;
                            Map<String, String> customHttpHeader = new HashMap<>();
                            customHttpHeader.put("Referer", referer);
                            mWebView.loadUrl(url, customHttpHeader);
                            referer = url;
                        }
                    }

                }

                return ret;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The String overload keeps the default behavior.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Runs the overridable onPageLoadingFinished for every page. It then calls the page's
            // getUserInfo script only when the finished URL shares host and scheme with getWebUrl,
            // passing the account uid and an MD5 of the uid joined with a fixed suffix.
            public void onPageFinished(WebView view, String url) {
                onPageLoadingFinished(view, url);
                if (!isSameHostAsWebUrl(url)) {
                    return;
                }
                mWebView.loadUrl("javascript:getUserInfo('"
                        + AccountHelper.getUid() + "','"
                        + Md5Utils.md5(AccountHelper.getUid() + "YOUR_SALT_HERE") + "')");
            }

            // This older error callback changes the layout only below API 23, since the
            // request-based overload is delivered from API 23 on.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < 23) {
                    mEmptyLayout.setErrorType(1);
                }

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images are ignored; only a main-frame failure
                // switches the layout to state 1.
                if (request.isForMainFrame())
                    mEmptyLayout.setErrorType(1);
            }

            /**
             * 拦截字体请求，返回本地 assets 中的字体文件
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests whose URL contains one of two marker substrings are answered with a
                // font file from assets instead of the network. If opening the asset fails, the
                // response from super is returned unchanged.
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                if (url != null && url.contains("**injection2**/")) {
                    try {
                        response = new WebResourceResponse("application/x-font-ttf", "UTF8",
                                mContext.getAssets().open(FontsUtil.FZ_BZ));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (url != null && url.contains("**injection3**/")) {
                    try {
                        response = new WebResourceResponse("application/x-font-ttf", "UTF8",
                                mContext.getAssets().open(FontsUtil.FZ_BOLD));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return response;
            }


        });
        //WebView加载web资源
        mWebView.setWebChromeClient(new WebChromeClient() {


            /**
             * WebView 进度改变
             *
             * @param view     WebView
             * @param progress 进度
             */
            @Override
            public void onProgressChanged(WebView view, int progress) {
                onPageLoadingProgressChanged(view, progress);
            }


            /*
             * 网页请求选择文件时打开系统文件选择器
             */

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null first, so the earlier request is
                // closed before the new one replaces it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                openFileChooseProcess();
                return true;
            }


            /**
             * 打文件选择器
             */
            private void openFileChooseProcess() {
                // Offers only openable images; the result comes back to this fragment's
                // onActivityResult under CHOOSE_REQUEST_CODE.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                BaseWebviewFragment.this.startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
            }
        });


        // The subclass decides whether a JavaScript bridge exists; the default returns null, and
        // then no bridge is added.
        BaseJavascriptInterface javascriptInterface = getJavascriptInterface();
        if(javascriptInterface != null){
            mWebView.addJavascriptInterface(javascriptInterface, BaseJavascriptInterface.NAME);
        }

        mWebView.loadUrl(getWebUrl());


        // When offline, the load that was just started is stopped and the layout is set to state
        // 7.
        if (!NetworkUtils.isConnected()) {
            mWebView.stopLoading();

            mEmptyLayout.setErrorType(7);
        }
    }

    public boolean shouldoverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Returns false for an empty URL on either side or a missing host. Hosts are compared ignoring
     * case and schemes exactly, so the same host reached over http while the base uses https gives
     * false.
     */
    private boolean isSameHostAsWebUrl(String url) {
        String webUrl = getWebUrl();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(webUrl)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(webUrl);
        String pageHost = page.getHost();
        String baseHost = base.getHost();
        return pageHost != null && baseHost != null
                && pageHost.equalsIgnoreCase(baseHost)
                && TextUtils.equals(page.getScheme(), base.getScheme());
    }

    /**
     * 描述： 子类重写此方法来处理页面加载完成后续
     */
    public void onPageLoadingFinished(WebView view, String url) {
        // Sets state 4 when online and 7 when offline, after every finished page.
        if(NetworkUtils.isConnected()) {
            mEmptyLayout.setErrorType(4);
        }else{
            mEmptyLayout.setErrorType(7);
        }
    }

    /**
     * 描述： 子类重写此方法来处理页面加载动作，如进度条显示
     */
    public void onPageLoadingProgressChanged(WebView view, int progress) {
        // Below 100 the bar advances. At 100 the bar is hidden and the layout is set by the same
        // online test as onPageLoadingFinished, so the state can be set twice per load.
        if (progress != 100) {
            mProgressBar.setProgress(progress);
        } else {
            mProgressBar.setVisibility(View.GONE);
            if(NetworkUtils.isConnected()) {
                mEmptyLayout.setErrorType(4);
            }else{
                mEmptyLayout.setErrorType(7);
            }
        }
    }

    /**
     * The handler ignores focus changes; one shared instance is needed so that requestAudioFocus
     * and abandonAudioFocus refer to the same listener.
     */
    AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns the picker's result into a URI array, or null when the pick was not
        // completed. The callback is then dropped so it is answered once.
        if (requestCode == CHOOSE_REQUEST_CODE && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFilePathCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Requests transient music focus up to 10 times and stops as soon as a request is granted.
        // After 10 refusals it returns without retrying until the next onResume.
        int count = 0;
        // 最多尝试10次获取音频焦点
        while (audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) !=
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            count++;
            if (count >= 10) {
                return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // Focus is released and the manager is dropped, so onResume fetches the manager again.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
    }


    @Override
    public void onDestroy() {
        // The view is removed from its container, blanked and then destroyed. The field is set to
        // null so later reads see that no view exists.
        if (mWebView != null) {
            //释放资源
            mContentView.removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }

}
