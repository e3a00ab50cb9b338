/*
 * Hosts a general web page inside a WebFragment, with optional sharing and page statistics. The
 * static start methods put the title, the URL and one group of extras (param, type, or share
 * fields, plus a news id for startExternal) into an intent. initBundle reads these back from a
 * given bundle or from the intent, and onSaveInstanceState writes them all so they can be
 * restored. The title, URL and param go on to the fragment. After a login result the uid param is
 * rebuilt and the fragment is refreshed or recreated.
 */
package com.jaltalor.jinantimes.improve.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewActivity;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewFragment;
import com.jaltalor.jinantimes.improve.web.fragment.WebFragment;
import com.jaltalor.jinantimes.utils.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通用网页页面
 */
public class WebActivity extends BaseWebviewActivity implements View.OnClickListener {

    public static final String URL = "url";
    public static final String CID = "cId";
    public static final String TITLE = "title";
    public static final String PARAM = "param";
    public static final String SHAREURL = "shareurl";
    public static final String DESCRIBE = "describe";
    public static final String IMAGEURL = "imageUrl";

    /**
     * Prefix for the param built after login, for example uid 42 gives "?uid=42".
     */
    public static final String UID = "?uid=";
    /**
     * Request code matched in onActivityResult together with result code 10001.
     */
    public static final int JS_Request = 0x00003;
    /**
     * When type has this value, web back navigation goes to onBackPressed; -1 means no type was
     * passed.
     */
    public static final int TYPE_REBOT_URL = 1;
    public static final String TYPE = "type";
    /**
     * Exact param values that initBundle maps to statistics tags.
     */
    private String ABOUT = "about";
    private String BANNER = "banner";
    private String BAIKE = "baike";

    @BindView(R.id.tv_toolbar_collection_num)
    TextView tv_toolbar_collection_num;
    @BindView(R.id.iv_toolbar_collection)
    ImageView iv_toolbar_collection;

    @BindView(R.id.iv_toolbar_right)
    ImageView iv_toolbar_right;

    private int type = -1;
    private String param;
    private String url;
    private String title;

    private String shareUrl;
    private String imageUrl;
    private String describe;
    private String cId;//新闻id

    /**
     * Page name passed to the statistics calls in onResume and onPause; it stays the class's
     * simple name unless param matches one of the known values.
     */
    private String TAG = WebActivity.class.getSimpleName();//页面统计标志

