/*
 * Base screen that hosts a web page fragment. initWidget routes the toolbar's navigation click to
 * back handling, shows the subclass's title and adds the subclass's BaseWebviewFragment into
 * lay_container. A back press first steps the fragment's WebView back through its history and
 * calls the onWebviewGoback hook. The screen is left only when the WebView has no history to go
 * back to.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;

public abstract class BaseWebviewActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;

    /**
     * 描述： 页面标题
     */
    public abstract String getPageTitle();

    /**
     * 描述： 获取相应布局 fragment
     */
    public abstract BaseWebviewFragment getFragment();
    @Override
    protected int getContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setNavigationOnClickListener(this);
        mTvTitle.setText(getPageTitle());//set the page title

        addFragment(R.id.lay_container, getFragment());
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }
    @Override
    public void onClick(View v) {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        /*重写ondbackpress，判断是否可以返回，否则结束*/
        BaseWebviewFragment baseWebviewFragment = (BaseWebviewFragment) getSupportFragmentManager().findFragmentById(R.id.lay_container);
        // Casts whatever fragment sits in lay_container to BaseWebviewFragment and reads its
        // mWebView, so that fragment and its WebView must exist whenever back is pressed.
        if (baseWebviewFragment.mWebView.canGoBack()) {
            baseWebviewFragment.mWebView.goBack();
            onWebviewGoback();
        } else {
            super.onBackPressed();
        }
    }

    public void onWebviewGoback(){

    }
}
