// Stand-in for GSYVideoPlayer 6.x (com.shuyu:gsyVideoPlayer-java; not on Central): a player's
// callbacks, each doing nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
