package com.jaltalor.jinantimes.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播模块（com.share.yellowriverlive）的接口（stand-in server, see StubServer）：场景列表（按合集或标题过滤、分页），
 * 合集介绍与合集分页（按名称过滤），以及每个场景的直播页（标题与播放地址，页面脚本交出分享内容）。
 * 场景与合集取自 seed 的 liveScenes、liveCollections；列表第二项是合集栏的占位。
 */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StubServer s) {
        String p = "platform/foreign/live/";
        s.routes.put(p + "v1/scene/list", r -> {
            String collection = r.opt("collectionId"), title = r.opt("title");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : s.list("liveScenes")) {
                if ((collection == null || collection.equals(StubServer.str(o, "collectionId")))
                        && (title == null || StubServer.str(o, "title").contains(title))) all.add(o);
            }
            long page = r.num("page", 1), size = r.num("size", 10);
            JsonObject o = new JsonObject();
            o.add("list", StubServer.slice(all, page, size));
            o.addProperty("currPage", page);
            o.addProperty("pageSize", size);
            o.addProperty("totalCount", all.size());
            return o;
        });
        s.routes.put(p + "collection/info", r -> {
            String id = r.need("id");
            JsonObject c = StubServer.find(s.list("liveCollections"), o -> id.equals(StubServer.str(o, "id")));
            if (c == null) throw new StubServer.Fail("1", "合集不存在");
            return c;
        });
        s.routes.put(p + "collection/page", r -> {
            String name = r.opt("name");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : s.list("liveCollections")) if (name == null || StubServer.str(o, "name").contains(name)) all.add(o);
            long page = r.num("page", 1), size = r.num("limit", 10);
            JsonObject o = new JsonObject();
            o.add("records", StubServer.slice(all, page, size));
            o.addProperty("current", page);
            o.addProperty("size", size);
            o.addProperty("pages", (all.size() + size - 1) / size);
            o.addProperty("total", all.size());
            return o;
        });
        // 直播页 platform/live/场景id.html
        s.raw.put("platform/live/", ex -> {
            String id = ex.getRequestURI().getPath().replaceFirst(".*/", "").replace(".html", "");
            JsonObject scene;
            synchronized (s) {
                scene = StubServer.find(s.list("liveScenes"), o -> !id.isEmpty() && id.equals(StubServer.str(o, "id")));
            }
            if (scene == null) {
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject share = new JsonObject();
            share.addProperty("title", StubServer.str(scene, "title"));
            share.addProperty("desc", StubServer.str(scene, "time"));
            share.addProperty("image", StubServer.str(scene, "thumb"));
            share.addProperty("url", StubServer.str(scene, "url"));
            byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StubServer.str(scene, "title") + "</title></head><body>"
                    + "<h3>" + StubServer.str(scene, "title") + "</h3><video controls width=\"100%\" src=\"" + s.base + "media/" + id + ".mp4\"></video>"
                    + "<script>var share=" + share + ";function requireShareOptions(){return btoa(unescape(encodeURIComponent(JSON.stringify(share))));}"
                    + "if(window.android)android.onViewMounted(true);</script></body></html>").getBytes(StandardCharsets.UTF_8);
            StubServer.send(ex, 200, "text/html; charset=utf-8", body);
        });
    }
}
