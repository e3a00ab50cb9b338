/*
 * Pull-to-refresh and pull-to-load container. A header tip is laid out just above the content and
 * a footer tip just below it, and one translationY value, mOffset, moves all three together.
 * onInterceptTouchEvent claims a vertical drag only when the content cannot scroll further that
 * way. onTouchEvent then turns finger travel into offset at half rate. On release it either enters
 * the refreshing or loading state or animates back to 0. mStatus blocks new drags and repeated
 * triggers until the caller ends the state with setRefreshing(false) or setLoadingMore(false).
 */
package com.jaltalor.jinantimes.improve.widget.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;

/**
 * 下拉刷新、上拉加载更多的容器。内容为 id 是 swipe_target 的子View（没有时取第一个子View），头部和底部提示由本类创建。
 * 列表到顶后继续下拉、到底后继续上拉，超过触发距离松手即进入刷新/加载状态并回调监听；
 * 调用方在请求结束后用 setRefreshing(false) / setLoadingMore(false) 收起。
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_NORMAL = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    private static final float DRAG_RATE = 0.5f;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private View mTargetView;
    /**
     * 50dp: both the height of each tip and the offset a drag must reach to trigger an action.
     */
    private final int mTriggerOffset;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mNoMore;
    private int mStatus = STATUS_NORMAL;
    private float mOffset;
    private float mInitDownY;
    private boolean mDragging;
    private boolean mDragDown;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerOffset = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = createTipView(context, "下拉刷新");
        mFooterView = createTipView(context, "上拉加载更多");
        // The tips are added before any inflated children, so the search in onFinishInflate has to
        // skip them explicitly.
        addView(mHeaderView);
        addView(mFooterView);
    }

    private TextView createTipView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerOffset));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An explicit swipe_target wins; otherwise the first child that is not a tip is used.
        mTargetView = findViewById(R.id.swipe_target);
        for (int i = 0; mTargetView == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mTargetView = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            // The content fills the padded area exactly; the tips get that width and the trigger
            // height.
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int tipWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int tipHeight = MeasureSpec.makeMeasureSpec(mTriggerOffset, MeasureSpec.EXACTLY);
        mHeaderView.measure(tipWidth, tipHeight);
        mFooterView.measure(tipWidth, tipHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        // The header sits wholly above the top edge and the footer wholly below the bottom, so
        // both stay out of view until the offset moves them in.
        mHeaderView.layout(left, top - mTriggerOffset, right, top);
        if (mTargetView != null) {
            mTargetView.layout(left, top, right, bottom);
        }
        mFooterView.layout(left, bottom, right, bottom + mTriggerOffset);
        // Reapplies the current offset so a relayout during a refresh keeps the header shown.
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or loading, touches go straight to the content.
        if (!isEnabled() || mTargetView == null || mStatus != STATUS_NORMAL) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitDownY;
                // canScrollVertically(-1) being false means the content is at its top, so a
                // downward move past the slop starts a refresh drag. The direction chosen here
                // holds for the rest of the gesture.
                if (dy > mTouchSlop && mRefreshEnabled && !mTargetView.canScrollVertically(-1)) {
                    mDragging = true;
                    mDragDown = true;
                } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTargetView.canScrollVertically(1)) {
                    mDragging = true;
                    mDragDown = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the content and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps the gesture here when no child handled it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Measured from the DOWN point, halved, and clamped to the drag's side. At
                    // density 3 the trigger is 150px, so a 300px finger move reaches it.
                    float offset = (ev.getY() - mInitDownY) * DRAG_RATE;
                    setOffset(mDragDown ? Math.max(0, offset) : Math.min(0, offset));
                    if (mDragDown) {
                        mHeaderView.setText(mOffset >= mTriggerOffset ? "松开刷新" : "下拉刷新");
                    } else if (!mNoMore) {
                        // Skipped when there is no more data, so the footer keeps its no-more text
                        // during the drag.
                        mFooterView.setText(-mOffset >= mTriggerOffset ? "松开加载更多" : "上拉加载更多");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mDragDown && mOffset >= mTriggerOffset) {
                        setRefreshing(true);
                    } else if (!mDragDown && -mOffset >= mTriggerOffset && !mNoMore) {
                        setLoadingMore(true);
                    } else {
                        // Too short, or no more data: springs back without calling any listener.
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        mHeaderView.setTranslationY(mOffset);
        mFooterView.setTranslationY(mOffset);
        if (mTargetView != null) {
            mTargetView.setTranslationY(mOffset);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            // A running animation is cancelled first so two animators never write mOffset at once.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /**
     * true：显示刷新头并回调 onRefresh（已在刷新或刷新不可用时忽略）；false：收起刷新头
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Also callable from code. The header animates to its full height, and onRefresh runs
            // synchronously within this call.
            if (!mRefreshEnabled || mStatus != STATUS_NORMAL) return;
            mStatus = STATUS_REFRESHING;
            mHeaderView.setText("正在刷新...");
            animateOffsetTo(mTriggerOffset);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else if (mStatus == STATUS_REFRESHING) {
            // Reached only while refreshing, so a false call cannot collapse a load-more footer.
            mStatus = STATUS_NORMAL;
            mHeaderView.setText("下拉刷新");
            animateOffsetTo(0);
        }
    }

    /**
     * true：显示加载底部并回调 onLoadMore（已无更多、正在加载或不可用时忽略）；false：收起
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mNoMore || mStatus != STATUS_NORMAL) return;
            mStatus = STATUS_LOADING_MORE;
            mFooterView.setText("正在加载...");
            animateOffsetTo(-mTriggerOffset);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            mStatus = STATUS_NORMAL;
            mFooterView.setText(mNoMore ? "没有更多了" : "上拉加载更多");
            animateOffsetTo(0);
        }
    }

    /**
     * 没有更多数据时，上拉只提示“没有更多了”，不再加载
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        // While loading, the loading text stays; setLoadingMore(false) later picks the text from
        // mNoMore.
        if (mStatus != STATUS_LOADING_MORE) {
            mFooterView.setText(noMore ? "没有更多了" : "上拉加载更多");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Stops the animator so it no longer moves views after detachment.
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
