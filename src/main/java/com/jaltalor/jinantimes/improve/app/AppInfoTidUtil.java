/*
 * Keeps one shared tid string, read lazily through BaseApplication.get with an empty default and
 * written through BaseApplication.set on each setTid, so later reads come from the field.
 */
package com.jaltalor.jinantimes.improve.app;

import android.text.TextUtils;

import com.jaltalor.jinantimes.app.base.BaseApplication;

public class AppInfoTidUtil {
    private String tid;
    public static AppInfoTidUtil appInfoTidUtil;

    public synchronized static AppInfoTidUtil getInstance() {
        if (appInfoTidUtil == null) {
            appInfoTidUtil = new AppInfoTidUtil();
        }
        return appInfoTidUtil;
    }
    public static final String TID = "tid";

    public String getTid() {
        // An empty or null field triggers a read, so a stored empty value is read again on every
        // call.
        if (TextUtils.isEmpty(tid)) {
            tid = BaseApplication.get(TID, "");
        }
        return tid;
    }

    public void setTid(String tid) {
        BaseApplication.set(TID, tid);
        this.tid = tid;
    }

}
