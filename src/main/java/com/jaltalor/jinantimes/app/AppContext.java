/*
 * Keeps the running application in a static field set in onCreate, so getInstance() returns null
 * before then.
 */
package com.jaltalor.jinantimes.app;

/**
 * 全局应用实例；偏好读写继承自 app.base.BaseApplication。
 */
public class AppContext extends com.jaltalor.jinantimes.app.base.BaseApplication {

    private static AppContext instance;
    /** 用户信息变更标记，每次登录或资料更新后翻转 */
    private boolean userUpdate;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * The flag only flips, so a change shows as a difference from an earlier read, not as a true
     * value.
     */
    public void toggleUserUpdate() {
        userUpdate = !userUpdate;
    }

    public boolean isUserUpdate() {
        return userUpdate;
    }
}
