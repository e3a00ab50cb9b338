/*
 * Drives the app's community screens end to end under Robolectric as a user would: each test logs
 * a user in through AppHost, opens 我的社区 from the My tab, then taps, types and follows the
 * activities the app starts. Every helper acts on a view and then lets the main looper run through
 * AppHost, so the server's answers arrive before the next view lookup or started activity is read.
 * The server starts once for the class and keeps what earlier tests wrote, while each test's
 * device state is reset in freshDevice and in-flight requests are drained in settle. A test that
 * needs a second user calls community again, which logs that user in on the same device.
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.detail.activism.ActivismDetailActivity;
import com.jaltalor.jinantimes.improve.detail.activism.activity.ActivismDetailCommentActivity;
import com.jaltalor.jinantimes.improve.detail.communityDynamic.CommunityDynamicDetailAcitvity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.my.community.CommunityActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.ActivismTypeActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.CommunityInfoActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.CommunityTypeActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.CreateActivismActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.CreateCommunityActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.EditActivismInfoActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.MapActivity;
import com.jaltalor.jinantimes.improve.main.my.community.activity.PublishCommunityDynamicActivity;
import com.jaltalor.jinantimes.improve.update.UpdateActivity;
import com.jaltalor.jinantimes.improve.widget.RichEditor;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community, from the My tab against the stand-in server: create a community, join and approve, post and
 * comment a dynamic, remove a member, and activities (create and edit, join and quit, comment).
 * The seeded community 泉城跑团 belongs to 13900000011; 13900000012 is one of its members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {

    private static final String OWNER = "13900000011", MEMBER = "13900000012", SEEDED = "泉城跑团";

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, so communities, members and posts that one test writes stay on
        // the server for the tests after it.
        AppHost.startServer();
    }

    @After
    public void settle() throws Exception {
        // Runs after every test so that no request of the app outlives the test's environment.
        AppHost.settle();
    }

    @Before
    public void freshDevice() {
        // Clears the static instance that AppInfoTidUtil holds, so the next use builds a new one
        // in this test's application rather than reusing the last test's.
        AppInfoTidUtil.appInfoTidUtil = null;
        AppHost.grantPermissions();
        // CAMERA is granted only for this class, on top of AppHost's list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    /** The user of mobile logs in and opens 我的社区 from the My tab. */
    private static CommunityActivity community(String mobile) throws Exception {
        // On a device without a visitor, this first runs the launch chain.
        AppHost.logIn(mobile);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the main screen time to load and to show any dialog it opens by itself.
        AppHost.run(1500);
        // latestDialog may still be a dialog from an earlier screen, so the agree button is looked
        // up instead of trusting any showing dialog.
        if (AppHost.latestDialog() != null && AppHost.latestDialog().findViewById(R.id.bt_agree) != null) {
            AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        }
        main.findViewById(R.id.rl_my).performClick();
        AppHost.run(300);
        // The My tab's row opens the community screen; open passes over the update screen if the
        // main screen started one meanwhile.
        Activity community = open(main, R.id.rl_community);
        // Lets the community screen's lists load before the caller reads them.
        AppHost.run(1000);
        return (CommunityActivity) community;
    }

    /** Taps the view and returns the screen it starts (the update screen, which the main screen opens by itself, passed over). */
    private static Activity open(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Activity next;
        // Each pass waits up to 5000 ms; an UpdateActivity makes it wait again, so if the main
        // screen starts UpdateActivity and then CommunityActivity, the second pass returns
        // CommunityActivity; null ends the loop.
        do next = AppHost.runUntilNext(a, 5000); while (next instanceof UpdateActivity);
        return next;
    }

    /** The child finishes and hands its result back to the screen that started it, as Android does. */
    private static void back(Activity parent, Activity child) throws Exception {
        // The child must already have finished itself.
        assertTrue(child.isFinishing());
        // The child was built from the intent its parent started, so that intent lets the shadow
        // find the parent's request code and call its onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the parent apply the result, for example refresh a label.
        AppHost.run(300);
    }

    /** The shown text (not an input box) that reads text, waiting for the server's answer. */
    private static TextView text(Activity a, String text) throws Exception {
        // A one-slot array, because the lambda below can only assign through an effectively final
        // reference.
        TextView[] found = new TextView[1];
        // Searches again every 100 ms of app time for up to 5000 ms; on timeout found[0] stays
        // null, which callers assert on or tap.
        AppHost.runUntil(() -> (found[0] = find(a.getWindow().getDecorView(), text)) != null, 5000);
        return found[0];
    }

    private static TextView find(View v, String text) {
        // EditText is skipped so typed input never matches; isShown needs the view and all its
        // ancestors visible; contentEquals compares characters, so styled text also matches.
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order, returning the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the list row that shows text and returns the screen it starts (or null). */
    private static Activity tapRow(Activity a, String text) throws Exception {
        View v = text(a, text);
        // Fails with the row's text when the list never showed it.
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The click goes to the RecyclerView's direct child, the item view, rather than to the
        // text inside it.
        v.performClick();
        // Returns null when the row opens nothing, as when it only selects an entry in a type
        // list.
        return AppHost.runUntilNext(a, 1500);
    }

    /** A tap; ButterKnife takes one click per main-looper idle. */
    private static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Lets the main looper run, so ButterKnife's debounce reopens before the next tap.
        AppHost.run(100);
    }

    /**
     * setText fires text watchers but no editor action; a search must call onEditorAction as well.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tab(Activity a, int position) throws Exception {
        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(position).select();
        // Gives the selected tab's list time to load.
        AppHost.run(1500);
    }

    /** The user picks a picture in the gallery, and the system crop writes it where the app asks; the app uploads it until uploaded holds. */
    private static void pickPicture(Activity a, int id, BooleanSupplier uploaded) throws Exception {
        // Opens the dialog that offers the picture sources.
        a.findViewById(id).performClick();
        AppHost.run(200);
        AppHost.latestDialog().findViewById(R.id.rl_local_photo).performClick();
        // The local-photo row started the gallery for a result; its intent is taken so the result
        // can be sent back to it.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // A 40 by 40 image in the cache directory plays the picked file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer carries the file's URI as data; the app then starts the crop.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // This intent only exists once the pick result has been received.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop writes to the path the app put in EXTRA_OUTPUT, so the test writes its JPEG
        // there.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop's answer has no data; the app reads its output file.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The upload gets up to 8000 ms of app time.
        assertTrue(AppHost.runUntil(uploaded, 8000));
    }

    @Test
    public void aUserCreatesACommunityWithTypePlaceAndPictureAndFindsItInMyCommunities() throws Exception {
        // A mobile not used by other tests, for a user who owns no community.
        CommunityActivity home = community("13700000010");
        // The fab shows the tv_btn button; for this user it opens CreateCommunityActivity, while
        // for the owner it reads create_activism.
        tap(home, R.id.fab);
        Activity create = open(home, R.id.tv_btn);
        assertTrue(create instanceof CreateCommunityActivity);
        type(create, R.id.et_realname, "历下书友会");
        type(create, R.id.et_brief, "每月读一本书。");

        // The type list is a child screen: select a row, confirm with the toolbar button, then
        // hand the result back.
        Activity types = open(create, R.id.ll_type);
        assertTrue(types instanceof CommunityTypeActivity);
        tapRow(types, "邻里生活");
        tap(types, R.id.tv_toolbar_title_right);
        back(create, types);
        assertEquals("邻里生活", ((TextView) create.findViewById(R.id.tv_type)).getText().toString());

        // The region is picked on the map screen after a search for "泉"; the matching place is
        // then a row to tap.
        Activity map = open(create, R.id.ll_region);
        assertTrue(map instanceof MapActivity);
        type(map, R.id.et_search, "泉");
        ((TextView) map.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(map, "趵突泉公园");
        tap(map, R.id.tv_toolbar_title_right);
        back(create, map);
        assertEquals("趵突泉公园", ((TextView) create.findViewById(R.id.tv_region)).getText().toString());

        // The placeholder drawable is kept so the upload counts as done once the image view shows
        // any other drawable, compared by reference.
        Drawable placeholder = ((ImageView) create.findViewById(R.id.apply_choose_photo)).getDrawable();
        pickPicture(create, R.id.apply_choose_photo, () -> ((ImageView) create.findViewById(R.id.apply_choose_photo)).getDrawable() != placeholder);
        tap(create, R.id.tv_toolbar_title_right);
        // The screen closes only when the server accepted the community.
        assertTrue(AppHost.runUntil(create::isFinishing, 5000));

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 of the pager lists the user's communities.
        AppHost.run(1500);
        Activity info = tapRow(home, "历下书友会");
        assertTrue(info instanceof CommunityInfoActivity);
        // The chosen type shows on the community's page.
        assertNotNull(text(info, "邻里生活"));
        assertNotNull(text(info, "申请(0)")); // the owner's page has the approvals tab
    }

    @Test
    public void aJoinRequestShowsInTheOwnersApprovalsAndApprovingMakesAMember() throws Exception {
        Activity info = tapRow(community("13700000011"), SEEDED);
        assertTrue(info instanceof CommunityInfoActivity);
        // A user who is not a member sees the join button; after tapping it the page shows
        // in_audit.
        text(info, info.getString(R.string.join)).performClick();
        assertNotNull(text(info, info.getString(R.string.in_audit)));

        // The owner logs in on the same device, replacing the first user.
        info = tapRow(community(OWNER), SEEDED);
        TabLayout tabs = info.findViewById(R.id.tl_tab);
        // Strips every non-digit from the member tab's label, so member(3) gives 3.
        int members = Integer.parseInt(tabs.getTabAt(CommunityInfoActivity.MEMBER).getText().toString().replaceAll("\\D", ""));
        tab(info, CommunityInfoActivity.APPLY);
        // The requesting user's row on the approvals tab holds tv_adopt next to the name.
        View row = text(info, "用户0011");
        assertNotNull(row);
        ((View) row.getParent()).findViewById(R.id.tv_adopt).performClick();
        AppHost.run(1500);
        tab(info, CommunityInfoActivity.MEMBER);
        assertNotNull(text(info, "用户0011"));
        // The tab's label must count one member more than before approval.
        assertEquals(info.getString(R.string.member) + "(" + (members + 1) + ")", tabs.getTabAt(CommunityInfoActivity.MEMBER).getText().toString());
    }

    @Test
    public void aMemberPostsADynamicAndCommentsOnIt() throws Exception {
        CommunityActivity home = community(MEMBER);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppHost.run(1500);
        Activity info = tapRow(home, SEEDED);
        // The page offers sign_out_community only to a member, so this proves MEMBER belongs to
        // the community.
        assertNotNull(text(info, info.getString(R.string.sign_out_community)));
        Activity publish = open(info, R.id.tv_bottom);
        assertTrue(publish instanceof PublishCommunityDynamicActivity);
        type(publish, R.id.et_content, "今天跑了十公里");
        tap(publish, R.id.tv_toolbar_title_right);
        // The publish screen closes once the server stored the dynamic.
        assertTrue(AppHost.runUntil(publish::isFinishing, 5000));

        // The new dynamic shows in the community page's list and opens its detail screen.
        Activity detail = tapRow(info, "今天跑了十公里");
        assertTrue(detail instanceof CommunityDynamicDetailAcitvity);
        assertNotNull(text(detail, "今天跑了十公里"));
        // Lets the detail screen load before the comment box is opened.
        AppHost.run(1000);
        tap(detail, R.id.tv_comment);
        type(detail, R.id.et_comment, "跑得真快");
        tap(detail, R.id.tv_publish);
        assertNotNull(text(detail, "跑得真快"));

        // A fresh detail screen from the same intent loads from the server, so the comment must
        // have been stored, not only appended on screen.
        Activity again = Robolectric.buildActivity(CommunityDynamicDetailAcitvity.class, detail.getIntent()).setup().get();
        assertNotNull("the comment is stored", text(again, "跑得真快"));
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        Activity info = tapRow(community(OWNER), SEEDED);
        tab(info, CommunityInfoActivity.MEMBER);
        // The name's parent row holds the row's tv_delete button.
        View row = text(info, "护膝阿姨");
        ((View) row.getParent()).findViewById(R.id.tv_delete).performClick();
        // The confirmation dialog has its own tv_delete button.
        AppHost.latestDialog().findViewById(R.id.tv_delete).performClick();
        AppHost.run(1500);
        // find checks at once, while text would wait for the name to appear.
        assertNull(find(info.getWindow().getDecorView(), "护膝阿姨"));

        Activity again = tapRow(community(OWNER), SEEDED);
        tab(again, CommunityInfoActivity.MEMBER);
        // Another member is listed, so the list has loaded and the absent name means the removal
        // was stored.
        assertNotNull(text(again, "夜跑小李"));
        assertNull(find(again.getWindow().getDecorView(), "护膝阿姨"));
    }

    /** Turns the picker's wheels to a day days ahead of today at hour o'clock, and confirms. */
    private static void pickTime(Activity a, int id, int days, int hour) throws Exception {
        a.findViewById(id).performClick();
        AppHost.run(200);
        View picker = AppHost.latestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        // Collects the wheels in layout order, which this helper takes as year, month, day and
        // hour.
        collect(picker, wheels);
        Calendar c = Calendar.getInstance();
        // Adding days rolls the month and year over as needed.
        c.add(Calendar.DAY_OF_MONTH, days);
        // Setting year minus 1900 as the index means the year wheel's item 0 is 1900.
        wheels.get(0).setCurrentItem(c.get(Calendar.YEAR) - 1900);
        // Calendar.MONTH counts from 0, as the month wheel's items do.
        wheels.get(1).setCurrentItem(c.get(Calendar.MONTH));
        // Day of month counts from 1, the wheel from 0.
        wheels.get(2).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        // The hour wheel starts at 0, so its index is the hour.
        wheels.get(3).setCurrentItem(hour);
        AppHost.latestDialog().findViewById(R.id.tv_ensure).performClick();
        AppHost.run(200);
    }

    private static void collect(View v, List<WheelView> out) {
        // Pre-order: a wheel is added before any wheel inside it.
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void theOwnerCreatesAnActivityAndEditsItsDescription() throws Exception {
        CommunityActivity home = community(OWNER);
        // For the owner of a community the button creates an activity instead of a community.
        assertEquals(home.getString(R.string.create_activism), ((TextView) home.findViewById(R.id.tv_btn)).getText().toString());
        tap(home, R.id.fab);
        Activity create = open(home, R.id.tv_btn);
        assertTrue(create instanceof CreateActivismActivity);
        type(create, R.id.et_realname, "英雄山夜跑");
        type(create, R.id.et_region, "英雄山");
        Activity types = open(create, R.id.ll_type);
        assertTrue(types instanceof ActivismTypeActivity);
        tapRow(types, "户外运动");
        tap(types, R.id.tv_toolbar_title_right);
        back(create, types);
        // Start and end fall on the same day in 3 days, at 19 and 21 o'clock; the sign-up deadline
        // comes a day earlier, at 12.
        pickTime(create, R.id.tv_start_time, 3, 19);
        pickTime(create, R.id.tv_end_time, 3, 21);
        pickTime(create, R.id.tv_over_time, 2, 12);
        View retry = create.findViewById(R.id.tv_apply_trim); // hidden while the upload runs
        boolean[] ran = {false};
        // The retry view may be visible before the upload starts, so the upload counts as done
        // only after it was seen GONE once and is VISIBLE again; for GONE then VISIBLE the first
        // poll sets ran and fails, the second passes.
        pickPicture(create, R.id.apply_iv_view, () -> (ran[0] |= retry.getVisibility() == View.GONE) && retry.getVisibility() == View.VISIBLE);
        // On this screen the toolbar button opens the description editor rather than closing.
        Activity edit = open(create, R.id.tv_toolbar_title_right);
        assertTrue(edit instanceof EditActivismInfoActivity);
        ((RichEditor) edit.findViewById(R.id.et_info)).setHtml("<p>绕山一圈</p>");
        tap(edit, R.id.tv_toolbar_title_right);
        // The editor closes once the description is saved with the activity.
        assertTrue(AppHost.runUntil(edit::isFinishing, 5000));

        home = Robolectric.buildActivity(CommunityActivity.class).setup().get(); // the user opens 我的社区 again
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager lists activities.
        AppHost.run(1500);
        Activity detail = tapRow(home, "英雄山夜跑");
        assertTrue(detail instanceof ActivismDetailActivity);
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Lets the description page load.
        AppHost.run(1500);
        // tv_right on the detail screen reopens the description editor.
        Activity again = open(detail, R.id.tv_right);
        assertTrue(again instanceof EditActivismInfoActivity);
        // Lets the editor load the stored description.
        AppHost.run(1000);
        assertEquals("<p>绕山一圈</p>", ((RichEditor) again.findViewById(R.id.et_info)).getHtml());
        ((RichEditor) again.findViewById(R.id.et_info)).setHtml("<p>绕山两圈</p>");
        tap(again, R.id.tv_toolbar_title_right);
        assertTrue(AppHost.runUntil(again::isFinishing, 5000));

        // The detail screen receives the editor's result before a fresh copy is built.
        back(detail, again);
        Activity reopened = Robolectric.buildActivity(ActivismDetailActivity.class, detail.getIntent()).setup().get();
        ((ViewPager) reopened.findViewById(R.id.view_pager)).setCurrentItem(1);
        // A fresh detail screen must load the changed description from the server.
        assertTrue(AppHost.runUntil(() -> "<p>绕山两圈</p>".equals(((RichEditor) reopened.findViewById(R.id.et_info)).getHtml()), 5000));
    }

    @Test
    public void aMemberSignsUpForAnActivityAndCancels() throws Exception {
        CommunityActivity home = community(MEMBER);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.run(1500);
        // This activity is taken from the seeded data.
        Activity detail = tapRow(home, "千佛山登高");
        assertTrue(detail instanceof ActivismDetailActivity);
        assertNotNull(text(detail, "千佛山登高"));
        // The sign-up button becomes cancel_sign_up once the server accepted; text waits for that
        // label before tapping it.
        text(detail, detail.getString(R.string.add_activism)).performClick();
        text(detail, detail.getString(R.string.cannel_sign_up)).performClick();
        // Cancelling brings the sign-up button back.
        assertNotNull(text(detail, detail.getString(R.string.add_activism)));
    }

    @Test
    public void aNonMemberIsAskedToJoinTheCommunityBeforeSigningUpAndJoinsForApproval() throws Exception {
        CommunityActivity home = community("13700000012");
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.run(1500);
        Activity detail = tapRow(home, "千佛山登高");
        // A user outside the community asks to sign up.
        text(detail, detail.getString(R.string.add_activism)).performClick();
        // The app answers with a dialog asking to join the activity's community first.
        assertTrue(AppHost.runUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing()
                && find(AppHost.latestDialog().getWindow().getDecorView(), detail.getString(R.string.join_acticity_communtiy)) != null, 5000));
        ((AlertDialog) AppHost.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The toast confirms the join request.
        assertTrue(AppHost.runUntil(() -> detail.getString(R.string.join_community_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Joining does not sign the user up: the sign-up button still shows.
        assertNotNull("not signed up", text(detail, detail.getString(R.string.add_activism)));

        Activity info = tapRow(community(OWNER), SEEDED);
        tab(info, CommunityInfoActivity.APPLY);
        // The join request waits on the owner's approvals tab.
        assertNotNull(text(info, "用户0012"));
    }

    @Test
    public void aMemberCommentsOnAnActivityThatHasBegun() throws Exception {
        CommunityActivity home = community(MEMBER);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.run(1500);
        // A seeded activity that has already begun, so its page offers commenting.
        Activity detail = tapRow(home, "中秋环湖夜跑");
        text(detail, detail.getString(R.string.i_also_comment_on_it)).performClick();
        // The comment button starts the comment screen.
        Activity comment = AppHost.runUntilNext(detail, 1000);
        assertTrue(comment instanceof ActivismDetailCommentActivity);
        type(comment, R.id.et_coment, "风景很好");
        tap(comment, R.id.tv_toolbar_title_right);
        // The comment screen closes once the server stored the comment.
        assertTrue(AppHost.runUntil(comment::isFinishing, 5000));
        back(detail, comment);
        // A fresh detail screen from the same intent must show the stored comment.
        Activity again = Robolectric.buildActivity(ActivismDetailActivity.class, detail.getIntent()).setup().get();
        assertNotNull(text(again, "风景很好"));
    }
}
