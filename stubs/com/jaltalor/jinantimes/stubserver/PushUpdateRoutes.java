package com.jaltalor.jinantimes.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推送回执与版本更新（stand-in server, see StubServer）：推送到达的统计、线上版本（seed 的 appVersions，按应用名），
 * 以及版本的安装包下载（一个小文件，写着应用名、版本与说明）。
 */
final class PushUpdateRoutes {

    private PushUpdateRoutes() {
    }

    static void register(StubServer s) {
        List<Map<String, String>> gathered = new ArrayList<>();
        s.routes.put("c-userportal/mpush/news_collect", r -> {
            r.need("cid");
            r.need("deviceType");
            gathered.add(r.p);
            return StubServer.obj("count", gathered.size());
        });
        s.routes.put("c-appkeeper/start", r -> version(s, r.need("appName")));
        s.raw.put("c-appkeeper/download/", ex -> {
            String file = ex.getRequestURI().getPath().replaceFirst(".*/", "");
            byte[] body = null;
            synchronized (s) {
                JsonObject all = s.seed.getAsJsonObject("appVersions");
                for (String app : all.keySet()) {
                    JsonObject v = all.getAsJsonObject(app);
                    if (file.equals(app + "-" + StubServer.str(v, "version") + ".apk")) {
                        body = (app + " " + StubServer.str(v, "version") + " (" + StubServer.num(v, "versionCode") + ")\n"
                                + StubServer.str(v, "content") + "\n").getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
            if (body == null) StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else StubServer.send(ex, 200, "application/vnd.android.package-archive", body);
        });
    }

    private static JsonObject version(StubServer s, String app) throws StubServer.Fail {
        JsonObject v = s.seed.getAsJsonObject("appVersions").getAsJsonObject(app);
        if (v == null) throw new StubServer.Fail("1", "应用不存在 " + app);
        return v;
    }
}
