/*
 * Drives the app's My-tab features end to end under Robolectric. Most tests log in their own
 * mobile number through AppHost, build MainActivity, switch to the My tab, tap into a screen, and
 * then poll with AppHost.runUntil until the screen shows what the server returned. The shared
 * helpers cover the common steps: myTab opens the main screen, open taps a view and follows the
 * activity it starts, readNews finds a news row in the Information tab, takePhoto answers the
 * camera and crop intents, and shown flattens visible texts so assertions can search them.
 * freshDevice must run before each test, because the tid and FileProvider's root cache are static
 * and would otherwise carry one test's values into the next app. The last test uses the OSS SDK
 * directly to check how the upload service treats signatures, folders and avatar registration.
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.photo.PhotoActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.InformationFragment;
import com.jaltalor.jinantimes.improve.main.my.MyFragment;
import com.jaltalor.jinantimes.improve.main.my.activity.PersonalDataActivity;
import com.jaltalor.jinantimes.improve.main.my.fragment.InvitationCodeListFragment;
import com.jaltalor.jinantimes.improve.main.my.integralMall.activity.IntegralMallWebActivity;
import com.jaltalor.jinantimes.improve.main.my.fragment.PointMessageFragment;
import com.jaltalor.jinantimes.improve.main.my.fragment.PointTaskFragment;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.my.revelation.ReportDetailActivity;
import com.jaltalor.jinantimes.improve.main.my.revelation.ReportFragment;
import com.jaltalor.jinantimes.improve.main.my.revelation.ReportLIstFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's services for a logged-in user against the stand-in server: profile, messages, collection, history, comments, points, invitation, portrait, revelation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyServicesTest {

    /**
     * Runs once for the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @After
    public void settle() throws Exception {
        AppHost.settle();
    }

    @Before
    public void freshDevice() throws Exception {
        // static caches that outlive the app between tests: the tid, and FileProvider's roots in the old test's folder
        AppInfoTidUtil.appInfoTidUtil = null;
        // sCache is a private static field holding path roots per authority, so it is reached by
        // reflection. Clearing it makes FileProvider rebuild its roots against the current test's
        // folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        AppHost.grantPermissions();
        // Granted here so the profile and report tests can start the camera capture intent that
        // takePhoto answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    /** Logs mobile in, then opens the main screen on its My tab. */
    private static Activity myTab(String mobile) throws Exception {
        AppHost.logIn(mobile);
        return myTab();
    }

    /**
     * Each call builds a fresh MainActivity, so a test can call it again after logging in as
     * someone else, or to see the My tab reloaded.
     */
    private static Activity myTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1500);
        // A dialog with an agree button blocks the main screen until it is accepted. The checks
        // skip the tap when there is no dialog, when it is already dismissed, or when the latest
        // dialog lacks that button.
        if (AppHost.latestDialog() != null && AppHost.latestDialog().isShowing() && AppHost.latestDialog().findViewById(R.id.bt_agree) != null) {
            AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        }
        main.findViewById(R.id.rl_my).performClick();
        AppHost.run(500);
        return main;
    }

    /** Taps the view and returns the screen that the tap opens (what the app started before it, such as the update screen, aside). */
    private static Activity open(Activity from, int id) throws Exception {
        AppHost.run(100); // ButterKnife takes one click per main-looper idle
        // Discards starts that are already queued, such as the update screen launched with the
        // main screen, so that follow returns the activity this tap opens.
        drain(from);
        from.findViewById(id).performClick();
        Activity next = AppHost.follow(from);
        AppHost.run(500);
        return next;
    }

    /**
     * The empty loop bodies pop every recorded start, first from the activity's shadow and then
     * from the application's, until each returns null.
     */
    private static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Takes a photo as the camera app would: an image at the asked-for place, then the crop, each answered OK. */
    private static void takePhoto(Activity host, int color) throws Exception {
        // Precondition: the host has already started ACTION_IMAGE_CAPTURE for result, and it is
        // the next queued start; otherwise the assertion fails.
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app supplies the output Uri. The 640x480 JPEG (quality 90) is written there through
        // the content resolver, which depends on the FileProvider roots cleared in freshDevice.
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (OutputStream file = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The result intent is empty because the picture already sits at EXTRA_OUTPUT. The app
        // then starts the crop, which is answered OK the same way.
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    private static <T> T fragment(Activity a, Class<T> type) {
        // Searches only the activity's top-level support fragments, not child fragments. It
        // returns the first instance of the type and fails the test when there is none.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Object fragmentOrActivity) {
        // swipe_target is the list id on both fragment and activity screens. A fragment is
        // searched from its own view, and an activity from its window's decor view.
        View root = fragmentOrActivity instanceof Fragment ? ((Fragment) fragmentOrActivity).getView() : ((Activity) fragmentOrActivity).getWindow().getDecorView();
        return root.findViewById(R.id.swipe_target);
    }

    /** The texts that the view shows, its children's included. */
    private static String shown(View v) {
        // A TextView adds its text and a newline whatever its own visibility. A group recurses
        // only while it is shown, so a hidden group drops all its children's texts.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.isShown()) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The row's view once it is laid out on screen. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling and running the looper first lets the holder be bound; for a position that is
        // not laid out, findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        AppHost.run(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row as a user does: on its content, inside the swipe menu when the row has one. */
    private static void tap(RecyclerView list, int position) throws Exception {
        View row = row(list, position);
        // Rows in a swipe-menu list wrap their content in swipe_content, and the click listener
        // sits on its first child. Rows without that wrapper are clicked directly.
        View content = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content);
        (content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(0) : row).performClick();
        AppHost.run(100);
    }

    /** Taps the news cid in the Information tab's lists and returns its detail screen, loaded. */
    private static Activity readNews(Activity main, String cid) throws Exception {
        // Switches to the Information tab, then polls for up to 8 s across InformationFragment's
        // child fragments. It looks for a list backed by BaseRecyclerAdapter that holds a
        // StrategyNews with this cid.
        main.findViewById(R.id.rl_information).performClick();
        List<View> rows = new ArrayList<>();
        assertTrue(AppHost.runUntil(() -> {
            for (Fragment f : fragment(main, InformationFragment.class).getChildFragmentManager().getFragments()) {
                RecyclerView l = f.getView() == null ? null : f.getView().findViewById(R.id.swipe_target);
                if (l == null || !(l.getAdapter() instanceof BaseRecyclerAdapter)) continue;
                List<?> items = ((BaseRecyclerAdapter<?>) l.getAdapter()).getItems();
                // rows.isEmpty() in the condition stops at the first match. row() throws checked
                // exceptions, which the lambda cannot, so they are wrapped.
                for (int i = 0; i < items.size() && rows.isEmpty(); i++) {
                    if (items.get(i) instanceof StrategyNews && cid.equals(((StrategyNews) items.get(i)).getCid())) {
                        try {
                            rows.add(row(l, i));
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            return !rows.isEmpty();
        }, 8000));
        // Clears earlier starts so that follow returns the detail screen this click opens.
        drain(main);
        rows.get(0).performClick();
        Activity detail = AppHost.follow(main);
        assertTrue(detail instanceof NewsDetailActivity);
        // Gives the detail screen time to load its article before callers tap its buttons.
        AppHost.run(1500);
        return detail;
    }

    /**
     * Reads the whole body at the URL, so a test can check what the server actually stored.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void profileEditSavesTheGenderAndAPhotoBecomesTheAvatarThroughOss() throws Exception {
        Activity main = myTab("15600001001");
        Activity profile = open(main, R.id.ll_user);
        assertTrue(profile instanceof PersonalDataActivity);
        // The nickname comes from the server's profile for this account, so a match shows the
        // profile has loaded.
        assertTrue(AppHost.runUntil(() -> text(profile, R.id.tv_nickname).equals("用户1001"), 5000));

        profile.findViewById(R.id.rl_gender).performClick();
        AppHost.latestDialog().findViewById(R.id.rl_women).performClick();
        assertTrue(AppHost.runUntil(() -> text(profile, R.id.tv_gender).equals("女"), 5000));
        profile.findViewById(R.id.rl_region).performClick();
        // Confirms the region picker without changing it, so its preselected region is what the
        // assertion expects.
        AppHost.latestDialog().findViewById(R.id.tv_ensure).performClick();
        assertTrue(AppHost.runUntil(() -> text(profile, R.id.tv_region).equals("山东省-济南市-历下区"), 5000));

        profile.findViewById(R.id.rl_portrait).performClick();
        AppHost.latestDialog().findViewById(R.id.rl_take_photo).performClick();
        takePhoto(profile, 0xFF3366CC);
        // The head image URL only gains this uid's folder once the photo is uploaded and the
        // profile updated, which is why the wait is 8 s.
        assertTrue(AppHost.runUntil(() -> AccountHelper.getHeadimgUrl().contains("/jinantimes/user/" + AccountHelper.getUid() + "/"), 8000));
        byte[] avatar = fetch(AccountHelper.getHeadimgUrl());
        // JPEG data starts with the bytes 0xFF 0xD8. Masking with 0xFF turns the signed byte -1
        // into 255 for the comparison, and the length check rules out an empty or tiny body.
        assertTrue(avatar.length > 100 && (avatar[0] & 0xFF) == 0xFF && (avatar[1] & 0xFF) == 0xD8);

        // A new profile screen has to show the saved gender and region from the account state,
        // proving the edits were stored and not only displayed.
        Activity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        AppHost.run(1000);
        assertEquals("女", AccountHelper.getSex());
        assertEquals("女", text(again, R.id.tv_gender));
        assertEquals("山东省-济南市-历下区", text(again, R.id.tv_region));
    }

    @Test
    public void messagesAreMarkedOnTheMyTabReadInTheListAndDeletedByALongPress() throws Exception {
        Activity main = myTab("15600001002");
        // Waits for the my_sign marker to show for this account's messages.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.my_sign).getVisibility() == View.VISIBLE, 5000));
        RecyclerView list = list(open(main, R.id.iv_message));
        assertTrue(AppHost.runUntil(() -> shown(list).contains("积分规则更新") && shown(list).contains("欢迎使用本报客户端"), 5000));
        // The long press on row 0 deletes it, so the assertion expects that message to be listed
        // first.
        row(list, 0).performLongClick();
        assertTrue(AppHost.runUntil(() -> !shown(list).contains("积分规则更新"), 5000));

        // Reuses the session without logging in. After the list visit, the marker must be hidden
        // on a fresh My tab.
        Activity after = myTab();
        assertTrue(AppHost.runUntil(() -> after.findViewById(R.id.my_sign).getVisibility() == View.GONE, 5000));
        RecyclerView again = list(open(after, R.id.iv_message));
        assertTrue(AppHost.runUntil(() -> shown(again).contains("欢迎使用本报客户端"), 5000));
        assertFalse(shown(again).contains("积分规则更新"));
    }

    @Test
    public void aCollectedNewsShowsInTheCollectionAndIsDeletedThere() throws Exception {
        Activity main = myTab("15600001003");
        // Collects article 1003 from its detail screen. The main activity stays alive underneath,
        // so the test can return to its My tab.
        readNews(main, "1003").findViewById(R.id.tv_collection).performClick();
        AppHost.run(1000);
        main.findViewById(R.id.rl_my).performClick();
        Activity collection = open(main, R.id.rl_my_collection);
        RecyclerView list = list(collection);
        assertTrue(AppHost.runUntil(() -> shown(list).contains("历下区新增三处口袋公园"), 5000));
        // back leaves edit mode, and the rows hide their check boxes again
        collection.findViewById(R.id.head_right).performClick();
        collection.onBackPressed();
        AppHost.run(100);
        View content = row(list, 0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content);
        // In each row the check box is the first child of the content's first child. Back must
        // hide it (GONE) on leaving edit mode.
        assertEquals(View.GONE, ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(0).getVisibility());
        // Enters edit mode again, selects row 0 and deletes the selection.
        collection.findViewById(R.id.head_right).performClick();
        tap(list, 0);
        collection.findViewById(R.id.tv_del_num).performClick();
        assertTrue(AppHost.runUntil(() -> !shown(list).contains("历下区新增三处口袋公园"), 5000));
    }

    @Test
    public void theHistoryListsWhatTheUserOpenedLatestFirstAndDeletesOne() throws Exception {
        Activity main = myTab("15600001004");
        readNews(main, "1001");
        readNews(main, "1002");
        main.findViewById(R.id.rl_my).performClick();
        Activity history = open(main, R.id.rl_reading_history);
        RecyclerView list = list(history);
        assertTrue(AppHost.runUntil(() -> shown(list).contains("市政府召开常务会议"), 5000));
        // 1001 is read before 1002, so the title expected earlier in the text belongs to the
        // article opened second, giving latest-first order.
        assertTrue(shown(list).indexOf("全市优化营商环境推进会举行") < shown(list).indexOf("市政府召开常务会议"));
        history.findViewById(R.id.head_right).performClick();
        // Row 0 is the latest read, so only that entry goes and the older one stays.
        tap(list, 0);
        history.findViewById(R.id.tv_del_num).performClick();
        assertTrue(AppHost.runUntil(() -> !shown(list).contains("全市优化营商环境推进会举行"), 5000));
        assertTrue(shown(list).contains("市政府召开常务会议"));
    }

    @Test
    public void aPostedCommentShowsInMySpeechAndIsDeletedThere() throws Exception {
        Activity main = myTab("15600001006");
        Activity detail = readNews(main, "1002");
        detail.findViewById(R.id.tv_comment).performClick();
        ((TextView) detail.findViewById(R.id.et_comment)).setText("审批再快一些就更好了");
        AppHost.run(100);
        detail.findViewById(R.id.tv_publish).performClick();
        AppHost.run(1500);
        main.findViewById(R.id.rl_my).performClick();
        Activity speech = open(main, R.id.rl_my_make);
        // The title must be the my_speech string, showing that rl_my_make opens the comment list.
        assertEquals(speech.getString(R.string.my_speech), text(speech, R.id.title));
        RecyclerView list = list(speech);
        // Each entry shows the comment together with its article's title behind the original-text
        // label.
        assertTrue(AppHost.runUntil(() -> shown(list).contains("审批再快一些就更好了") && shown(list).contains("原文：全市优化营商环境推进会举行"), 5000));
        speech.findViewById(R.id.head_right).performClick();
        tap(list, 0);
        speech.findViewById(R.id.tv_del_num).performClick();
        assertTrue(AppHost.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The list is opened again so it reloads from the server, and the deleted comment must be
        // absent after 1.5 s.
        RecyclerView again = list(open(main, R.id.rl_my_make));
        AppHost.run(1500);
        assertFalse(shown(again).contains("审批再快一些就更好了"));

        // a form value keeps its & and +
        detail.findViewById(R.id.tv_comment).performClick();
        ((TextView) detail.findViewById(R.id.et_comment)).setText("服务&效率+1");
        AppHost.run(100);
        // The detail screen from the first post is still alive, so a second comment is published
        // from it.
        detail.findViewById(R.id.tv_publish).performClick();
        AppHost.run(1500);
        RecyclerView posted = list(open(main, R.id.rl_my_make));
        assertTrue(AppHost.runUntil(() -> shown(posted).contains("服务&效率+1"), 5000));
    }

    @Test
    public void loginAndSignInPointsAddUpOncePerDayAndTheTasksAreListed() throws Exception {
        Activity main = myTab("15600001007");
        MyFragment my = fragment(main, MyFragment.class);
        // userSign is called on the fragment directly. The first call on a day succeeds, and the
        // second gets the already-signed-in toast.
        my.userSign();
        assertTrue(AppHost.runUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        my.userSign();
        assertTrue(AppHost.runUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 5000));

        Activity points = open(main, R.id.ll_wole_mall);
        // The total is from the day's login and one sign-in; the refused second sign-in must add
        // nothing.
        assertTrue(AppHost.runUntil(() -> text(points, R.id.tv_point).equals("15"), 5000));
        // The point details and the task list are separate fragments on the same points screen,
        // each with its own list.
        RecyclerView details = list(fragment(points, PointMessageFragment.class));
        assertTrue(AppHost.runUntil(() -> shown(details).contains("每日签到") && shown(details).contains("每日登录"), 5000));
        RecyclerView tasks = list(fragment(points, PointTaskFragment.class));
        assertTrue(AppHost.runUntil(() -> shown(tasks).contains("邀请好友"), 5000));
    }

    @Test
    public void aFriendWhoRegistersWithTheInvitationCodeIsListedForTheInviter() throws Exception {
        Activity main = myTab("15600001008");
        Activity invite = open(main, R.id.ll_invitation_code);
        String prefix = invite.getString(R.string.invitation_codes);
        // tv_code shows the invitation_codes prefix followed by the code. For example, a prefix of
        // length 5 and a text of length 11 leave a 6-character code after the substring.
        assertTrue(AppHost.runUntil(() -> text(invite, R.id.tv_code).length() > prefix.length(), 5000));
        String code = text(invite, R.id.tv_code).substring(prefix.length());

        // Registers a second number through the login screen. textedCode gives the SMS code that
        // AppHost recorded for that number, and the invitation field carries the inviter's code.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("15600001009");
        login.findViewById(R.id.tv_login_verification).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.textedCode("15600001009") != null, 5000));
        ((TextView) login.findViewById(R.id.et_login_sms_code)).setText(AppHost.textedCode("15600001009"));
        ((TextView) login.findViewById(R.id.et_login_invitation)).setText(code);
        AppHost.run(100);
        login.findViewById(R.id.tv_login).performClick();
        // Login has finished once the account's mobile switches to the new number.
        assertTrue(AppHost.runUntil(() -> "15600001009".equals(AccountHelper.getMobile()), 5000));

        // Logs the inviter back in. The count must show one friend and the points the invitation
        // earned.
        Activity inviter = open(myTab("15600001008"), R.id.ll_invitation_code);
        assertTrue(AppHost.runUntil(() -> text(inviter, R.id.tv_num).equals("1") && text(inviter, R.id.tv_num_point).equals("20"), 5000));
        RecyclerView friends = list(fragment(inviter, InvitationCodeListFragment.class));
        assertTrue(AppHost.runUntil(() -> shown(friends).contains("用户1009"), 5000));
    }

    @Test
    public void thePortraitScoresAndLabelsWhatTheUserReadAndCollected() throws Exception {
        Activity main = myTab("15600001005");
        // Collects 1001 and only reads 1003, so the portrait's score and labels come from one
        // collection and two reads.
        readNews(main, "1001").findViewById(R.id.tv_collection).performClick();
        AppHost.run(1000);
        readNews(main, "1003");
        main.findViewById(R.id.rl_my).performClick();
        Activity portrait = open(main, R.id.rl_my_portrait);
        assertTrue(AppHost.runUntil(() -> text(portrait, R.id.intell_tv_score).equals("20分"), 5000));
        assertEquals("新读者", text(portrait, R.id.intell_tv_level));
        // The level and tag texts are checked through the visible texts of the word-cloud view.
        assertTrue(shown(portrait.findViewById(R.id.intell_cloud_view)).contains("时政"));
    }

    @Test
    public void aReportWithAPhotoIsSentThenListedAndOpensWithItsPhoto() throws Exception {
        Activity main = myTab("15600001010");
        Activity revelation = open(main, R.id.rl_my_revelation);
        View form = fragment(revelation, ReportFragment.class).getView();
        ((TextView) form.findViewById(R.id.et_title)).setText("路灯不亮");
        ((TextView) form.findViewById(R.id.et_content)).setText("经十路一段路灯一周没亮了");
        ((TextView) form.findViewById(R.id.et_phone)).setText("15600001010");
        // The photo list grows to two items after one photo is taken; the assertion after
        // takePhoto waits for that count.
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        row(photos, 0).performClick();
        AppHost.latestDialog().findViewById(R.id.rl_take_photo).performClick();
        takePhoto(revelation, 0xFFCC6633);
        assertTrue(AppHost.runUntil(() -> photos.getAdapter().getItemCount() == 2, 3000));
        form.findViewById(R.id.tv_commit).performClick();

        // After commit, the list fragment on the same screen must show the report.
        RecyclerView reports = list(fragment(revelation, ReportLIstFragment.class));
        assertTrue(AppHost.runUntil(() -> shown(reports).contains("路灯不亮"), 5000));
        row(reports, 0).performClick();
        Activity detail = AppHost.follow(revelation);
        assertTrue(detail instanceof ReportDetailActivity);
        RecyclerView annex = detail.findViewById(R.id.recyclerView);
        // The detail screen shows the report's title and exactly one attachment, the photo sent.
        assertTrue(AppHost.runUntil(() -> text(detail, R.id.tv_title).equals("路灯不亮") && annex.getAdapter().getItemCount() == 1, 5000));
        row(annex, 0).performClick();
        Activity viewer = AppHost.follow(detail);
        assertTrue(viewer instanceof PhotoActivity); // one photo: the single-photo viewer
        @SuppressWarnings("unchecked")
        String url = ((BaseRecyclerAdapter<String>) annex.getAdapter()).getItems().get(0);
        assertNotNull(url);
        assertEquals(0xFF, fetch(url)[0] & 0xFF);
    }

    @Test
    public void thePointsMallPageOpensAndItsCloseButtonClosesIt() throws Exception {
        // The page URL is the server base from the jinantimes.server property plus the shop path,
        // passed in the activity's URL extra.
        Activity mall = Robolectric.buildActivity(IntegralMallWebActivity.class,
                new Intent().putExtra(IntegralMallWebActivity.URL, System.getProperty("jinantimes.server") + "c-userportal/app/shop/index.html")).setup().get();
        AppHost.run(500);
        assertEquals(View.VISIBLE, mall.findViewById(R.id.iv_close).getVisibility());
        mall.findViewById(R.id.iv_close).performClick();
        assertTrue(mall.isFinishing());
    }

    /**
     * Turns the callback API into a blocking call. The anonymous callback stores the body, or a
     * failure JSON, in a one-element array, because a lambda can only capture an effectively final
     * reference. The method then polls for up to 10 s and parses the result.
     */
    private static JsonObject answer(Consumer<BaseHttpResponseCallback> call) throws Exception {
        String[] answer = new String[1];
        call.accept(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure becomes JSON with code "failure", so callers still get an object and
                // their code assertion fails instead.
                answer[0] = "{\"code\":\"failure\"}";
            }

            @Override
            public void onSuccess(Call call, String result) {
                answer[0] = result;
            }
        });
        AppHost.runUntil(() -> answer[0] != null, 10000);
        return JsonParser.parseString(answer[0]).getAsJsonObject();
    }

    /** Puts an object with the real OSS SDK as the app does, signed with the given secret; returns the HTTP status. */
    private static int put(JsonObject token, String secret, String key) throws Exception {
        // The keys sit in a nested credentials object inside credentials.
        JsonObject keys = token.getAsJsonObject("credentials").getAsJsonObject("credentials");
        OSS oss = new OSSClient(RuntimeEnvironment.getApplication(), token.get("endpoint").getAsString(),
                new OSSStsTokenCredentialProvider(keys.get("accessKeyId").getAsString(), secret, keys.get("securityToken").getAsString()));
        try {
            // Uploads three bytes. A refusal arrives as ServiceException, whose HTTP status is
            // returned so tests can compare numbers.
            return oss.putObject(new PutObjectRequest(token.get("bucket").getAsString(), key, new byte[]{1, 2, 3})).getStatusCode();
        } catch (ServiceException e) {
            return e.getStatusCode();
        }
    }

    @Test
    public void ossRefusesAWrongSignatureAndOtherFoldersAndAnAvatarMustHaveBeenUploaded() throws Exception {
        AppHost.logIn("15600001011");
        JsonObject token = answer(c -> Api.getUploadOOsToken(AccountHelper.getUid(), c)).getAsJsonObject("data");
        String secret = token.getAsJsonObject("credentials").getAsJsonObject("credentials").get("accessKeySecret").getAsString();
        String dir = token.get("dir").getAsString();
        // Appending a character to the secret spoils the signature, so the upload must get 403.
        assertEquals(403, put(token, secret + "0", dir + "a.jpg"));
        // A correct signature outside the token's dir must still be refused.
        assertEquals(403, put(token, secret, "user/U1/a.jpg"));
        // Registering an avatar that was never uploaded must fail with code "1".
        assertEquals("1", answer(c -> Api.uploadImage(AccountHelper.getUid(), "a.jpg", c)).get("code").getAsString());
        assertEquals(200, put(token, secret, dir + "a.jpg"));
        JsonObject avatar = answer(c -> Api.uploadImage(AccountHelper.getUid(), "a.jpg", c));
        assertEquals("0", avatar.get("code").getAsString());
        // The avatar URL returned must serve the three bytes just put.
        assertEquals(3, fetch(avatar.get("data").getAsString()).length);
    }
}
