/*
 * Robolectric tests that drive MainActivity's Information tab and the screens it leads to,
 * checking what the user sees against the test server's data. Robolectric only records the intents
 * an activity starts. Each test therefore builds MainActivity through main(), then follows each
 * recorded intent with open(), which builds the target activity with that intent. openTab, rows,
 * news, position and row locate a channel's RecyclerView and a given adapter row and bring it on
 * screen. AppHost is shared: its server starts once per class, permissions are granted before each
 * test and it is settled after each test.
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.jinantimes.bean.BulletinBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.InformationFragment;
import com.jaltalor.jinantimes.improve.main.information.activity.AddChannelActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.BulletionTodayActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.LBSCityActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.NewsSearchActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.improve.main.information.fragment.RecommendListFragment;
import com.jaltalor.jinantimes.improve.main.my.activity.SettingActivity;
import com.jaltalor.jinantimes.improve.photo.PhotoViewPagerActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Information tab and the pages it opens, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InformationTest {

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
        // Nulls the static field so that no value left by a previous test carries over.
        AppInfoTidUtil.appInfoTidUtil = null;
        AppHost.grantPermissions();
    }

    private static Activity main() throws Exception {
        // setup() runs the activity through create, start and resume. The 1500 ms run lets startup
        // work finish before the dialog is looked up.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1500);
        // The latest dialog must hold bt_agree, and tapping it gets every test past that dialog.
        AppHost.latestDialog().findViewById(R.id.bt_agree).performClick();
        AppHost.run(200);
        return main;
    }

    /** Starts the activity of the given type once {@code from} asked for it, passing over others it started (an update prompt). */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals.
        Intent[] found = new Intent[1];
        AppHost.runUntil(() -> {
            // Each pass pops a recorded intent, and intents of other types are dropped for good.
            // The loop stops at the first match and leaves later intents queued. For example, if
            // from started some other activity and then NewsDetailActivity, the first intent is
            // discarded and the second is returned.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Intents without a component are skipped.
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        }, 5000);
        if (found[0] == null) throw new AssertionError("no " + type.getSimpleName() + " started");
        // The activity is built with the found intent, so its getIntent() carries the extras the
        // app sent.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static InformationFragment information(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) return (InformationFragment) f;
        }
        throw new AssertionError("no Information tab");
    }

    /** Taps the channel's tab and returns the list of that channel once it holds news. */
    private static RecyclerView openTab(Activity main, String name, int channelId) throws Exception {
        // The first child of layout_tab holds one TextView per tab. A child that is not a TextView
        // makes the cast fail.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // There is no break, so every tab whose text matches is clicked. If none matches,
            // nothing is clicked and the wait below times out.
            if (name.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppHost.runUntil(() -> {
            for (Fragment f : information(main).getChildFragmentManager().getFragments()) {
                // Channels are matched by the id of their "channel_tab" argument rather than by
                // tab position.
                Channel c = f.getArguments() == null ? null : f.getArguments().getParcelable("channel_tab");
                if (c != null && c.getId() == channelId && f.getView() != null) list[0] = f.getView().findViewById(R.id.swipe_target);
            }
            // The wait ends only when the list exists and has at least one news row. After 8000 ms
            // assertTrue fails.
            return list[0] != null && !news(list[0]).isEmpty();
        }, 8000));
        return list[0];
    }

    @SuppressWarnings("unchecked")
    private static List<StrategyNews> rows(RecyclerView list) {
        // Unchecked cast: the list's adapter must be a BaseRecyclerAdapter of StrategyNews.
        return ((BaseRecyclerAdapter<StrategyNews>) list.getAdapter()).getItems();
    }

    private static List<StrategyNews> news(RecyclerView list) {
        List<StrategyNews> out = new ArrayList<>();
        // Rows whose cid is null or empty are left out, so counts and indexes here cover news rows
        // only.
        for (StrategyNews n : rows(list)) if (!TextUtils.isEmpty(n.getCid())) out.add(n);
        return out;
    }

    private static int position(RecyclerView list, Predicate<StrategyNews> p) {
        // Returns the first matching index in adapter order, or -1 when no row matches.
        for (int i = 0; i < rows(list).size(); i++) if (p.test(rows(list).get(i))) return i;
        return -1;
    }

    /** The row's view once it is laid out on screen. */
    private static View row(RecyclerView list, int position) throws Exception {
        // A view holder exists only for rows that are laid out, so the row is scrolled to and
        // given 300 ms before it is looked up.
        list.scrollToPosition(position);
        AppHost.run(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Activity openNews(Activity main, RecyclerView list, String cid) throws Exception {
        row(list, position(list, n -> cid.equals(n.getCid()))).performClick();
        Activity detail = open(main, NewsDetailActivity.class);
        // Gives the detail page time to load its content before the caller reads it.
        AppHost.run(1500);
        return detail;
    }

    @Test
    public void aChannelShowsItsStickyNewsFirstAndLoadsAnOlderPage() throws Exception {
        Activity main = main();
        RecyclerView list = openTab(main, "时政", 3);
        // Sixteen news rows, the first of which is cid 1001.
        assertTrue(AppHost.runUntil(() -> news(list).size() == 16, 5000));
        assertEquals("1001", news(list).get(0).getCid());

        ((SwipeToLoadLayout) ((View) list.getParent()).findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(AppHost.runUntil(() -> news(list).size() == 17, 5000));
        // Index 16 is the seventeenth news row, the single row the older page adds.
        assertEquals("政府网站开通无障碍浏览", news(list).get(16).getTitle());
    }

    @Test
    public void theListAdBannerAndTopicRowsOpenTheirPages() throws Exception {
        Activity main = main();
        RecyclerView list = openTab(main, "推荐", 1);
        // Both the topic row and the banner row arrive after the first news, so the test waits for
        // them.
        assertTrue(AppHost.runUntil(() -> position(list, n -> n instanceof RecommendListFragment.StrategyNewsSpecial) >= 0
                && position(list, n -> "banner".equals(n.getViewType())) >= 0, 5000));

        // Each open() consumes the intents recorded so far, so the next click's intent is the one
        // found next.
        row(list, position(list, n -> n.getType() == 99)).performClick();
        Activity ad = open(main, WebActivity.class);
        assertTrue(ad.getIntent().getStringExtra(WebActivity.URL).endsWith("news/page/1008.html"));

        // The banner row's first page, at child 0 of its ViewPager, is tapped.
        ViewPager banner = row(list, position(list, n -> "banner".equals(n.getViewType()))).findViewById(R.id.vp_img);
        banner.getChildAt(0).performClick();
        Activity web = open(main, WebActivity.class);
        assertTrue(web.getIntent().getStringExtra(WebActivity.URL).endsWith("app/banner/1.html"));

        RecyclerView topics = row(list, position(list, n -> n instanceof RecommendListFragment.StrategyNewsSpecial))
                .findViewById(R.id.recyclerView);
        topics.getChildAt(0).performClick();
        open(main, SpecialActivity.class);
    }

    @Test
    public void theBulletinOpensFromItsRowAndReadsAloudOneAfterAnother() throws Exception {
        Activity main = main();
        RecyclerView list = openTab(main, "推荐", 1);
        assertTrue(AppHost.runUntil(() -> position(list, n -> n instanceof RecommendListFragment.BulletinList) >= 0, 5000));
        row(list, position(list, n -> n instanceof RecommendListFragment.BulletinList)).findViewById(R.id.news_today).performClick();
        Activity bulletin = open(main, BulletionTodayActivity.class);
        AppHost.run(500);
        int shown = bulletin.getIntent().getIntExtra("index", -1); // the one the row's strip showed: it turns every 3 s
        // The title shows the card's position counting from one. For example, shown 0 reads
        // "(1/5)".
        assertTrue(((BulletionTodayActivity) bulletin).getTitleText().getText().toString().startsWith("每日快报(" + (shown + 1) + "/5)"));
        assertEquals(View.GONE, bulletin.findViewById(R.id.main_bulletin_today).getVisibility()); // no loading over the cards
        ImageView play = bulletin.findViewById(R.id.bulletin_iv_gif);
        Drawable playing = play.getDrawable();
        assertTrue(playing instanceof GifDrawable && ((GifDrawable) playing).isRunning());

        play.performClick(); // pause
        AppHost.run(200);
        assertFalse(((GifDrawable) playing).isRunning());
        // On pause the view swaps the animated GIF for an image that is not a GifDrawable.
        assertFalse(play.getDrawable() instanceof GifDrawable);

        // played on, the first one read to its end: the next card and its title, and that one is read on
        play.performClick();
        // With five cards at indexes 0 to 4, there is a next card only while shown is below 4.
        assertTrue(shown < 4);
        TextView title = ((BulletionTodayActivity) bulletin).getTitleText();
        assertTrue(AppHost.runUntil(() -> title.getText().toString().startsWith("每日快报(" + (shown + 2) + "/5)"), 10000));
        List<BulletinBean> beans = bulletin.getIntent().getParcelableArrayListExtra("bean");
        RecyclerView cards = bulletin.findViewById(R.id.recyclerView);
        // The card list shows the current card at position 0.
        assertEquals(beans.get(shown + 1).getTitle(), ((TextView) row(cards, 0).findViewById(R.id.tv_title)).getText().toString());
        // Reading goes on past that card and wraps after the fifth. For example, shown 3: after
        // (5/5) comes (5 % 5 + 1) = (1/5). With shown 0, (2 % 5 + 1) gives (3/5).
        assertTrue(AppHost.runUntil(() -> title.getText().toString().startsWith("每日快报(" + ((shown + 2) % 5 + 1) + "/5)"), 10000));
    }

    @Test
    public void searchOffersRecommendedNewsOnATap() throws Exception {
        Activity main = main();
        main.findViewById(R.id.iv_search).performClick();
        Activity search = open(main, NewsSearchActivity.class);
        // Before any search the error layout is visible, and tapping it asks for recommended news.
        View empty = search.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());

        empty.performClick();
        RecyclerView list = search.findViewById(R.id.search_recycle);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() >= 5, 5000));
        // The adapter may hold rows beyond the news, so news rows are counted separately: exactly
        // five.
        assertEquals(5, news(list).size());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void choosingAnotherCityShowsThatCitysLocalNews() throws Exception {
        Activity main = main();
        RecyclerView list = openTab(main, "本地", 2);
        // Before the city changes, the local list must not hold cid 1028.
        assertFalse(news(list).stream().anyMatch(n -> "1028".equals(n.getCid())));
        row(list, 0).performClick(); // the city row
        // peek leaves the intent queued for open() and keeps it so that the result can be
        // delivered to main below.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity city = open(main, LBSCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> cities.getAdapter().getItemCount() == 3, 5000)); // located city row and two cities
        // Row 2 is the second of the two cities.
        row(cities, 2).performClick();
        ShadowActivity chosen = shadowOf(city);
        assertTrue(city.isFinishing());
        // Robolectric delivers no result by itself, so the chosen city's code and intent are
        // handed to main here.
        shadowOf(main).receiveResult(pick, chosen.getResultCode(), chosen.getResultIntent());

        assertTrue(AppHost.runUntil(() -> {
            for (Fragment f : information(main).getChildFragmentManager().getFragments()) {
                Channel c = f.getArguments() == null ? null : f.getArguments().getParcelable("channel_tab");
                // Waits for the channel whose locationId is 7 to show cid 1028 in its list.
                if (c != null && c.getLocationId() == 7 && f.getView() != null
                        && news(f.getView().findViewById(R.id.swipe_target)).stream().anyMatch(n -> "1028".equals(n.getCid()))) {
                    return true;
                }
            }
            return false;
        }, 8000));
    }

    @Test
    public void theArticlePageOpensItsImagesThroughTheAppsBridge() throws Exception {
        Activity main = main();
        Activity detail = openNews(main, openTab(main, "推荐", 1), "1004");
        WebView page = detail.findViewById(R.id.item_webview);
        String html;
        // The shadow WebView runs no script. The test therefore reads the page's HTML from the
        // server at the last loaded URL and calls the bridge itself.
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The non-greedy group captures the array literal from "var imgs=" up to the first "];".
        Matcher imgs = Pattern.compile("var imgs=(\\[.*?\\]);").matcher(html);
        assertTrue(imgs.find() && html.contains("JSInterface.lookBigImg(JSON.stringify(imgs),i)"));

        // what the page's script does when its second image is tapped
        ((NewsDetailActivity) shadowOf(page).getJavascriptInterface("JSInterface")).lookBigImg(imgs.group(1), 1);
        Activity photos = open(detail, PhotoViewPagerActivity.class);
        assertEquals(3, photos.getIntent().getStringArrayListExtra("list").size());
        assertEquals(1, photos.getIntent().getIntExtra("index", -1));

        // the page fails to load, as the engine reports it, and the user taps the error to retry
        RecyclerView blocks = detail.findViewById(R.id.swipe_target);
        int shown = blocks.getAdapter().getItemCount();
        // Calls the page's WebViewClient directly with a main-frame GET that failed on host
        // lookup, the way the engine would report it.
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(page).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        ((ViewGroup) detail.findViewById(R.id.detail_empty)).getChildAt(1).performClick();
        AppHost.run(1500);
        // After the retry the block list must hold as many rows as it did before the error.
        assertEquals(shown, blocks.getAdapter().getItemCount());
    }

    @Test
    public void aChannelAddedAndAnotherTappedInThePanelOpensThatOneAndEditModeRemovesIt() throws Exception {
        Activity main = main();
        main.findViewById(R.id.iv_select_channel).performClick();
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity panel = open(main, AddChannelActivity.class);
        AppHost.run(500);
        RecyclerView channels = panel.findViewById(R.id.rv_channel);
        int count = channels.getAdapter().getItemCount();
        row(channels, count - 1).performClick(); // ＋文化
        AppHost.run(100);
        row(channels, 3).performClick(); // 时政
        // Adding a channel moves it between sections, so the total row count stays the same.
        assertEquals(count, channels.getAdapter().getItemCount());
        // A tapped channel closes the panel with result code 1 and that channel as the "bean"
        // extra.
        assertEquals(1, shadowOf(panel).getResultCode());
        assertEquals("时政", ((Channel) shadowOf(panel).getResultIntent().getParcelableExtra("bean")).getChannelName());
        shadowOf(main).receiveResult(asked, 1, shadowOf(panel).getResultIntent());
        AppHost.run(500);
        ViewPager pager = information(main).getView().findViewById(R.id.view_pager);
        // After the result, the pager has five pages and shows the tapped channel at index 2, the
        // same index as its tab.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0);
        assertEquals("时政", ((TextView) tabs.getChildAt(2)).getText().toString());

        // A second panel is built without an intent and lists channels as the first panel left
        // them.
        Activity again = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
        AppHost.run(500);
        RecyclerView edit = again.findViewById(R.id.rv_channel);
        // The tv_edit view of row 0 toggles edit mode, and its text changes to show that.
        row(edit, 0).findViewById(R.id.tv_edit).performClick();
        AppHost.run(100);
        assertEquals("完成", ((TextView) row(edit, 0).findViewById(R.id.tv_edit)).getText().toString());
        row(edit, 4).performClick(); // 财经
        // In edit mode, tapping row 4 removes that channel from the chosen ones and puts it, with
        // the "＋" prefix, at the end of the selectable channels. The count does not change.
        assertEquals(count, edit.getAdapter().getItemCount()); // moved to the selectable channels
        assertEquals("＋财经", ((TextView) row(edit, count - 1).findViewById(R.id.item_tv)).getText().toString());
    }

    @Test
    public void settingsOpenTheAboutPageAndEnlargeTheTabsText() throws Exception {
        Activity main = main();
        // Switches main to the My tab, whose top icon opens settings.
        main.findViewById(R.id.rl_my).performClick();
        AppHost.run(1000);
        AppHost.run(100);
        main.findViewById(R.id.iv_setting).performClick(); // the top icon
        Activity settings = open(main, SettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_text_size);
        assertEquals("标准", size.getText().toString());

        // One tap raises the size by one level, and the tabs in main follow at once.
        settings.findViewById(R.id.rl_text_size).performClick();
        AppHost.run(100);
        assertEquals("大", size.getText().toString());
        TextView firstTab = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(0);
        // Tab text must equal dimen textfont21, with a tolerance of 0.01 px.
        assertEquals(main.getResources().getDimension(R.dimen.textfont21), firstTab.getTextSize(), 0.01);

        AppHost.run(100);
        settings.findViewById(R.id.rl_about_us).performClick();
        Activity about = open(settings, WebActivity.class);
        assertTrue(about.getIntent().getStringExtra(WebActivity.URL).endsWith("jnsb/news_detail/about.html"));
    }

    @Test
    public void aLoggedInUserGetsTheAssistantAndCommentsOnlyWhereCommentsAreOpen() throws Exception {
        AppHost.logIn("15900007001");
        Activity main = main();
        // Only a logged-in user gets this button's page, and its URL must carry the uid query.
        main.findViewById(R.id.bot).performClick();
        Activity assistant = open(main, WebActivity.class);
        assertTrue(assistant.getIntent().getStringExtra(WebActivity.URL).contains("app/writer/index.html?uid="));

        RecyclerView list = openTab(main, "时政", 3);
        Activity open = openNews(main, list, "1001");
        AppHost.run(100);
        // Opens the comment box, fills it and publishes; the server's success toast is awaited.
        open.findViewById(R.id.tv_comment).performClick();
        ((TextView) open.findViewById(R.id.et_comment)).setText("会议很及时");
        AppHost.run(100);
        open.findViewById(R.id.tv_publish).performClick();
        assertTrue(AppHost.runUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Cid 1013 does not accept comments, so tapping comment shows that toast instead of the
        // box.
        Activity closed = openNews(main, list, "1013");
        closed.findViewById(R.id.tv_comment).performClick();
        AppHost.run(100);
        assertEquals("该内容暂不支持评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewsIsPraisedOnceAndAPraiseAgainIsRefusedWithTheServersWord() throws Exception {
        AppHost.logIn("15900007002");
        Activity main = main();
        Activity open = openNews(main, openTab(main, "时政", 3), "1001");
        TextView count = open.findViewById(R.id.tv_praise_number);
        // A hidden count stands for zero praises.
        int before = count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
        open.findViewById(R.id.fl_praise).performClick();
        assertTrue(AppHost.runUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(String.valueOf(before + 1), count.getText().toString());

        AppHost.run(100);
        open.findViewById(R.id.fl_praise).performClick();
        assertTrue(AppHost.runUntil(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused second praise leaves the count at before + 1.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }
}
