/*
 * Binds a mixed news feed into a RecyclerView, picking a row layout from each item's numeric view
 * type and filling it from a NewsBean. convert switches on the holder's view type and calls shared
 * helpers that set titles, meta lines, images, the avatar header and click listeners; several
 * types parse a JSON string on the bean into a list the first time they are bound and store that
 * list back on the bean. Praise, favorite, follow and comment taps go through login checks and
 * network or dialog helpers, and their callbacks write the new state into getData() and then
 * either redraw the one video row directly or call notifyDataSetChanged. Video rows build GSY
 * players that share the GSYVideoManager instance and the playTag. Opening an item or a video
 * detail screen either releases every player or hands the playing one over through
 * CoverVideoCache.
 */
package com.jaltalor.jinantimes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.framwork.util.Navigator;
import com.jaltalor.framwork.util.NetworkUtil;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.event.ToTvEvent;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.event.IntPairEvent;
import com.jaltalor.jinantimes.event.ToggleEvent;
import com.jaltalor.jinantimes.model.CommentBean;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsExtraBean;
import com.jaltalor.jinantimes.model.ThumbZu;
import com.jaltalor.jinantimes.model.TopicBean;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.CoverVideoCache;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.FollowHelper;
import com.jaltalor.jinantimes.utils.JsonListUtils;
import com.jaltalor.jinantimes.utils.NewsJumper;
import com.jaltalor.jinantimes.views.CircularImage;
import com.jaltalor.jinantimes.views.CommentDialog;
import com.jaltalor.jinantimes.views.FollowTextView;
import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.SampleCoverVideo;
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager;
import com.jaltalor.jinantimes.views.WrapGridLayoutManager;
import com.jaltalor.jinantimes.views.dialog.DialogShare;
import com.jaltalor.jinantimes.views.expand_text.DynamicTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class NewsItemAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Used both for resources and, through casts to Activity, for the event bus and startActivity,
     * so rows that post events only work when the adapter is built with an Activity context.
     */
    private  Context  context;
    /**
     * Read once in the constructor, so it keeps the display width from construction time; later
     * changes in width are not picked up here.
     */
    private int screenWidth;
    /**
     * Target width for list thumbnails loaded with loadSizedRectTransform; the height passed with
     * it is always picWidth * 195 / 345.
     */
    private int picWidth;//图片参考宽度
    /**
     * When true, bindHornHead hides the avatar header even for items whose mediatype is nonzero.
     */
    private boolean hornHidden;
    /**
     * Each player built in bindVideoPlayer gets this tag together with its row position, so
     * players from this list carry the same tag.
     */
    public static final String playTag = BaseQuickAdapter.TAG;


    /**
     * Nothing is notified here, so rows already on screen keep their header state until they are
     * bound again.
     */
    public void setHornHidden(boolean hornHidden) {
        this.hornHidden = hornHidden;
    }

    /**
     * Maps each view type code to its layout; types 9 and 10 share the video layout and are told
     * apart inside convert by the view type and by bean.getType().
     */
    public NewsItemAdapter(Context context, List<NewsBean> data, boolean isM) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.layout_news_txt_item);
        addItemType(1, R.layout.layout_news_item);
        addItemType(3, R.layout.layout_news_big_pic_item);
        addItemType(4, R.layout.layout_news_pics_item);
        addItemType(2, R.layout.layout_news_one_pic_item);
        addItemType(22, R.layout.layout_news_spotlight_item);
        addItemType(23, R.layout.layout_news_featured_column_item);
        addItemType(24, R.layout.layout_news_hp_vote_item);
        addItemType(101, R.layout.layout_break_news_item);
        addItemType(10, R.layout.layout_news_video_item);
        addItemType(9, R.layout.layout_news_video_item);
        addItemType(102, R.layout.layout_news_video_card_item);
        addItemType(103, R.layout.item_function);
        // Pixel values come from the display metrics and the dimension resources; for example a
        // 1080 px screen with dp_24 resolving to 72 px gives picWidth 1008.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        picWidth = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.dp_24);

    }

    /**
     * Called by the base adapter for each row to be shown. Every case sets both states of any
     * visibility or icon it touches where it has an if/else, because holders are recycled between
     * items of the same type and would otherwise keep an earlier item's state.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final NewsBean bean) {
        switch (holder.getItemViewType()) {
            // Text-only row: title, meta line, optional avatar header and a card tap that opens
            // the item.
            case 0:
                bindTitle(bean, holder.<TextView>getView(R.id.news_item_title));
                bindDescLayout(bean, holder.getView(R.id.news_item_des_layout),
                        (TextView) holder.getView(R.id.news_item_label),
                        (TextView) holder.getView(R.id.news_item_cat),
                        (TextView) holder.getView(R.id.news_item_time),
                        (TextView) holder.getView(R.id.news_item_num)
                );

                bindHornHead(holder, bean);
                bindCardClick(holder.getView(R.id.card_view), bean);
                break;

            // Row with a title and a single optional thumbnail beside it.
            case 1:
                bindTitle(bean, holder.<TextView>getView(R.id.news_item_title));
                bindDescLayout(bean, holder.getView(R.id.news_item_des_layout),
                        (TextView) holder.getView(R.id.news_item_label),
                        (TextView) holder.getView(R.id.news_item_cat),
                        (TextView) holder.getView(R.id.news_item_time),
                        (TextView) holder.getView(R.id.news_item_num)
                );
                // A playtype of 0 hides the thumbnail view; any other value shows it and loads
                // bean.getThumb() with the normal placeholder.
                if (bean.getPlaytype() == 0) {
                    holder.getView(R.id.news_item_img).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.news_item_img).setVisibility(View.VISIBLE);
                    ImageLoader.loadSized((ImageView) holder.getView(R.id.news_item_img), bean.getThumb(),
                            R.mipmap.index_placeholder_normal);
                }

                bindHornHead(holder, bean);
                bindPlaceholder(holder, bean);
                bindCardClick(holder.getView(R.id.card_view), bean);
                break;

            // Big picture row; the gap above the meta line depends on whether the item has a
            // label.
            case 3:
                bindTitle(bean, holder.<TextView>getView(R.id.news_big_pic_item_title));
                // With a label the meta layout gets zero margins; without one it gets a dp_10 top
                // margin. Both branches set the title to two lines and reassign the layout params
                // so the new margins take effect on recycled holders.
                if (!TextUtils.isEmpty(bean.getLabel())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.layout_big_pic_item_des_layout).getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    ((TextView) holder.getView(R.id.news_big_pic_item_title)).setMaxLines(2);
                    holder.getView(R.id.layout_big_pic_item_des_layout).setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.layout_big_pic_item_des_layout).getLayoutParams();
                    params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.dp_10), 0, 0);
                    ((TextView) holder.getView(R.id.news_big_pic_item_title)).setMaxLines(2);
                    holder.getView(R.id.layout_big_pic_item_des_layout).setLayoutParams(params);
                }
                bindDescLayout(bean, holder.getView(R.id.layout_big_pic_item_des_layout),
                        (TextView) holder.getView(R.id.layout_big_pic_item_label),
                        (TextView) holder.getView(R.id.layout_big_pic_item_cat),
                        (TextView) holder.getView(R.id.layout_big_pic_item_time),
                        (TextView) holder.getView(R.id.layout_big_pic_item_num)
                );
                ImageLoader.loadSized((ImageView) holder.getView(R.id.layout_big_pic_item_img), bean.getThumb(),
                        R.mipmap.index_placeholder_big_pic);

                bindHornHead(holder, bean);
                bindPlaceholder(holder, bean);
                bindCardClick(holder.getView(R.id.card_view), bean);
                break;

            // Row showing up to three pictures taken from bean.getThumbs().
            case 4:
                bindTitle(bean, holder.<TextView>getView(R.id.layout_pics_item_title));
                bindDescLayout(bean, holder.getView(R.id.layout_pics_item_des_layout),
                        (TextView) holder.getView(R.id.layout_pics_item_label),
                        (TextView) holder.getView(R.id.layout_pics_item_cat),
                        (TextView) holder.getView(R.id.pics_item_time),
                        (TextView) holder.getView(R.id.layout_pics_item_num)
                );
                // Lazy parse: the zu JSON string is turned into ThumbZu objects only when thumbs
                // is still empty, and the result is stored on the bean so later binds of the same
                // item skip the parse.
                if (DataUtils.isListEmpty(bean.getThumbs()) && !TextUtils.isEmpty(bean.getZu())) {
                    bean.setThumbs(JsonListUtils.fromJsonList(bean.getZu(), ThumbZu.class));
                }
                if (DataUtils.isListNotEmpty(bean.getThumbs())) {
                    // With fewer than three thumbs, the image views without a thumb are reset to
                    // the placeholder, so a recycled holder does not keep earlier pictures.
                    try {
                        // Any exception thrown while reading the thumbs or loading them is caught
                        // and ignored, so the row is still bound but images after the failing one
                        // are not loaded.
                        ImageLoader.loadSized((ImageView) holder.getView(R.id.layout_pics_item_pic1), bean.getThumbs().get(0).getUrl(),
                                R.mipmap.index_placeholder_normal);
                        if (bean.getThumbs().size() > 1) {
                            ImageLoader.loadSized((ImageView) holder.getView(R.id.layout_pics_item_pic2), bean.getThumbs().get(1).getUrl(),
                                    R.mipmap.index_placeholder_normal);
                        } else {
                            ((ImageView) holder.getView(R.id.layout_pics_item_pic2)).setImageResource(R.mipmap.index_placeholder_normal);
                        }
                        if (bean.getThumbs().size() > 2) {
                            ImageLoader.loadSized((ImageView) holder.getView(R.id.layout_pics_item_pic3), bean.getThumbs().get(2).getUrl(),
                                    R.mipmap.index_placeholder_normal);
                        } else {
                            ((ImageView) holder.getView(R.id.layout_pics_item_pic3)).setImageResource(R.mipmap.index_placeholder_normal);
                        }
                    } catch (Exception e) {

                    }
                }

                bindHornHead(holder, bean);
                bindPlaceholder(holder, bean);
                bindCardClick(holder.getView(R.id.card_view), bean);
                break;

            // Single picture row: only the picture and the label are bound, there is no title or
            // meta line.
            case 2:
                ImageLoader.loadSized((ImageView) holder.getView(R.id.layout_one_pic_item_img), bean.getThumb(),
                        R.mipmap.index_placeholder_one_pic);
                bindLabel(bean, (TextView) holder.getView(R.id.layout_one_pic_item_label));

                bindCardClick(holder.getView(R.id.card_view), bean);
                break;

            // Spotlight row: a horizontal list of child items parsed from the dy JSON string.
            case 22:
                if (DataUtils.isListEmpty(bean.getDylist()) && !TextUtils.isEmpty(bean.getDy())) {
                    bean.setDylist(JsonListUtils.fromJsonList(bean.getDy(), NewsBean.class));
                }

                // The "more" link posts a ToTvEvent on the event bus of the hosting Activity
                // instead of starting a screen itself.
                holder.getView(R.id.layout_spotlight_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusManager.getEventBus((Activity) context).post(new ToTvEvent());
                    }
                });
                RecyclerView spotlightList = holder.getView(R.id.layout_spotlight_list);

                // A new SpotlightAdapter and layout manager are created on every bind; nested
                // scrolling is turned off so the inner horizontal list does not take part in the
                // outer feed's nested scrolling.
                if (DataUtils.isListNotEmpty(bean.getDylist())) {
                    spotlightList.setNestedScrollingEnabled(false);
                    spotlightList.setHasFixedSize(true);
                    BaseQuickAdapter hrnAdapter = new SpotlightAdapter(context, null);
                    LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    spotlightList.setLayoutManager(linearLayoutManager);
                    spotlightList.setAdapter(hrnAdapter);
                    hrnAdapter.setNewData(bean.getDylist());
                }
                break;

            // Featured column row: same lazy parse of dy into dylist as the spotlight row, with
            // its own child adapter.
            case 23:
                if (DataUtils.isListEmpty(bean.getDylist()) && !TextUtils.isEmpty(bean.getDy())) {
                    bean.setDylist(JsonListUtils.fromJsonList(bean.getDy(), NewsBean.class));
                }

                holder.getView(R.id.layout_featured_column_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens SwipeBackCommonActivity with TAG 8, the item's catid and the
                        // featured column title string as extras.
                        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
                        intent.putExtra("TAG", 8);
                        intent.putExtra("catid", bean.getCatid());
                        intent.putExtra("title", context.getString(R.string.featured_column));
                        context.startActivity(intent);
                    }
                });

                RecyclerView fcList = holder.getView(R.id.layout_featured_column_list);
                if (DataUtils.isListNotEmpty(bean.getDylist())) {
                    fcList.setNestedScrollingEnabled(false);
                    fcList.setHasFixedSize(true);

                    BaseQuickAdapter featuredColumnItemAdapter = new FeaturedColumnItemAdapter(context, null);
                    LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    fcList.setLayoutManager(linearLayoutManager);
                    fcList.setAdapter(featuredColumnItemAdapter);
                    featuredColumnItemAdapter.setNewData(bean.getDylist());
                }

                break;

            // Vote row: the hpvote JSON string is parsed into NewsExtraBean entries once and kept
            // on the bean.
            case 24:
                if (DataUtils.isListEmpty(bean.getExtras()) && !TextUtils.isEmpty(bean.getHpvote())) {
                    bean.setExtras(JsonListUtils.fromJsonList(bean.getHpvote(), NewsExtraBean.class));
                }

                RecyclerView hpvoteList = holder.getView(R.id.news_hp_vote);
                hpvoteList.setHasFixedSize(true);
                hpvoteList.setNestedScrollingEnabled(false);
                // A fresh horizontal layout manager and HpVoteAdapter are set on every bind, given
                // whatever extras the bean holds after the parse.
                LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                hpvoteList.setLayoutManager(linearLayoutManager);
                hpvoteList.setAdapter(new HpVoteAdapter(bean.getExtras(), context));

                break;

            // User post row: avatar, name, expandable text with topics, an optional video or
            // picture grid, and share, follow, praise, comment and favorite actions.
            case 101:
                if (DataUtils.isListEmpty(bean.getTopic_info()) && !TextUtils.isEmpty(bean.getsTopic())) {
                    bean.setTopic_info(JsonListUtils.fromJsonList(bean.getsTopic(), TopicBean.class));
                }
                ((DynamicTextView) holder.getView(R.id.break_news_item_content)).setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dp_28));
                ((DynamicTextView) holder.getView(R.id.break_news_item_content)).setMaxLines(2);

                // Width passed to the expandable text is the screen width minus dp_28, set before
                // the text so it is known when the content is laid out at two lines.
                ImageLoader.loadSized((ImageView) holder.getView(R.id.break_news_item_img_header),
                        bean.getAvatar(), R.mipmap.default_icon_head);
                holder.setText(R.id.break_news_item_tv_name, bean.getNickname());
                ((DynamicTextView) holder.getView(R.id.break_news_item_content)).setTopics(bean.getTopic_info());
                // An empty or null topic list is replaced with a new empty list so
                // setExpandableText always receives a list.
                List<TopicBean> topics = DataUtils.isListEmpty(bean.getTopic_info()) ? new ArrayList<TopicBean>() : bean.getTopic_info();
                // A null or empty content is stored back on the bean as "" before it is passed to
                // Html.fromHtml.
                if (TextUtils.isEmpty(bean.getContent()))
                    bean.setContent("");
                ((DynamicTextView) holder.getView(R.id.break_news_item_content)).setExpandableText(Html.fromHtml(bean.getContent()), topics);

                holder.setText(R.id.break_news_item_time, bean.getInputtime());

                RecyclerView list = holder.getView(R.id.break_news_item_content_pic);
                // When the post has a video, the picture grid is hidden at first and the video
                // frame is shown and sized from the video's aspect ratio.
                if (!TextUtils.isEmpty(bean.getVideourl())){
                    list.setVisibility(View.GONE);
                    holder.getView(R.id.live_list_item_img_layout).setVisibility(View.VISIBLE);

                    int padding = SizeUtils.dp2px(14.0F);
                    // Portrait video gets half the content width and a height scaled by the aspect
                    // ratio. With screenWidth 1080 and 28 dp as 84 px, w = (1080 - 84) / 2 = 498,
                    // and a 720x1280 video gives h = 1280 * 498 / 720 = 885.
                    if (bean.getVideo_height() > bean.getVideo_width()){
                        int w = (screenWidth - SizeUtils.dp2px(28.0F)) / 2;
                        int h = bean.getVideo_height() * w / bean.getVideo_width();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
                        layoutParams.setMargins(padding, padding, 0, 0);
                        holder.getView(R.id.live_list_item_img_layout).setLayoutParams(layoutParams);
                    } else {
                        // Landscape or square video fills the content width at half that width in
                        // height, for example 996 x 498 on a 1080 px screen; the right margin is
                        // set because the frame spans the row.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth - SizeUtils.dp2px(28.0F), (screenWidth - SizeUtils.dp2px(28.0F)) / 2);
                        layoutParams.setMargins(padding, padding, padding, 0);
                        holder.getView(R.id.live_list_item_img_layout).setLayoutParams(layoutParams);
                    }
                    // The row's cover image view is handed to the player as its thumbnail and the
                    // holder's layout position becomes the play position.
                    bindVideoPlayer(bean, (StandardGSYVideoPlayer) holder.getView(R.id.video_item_player), (ImageView) holder.getView(R.id.break_news_item_cimg), holder.getLayoutPosition());

                } else {
                    holder.getView(R.id.live_list_item_img_layout).setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                }

                // The later thumbs check decides the grid's visibility on its own, so a post with
                // both a video and thumbs shows the grid as well.
                if (DataUtils.isListEmpty(bean.getThumbs()) && !TextUtils.isEmpty(bean.getZu())) {
                    bean.setThumbs(JsonListUtils.fromJsonList(bean.getZu(), ThumbZu.class));
                }
                if (DataUtils.isListEmpty(bean.getThumbs())) {
                    list.setVisibility(View.GONE);
                } else {
                        holder.addOnClickListener(R.id.break_news_item_content_pic);
                        list.setVisibility(View.VISIBLE);
                        list.setHasFixedSize(true);
                        list.setNestedScrollingEnabled(false);
                        // The grid has 6 spans so that one, two or three pictures per line can all
                        // be expressed as whole span counts.
                        list.setLayoutManager(new WrapGridLayoutManager(context, 6));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_14),  context.getResources().getDimensionPixelSize(R.dimen.dp_6),  context.getResources().getDimensionPixelSize(R.dimen.dp_14), 0);
                    list.setLayoutParams(params);

                    // The title is passed with HTML4 entities unescaped by commons-lang3's
                    // StringEscapeUtils.
                    BreakNewsPicAdapter breakNewsPicAdapter = new BreakNewsPicAdapter(context, bean.getThumbs(), org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(bean.getTitle()));
                    // Span size per picture: 1 picture takes all 6 spans, 2 or 4 take 3 each (two
                    // per line), any other count takes 2 each (three per line); for example 5
                    // pictures lay out as three then two.
                    breakNewsPicAdapter.setSpanSizeLookup((gridLayoutManager, i) -> {
                            if (bean.getThumbs().size() == 1)
                                return 6;
                            else if (bean.getThumbs().size() != 2 && bean.getThumbs().size() != 4)
                                return 2;
                            else
                                return 3;
                        });
                    ((DefaultItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);

                    breakNewsPicAdapter.setHasStableIds(true);
                    list.setAdapter(breakNewsPicAdapter);
                }

                // A View holds a single click listener, so the setOnClickListener call that
                // follows replaces any listener set earlier and is what runs on a tap.
                holder.addOnClickListener(R.id.break_news_item_share);
                holder.getView(R.id.break_news_item_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = bean.getTitle();
                        String desc = bean.getDescription();
                        String thumb = bean.getThumb();
                        // When the item has no thumb, the first parsed picture's URL is used as
                        // the share image if that entry is not null.
                        if (TextUtils.isEmpty(thumb) && DataUtils.isListNotEmpty(bean.getThumbs())) {
                            ThumbZu temp = bean.getThumbs().get(0);
                            if (temp != null) {
                                thumb = temp.getUrl();
                            }
                        }
                        String url = bean.getUrl();
                        share(title, desc, thumb, url, bean.getNewsId(), bean.getCatid());
                    }
                });

                ((FollowTextView) holder.getView(R.id.break_news_item_follow)).setStatus(bean.getFollow());
                holder.addOnClickListener(R.id.break_news_item_follow);
                holder.getView(R.id.break_news_item_follow).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Following is only attempted after Navigator.ensureLoggedIn returns true;
                        // followUser then finds the bean again from the holder's current position.
                        if (Navigator.ensureLoggedIn(context)) {
                            followUser(holder);
                        }

                    }
                });

                // isPraised equal to 1 shows the filled icon; any other value shows the outline
                // icon.
                if (bean.getIsPraised() == 1) {
                    ((ImageView) holder.getView(R.id.break_news_item_like)).setImageDrawable(context.getResources().getDrawable(R.mipmap.break_news_item_like_left_ed));
                } else {
                    ((ImageView) holder.getView(R.id.break_news_item_like)).setImageDrawable(context.getResources().getDrawable(R.mipmap.break_news_item_like_left));
                }
                // A null or non-numeric ding or plsum is shown as 0.
                showBadge((ViewGroup) holder.getView(R.id.break_news_item_like_layout),
                        parseCount(bean.getDing()));
                holder.addOnClickListener(R.id.break_news_item_like_layout);
                holder.getView(R.id.break_news_item_like_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The praise state is read from the bean at tap time, not at bind time, so
                        // a praise recorded after binding is seen here.
                        onPraiseClick(view, bean.getIsPraised() != 0, bean.getNewsId(), bean.getCatid(), holder.getLayoutPosition(), holder);
                    }
                });

                showBadge((ViewGroup) holder.getView(R.id.break_news_item_reply_layout),
                        parseCount(bean.getPlsum()));
                holder.addOnClickListener(R.id.break_news_item_reply_layout);
                holder.getView(R.id.break_news_item_reply_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Navigator.ensureLoggedIn(context)) {
                            openComments(bean, holder.getLayoutPosition());
                        }
                    }
                });


                // iscell equal to 1 shows the filled favorite icon; any other value shows the
                // outline one.
                if (bean.getIscell() == 1) {
                    ((ImageView) holder.getView(R.id.break_news_item_cell)).setImageDrawable(context.getResources().getDrawable(R.mipmap.break_news_item_cell_left_ed));
                } else {
                    ((ImageView) holder.getView(R.id.break_news_item_cell)).setImageDrawable(context.getResources().getDrawable(R.mipmap.break_news_item_cell_left));
                }
                holder.addOnClickListener(R.id.break_news_item_cell);
                holder.getView(R.id.break_news_item_cell).setOnClickListener(view -> onCellClick(bean, holder, view));

                holder.addOnClickListener(R.id.live_list_item_img_layout);
                // Both the card and the text body open the item through bindCardClick, which stops
                // all video playback first.
                bindCardClick(holder.getView(R.id.card_view), bean);
                bindCardClick(holder.getView(R.id.break_news_item_content), bean);
                break;

            // Video rows: type 10 plays inline in the list, type 9 shows a cover with a play
            // button and opens the item when the card is tapped.
            case 10:
            case 9:
                bindTitle(bean, holder.<TextView>getView(R.id.news_video_item_title));

                holder.setVisible(R.id.layout_video_item_label, true);
                holder.setText(R.id.layout_video_item_label, bean.getCopyfrom());
                bindCategory(bean, (TextView) holder.getView(R.id.layout_video_item_cat));
                bindInputTime(bean, (TextView) holder.getView(R.id.layout_video_item_time));

                // The category view is filled by bindCategory above and then reused for the
                // source: its text is replaced and it is made visible even when catname is empty.
                JaltalorTextView jaltalorTextView = holder.getView(R.id.layout_video_item_cat);
                jaltalorTextView.setTextSize(10);
                jaltalorTextView.setTextColor(context.getResources().getColor(R.color.colorGray_0d1824));

                jaltalorTextView.setText(bean.getSource());
                jaltalorTextView.setVisibility(View.VISIBLE);

                ImageView videoImg = holder.getView(R.id.layout_video_item_img);
                videoImg.setScaleType(ImageView.ScaleType.FIT_XY);

                // For type 10 the title and meta line open the video detail screen, carrying over
                // the playback position; the inline player replaces the play button.
                if (holder.getItemViewType() != 9) {
                    holder.getView(R.id.news_video_item_title).setOnClickListener(view -> onVideoTitleClick(holder, bean, view));
                    holder.getView(R.id.layout_video_item_des_layout).setOnClickListener(view -> onVideoDescClick(holder, bean, view));
                    holder.getView(R.id.layout_video_item_btn_play).setVisibility(View.GONE);
                    holder.getView(R.id.video_item_player).setVisibility(View.VISIBLE);
                    bindVideoPlayer(bean, (StandardGSYVideoPlayer) holder.getView(R.id.video_item_player), videoImg, holder.getLayoutPosition());

                } else {
                    // For type 9 no player is built; only the cover is loaded and the card opens
                    // the item.
                    holder.getView(R.id.layout_video_item_btn_play).setVisibility(View.VISIBLE);
                    holder.getView(R.id.video_item_player).setVisibility(View.GONE);
                    // The multiplication runs first. A picWidth of 1008 gives 1008 * 195 / 345 = 569.
                    ImageLoader.loadSizedRectTransform(videoImg, bean.getThumb(), R.mipmap.index_placeholder_normal, picWidth, picWidth * 195 / 345);
                    bindCardClick(holder.getView(R.id.card_view), bean);
                }

                // Like icon follows isPraised the same way as the user post row, using the video
                // row's own drawables.
                if (bean.getIsPraised() == 1) {
                    ((ImageView) holder.getView(R.id.news_video_item_img_like)).setImageDrawable(context.getResources().getDrawable(R.mipmap.news_item_video_like_left_ed));
                } else {
                    ((ImageView) holder.getView(R.id.news_video_item_img_like)).setImageDrawable(context.getResources().getDrawable(R.mipmap.news_item_video_like_left));
                }
                showBadge((ViewGroup) holder.getView(R.id.news_video_item_layout_like),
                        parseCount(bean.getDing()));
                holder.addOnClickListener(R.id.news_video_item_layout_like);
                // The video praise handler subtracts the header count from the layout position so
                // the index matches getData().
                holder.getView(R.id.news_video_item_layout_like).setOnClickListener(view -> onVideoPraiseClick(bean, holder, view));

                showBadge((ViewGroup) holder.getView(R.id.news_video_item_layout_reply),
                        parseCount(bean.getPlsum()));
                holder.addOnClickListener(R.id.news_video_item_layout_share);
                holder.getView(R.id.news_video_item_layout_share).setOnClickListener(view -> onShareClick(bean, view));

                holder.addOnClickListener(R.id.news_video_item_layout_reply);
                holder.getView(R.id.news_video_item_layout_reply).setOnClickListener(view -> onReplyClick(bean, holder, view));

                if (bean.getIscell() == 1) {
                    ((ImageView) holder.getView(R.id.news_video_item_img_collect)).setImageDrawable(context.getResources().getDrawable(R.mipmap.news_item_video_cell_left_ed));
                } else {
                    ((ImageView) holder.getView(R.id.news_video_item_img_collect)).setImageDrawable(context.getResources().getDrawable(R.mipmap.news_item_video_cell_left));
                }
                holder.addOnClickListener(R.id.news_video_item_layout_collect);
                holder.getView(R.id.news_video_item_layout_collect).setOnClickListener(view -> onCollectClick(bean, holder, view));

                // The action layout with like, reply, share and favorite is hidden for items whose
                // bean type is 10 and shown for every other type bound here.
                if (bean.getType() == 10) {
                    holder.getView(R.id.news_video_item_act_layout).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.news_video_item_act_layout).setVisibility(View.VISIBLE);
                }

                bindPlaceholder(holder, bean);
                bindHornHead(holder, bean);
                break;

            // Function grid row: four columns fed straight from bean.getDylist(), with no parse of
            // the dy string in this case.
            case 103:
                RecyclerView functionList = holder.getView(R.id.list);
                functionList.setLayoutManager(new GridLayoutManager(context, 4));
                BaseQuickAdapter explosiveAdapter = new EmergencyFunctionAdapter(bean.getDylist());
                functionList.setAdapter(explosiveAdapter);
                break;
        }

    }


    /**
     * 喇叭样式：用户头像
     */
    private void bindHornHead(BaseViewHolder holder, final NewsBean bean) {
        // The header shows only when mediatype is nonzero and hornHidden is false; every layout
        // this is called for must contain news_item_horn_head, since the else branch touches it as
        // well.
        if (bean.getMediatype() != 0 && !hornHidden) {  //喇叭号
            holder.getView(R.id.news_item_horn_head).setVisibility(View.VISIBLE);

            ImageLoader.loadSized((CircularImage) holder.getView(R.id.layout_hron_item_pic), bean.getHeadimg(),
                    R.mipmap.index_placeholder_normal);
            holder.setText(R.id.layout_hron_item_name,  bean.getNickname());

            ((FollowTextView) holder.getView(R.id.layout_hron_item_follow)).setStatus(bean.getFollow());

            holder.addOnClickListener(R.id.news_item_horn_head);
            holder.getView(R.id.news_item_horn_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user id is turned into a string by concatenation before opening the
                    // profile.
                    Navigator.openUserDetail(context, bean.getUserid() + "", bean.getNickname());
                }
            });

            holder.addOnClickListener(R.id.layout_hron_item_follow);
            holder.getView(R.id.layout_hron_item_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Navigator.ensureLoggedIn(context)) {
                        followUser(holder);
                    }
                }
            });
        } else {
            holder.getView(R.id.news_item_horn_head).setVisibility(View.GONE);
        }
    }


    private void bindPlaceholder(BaseViewHolder holder, final NewsBean bean) {
    }

    /**
     * 点击分类，就去分类
     *
     * @param bean
     */
    private void bindCategory(final NewsBean bean, TextView category) {
        // An empty catname hides the category view; otherwise the name is shown and the click
        // behavior depends on the bean type.
        if (!TextUtils.isEmpty(bean.getCatname())) {
            category.setVisibility(View.VISIBLE);
            category.setText(bean.getCatname());
            // Types 8 and 10 get no category link; every other type posts ToggleEvent(true) and
            // opens SwipeBackCommonActivity with TAG 9, passing the catid under the "URL" key.
            if (bean.getType() != 8 && bean.getType() != 10) {
                category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusManager.getEventBus((Activity) context).post(new ToggleEvent(true));
                        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
                        intent.putExtra("TAG", 9);
                        intent.putExtra("URL", bean.getCatid());
                        intent.putExtra("TITLE", bean.getCatname());
                        context.startActivity(intent);
                    }
                });
            } else {
                // View.setOnClickListener makes the view clickable even when given null, so
                // setClickable(false) is needed afterwards to stop a recycled view from reacting
                // to taps.
                category.setOnClickListener(null);
                category.setClickable(false);
            }
        } else {
            category.setVisibility(View.GONE);
        }
    }


    private void bindCommentCount(NewsBean bean, TextView num) {
        if (!TextUtils.isEmpty(bean.getPlsum())) {
            num.setText("评论" + bean.getPlsum());
            num.setVisibility(View.VISIBLE);
        } else {
            num.setVisibility(View.GONE);
        }
        num.setVisibility(View.GONE);
    }

    /**
     * 描述
     *
     * @param bean
     * @param layout 描述的布局
     * @param label  标签
     * @param cat    分类
     * @param time   发布-时间
     * @param num    评论数
     */
    private void bindDescLayout(NewsBean bean, View layout,
                                TextView label, TextView cat, TextView time, TextView num) {
        // The whole meta layout is hidden only when label, catname, input time and source are all
        // empty.
        if (TextUtils.isEmpty(bean.getLabel())
                && TextUtils.isEmpty(bean.getCatname())
                && TextUtils.isEmpty(bean.getInputtime())
                && TextUtils.isEmpty(bean.getSource())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // With neither label nor source, the category, time and comment count are shown; if
            // either one is present, only the label view is shown and the other three are hidden.
            if (TextUtils.isEmpty(bean.getLabel()) && TextUtils.isEmpty(bean.getSource())) {
                label.setVisibility(View.GONE);
                bindCategory(bean, cat);
                bindInputTime(bean, time);
                bindCommentCount(bean, num);
            } else {
                bindLabel(bean, label);
                cat.setVisibility(View.GONE);
                num.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 标签
     *
     * @param label
     */
    private void bindLabel(NewsBean bean, TextView label) {
        // Hidden when both label and source are empty; otherwise shown, with its text chosen by
        // the bean type below.
        if (TextUtils.isEmpty(bean.getLabel()) && TextUtils.isEmpty(bean.getSource())) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            // Types 8 and 10 show the source as plain text; other types show the label on a
            // rounded background.
            if (bean.getType() != 8 && bean.getType() != 10) {
                label.setText(bean.getLabel());
                // The "专题" label gets the topic background color, extra padding and black text;
                // every other label gets the primary color background and the small text color.
                if ("专题".equals(bean.getLabel())) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(ColorUtils.getColor(R.color.news_item_label_bg_topic_color));
                    drawable.setCornerRadius(getDimenOffset(R.dimen.dp_3));
                    label.setBackground(drawable);
                    label.setPadding(getDimenOffset(R.dimen.dp_4), getDimenOffset(R.dimen.dp_2), getDimenOffset(R.dimen.dp_4), getDimenOffset(R.dimen.dp_2));
                    label.setTextColor(context.getResources().getColor(R.color.colorBlack0));
                } else {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(ColorUtils.getColor(R.color.colorPrimary));
                    drawable.setCornerRadius(getDimenOffset(R.dimen.dp_3));
                    label.setBackground(drawable);
                    label.setTextColor(context.getResources().getColor(R.color.news_item_small_text_color));
                }
            } else {
                label.setText(bean.getSource());
            }

        }
    }

    /**
     * 发布时间
     *
     * @param time
     */
    private void bindInputTime(NewsBean bean, TextView time) {
        if (!TextUtils.isEmpty(bean.getInputtime())) {
            time.setText(bean.getInputtime());
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
    }

    /**
     * 标题
     *
     * @param bean
     * @param title
     */
    private void bindTitle(NewsBean bean, TextView title) {
        // The title is parsed as HTML inside a justify-styled span, so entities and tags in the
        // title are rendered rather than shown literally.
        title.setText(Html.fromHtml("<span style=\"text-align:justify; text-justify:inter-ideograph;\">" + bean.getTitle() + "</span>"));
        //设置字体
        {
            // The "text_size" preference picks the title size: "s" gives sp_15, "b" sp_21, "l"
            // sp_25, and any other value, including the default "n", gives sp_17. The dimension is
            // already in pixels, hence COMPLEX_UNIT_PX.
            String textSize = AppPrefs.getString2("text_size", "n");
            if (textSize.equals("s")) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_15));
            } else if (textSize.equals("b")) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_21));
            } else if (textSize.equals("l")) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_25));
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_17));
            }
        }
    }

    private void bindVideoPlayer(NewsBean bean, StandardGSYVideoPlayer player, ImageView imageView, int position) {

        // Title and back button are hidden for the in-list player.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        //增加封面
        if (imageView.getParent() != null) {
            ((ViewGroup)imageView.getParent()).removeView(imageView);
        }
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        HashMap<String, String> header = new HashMap<>();

        // Options for the list player: touch gestures off, no cache while playing, auto rotation,
        // fullscreen chosen by video size, and the shared tag with this row's position.
        gsyVideoOption.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(bean.getVideourl())
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setPlayTag(playTag)
                .setMapHeadData(header)
                .setShowFullAnimation(false)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // On entering fullscreen the shared manager is unmuted and the fullscreen
                    // player's title is set from the first callback argument.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    // On leaving fullscreen the manager is unmuted again and the back button of
                    // the current player is hidden.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);

                        player.getCurrentPlayer().getBackButton().setVisibility(View.GONE);
                    }
                    }).

                build(player);

        // The fullscreen button is given its own listener so tapping it goes through
        // startFullscreen.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFullscreen(player);
            }
        });
        // The cover is loaded only when the item has a thumb, at picWidth by picWidth * 195 / 345.
        if (!TextUtils.isEmpty(bean.getThumb())) {
            ImageLoader.loadSizedRectTransform(imageView, bean.getThumb(), R.mipmap.index_placeholder_big_pic, picWidth, picWidth * 195 / 345);
        }
    }

    private void startFullscreen(StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(context, true, true);
    }

    /**
     * Posts ToggleEvent(true) first, then opens SwipeBackCommonActivity with TAG 3, the bean as a
     * serializable extra and the playback position to resume from.
     */
    private void startVideoActivity(NewsBean bean, int position) {
        EventBusManager.getEventBus((Activity) context).post(new ToggleEvent(true));
        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
        intent.putExtra("TAG", 3);
        intent.putExtra("SERIALIZABLE", bean);
        intent.putExtra("PLAY_TIME", position);
        context.startActivity(intent);
    }

    /**
     * A new QBadgeView is bound to the given parent on every call, colored from the detail badge
     * resources and anchored at the bottom end with zero offset.
     */
    private void showBadge(ViewGroup parent, int count) {
        QBadgeView badge = new QBadgeView(context);
        badge.bindTarget(parent);
        badge.g(false);
        badge.setBadgeBackgroundColor(context.getResources().getColor(R.color.detail_dedge_bg_color));
        badge.setBadgeGravity(Gravity.BOTTOM | Gravity.END);
        badge.setGravityOffset(0, 0, true);
        badge.setBadgeTextColor(parent.getContext().getResources().getColor(R.color.detail_dedge_text_color));
        badge.i(2, true);
        badge.j(10, true);
        // A count of zero or less is shown as "0"; for example parseCount("-3") returns -3 and the
        // badge still reads "0".
        if (count > 0) {
            badge.setBadgeText(String.valueOf(count));
        } else {
            badge.setBadgeText("0");
        }
    }
    /**
     * If the inline player is playing, its position is read, the player is saved to
     * CoverVideoCache and set as the manager's last listener so the detail screen can continue it;
     * otherwise every video is released, the cache cleared and the detail screen starts at
     * position 0.
     */
    private void onVideoTitleClick(BaseViewHolder holder, NewsBean bean, View view) {
        int position = 0;
        if (((StandardGSYVideoPlayer) holder.getView(R.id.video_item_player)).isInPlayingState()) {
            position = ((StandardGSYVideoPlayer) holder.getView(R.id.video_item_player)).getCurrentPositionWhenPlaying();
            CoverVideoCache.saveVideo((SampleCoverVideo)holder.getView(R.id.video_item_player));
            GSYVideoManager.instance().setLastListener((GSYMediaPlayerListener) holder.getView(R.id.video_item_player));
        } else {
            GSYVideoManager.releaseAllVideos();
            CoverVideoCache.clearVideo();
        }
        startVideoActivity(bean, position);
    }

    /**
     * Same hand-over as the title tap, used for taps on the meta line.
     */
    private void onVideoDescClick(BaseViewHolder holder, NewsBean bean, View view) {
        int position = 0;
        if (((StandardGSYVideoPlayer) holder.getView(R.id.video_item_player)).isInPlayingState()) {
            position = ((StandardGSYVideoPlayer) holder.getView(R.id.video_item_player)).getCurrentPositionWhenPlaying();
            CoverVideoCache.saveVideo((SampleCoverVideo)holder.getView(R.id.video_item_player));
            GSYVideoManager.instance().setLastListener((GSYMediaPlayerListener) holder.getView(R.id.video_item_player));
        } else {
            GSYVideoManager.releaseAllVideos();
            CoverVideoCache.clearVideo();
        }
        startVideoActivity(bean, position);
    }

    private void onVideoPraiseClick(NewsBean bean, BaseViewHolder holder, View view) {
        onPraiseClick(view, bean.getIsPraised() != 0, bean.getNewsId(), bean.getCatid(), holder.getLayoutPosition() - getHeaderLayoutCount(), holder);
    }

    /**
     * An item already praised only shows a toast; no request is sent.
     */
    private void onPraiseClick(View view, boolean isPraised, String newsId, String catId, int position, BaseViewHolder holder) {
        if (isPraised) {
            ToastUtils.showShort("您已赞过！");
        } else {
            doPraise(view, newsId, catId, position, holder);
        }
    }

    // 未登录时跳转登录页
    private void doPraise(View view, String newsId, String catId, int position, BaseViewHolder mHelper) {
        // Without the stored login flag, the login screen opens on the activity from ActivityUtils.getTopActivity(), and
        // only if that activity exists and is not finishing.
        if (AppPrefs.getBoolean2("is_logined", false)) {
            // Any Throwable from the submit call is printed and not rethrown; the callback
            // receives the result and updatePraiseState applies it.
            try {
                NetworkUtil.submitWithCallback(view, newsId, catId, (success) -> updatePraiseState(position, mHelper, success));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (activity != null && !activity.isFinishing()) {
                Navigator.openLogin(activity);
            }
        }
    }

    /**
     * A failed submit leaves the data and the row unchanged.
     */
    private void updatePraiseState(int position, BaseViewHolder holder, boolean isPraised) {
        if (!isPraised) {
            return;
        }
        int praise = 0;
        try {
            // The praise count is parsed, raised by one and written back, and isPraised is set to
            // 1; for example ding "12" becomes "13". If ding is not numeric the exception is
            // swallowed, praise stays 0 and the bean is not changed.
            praise = Integer.parseInt(getData().get(position).getDing()) + 1;
            getData().get(position).setDing(praise + "");
            getData().get(position).setIsPraised(1);
        } catch (Exception e){
        }
        // Items with playtype 10 or 9 get their like icon and badge redrawn through the holder;
        // all other items are redrawn through notifyDataSetChanged.
        if (getData().get(position).getPlaytype() == 10 || getData().get(position).getPlaytype() == 9) {
            ((ImageView) holder.getView(R.id.news_video_item_img_like)).setImageDrawable(context.getResources().getDrawable(R.mipmap.news_item_video_like_left_ed));
            showBadge((ViewGroup) holder.getView(R.id.news_video_item_layout_like), praise);
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * The position is corrected by the header count before it is stored as the row the comment
     * dialog updates.
     */
    private void onReplyClick(NewsBean bean, BaseViewHolder holder, View view) {
        if (Navigator.ensureLoggedIn(context)) {
            openComments(bean, holder.getLayoutPosition() - getHeaderLayoutCount());
        }
    }

    // 未登录时跳转登录页
    private void doCell(View view, boolean isCelled, String newsId, String catId, int position, BaseViewHolder mHelper) {
        // The current favorite state is passed to NetworkUtil.toggleFavorite, whose callback
        // reports the resulting state to updateCellState; errors are printed and not rethrown.
        if (AppPrefs.getBoolean2("is_logined", false)) {
            try {
                NetworkUtil.toggleFavorite(view, newsId, catId, isCelled, (celled) -> updateCellState(position, mHelper, celled));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (activity != null && !activity.isFinishing()) {
                Navigator.openLogin(activity);
            }
        }
    }

    /**
     * The login check is repeated here, so every path that opens the dialog needs a logged-in
     * user.
     */
    private void openComments(NewsBean bean, int loc) {
        if (Navigator.ensureLoggedIn(context)) {
            // Array order is what the dialog receives: news id, catid, title, poster id, the type
            // as a decimal string, then four empty strings.
            String[] toShow = new String[]{bean.getNewsId(),
                    bean.getCatid(),
                    bean.getTitle(),
                    bean.getPosterid(),
                    Integer.toString(bean.getType()),
                    "",
                    "",
                    "",
                    ""};
            showCommentDialog(toShow, loc);
        }
    }

    /**
     * Favorite tap on a video row; it uses the same flow as the user post row.
     */
    private void onCollectClick(NewsBean bean, BaseViewHolder holder, View view) {
        doCell(view, bean.getIscell() != 0, bean.getNewsId(), bean.getCatid(), holder.getLayoutPosition(), holder);
    }

    private void onCellClick(NewsBean bean, BaseViewHolder holder, View view) {
        doCell(view, bean.getIscell() != 0, bean.getNewsId(), bean.getCatid(), holder.getLayoutPosition(), holder);
    }

    private void onShareClick(NewsBean bean, View view) {

        String title = bean.getTitle();
        String desc = bean.getDescription();
        String thumb = bean.getThumb();

        // With no thumb, the first parsed picture's URL is used as the share image when that entry
        // is not null.
        if (TextUtils.isEmpty(thumb) && DataUtils.isListNotEmpty(bean.getThumbs())) {
            ThumbZu temp = bean.getThumbs().get(0);
            if (temp != null) {
                thumb = temp.getUrl();
            }
        }
        String url = bean.getUrl();

        share(title, desc, thumb, url, bean.getNewsId(), bean.getCatid());
    }

    private void share(String title, String desc, String thumb, String url, String newsId, String catId) {
        final DialogShare dialogShare = new DialogShare(context, false);
        // A URL containing "show_app" gets "&fx=1" appended before it is handed to the share
        // dialog; any other URL is passed as it is.
        if (url.contains("show_app")){
            dialogShare.setShareInfo(title, desc, thumb, url +"&fx=1", newsId, catId);
        } else {
            dialogShare.setShareInfo(title, desc, thumb, url, newsId, catId);
        }
        dialogShare.show();
    }

    /**
     * 改变收藏按钮状态
     */
    private void updateCellState(int position, BaseViewHolder holder, boolean isCelled) {
        // The reported state is written to the item at the given position: 1 for a favorite, 0
        // otherwise.
        if (isCelled) {
            getData().get(position).setIscell(1);
        } else {
            getData().get(position).setIscell(0);
        }

        // As with praise, rows whose item has playtype 10 or 9 are redrawn through the holder and
        // all other rows through notifyDataSetChanged.
        if (getData().get(position).getPlaytype() == 10 || getData().get(position).getPlaytype() == 9) {
            if (isCelled) {
                ((ImageView) holder.getView(R.id.news_video_item_img_collect)).setImageDrawable(context.getResources().getDrawable(R.mipmap.news_item_video_cell_left_ed));
            } else {
                ((ImageView) holder.getView(R.id.news_video_item_img_collect)).setImageDrawable(context.getResources().getDrawable(R.mipmap.news_item_video_cell_left));
            }
        } else {
            notifyDataSetChanged();
        }
    }


    private void showCommentDialog(String[] obj, int pos) {
        // 对话框复用，回调时按最近一次打开的位置更新评论数
        commentPos = pos;
        // The first call creates the dialog with this item's info and a listener; later calls only
        // swap in the new info through setNewsInfo.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(context, obj, new CommentDialog.OnCommentPostedListener() {
                @Override
                public void onCommentPosted(CommentBean comment) {
                    // The listener is created once, so it reads the commentPos field at post time
                    // rather than a captured position; a plsum of "4" becomes "5", while a
                    // non-numeric plsum is left unchanged.
                    String plsum = getData().get(commentPos).getPlsum();
                    try {
                        getData().get(commentPos).setPlsum((Integer.parseInt(plsum) + 1) + "");
                    } catch (Exception e){

                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            commentDialog.setNewsInfo(obj);
        }
        commentDialog.show();
    }

    private void followUser(final BaseViewHolder holder) {
        // The bean is found from the holder's current layout position minus the header count, so a
        // row that moved since binding still maps to its own item.
        final NewsBean bean = getData().get(holder.getLayoutPosition() - getHeaderLayoutCount());
        new FollowHelper().followUser(context, bean.getUserid(), bean.getFollow(), new FollowHelper.FollowListener() {
            @Override
            public void onFollowChanged(int i) {
                // Every item by the same user id gets the new follow state, and one IntPairEvent
                // is posted for each such item before a single notifyDataSetChanged.
                for (int j = 0; j < getData().size(); j++) {
                    if (getData().get(j).getUserid() == bean.getUserid()) {
                        getData().get(j).setFollow(i);
                        EventBusManager.getEventBus((Activity) context).post(new IntPairEvent(getData().get(j).getUserid(), i));
                    }
                }

                notifyDataSetChanged();
            }
        });
    }

    /**
     * getDimensionPixelOffset truncates the pixel value, where getDimensionPixelSize used
     * elsewhere rounds it.
     */
    private int getDimenOffset(int res) {
        return context.getResources().getDimensionPixelOffset(res);
    }

    /**
     * Turns a numeric count string into an int: "12" gives 12, while null, "" or "1.2k" throw
     * NumberFormatException and give 0.
     */
    private int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A null view is ignored. Before opening the item, any playing video is handled through
     * GSYVideoManager.releaseAllVideos() and the cover cache is cleared.
     */
    private void bindCardClick(View view, final NewsBean bean){
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GSYVideoManager.releaseAllVideos();
                    CoverVideoCache.clearVideo();
                    // The adapter itself is passed along with the context and bean to NewsJumper.
                    NewsJumper.handleItemClick(context, bean, NewsItemAdapter.this);
                }
            });
        }
    }

    /**
     * Created on the first comment tap and reused for every row afterwards.
     */
    private CommentDialog commentDialog;
    /**
     * Index into getData() of the row the shared comment dialog was last opened for; the dialog's
     * listener increments that row's comment count.
     */
    private int commentPos;
}
