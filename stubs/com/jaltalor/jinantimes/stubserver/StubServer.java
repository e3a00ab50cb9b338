package com.jaltalor.jinantimes.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (HttpUrl.URL), which can't be had: a small HTTP server on 127.0.0.1 that answers
 * the calls of http.remote.Api from seed.json and its own state in memory. Answers are {"code","msg","data"} with
 * code "0" for success, "1" for a missing/bad parameter or unknown id, "9001" when no logged-in user sends the call.
 * Each area's routes live in a class of their own beside this one (XxxRoutes.register(this), called at the end of routes()).
 * Run alone: see the README.
 */
public class StubServer {

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 一个登录账号（游客或手机用户）及其在服务端的状态 */
    static class Account {
        JsonObject user;
        int integral;
        String lastAutoLogin;
        List<Integer> channels;
        Set<Long> signed = new HashSet<>();
        Set<String> collected = new HashSet<>(), praised = new HashSet<>(), subscribed = new HashSet<>();
    }

    /** 请求参数（查询串、表单或 JSON）与发出请求的账号 */
    class Req {
        final Map<String, String> p;
        final Account account;

        Req(Map<String, String> p, Account account) {
            this.p = p;
            this.account = account;
        }

        String opt(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String need(String k) throws Fail {
            String v = opt(k);
            if (v == null) throw new Fail("1", "缺少参数 " + k);
            return v;
        }

        long num(String k, long def) throws Fail {
            String v = opt(k);
            try {
                return v == null ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("1", "参数错误 " + k);
            }
        }

        long needNum(String k) throws Fail {
            need(k);
            return num(k, 0);
        }

        Account login() throws Fail {
            if (account == null) throw new Fail("9001", "请先登录");
            return account;
        }
    }

    private final HttpServer server;
    final String base;
    final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    /** 非 JSON 的地址（文件下载、上传等），按路径前缀匹配，先于 routes */
    final Map<String, HttpHandler> raw = new LinkedHashMap<>();
    private final Map<String, String> tids = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> visitors = new HashMap<>();
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Set<String> pushDevices = new HashSet<>();
    int nextId = 1;
    /** 发到各手机号、还没用掉的短信验证码（代替短信网关，也打印在输出上） */
    final Map<String, String> texts = new HashMap<>();
    /** 各手机号或 uid 当前的图片验证码（图上画的字） */
    final Map<String, String> captchas = new HashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStreamReader reader = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
            seed = JsonParser.parseString(sb.toString().replace("{base}", base)).getAsJsonObject();
        }
        int sort = 0;
        for (String list : new String[]{"news", "videos", "platformArticles"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                String cid = o.get("cid").getAsString();
                o.addProperty("id", cid);
                o.addProperty("sort", ++sort);
                o.addProperty("cType", 0);
                o.addProperty("detailUrl", base + "c-userportal/news/page/" + cid + ".html");
                o.addProperty("shareUrl", base + "c-userportal/news/page/" + cid + ".html");
                if (!o.has("type")) o.addProperty("type", 1);
                if (o.has("cover")) o.addProperty("imageUrl", join(o.getAsJsonArray("cover")));
                o.addProperty("praiseCount", 0);
                o.addProperty("commentCount", 0);
                items.put(cid, o);
            }
        }
        routes();
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the "jinantimes.server" setting: "http://127.0.0.1:PORT/". */
    public String url() {
        return base;
    }

    /** The text-message code last sent to mobile and not used yet (null if none). */
    public synchronized String textedCode(String mobile) {
        return texts.get(mobile);
    }

    /** The code drawn on the image captcha last shown for a mobile or uid, as the user reads it. */
    public synchronized String captcha(String mobileOrUid) {
        return captchas.get(mobileOrUid);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on port " + s.port() + ": -Djinantimes.server=" + s.url());
    }

