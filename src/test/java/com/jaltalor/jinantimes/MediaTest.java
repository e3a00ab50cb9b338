/*
 * Tests the main app's short video, live, ask and sunshine screens under Robolectric against the
 * server whose address is in the jinantimes.server property. Most tests start at MainActivity,
 * accept its agreement dialog, find nested fragments by type, tap rows, and start the next
 * activity from the intent the previous one launched, sending that intent through a Parcel first.
 * For the Ask tab, Rhino runs the page's script with a small browser stub and the WebView's
 * JSInterface object. The app's calls reach the page as javascript: URLs, and the page calls back
 * through JSInterface. The server starts once per class, permissions are granted before each test
 * and AppHost.settle runs after each; tests that need an account log in before MainActivity is
 * built.
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.ask.AskFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.ShortVideoFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.fragment.ShortVideoListFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.LivePreviewDetailActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.LivePreviewListActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.LiveDetailActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.LivePlaybackActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment.LiveListFragment;
import com.jaltalor.jinantimes.improve.main.sunshine.activty.SunshineDetailActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.activty.SunshineNoActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.fragment.SearchResultListFragment;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short video, live, ask and sunshine, from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MediaTest {

    /**
     * Runs once before the class, because every screen here loads its data from this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Runs after each test so that work left by one test does not reach the next.
     */
    @After
    public void settle() throws Exception {
        AppHost.settle();
    }

    /**
     * Runs before each test, so permissions are granted before any activity is built.
     */
    @Before
    public void device() {
        AppHost.grantPermissions();
    }

    /**
     * Builds MainActivity, gives it 1500 ms to show its agreement dialog, and taps agree on that
     * dialog so the tabs can be used.
     */
    private static Activity agreedMain() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1500);
        AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        return main;
    }

    /**
     * Depth-first search: each fragment in the manager is checked in order, then the child manager
     * of an added fragment is searched, and the first match is returned. The result is null when
     * nothing matches at any depth.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T in = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (in != null) return in;
        }
        return null;
    }

    /**
     * The activity must be a FragmentActivity; any other type fails here with a
     * ClassCastException.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        return fragment(((FragmentActivity) a).getSupportFragmentManager(), type);
    }

    private static void tapRow(RecyclerView list, int position) throws Exception {
        // The wait's result is not asserted, so a row that never binds fails on the next line with
        // a NullPointerException.
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives the click's posted work 100 ms to run before the caller looks for a started
        // activity.
        AppHost.run(100);
    }

    /** Starts the activity that from asked for, its intent written to a Parcel and read back, as Android hands it on. */
    private static Activity followParcelled(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // returns the next launch; a missing launch gives null and a NullPointerException below.
        Intent next = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        // The Parcel must be rewound to 0 after writing, otherwise reading would start at its end.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras are unmarshalled with the test's class loader, so the app's Parcelable extras can
        // be rebuilt.
        read.setExtrasClassLoader(MediaTest.class.getClassLoader());
        // The target class comes from the intent's component; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(read.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, read).setup().get();
    }

    /** The texts of the switcher's two lines (Robolectric's ViewAnimator keeps its own count of which one shows). */
    private static String switcherTexts(TextSwitcher switcher) {
        // Both children are read whichever one is showing, and they are joined as "first|second",
        // so callers match with contains.
        return ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText();
    }

    /** The short video tab's channel page (1 直播, 2 生活), once the channels are in. */
    private static void videoChannel(Activity main, int page) throws Exception {
        // Taps the short video tab, then waits until the channel pager has three pages before it
        // switches to page.
        main.findViewById(R.id.rl_short_video).performClick();
        AppHost.run(100);
        ViewPager channels = fragment(main, ShortVideoFragment.class).getView().findViewById(R.id.view_pager);
        assertTrue(AppHost.runUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 3, 5000));
        channels.setCurrentItem(page);
    }

    private static View liveList(Activity main) throws Exception {
        videoChannel(main, 1);
        // The pager creates its fragments later, so both the LiveListFragment and its view are
        // waited for.
        assertTrue(AppHost.runUntil(() -> fragment(main, LiveListFragment.class) != null
                && fragment(main, LiveListFragment.class).getView() != null, 5000));
        return fragment(main, LiveListFragment.class).getView();
    }

    @Test
    public void liveListShowsThePreviewStripAndOpensLiveAndPlaybackWithAServerSource() throws Exception {
        Activity main = agreedMain();
        View live = liveList(main);
        RecyclerView list = live.findViewById(R.id.swipe_target);
        // The live list holds three rows here; row 0 is live and row 1 is a playback.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));

        // 预告条：第一条预告，3 秒后滚到下一条；点它打开预告列表
        TextSwitcher strip = live.findViewById(R.id.main_tv_bulletin);
        assertTrue(AppHost.runUntil(() -> switcherTexts(strip).contains("图书馆夜读分享会"), 5000));
        // The news_today bar shows only once the preview strip has content.
        assertEquals(View.VISIBLE, live.findViewById(R.id.news_today).getVisibility());
        // 每次刷新的预告应答都会让 3 秒重新计时：列表刷新两次时，第二个应答可能在首条显示之后才到
        assertTrue(AppHost.runUntil(() -> switcherTexts(strip).contains("足球赛颁奖典礼"), 6100));

        tapRow(list, 0); // 正在直播
        // The row's click starts the activity from MainActivity, the fragment's host.
        Activity detail = followParcelled(main);
        assertTrue(detail instanceof LiveDetailActivity);
        View player = detail.findViewById(R.id.video_view);
        // The test reads the stream address from the player view's content description, which is
        // set once the detail has loaded.
        assertTrue(AppHost.runUntil(() -> player.getContentDescription() != null, 5000));
        assertEquals(System.getProperty("jinantimes.server") + "media/l301.mp4", player.getContentDescription());

        tapRow(list, 1); // 回放
        // The first intent was already taken off the queue, so this returns the intent from the
        // second tap.
        Activity playback = followParcelled(main);
        assertTrue(playback instanceof LivePlaybackActivity);
        View replay = playback.findViewById(R.id.video_view);
        assertTrue(AppHost.runUntil(() -> replay.getContentDescription() != null, 5000));
        assertEquals(System.getProperty("jinantimes.server") + "media/l302.mp4", replay.getContentDescription());
    }

    /**
     * Robolectric's WebView runs no script, so Rhino runs the page's script here in its stead: the page's
     * document is one element that collects the HTML added to it, and XMLHttpRequest fetches synchronously.
     */
    private static final String BROWSER = "var talk = {html: '', insertAdjacentHTML: function (where, h) { talk.html += h; }};\n"
            + "var document = {getElementById: function (id) { return talk; }};\n"
            + "function XMLHttpRequest() {}\n"
            + "XMLHttpRequest.prototype.open = function (method, url) { this.url = url; };\n"
            + "XMLHttpRequest.prototype.send = function () {\n"
            + "  var s = new java.util.Scanner(new java.net.URL(this.url).openStream(), 'UTF-8').useDelimiter('\\\\A');\n"
            + "  this.responseText = String(s.next()); this.onload(); };\n";

    /** The Ask tab's page, with its script run in Rhino (scope) beside the app's JSInterface. */
    private static WebView askPage(Activity main, Context js, Scriptable scope) throws Exception {
        main.findViewById(R.id.rl_thry_had).performClick();
        AppHost.run(500);
        AskFragment ask = fragment(main, AskFragment.class);
        // The Ask page's WebView is the first child of the fragment's container.
        WebView page = (WebView) ((android.view.ViewGroup) ask.getView().findViewById(R.id.ask_rl_container)).getChildAt(0);
        // The app's last loaded URL must be the news_detail page on the test server; that same URL
        // is fetched below.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("jinantimes.server") + "c-userportal/app/news_detail/index.html"));
        // The object the app registered on the WebView as JSInterface becomes a global of the same
        // name in Rhino, so the page script's calls to JSInterface reach the app.
        ScriptableObject.putProperty(scope, "JSInterface", Context.javaToJS(shadowOf(page).getJavascriptInterface("JSInterface"), scope));
        // The browser stub runs before the page script, so that document and XMLHttpRequest
        // already exist when the script uses them.
        js.evaluateString(scope, BROWSER, "browser", 1, null);
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // DOTALL lets the pattern span lines. Because the match is greedy, it runs from the first
        // opening script tag to the last closing one.
        Matcher script = Pattern.compile("<script>(.*)</script>", Pattern.DOTALL).matcher(html);
        assertTrue(script.find());
        // Runs the page script in the same scope as the stub and JSInterface, so it defines
        // JALTALOR there.
        js.evaluateString(scope, script.group(1), "ask", 1, null);
        return page;
    }

    /** Runs the question the app sent the page (JALTALOR.searchNewsData) and returns the page's talk. */
    private static String answer(Context js, Scriptable scope, WebView page) {
        // The app's question reaches the page as its last loaded URL. Removing the 11-character
        // "javascript:" prefix leaves the call to evaluate.
        String call = shadowOf(page).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:JALTALOR.searchNewsData("));
        js.evaluateString(scope, call.substring("javascript:".length()), "app", 1, null);
        // talk.html holds all the HTML the page has added so far, so the result also contains
        // earlier exchanges.
        return (String) js.evaluateString(scope, "talk.html", "talk", 1, null);
    }

    @Test
    public void aTypedQuestionIsAnsweredFromTheNewsAndItsAnswerOpensTheNews() throws Exception {
        Activity main = agreedMain();
        // Context.enter binds a Rhino context to this thread; the finally block exits it even when
        // an assert fails.
        Context js = Context.enter();
        try {
            // Each test gets a fresh standard scope, so no page state carries over.
            Scriptable scope = js.initStandardObjects();
            WebView page = askPage(main, js, scope);

            // 键盘输入问题并发送：应用调用页面的 JALTALOR.searchNewsData
            main.findViewById(R.id.ask_iv_speak).performClick();
            AppHost.run(100);
            ((TextView) main.findViewById(R.id.ask_et_input)).setText("马拉松在哪里报名？");
            main.findViewById(R.id.ask_tv_send).performClick();
            String answer = answer(js, scope, page);
            // The answer must repeat the question and include the matching headline.
            assertTrue(answer, answer.contains("马拉松在哪里报名？") && answer.contains("城市马拉松报名今日开启"));

            // 点回答里的新闻：页面经 JSInterface.loadLocalUrl 让应用打开详情
            Matcher tap = Pattern.compile("onclick=\"([^\"]*)\"").matcher(answer);
            assertTrue(tap.find());
            js.evaluateString(scope, tap.group(1), "tap", 1, null);
        } finally {
            Context.exit();
        }
        // The news opens outside the Rhino block, so the activity started from main is waited for
        // after Context.exit.
        Activity news = AppHost.runUntilNext(main, 1000);
        assertTrue(news instanceof WebActivity);
    }

    @Test
    public void aSpokenQuestionIsAnsweredFromTheNewsAndSilenceIsAskedAgain() throws Exception {
        // RECORD_AUDIO is granted before MainActivity is built, so a long press on the talk button
        // can start listening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        Activity main = agreedMain();
        Context js = Context.enter();
        try {
            Scriptable scope = js.initStandardObjects();
            WebView page = askPage(main, js, scope);
            View talk = main.findViewById(R.id.ask_iv_talk);

            // 没听到话：页面说听不清
            talk.performLongClick();
            // The page's reply arrives as a javascript: URL, so polling the last loaded URL shows
            // when the message has been sent.
            assertTrue(AppHost.runUntil(() -> shadowOf(page).getLastLoadedUrl().contains("咕叽听不清楚哦"), 2000));

            // 长按说出问题：识别结果交给页面搜索，和键入的一样得到回答
            System.setProperty("iflytek.speech.heard", "马拉松在哪里报名？");
            talk.performLongClick();
            // The listening tip is shown at once after the long press, before any result arrives.
            assertEquals("咕叽正在聆听，请讲话...", ((TextView) main.findViewById(R.id.say_tv_tip)).getText().toString());
            assertTrue(AppHost.runUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:JALTALOR.searchNewsData("), 5000));
            String answer = answer(js, scope, page);
            assertTrue(answer, answer.contains("马拉松在哪里报名？") && answer.contains("城市马拉松报名今日开启"));
        } finally {
            System.clearProperty("iflytek.speech.heard");
            Context.exit();
        }
    }

    @Test
    public void aVideoPlaysItsServerAddressAndTakesAComment() throws Exception {
        // Logs in before MainActivity is built; each test here uses its own number.
        AppHost.logIn("13800000081");
        Activity main = agreedMain();
        videoChannel(main, 2); // 生活
        assertTrue(AppHost.runUntil(() -> fragment(main, ShortVideoListFragment.class) != null
                && fragment(main, ShortVideoListFragment.class).getView() != null, 5000));
        RecyclerView videos = fragment(main, ShortVideoListFragment.class).getView().findViewById(R.id.swipe_target);
        // The list is waited for until it has an adapter with at least one row, since the channel
        // fills it later.
        assertTrue(AppHost.runUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0, 5000));
        tapRow(videos, 0);
        Activity video = followParcelled(main);
        assertTrue(video instanceof VideoInfoActivity);
        // The VideoView must be given the server's address for the first video, read through its
        // shadow.
        assertEquals(System.getProperty("jinantimes.server") + "media/v2001.mp4",
                shadowOf((android.widget.VideoView) video.findViewById(R.id.video_view)).getVideoURIString());

        ((EditText) video.findViewById(R.id.et_comment)).setText("清晨的甜沫真香");
        AppHost.run(100);
        video.findViewById(R.id.tv_send).performClick();
        RecyclerView comments = video.findViewById(R.id.recyclerView);
        // Polls the comment adapter's items until one holds the sent text, so the comment must
        // reach the shown list and not only the input box.
        assertTrue(AppHost.runUntil(() -> {
            for (Comment c : ((BaseRecyclerAdapter<Comment>) comments.getAdapter()).getItems()) {
                if ("清晨的甜沫真香".equals(c.getComment())) return true;
            }
            return false;
        }, 5000));
    }

    @Test
    public void aPreviewFromTheStripIsSubscribedAndStaysSubscribed() throws Exception {
        AppHost.logIn("13800000082");
        Activity main = agreedMain();
        View live = liveList(main);
        // Taps the strip only once it is visible, that is, once previews have loaded.
        assertTrue(AppHost.runUntil(() -> live.findViewById(R.id.news_today).getVisibility() == View.VISIBLE, 5000));
        live.findViewById(R.id.main_tv_bulletin).performClick();
        Activity previews = AppHost.follow(main);
        assertTrue(previews instanceof LivePreviewListActivity);
        RecyclerView list = previews.findViewById(R.id.swipe_target);
        // The preview list opened from the strip holds two previews.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));
        tapRow(list, 0);
        // peek leaves the intent queued for followParcelled and keeps a copy to open the detail a
        // second time below.
        Intent opened = shadowOf(previews).peekNextStartedActivity();
        Activity detail = followParcelled(previews);
        assertTrue(detail instanceof LivePreviewDetailActivity);
        TextView subscribe = detail.findViewById(R.id.tv_subscribe);
        // Waits for the detail to load its initial state, 订阅, before tapping subscribe.
        assertTrue(AppHost.runUntil(() -> "订阅".contentEquals(subscribe.getText()), 5000));
        subscribe.performClick();
        assertTrue(AppHost.runUntil(() -> "已订阅".contentEquals(subscribe.getText()), 5000));

        // A second detail built from the same intent must also show 已订阅, so the subscription does
        // not live only in the first activity instance.
        TextView again = Robolectric.buildActivity(LivePreviewDetailActivity.class, opened).setup().get().findViewById(R.id.tv_subscribe);
        assertTrue(AppHost.runUntil(() -> "已订阅".contentEquals(again.getText()), 5000));
    }

    @Test
    public void followingAnAccountFromItsPageMarksItInTheSearchList() throws Exception {
        AppHost.logIn("13800000083");
        Activity main = agreedMain();
        // Opens the big shot tab, then its menu, which starts the account list activity.
        main.findViewById(R.id.rl_big_shot).performClick();
        AppHost.run(500);
        main.findViewById(R.id.rl_menus).performClick();
        Activity accounts = AppHost.follow(main);
        assertTrue(accounts instanceof SunshineNoActivity);
        AppHost.run(500);
        EditText search = accounts.findViewById(R.id.search_et);
        search.setText("市公安");
        // Sends the keyboard's search action, which makes the account list add
        // SearchResultListFragment.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.runUntil(() -> fragment(accounts, SearchResultListFragment.class) != null
                && fragment(accounts, SearchResultListFragment.class).getView() != null, 5000));
        RecyclerView found = fragment(accounts, SearchResultListFragment.class).getView().findViewById(R.id.swipe_target);
        // The adapter is kept so that its row can be checked again after following from the
        // account page.
        BaseRecyclerAdapter<SunShineAttention> rows = (BaseRecyclerAdapter<SunShineAttention>) found.getAdapter();
        assertTrue(AppHost.runUntil(() -> rows.getItemCount() == 1, 5000));
        assertEquals(1, rows.getItem(0).getSignStatus()); // 1 未订阅

        tapRow(found, 0);
        Activity account = AppHost.follow(accounts);
        assertTrue(account instanceof SunshineDetailActivity);
        AppHost.run(500);
        account.findViewById(R.id.tv_follow).performClick();
        // Following on the account page must change the same search row's status from 1 to 0.
        assertTrue(AppHost.runUntil(() -> rows.getItem(0).getSignStatus() == 0, 5000));
        // the account page is rebuilt, as on a rotation
        Robolectric.buildActivity(SunshineDetailActivity.class, account.getIntent()).setup().recreate();
        // Lets the recreated page's work run within the test, before settle runs.
        AppHost.run(500);
    }
}
