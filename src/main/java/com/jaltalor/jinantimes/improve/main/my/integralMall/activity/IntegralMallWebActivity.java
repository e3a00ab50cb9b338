/*
 * Shows a web page in a webview fragment, adding a night-mode query parameter taken from
 * Content.getSkin() to the page URL. start passes the title, url and param as intent extras.
 * initBundle reads them back from saved state or the intent, and initWidget decorates the URL
 * before the base setup runs. getFragment packs title, decorated url and param into the fragment's
 * bundle. When a JS_Request result arrives with code 10001, param is rebuilt from the account uid,
 * and the page is then either refreshed in place or given a new fragment.
 */
package com.jaltalor.jinantimes.improve.main.my.integralMall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.Content;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewActivity;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewFragment;
import com.jaltalor.jinantimes.improve.main.my.integralMall.fragment.IntegralMallWebFragment;

public class IntegralMallWebActivity extends BaseWebviewActivity implements View.OnClickListener {

    @BindView(R.id.tv_toolbar_collection_num)
    TextView tv_toolbar_collection_num;
    @BindView(R.id.iv_toolbar_collection)
    ImageView iv_toolbar_collection;
    @BindView(R.id.iv_toolbar_right)
    ImageView iv_toolbar_right;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private String title;
    private String url;
    private String baseUrl;
    private String param;
    /**
     * Prefix for the param built in onActivityResult; for example, uid 42 becomes "?uid=42".
     */
    public static final String UID = "?uid=";
    private String url_night = "&night=";
    private String shareUrl = "";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String SHAREURL = "shareurl";
    public static final String PARAM = "param";

    public static void start(Context context, String title, String url,String param) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralMallWebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(PARAM, param);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE, title);
        // The undecorated baseUrl is saved, not url, so after a restore initWidget appends the
        // night parameter only once.
        outState.putString(URL, baseUrl);
        outState.putString(PARAM, param);
        outState.putString(SHAREURL, shareUrl);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // Saved state takes precedence over the launching intent when the activity is recreated.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(URL);
            param = savedInstanceState.getString(PARAM);
            title = savedInstanceState.getString(TITLE);
        } else {
            Intent intent = getIntent();
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            param = intent.getStringExtra(PARAM);

        }
    }

    @Override
    protected void initWidget() {
        // Examples: "page" becomes "page?&night=" plus the skin value, and "page?x=1" becomes
        // "page?x=1&night=" plus the skin value. Because of the "" + url concatenation, a null url
        // does not throw and instead becomes "null?&night=" plus the skin value.
        baseUrl = url;
        if((""+url).contains("?")){
            url = url ;
        }else{
            url = url + "?";
        }
        url = url + url_night+Content.getSkin();
        // url is complete before the base widget setup runs.
        super.initWidget();

        tv_toolbar_collection_num.setVisibility(View.GONE);
        iv_toolbar_collection.setVisibility(View.GONE);
        iv_toolbar_right.setVisibility(View.GONE);
        iv_close.setVisibility(View.VISIBLE);
        // The close button finishes the whole activity, unlike onWebviewGoback.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Request code matched in onActivityResult.
     */
    public static final int JS_Request = 0x03;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWebviewGoback() {
        super.onWebviewGoback();
    }

    @Override
    public BaseWebviewFragment getFragment() {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        bundle.putString(PARAM, param);
        return IntegralMallWebFragment.newInstance(bundle);
    }


    public String getPageTitle() {
        return title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JS_Request:
                // Only result code 10001 triggers the reload. param is replaced with the current
                // account's uid query.
                if (resultCode == 10001) {
                    param = UID + AccountHelper.getUid();
                    IntegralMallWebFragment webFragment = (IntegralMallWebFragment) getSupportFragmentManager().findFragmentById(R.id.lay_container);
                    // With no fragment in the container, a new one from getFragment carries the
                    // new param. Otherwise the existing fragment gets the param and refreshes.
                    if (webFragment == null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, getFragment()).commit();
                    } else {
                        webFragment.setParam(param);
                        webFragment.onRefresh();

                    }
                }

                break;
        }
    }

}