    private void routes() {
        String u = "c-userportal/";
        routes.put("c-appkeeper/register", r -> {
            r.need("versionCode");
            String imei = r.opt("imei");
            String key = imei != null ? imei : UUID.randomUUID().toString();
            if (!tids.containsKey(key)) tids.put(key, "T" + (100000 + nextId++));
            return obj("tid", tids.get(key));
        });
        routes.put(u + "login/by_visitor", r -> {
            String uuid = r.need("uuid");
            Account a = accounts.get(visitors.get(uuid));
            if (a == null) {
                a = new Account();
                String uid = "V" + (1000 + nextId++);
                a.user = new Gson().fromJson("{\"userType\":-1,\"mobile\":\"\",\"sex\":\"\",\"birthday\":\"\",\"area\":\"\",\"addr\":\"\","
                        + "\"description\":\"\",\"havePwd\":0,\"weixinBind\":0,\"qqBind\":0,\"weiboBind\":0}", JsonObject.class);
                a.user.addProperty("uid", uid);
                a.user.addProperty("vid", uuid);
                a.user.addProperty("nikeName", "游客" + uid.substring(1));
                a.user.addProperty("headimgUrl", base + "img/avatar.png");
                accounts.put(uid, a);
                visitors.put(uuid, uid);
            }
            a.user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return a.user;
        });
        routes.put(u + "news/ad/startup", r -> seed.get("ad"));
        routes.put(u + "news/ad/click", r -> {
            JsonObject ad = seed.getAsJsonObject("ad"); // 开屏广告或列表广告
            if (!ad.get("id").getAsString().equals(r.need("id"))) ad = find(seed.getAsJsonArray("listAds"), a -> str(a, "id").equals(r.opt("id")));
            if (ad == null) throw new Fail("1", "广告不存在");
            ad.addProperty("clickCount", ad.has("clickCount") ? ad.get("clickCount").getAsInt() + 1 : 1);
            return obj("clickCount", ad.get("clickCount").getAsInt());
        });
        routes.put(u + "device/registe", r -> {
            pushDevices.add(r.need("deviceId"));
            return null;
        });
        routes.put(u + "news/channel/get_area_channel", r -> {
            String area = r.need("city") + "|" + r.opt("area") + "|" + r.opt("street");
            JsonObject lbs = find(seed.getAsJsonArray("channels"), c -> "lbs".equals(str(c, "code")));
            JsonObject son = find(seed.getAsJsonArray("channels"),
                    c -> num(c, "parentId") == num(lbs, "id") && area.contains(str(c, "channelName")));
            JsonObject o = new JsonObject();
            o.add("lbsPChannel", lbs);
            o.add("lbsSonChannel", son);
            return o;
        });
        routes.put(u + "news/channel/lbsList", r -> {
            // 本地频道可选的城市：编码为 lbs 的频道
            JsonArray out = new JsonArray();
            for (JsonObject c : list("channels")) if ("lbs".equals(str(c, "code"))) out.add(c);
            return out;
        });
        routes.put("c-userportal/integral/autoLogin", r -> {
            Account a = r.login();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            boolean add = !today.equals(a.lastAutoLogin);
            if (add) a.integral += 5;
            a.lastAutoLogin = today;
            JsonObject o = obj("integral", a.integral);
            o.addProperty("added", add ? 5 : 0);
            return o;
        });
        routes.put(u + "news/get_othervalue", r -> obj("shop_url", base + "c-userportal/app/shop/index.html"));
        routes.put(u + "news/channel/get_list_data_parent", r -> {
            List<Integer> chosen = new ArrayList<>();
            if (r.account != null && r.account.channels != null) chosen.addAll(r.account.channels);
            else for (JsonObject c : list("channels")) if (c.has("select") && c.get("select").getAsBoolean()) chosen.add(num(c, "id"));
            JsonArray select = new JsonArray(), tj = new JsonArray();
            for (int id : chosen) select.add(find(seed.getAsJsonArray("channels"), c -> num(c, "id") == id));
            for (JsonObject c : list("channels")) if (!c.has("parentId") && !chosen.contains(num(c, "id"))) tj.add(c);
            JsonObject o = new JsonObject();
            o.add("selectList", select);
            o.add("tjList", tj);
            return o;
        });
        routes.put(u + "channel/updateUserChannel", r -> {
            Account a = r.login();
            List<Integer> ids = new ArrayList<>();
            for (String s : r.need("channelIds").split(",")) {
                JsonObject c = chan(s.trim().matches("\\d+") ? Long.parseLong(s.trim()) : -1);
                if (c == null || c.has("parentId") || num(c, "id") > 100) throw new Fail("1", "频道不存在 " + s);
                ids.add(num(c, "id"));
            }
            a.channels = ids;
            return null;
        });
        routes.put(u + "channel/channelList", r -> seed.get("videoChannels"));
        routes.put(u + "news/channel/get_list_node_parent", r -> {
            long id = r.needNum("channelId");
            channel(id);
            JsonArray nodes = new JsonArray();
            for (JsonObject c : list("channels")) if (num(c, "parentId") == id) nodes.add(c);
            return obj("nodeList", nodes);
        });
        routes.put(u + "news/newsListV2", r -> {
            long id = r.num("channelId", 0) != 0 ? r.num("channelId", 0) : r.needNum("id"); // 栏目 id 为 0：无栏目，取频道 id
            JsonObject ch = channel(id);
            boolean video = num(ch, "id") > 100;
            boolean all = "tj".equals(str(ch, "code"));
            String before = r.opt("publishTime"); // 加载更多：上一页最后一条的发布时间，只取更早的
            JsonObject page = page(filter(video ? "videos" : "news", n -> (all || num(n, "channelId") == id
                    || num(chan(num(n, "channelId")), "parentId") == id)
                    && num(n, "isStick") != 1 // 置顶的在刷新时另给
                    && (before == null || str(n, "publishTime").compareTo(before) < 0)), r);
            page.addProperty("adNum", "0");
            return page;
        });
        routes.put(u + "news/video/list_news_channel", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : filter("videos", v -> true)) {
                JsonObject o = obj("id", Integer.parseInt(str(v, "cid")));
                for (String k : new String[]{"channelId", "title", "publishTime", "shareUrl", "source", "author", "describe", "cover", "commentCount"}) o.add(k, v.get(k));
                o.addProperty("newsId", str(v, "cid"));
                o.addProperty("summary", str(v, "describe"));
                o.addProperty("imageUrl", str(v, "imageUrl"));
                out.add(o);
            }
            return page(out, r);
        });
        routes.put(u + "news/search", r -> {
            String kw = r.need("keyword");
            return page(filter("2".equals(r.opt("type")) ? "videos" : "news", n -> str(n, "title").contains(kw)), r);
        });
        routes.put(u + "news/otherDetail", r -> {
            JsonObject n = item(r.need("cid"));
            Account a = r.account;
            JsonArray cloud = new JsonArray();
            for (JsonElement k : n.has("keywords") ? n.getAsJsonArray("keywords") : new JsonArray()) {
                JsonObject w = obj("keyword", k.getAsString());
                w.addProperty("word", k.getAsString());
                try {
                    w.addProperty("url", base + "c-userportal/news/search.html?keyword=" + URLEncoder.encode(k.getAsString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                cloud.add(w);
            }
            JsonObject o = new JsonObject();
            o.add("wordCloud", cloud);
            o.add("baike", new JsonArray());
            o.addProperty("isCollect", a != null && a.collected.contains(str(n, "cid")) ? 1 : 0);
            o.addProperty("isComment", "1".equals(str(n, "isComment")) ? "1" : "0"); // "1" 不可评论
            o.addProperty("isRecommend", 0);
            for (String k : new String[]{"commentCount", "praiseCount", "imageUrl", "shareUrl"}) o.add(k, n.get(k));
            return o;
        });
        routes.put(u + "news/show_list", r -> {
            JsonObject n = item(r.need("cid"));
            List<JsonObject> same = filter("news", m -> m != n && num(m, "channelId") == num(n, "channelId"));
            JsonObject o = new JsonObject();
            JsonArray out = new JsonArray();
            for (JsonObject m : same.subList(0, Math.min(3, same.size()))) {
                JsonObject c = m.deepCopy();
                c.add("cover_type", m.get("coverType"));
                out.add(c);
            }
            o.add("items", out);
            return o;
        });
        routes.put(u + "news/comment/list", r -> {
            String nid = item(r.need("nid")).get("cid").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) if (nid.equals(str(comments.get(i), "nid"))) out.add(comments.get(i));
            return page(out, r);
        });
        routes.put(u + "news/comment/write", r -> {
            Account a = r.login();
            JsonObject n = item(r.need("cid"));
            String content = r.need("content");
            JsonObject parent = null;
            if (r.opt("pId") != null) {
                parent = find(comments, c -> str(c, "id").equals(r.opt("pId")));
                if (parent == null) throw new Fail("1", "评论不存在");
            }
            JsonObject c = obj("id", nextId++);
            c.addProperty("nid", str(n, "cid"));
            c.addProperty("uid", str(a.user, "uid"));
            c.addProperty("nickName", str(a.user, "nikeName"));
            c.addProperty("headImgUrl", str(a.user, "headimgUrl"));
            c.addProperty("comment", content);
            c.addProperty("time", now());
            c.addProperty("isDelete", 0);
            c.addProperty("status", 1);
            if (parent != null) c.add("parent", parent.deepCopy());
            comments.add(c);
            n.addProperty("commentCount", num(n, "commentCount") + 1);
            return c;
        });
        routes.put(u + "news/like/click", r -> {
            Account a = r.login();
            JsonObject n = item(r.need("cid"));
            if (!a.praised.add(str(n, "cid"))) throw new Fail("1", "您已经点过赞了");
            n.addProperty("praiseCount", num(n, "praiseCount") + 1);
            return obj("praiseCount", num(n, "praiseCount"));
        });
        routes.put(u + "news/add_collect", r -> {
            r.login().collected.add(str(item(r.need("cid")), "cid"));
            return obj("isCollection", 1);
        });
        routes.put(u + "news/del_collect", r -> {
            r.login().collected.remove(str(item(r.need("cid")), "cid"));
            return obj("isCollection", 0);
        });
        routes.put("c-live/audience/live/flow", r -> page(list("lives"), r));
        routes.put("c-live/audience/live/detail", r -> {
            // 直播的分享地址
            String id = str(liveById(r.needNum("liveId")), "liveId");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"WEIBO_URL", "WECHAT_URL", "WECHATZONE_URL", "QQ_URL", "QQZONE_URL"})
                o.addProperty(k, base + "c-live/audience/live/share?liveId=" + id);
            return o;
        });
        routes.put("c-live/audience/live/start", r -> liveById(r.needNum("liveId")));
        routes.put("c-live/audience/foreLive/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : list("forecasts")) out.add(forecast(f, r.account));
            return page(out, r);
        });
        routes.put("c-live/audience/foreLive/detail", r -> {
            // 预告详情：预告本身在 liveShow 里，订阅状态和订阅数在外层
            JsonObject f = forecast(forecastById(r.needNum("id")), r.account);
            JsonObject o = new JsonObject();
            o.add("liveShow", f);
            o.add("isSubscribe", f.get("isSubscribe"));
            o.addProperty("subscribeCount", str(f, "subscribeCount"));
            return o;
        });
        routes.put("c-live/audience/live/subscribe", r -> {
            Account a = r.login();
            JsonObject f = forecastById(r.needNum("id"));
            if (a.subscribed.add(str(f, "id"))) f.addProperty("subscribeCount", num(f, "subscribeCount") + 1);
            return forecast(f, a);
        });
        routes.put(u + "platform/platformTypeList", r -> obj("items", seed.get("categories")));
        routes.put(u + "platform/platformList", r -> {
            String kw = r.opt("keyword");
            long type = kw != null ? 0 : r.needNum("typeId");
            if (kw == null && find(seed.getAsJsonArray("categories"), c -> num(c, "id") == type) == null) throw new Fail("1", "分类不存在");
            return page(platforms(p -> kw != null ? str(p, "name").contains(kw) : num(p, "categoryId") == type, r.account), r);
        });
        routes.put(u + "platform/signPlatformList", r -> {
            Account a = r.login();
            return page(platforms(p -> a.signed.contains((long) num(p, "id")), a), r);
        });
        routes.put(u + "platform/selectById", r -> platform(r.needNum("platformId"), r.account));
        routes.put(u + "platform/signPlatform", r -> {
            Account a = r.login();
            long id = num(platform(r.needNum("platformId"), a), "id");
            if (r.needNum("signStatus") == 0) a.signed.add(id); // 客户端约定：0 已订阅，1 未订阅
            else a.signed.remove(id);
            return String.valueOf(r.num("signStatus", 0));
        });
        routes.put(u + "platform/platformTypeArticleList", r -> {
            long type = r.needNum("typeId");
            if (find(seed.getAsJsonArray("categories"), c -> num(c, "id") == type) == null) throw new Fail("1", "分类不存在");
            return page(articles(p -> num(p, "categoryId") == type), r);
        });
        routes.put(u + "platform/platformArticleList", r -> {
            long id = num(platform(r.needNum("platformId"), r.account), "id");
            return page(articles(p -> num(p, "id") == id), r);
        });
        routes.put(u + "platform/signPlatformTypeArticle", r -> {
            Account a = r.login();
            return page(articles(p -> a.signed.contains((long) num(p, "id"))), r);
        });
        routes.put(u + "user/personal_data", r -> r.login().user);
        routes.put(u + "news/sys/msg_config", r -> {
            Account a = r.login();
            String uid = str(a.user, "uid");
            int replies = 0;
            for (JsonObject c : comments) if (c.has("parent") && uid.equals(str(c.getAsJsonObject("parent"), "uid"))) replies++;
            JsonObject o = obj("integralCount", a.integral);
            o.addProperty("communityCount", 0);
            o.addProperty("msgCount", replies);
            return o;
        });
        routes.put("quanc-daka/daka/user/approval_result", r -> {
            Account a = accounts.get(r.need("uid"));
            if (a == null || !r.need("token").equals(str(a.user, "token"))) throw new Fail("9001", "登录已失效");
            boolean daka = num(a.user, "userType") == 1; // 状态 "4"：已认证为大咖
            JsonObject o = obj("status", daka ? "4" : "0");
            o.addProperty("reason", daka ? "认证通过" : "未申请认证");
            return o;
        });
        AccountRoutes.register(this);
        PushUpdateRoutes.register(this);
        MediaRoutes.register(this);
        MyRoutes.register(this);
        InformationRoutes.register(this);
        CommunityRoutes.register(this);
        LiveRoutes.register(this);
    }

    // ---- 数据查找与分页 ----

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** 按发布时间倒序过滤 */
    List<JsonObject> filter(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (p.test(o)) out.add(o);
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "publishTime")).reversed());
        return out;
    }

    static JsonObject find(Iterable<? extends JsonElement> list, Predicate<JsonObject> p) {
        for (JsonElement e : list) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    JsonObject chan(long id) {
        JsonObject c = find(seed.getAsJsonArray("channels"), o -> num(o, "id") == id);
        return c != null ? c : find(seed.getAsJsonArray("videoChannels"), o -> num(o, "id") == id);
    }

    JsonObject channel(long id) throws Fail {
        JsonObject c = chan(id);
        if (c == null) throw new Fail("1", "频道不存在");
        return c;
    }

    JsonObject item(String cid) throws Fail {
        JsonObject n = items.get(cid);
        if (n == null) throw new Fail("1", "内容不存在");
        return n;
    }

    JsonObject liveById(long id) throws Fail {
        JsonObject l = find(seed.getAsJsonArray("lives"), o -> num(o, "liveId") == id);
        if (l == null) throw new Fail("1", "直播不存在");
        return l;
    }

    JsonObject forecastById(long id) throws Fail {
        JsonObject f = find(seed.getAsJsonArray("forecasts"), o -> num(o, "id") == id);
        if (f == null) throw new Fail("1", "预告不存在");
        return f;
    }

    static JsonObject forecast(JsonObject f, Account a) {
        JsonObject o = f.deepCopy();
        o.addProperty("isSubscribe", a != null && a.subscribed.contains(str(f, "id")) ? 1 : 0);
        return o;
    }

    JsonObject platform(long id, Account a) throws Fail {
        List<JsonObject> p = platforms(o -> num(o, "id") == id, a);
        if (p.isEmpty()) throw new Fail("1", "平台不存在");
        return p.get(0);
    }

    List<JsonObject> platforms(Predicate<JsonObject> p, Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("platforms")) {
            if (!p.test(o)) continue;
            JsonObject c = o.deepCopy();
            c.addProperty("signStatus", a != null && a.signed.contains((long) num(o, "id")) ? 0 : 1);
            out.add(c);
        }
        return out;
    }

    /** 平台文章，带上所属平台的名称和图标 */
    List<JsonObject> articles(Predicate<JsonObject> platform) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : filter("platformArticles", x -> true)) {
            JsonObject p = find(seed.getAsJsonArray("platforms"), o -> num(o, "id") == num(a, "platformId"));
            if (p == null || !platform.test(p)) continue;
            JsonObject c = a.deepCopy();
            c.add("platformName", p.get("name"));
            c.add("icon", p.get("icon"));
            out.add(c);
        }
        return out;
    }

    /** 发请求的账号：uid 对应的账号，且 signature 是以其 token 为密钥对 date 的 HmacSHA256（小写十六进制）；否则为未登录 */
    Account signedIn(Headers h) {
        Account a = accounts.get(h.getFirst("uid"));
        String date = h.getFirst("date");
        if (a == null || date == null) return null;
        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(a.user, "token").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sign = new StringBuilder();
        for (byte b : mac.doFinal(date.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02x", b & 0xFF));
        return sign.toString().equals(h.getFirst("signature")) ? a : null;
    }

    static JsonObject page(List<JsonObject> all, Req r) throws Fail {
        long n = r.num("pageNum", 1), size = r.num("pageSize", 15);
        JsonObject o = new JsonObject();
        o.add("items", slice(all, n, size));
        o.addProperty("pageNum", n + 1);
        o.addProperty("pageSize", size);
        o.addProperty("total", all.size());
        return o;
    }

    /** 第 n 页（从 1 起）的 size 条 */
    static JsonArray slice(List<JsonObject> all, long n, long size) throws Fail {
        if (n < 1 || size < 1) throw new Fail("1", "分页参数错误");
        JsonArray out = new JsonArray();
        for (long i = (n - 1) * size; i < Math.min(all.size(), n * size); i++) out.add(all.get((int) i));
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 请求体的原始字节 */
    static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        return buf.toByteArray();
    }

    static JsonObject obj(String k, Object v) {
        JsonObject o = new JsonObject();
        o.add(k, new Gson().toJsonTree(v));
        return o;
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int num(JsonObject o, String k) {
        return o == null || !o.has(k) ? -1 : o.get(k).getAsInt();
    }

    static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a) sb.append(sb.length() > 0 ? "," : "").append(e.getAsString());
        return sb.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            // 地址里可能有 "//"（URL 以 "/" 结尾，再拼 "/c-appkeeper/..."），URI 会把它当作主机，故取原始串
            String path = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/").replaceFirst("^/", "");
            for (Map.Entry<String, HttpHandler> e : raw.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    e.getValue().handle(ex);
                    return;
                }
            }
            Matcher m = Pattern.compile("c-userportal/news/page/(\\w+)\\.html").matcher(path);
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (m.matches() || seed.getAsJsonObject("pages").has(path) || path.equals("c-userportal/news/search.html")) {
                JsonObject page;
                synchronized (this) {
                    page = m.matches() ? items.get(m.group(1)) : seed.getAsJsonObject("pages").getAsJsonObject(path);
                    if (page == null && !m.matches()) {
                        // 词云关键字的搜索页：列出标题含关键字的新闻
                        String kw = params(ex).getOrDefault("keyword", "");
                        JsonArray titles = new JsonArray();
                        for (JsonObject n : filter("news", n -> !kw.isEmpty() && str(n, "title").contains(kw))) titles.add(str(n, "title"));
                        page = obj("title", "搜索：" + kw);
                        page.add("body", titles);
                    }
                }
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html(page).getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path)) {
                JsonObject out = new JsonObject();
                try {
                    Map<String, String> p = params(ex);
                    synchronized (this) {
                        Req r = new Req(p, signedIn(ex.getRequestHeaders()));
                        out.add("data", new Gson().toJsonTree(routes.get(path).handle(r)));
                    }
                    out.addProperty("code", "0");
                    out.addProperty("msg", "成功");
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** 查询串（已解码）与请求体：JSON 对象或 URL 编码的表单 a=1&b=2 */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        split(ex.getRequestURI().getQuery(), p, false);
        String body = new String(body(ex), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            split(body, p, type != null && type.startsWith("application/x-www-form-urlencoded"));
        }
        return p;
    }

    private static void split(String s, Map<String, String> p, boolean decode) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), decode ? URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8) : kv.substring(i + 1));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 新闻详情页或固定页面（问立场、关于我们、用户协议） */
    static String html(JsonObject page) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(str(page, "title")))
                .append("</title></head><body><h2>").append(esc(str(page, "title"))).append("</h2>");
        if (page.has("source"))
            sb.append("<p>").append(esc(str(page, "source"))).append(" ").append(esc(str(page, "publishTime"))).append("</p>");
        JsonArray imgs = page.has("cover") ? page.getAsJsonArray("cover").deepCopy() : new JsonArray();
        if (imgs.size() == 0 && page.has("coverImageUrl")) imgs.add(str(page, "coverImageUrl"));
        // 点图看大图：经客户端的 JSInterface，多张图 lookBigImg 进图集，一张 openImage
        sb.append("<script>var imgs=").append(imgs).append(";function showImg(i){if(window.JSInterface){if(imgs.length>1)")
                .append("JSInterface.lookBigImg(JSON.stringify(imgs),i);else JSInterface.openImage(imgs[i]);}}</script>");
        for (int i = 0; i < imgs.size(); i++)
            sb.append("<img style=\"width:100%\" src=\"").append(esc(imgs.get(i).getAsString())).append("\" onclick=\"showImg(").append(i).append(")\">");
        for (JsonElement e : page.getAsJsonArray("body")) sb.append("<p>").append(esc(e.getAsString())).append("</p>");
        return sb.append("</body></html>").toString();
    }

    /** 纯色占位图，颜色由图片名决定 */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
