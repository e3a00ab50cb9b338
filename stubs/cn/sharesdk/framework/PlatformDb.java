// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the signed-in user of a platform. No
// one can sign in through the stand-in, so it stays empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
