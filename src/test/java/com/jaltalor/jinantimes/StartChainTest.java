/*
 * Exercises the app's start against the local server: LaunchActivity registers the device and logs
 * in as a visitor, then hands over to MainActivity, whose agreement dialog and five tabs are
 * checked along with the splash timing, the cached ad countdown, the location-based area channel
 * and the cached channel list. Each test starts from a cleared tid cache with permissions granted.
 * AppHost.settle runs after each test. Helpers launch the splash, open MainActivity and accept its
 * agreement, and read the channel list that MainActivity stores in SharedPreferences.
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltalor.jinantimes.app.AppConfig;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.ChannelArea;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.PageAds;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.launch.LaunchActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.ask.AskFragment;
import com.jaltalor.jinantimes.improve.main.information.InformationFragment;
import com.jaltalor.jinantimes.improve.main.my.MyFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.ShortVideoFragment;
import com.jaltalor.jinantimes.improve.main.sunshine.SunshineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: BaseApplication, LaunchActivity, MainActivity and its five tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartChainTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server starts once for the class, and each test uses it.
        AppHost.startServer();
    }

    @After
    public void settle() throws Exception {
        // Runs after every test, so work left running by one test is handled by AppHost before the
        // next begins.
        AppHost.settle();
    }

    @Before
    public void freshDevice() {
        AppInfoTidUtil.appInfoTidUtil = null; // a static cache that outlives the app between tests
        // Permissions are granted before each launch, so the start chain does not stop on a
        // permission request.
        AppHost.grantPermissions();
    }

    private static Activity launch() {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    private static Activity agreedMain() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The agreement dialog is looked for only after 1.5 seconds have run, and the first step
        // clicks its agree button.
        AppHost.run(1500);
        AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        return main;
    }

    private static List<Channel> cachedChannels() {
        // The channel list is read under MainActivity's class name followed by "selectList_2".
        return SharedPreferencesHelper.getDataList(RuntimeEnvironment.getApplication(),
                MainActivity.class.getName() + "selectList_2", Channel.class);
    }

    @Test
    public void startRegistersLogsInAndOpensFiveTabsFilledFromTheServer() throws Exception {
        // Up to 8 seconds are allowed for the splash to register, log in and start the next
        // activity.
        Activity main = AppHost.runUntilNext(launch(), 8000);
        assertTrue(main instanceof MainActivity);
        assertFalse(TextUtils.isEmpty(AppInfoTidUtil.getInstance().getTid()));
        assertTrue(AccountHelper.isTourist());
        assertFalse(TextUtils.isEmpty(AccountHelper.getToken()));

        AppHost.run(1500);
        // Accepting the agreement is needed before the tabs respond.
        AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        int[] tabs = {R.id.rl_information, R.id.rl_short_video, R.id.rl_thry_had, R.id.rl_big_shot, R.id.rl_my};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            AppHost.run(2000);
        }
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only fragments placed in main_frame count, so any nested fragment held by the
            // manager does not.
            if (f.getId() == R.id.main_frame) shown.add(f.getClass());
        }
        // After clicking each tab once, the frame holds one fragment per tab: five, one of each
        // class.
        assertEquals(5, shown.size());
        assertTrue(shown.contains(InformationFragment.class) && shown.contains(ShortVideoFragment.class)
                && shown.contains(AskFragment.class) && shown.contains(SunshineFragment.class) && shown.contains(MyFragment.class));

        main.findViewById(R.id.rl_information).performClick();
        // The information tab's list must fill from the server within 5 seconds.
        assertTrue(AppHost.runUntil(() -> ((RecyclerView) main.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0, 5000));
        // More than one page means the channel list arrived as well.
        assertTrue(((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount() > 1);
    }

    @Test
    public void aRegisteredDeviceKeepsItsTidAndStillLogsInAsVisitor() throws Exception {
        // A tid already set before launch must survive the start unchanged, while the visitor
        // login still happens.
        AppInfoTidUtil.getInstance().setTid("T-kept");
        assertTrue(AppHost.runUntilNext(launch(), 8000) instanceof MainActivity);
        assertEquals("T-kept", AppInfoTidUtil.getInstance().getTid());
        assertTrue(AccountHelper.isTourist());
    }

    @Test
    public void withoutAnAdTheFallbackOpensMainAfterFiveSeconds() throws Exception {
        Activity launch = launch();
        // With no cached ad, nothing has opened after 4.5 seconds. MainActivity must open within
        // the next second, so the fallback fires between 4.5 and 5.5 seconds.
        AppHost.run(4500);
        assertNull(AppHost.follow(launch));
        assertTrue(AppHost.runUntilNext(launch, 1000) instanceof MainActivity);
    }

    @Test
    public void aCachedAdCountsDownThreeSecondsThenOpensMain() throws Exception {
        // Saving the ad record and writing a 36×64 PNG to pageads.png gives the splash a cached ad
        // to show.
        PageAds ad = new Gson().fromJson("{\"id\":\"1\",\"imageUrl\":\"http://127.0.0.1/ad.png\",\"fileType\":\"0\"}", PageAds.class);
        SharedPreferencesHelper.save(RuntimeEnvironment.getApplication(), ad);
        File file = new File(AppConfig.getImgFile(RuntimeEnvironment.getApplication()) + "pageads.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a splash the user leaves before the visitor login answers opens nothing later
        ActivityController<LaunchActivity> left = Robolectric.buildActivity(LaunchActivity.class).setup();
        left.get().finish();
        left.destroy(); // not through pause: the splash's paused video player would start, on no source here
        // Eight seconds give the visitor login time to answer. It still logs in (isTourist below),
        // yet the finished splash starts nothing.
        AppHost.run(8000);
        assertTrue(AccountHelper.isTourist());
        assertNull(AppHost.follow(left.get()));

        Activity launch = launch();
        TextView countDown = launch.findViewById(R.id.tv_count_down);
        // The countdown must reach the text ending in "3s" within 5 seconds.
        assertTrue(AppHost.runUntil(() -> countDown.getText().toString().endsWith("3s"), 5000));
        assertEquals(View.VISIBLE, countDown.getVisibility());
        // After 2.5 more seconds nothing has opened. MainActivity then opens within the next
        // second, about 3 seconds after the countdown shows "3s".
        AppHost.run(2500);
        assertNull(AppHost.follow(launch));
        assertTrue(AppHost.runUntilNext(launch, 1000) instanceof MainActivity);
    }

    @Test
    public void aLocationFixStoresItsAreaChannelAndNoFixStoresNone() throws Exception {
        assertTrue(AppHost.runUntilNext(launch(), 8000) instanceof MainActivity); // goHome locates: no fix here
        AppHost.run(1000);
        // Without a fix, no area channel is stored.
        assertNull(SharedPreferencesHelper.load(RuntimeEnvironment.getApplication(), ChannelArea.class));

        // The fix is handed in through a system property before location runs.
        System.setProperty("baidu.location.fix", "117.02,36.67,山东省,济南市,历下区,泉城路");
        try {
            BaseApplication.location();
            assertTrue(AppHost.runUntil(() -> SharedPreferencesHelper.load(RuntimeEnvironment.getApplication(), ChannelArea.class) != null, 5000));
        } finally {
            // The property is cleared even on failure, so later tests start without a fix.
            System.clearProperty("baidu.location.fix");
        }
        // The district name from the fix becomes the area's child channel name. The stored Channel
        // gets the code "lbs".
        assertEquals("历下区", SharedPreferencesHelper.load(RuntimeEnvironment.getApplication(), ChannelArea.class)
                .getLbsSonChannel().getChannelName());
        assertEquals("lbs", SharedPreferencesHelper.load(RuntimeEnvironment.getApplication(), Channel.class).getCode());
    }

    @Test
    public void theAgreementRefusedFinishesMainAndAgreedIsNotAskedAgain() throws Exception {
        Activity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1500);
        Dialog dialog = AppHost.latestDialog();
        dialog.findViewById(R.id.bt_not_agree).performClick();
        // Refusing the agreement finishes that MainActivity.
        assertTrue(refused.isFinishing());

        agreedMain();
        Dialog agreed = AppHost.latestDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.run(1500);
        // After one acceptance, a new MainActivity shows no dialog of its own: the latest dialog
        // is still the accepted one, and it is closed.
        assertTrue(AppHost.latestDialog() == agreed && !agreed.isShowing());
    }

    @Test
    public void theChannelListIsCachedAndReadBackIntoTheInformationTabs() throws Exception {
        agreedMain();
        assertTrue(AppHost.runUntil(() -> cachedChannels() != null, 5000));
        List<Channel> cached = cachedChannels();
        // More than one channel is needed, so index 1 below exists.
        assertTrue(cached.size() > 1);

        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only 0.5 seconds are run, so the tabs come from the cache: their count and their title
        // at position 1 must match it.
        AppHost.run(500);
        ViewPager pager = again.findViewById(R.id.view_pager);
        assertEquals(cached.size(), pager.getAdapter().getCount());
        assertEquals(cached.get(1).getChannelName(), pager.getAdapter().getPageTitle(1));
    }
}
