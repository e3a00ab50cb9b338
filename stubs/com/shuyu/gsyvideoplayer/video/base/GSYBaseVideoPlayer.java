// Stand-in for GSYVideoPlayer 6.x (com.shuyu:gsyVideoPlayer-java; not on Central): the player view. It inflates its
// layout and keeps the player's views and state; there is no media player, so starting to play ends
// in the error state.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener, GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mCache;
    protected String mTitle;
    protected String mUrl;
    protected String mOriginUrl;
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ImageView mLockScreen;
    protected ProgressBar mBottomProgressBar;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    /** How long, in ms, the controls stay up after a touch; no control timer runs here. */
    protected int mDismissControlTime = 2500;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public int getDismissControlTime() {
        return mDismissControlTime;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mBottomContainer = find("layout_bottom");
        mThumbImageViewLayout = find("thumb");
        mLockScreen = find("lock_screen");
        mBottomProgressBar = find("bottom_progressbar");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mCurrentState = CURRENT_STATE_NORMAL;
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> startPlayLogic());
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
    }

    protected void changeUiToPlayingShow() {
    }

    protected void changeUiToPlayingBufferingShow() {
    }

    protected void updateStartImage() {
    }

    protected void onClickUiToggle() {
    }

    protected void showWifiDialog() {
    }

    /** With no media player, starting goes through preparing to the error state. */
    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        mCurrentState = CURRENT_STATE_ERROR;
        setViewShowState(mStartButton, VISIBLE);
        updateStartImage();
    }

    public void startAfterPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        updateStartImage();
    }

    protected void addTextureView() {
    }

    protected void checkoutState() {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    /** Keeps the address and title to play; true once they are set. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        return true;
    }

    protected View mThumbImageView;

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /** Shows the view as the cover, in place of the one before. */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view);
        }
    }

    /** The player that plays now: this one (full screen is a copy of its own). */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Preparing, playing or paused: a video is under way. */
    public boolean isInPlayingState() {
        return mCurrentState > CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    /** Where the video is, in milliseconds: nothing plays here, so it never leaves the start. */
    public int getCurrentPositionWhenPlaying() {
        return 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The video has played to its end. */
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        changeUiToNormal();
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public Context getActivityContext() {
        return getContext();
    }

    protected static void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCurrentState = from.mCurrentState;
    }

    private GSYBaseVideoPlayer copy(Context context) {
        try {
            GSYBaseVideoPlayer player = getClass().getConstructor(Context.class).newInstance(context);
            cloneParams(this, player);
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of this player for a small window (not shown: there is no window manager here). */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return copy(getContext());
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** A copy of this player for full screen. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer player = copy(context);
        player.mIfCurrentIsFullscreen = true;
        return player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
