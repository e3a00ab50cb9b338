// Stand-in for ShareSDK (cn.sharesdk.framework.Platform), written from the app's calls. This build
// has no platform SDKs (WeChat, QQ, Weibo): sign-in completes at once with the platform account
// this device holds, one per platform, made by the stand-in on first use; sharing answers onCancel.
// Nothing leaves the device.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** The device's account on each platform, by platform name */
    private static final Map<String, PlatformDb> ACCOUNTS = new HashMap<>();

    private PlatformDb db = new PlatformDb(null, null);
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in and reads the user's profile (account null = the signed-in user).
     */
    public void showUser(String account) {
        synchronized (ACCOUNTS) {
            db = ACCOUNTS.get(getName());
            if (db == null) {
                db = new PlatformDb(getName().toLowerCase() + "-" + UUID.randomUUID().toString().substring(0, 8), getName() + "用户");
                ACCOUNTS.put(getName(), db);
            }
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    /** SSO (the platform's own app) is not used by the stand-in either way. */
    public void SSOSetting(boolean disable) {
    }

    /** True after a sign-in on this platform object, until removeAccount. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /** Forgets this object's sign-in; the device keeps its platform account. */
    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb(null, null);
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onCancel(this, ACTION_SHARE);
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** WeChat mini program: its original id, page path, and the share type that opens it. */
        public void setWxUserName(String wxUserName) {
        }

        public void setWxPath(String wxPath) {
        }

        public void setShareType(int shareType) {
        }
    }
}
