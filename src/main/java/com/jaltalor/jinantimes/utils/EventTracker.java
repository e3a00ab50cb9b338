package com.jaltalor.jinantimes.utils;

import android.util.Log;

/**
 * Reports what a reader does with a recommended article: opening it, opening it again, and how
 * long and how far it was read. The recommendation service that received these events is not part
 * of this build, so each event is written to the log with its fields.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void reportGoDetail(String category, String enterFrom, String groupId, String position, String params, String reqId) {
        report("go_detail", category, enterFrom, groupId, position, params, reqId, null, null);
    }

    public static void reportGoDetailAgain(String category, String enterFrom, String groupId, String position, String params, String reqId) {
        report("go_detail_again", category, enterFrom, groupId, position, params, reqId, null, null);
    }

    public static void reportStayPage(String category, String enterFrom, String groupId, String position, String params, String reqId, String stayTime, String percent) {
        report("stay_page", category, enterFrom, groupId, position, params, reqId, stayTime, percent);
    }

    private static void report(String event, String category, String enterFrom, String groupId, String position, String params, String reqId, String stayTime, String percent) {
        Log.i(TAG, event + " category=" + category + " enter_from=" + enterFrom + " group_id=" + groupId + " position=" + position
                + " params=" + params + " req_id=" + reqId + (stayTime == null ? "" : " stay_time=" + stayTime + " percent=" + percent));
    }
}
