// Stand-in for GSYVideoPlayer 6.x (com.shuyu:gsyVideoPlayer-java; not on Central): the shared video
// manager. There is no media player behind it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private Object listener;
    private String playTag = "";
    private int playPosition = -22;
    private GSYMediaPlayerListener lastListener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /** Tag and list position of the player now playing; none plays here, so no list position. */
    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** The player to go back to once the one now playing is let go. */
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Lets go of every player the manager holds. */
    public static void releaseAllVideos() {
        instance().setListener(null);
        instance().setLastListener(null);
    }

    /** Pauses the player now playing: with no media player none plays, so there is nothing to pause. */
    public static void onPause() {
    }

    /** Whether a full-screen player sits in the activity's content view. */
    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    /** Takes a full-screen player out of the activity's content view; true when there was one. */
    public static boolean backFromFull(Context context) {
        View player = context instanceof Activity ? fullPlayer((Activity) context) : null;
        if (player != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        return player != null;
    }

    private static View fullPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return child;
            }
        }
        return null;
    }
}