    /**
     * Each start variant sets only some extras; the rest read back as null, and type as -1.
     */
    public static void start(Context context, String title, String url, String param) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(PARAM, param);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url, int type) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url, String imageUrl, String shareurl, String describe) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(IMAGEURL, imageUrl);
        intent.putExtra(SHAREURL, shareurl);
        intent.putExtra(DESCRIBE, describe);
        context.startActivity(intent);
    }

    /**
     * Only this variant sets CID, so only it causes initBundle to request the news detail.
     */
    public static void startExternal(Context context, String cId, String title, String url, String imageUrl, String shareurl, String describe) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra(CID, cId);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(IMAGEURL, imageUrl);
        intent.putExtra(SHAREURL, shareurl);
        intent.putExtra(DESCRIBE, describe);
        context.startActivity(intent);
    }

    /**
     * Writes every field, so a restore through initBundle gets back the same state, including
     * type.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CID, cId);
        outState.putString(TITLE, title);
        outState.putString(URL, url);
        outState.putString(PARAM, param);
        outState.putString(IMAGEURL, imageUrl);
        outState.putString(SHAREURL, shareUrl);
        outState.putString(DESCRIBE, describe);
        outState.putInt(TYPE, type);
    }

    @Override
    public void initBundle(Bundle bundle) {
        // A non-null bundle supplies every field; a key missing from it reads as null, and type
        // reads as 0 rather than the intent's -1.
        if (null != bundle) {
            cId = bundle.getString(CID);
            url = bundle.getString(URL);
            param = bundle.getString(PARAM);
            title = bundle.getString(TITLE);
            imageUrl = bundle.getString(IMAGEURL);
            shareUrl = bundle.getString(SHAREURL);
            describe = bundle.getString(DESCRIBE);
            type = bundle.getInt(TYPE);
        } else {
            Intent intent = getIntent();
            cId = intent.getStringExtra(CID);
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            param = intent.getStringExtra(PARAM);
            imageUrl = intent.getStringExtra(IMAGEURL);
            shareUrl = intent.getStringExtra(SHAREURL);
            describe = intent.getStringExtra(DESCRIBE);
            type = intent.getIntExtra(TYPE, -1);
        }
        // The match is exact: "about" selects the about-page tag, while any other value, such as
        // "?uid=42", keeps the default tag.
        if (!TextUtils.isEmpty(param)) {
            if (param.equals(ABOUT)) {
                TAG = "关于我们页面";
            } else if (param.equals(BAIKE)) {
                TAG = "百科详情页";
            } else if (param.equals(BANNER)) {
                TAG = "广告页面";
            }
        }

        if (!TextUtils.isEmpty(cId)) {
            getNewsDetail(cId);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // All three toolbar icons start hidden, and only the one bound to click() is shown, when a
        // share URL exists.
        tv_toolbar_collection_num.setVisibility(View.GONE);
        iv_toolbar_collection.setVisibility(View.GONE);
        iv_toolbar_right.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(shareUrl)) {
            iv_toolbar_collection.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_toolbar_collection)
    void click(View v) {
        // A null image URL becomes "" so that split can run.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "";
        }
        // Only the first comma-separated image is shared, so "a.jpg,b.jpg" shares "a.jpg"; ""
        // splits to one empty entry, and the length is 0 only for strings made entirely of commas
        // such as ",", where the raw string is passed instead.
        String []images = imageUrl.split(",");
        String descStr = describe;
        // With no describe extra, the share text falls back to a string resource.
        if (TextUtils.isEmpty(describe)) {
            descStr = getString(R.string.information_assistant_around_you);
        }
        if (images.length > 0) {
            ShareHelper.getInstance().showShare(WebActivity.this, title, descStr, images[0], shareUrl);
        } else {
            ShareHelper.getInstance().showShare(WebActivity.this, title, descStr, imageUrl, shareUrl);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        onPageResumeStatistics(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPagePauseStatistics(TAG);
    }

    @Override
    public void onWebviewGoback() {
        // Any other type, including the default -1, keeps the base class's back behavior.
        if (type == TYPE_REBOT_URL) {
            onBackPressed();
        } else {
            super.onWebviewGoback();
        }
    }

    @Override
    public BaseWebviewFragment getFragment() {
        // Only title, URL and param reach the fragment; the share fields and news id stay in this
        // activity.
        Bundle webViewBundle = new Bundle();
        webViewBundle.putString(TITLE, title);
        webViewBundle.putString(URL, url);
        webViewBundle.putString(PARAM, param);
        return WebFragment.newInstance(webViewBundle);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    /**
     * 登录成功返回后更新uid参数并刷新页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the JS_Request code together with result code 10001; other results are
        // passed to the base class only.
        if (requestCode == JS_Request && resultCode == 10001) {
            // The param is replaced by the uid query, but TAG keeps the value chosen in
            // initBundle.
            param = UID + AccountHelper.getUid();
            // When no fragment is in the container, a new one is built by getFragment with the
            // updated param; otherwise the existing one gets the new param and reloads.
            WebFragment webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.lay_container);
            if (null == webFragment) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lay_container, getFragment())
                        .commit();
            } else {
                webFragment.setParam(param);
                webFragment.onRefresh();
            }
        }
    }

    private void getNewsDetail(String cId) {
        // The callback does not read the response: failures are ignored, success only writes a
        // debug log, and errors go to the base callback.
        Api.getNewsDetail(cId, 0, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Call call, String result) {
                Log.d("onSuccess", "onSuccess");
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }
        });

    }
}
