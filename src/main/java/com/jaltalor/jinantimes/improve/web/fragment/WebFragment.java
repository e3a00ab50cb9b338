/*
 * Shows a web article in the base web view fragment, taking its URL and a query suffix from the
 * arguments bundle passed to newInstance. While the fragment exists it listens for system
 * connectivity broadcasts. The receiver is registered on the host activity in onCreate and
 * unregistered in onDestroy, so both calls need the same activity attached. When the network comes
 * back and the empty layout is in error state 7, the page is reloaded.
 */
package com.jaltalor.jinantimes.improve.web.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jaltalor.jinantimes.improve.base.broadcastReceiver.NetBroadCastReciver;
import com.jaltalor.jinantimes.improve.detail.web.BaseJavascriptInterface;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewFragment;
import com.jaltalor.jinantimes.improve.detail.web.NewsJavascriptInterface;

/**
 * 网页文章的详情页面
 */
public class WebFragment extends BaseWebviewFragment {

    private String url;
    private String param;
    private NetBroadCastReciver netBroadCastReciver;

    public static WebFragment newInstance(Bundle args) {
        WebFragment settingWebFragment = new WebFragment();
        settingWebFragment.setArguments(args);
        return settingWebFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNetwork();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Either key may be missing, which leaves the field null; getWebUrl turns a null or empty
        // url into an empty string.
        url = bundle.getString("url");
        param = bundle.getString("param");
    }

    public void initNetwork() {
        netBroadCastReciver = new NetBroadCastReciver(){

            @Override
            public void onSuccess() {
                // Reloading happens only from error state 7. The state is set to 2 first, so a
                // second broadcast that arrives during the reload fails the outer check and is
                // skipped.
                if (mEmptyLayout!=null&&mEmptyLayout.getErrorState()!=2){
                    if (mWebView!=null&&mEmptyLayout.getErrorState()==7){
                        mEmptyLayout.setErrorType(2);
                        mWebView.reload();
                    }
                }
            }

            @Override
            public void onFail() {

            }
        };

        IntentFilter intentFilter = new IntentFilter();
        // 系统网络连接改变的时候的广播
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netBroadCastReciver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netBroadCastReciver!=null){
            getActivity().unregisterReceiver(netBroadCastReciver);
        }
    }

    @Override
    public String getWebUrl() {
        return TextUtils.isEmpty(url)?"":url;
    }

    @Override
    public BaseJavascriptInterface getJavascriptInterface() {
        return NewsJavascriptInterface.with(mContext);
    }

    public void onRefresh() {
        // Appends param directly to the URL: url "a/b" with param "?id=3" loads "a/b?id=3".
        mWebView.loadUrl(getUrl() + param);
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
}
