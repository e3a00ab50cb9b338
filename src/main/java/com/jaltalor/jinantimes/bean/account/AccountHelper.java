/*
 * Holds the current account in static fields. init must run first with the Application; it loads
 * the cached User from SharedPreferences. After that, getUser and the string getters read the
 * object in memory, and updateUserCache replaces it and writes it back. Each string getter returns
 * "" instead of null, whether no user is loaded or the field is missing. The three checks differ:
 * isLogin needs a non-tourist user with a uid, isTourist only needs a vid, and isDaka needs
 * userType 1.
 */
package com.jaltalor.jinantimes.bean.account;

import android.app.Application;
import android.text.TextUtils;

import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;

/**
 * 当前账号：用户信息缓存在 SharedPreferences 中，启动时由 init 读出。
 * 游客（userType 为 -1）也有 uid 与 token，但不算登录。
 */
public final class AccountHelper {

    /**
     * Set only by init; updateUserCache needs it to save, so init must come first.
     */
    private static Application application;
    private static User user;

    public static void init(Application app) {
        application = app;
        user = SharedPreferencesHelper.load(app, User.class);
    }

    public static User getUser() {
        return user;
    }

    public static void updateUserCache(User newUser) {
        // Memory is updated before saving, so getters see the new user at once. Passing null makes
        // every getter here return "" and every check return false.
        user = newUser;
        SharedPreferencesHelper.save(application, newUser);
    }

    /** 正式用户已登录 */
    public static boolean isLogin() {
        // Example: a tourist with userType -1 and uid "u1" is not logged in, and neither is a
        // userType 0 user with an empty uid.
        return user != null && user.getUserType() != -1 && !TextUtils.isEmpty(user.getUid());
    }

    /** 本机已有游客身份（游客登录后写入 vid，之后各种登录都沿用） */
    public static boolean isTourist() {
        // userType is not checked, so a logged-in user who kept a vid also counts as a tourist
        // here.
        return !TextUtils.isEmpty(getVid());
    }

    /** 大V */
    public static boolean isDaka() {
        return user != null && user.getUserType() == 1;
    }

    /**
     * Turns null into "" so that none of the getters below ever returns null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public static String getUid() {
        return user == null ? "" : text(user.getUid());
    }

    public static String getToken() {
        return user == null ? "" : text(user.getToken());
    }

    public static String getVid() {
        return user == null ? "" : text(user.getVid());
    }

    public static String getMobile() {
        return user == null ? "" : text(user.getMobile());
    }

    public static String getNikeName() {
        return user == null ? "" : text(user.getNikeName());
    }

    public static String getHeadimgUrl() {
        return user == null ? "" : text(user.getHeadimgUrl());
    }

    public static String getDescription() {
        return user == null ? "" : text(user.getDescription());
    }

    public static String getSex() {
        return user == null ? "" : text(user.getSex());
    }

    public static String getSexString() {
        return user == null ? "" : text(user.getSexString());
    }

    public static String getBirthday() {
        return user == null ? "" : text(user.getBirthday());
    }

    public static String getArea() {
        return user == null ? "" : text(user.getArea());
    }

    public static String getAddr() {
        return user == null ? "" : text(user.getAddr());
    }

    public static String getHavePwd() {
        return user == null ? "" : text(user.getHavePwd());
    }

    public static String getOpenID() {
        return user == null ? "" : text(user.getOpenId());
    }

    public static String getWX() {
        return user == null ? "" : text(user.getWeixinBind());
    }

    public static String getQQ() {
        return user == null ? "" : text(user.getQqBind());
    }

    public static String getWB() {
        return user == null ? "" : text(user.getWeiboBind());
    }
}
