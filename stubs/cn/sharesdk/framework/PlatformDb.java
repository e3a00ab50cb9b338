// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb), written from the app's calls: the user
// signed in on a platform (empty until a sign-in).
package cn.sharesdk.framework;

public class PlatformDb {
    private final String userId;
    private final String userName;

    PlatformDb(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return null;
    }
}
