// Stand-in for GSYVideoPlayer 6.x (com.shuyu:gsyVideoPlayer-java; not on Central): what the manager
// tells a player (each player view is one). No media player calls it here.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
}
