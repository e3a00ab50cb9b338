// Stand-in for GSYVideoPlayer 6.x (com.shuyu:gsyVideoPlayer-java; not on Central): the shared video manager, under the
// minified names its callers use (q = instance, m = setNeedMute). There is no media player behind it.
package com.shuyu.gsyvideoplayer;

public class c_2 {

    private static final c_2 INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private Object listener;
    private String playTag = "";
    private int playPosition = -22;

    public static c_2 q() {
        return INSTANCE;
    }

    public void m(boolean needMute) {
        this.needMute = needMute;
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
}
