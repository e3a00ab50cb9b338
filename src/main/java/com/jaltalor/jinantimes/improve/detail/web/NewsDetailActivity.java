/*
 * Shows one strategy news item in a web view: the item arrives as a Parcelable in the launch
 * Intent or a saved Bundle, initBundle restores it into mNews, and getFragment hands it to a
 * NewsDetailFragment that loads its detail URL. The fragment hides the toolbar's collection and
 * right-hand controls once the page navigates away. onWebviewGoback shows those controls again
 * when the web history is back at its first entry. The list position and collection flag travel
 * with the item through saved state.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.StrategyNews;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseWebviewActivity implements View.OnClickListener {

    public static final String KEY_NEWS = "news";
    public static final String POSITION = "position";
    public static final String ISCOLLECTION = "isCollection";
    private StrategyNews mNews;
    /**
     * List position of the item, or -1 when the screen was opened without one.
     */
    int position;
    @BindView(R.id.tv_toolbar_collection_num)
    TextView tv_toolbar_collection_num;
    @BindView(R.id.iv_toolbar_collection)
    ImageView iv_toolbar_collection;
    boolean sign = false;
    boolean isCollection = false;
    boolean isShare = false;

    /**
     * Without a position, initBundle falls back to -1. Neither overload puts ISCOLLECTION, so
     * isCollection starts false.
     */
    public static void start(Context context, StrategyNews newsEntity) {
        Intent intent = new Intent();
        intent.setClass(context, NewsDetailActivity.class);
        intent.putExtra(KEY_NEWS, newsEntity);
        context.startActivity(intent);
    }

    public static void start(Context context, StrategyNews newsEntity, int position) {
        Intent intent = new Intent();
        intent.setClass(context, NewsDetailActivity.class);
        intent.putExtra(KEY_NEWS, newsEntity);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when mNews is null. A Bundle that later reaches initBundle would then
        // give a null mNews, position 0 and isCollection false, the Bundle defaults.
        if (mNews != null) {
            outState.putParcelable(KEY_NEWS, mNews);
            outState.putInt(POSITION, position);
            outState.putBoolean(ISCOLLECTION, isCollection);
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        // A non-null Bundle takes priority over the Intent, so the restored item replaces whatever
        // the Intent still carries.
        if (bundle != null) {
            mNews = bundle.getParcelable(KEY_NEWS);
            position = bundle.getInt(POSITION);
            isCollection=bundle.getBoolean(ISCOLLECTION);
        } else {
            Intent intent = getIntent();
            mNews = intent.getParcelableExtra(KEY_NEWS);
            position = intent.getIntExtra(POSITION, -1);
            isCollection=intent.getBooleanExtra(ISCOLLECTION,false);
            // With no news extra, a placeholder StrategyNews is built so that later code,
            // including getFragment, still has an object to work with.
            if (mNews == null) {
                getIntent().getExtras();
                String title = null, newsBean = null;
                mNews = new StrategyNews(true);
                if (!TextUtils.isEmpty(title)) {
                    mNews.setTitle(title);
                }
                try {
                    // An empty payload is turned into a JSONException, so missing data and
                    // malformed JSON end up in the same catch block.
                    if (TextUtils.isEmpty(newsBean)) {
                        throw new JSONException("no news data");
                    }
                    // The payload is parsed twice: the outer object's "data" field is itself a
                    // JSON string holding detailUrl and nid.
                    newsBean = new JSONObject(newsBean).getString("data");
                    JSONObject jsonObject = new JSONObject(newsBean);
                    String detailUrl = jsonObject.getString("detailUrl");
                    mNews.setCid(jsonObject.getString("nid"));
                    // The detail URL also becomes the share URL. An empty URL leaves both fields
                    // as the constructor set them.
                    if (!TextUtils.isEmpty(detailUrl)) {
                        mNews.setDetailUrl(detailUrl);
                        mNews.setShareUrl(detailUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Passes the item's cid, possibly null if parsing failed, to the read-state object
                // BaseApplication returns for the list key. position is -1 because no list row is
                // tied to this item.
                BaseApplication.getReadState("strategy_news_list").put(mNews.getCid());
                position = -1;
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        checkCollection();
    }
    public void checkCollection(){
    }

    @Override
    public void onWebviewGoback() {
        super.onWebviewGoback();
        BaseWebviewFragment fragment = (BaseWebviewFragment) getSupportFragmentManager().findFragmentById(R.id.lay_container);
        // An index of 0 or less means the web view is on its first page again, so the title and
        // the controls hidden by NewsDetailFragment.shouldoverrideUrlLoading are restored.
        if (fragment != null && fragment.mWebView.copyBackForwardList().getCurrentIndex() <= 0) {
            mTvTitle.setText("");
            ImageView iiv_toolbar_collection = (ImageView) findViewById(R.id.iv_toolbar_collection);
            iiv_toolbar_collection.setVisibility(View.VISIBLE);
            TextView ttv_toolbar_collection_num = (TextView) findViewById(R.id.tv_toolbar_collection_num);
            ttv_toolbar_collection_num.setVisibility(View.VISIBLE);
            checkCollection();
            ImageView iiv_toolbar_right = (ImageView) findViewById(R.id.iv_toolbar_right);
            iiv_toolbar_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseWebviewFragment getFragment() {
        // The fragment gets mNews under the same KEY_NEWS key that NewsDetailFragment.initBundle
        // reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NEWS, mNews);
        return NewsDetailFragment.newInstance(bundle);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * ButterKnife sends clicks on the three toolbar views here. Other view ids fall through to the
     * superclass handler.
     */
    @OnClick({R.id.iv_toolbar_collection,R.id.tv_toolbar_collection_num,R.id.iv_toolbar_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_collection:
            case R.id.tv_toolbar_collection_num:
                break;
            case R.id.iv_toolbar_right:
                break;
            default:
                super.onClick(view);
        }
    }


}
