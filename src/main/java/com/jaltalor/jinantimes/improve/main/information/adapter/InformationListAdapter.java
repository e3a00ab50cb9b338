/*
 * Renders a mixed news feed in a RecyclerView, turning each StrategyNews item into one of many row
 * layouts: refresh tip, location, banner, hot-word cloud, bulletin ticker, channel tabs,
 * advertisement, special topics, video, and text or picture news. getItemViewType inspects the
 * item's view-type string, class, content type, ad type and cover list to choose a type code.
 * onCreateDefaultViewHolder inflates the matching layout, and onBindDefaultViewHolder fills it,
 * dispatching on the holder class. The cloud and bulletin rows each keep a single holder in a
 * field, together with a flag that lets only the next bind populate it. The bulletin ticker runs
 * on a Handler that reposts itself every 3000 ms, and the channel row shares selectPosition with
 * callers through setSelectPosition and the column click listener.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.util.Util;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.AppContext;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.BulletinBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.HotBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.information.activity.BulletionTodayActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.NewsSearchActivity;
import com.jaltalor.jinantimes.improve.main.information.fragment.RecommendListFragment;
import com.jaltalor.jinantimes.improve.widget.AutoVerticalScrollTextView;
import com.jaltalor.jinantimes.improve.widget.CustomViewPager;
import com.jaltalor.jinantimes.improve.widget.cloudView.TagCloudView;
import com.jaltalor.jinantimes.utils.StringUtils;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * Items come from the base adapter's mItems, and the mode given to the constructor is passed to
 * the base class unchanged.
 */
public class InformationListAdapter extends BaseRecyclerAdapter<StrategyNews> {

    /**
     * Type code for the refresh tip row; its value differs from every other type code declared
     * here.
     */
    private final int VIEW_TYPE_TIP = 273;
    /**
     * When the base adapter reports this code, getItemViewType classifies the item itself. It is
     * also the final result for items with no cover images.
     */
    private final int VIEW_TYPE_NONE = 0;//没有图片
    private final int VIEW_TYPE_IMAGE = 1;         // 1张左图
    private final int VIEW_TYPE_IMAGE_THREE = 2;         //1～3排列大图
    private final int VIEW_TYPE_BANNER = 3;         //banner
    private final int VIEW_TYPE_MAX_IMAGE = 4;         //大图
    private final int VIEW_TYPE_SPECIAL = 5;         //专题    横向滚动
    private final int VIEW_TYPE_BULLETIN = 6;         //公告
    private final int VIEW_TYPE_CHANNEL_COLUMN = 7;         //频道切换
    private final int VIEW_TYPE_RECOMMENF_BANNER = 8;
    private final int VIEW_TYPE_CLOUD = 9;         //云词
    private final int VIEW_TYPE_VIDEO = 10;         //视频
    private final int VIEW_TYPE_SPECIAL_NEWS = 11;         //专栏
    private final int VIEW_TYPE_LBS = 12;        //LBS定位


    private final int VIEW_TYPE_ADVERTISEMENT = 99;//广告

    /**
     * Read-state handle fetched from BaseApplication in the constructor.
     */
    private BaseApplication.ReadState mReadState;

    /**
     * Set true when the bulletin holder is created or through setIsBulletinViewHolder. The
     * bulletin bind runs its setup only while this is true and then clears it, so later binds of
     * the shared holder do not restart the ticker or reattach listeners.
     */
    boolean isBulletinViewHolder;
    /**
     * Same role as isBulletinViewHolder, but for the shared hot-word cloud holder: only a bind
     * made while this is true fills the cloud, and that bind clears it.
     */
    boolean isColudViewHolder;
    boolean isSearchViewHolder;

    private int current = 0;  //当前高亮索引
    public static int MAX = Integer.MAX_VALUE;

    /**
     * Single bulletin holder, created lazily in onCreateDefaultViewHolder and returned for every
     * bulletin row request, so one adapter has at most one bulletin row view.
     */
    BulletinViewHolder bulletinViewHolder;
    /**
     * Single cloud holder, created lazily like the bulletin holder and reassigned during the cloud
     * bind so the layout listener reaches the bound views.
     */
    ColudViewHolder coludViewHolder;
    ChannelColumnViewHolder channelColumnViewHolder;

    /**
     * Stores the selected channel index and rebinds all rows through notifyDataSetChanged. As a
     * result, the channel column row rebuilds its ColumnAdapter with this index.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Index of the highlighted channel in the channel column row. It is written by
     * setSelectPosition and by the column click handler; a value above 2 makes the row scroll so
     * that channel starts at the left edge.
     */
    private int selectPosition = 0;

