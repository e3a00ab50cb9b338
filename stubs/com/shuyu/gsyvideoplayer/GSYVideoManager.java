// Stand-in for GSYVideoPlayer 6.x (com.shuyu:gsyVideoPlayer-java; not on Central): the shared video
// manager under its real name (c_2 is the same manager under its minified name, and hands out this
// one). There is no media player behind it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager extends c_2 {

    private GSYMediaPlayerListener lastListener;

    public static GSYVideoManager instance() {
        return (GSYVideoManager) q();
    }

    /** The player to go back to once the one now playing is let go. */
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setNeedMute(boolean needMute) {
        m(needMute);
    }

    /** releaseAllVideos: lets go of every player the manager holds. */
    public static void t() {
        instance().setListener(null);
        instance().setLastListener(null);
    }
}
