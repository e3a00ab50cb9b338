package com.jaltalor.jinantimes.utils;

import android.util.Log;

/**
 * Reports what the user does with a news item (view, like, favorite, forward, comment). The
 * service these reports went to is not part of this build, so they are written to the log.
 */
public class NewsInteraction {

    private static final String TAG = "NewsInteraction";

    public static void postView(String newsId) {
        report("view", newsId);
    }

    public static void postLike(String newsId) {
        report("like", newsId);
    }

    public static void postFavorite(String newsId, boolean favorite) {
        report(favorite ? "favorite" : "unfavorite", newsId);
    }

    public static void postForward(String newsId) {
        report("forward", newsId);
    }

    public static void postComment(String newsId) {
        report("comment", newsId);
    }

    private static void report(String action, String newsId) {
        if (newsId != null) {
            Log.d(TAG, action + " " + newsId);
        }
    }
}
