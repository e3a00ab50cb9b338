/*
 * Keeps one static SampleCoverVideo snapshot: saveVideo stores a clone, restoreVideo copies its
 * parameters into another player, and clearVideo drops it.
 */
package com.jaltalor.jinantimes.utils;

import com.jaltalor.jinantimes.views.SampleCoverVideo;

public class CoverVideoCache {
    private static SampleCoverVideo cachedVideo;

    public static void restoreVideo(SampleCoverVideo videoPlayer) {
        videoPlayer.copyParamsFrom(cachedVideo);
    }

    public static void clearVideo() {
        cachedVideo = null;
    }

    public static void saveVideo(SampleCoverVideo videoPlayer) {
        cachedVideo = videoPlayer.cloneVideo();
    }
}
