/*
 * Builds the scrolling news-detail screen from a list of Comment items. Position 0 is always a
 * single reused WebView row that loads the article URL, with font-size and night parameters added
 * by the constructor or setUrl. Position 1 is always the share row. Every other row is chosen from
 * the item's view-type string: titles, word-cloud tags, a horizontal encyclopedia list,
 * recommended news laid out by cover count, comments and error rows. Clicks, load progress and
 * errors go out only through the ItemClick and LoadErrorListener callbacks, and only once they are
 * set. The WebView field is shared with the full-screen video methods, and an error flag links the
 * WebView's error and page-finished callbacks.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.util.Util;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.Content;
import com.jaltalor.jinantimes.app.base.BaseApplication;
import com.jaltalor.jinantimes.bean.CloudBaikeBean;
import com.jaltalor.jinantimes.bean.CloudNewsComment;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.NewsComment;
import com.jaltalor.jinantimes.bean.NewsDetailRecommandBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.detail.web.JaltalorWebView;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.Loading;
import com.jaltalor.jinantimes.improve.widget.cloudView.TagCloudView;
import com.jaltalor.jinantimes.improve.widget.cloudView.TextTagsAdapter;
import com.jaltalor.jinantimes.utils.StringUtils;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.jaltalor.library.utils.FontsUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewsDetailAdapter extends BaseRecyclerAdapter<Comment> {
    /**
     * Header and section view types. The hex values (273 and up, plus 17 for comments) never equal
     * the small ints 0, 1, 2, 4 and 99 declared at the end of the class, so recommendation layouts
     * and fixed rows cannot collide in RecyclerView's view-type pool.
     */
    private static final int VIEW_TYPE_HEAD = 0x111;
    private static final int VIEW_TYPE_TITLE = 0x112;
    private static final int VIEW_TYPE_CLOUD = 0x113;
    private static final int VIEW_TYPE_BAIKE = 0x114;
    private static final int VIEW_TYPE_SHARE = 0x118;
    private static final int VIEW_TYPE_COMMENT = 0x011;
    private static final int VIEW_TYPE_TOOLBAR = 0x119;
    private static final int VIEW_TYPE_ERROR_LAYOUT = 0x116;
    private static final int VIEW_TYPE_NEWS_NO_DATA = 0x120;

    /**
     * Host callbacks for clicks, progress and retries. Every use is null-checked, so events are
     * dropped until setItemClick is called.
     */
    ItemClick mListener;
    /**
     * Final article address, built once from the raw URL plus font-size and night parameters.
     * initWebView reads it a single time, when the head holder is created.
     */
    private String url = "";
    /**
     * The four font-size suffixes come in pairs: the "&" forms are appended when the raw URL
     * already has a query string, and the bare forms follow a newly added "?".
     */
    private String url_suffix = "&fontSize=1";
    private String url_suffix_big = "&fontSize=2";
    private String url_suffix_first = "fontSize=1";
    private String url_suffix_big_first = "fontSize=2";
    /**
     * Always appended last, followed by the value of Content.getSkin(), so every built URL ends
     * with this parameter.
     */
    private String url_night = "&night=";
    /**
     * Assigned in initWebView. showCustomView and hideCustomView hide and show it around
     * full-screen video, so those methods rely on the head row having been created first.
     */
    private JaltalorWebView mWebView;
    /**
     * Usable content width in pixels: the screen width minus 15dp on each side. It stays 0 when
     * the constructor gets a null context, and the advertisement image height is derived from it.
     */
    private int width;
    /**
     * Created only on the first request for the head view type and handed back on every later
     * request, so the page already loaded in the WebView survives recycling and rebinding.
     */
    private WebViewHolder webViewHolder;
    /**
     * Set by either onReceivedError overload and read and cleared in onPageFinished, so a failed
     * main-frame load never reports loadfinish.
     */
    private boolean isError = false;

    /**
     * Implemented by the host screen. The adapter calls these methods from its bound views, the
     * web clients and the full-screen video code.
     */
    public interface ItemClick {
        void progress(int progress);

        void loadfinish();

        void click(NewsDetailRecommandBean newsDetailRecommandBean, int position);

        void viewCloud(CloudBaikeBean cloudBaiBean);

        void onCommentItemListener(Comment comment);

        void baiKe(CloudBaikeBean cloudBaiBean);

        void clickAd(StrategyNews strategyNews, int position);

        void onCloudErrorClick();

        void onErrorClick();

        void setRecyclerViewScroll();
    }

    /**
     * Second host callback set, used for article load errors and for the share row. Each use is
     * null-checked.
     */
    public interface LoadErrorListener {
        void loadError();

        void close();

        void share(String name);
    }

    LoadErrorListener errorListener;


    /**
     * Builds the article URL from the stored text-size multiple. With 1.2 and raw "news?id=5", the
     * result is "news?id=5&fontSize=1&night=" plus the skin value. With 1.5 and raw "news", the
     * result is "news?fontSize=2&night=" plus the skin. Any other multiple adds no size parameter,
     * so "news" becomes "news?&night=" plus the skin. The float comparisons are exact, so only
     * these two stored multiples add a size parameter.
     */
    public NewsDetailAdapter(Context context, int mode, String url) {
        super(context, mode);
        float textSize = BaseApplication.get("text_size_multiple", 1f);
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float density = dm.density;
            // Example: a 1080-pixel-wide screen at density 2 gives 1080 - 30*2 = 1020. The unused
            // density and height locals do not affect the result.
            width = dm.widthPixels - TDevice.dip2px(mContext, 15) * 2;
            int height = dm.heightPixels;
        }
        if (textSize == 1.2f) {
            if (("" + url).contains("?")) {
                this.url = url + url_suffix;
            } else {
                this.url = url + "?" + url_suffix_first;
            }
        } else if (textSize == 1.5f) {
            if (("" + url).contains("?")) {
                this.url = url + url_suffix_big;
            } else {
                this.url = url + "?" + url_suffix_big_first;
            }
        } else {
            if (("" + url).contains("?")) {
                this.url = url;
            } else {
                this.url = url + "?";
            }
        }
        this.url = this.url + url_night + Content.getSkin();
    }

    /**
     * Lets the host reach the WebView row. The result is null until the adapter has created the
     * head view.
     */
    public WebViewHolder getWebViewHolder() {
        return webViewHolder;
    }

    /**
     * Positions 0 and 1 are fixed to the WebView and share rows whatever their item says. The item
     * is still fetched first, so mItems must hold an entry at every position. Other rows follow
     * the view-type string, and a null or unrecognised string falls back to the comment layout.
     */
    @Override
    public int getItemViewType(int position) {
        Comment comment = mItems.get(position);
        String viewType = comment.getViewType();
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        }
        if (position == 1) {
            return VIEW_TYPE_SHARE;
        }
        if (viewType != null) {
            if ("title".equals(viewType)) {
                return VIEW_TYPE_TITLE;
            }
            if ("cloud".equals(viewType)) {
                return VIEW_TYPE_CLOUD;
            }
            if ("baike".equals(viewType)) {
                return VIEW_TYPE_BAIKE;
            }
            if ("recommend".equals(viewType)) {
                // Recommendation rows must be NewsComment instances, or this cast throws.
                // Examples: type 99 gives the advertisement layout. cover_type "1" with exactly
                // one cover gives the large-picture layout. Three or more covers give the
                // three-image layout. One or two covers give the single-image layout. No covers
                // give the text-only layout. A null bean gives the no-data row.
                NewsComment newsComment = (NewsComment) mItems.get(position);
                NewsDetailRecommandBean strategyNews = newsComment.getStrategyNews();
                if (strategyNews != null) {
                    if (strategyNews.getType() == 99) {
                        return VIEW_TYPE_ADVERTISEMENT;
                    } else {

                        if (!TextUtils.isEmpty(strategyNews.getCover_type()) && strategyNews.getCover_type().equals("1") && strategyNews.getCover() != null && strategyNews.getCover().size() == 1) {
                            return VIEW_TYPE_MAX_IMAGE;
                        } else if (strategyNews.getCover() != null && strategyNews.getCover().size() > 0) {
                            if (strategyNews.getCover() != null && strategyNews.getCover().size() > 2) {
                                return VIEW_TYPE_IMAGE_THREE;
                            } else {
                                return VIEW_TYPE_ONE_IMAGE;
                            }
                        } else {
                            return VIEW_TYPE_NONE;
                        }
                    }
                } else {
                    return VIEW_TYPE_NEWS_NO_DATA;
                }
            }
            if ("comment".equals(viewType)) {
                return VIEW_TYPE_COMMENT;
            }
            if ("error".equals(viewType)) {
                return VIEW_TYPE_ERROR_LAYOUT;
            }
        }
        return VIEW_TYPE_COMMENT;
    }

    /**
     * Returns one holder per view type. The head type never builds a second WebView: after the
     * first call the cached holder comes back unchanged. Any type not handled here yields null.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HEAD) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The layout params are applied only when the head view is first inflated. Later calls
            // return the cached holder as it is.
            if (webViewHolder == null) {
                View view = mInflater.inflate(R.layout.item_webview_layout, parent, false);
                webViewHolder = new WebViewHolder(view);
                view.setLayoutParams(lp);
            }
            return webViewHolder;
        }
        if (viewType == VIEW_TYPE_SHARE) {
            View view = mInflater.inflate(R.layout.item_shared, parent, false);
            return new ViewHolderShare(view);
        }
        if (viewType == VIEW_TYPE_TITLE) {
            View view = mInflater.inflate(R.layout.view_comment_title, parent, false);
            return new ViewTitle(view);
        }
        if (viewType == VIEW_TYPE_CLOUD) {
            View view = mInflater.inflate(R.layout.item_cloud_layout, parent, false);
            return new ViewCloud(view);
        }
        if (viewType == VIEW_TYPE_COMMENT) {
            View view1 = mInflater.inflate(R.layout.item_comment, parent, false);
            return new CommentHolder(view1);
        }
        if (viewType == VIEW_TYPE_BAIKE) {
            View view = mInflater.inflate(R.layout.item_recycleview, parent, false);
            return new BaiKeHolder(view);
        }
        if (viewType == VIEW_TYPE_ERROR_LAYOUT) {
            View view = mInflater.inflate(R.layout.item_error_layout, parent, false);
            return new ViewHolderError(view);
        } else if (viewType == VIEW_TYPE_ADVERTISEMENT) {
            return new AdvertisementViewHolder(mInflater.inflate(R.layout.item_advertisement, parent, false));
        } else if (viewType == VIEW_TYPE_NONE) {
            return new TrackNewsTextViewHolder(mInflater.inflate(R.layout.item_list_tracknews_text, parent, false));
        } else if (viewType == VIEW_TYPE_MAX_IMAGE) {
            return new TrackNewsMaxPictureViewHolder(mInflater.inflate(R.layout.item_list_tracknews_max_picture, parent, false));

        } else if (viewType == VIEW_TYPE_IMAGE_THREE) {
            return new TrackNewsNormalThreeViewHolder(mInflater.inflate(R.layout.item_list_tracknews_nopicture, parent, false));

        } else if (viewType == VIEW_TYPE_NEWS_NO_DATA) {
            return new ViewRecommandHolder(mInflater.inflate(R.layout.item_news_no_data_layout, parent, false));
        } else if (viewType == VIEW_TYPE_ONE_IMAGE) {
            return new TrackNewsNormalViewHolder(mInflater.inflate(R.layout.item_list_tracknews_normal, parent, false));
        } else {
            return null;
        }
    }

    /**
     * Dispatches on the holder class, not the view type. Click listeners are attached again on
     * every bind, so a recycled holder always reports the item and position of its latest bind.
     */
    @Override
    protected void onBindDefaultViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, final Comment item, int position) {
        if (holder instanceof ViewTitle) {
            ((ViewTitle) holder).mTv_title.setText(item.getTitleType());
        } else if (holder instanceof ViewHolderShare) {
            // Each of the five share buttons passes the NAME constant of one ShareSDK platform
            // class to errorListener.share. The host is expected to map that name to an actual
            // share action.
            ViewHolderShare h = (ViewHolderShare) holder;
            h.iv_share_friends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.share(WechatMoments.NAME);
                    }
                }
            });
            h.iv_share_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.share(Wechat.NAME);
                    }
                }
            });
            h.iv_share_webo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.share(SinaWeibo.NAME);
                    }
                }
            });
            h.iv_share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.share(QQ.NAME);
                    }
                }
            });
            h.iv_share_qzone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorListener != null) {
                        errorListener.share(QZone.NAME);
                    }
                }
            });
        } else if (holder instanceof CommentHolder) {
            setCommentData((CommentHolder) holder, item);
        } else if (holder instanceof ViewCloud) {
            // The item must be a CloudNewsComment. errorType 2 shows the overlay with a running
            // spinner and no text. Types 3, 1 and 7 stop the spinner and show the no_data,
            // load_fial or no_network_pro string. Any other value hides the overlay so the tag
            // cloud shows through.
            CloudNewsComment cloudNewsComment = (CloudNewsComment) item;
            if (cloudNewsComment.getErrorType() == 2) {
                ((ViewCloud) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).animProgress.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).tv_no_data.setVisibility(View.GONE);
                ((ViewCloud) holder).animProgress.start();
            } else if (cloudNewsComment.getErrorType() == 3) {
                ((ViewCloud) holder).animProgress.stop();
                ((ViewCloud) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).animProgress.setVisibility(View.GONE);
                ((ViewCloud) holder).tv_no_data.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).tv_no_data.setText(mContext.getString(R.string.no_data));
            } else if (cloudNewsComment.getErrorType() == 1) {
                ((ViewCloud) holder).animProgress.stop();
                ((ViewCloud) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).animProgress.setVisibility(View.GONE);
                ((ViewCloud) holder).tv_no_data.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).tv_no_data.setText(mContext.getString(R.string.load_fial));
            } else if (cloudNewsComment.getErrorType() == 7) {
                ((ViewCloud) holder).animProgress.stop();
                ((ViewCloud) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).animProgress.setVisibility(View.GONE);
                ((ViewCloud) holder).tv_no_data.setVisibility(View.VISIBLE);
                ((ViewCloud) holder).tv_no_data.setText(mContext.getString(R.string.no_network_pro));
            } else {
                ((ViewCloud) holder).ll_no_data.setVisibility(View.GONE);
            }
            // A new tag adapter is built on every bind from the current word list, so a rebind
            // always reflects the latest list. Tag clicks are forwarded to mListener.viewCloud.
            List<CloudBaikeBean> wordCloudList = cloudNewsComment.getWordCloudList();

            TextTagsAdapter textTagsAdapter = new TextTagsAdapter(wordCloudList);
            textTagsAdapter.setItemClick(new TextTagsAdapter.ItemClick() {
                @Override
                public void viewCloud(CloudBaikeBean cloudBaiBean) {
                    if (mListener != null) {
                        mListener.viewCloud(cloudBaiBean);
                    }
                }
            });
            ((ViewCloud) holder).item_flow.setAdapter(textTagsAdapter);
            ((ViewCloud) holder).ll_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCloudErrorClick();
                    }
                }
            });
        } else if (holder instanceof BaiKeHolder) {
            // Same overlay rules as the cloud row, keyed on the same errorType values. The data
            // comes from the same getWordCloudList method but is shown in a horizontal list
            // instead.
            CloudNewsComment cloudNewsComment = (CloudNewsComment) item;
            if (cloudNewsComment.getErrorType() == 2) {
                ((BaiKeHolder) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).animProgress.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).tv_no_data.setVisibility(View.GONE);
                ((BaiKeHolder) holder).animProgress.start();
            } else if (cloudNewsComment.getErrorType() == 3) {
                ((BaiKeHolder) holder).animProgress.stop();
                ((BaiKeHolder) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).animProgress.setVisibility(View.GONE);
                ((BaiKeHolder) holder).tv_no_data.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).tv_no_data.setText(mContext.getString(R.string.no_data));
            } else if (cloudNewsComment.getErrorType() == 1) {
                ((BaiKeHolder) holder).animProgress.stop();
                ((BaiKeHolder) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).animProgress.setVisibility(View.GONE);
                ((BaiKeHolder) holder).tv_no_data.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).tv_no_data.setText(mContext.getString(R.string.load_fial));
            } else if (cloudNewsComment.getErrorType() == 7) {
                ((BaiKeHolder) holder).animProgress.stop();
                ((BaiKeHolder) holder).ll_no_data.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).animProgress.setVisibility(View.GONE);
                ((BaiKeHolder) holder).tv_no_data.setVisibility(View.VISIBLE);
                ((BaiKeHolder) holder).tv_no_data.setText(mContext.getString(R.string.no_network_pro));
            } else {
                ((BaiKeHolder) holder).ll_no_data.setVisibility(View.GONE);
            }
            // A new adapter is built and filled on each bind. Its baiKe clicks are forwarded to
            // mListener.baiKe.
            BaiKeAdapter adapter = new BaiKeAdapter(mContext, 0);
            adapter.addAll(cloudNewsComment.getWordCloudList());
            adapter.setItemClick(new BaiKeAdapter.ItemClick() {
                @Override
                public void baiKe(CloudBaikeBean cloudBaiBean) {
                    if (mListener != null) {
                        mListener.baiKe(cloudBaiBean);
                    }
                }
            });
            ((BaiKeHolder) holder).recyclerView.setAdapter(adapter);
            ((BaiKeHolder) holder).ll_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCloudErrorClick();
                    }
                }
            });
        } else if (holder instanceof WebViewHolder) {
            // Hands the WebView to the hosting screen. mContext must be a NewsDetailActivity here,
            // or the cast throws on the first bind of the head row.
            NewsDetailActivity activity = (NewsDetailActivity) mContext;
            activity.setWebView(((WebViewHolder) holder).mView);
        } else if (holder instanceof ViewHolderError) {
            ViewHolderError viewHolderError = (ViewHolderError) holder;
            // errorType 3 is shown as EmptyLayout type 4 together with the extra no-data text.
            // Every other value is passed to EmptyLayout unchanged, with that text hidden.
            if (item.getErrorType() == 3) {
                viewHolderError.tv_no_data.setVisibility(View.VISIBLE);
                viewHolderError.el_type.setErrorType(4);
            } else {
                viewHolderError.tv_no_data.setVisibility(View.GONE);
                viewHolderError.el_type.setErrorType(item.getErrorType());
            }
            // A tap on the error layout calls onErrorClick so the host can retry loading.
            viewHolderError.el_type.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onErrorClick();
                    }
                }
            });

        } else if (holder instanceof AdvertisementViewHolder) {
            // Advertisement rows show only a title and an image. Their click goes through the same
            // click callback as ordinary recommendations.
            AdvertisementViewHolder viewHolder = (AdvertisementViewHolder) holder;
            final NewsDetailRecommandBean strategyNews = ((NewsComment) item).getStrategyNews();
            viewHolder.tv_title.setText(strategyNews.getTitle());
            // 为图片设置高度
            int height = (width) * 13 / 34;
            ViewGroup.LayoutParams layoutParams = viewHolder.ivImg.getLayoutParams();
            layoutParams.height = height;
            viewHolder.ivImg.setLayoutParams(layoutParams);
            // Images are requested only on the main thread and only while the hosting Activity is
            // not finishing. Any exception from the Glide helper is printed and the row stays
            // without an image.
            if (Util.isOnMainThread()) {
                try {
                    if (!((Activity) mContext).isFinishing() && mContext != null) {
                        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + strategyNews.getImageUrlString(), viewHolder.ivImg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(strategyNews, position);
                    }
                }
            });
        } else if (holder instanceof TrackNewsNormalViewHolder) {
            // Single-image recommendation. The source label is hidden when empty, and the time
            // text is filled only when the publish time parses.
            TrackNewsNormalViewHolder viewHolder = (TrackNewsNormalViewHolder) holder;
            final NewsDetailRecommandBean strategyNews = ((NewsComment) item).getStrategyNews();
            if (TextUtils.isEmpty(strategyNews.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(strategyNews.getSource());
            }
            viewHolder.tvTitle.setText(strategyNews.getTitle());
            // The publish time must match "yyyy-MM-dd HH:mm:ss". It is shown as relative text from
            // StringUtils.formatSomeAgoDemand. When the value is empty or fails to parse, tvTime
            // is left with whatever text the holder already had.
            if (!TextUtils.isEmpty(strategyNews.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = df.parse("" + strategyNews.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (Util.isOnMainThread()) {
                // The image view is made visible before loading, even if the load is later skipped
                // because the Activity is finishing.
                viewHolder.ivImg.setVisibility(View.VISIBLE);
                try {
                    if (!((Activity) mContext).isFinishing() && mContext != null) {
                        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + strategyNews.getImageUrlString(), viewHolder.ivImg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(strategyNews, position);
                    }
                }
            });
        } else if (holder instanceof TrackNewsTextViewHolder) {
            // Text-only recommendation: the same source, title and time rules as the single-image
            // row, with no image loading.
            TrackNewsTextViewHolder viewHolder = (TrackNewsTextViewHolder) holder;
            final NewsDetailRecommandBean strategyNews = ((NewsComment) item).getStrategyNews();
            if (TextUtils.isEmpty(strategyNews.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(strategyNews.getSource());
            }
            viewHolder.tvTitle.setText(strategyNews.getTitle());
            if (!TextUtils.isEmpty(strategyNews.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = df.parse("" + strategyNews.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(strategyNews, position);
                    }
                }
            });
        } else if (holder instanceof TrackNewsMaxPictureViewHolder) {
            // Large-picture recommendation. getItemViewType routes here only when cover_type is
            // "1" and there is exactly one cover.
            TrackNewsMaxPictureViewHolder viewHolder = (TrackNewsMaxPictureViewHolder) holder;
            final NewsDetailRecommandBean strategyNews = ((NewsComment) item).getStrategyNews();
            if (TextUtils.isEmpty(strategyNews.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(strategyNews.getSource());
            }
            viewHolder.tvTitle.setText(strategyNews.getTitle());
            if (!TextUtils.isEmpty(strategyNews.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = df.parse("" + strategyNews.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (Util.isOnMainThread()) {
                try {
                    if (!((Activity) mContext).isFinishing() && mContext != null) {
                        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + strategyNews.getImageUrlString(), viewHolder.ivImg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(strategyNews, position);
                    }
                }
            });
        } else if (holder instanceof TrackNewsNormalThreeViewHolder) {
            // Three-image recommendation. getItemViewType routes here only when the cover list has
            // more than two entries, so indexes 0 to 2 exist. Any exception during loading is
            // caught by the surrounding try.
            TrackNewsNormalThreeViewHolder viewHolder = (TrackNewsNormalThreeViewHolder) holder;
            final NewsDetailRecommandBean strategyNews = ((NewsComment) item).getStrategyNews();
            if (TextUtils.isEmpty(strategyNews.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(strategyNews.getSource());
            }
            viewHolder.tvTitle.setText(strategyNews.getTitle());
            if (Util.isOnMainThread()) {
                try {
                    if (!((Activity) mContext).isFinishing() && mContext != null) {
                        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + strategyNews.getCover().get(0), viewHolder.iv_img_one);
                        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + strategyNews.getCover().get(1), viewHolder.iv_img_two);
                        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + strategyNews.getCover().get(2), viewHolder.iv_img_three);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(strategyNews.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = df.parse("" + strategyNews.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.click(strategyNews, position);
                    }
                }
            });
        }
    }

    /**
     * Fills a comment row. When the comment replies to a parent, a quoted block shows the parent's
     * nickname inside a coloured reply label, followed by the parent's text. The parent's nickname
     * and text are HTML-escaped before Html.fromHtml runs, so only the font tag is treated as
     * markup.
     */
    private void setCommentData(CommentHolder holder, final Comment item) {
        final Comment parent = item.getParent();
        if (parent != null) {
            holder.ll_comment.setVisibility(View.VISIBLE);
            String commentStr;
            // A parent counts as deleted when isDelete is 1 or status is 2. Its text is then
            // replaced by the fixed notice string rather than being escaped and shown.
            if (parent.getIsDelete() == 1 || parent.getStatus() == 2)
                commentStr = "该评论已删除";
            else
                commentStr = TextUtils.htmlEncode("" + parent.getComment());
            String str = "<font color='#4D7CFE'>" + mContext.getString(R.string.comment_reply, TextUtils.htmlEncode("" + parent.getNickName())) + "</font>" + commentStr;
            holder.tv_comment_content.setText(Html.fromHtml(str));
            // Tapping the quote opens the parent comment. Tapping the row itself
            // (ll_comment_parent, below) opens this comment.
            holder.ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCommentItemListener(parent);
                    }
                }
            });
        } else {
            holder.ll_comment.setVisibility(View.GONE);
        }

        holder.nickname.setText(item.getNickName());
        // A deleted comment shows the comment_del string with a grey background. Only the text is
        // set in the else branch.
        if (item.getIsDelete() == 1) {
            holder.mTv_content.setText(R.string.comment_del);
            holder.mTv_content.setBackgroundResource(R.color.new_btn_sms_bg);
        } else {
            holder.mTv_content.setText(item.getComment());
        }
        // Same time format and relative-text rule as the recommendation rows. An empty or
        // unparseable time leaves mTv_time unchanged.
        if (!TextUtils.isEmpty(item.getTime())) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = df.parse("" + item.getTime());
                calendar.setTime(date);
                holder.mTv_time.setText(StringUtils.formatSomeAgoDemand(calendar));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The avatar is always requested, even with a null URL. Concatenating with "" turns a null
        // into the text "null" rather than throwing.
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHeadImgUrl(), holder.imageView);
        holder.ll_comment_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCommentItemListener(item);
                }
            }
        });
    }

    /*视频播放相关的*/
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Shared by both addView calls in showCustomView, so the container fills the decor view and
     * the video fills the container.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while a full-screen video view is attached. Both showCustomView and
     * hideCustomView check it to avoid nesting or a double removal.
     */
    private View customView;
    FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Called from the WebChromeClient when the page asks for full-screen video. It hides the
     * WebView and adds a black container holding the video view to the window's decor view, which
     * is cast to FrameLayout. It then hides the status bar, keeps the callback for hideCustomView
     * and forces landscape.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) mContext;
        View decor = activity.getWindow().getDecorView();
        mWebView.setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(activity);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        frameLayout.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * Undoes showCustomView in reverse order: it restores the status bar and WebView, detaches the
     * container, tells the page through the stored callback and restores portrait. The early
     * return makes a second call harmless. It is package-private, so other classes in this package
     * can also end full-screen mode.
     */
    void hideCustomView() {
        if (customView == null) {
            return;
        }
        Activity activity = (Activity) mContext;
        setStatusBarVisibility(true);
        mWebView.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
        frameLayout.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Lets the host fix up its list scrolling after the WebView becomes visible again.
        if (mListener != null) {
            mListener.setRecyclerViewScroll();
        }
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * setFlags only changes bits inside the FLAG_FULLSCREEN mask. Passing 0 clears full-screen,
     * which brings the status bar back, and passing the flag itself sets it.
     */
    private void setStatusBarVisibility(boolean visible) {
        Activity activity = (Activity) mContext;
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Head row holding the article WebView. Constructing it binds the view and runs initWebView,
     * which configures the WebView and starts loading url at once. Because the adapter caches this
     * holder, the page is loaded only once per adapter.
     */
    public class WebViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_webview)
        public JaltalorWebView mView;
        /**
         * Latest progress from onProgressChanged, read by the delayed Wi-Fi check at the end of
         * initWebView.
         */
        private int mProgress;

        public WebViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initWebView(mView);
        }

        @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
        void initWebView(View itemView) {
            // Publishes the WebView to the adapter-level field used by the full-screen video
            // methods.
            mWebView = (JaltalorWebView) itemView;
            WebSettings mSetting = mWebView.getSettings();
            // JavaScript is on, and both the app cache and the HTTP cache are bypassed with
            // LOAD_NO_CACHE, so each load fetches the page afresh. The wide viewport, overview
            // mode and single-column layout fit the page to the screen width, with zoom off.
            mSetting.setJavaScriptEnabled(true);
            mSetting.setUseWideViewPort(true);
            mSetting.setAllowFileAccess(true);
            mSetting.setAppCacheEnabled(false);
            mSetting.setSupportZoom(false);
            mSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mSetting.setLoadWithOverviewMode(true);
            mSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mSetting.setBlockNetworkImage(false);
            // Mixed-content mode exists only from Lollipop on. The compatibility mode lets an
            // HTTPS page load some HTTP resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Exposes mContext to page JavaScript under the name JSInterface. Which methods the
            // page can call depends on the hosting class's annotated methods.
            mWebView.addJavascriptInterface(mContext, "JSInterface");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    String lowStr = "" + url;
                    lowStr = lowStr.toLowerCase();
                    boolean b = false;
                    if (lowStr.contains(".mp4") || lowStr.contains(".3gp") || lowStr.contains(".flv")
                            || lowStr.contains(".mkv") || lowStr.contains(".rmvb") || lowStr.contains(".avi")
                            || lowStr.contains(".vob") || lowStr.contains(".wmv") || lowStr.contains(".mpg")
                            || lowStr.contains(".swf") || lowStr.contains(".rtsp") || (lowStr.contains(".mov"))) {
                        b = true;
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        Intent intent_end = new Intent(Intent.ACTION_VIEW);
                        intent_end.setDataAndType(Uri.parse(url), mimeType);
                        try {
                            mContext.startActivity(intent_end);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return b;
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mListener != null) {
                        if (!isError) {
                            mListener.loadfinish();
                        }
                    }
                    isError = false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Android 6.0以下
                    if (Build.VERSION.SDK_INT < 23) {
                        isError = true;
                        if (errorListener != null) {
                            errorListener.loadError();
                        }
                    }
                }

                @TargetApi(23)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame()) {
                        isError = true;
                        if (errorListener != null) {
                            errorListener.loadError();
                        }
                    }
                }


                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
                    if (url != null && url.contains("**injection2**/")) {
                        try {
                            return new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open(FontsUtil.FZ_BZ));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (url != null && url.contains("**injection3**/")) {
                        try {
                            return new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open(FontsUtil.FZ_BOLD));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return webResourceResponse;
                }
            });
            // Forwards every progress value to the host and keeps the latest one for the delayed
            // check below.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    mProgress = newProgress;
                    if (mListener != null) {
                        mListener.progress(newProgress);
                    }
                }

                @Override
                public View getVideoLoadingProgressView() {
                    FrameLayout frameLayout = new FrameLayout(mContext);
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return frameLayout;
                }

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    showCustomView(view, callback);
                    super.onShowCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    hideCustomView();
                    super.onHideCustomView();
                }
            });
            // Loads whatever url holds now. A later setUrl call changes only the field, not this
            // already-started load.
            mWebView.loadUrl(url);
            // Only on Wi-Fi: 1.5 seconds after the load starts, if progress has reached at least
            // 70, the host gets progress(-1). The Handler posts to the looper of the thread that
            // built this holder.
            if (TDevice.isWifiOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            if (mProgress >= 70) {
                                mListener.progress(-1);
                            }
                        }
                    }
                }, 1500);
            }

        }
    }

    /**
     * Must be called before the rows are bound and the page loads for those events to reach the
     * host.
     */
    public void setItemClick(ItemClick listener) {
        this.mListener = listener;
    }

    /**
     * Applies the same URL rules as the constructor in a compact form. Example: multiple 1.5 with
     * "news?id=5" gives "news?id=5&fontSize=2&night=" plus the skin. It only affects a head holder
     * that has not been created yet.
     */
    public void setUrl(String url) {
        float textSize = BaseApplication.get("text_size_multiple", 1f);
        if (textSize == 1.2f) {

            this.url = url + (("" + url).contains("?") ? url_suffix : "?" + url_suffix_first);
        } else if (textSize == 1.5f) {
            this.url = url + (("" + url).contains("?") ? url_suffix_big : "?" + url_suffix_big_first);
        } else {
            this.url = ("" + url).contains("?") ? url : url + "?";
        }
        this.url = this.url + url_night + Content.getSkin();
    }

    /**
     * Needed for the share buttons and for WebView load-error reports. Both stay silent while this
     * listener is null.
     */
    public void setLoadErrorListener(LoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Section header row. Its text comes from the item's title type on each bind.
     */
    class ViewTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView mTv_title;

        public ViewTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tag-cloud row. The overlay views share their ids with the encyclopedia row, so both binds
     * use the same errorType rules.
     */
    public class ViewCloud extends RecyclerView.ViewHolder {
        @BindView(R.id.item_detail_cloud)
        TagCloudView item_flow;
        @BindView(R.id.ll_no_data)
        LinearLayout ll_no_data;
        @BindView(R.id.animProgress)
        Loading animProgress;
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        public ViewCloud(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Horizontal encyclopedia row. The layout manager is set once here, so each bind only has to
     * swap adapters.
     */
    class BaiKeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recycle)
        RecyclerView recyclerView;
        @BindView(R.id.ll_no_data)
        LinearLayout ll_no_data;
        @BindView(R.id.animProgress)
        Loading animProgress;
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        public BaiKeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayout);
        }
    }

    /**
     * Comment row. ll_comment holds the quoted parent and ll_comment_parent is the clickable whole
     * row, matching the two listeners set in setCommentData.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView imageView;
        @BindView(R.id.tv_name)
        TextView nickname;
        @BindView(R.id.tv_time)
        TextView mTv_time;
        @BindView(R.id.tv_content)
        TextView mTv_content;
        @BindView(R.id.ll_comment)
        LinearLayout ll_comment;
        @BindView(R.id.tv_comment_content)
        TextView tv_comment_content;
        @BindView(R.id.ll_comment_parent)
        LinearLayout ll_comment_parent;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Share row. It holds five image buttons, each wired in onBindDefaultViewHolder to one
     * platform name.
     */
    static class ViewHolderShare extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_share_friends)
        ImageView iv_share_friends;
        @BindView(R.id.iv_share_wechat)
        ImageView iv_share_wechat;
        @BindView(R.id.iv_share_webo)
        ImageView iv_share_webo;
        @BindView(R.id.iv_share_qq)
        ImageView iv_share_qq;
        @BindView(R.id.iv_share_qzone)
        ImageView iv_share_qzone;

        public ViewHolderShare(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Error row. The EmptyLayout shows the state for the item's errorType, and tv_no_data is shown
     * only for type 3.
     */
    static class ViewHolderError extends RecyclerView.ViewHolder {

        @BindView(R.id.el_type)
        EmptyLayout el_type;
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        public ViewHolderError(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shown when a recommendation item has no bean. onBindDefaultViewHolder has no branch for this
     * class, so the row shows its inflated layout unchanged.
     */
    public class ViewRecommandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_no_data)
        LinearLayout ll_no_data;
        @BindView(R.id.animProgress)
        Loading animProgress;
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        public ViewRecommandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Advertisement row. Only ivImg and tv_title are set during binding, and the image height is
     * derived from the adapter's width field.
     */
    public static class AdvertisementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.fl_advertisement)
        FrameLayout fl_advertisement;
        @BindView(R.id.tv_advertisement)
        TextView tv_advertisement;

        public AdvertisementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single-image recommendation row, used when the cover list has one or two entries and the
     * large-picture rule does not apply.
     */
    public static class TrackNewsNormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_top)
        TextView tv_top;

        public TrackNewsNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Large-picture recommendation row. It loads the bean's image URL string rather than an entry
     * of the cover list.
     */
    public static class TrackNewsMaxPictureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_top)
        TextView tvTop;

        public TrackNewsMaxPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Text-only recommendation row, used when the bean has no covers at all.
     */
    public static class TrackNewsTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_top)
        TextView tv_top;

        public TrackNewsTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three-image recommendation row. Its three image views take cover entries 0, 1 and 2 in
     * order.
     */
    public static class TrackNewsNormalThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.iv_img_one)
        ImageView iv_img_one;
        @BindView(R.id.iv_img_two)
        ImageView iv_img_two;
        @BindView(R.id.iv_img_three)
        ImageView iv_img_three;

        public TrackNewsNormalThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View types for recommendation rows, returned by getItemViewType. Advertisement uses 99, the
     * same number as the bean type that selects it, and none of these values overlap the hex
     * header types above.
     */
    private final int VIEW_TYPE_ADVERTISEMENT = 99;
    private final int VIEW_TYPE_IMAGE_THREE = 2;
    private final int VIEW_TYPE_MAX_IMAGE = 4;
    private final int VIEW_TYPE_NONE = 0;
    private final int VIEW_TYPE_ONE_IMAGE = 1;
}
