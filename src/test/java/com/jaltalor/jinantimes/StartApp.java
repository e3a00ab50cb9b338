package com.jaltalor.jinantimes;

import android.app.Activity;
import android.app.Dialog;

import com.jaltalor.jinantimes.improve.launch.LaunchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start (README): the host's part and no more. It launches the manifest's launcher
 * activity against the stand-in server, follows each activity the app starts, agrees to the user
 * agreement, opens the five tabs of the main screen, and saves a screenshot of each screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final int[] TABS = {R.id.rl_information, R.id.rl_short_video, R.id.rl_thry_had, R.id.rl_big_shot, R.id.rl_my};
    private static final String[] TAB_NAMES = {"information", "short-video", "ask", "sunshine", "my"};

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void start() throws Exception {
        AppHost.grantPermissions();
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppHost.run(300);
        print(AppHost.screenshot(activity, "1-launch"));
        Activity next;
        int n = 2;
        while ((next = AppHost.runUntilNext(activity, 10000)) != null) {
            activity = next;
            AppHost.run(2000);
            print(AppHost.screenshot(activity, n++ + "-" + activity.getClass().getSimpleName()));
            Dialog dialog = AppHost.latestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.bt_agree) != null) {
                dialog.findViewById(R.id.bt_agree).performClick();
                for (int i = 0; i < TABS.length; i++) {
                    activity.findViewById(TABS[i]).performClick();
                    AppHost.run(3000);
                    AppHost.tapThroughGuides(activity);
                    print(AppHost.screenshot(activity, n++ + "-tab-" + TAB_NAMES[i]));
                }
            }
        }
    }

    private static void print(java.io.File file) {
        System.out.println("screen: " + file);
    }
}
