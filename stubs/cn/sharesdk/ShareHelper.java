// Stand-in for the app's own ShareSDK wrapper (cn.sharesdk.ShareHelper, not part of ShareSDK and
// not in the tree): third-party sign-in and sharing, done through the ShareSDK stand-in. Sharing
// without a platform first lets the user pick one; the outcome is shown as a toast.
package cn.sharesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareHelper {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME};
    private static final String[] LABELS = {"微信", "朋友圈", "新浪微博", "QQ", "QQ空间"};
    private static ShareHelper sInstance;

    public static synchronized ShareHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ShareHelper();
        }
        return sInstance;
    }

    /**
     * Signs in with the platform; the listener gets the outcome.
     */
    public void login(String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            listener.onError(null, Platform.ACTION_USER_INFOR, new IllegalArgumentException("Unknown platform " + platformName));
            return;
        }
        platform.setPlatformActionListener(listener);
        platform.showUser(null);
    }

    /**
     * Lets the user pick a platform, then shares the same link there.
     */
    public void showShare(Context context, String title, String text, String imageUrl, String url) {
        showShare(context, title, text, imageUrl, url, url, url, url, url);
    }

    /**
     * Lets the user pick a platform, then shares that platform's link.
     */
    public void showShare(final Context context, final String title, final String text, final String imageUrl,
                          String weiboUrl, String wechatUrl, String wechatMomentsUrl, String qqUrl, String qzoneUrl) {
        final String[] urls = {wechatUrl, wechatMomentsUrl, weiboUrl, qqUrl, qzoneUrl};
        new AlertDialog.Builder(context)
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showShare(context, PLATFORMS[which], title, text, imageUrl, urls[which]);
                    }
                })
                .show();
    }

    /**
     * Shares to the named platform.
     */
    public void showShare(final Context context, String platformName, String title, String text, String imageUrl, String url) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(params);
    }
}
