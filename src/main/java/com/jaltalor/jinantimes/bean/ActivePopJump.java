/*
 * Carries one pop-up item's display data and target (image, link, in-app page name, Android class
 * name, square image and statuses) and tracks how often it has been shown. Flag fields are
 * strings, and the constants below give their "1" and "0" values. checkShow is the only method
 * with logic: it reads and updates displayTime and displayNum in place. The same object must
 * therefore be kept, and stored if needed, between calls for the daily limit to hold.
 */
package com.jaltalor.jinantimes.bean;

import java.util.Calendar;

/**
 * 用于跳转到某个应用内页或者显示外链
 */
public class ActivePopJump {
    /*转发状态*/
    public static final String ISFORWARD_TRUE = "1";
    public static final String ISFORWARD_FALSE = "0";

    /*转发类型*/
    public static final String FORWARDTYPE_APP = "0";
    public static final String FORWARDTYPE_URL = "1";

    /*弹窗状态*/
    public static final String STATUS_TRUE = "1";
    public static final String STATUS_FALSE = "0";

    /*广场状态*/
    public static final String FCSTATUS_TRUE = "1";
    public static final String FCSTATUS_FALSE = "0";
    /**
     * 弹窗显示数量
     */
    static final int NUM = 2;
    /*图片地址*/
    String image;
    /**
     * 链接地址
     */
    String forwardUrl;
    /**
     * 状态
     */
    String status;

    /**
     * 是否应用内<br>
     * 0 跳转到应用内页<br>
     * 1 跳转到外链地址
     */
    String isForward;

    String forwardType;

    /**
     * 应用内跳转到页面名称
     */
    String appPageConfigName;

    /**
     * 已显示时间
     */
    long displayTime;

    /**
     * 显示次数
     */
    int displayNum;

    /**
     * android类名
     */
    String androidClass;

    /**
     * 状态
     */
    String fcStatus;

    /**
     * 图片地址
     */
    String fcImage;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsForward() {
        return isForward;
    }

    public void setIsForward(String isForward) {
        this.isForward = isForward;
    }

    public String getAppPageConfigName() {
        return appPageConfigName;
    }

    public void setAppPageConfigName(String appPageConfigName) {
        this.appPageConfigName = appPageConfigName;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public int getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(int displayNum) {
        this.displayNum = displayNum;
    }

    public static int getNUM() {
        return NUM;
    }

    public String getAndroidClass() {
        return androidClass;
    }

    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public String getFcImage() {
        return fcImage;
    }

    public void setFcImage(String fcImage) {
        this.fcImage = fcImage;
    }

    public String getFcStatus() {
        return fcStatus;
    }

    public void setFcStatus(String fcStatus) {
        this.fcStatus = fcStatus;
    }

    public String getForwardType() {
        return forwardType;
    }

    public void setForwardType(String forwardType) {
        this.forwardType = forwardType;
    }

    /**
     * 同一天内显示不会超过2次
     *
     * @return 满足显示情况 返回true
     */
    public boolean checkShow() {
        boolean isShow = true;
        // A displayTime of 0 or less means the item has never been shown, so the current time is
        // stamped and this showing counts as the first.
        if (getDisplayTime() <= 0) {
            displayTime = Calendar.getInstance().getTimeInMillis();
            displayNum = 0;
            ++displayNum;
        } else {
            Calendar displayDate = Calendar.getInstance();
            displayDate.setTimeInMillis(getDisplayTime());

            Calendar now = Calendar.getInstance();
            // Same day is judged by year, month and day of month in the default time zone; the
            // time of day is ignored.
            if (now.get(Calendar.YEAR) == displayDate.get(Calendar.YEAR) && now.get(Calendar.MONTH) == displayDate.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) == displayDate.get(Calendar.DAY_OF_MONTH)) {
                // Example: the first call sets displayNum to 1 and returns true, and a second call
                // the same day raises it to 2 and returns true. A third call finds 2 < 2 false and
                // returns false without counting.
                if (displayNum < NUM) {
                    ++displayNum;
                } else {
                    isShow = false;
                }
            } else {
                // A new day restarts the window: displayTime moves to now and the count goes back
                // to 1, so this call returns true.
                displayTime = now.getTimeInMillis();
                displayNum = 0;
                ++displayNum;
            }
        }
        return isShow;
    }
}
