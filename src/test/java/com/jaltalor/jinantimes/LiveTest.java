/*
 * Drives the live-video module through the LiveKit SDK singleton under Robolectric, starting the
 * data server once for the whole class. Most tests put the scene list fragment into a bare host
 * activity, wait for its first page, tap rows and then check the texts of the activities that
 * AppHost.follow returns. The page script's share, image and link requests are sent by calling the
 * LiveJsBridge singleton directly. The last test checks that a second SearchActivity still shows
 * the search history that an earlier one wrote.
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draggable.library.extension.ImagesViewerActivity;
import com.share.yellowriverlive.R;
import com.share.yellowriverlive.service.LiveKit;
import com.share.yellowriverlive.service.LiveKitListener;
import com.share.yellowriverlive.service.ShareOption;
import com.share.yellowriverlive.ui.collection.CollectionIntroduceActivity;
import com.share.yellowriverlive.ui.collection.CollectionListActivity;
import com.share.yellowriverlive.ui.collection.SearchActivity;
import com.share.yellowriverlive.ui.detail.LiveDetailActivity;
import com.share.yellowriverlive.ui.detail.WebActivity;
import com.share.yellowriverlive.ui.main.LiveVideoListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.webview.bridge.LiveJsBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live-video module, as V2's video tab takes it from LiveKit, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveTest {

    /**
     * Runs once before any test, because every test reads its scenes, collections and search
     * results from this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The scene list fragment that LiveKit hands out, in a host activity, once its first page is in. */
    private static LiveVideoListFragment sceneList() throws Exception {
        // A bare AppCompatActivity is built and set up so that it has a window and a support
        // fragment manager to host the SDK's fragment.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = LiveKit.SDK.get().sceneListFragment();
        // commitNow attaches the fragment and creates its view at once, so getView() and the data
        // wait below have a live fragment; a plain commit would only queue the transaction.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The cast holds only if the SDK's fragment is a LiveVideoListFragment; otherwise the test
        // stops here with a ClassCastException.
        LiveVideoListFragment list = (LiveVideoListFragment) fragment;
        // A non-empty data list is the sign that the first page has arrived; every test relies on
        // this before it touches a row.
        assertTrue(AppHost.runUntil(() -> !list.getData().isEmpty(), 5000));
        return list;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // RecyclerView binds holders only for rows it has laid out, so this waits until the row at
        // position exists; the assert fails first if it never does, so the next line never gets a
        // null holder.
        assertTrue(AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // The id must name a TextView inside parent: a missing id gives a NullPointerException and
        // another view type gives a ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void sceneListPagesAndOpensAScene() throws Exception {
        LiveVideoListFragment fragment = sceneList();
        RecyclerView list = fragment.getView().findViewById(R.id.listView);
        assertEquals(6, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("趵突泉晨景直播", text(first, R.id.title));
        assertEquals("直播", text(first, R.id.sceneStatus));
        assertEquals("1.6万观看", text(first, R.id.count));
        // Row 2 is a preview: its status reads 预告 and its count carries 预览, while the live row 0
        // shows 直播 and 观看.
        assertEquals("预告", text(row(list, 2), R.id.sceneStatus));
        assertEquals("320预览", text(row(list, 2), R.id.count));

        // the first page held every scene: the next one is empty, and the page number goes back
        fragment.onLoadMore(fragment.getViewRefresh());
        // The test waits for the page number to return to 1, which is how an empty next page
        // shows, and then checks that no rows were added.
        assertTrue(AppHost.runUntil(() -> fragment.getPage() == 1, 5000));
        assertEquals(6, fragment.getData().size());

        first.performClick();
        // The row's click starts the detail screen from the host activity, so the activity is
        // followed from fragment.getActivity().
        Activity detail = AppHost.follow(fragment.getActivity());
        assertTrue(detail instanceof LiveDetailActivity);
        assertEquals("趵突泉晨景直播", text(detail.getWindow().getDecorView(), R.id.title));

        // the page's script asks to share: the host app's listener gets the options
        List<ShareOption> shared = new ArrayList<>();
        // The listener is added to the SDK singleton, so onShare receives whatever the bridge call
        // below triggers, whichever activity it runs in.
        LiveKit.SDK.get().addLiveKitListener(new LiveKitListener() {
            @Override
            public void onError(int code, Throwable throwable) {
            }

            @Override
            public void onShare(Activity activity, ShareOption shareOption) {
                shared.add(shareOption);
            }
        });
        // The JSON keys title, desc, image and url are expected to come out as ShareOption's four
        // constructor arguments, in that order.
        LiveJsBridge.Companion.getINSTANCE().onShareEvent("{\"title\":\"趵突泉晨景直播\",\"desc\":\"晨景\",\"image\":\"i.png\",\"url\":\"u.html\"}");
        // Lets the work posted by the bridge run before the listener's list is read.
        AppHost.run(100);
        // The comparison uses ShareOption's equals; shared.get(0) throws if no share reached the
        // listener.
        assertEquals(new ShareOption("趵突泉晨景直播", "晨景", "i.png", "u.html"), shared.get(0));
    }

    @Test
    public void livePageShowsItsImagesAndOpensItsLinks() throws Exception {
        LiveVideoListFragment fragment = sceneList();
        row(fragment.getView().findViewById(R.id.listView), 0).performClick();
        Activity detail = AppHost.follow(fragment.getActivity());

        // Index 1 of the two-image list asks for the second image, and the viewer must receive
        // that index unchanged as its "index" extra.
        LiveJsBridge.Companion.getINSTANCE().liveShowImage("{\"index\":1,\"imgList\":[\"a.png\",\"b.png\"]}");
        Activity viewer = AppHost.follow(detail);
        assertTrue(viewer instanceof ImagesViewerActivity);
        assertEquals(1, viewer.getIntent().getIntExtra("index", -1));
        ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());

        // The link is built from the server address in the jinantimes.server property, and the
        // test expects it back unchanged as the WebActivity's "url" extra.
        String link = System.getProperty("jinantimes.server") + "platform/live/s4.html";
        LiveJsBridge.Companion.getINSTANCE().liveNavToLink("{\"href\":\"" + link + "\"}");
        // The link is opened from the detail screen, so the next activity is followed from detail.
        Activity web = AppHost.follow(detail);
        assertTrue(web instanceof WebActivity);
        assertEquals(link, web.getIntent().getStringExtra("url"));
    }

    @Test
    public void collectionTabsOpenACollectionAndItsIntroduction() throws Exception {
        LiveVideoListFragment fragment = sceneList();
        RecyclerView list = fragment.getView().findViewById(R.id.listView);
        // Row 1 of the scene list is the collection tabs row rather than a scene.
        View tabs = row(list, 1);
        View firstTab = tabs.findViewById(R.id.first);
        // The tabs fill in later than the list, so the test waits for the third tab to show and
        // then expects the big cover to be hidden.
        assertTrue(AppHost.runUntil(() -> tabs.findViewById(R.id.third).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, tabs.findViewById(R.id.big_cover).getVisibility());

        firstTab.performClick();
        Activity collection = AppHost.follow(fragment.getActivity());
        assertTrue(collection instanceof CollectionListActivity);
        RecyclerView scenes = collection.findViewById(R.id.list);
        // the header, then the collection's two scenes
        assertTrue(AppHost.runUntil(() -> scenes.getAdapter() != null && scenes.getAdapter().getItemCount() == 3, 5000));
        View header = row(scenes, 0);
        assertEquals("泉城四季", text(header, R.id.title));
        assertEquals("1.3万观看", text(header, R.id.join));
        // With the header at 0, row 2 is the collection's second scene.
        assertEquals("大明湖夏夜回放", text(row(scenes, 2), R.id.title));

        // The introduce control sits inside the list header, and the introduction screen is
        // started from the collection activity.
        header.findViewById(R.id.introduce).performClick();
        Activity introduce = AppHost.follow(collection);
        assertTrue(introduce instanceof CollectionIntroduceActivity);
        // The introduction text arrives later, so it is polled instead of read once.
        assertTrue(AppHost.runUntil(() -> text(introduce.getWindow().getDecorView(), R.id.introduce).equals("一年四季的泉城直播。"), 5000));
    }

    @Test
    public void collectionSearchFindsByNameAndKeepsNewestHistoryFirst() throws Exception {
        // SearchActivity is built on its own, with no scene list before it.
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.input);
        RecyclerView results = search.findViewById(R.id.list);
        // Two searches run in order, each setting the text and then sending the keyboard's search
        // action, so 泉 is the newer query.
        for (String query : new String[]{"马拉松", "泉"}) {
            input.setText(query);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The results belong to the last query, 泉, and there are two of them.
        assertTrue(AppHost.runUntil(() -> results.getAdapter().getItemCount() == 2, 5000));
        assertEquals("泉城四季", text(row(results, 0), R.id.title));
        ViewGroup history = search.findViewById(R.id.history);
        // Both queries are kept, and the newest, 泉, comes first at index 0.
        assertEquals(2, history.getChildCount());
        assertEquals("泉", ((TextView) history.getChildAt(0)).getText().toString());

        // the history outlives the screen
        Activity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A new SearchActivity shows the older query 马拉松 at index 1, so the history order survives
        // the first screen.
        assertEquals("马拉松", ((TextView) ((ViewGroup) again.findViewById(R.id.history)).getChildAt(1)).getText().toString());
    }
}
