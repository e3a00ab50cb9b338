/*
 * Builds the dynamic detail list from Comment items whose viewType string picks one of five rows:
 * head, content, comment title, loading state, or an ordinary comment for any other value. Rows
 * are inflated in onCreateDefaultViewHolder and filled in onBindDefaultViewHolder, which hands
 * head and content rows to the overridable bindHead and status-row taps to the overridable
 * onErrorClick. In this class, taps go out through mOnViewClickListener, and the voice button's
 * look depends on the type field, which is read at each bind.
 */
package com.jaltalor.jinantimes.improve.detail.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.Dynamic;
import com.jaltalor.jinantimes.bean.DynamicCommentHead;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 动态详情列表：作者(HEAD)、内容(INFO)、评论标题(TITLE)、加载状态(ERROR)和评论。
 * 社区动态和活动详情复用标题、状态和评论行，只换头部
 */
public class DynamicDetailAdapter extends BaseRecyclerAdapter<Comment> {
    /**
     * These strings are the viewType values that items must carry. Each comparison starts from the
     * constant, so a null viewType is safe and becomes a comment row.
     */
    public static final String HEAD = "head";
    public static final String INFO = "info";
    public static final String TITLE = "title";
    public static final String ERROR = "error";

    /**
     * The numbers only need to differ from one another, because getItemViewType and the switch in
     * onCreateDefaultViewHolder must agree on them; head and content are protected so subclasses
     * can refer to them.
     */
    protected static final int TYPE_HEAD = 1;
    protected static final int TYPE_INFO = 2;
    private static final int TYPE_TITLE = 3;
    private static final int TYPE_ERROR = 4;
    private static final int TYPE_COMMENT = 5;

    private OnViewClickListener mOnViewClickListener;
    /**
     * 语音状态，1为播放中
     */
    private int type;