    /**
     * Usable row width in pixels: the screen width minus 15 dp on each side, set in the
     * constructor. It stays 0 when the constructor receives a null context, which gives video
     * images a height of 0 px.
     */
    private int width;
    /**
     * Count of bulletin ticks since the bulletin row was last set up. The ticker and both bulletin
     * click handlers use number modulo the bulletin count as the index of the bulletin on screen.
     */
    private int number = 0;
    /**
     * Read once at construction from the AppContext key IS_HOT_SHOW, defaulting to true. It
     * decides whether the hot-word cloud is visible after layout.
     */
    private boolean isFold;

    // 缓存holder
    private Map viewHolderMap = new HashMap();

    /**
     * Returns the live map of adapter position to the last holder bound there, not a copy, so
     * callers see later binds. Only the one-image, text-only and large-picture news rows add
     * entries. An entry is replaced when its position is bound again, and this class never removes
     * entries.
     */
    public Map getViewHolderMap() {
        return this.viewHolderMap;
    }

    /**
     * Stores the search-page flag in isSearch.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }

    //是否是搜索页面
    private boolean isSearch = false;

    private String tabName;


    /**
     * Computes width from the display metrics before any bind, because the video branch sizes its
     * image from it.
     */
    public InformationListAdapter(Context context, int mode) {
        super(context, mode);
        mReadState = BaseApplication.getReadState("strategy_news_list");
        mReadState = BaseApplication.getReadState("video_news_list");
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float density = dm.density;
            // TDevice.dip2px converts 15 dp to pixels. For example, on a 1080 px wide screen where
            // 15 dp is 45 px, width is 1080 - 90 = 990.
            width = dm.widthPixels - TDevice.dip2px(mContext, 15) * 2;
            int height = dm.heightPixels;
        }
        // Read before any bind, so changing IS_HOT_SHOW later has no effect on an existing
        // adapter.
        isFold = AppContext.get("IS_HOT_SHOW", true);
    }

    /**
     * Returns the bulletin ticker handler, which is null until a bulletin row has been set up.
     * Callers can use it to remove pending message 199 and stop the ticker.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Replaced each time the bulletin row is set up. Because it is built with the no-argument
     * constructor, it runs on the looper of the thread that performs the bind.
     */
    private Handler handler;

    /**
     * Passing true makes the next cloud bind repopulate the shared cloud holder from the bound
     * item's hot words.
     */
    public void setColudViewHolder(boolean coludViewHolder) {
        isColudViewHolder = coludViewHolder;
    }

    /**
     * Passing true makes the next bulletin bind redo its setup: listeners, a fresh ticker, and
     * number reset to the first bulletin.
     */
    public void setIsBulletinViewHolder(boolean bulletinViewHolder) {
        isBulletinViewHolder = bulletinViewHolder;
    }

    /**
     * Only stores the name in tabName.
     */
    public void setTabChannelName(String channelName) {
        tabName = channelName;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a base type of VIEW_TYPE_NONE is refined; any other code from the base adapter is
        // returned as is.
        int type = super.getItemViewType(position);
        if (type == VIEW_TYPE_NONE) {
            StrategyNews anAroundBean = mItems.get(position);
            // Checks run in order and the first match wins. The view-type strings are tested
            // first, then the item's class, content type and ad type, and the covers last.
            if ("refresh_tip".equals(anAroundBean.getViewType())) {
                type = VIEW_TYPE_TIP;
            } else if ("lbs".equals(anAroundBean.getViewType())) {
                type = VIEW_TYPE_LBS;
            } else if ("column".equals(anAroundBean.getViewType())) {
                type = VIEW_TYPE_CHANNEL_COLUMN; //频道切换
            } else if ("banner".equals(anAroundBean.getViewType())) {
                type = VIEW_TYPE_BANNER;
            } else if (anAroundBean instanceof HotBean) {
                type = VIEW_TYPE_CLOUD;
            } else if ("special_list_type".equals(anAroundBean.getViewType())) {
                type = VIEW_TYPE_SPECIAL;
            } else if (anAroundBean instanceof RecommendListFragment.BulletinList) {
                type = VIEW_TYPE_BULLETIN;
            } else if ("2".equals(anAroundBean.getContextType())) {
                // Content type "2" takes priority over covers, so such an item uses the special
                // news layout even when it has cover images.
                type = VIEW_TYPE_SPECIAL_NEWS;
            } else if (anAroundBean.getType() == 99) {//带有图片的广告
                type = VIEW_TYPE_ADVERTISEMENT;
            } else if (!TextUtils.isEmpty(anAroundBean.getCoverType()) && anAroundBean.getCoverType().equals("1")
                    && anAroundBean.getCover() != null && anAroundBean.getCover().size() == 1) {
                // A cover type of "1" with exactly one cover gives the large picture. A cover type
                // of "1" with two covers falls through to the branch below.
                type = VIEW_TYPE_MAX_IMAGE;
            } else if (anAroundBean.getCover() != null && anAroundBean.getCover().size() > 0) {
                // Example: three or more covers give IMAGE_THREE even for type 3. With one or two
                // covers, type 3 gives VIDEO and any other type gives IMAGE.
                if ((anAroundBean.getCover() != null && anAroundBean.getCover().size() > 2)) {
                    type = VIEW_TYPE_IMAGE_THREE;
                } else if (anAroundBean.getType() == 3) {
                    type = VIEW_TYPE_VIDEO;
                } else {
                    type = VIEW_TYPE_IMAGE;
                }
            } else {
                // A null or empty cover list leaves the plain text layout.
                type = VIEW_TYPE_NONE;
            }
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each branch inflates one layout with the parent passed but not attached, so RecyclerView
        // can add the view itself.
        if (viewType == VIEW_TYPE_TIP) {
            holder = new TipViewHolder(mInflater.inflate(R.layout.item_list_tip, parent, false));
        } else if (viewType == VIEW_TYPE_LBS) {
            holder = new LBSViewHolder(mInflater.inflate(R.layout.item_location, parent, false));
        } else if (viewType == VIEW_TYPE_CLOUD) {
            // The cloud holder is created only once, and later cloud requests return the same
            // holder. Setting the flag lets the following bind fill it.
            if (coludViewHolder == null) {
                isColudViewHolder = true;
                coludViewHolder = new ColudViewHolder(mInflater.inflate(R.layout.item_cloud, parent, false));
            }
            holder = coludViewHolder;

        } else if (viewType == VIEW_TYPE_BANNER) {
            holder = new BannerViewHolder(mInflater.inflate(R.layout.item_banner, parent, false));
        } else if (viewType == VIEW_TYPE_BULLETIN) {
            // Same single-instance pattern as the cloud row, driven by isBulletinViewHolder.
            if (bulletinViewHolder == null) {
                isBulletinViewHolder = true;
                bulletinViewHolder = new BulletinViewHolder(mInflater.inflate(R.layout.item_bulletin_head, parent, false));
            }
            holder = bulletinViewHolder;
        } else if (viewType == VIEW_TYPE_CHANNEL_COLUMN) {
            holder = new InformationChannelColumnViewHolder(mInflater.inflate(R.layout.item_channel_column_head, parent, false));
        } else if (viewType == VIEW_TYPE_ADVERTISEMENT) {
            holder = new AdvertisementViewHolder(mInflater.inflate(R.layout.item_advertisement, parent, false));
        } else if (viewType == VIEW_TYPE_NONE) {
            // VIEW_TYPE_NONE maps to the text-only layout, which has no image view.
            holder = new TrackNewsTextViewHolder(mInflater.inflate(R.layout.item_list_tracknews_text, parent, false));
        } else if (viewType == VIEW_TYPE_MAX_IMAGE) {
            holder = new TrackNewsMaxPictureViewHolder(mInflater.inflate(R.layout.item_list_tracknews_max_picture, parent, false));
        } else if (viewType == VIEW_TYPE_SPECIAL) {
            holder = new SpecialHolder(mInflater.inflate(R.layout.item_list_special_list, parent, false));
        } else if (viewType == VIEW_TYPE_SPECIAL_NEWS) {
            holder = new SpecialItemHolder(mInflater.inflate(R.layout.view_item_special, parent, false));
        } else if (viewType == VIEW_TYPE_IMAGE_THREE) {
            holder = new TrackNewsNormalThreeViewHolder(mInflater.inflate(R.layout.item_list_tracknews_nopicture, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO) {//视频
            holder = new VideoViewHolder(mInflater.inflate(R.layout.item_new_shot_voide, parent, false));
        } else {
            // VIEW_TYPE_IMAGE, and any code reaching this method without its own case, gets the
            // one-left-image layout.
            holder = new TrackNewsNormalViewHolder(mInflater.inflate(R.layout.item_list_tracknews_normal, parent, false));
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Each branch therefore depends
     * on onCreateDefaultViewHolder creating a distinct holder class for each layout.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final StrategyNews anAroundBean, final int position) {
        if (holder instanceof AdvertisementViewHolder) {
            final AdvertisementViewHolder tracknewsViewHolder = (AdvertisementViewHolder) holder;
            tracknewsViewHolder.tv_title.setText(anAroundBean.getTitle());
            // Images load only on the main thread and only while the context's activity is not
            // finishing. If mContext is not an Activity, the cast throws; the exception is caught
            // and the image is not loaded.
            if (Util.isOnMainThread()) {
                try {
                    Activity activity = (Activity) mContext;
                    if (!activity.isFinishing()) {
                        if (null != mContext) {
                            // The "" + prefix yields a String for GlideUtil even when getImage
                            // returns null.
                            GlideUtil.setFitXY(mContext, "" + anAroundBean.getImage(), tracknewsViewHolder.ivImg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof LBSViewHolder) {
            LBSViewHolder viewHolder = (LBSViewHolder) holder;
            viewHolder.tvLocationAddress.setText(anAroundBean.getChannelName());
        } else if (holder instanceof SpecialHolder) {//专题列表区域
            SpecialHolder viewHolder = (SpecialHolder) holder;
            // A fresh horizontal layout manager and SpecialListAdapter are set on every bind, so a
            // recycled holder never shows the previous item's topics.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            ((LinearLayoutManager) layoutManager).setOrientation(OrientationHelper.HORIZONTAL);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            SpecialListAdapter adapter = new SpecialListAdapter(mContext, 0);
            viewHolder.recyclerView.setAdapter(adapter);
            adapter.addAll(anAroundBean.getSpecialBeanList());
        } else if (holder instanceof SpecialItemHolder) {
            SpecialItemHolder specialItemHolder = (SpecialItemHolder) holder;
            specialItemHolder.tv_title.setText(anAroundBean.getTitle());
            if (Util.isOnMainThread()) {
                try {
                    if (!((Activity) mContext).isFinishing()) {
                        if (null != mContext) {
                            GlideUtil.setImageCenterCrop(mContext, "" + anAroundBean.getImageUrlString(), specialItemHolder.iv_img);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            // The indicator bar uses the skin's current colorPrimaryDark, is 2 dp tall, and sits
            // at the bottom edge.
            viewHolder.banner_indicator.setScrollBar(new ColorBar(mContext.getApplicationContext(), SkinCompatResources.getColor(mContext, R.color.colorPrimaryDark),
                    (int) TDevice.dp2px(2), ScrollBar.Gravity.BOTTOM));
            viewHolder.vp_img.setOffscreenPageLimit(2);
            BannerComponent bannerComponent;
            // The BannerComponent is cached in the pager's tag. Rebinding a recycled banner holder
            // therefore reuses the component tied to this indicator and pager instead of creating
            // another.
            if (viewHolder.vp_img.getTag() != null) {
                bannerComponent = (BannerComponent) viewHolder.vp_img.getTag();
            } else {
                bannerComponent = new BannerComponent(viewHolder.banner_indicator, viewHolder.vp_img, false);
            }
            viewHolder.vp_img.setTag(bannerComponent);
            // A new IndicatorAdapter over this item's topic list replaces the previous one on
            // every bind.
            IndicatorAdapter indicatorAdapter = new IndicatorAdapter(anAroundBean.getTopicBeanList(), mContext);
            bannerComponent.setAdapter(indicatorAdapter);
            bannerComponent.setAutoPlayTime(3000);
            // Auto-play and swiping are enabled only when there are at least two topics. With zero
            // or one topic, or a null list, both are turned off.
            if (anAroundBean.getTopicBeanList() != null && anAroundBean.getTopicBeanList().size() > 1) {
                bannerComponent.startAutoPlay();
                viewHolder.vp_img.setScanScroll(true);
            } else {
                bannerComponent.stopAutoPlay();
                viewHolder.vp_img.setScanScroll(false);
            }
            // Clears any row click listener, so taps on the banner row itself trigger nothing from
            // this adapter.
            viewHolder.itemView.setOnClickListener(null);
        } else if (holder instanceof TipViewHolder) {
            TipViewHolder viewHolder = (TipViewHolder) holder;
            viewHolder.tvTip.setText(anAroundBean.getTitle());
        } else if (holder instanceof TrackNewsNormalViewHolder) {
            // Recorded before binding, so callers of getViewHolderMap can find the holder for this
            // position.
            viewHolderMap.put(position, holder);
            TrackNewsNormalViewHolder viewHolder = (TrackNewsNormalViewHolder) holder;
            // A getIsStick() value of 1 shows the pinned marker; any other value hides it, which
            // also resets recycled holders.
            if (anAroundBean.getIsStick() == 1) {
                viewHolder.tv_top.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_top.setVisibility(View.GONE);
            }
            // A null or empty source hides the source label instead of leaving stale text visible.
            if (TextUtils.isEmpty(anAroundBean.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(anAroundBean.getSource());
            }
            viewHolder.tvTitle.setText(anAroundBean.getTitle());
            // The time text is cleared first, so a recycled holder does not keep an older item's
            // time when this item has no time or its time fails to parse.
            viewHolder.tvTime.setText("");
            if (!TextUtils.isEmpty(anAroundBean.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                // Publish time must match this pattern. On a parse failure the time text stays
                // empty in this bind.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = df.parse("" + anAroundBean.getPublishTime());
                    calendar.setTime(date);
                    // StringUtils.formatSomeAgoDemand turns the parsed calendar into the displayed
                    // relative time text.
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Items reach this branch as VIEW_TYPE_IMAGE, which getItemViewType gives only to
            // items with one or two covers, so index 0 exists. Any exception from the load is
            // caught and only printed.
            if (Util.isOnMainThread()) {
                viewHolder.ivImg.setVisibility(View.VISIBLE);
                try {
                    if (!((Activity) mContext).isFinishing()) {
                        if (null != mContext) {
                            GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + anAroundBean.getCover().get(0), viewHolder.ivImg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof TrackNewsTextViewHolder) {
            // Same pinned, source, title and time handling as the one-image row, without any image
            // loading.
            viewHolderMap.put(position, holder);
            TrackNewsTextViewHolder viewHolder = (TrackNewsTextViewHolder) holder;

            if (anAroundBean.getIsStick() == 1) {
                viewHolder.tv_top.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_top.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(anAroundBean.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(anAroundBean.getSource());
            }
            viewHolder.tvTitle.setText(anAroundBean.getTitle());
            viewHolder.tvTime.setText("");
            if (!TextUtils.isEmpty(anAroundBean.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = df.parse("" + anAroundBean.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof TrackNewsMaxPictureViewHolder) {
            // VIEW_TYPE_MAX_IMAGE requires exactly one cover, and that cover is the one loaded
            // below with center crop.
            viewHolderMap.put(position, holder);
            TrackNewsMaxPictureViewHolder viewHolder = (TrackNewsMaxPictureViewHolder) holder;
            if (anAroundBean.getIsStick() == 1) {
                viewHolder.tvTop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTop.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(anAroundBean.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(anAroundBean.getSource());
            }
            viewHolder.tvTitle.setText(anAroundBean.getTitle());
            viewHolder.tvTime.setText("");
            if (!TextUtils.isEmpty(anAroundBean.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = df.parse("" + anAroundBean.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (Util.isOnMainThread()) {
                try {
                    if (!((Activity) mContext).isFinishing()) {
                        if (null != mContext) {
                            GlideUtil.setImageCenterCrop(mContext, "" + anAroundBean.getCover().get(0), viewHolder.ivImg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof TrackNewsNormalThreeViewHolder) {
            // Unlike the other three news rows, this holder is not recorded in viewHolderMap.
            TrackNewsNormalThreeViewHolder viewHolder = (TrackNewsNormalThreeViewHolder) holder;

            if (anAroundBean.getIsStick() == 1) {
                viewHolder.tvTop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTop.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(anAroundBean.getSource())) {
                viewHolder.tvSource.setVisibility(View.GONE);
            } else {
                viewHolder.tvSource.setVisibility(View.VISIBLE);
                viewHolder.tvSource.setText(anAroundBean.getSource());
            }
            viewHolder.tvTitle.setText(anAroundBean.getTitle());
            if (Util.isOnMainThread()) {
                try {
                    if (!((Activity) mContext).isFinishing()) {
                        if (null != mContext) {
                            // IMAGE_THREE requires more than two covers, so indices 0 to 2 exist.
                            // Any covers past the third are ignored.
                            GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + anAroundBean.getCover().get(0), viewHolder.iv_img_one);
                            GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + anAroundBean.getCover().get(1), viewHolder.iv_img_two);
                            GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + anAroundBean.getCover().get(2), viewHolder.iv_img_three);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewHolder.tvTime.setText("");
            if (!TextUtils.isEmpty(anAroundBean.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = df.parse("" + anAroundBean.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tvTime.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof VideoViewHolder) {//视频
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // The source is set directly, so an empty source shows an empty label rather than
            // hiding it.
            viewHolder.tv_title.setText(anAroundBean.getTitle());
            viewHolder.tv_name.setText(anAroundBean.getSource());
            // The duration comes from the item's video content through StringUtils.formatTime.
            // With no video content, the label is emptied.
            if (anAroundBean.getVideoContent() != null) {
                viewHolder.tv_video_duration.setText(StringUtils.formatTime(anAroundBean.getVideoContent().getDuration()));
            } else {
                viewHolder.tv_video_duration.setText("");
            }
            viewHolder.tv_creat_time.setText("");
            //帖子发表时间
            if (!TextUtils.isEmpty(anAroundBean.getPublishTime())) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = df.parse("" + anAroundBean.getPublishTime());
                    calendar.setTime(date);
                    viewHolder.tv_creat_time.setText(StringUtils.formatSomeAgoDemand(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The image height keeps a 75:43 width-to-height ratio using integer division. For a
            // width of 990, 990 * 43 / 75 = 42570 / 75, which truncates to 567 px.
            int height = width * 43 / 75;
            //取控件当前的布局参数
            ViewGroup.LayoutParams layoutParams = viewHolder.iv_img.getLayoutParams();
            //把计算好的高度值设置给布局
            layoutParams.height = height;
            //使设置好的布局参数应用到控件中
            viewHolder.iv_img.setLayoutParams(layoutParams);
            GlideUtil.setFitXY(mContext, "" + anAroundBean.getImageUrlString(), viewHolder.iv_img);
        } else if (holder instanceof ColudViewHolder) {//云词
            // Only the first bind after the flag is raised fills the cloud; later binds leave the
            // shared holder unchanged. A new HotBean therefore shows only after
            // setColudViewHolder(true).
            if (isColudViewHolder) {
                isColudViewHolder = false;
                ColudViewHolder viewHolder = (ColudViewHolder) holder;
                // The field is pointed at the bound holder, so the layout listener below reaches
                // the same views.
                coludViewHolder = viewHolder;
                // Visibility is applied after the next layout pass, and the listener then removes
                // itself so it runs once. API 16 and later use removeOnGlobalLayoutListener; older
                // versions use removeGlobalOnLayoutListener.
                coludViewHolder.informationCloud.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        coludViewHolder.informationCloud.setVisibility(isFold ? View.VISIBLE : View.GONE);
                        if (Build.VERSION.SDK_INT >= 16) {
                            coludViewHolder.informationCloud.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            coludViewHolder.informationCloud.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                    }
                });
                // The cast relies on getItemViewType giving VIEW_TYPE_CLOUD only to HotBean items.
                // A null hot-word list is replaced with an empty one, so the loop below then runs
                // zero times.
                HotBean hotBean = (HotBean) anAroundBean;
                if (hotBean == null) {
                    hotBean = new HotBean();
                }
                if (hotBean.getList() == null) {
                    hotBean.setList(new java.util.ArrayList<com.jaltalor.jinantimes.bean.HotBean.HotItem>());
                }
                List<String> list = new ArrayList<>();
                List<String> hotwords = new ArrayList<>();
                // Collects each entry's hot word in list order; the cloud shows them in this order
                // through HotWordsAdapter.
                for (int i = 0; i < hotBean.getList().size(); i++) {
                    String hotWord = hotBean.getList().get(i).getHotWord();
                    list.add(hotWord);
                }
                hotwords.addAll(list);
                coludViewHolder.informationCloud.setAlpha(Boolean.valueOf(true));
                final HotWordsAdapter adapter = new HotWordsAdapter(hotwords);
                // Colours are passed as resource ids; here there is a single white entry.
                adapter.setColor(new int[]{R.color.white});
                viewHolder.informationCloud.setAdapter(adapter);
                // Tapping a word opens NewsSearchActivity with the type "home" and the word as the
                // keyword.
                adapter.setOnTagItemClickListener(new HotWordsAdapter.TagItemClickListener() {

                    @Override
                    public void tagClick(String text) {
                        Intent intent = new Intent(mContext, NewsSearchActivity.class);
                        intent.putExtra("type", "home");
                        intent.putExtra("keyword", text);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof BulletinViewHolder) {//公告
            // Runs once per raise of the flag, so the ticker and click listeners are installed
            // once for the shared holder.
            if (isBulletinViewHolder) {
                isBulletinViewHolder = false;
                final BulletinViewHolder viewHolder = (BulletinViewHolder) holder;
                final RecommendListFragment.BulletinList bulletinList = (RecommendListFragment.BulletinList) anAroundBean;
                // A null bulletin list becomes an empty one, so the size checks below and in the
                // callbacks never see null.
                if (bulletinList.getBulletinBeans() == null) {
                    bulletinList.setBulletinBeans(new java.util.ArrayList<BulletinBean>());
                }
                // Resets the tick count, so the rotation starts again from the first bulletin.
                number = 0;
                viewHolder.Lay_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The size check avoids opening the detail screen with nothing to show and
                        // keeps the modulo below from dividing by zero.
                        if (bulletinList.getBulletinBeans().size() > 0) {
                            Intent intent = new Intent(mContext, BulletionTodayActivity.class);
                            ArrayList<BulletinBean> bean = new ArrayList<BulletinBean>(bulletinList.getBulletinBeans());
                            intent.putParcelableArrayListExtra("bean", bean);
                            // The index is the bulletin on screen. For example, with 3 bulletins
                            // and number 4, 4 % 3 = 1, which is the second bulletin.
                            intent.putExtra("index", number % bulletinList.getBulletinBeans().size());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Tapping the scrolling text opens the same screen at the same index as the today
                // area.
                viewHolder.mTv_bulletin.setOnItemClickListener(new AutoVerticalScrollTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        if (bulletinList.getBulletinBeans().size() > 0) {
                            Intent intent = new Intent(mContext, BulletionTodayActivity.class);
                            ArrayList<BulletinBean> bean = new ArrayList<BulletinBean>(bulletinList.getBulletinBeans());
                            intent.putParcelableArrayListExtra("bean", bean);
                            intent.putExtra("index", number % bulletinList.getBulletinBeans().size());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Pending ticks of the previous handler are removed before it is replaced, so two
                // tickers do not run at once on this row.
                if (handler != null)
                    handler.removeMessages(199);
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Each tick moves the text view on, advances number, shows bulletin number
                        // modulo the count, and reschedules itself in 3000 ms. With 3 bulletins,
                        // the titles shown go 0, 1, 2, 0. If the list is empty, nothing is
                        // rescheduled and the chain stops.
                        if (msg.what == 199) {
                            if (bulletinList.getBulletinBeans().size() > 0) {
                                viewHolder.mTv_bulletin.next();
                                number++;
                                viewHolder.mTv_bulletin.setText(bulletinList.getBulletinBeans().get(number % bulletinList.getBulletinBeans().size()).getTitle());
                                sendEmptyMessageDelayed(199, 3000);
                            }
                        }
                    }
                };
                // The first tick is scheduled only when there is something to rotate.
                if (bulletinList.getBulletinBeans().size() > 0) {
                    handler.sendEmptyMessageDelayed(199, 3000);
                }
                // The first title is shown at once rather than after the 3000 ms wait for the
                // first tick.
                if (bulletinList.getBulletinBeans().size() > 0) {
                    viewHolder.mTv_bulletin.setText(bulletinList.getBulletinBeans().get(0).getTitle());
                }
            }
        } else if (holder instanceof InformationChannelColumnViewHolder) {
            //频道切换
            final List<Channel> itemChannelList = anAroundBean.getChannelList();
            // A new layout manager and a ColumnAdapter in mode 2 are built on each bind, carrying
            // selectPosition as the highlighted index.
            InformationChannelColumnViewHolder viewHolder = (InformationChannelColumnViewHolder) holder;
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(OrientationHelper.HORIZONTAL);
            viewHolder.recyclerView.setLayoutManager(manager);
            final ColumnAdapter adapter = new ColumnAdapter(mContext, itemChannelList, 2);
            adapter.setIndex(selectPosition);
            // For index 3 and above, the list is scrolled so the selected channel sits at the
            // start with offset 0. Indices 0 to 2 keep the default position at the start.
            if (selectPosition > 2) {
                viewHolder.recyclerView.scrollToPosition(selectPosition);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) viewHolder.recyclerView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(selectPosition, 0);
            }
            adapter.setOnClickColumnListener(new ColumnAdapter.OnClickColumnListener() {
                @Override
                public void onClickColumnListener(int position) {
                    // selectPosition is read back from the adapter's index, while the channel
                    // passed on is taken from the clicked position in this item's channel list.
                    selectPosition = adapter.getIndex();
                    Channel itemChannel = itemChannelList.get(position);
                    if (mOnColumnListener != null) {
                        mOnColumnListener.columnItem(itemChannel.getChannelId(), itemChannel.getChannelName());
                    }
                }
            });
            viewHolder.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Stores the text-click callback in onClick.
     */
    public void setOnClick(OnClickListener onClick) {
        this.onClick = onClick;
    }

    private OnClickListener onClick;

    public interface OnClickListener {
        void onTextClick(int newsState);
    }

    /**
     * The column click handler reports the chosen channel's id and name here. With no listener
     * set, a click only updates selectPosition.
     */
    public void setOnColumnListener(OnColumnListener onColumnListener) {
        this.mOnColumnListener = onColumnListener;
    }

    private OnColumnListener mOnColumnListener;

    public interface OnColumnListener {
        void columnItem(int columnId, String columnName);
    }

    /**
     * Stores the show-state callback in mOnIsShowListener.
     */
    public void setOnIsShowListener(OnIsShowListener onIsShowListener) {
        this.mOnIsShowListener = onIsShowListener;
    }

    private OnIsShowListener mOnIsShowListener;

    public interface OnIsShowListener {
        void onIsShow(boolean isShow);
    }

    /**
     * Holder for the item_advertisement layout. The bind sets only the title and the image.
     */
    public static class AdvertisementViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_advertisement)
        TextView tv_advertisement;
        @BindView(R.id.fl_advertisement)
        FrameLayout fl_advertisement;


        public AdvertisementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_new_shot_voide layout. The bind fills the title, source, duration and
     * time, and loads a resized image.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_start)
        ImageView iv_start;
        @BindView(R.id.tv_video_duration)
        TextView tv_video_duration;
        @BindView(R.id.tv_creat_time)
        TextView tv_creat_time;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_location layout. Only the address text is set, from the item's channel
     * name.
     */
    class LBSViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_address)
        RelativeLayout rlAddress;
        @BindView(R.id.tv_location_address)
        TextView tvLocationAddress;

        public LBSViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public static class ChannelColumnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ChannelColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_channel_column_head layout. Its inner RecyclerView shows the horizontal
     * channel tabs.
     */
    public static class InformationChannelColumnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public InformationChannelColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_cloud layout. The bind fills informationCloud and sets its visibility,
     * and leaves the arrow and fold views untouched.
     */
    public static class ColudViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.information_cloud)
        TagCloudView informationCloud;
        @BindView(R.id.main_iv_arrow)
        ImageView main_iv_arrow;
        @BindView(R.id.main_tv_fold)
        TextView main_tv_fold;
        @BindView(R.id.main_word_fold)
        LinearLayout mLay_fole;


        public ColudViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_bulletin_head layout. mTv_bulletin shows the rotating titles, and
     * Lay_today opens the bulletin detail screen.
     */
    public static class BulletinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_tv_bulletin)
        AutoVerticalScrollTextView mTv_bulletin;
        @BindView(R.id.news_today)
        LinearLayout Lay_today;

        public BulletinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_banner layout. The pager and indicator are wrapped in a BannerComponent
     * that is cached in the pager's tag.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_img)
        CustomViewPager vp_img;

        @BindView(R.id.tl_img)
        TabLayout tl_img;

        @BindView(R.id.banner_indicator)
        FixedIndicatorView banner_indicator;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_list_special_list layout, whose inner RecyclerView scrolls the topic
     * list horizontally.
     */
    static class SpecialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public SpecialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the view_item_special layout. Its ImageView is bound from the vp_img id.
     */
    class SpecialItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_content)
        FrameLayout fl_content;
        @BindView(R.id.vp_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public SpecialItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_list_tip layout, which shows the item's title as the tip text.
     */
    static class TipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public TipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds a title and an image from any given view; it is not a RecyclerView holder.
     */
    static class ViewTop {
        @BindView(R.id.tv_title)
        public
        TextView tv_title;
        @BindView(R.id.vp_img)
        public
        ImageView iv_img;


        public ViewTop(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_list_tracknews_normal, used both for the one-left-image news row and as the
     * fallback layout.
     */
    public static class TrackNewsNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_source)
        TextView tvSource;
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
     * Holder for item_list_tracknews_text, the text-only news row.
     */
    public static class TrackNewsTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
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
     * Holder for item_list_tracknews_max_picture, the single large picture row.
     */
    public static class TrackNewsMaxPictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_source)
        TextView tvSource;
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
     * Holder for the three-image row, inflated from item_list_tracknews_nopicture. Its three image
     * views take the first three covers.
     */
    public static class TrackNewsNormalThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_img_one)
        ImageView iv_img_one;
        @BindView(R.id.iv_img_two)
        ImageView iv_img_two;
        @BindView(R.id.iv_img_three)
        ImageView iv_img_three;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_top)
        TextView tvTop;

        public TrackNewsNormalThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder that binds title, image, time and source views from one layout.
     */
    public class MaxPictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_source)
        TextView tv_source;

        public MaxPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
