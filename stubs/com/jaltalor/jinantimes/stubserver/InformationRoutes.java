package com.jaltalor.jinantimes.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.jaltalor.jinantimes.stubserver.StubServer.num;
import static com.jaltalor.jinantimes.stubserver.StubServer.obj;
import static com.jaltalor.jinantimes.stubserver.StubServer.page;
import static com.jaltalor.jinantimes.stubserver.StubServer.str;

/**
 * 资讯的地址：信息流的专题、轮播、置顶和列表广告，今日快报，搜索页推荐，写稿助手。
 */
final class InformationRoutes {

    private InformationRoutes() {
    }

    static void register(StubServer s) {
        String u = "c-userportal/";
        // 刷新（无发布时间游标）时，在 StubServer 的分页结果上加本频道的专题、轮播、置顶新闻，列表广告插在第三条
        StubServer.Handler stream = s.routes.get(u + "news/newsListV2");
        s.routes.put(u + "news/newsListV2", r -> {
            JsonObject page = (JsonObject) stream.handle(r);
            if (r.opt("publishTime") != null) return page;
            long id = r.num("channelId", 0) != 0 ? r.num("channelId", 0) : r.needNum("id");
            JsonObject ch = s.channel(id);
            boolean all = "tj".equals(str(ch, "code"));
            page.add("topicList", ofChannel(s, "topics", id));
            page.add("carouselList", ofChannel(s, "carousel", id));
            JsonArray stick = new JsonArray();
            for (JsonObject n : s.filter("news", n -> num(n, "isStick") == 1 && (all || num(n, "channelId") == id
                    || num(s.chan(num(n, "channelId")), "parentId") == id))) stick.add(n);
            page.add("stickChannelContext", stick);
            JsonArray items = page.getAsJsonArray("items"), out = new JsonArray();
            JsonArray ads = ofChannel(s, "listAds", id);
            for (int i = 0; i <= items.size(); i++) {
                if (i == Math.min(2, items.size()) && ads.size() > 0) out.add(ads.get(0));
                if (i < items.size()) out.add(items.get(i));
            }
            page.add("items", out);
            return page;
        });
        s.routes.put(u + "news/dailyList", r -> {
            // 今日快报：最新的五条新闻，标题、摘要和首图
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.filter("news", n -> true)) {
                if (out.size() == 5) break;
                JsonObject b = obj("title", str(n, "title"));
                b.addProperty("summary", str(n, "describe"));
                JsonArray cover = n.getAsJsonArray("cover");
                b.addProperty("picture", cover != null && cover.size() > 0 ? cover.get(0).getAsString() : "");
                out.add(b);
            }
            return page(out, r);
        });
        s.routes.put(u + "news/relate_list", r -> {
            // 搜索页推荐：评论加点赞最多的五条新闻，一样多的取较新的
            List<JsonObject> hot = s.filter("news", n -> true);
            hot.sort(Comparator.comparingInt(n -> -(num(n, "commentCount") + num(n, "praiseCount"))));
            return page(hot.subList(0, Math.min(5, hot.size())), r);
        });
        s.routes.put(u + "writer/auth", r -> {
            // 写稿助手：只给手机用户，返回带其 uid 的助手页
            StubServer.Account a = r.login();
            if (num(a.user, "userType") == -1) throw new StubServer.Fail("9001", "请先登录");
            return obj("url", s.base + "c-userportal/app/writer/index.html?uid=" + str(a.user, "uid"));
        });
    }

    private static JsonArray ofChannel(StubServer s, String list, long channelId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray(list)) if (num(e.getAsJsonObject(), "channelId") == channelId) out.add(e);
        return out;
    }
}