    public DynamicDetailAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    /**
     * The value is only stored here; the voice button shows the new state when the content row is
     * next bound, so the caller has to refresh that row.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem must not return null here, because getViewType is called on it directly.
        // Example: viewType "title" gives 3 and a TitleHolder, while "reply" or null gives 5.
        String viewType = getItem(position).getViewType();
        if (HEAD.equals(viewType)) return TYPE_HEAD;
        if (INFO.equals(viewType)) return TYPE_INFO;
        if (TITLE.equals(viewType)) return TYPE_TITLE;
        if (ERROR.equals(viewType)) return TYPE_ERROR;
        return TYPE_COMMENT;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Here type is the view-type parameter, and it hides the voice-state field of the same
        // name.
        switch (type) {
            case TYPE_HEAD:
                return new HeadHolder(mInflater.inflate(R.layout.item_dynamic_detail_head, parent, false));
            case TYPE_INFO:
                return new InfoHolder(mInflater.inflate(R.layout.item_dynamic_detail_info, parent, false));
            case TYPE_TITLE:
                return new TitleHolder(mInflater.inflate(R.layout.view_comment_title, parent, false));
            case TYPE_ERROR:
                return new ErrorHolder(mInflater.inflate(R.layout.item_error_layout, parent, false));
            default:
                return new CommentHolder(mInflater.inflate(R.layout.item_dynamic_comment, parent, false));
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Comment item, int position) {
        // A TitleHolder matches none of these branches, so the title row keeps its inflated layout
        // and is never filled.
        if (holder instanceof ErrorHolder) {
            bindError((ErrorHolder) holder, item);
        } else if (holder instanceof CommentHolder) {
            CommentHolder commentHolder = (CommentHolder) holder;
            commentHolder.tv_name.setText(item.getNickName());
            commentHolder.tv_time.setText(item.getTime());
            // isDelete 1 replaces the body with the comment_del string; any other value shows
            // getComment().
            commentHolder.tv_content.setText(item.getIsDelete() == 1 ? mContext.getString(R.string.comment_del) : item.getComment());
            GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHeadImgUrl(), commentHolder.iv_portrait);
        } else if (holder instanceof HeadHolder || holder instanceof InfoHolder) {
            bindHead(holder, item);
        }
    }

    /**
     * 作者和内容行
     */
    protected void bindHead(RecyclerView.ViewHolder holder, Comment item) {
        // HEAD and INFO items must be DynamicCommentHead; subclasses override this method when
        // their head items use other types.
        DynamicCommentHead head = (DynamicCommentHead) item;
        Dynamic dynamic = head.getDynamic();
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            BigShotUser user = head.getBigShotUser();
            // The name and avatar come from the BigShotUser when its value is non-empty, otherwise
            // from the dynamic, otherwise "". Example: a user nickname of "" and a dynamic
            // nickname of "abc" show "abc"; with no user and no dynamic the text is empty.
            String name = user != null && !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : dynamic == null ? "" : dynamic.getNickName();
            String img = user != null && !TextUtils.isEmpty(user.getHeadImgUrl()) ? user.getHeadImgUrl() : dynamic == null ? "" : dynamic.getHeadImgUrl();
            headHolder.tv_name.setText(name);
            GlideUtil.glideHeadCircularCenterCrop(mContext, "" + img, headHolder.iv_portrait);
            headHolder.tv_follow.setVisibility(View.VISIBLE);
            // Without a user the button shows the follow text; only isFollow 1 shows
            // already_follow.
            headHolder.tv_follow.setText(user != null && user.getIsFollow() == 1 ? R.string.already_follow : R.string.follow);
            // setOnClickListener replaces any earlier listener, so rebinding a recycled row does
            // not stack handlers.
            headHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) mOnViewClickListener.onFollowClick();
                }
            });
            headHolder.iv_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) mOnViewClickListener.onBigShotClick();
                }
            });
        } else if (dynamic != null) {
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.tv_content.setText(dynamic.getContent());
            infoHolder.tv_time.setText(dynamic.getTime());
            infoHolder.tv_praise.setText(String.valueOf(dynamic.getPraiseNum()));
            // A null or empty audio URL hides the voice button; a duration of 12 shows as 12".
            infoHolder.tv_voice.setVisibility(TextUtils.isEmpty(dynamic.getAudioUrl()) ? View.GONE : View.VISIBLE);
            infoHolder.tv_voice.setText(dynamic.getDuration() + "\"");
            infoHolder.tv_voice.setSelected(type == 1);
            infoHolder.tv_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) mOnViewClickListener.onPlayClick();
                }
            });
            infoHolder.tv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) mOnViewClickListener.onFabulousClick();
                }
            });
        }
    }

    /**
     * 头部行里的内容和时间（社区动态、活动用）
     */
    protected static void showInHead(HeadHolder holder, String content, String time) {
        // HeadHolder does not bind these two views, so they are found by id on each call. The head
        // layout must contain both, or setText throws a NullPointerException.
        TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        tv_content.setText(content);
        tv_time.setText(time);
        // Visibility is set on every call; the base bindHead never touches these views.
        tv_content.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.VISIBLE);
    }

    /**
     * 加载状态：2加载中，3暂无数据，1加载失败，7无网络
     */
    private void bindError(ErrorHolder holder, Comment item) {
        int errorType = item.getErrorType();
        // Example: errorType 7 shows no_network_pro, while 1 or any unlisted code such as 5 falls
        // through to load_fial.
        holder.tv_no_data.setText(errorType == 2 ? R.string.loading : errorType == 3 ? R.string.no_data
                : errorType == 7 ? R.string.no_network_pro : R.string.load_fial);
        // 行内的加载圈只在加载中转
        ((EmptyLayout) holder.itemView.findViewById(R.id.el_type)).setErrorType(errorType == 2 ? 2 : 4);
        // The whole row is tappable in every state, loading included, and the tap goes through
        // onErrorClick so that subclasses can redirect it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorClick();
            }
        });
    }

    /**
     * 点击加载状态行重试
     */
    protected void onErrorClick() {
        // Subclasses replace this method to send retries to their own listener type.
        if (mOnViewClickListener != null) mOnViewClickListener.onErrorClick();
    }

    public interface OnViewClickListener {
        void onFollowClick();

        void onFabulousClick();

        void onRewardClick();

        void onBigShotClick();

        void onErrorClick();

        void onPlayClick();
    }

    /**
     * Its fields are public; ActivismDetailActivityAdapter, in another package, reads them, so
     * narrowing their access breaks that class.
     */
    public static class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        public ImageView iv_portrait;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_follow)
        public TextView tv_follow;

        public HeadHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @BindView fields through
            // DynamicDetailAdapter$HeadHolder_ViewBinding while the holder is being built.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The activism adapter in another package sets this holder's content and time and hides its
     * voice and praise views, so its fields stay public too.
     */
    public static class InfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_voice)
        public TextView tv_voice;
        @BindView(R.id.tv_praise_number)
        public TextView tv_praise;

        public InfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds no view references; view_comment_title is shown exactly as inflated.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(View itemView) {
            super(itemView);
        }
    }

    static class ErrorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        ErrorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
