/*
 * Drives the app's own Api calls and screens against the local server that AppHost starts once for
 * the class, and checks what it answers: a per-device tid from register, a per-uuid visitor
 * account with a new token on each login, news lists paged by page number or by publish-time
 * cursor, the detail screen's answer to an unknown id, and the refusal of a stale token followed
 * by the expired-login dialog's re-login. Each Api call runs through answer, which turns the
 * callback into a parsed JSON object; data then insists the answer's code is "0".
 */
package com.jaltalor.jinantimes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.launch.LaunchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in backend, reached through the app's own Api calls and screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StandInServerTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so every test in the class talks to the same server.
        AppHost.startServer();
    }

    /** Runs an Api call and returns its "data", failing unless the answer's code is "0". */
    private static JsonObject data(Consumer<BaseHttpResponseCallback> call) throws Exception {
        JsonObject result = answer(call);
        // The whole answer is the assertion message, so a failing code shows the server's full
        // reply.
        assertEquals(result.toString(), "0", result.get("code").getAsString());
        return result.getAsJsonObject("data");
    }

    private static JsonObject answer(Consumer<BaseHttpResponseCallback> call) throws Exception {
        // A one-element array lets the anonymous callback store the reply where this method can
        // still read it.
        final String[] answer = new String[1];
        call.accept(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer[0] = "failure";
            }

            @Override
            public void onSuccess(Call call, String result) {
                answer[0] = result;
            }

            @Override
            public void onError(Call call, Response response) {
                answer[0] = "error";
            }
        });
        AppHost.runUntil(() -> answer[0] != null, 10000);
        // "failure" and "error" are not JSON objects, so getAsJsonObject throws on them and a
        // transport failure or HTTP error ends the test with an exception.
        return JsonParser.parseString(answer[0]).getAsJsonObject();
    }

    private static String tid(String imei) throws Exception {
        // The tid is read from the data of a successful register.
        return data(c -> Api.register(1, "15", imei, "127.0.0.1", "official", c)).get("tid").getAsString();
    }

    private static JsonObject visitor(String uuid) throws Exception {
        return data(c -> Api.loginVisitor(uuid, "Robolectric", "15", 0.0, 0.0, c));
    }

    @Test
    public void registerGivesEachDeviceItsTidAndVisitorLoginItsAccount() throws Exception {
        String first = tid("imei-a");
        // Registering the same device twice must give back the same tid.
        assertEquals(first, tid("imei-a"));
        assertNotEquals(first, tid("imei-b"));

        JsonObject login = visitor("uuid-a");
        JsonObject again = visitor("uuid-a");
        assertEquals(login.get("uid"), again.get("uid"));
        // Each visitor login for one uuid keeps the account but issues a new token.
        assertNotEquals(login.get("token"), again.get("token"));
        assertNotEquals(login.get("uid"), visitor("uuid-b").get("uid"));
    }

    @Test
    public void newsListsPageThroughOneChannelAndItsColumns() throws Exception {
        Set<String> seen = new HashSet<>();
        int pages = 0;
        // Pages of size 2 are requested until one comes back empty.
        for (int page = 1; ; page++) {
            final int p = page;
            JsonArray items = data(c -> Api.getPtList(4, 4, p, 2, "0", null, null, c)).getAsJsonArray("items");
            if (items.size() == 0) break;
            assertTrue(items.size() <= 2);
            for (JsonElement item : items) {
                // Set.add returns false for a cid already seen, so an item repeated across pages
                // fails here.
                assertTrue(seen.add(item.getAsJsonObject().get("cid").getAsString()));
            }
            pages++;
        }
        // Exactly two non-empty pages of at most two items each means the channel holds 2 to 4
        // items.
        assertEquals(2, pages);

        // loading more as the list screen does: page 1 again, after the last item's publish time
        Set<String> byCursor = new HashSet<>();
        // The first request passes an empty cursor, so it returns the start of the list.
        String last = "";
        // Every request asks for page 1 and moves on only through the publish time of the last
        // item received. The loop ends on the first empty answer.
        for (JsonArray items; (items = page(last)).size() > 0; ) {
            for (JsonElement item : items) {
                assertTrue(byCursor.add(item.getAsJsonObject().get("cid").getAsString()));
                last = item.getAsJsonObject().get("publishTime").getAsString();
            }
        }
        // Cursor paging must return exactly the items that number paging returned.
        assertEquals(seen, byCursor);
        // One page of 20 items from the other channel must share no cid with channel 4.
        JsonArray other = data(c -> Api.getPtList(3, 3, 1, 20, "0", null, null, c)).getAsJsonArray("items");
        for (JsonElement item : other) {
            assertTrue(!seen.contains(item.getAsJsonObject().get("cid").getAsString()));
        }
    }

    private static JsonArray page(String publishTime) throws Exception {
        return data(c -> Api.getPtList(4, 4, 1, 2, "0", publishTime, null, c)).getAsJsonArray("items");
    }

    @Test
    public void anUnknownNewsIdReachesTheDetailScreensErrorBranch() throws Exception {
        // The bean carries only an id, a cid and a title, with an id the server holds no news for.
        StrategyNews news = new Gson().fromJson("{\"id\":\"9999\",\"cid\":\"9999\",\"title\":\"x\"}", StrategyNews.class);
        Intent intent = new Intent().putExtra("bean", news).putExtra("type", 0);
        Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        // The detail screen reports the missing news as a toast, which is awaited for up to 5
        // seconds.
        assertTrue(AppHost.runUntil(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aStaleTokenIsRefusedAndTheExpiredLoginDialogLogsTheVisitorInAgain() throws Exception {
        // Clearing the cached tid makes the launch register again.
        AppInfoTidUtil.appInfoTidUtil = null;
        AppHost.grantPermissions();
        Activity main = AppHost.runUntilNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 8000);
        // With the token from this launch, the user info call succeeds.
        assertEquals("0", answer(Api::getUserInfo).get("code").getAsString());

        String token = AccountHelper.getToken();
        Gson gson = new Gson();
        // The user is round-tripped through JSON with every occurrence of the token text replaced
        // by "stale", then stored back as the cached user.
        AccountHelper.updateUserCache(gson.fromJson(gson.toJson(AccountHelper.getUser()).replace(token, "stale"), User.class));
        // The server answers 9001 for the replaced token.
        assertEquals("9001", answer(Api::getUserInfo).get("code").getAsString());

        // validate returns false for 9001 and leaves the dialog that the click below uses. Its
        // negative button starts the visitor login again, and the test waits until the cached
        // token is no longer "stale".
        assertFalse(HttpUtils.validate(main, "9001"));
        ((AlertDialog) AppHost.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.runUntil(() -> !"stale".equals(AccountHelper.getToken()), 5000));
        assertEquals("0", answer(Api::getUserInfo).get("code").getAsString());
    }
}
