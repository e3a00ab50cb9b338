/*
 * Checks push delivery and the version update against the app as it starts. The push tests hand
 * notifications and messages to PushChannel, addressed to the device id or tag the app registered,
 * then inspect the shadow NotificationManager and the activities started. payload builds the
 * extras; only "v2" payloads lead to a notification or a screen. The update tests run
 * LaunchActivity through to MainActivity. They then either follow it to UpdateActivity and run the
 * download service by hand, or raise the installed version code so that no update screen opens.
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.PushChannel;
import com.google.gson.Gson;
import com.jaltalor.jinantimes.app.AppConfig;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.launch.LaunchActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.improve.service.LoadFileIntentService;
import com.jaltalor.jinantimes.improve.update.UpdateActivity;
import com.jaltalor.jinantimes.improve.update.VersionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages reach the app through its receiver, and the version update downloads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushUpdateTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @After
    public void settle() throws Exception {
        AppHost.settle();
    }

    @Before
    public void freshDevice() {
        // The tid is static, so it is cleared so that the previous test's value does not reach the
        // next app.
        AppInfoTidUtil.appInfoTidUtil = null;
        AppHost.grantPermissions();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Depth-first search through the view tree; it returns the first WebView found, or null.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void aPushedArticleShowsANotificationWhoseTapOpensTheArticle() throws Exception {
        String device = BaseApplication.pushService.getDeviceId(); // the app registered for push as it started
        assertNotNull(device);
        Map<String, String> extras = payload("v2", "1", "1001");
        String url = extras.get("url");
        // Returns true when the message reaches the given device; an unknown device gets false, as
        // the next test checks.
        assertTrue(PushChannel.notification(app(), device, "市政府召开常务会议", "研究部署秋季重点工作", extras));

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHost.runUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, 3000));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("研究部署秋季重点工作", shadowOf(n).getContentText().toString());
        // Sending the content intent acts as the user's tap, and the start it causes is recorded
        // on the application's shadow.
        n.contentIntent.send();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertTrue(AppHost.runUntil(() -> {
            WebView w = webView(detail.getWindow().getDecorView());
            // The article URL gets a query appended, so only its prefix plus "?" is compared.
            return w != null && String.valueOf(shadowOf(w).getLastLoadedUrl()).startsWith(url + "?");
        }, 3000));
    }

    private static Map<String, String> payload(String version, String type, String newsId) {
        // type and pType carry the same value. The url is the server base plus the article page
        // for newsId.
        Map<String, String> extras = new HashMap<>();
        extras.put("pushVersion", version);
        extras.put("type", type);
        extras.put("pType", type);
        extras.put("newsId", newsId);
        extras.put("url", System.getProperty("jinantimes.server") + "c-userportal/news/page/" + newsId + ".html");
        return extras;
    }

    @Test
    public void aMessageToTheAppsTagOpensItsArticleATopicOpensTheTopicAndAPayloadThatIsNotV2IsDropped() throws Exception {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // the app bound its version tag as it started
        assertTrue(PushChannel.message(app(), "jinan_v2", "优化营商环境", new Gson().toJson(payload("v2", "1", "1002"))));
        assertTrue(AppHost.runUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 3000));
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The started intent carries the article as a StrategyNews in the bean extra, with the
        // pushed id as its cid.
        assertEquals("1002", ((StrategyNews) open.getParcelableExtra("bean")).getCid());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        String device = BaseApplication.pushService.getDeviceId();
        assertTrue(PushChannel.notification(app(), device, "专题", "专题摘要", payload("v2", "2", "5001")));
        assertTrue(AppHost.runUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, 3000));
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        // Type "2" opens the topic screen instead of the article.
        assertEquals(SpecialActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        assertTrue(PushChannel.notification(app(), device, "旧版", "旧版摘要", payload("v1", "1", "1001")));
        AppHost.run(1000);
        // The channel accepts the "v1" payload, but no second notification appears within 1 s.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertFalse(PushChannel.notification(app(), "another-device", "别处", "别处摘要", payload("v2", "1", "1001")));
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenWhichDownloadsThePackageForTheInstaller() throws Exception {
        // runUntilNext returns the activity the launch screen starts within 8 s.
        Activity main = AppHost.runUntilNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 8000);
        assertTrue(main instanceof MainActivity);
        // The server offers a newer version, so the main screen starts the update screen, which
        // shows that version.
        Activity update = AppHost.follow(main);
        assertTrue(update instanceof UpdateActivity);
        assertEquals("2.0.0", ((TextView) update.findViewById(R.id.tv_update_version)).getText().toString());

        update.findViewById(R.id.btn_update).performClick();
        Intent download;
        do { // the services the start asked for come first
            // If no started service matches, getNextStartedService returns null and the loop stops
            // with an exception.
            download = shadowOf(app()).getNextStartedService();
        } while (!download.getComponent().getClassName().equals(LoadFileIntentService.class.getName()));
        // Robolectric does not run started services itself, so the download service is built and
        // handed the intent the app started.
        Robolectric.buildService(LoadFileIntentService.class, download).create().startCommand(0, 1);
        // The update screen finishes once the package has been downloaded.
        assertTrue(AppHost.runUntil(update::isFinishing, 5000));
        // The file is named from the APK folder, "NewsClient" and the version. Its content must
        // begin with the server's package text.
        File apk = new File(AppConfig.getApkFile(app()) + "NewsClient2.0.0.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("jingbao 2.0.0 (2)"));
        // The installer is asked to view the file with the Android package MIME type.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("NewsClient2.0.0.apk"));
    }

    @Test
    public void withNoNewerVersionNoUpdateScreenOpens() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Waits until VersionHelper holds the server's version, so its version code can be copied
        // into the installed package info.
        assertTrue(AppHost.runUntil(() -> VersionHelper.getInstance().getVersion(app()) != null, 5000));
        // the installed app is already at the server's version
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode =
                VersionHelper.getInstance().getVersion(app()).getVersionCode();
        Activity main = AppHost.runUntilNext(launch, 8000);
        assertTrue(main instanceof MainActivity);
        AppHost.run(1000);
        // Nothing started after the main screen, so follow finds no update screen.
        assertNull(AppHost.follow(main));
    }
}
