package com.jaltalor.jinantimes.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server routes of the short video, live and ask tabs: the playable file behind the seed's video and live
 * URLs (media/...), the share addresses of the live items, and the ask page with its script, which answers a
 * question from the server's news through c-userportal/news/ask.
 */
final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register(StubServer s) {
        // 视频与直播的播放地址 {base}media/名称.mp4：都播放同一段一秒的纯色视频
        s.raw.put("media/", ex -> {
            try (InputStream in = MediaRoutes.class.getResourceAsStream("sample.mp4")) {
                if (ex.getRequestURI().toString().split("\\?")[0].endsWith(".mp4")) StubServer.send(ex, 200, "video/mp4", in.readAllBytes());
                else StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        // 直播的分享地址，与直播详情给的相同
        for (JsonObject l : s.list("lives")) {
            for (String k : new String[]{"WEIBO_URL", "WECHAT_URL", "WECHATZONE_URL", "QQ_URL", "QQZONE_URL"})
                l.addProperty(k, s.base + "c-live/audience/live/share?liveId=" + StubServer.str(l, "liveId"));
        }
        // 问立场：按问题检索新闻，关键字出现在问题里的多者在前，标题与问题互相包含也算
        s.routes.put("c-userportal/news/ask", r -> {
            String q = r.need("question");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.filter("news", n -> score(n, q) > 0)) {
                JsonObject o = StubServer.obj("cid", StubServer.str(n, "cid"));
                o.add("title", n.get("title"));
                o.addProperty("summary", n.getAsJsonArray("body").get(0).getAsString());
                o.add("detailUrl", n.get("detailUrl"));
                o.addProperty("score", score(n, q));
                out.add(o);
            }
            out.sort(Comparator.comparingInt((JsonObject o) -> StubServer.num(o, "score")).reversed());
            return StubServer.page(out, r);
        });
        String ask = "c-userportal/app/news_detail/index.html";
        s.raw.put(ask, ex -> {
            JsonObject page;
            synchronized (s) {
                page = s.seed.getAsJsonObject("pages").getAsJsonObject(ask);
            }
            StubServer.send(ex, 200, "text/html; charset=utf-8", askPage(page, s.base).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static int score(JsonObject n, String q) {
        int score = n.get("title").getAsString().contains(q) || q.contains(n.get("title").getAsString()) ? 1 : 0;
        for (JsonElement k : n.has("keywords") ? n.getAsJsonArray("keywords") : new JsonArray()) {
            if (q.contains(k.getAsString())) score++;
        }
        return score;
    }

    /**
     * 问立场页：页面的标题和说明作开场白，JALTALOR 供应用调用（searchNewsData 提问，appendDom2 显示一句话），
     * 回答里的新闻经 JSInterface.loadLocalUrl 打开，第一条经 JSInterface.readDetailContent 朗读
     */
    static String askPage(JsonObject page, String base) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(StubServer.esc(StubServer.str(page, "title")))
                .append("</title><style>.me{text-align:right;color:#A8150A}.bot{color:#333}</style></head><body><div id=\"talk\">");
        for (JsonElement e : page.getAsJsonArray("body")) sb.append("<div class=\"bot\">").append(StubServer.esc(e.getAsString())).append("</div>");
        return sb.append("</div><script>\n")
                .append("var ASK_URL = '").append(base).append("c-userportal/news/ask?pageSize=3&question=';\n")
                .append("var JALTALOR = {\n"
                        + "  esc: function (s) { return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;'); },\n"
                        + "  say: function (cls, html) { document.getElementById('talk').insertAdjacentHTML('beforeend', '<div class=\"' + cls + '\">' + html + '</div>'); },\n"
                        + "  appendDom2: function (text) { JALTALOR.say('bot', JALTALOR.esc(text)); },\n"
                        + "  searchNewsData: function (question) {\n"
                        + "    if (!question) return;\n"
                        + "    JALTALOR.say('me', JALTALOR.esc(question));\n"
                        + "    var xhr = new XMLHttpRequest();\n"
                        + "    xhr.open('GET', ASK_URL + encodeURIComponent(question));\n"
                        + "    xhr.onload = function () {\n"
                        + "      var items = JSON.parse(xhr.responseText).data.items;\n"
                        + "      if (!items.length) { JALTALOR.appendDom2('没有找到相关的新闻，换个问法试试吧'); return; }\n"
                        + "      var html = '为您找到以下新闻：';\n"
                        + "      for (var i = 0; i < items.length; i++)\n"
                        + "        html += '<p><a onclick=\"JSInterface.loadLocalUrl(\\'' + items[i].detailUrl + '\\')\">' + JALTALOR.esc(items[i].title) + '</a></p>';\n"
                        + "      JALTALOR.say('bot', html);\n"
                        + "      JSInterface.readDetailContent(items[0].title + '。' + items[0].summary, 1);\n"
                        + "    };\n"
                        + "    xhr.onerror = function () { JALTALOR.appendDom2('网络不给力，请稍后再问'); };\n"
                        + "    xhr.send();\n"
                        + "  }\n"
                        + "};\n</script></body></html>").toString();
    }
}
