/*
 * Web view fragment that loads the detail URL of the StrategyNews passed in its arguments and
 * exposes NewsJavascriptInterface to the page. It also listens for connectivity changes to reload
 * a page whose load failed. When the page navigates, it hides the hosting activity's collection
 * and right-hand toolbar controls, which the activity shows again on going back to the first page.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.broadcastReceiver.NetBroadCastReciver;

public class NewsDetailFragment extends BaseWebviewFragment {

    NetBroadCastReciver netBroadCastReciver;

    public static NewsDetailFragment newInstance(Bundle bundle) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled from the arguments in initBundle. It stays null when no news was passed, and
     * getWebUrl then returns an empty string.
     */
    private StrategyNews mStrategyNews;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered with the activity here and unregistered in onDestroy, so each
        // registration has a matching removal.
        initNetwork();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mStrategyNews = bundle.getParcelable(NewsDetailActivity.KEY_NEWS);
    }

    public void initNetwork() {
        netBroadCastReciver = new NetBroadCastReciver() {
            @Override
            public void onSuccess() {
                // A reload happens only while the empty layout is in state 7. Setting it to 2
                // first means further connectivity broadcasts do not trigger another reload until
                // the state returns to 7.
                if (mEmptyLayout != null && mEmptyLayout.getErrorState() != 2 && mWebView != null && mEmptyLayout.getErrorState() == 7) {
                    mEmptyLayout.setErrorType(2);
                    mWebView.reload();
                }
            }

            @Override
            public void onFail() {

            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netBroadCastReciver, intentFilter);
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
        return mStrategyNews == null ? "" : mStrategyNews.getDetailUrl();
    }

    @Override
    public BaseJavascriptInterface getJavascriptInterface() {
        return NewsJavascriptInterface.with(mContext);
    }


    @Override
    public boolean shouldoverrideUrlLoading(WebView view, String url) {
        // Any navigation inside the page replaces the toolbar title and hides the collection
        // count, collection icon and right icon. The base class still decides the return value.
        TextView ttv_toolbar_title = (TextView) getActivity().findViewById(R.id.tv_toolbar_title);
        ttv_toolbar_title.setText("源文详情");
        TextView ttv_toolbar_collection_num = (TextView) getActivity().findViewById(R.id.tv_toolbar_collection_num);
        ttv_toolbar_collection_num.setVisibility(View.GONE);
        ImageView iiv_toolbar_collection = (ImageView) getActivity().findViewById(R.id.iv_toolbar_collection);
        iiv_toolbar_collection.setVisibility(View.GONE);
        ImageView iiv_toolbar_right = (ImageView) getActivity().findViewById(R.id.iv_toolbar_right);
        iiv_toolbar_right.setVisibility(View.GONE);
        return super.shouldoverrideUrlLoading(view,url);
    }

}
