/*
 * Video player built on GSY's standard player. It adds a cover image and a mute toggle whose state
 * is shared across players through the static App.videoNeedMute. While playback runs, the UI-state
 * hooks hide the bottom bar and start button unless userInteracting is set. A tap or a seek-bar
 * drag sets that flag, and changeUiToNormal clears it. At every start after prepare, the mute icon
 * and the manager's mute are synced from the shared flag. The cover layout can be hidden only by
 * onSurfaceUpdated. The cover URL and placeholder are remembered so that fullscreen copies reload
 * the same cover.
 */
package com.jaltalor.jinantimes.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.App;
import com.jaltalor.jinantimes.config.AppConfig;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Looked up in init from the layout that getLayoutId returns.
     */
    ImageView thumbImageView;
    ImageView muteButton;
    /**
     * Recorded by loadCover so that startWindowFullscreen can load the same cover into the
     * fullscreen player.
     */
    String coverUrl;
    int coverPlaceholderRes;
    /**
     * Set when the user taps the player or starts dragging the seek bar, and reset only in
     * changeUiToNormal. While it is true, the playing and buffering hooks leave the controls as
     * the user toggled them.
     */
    protected boolean userInteracting;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    /**
     * cloneParams copies the player settings from the given player into this one.
     */
    public void copyParamsFrom(SampleCoverVideo from) {
        cloneParams(from, this);
    }

    /**
     * thumbImageView is assigned in init, so this must run after init has run for this instance.
     */
    public void loadCover(String url, int placeholderRes) {
        coverUrl = url;
        coverPlaceholderRes = placeholderRes;
        ImageLoader.loadSized(thumbImageView, url, placeholderRes);
    }

    /**
     * Builds a new player on the same context and copies this player's parameters into it.
     */
    public SampleCoverVideo cloneVideo() {
        SampleCoverVideo target = new SampleCoverVideo(getContext());
        cloneParams(this, target);
        return target;
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        userInteracting = false;
        setViewShowState(muteButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Controls are hidden only when the user has not interacted. After a tap, buffering leaves
        // them as they are.
        if (!userInteracting) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(muteButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!userInteracting) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(muteButton, VISIBLE);

            // Re-synced here because another player may have flipped the shared static flag since
            // this one last drew its icon.
            if (App.videoNeedMute) {
                muteButton.setImageResource(R.mipmap.icon_unmute);
            } else {
                muteButton.setImageResource(R.mipmap.icon_mute);
            }
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Preparing hides the controls regardless of userInteracting.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(muteButton, INVISIBLE);
    }

    /**
     * Attaches the render surface and makes this player the manager's listener so playback
     * callbacks reach it, then calls checkoutState.
     */
    public void initPlayer() {
        addTextureView();
        getGSYVideoManager().setListener(this);
        checkoutState();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.thumbImage);
        muteButton = findViewById(R.id.need_mute);

        // The manager gets the flipped value first, then the static flag is flipped to match. Both
        // end on the same value, so other players that read App.videoNeedMute agree with the
        // actual audio.
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GSYVideoManager.instance().setNeedMute(!App.videoNeedMute);
                App.videoNeedMute = !App.videoNeedMute;

                if (App.videoNeedMute) {
                    muteButton.setImageResource(R.mipmap.icon_unmute);
                } else {
                    muteButton.setImageResource(R.mipmap.icon_mute);
                }
            }
        });

        // The cover is made visible only in the listed states. In any other state it keeps the
        // visibility it already has.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        LinearLayout layout_top = findViewById(R.id.layout_top);
    }

    @Override
    protected void onClickUiToggle() {
        // In fullscreen with the screen lock on, a tap only reveals the lock button. The other
        // controls stay hidden, and userInteracting is not changed.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }

        // Set before super, so any UI-state hook reached from the toggle already sees the
        // interaction and keeps the controls shown.
        userInteracting = true;
        super.onClickUiToggle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userInteracting = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once a frame is rendered, the cover is hidden with setVisibility directly, because
        // setViewShowState refuses to hide it.
        RelativeLayout thumbLayout = mThumbImageViewLayout;
        if (thumbLayout != null && thumbLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    public void setSwitchCache(boolean mCache) {
        this.mCache = mCache;
    }

    public void setSwitchTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * The current URL and the origin URL are both set to the new value.
     */
    public void setSwitchUrl(String mUrl) {
        this.mUrl = mUrl;
        this.mOriginUrl = mUrl;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to make the cover layout invisible or gone are ignored, so state changes routed
        // through this method cannot hide it. Within this class, only onSurfaceUpdated hides it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small floating copy gets no start button. The button is hidden and its field is set
        // to null, and updateStartImage then skips it because the instanceof check fails on null.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    protected void showWifiDialog() {
        // When AppConfig.isDebugMode is set, playback starts without the non-Wi-Fi prompt.
        // Confirming the dialog sets that flag, so while it stays set the prompt appears at most
        // once.
        if (AppConfig.isDebugMode) {
            startPlayLogic();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming also clears the shared mute flag, so this playback starts
                        // with sound.
                        App.videoNeedMute = false;
                        startPlayLogic();
                        AppConfig.isFirstLaunch = true;
                        AppConfig.isDebugMode = true;
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");

        // Controls are hidden regardless of userInteracting, and the thin bottom progress bar is
        // shown.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(muteButton, VISIBLE);

        if (App.videoNeedMute) {
            muteButton.setImageResource(R.mipmap.icon_unmute);
        } else {
            muteButton.setImageResource(R.mipmap.icon_mute);
        }

        // Applies the shared flag to the manager, so a new playback honors the last toggle made in
        // any player.
        GSYVideoManager.instance().setNeedMute(App.videoNeedMute);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer fullscreen = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideo fullscreenVideo = (SampleCoverVideo) fullscreen;
        // Reloads the remembered cover and placeholder into the fullscreen player that the base
        // class returned.
        fullscreenVideo.loadCover(coverUrl, coverPlaceholderRes);

        return fullscreen;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain thumbImage and need_mute, which init looks up.
        return R.layout.video_layout_cover;
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets icons. The playing state shows the pause selector,
        // and every other state shows the play selector.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }
}
