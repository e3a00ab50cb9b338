/*
 * Chooses a video player in a RecyclerView to start automatically once scrolling stops. onScrolled
 * only records the item count. When the scroll state reaches idle, the helper looks for the first
 * fully visible child view with id playerId and, if it is in an allowed state, schedules a
 * PlayCheckTask after a delay. The task checks that the player's vertical centre still lies
 * between topBound and bottomBound on screen, then starts playback only on Wi-Fi with the
 * preference enabled. At most one task is pending at a time, because each new schedule cancels the
 * previous one.
 */
package com.jaltalor.jinantimes.fragment.video.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltalor.jinantimes.utils.AppPrefs;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class VideoAutoPlayHelper {

    /**
     * Screen y coordinates; both bounds are inclusive in PlayCheckTask.
     */
    private int topBound;
    private int bottomBound;
    private int itemCount = 0;
    private int playerId;
    private PlayCheckTask listener;
    /**
     * Bound to the looper of the thread that constructs the helper, so the delayed task runs on
     * that thread.
     */
    private Handler handler = new Handler();

    public VideoAutoPlayHelper(int playerId, int topBound, int bottomBound) {
        this.playerId = playerId;
        this.topBound = topBound;
        this.bottomBound = bottomBound;
    }

    private void startPlayIfWifi(GSYBaseVideoPlayer videoPlayer, Context context) {
        // The preference defaults to true, so Wi-Fi autoplay is on unless it has been switched
        // off.
        if (CommonUtil.isWifiConnected(context) && AppPrefs.getBoolean2("is_wifi_video_open", true)) {
            videoPlayer.startPlayLogic();
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy, int totalItemCount) {
        this.itemCount = totalItemCount;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkVisibleVideo(recyclerView);
        }
    }

    //自动播放逻辑
    void checkVisibleVideo(RecyclerView recyclerView) {
        boolean isVideoVisible = false;
        GSYBaseVideoPlayer videoView = null;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // getChildAt counts only the attached children, so indexes past them return null and are
        // skipped.
        for (int i = 0; i < itemCount; i++) {
            if (manager.getChildAt(i) == null) {
                continue;
            }
            View view = manager.getChildAt(i).findViewById(playerId);
            if (view != null) {
                videoView = (GSYBaseVideoPlayer) view;
                Rect rect = new Rect();
                videoView.getLocalVisibleRect(rect);
                int h = videoView.getHeight();
                // A player counts as fully visible only if its visible rect spans 0 to its height.
                // For example, a 300px player clipped by 40px at the top has rect.top 40 and is
                // skipped.
                if (rect.top != 0 || rect.bottom != h) {
                    continue;
                }

                //只检查第一个完全可见的播放器，处于初始或出错状态时才自动播放
                if (videoView.getCurrentPlayer().getCurrentState() == 0
                        || videoView.getCurrentPlayer().getCurrentState() == 7) {
                    isVideoVisible = true;
                }
                // The scan stops at the first fully visible player even when its state does not
                // allow autoplay, so later players are never considered.
                break;
            }
        }
        //延迟400毫秒后确认播放器中心仍在范围内再播放
        if (videoView != null && isVideoVisible) {
            if (listener != null) {
                handler.removeCallbacks(listener);
                listener = null;
            }
            listener = new PlayCheckTask(videoView);
            handler.postDelayed(listener, 400);
        }
    }

    private class PlayCheckTask implements Runnable {
        GSYBaseVideoPlayer player;

        public PlayCheckTask(GSYBaseVideoPlayer videoPlayer) {
            this.player = videoPlayer;
        }

        @Override
        public void run() {
            if (player != null) {
                int[] location = new int[2];
                player.getLocationOnScreen(location);
                // Uses the centre on screen. For example, a top of 500 and a height of 300 give y
                // 650, which must fall within topBound..bottomBound.
                int y = location[1] + player.getHeight() / 2;
                boolean inBounds = y >= topBound && y <= bottomBound;
                if (!inBounds) {
                    return;
                }
                startPlayIfWifi(player, player.getContext());
            }
        }
    }
}
