/*
 * Shows a points-mall web page inside the shared web view fragment and reloads it when
 * connectivity comes back. initBundle reads the page address from the "url" and "param" arguments,
 * and getWebUrl joins them; onRefresh uses that address to load the page. onCreate registers a
 * connectivity receiver on the host activity and onDestroy unregisters it, so the two calls share
 * the netBroadCastReciver field. Script on the page can set the host activity's title through the
 * added JavaScript interface.
 */
package com.jaltalor.jinantimes.improve.main.my.integralMall.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jaltalor.jinantimes.improve.base.broadcastReceiver.NetBroadCastReciver;
import com.jaltalor.jinantimes.improve.detail.web.BaseJavascriptInterface;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewFragment;
import com.jaltalor.jinantimes.improve.detail.web.NewsJavascriptInterface;
import com.jaltalor.jinantimes.improve.main.my.integralMall.activity.IntegralMallWebActivity;

public class IntegralMallWebFragment extends BaseWebviewFragment {

    private NetBroadCastReciver netBroadCastReciver;

    private String url;

    private String param;

    /**
     * The bundle should carry the "url" and "param" keys that initBundle reads.
     */
    public static IntegralMallWebFragment newInstance(Bundle args) {
        IntegralMallWebFragment settingWebFragment = new IntegralMallWebFragment();
        settingWebFragment.setArguments(args);
        return settingWebFragment;

    }

    public IntegralMallWebFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNetwork();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        url = bundle.getString("url");
        param = bundle.getString("param");
    }

    public void initNetwork() {
        netBroadCastReciver = new NetBroadCastReciver() {
            @Override
            public void onSuccess() {
                // 网络恢复后，若页面处于网络错误状态则隐藏错误页并重新加载
                if (mEmptyLayout != null) {
                    // Recovery happens only when the error state is 7: it is switched to 2 and the
                    // page reloaded. Any other state is left alone.
                    if (mEmptyLayout.getErrorState() != 2) {
                        if (mWebView != null) {
                            if (mEmptyLayout.getErrorState() == 7) {
                                mEmptyLayout.setErrorType(2);
                                mWebView.reload();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail() {

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the activity rather than the fragment, so onDestroy must
        // unregister it through the same activity.
        getActivity().registerReceiver(netBroadCastReciver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netBroadCastReciver != null) {
            getActivity().unregisterReceiver(netBroadCastReciver);
        }
    }

    @Override
    public String getWebUrl() {
        // An empty or null url yields an empty string. Otherwise param is appended with no
        // separator, so any separator must be part of param itself.
        return TextUtils.isEmpty(url) ? "" : url + param;
    }


    @Override
    public BaseJavascriptInterface getJavascriptInterface() {
        return new IntegralMallNewsJavascriptInterface(mContext);
    }

    @Override
    public boolean shouldoverrideUrlLoading(WebView view, String url) {
        return super.shouldoverrideUrlLoading(view, url);
    }

    public void onRefresh() {
        // The address is rebuilt on each call, so values changed through setUrl or setParam take
        // effect on the next refresh.
        mWebView.loadUrl(getWebUrl());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }


    public class IntegralMallNewsJavascriptInterface extends NewsJavascriptInterface {
        private IntegralMallNewsJavascriptInterface(@NonNull Context context) {
            super(context);
        }

        /**
         * Page script calls this on a WebView background thread, so the title change is posted to
         * the UI thread. The cast assumes the host activity is an IntegralMallWebActivity.
         */
        @JavascriptInterface
        public void setTitle(final String title) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((IntegralMallWebActivity) IntegralMallWebFragment.this.getActivity()).setTitle(title);
                }
            });
        }
    }
}
