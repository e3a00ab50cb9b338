package com.jaltalor.jinantimes.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.jaltalor.jinantimes.stubserver.StubServer.obj;
import static com.jaltalor.jinantimes.stubserver.StubServer.page;
import static com.jaltalor.jinantimes.stubserver.StubServer.str;

/**
 * 我的：资料与头像、文件上传、系统消息、收藏与阅读历史、我的发言、积分与任务、邀请码、智能画像、爆料（stand-in server, see StubServer）。
 * 阿里云 STS 与 OSS 也由这里代替：上传凭证发出临时密钥，按 OSS 签名（V1）核对的 PUT 把对象存进内存，
 * 同一地址 {base}jinantimes/{key} 再把它取回。表单上传（字段 file）存在同一处。别处的上传用 uploaded() 查对象地址。
 */
final class MyRoutes {

    static final String BUCKET = "jinantimes";
    /** 临时密钥的有效期 */
    private static final long STS_TTL = 60 * 60 * 1000;
    private static final Map<StubServer, MyRoutes> ALL = new WeakHashMap<>();

    private final StubServer s;
    /** 存下的对象："jinantimes/user/{uid}/{name}" -> 内容 */
    private final Map<String, byte[]> objects = new HashMap<>();
    /** 发出的临时密钥：AccessKeyId -> uid、secret、token、dir、expires */
    private final Map<String, JsonObject> sts = new HashMap<>();
    /** uid -> 积分明细，新的在前 */
    private final Map<String, List<JsonObject>> points = new HashMap<>();
    /** uid -> 上次签到的日期 */
    private final Map<String, String> signedOn = new HashMap<>();
    /** uid -> 打开过的内容 cid -> 最近打开的时间，按打开先后 */
    private final Map<String, LinkedHashMap<String, String>> history = new HashMap<>();
    private final Map<String, Set<String>> readMsgs = new HashMap<>(), deletedMsgs = new HashMap<>();
    /** 邀请码 -> uid */
    private final Map<String, String> codes = new HashMap<>();
    /** 用邀请码注册的用户：code、uid、createTime */
    private final List<JsonObject> invitations = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();

    private MyRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        MyRoutes m = new MyRoutes(s);
        ALL.put(s, m);
        String u = "c-userportal/";

        // ---- 资料与上传 ----
        s.routes.put(u + "user/update_personal_data", r -> {
            StubServer.Account a = r.login();
            String sex = r.opt("sexString"), birthday = r.opt("birthday");
            if (sex != null && !sex.matches("[01]")) throw new StubServer.Fail("1", "性别错误");
            if (birthday != null && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new StubServer.Fail("1", "生日格式错误");
            if (r.opt("nikeName") == null) throw new StubServer.Fail("1", "昵称不能为空");
            for (String k : new String[]{"nikeName", "description", "birthday", "area", "addr"}) a.user.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            if (sex != null) { // 客户端只缓存性别名而不缓存性别代码，别的资料修改送来的代码可能是空的：空的不改
                a.user.addProperty("sexString", sex);
                a.user.addProperty("sex", sex.equals("0") ? "男" : "女");
            }
            return null;
        });
        s.routes.put(u + "user/get_upload_token", r -> {
            String uid = str(r.login().user, "uid");
            String id = "STS." + key(), secret = key(), token = key();
            JsonObject k = obj("uid", uid);
            k.addProperty("secret", secret);
            k.addProperty("token", token);
            k.addProperty("dir", "user/" + uid + "/");
            k.addProperty("expires", System.currentTimeMillis() + STS_TTL);
            m.sts.put(id, k);
            JsonObject c = obj("accessKeyId", id);
            c.addProperty("accessKeySecret", secret);
            c.addProperty("securityToken", token);
            JsonObject o = new JsonObject();
            o.add("credentials", obj("credentials", c));
            o.addProperty("endpoint", s.base);
            o.addProperty("bucket", BUCKET);
            o.addProperty("dir", str(k, "dir"));
            return o;
        });
        s.raw.put(BUCKET + "/", m::oss);
        // 头像：OSS 上传后送来对象名
        s.routes.put(u + "user/upload_image", r -> {
            StubServer.Account a = r.login();
            a.user.addProperty("headimgUrl", uploaded(s, a, r.need("headImg")));
            return str(a.user, "headimgUrl");
        });
        s.raw.put(u + "user/image_uplaod", m.form((a, name, data) -> {
            a.user.addProperty("headimgUrl", m.store(a, name, data));
            return str(a.user, "headimgUrl");
        }));
        s.raw.put(u + "common/upload", m.form((a, name, data) -> obj("url", m.store(a, name, data))));

        // ---- 系统消息：公告与别人对我评论的回复 ----
        s.routes.put(u + "news/sys/msg_list", r -> {
            StubServer.Account a = r.login();
            JsonObject page = page(m.messages(a), r);
            for (JsonElement e : page.getAsJsonArray("items")) m.readMsgs.computeIfAbsent(uid(a), k -> new HashSet<>()).add(str(e.getAsJsonObject(), "id"));
            return page;
        });
        s.routes.put(u + "news/sys/msg_del", r -> {
            StubServer.Account a = r.login();
            String id = r.need("id");
            if (StubServer.find(m.messages(a), x -> str(x, "id").equals(id)) == null) throw new StubServer.Fail("1", "消息不存在");
            m.deletedMsgs.computeIfAbsent(uid(a), k -> new HashSet<>()).add(id);
            return null;
        });
        StubServer.Handler mark = s.routes.get(u + "news/sys/msg_config");
        s.routes.put(u + "news/sys/msg_config", r -> {
            JsonObject o = (JsonObject) mark.handle(r);
            Set<String> read = m.readMsgs.getOrDefault(uid(r.account), new HashSet<>());
            o.addProperty("msgCount", m.messages(r.account).stream().filter(x -> !read.contains(str(x, "id"))).count());
            return o;
        });

        // ---- 收藏与阅读历史（历史为打开过的内容详情） ----
        StubServer.Handler detail = s.routes.get(u + "news/otherDetail");
        s.routes.put(u + "news/otherDetail", r -> {
            Object o = detail.handle(r);
            if (r.account != null) {
                LinkedHashMap<String, String> h = m.history.computeIfAbsent(uid(r.account), k -> new LinkedHashMap<>());
                String cid = str(s.item(r.need("cid")), "cid");
                h.remove(cid);
                h.put(cid, StubServer.now());
            }
            return o;
        });
        s.routes.put(u + "news/collect_list", r -> {
            StubServer.Account a = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (String cid : a.collected) out.add(s.items.get(cid));
            out.sort(Comparator.comparing((JsonObject o) -> str(o, "publishTime")).reversed());
            return page(out, r);
        });
        s.routes.put(u + "news/history_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String cid : m.history(r.login()).keySet()) out.add(0, s.items.get(cid));
            return page(out, r);
        });
        s.routes.put(u + "news/delete_news_collect", r -> {
            if (!r.login().collected.removeAll(ids(r))) throw new StubServer.Fail("1", "收藏不存在");
            return null;
        });
        s.routes.put(u + "news/del_history", r -> {
            if (!m.history(r.login()).keySet().removeAll(ids(r))) throw new StubServer.Fail("1", "记录不存在");
            return null;
        });
        s.routes.put(u + "news/empty_history", r -> {
            m.history(r.login()).clear();
            return null;
        });

        // ---- 我的发言：我发表的评论 ----
        s.routes.put(u + "news/my_speak", r -> {
            StubServer.Account a = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : m.comments(a)) {
                JsonObject n = s.items.get(str(c, "nid")), o = c.deepCopy();
                o.addProperty("newsId", str(n, "cid"));
                o.addProperty("type", str(n, "type"));
                for (String k : new String[]{"title", "cover", "detailUrl", "shareUrl"}) o.add(k, n.get(k));
                out.add(0, o);
            }
            return page(out, r);
        });
        s.routes.put(u + "news/delete_my_views", r -> {
            List<String> ids = ids(r);
            if (m.removeComments(r.login(), c -> ids.contains(str(c, "id"))) == 0) throw new StubServer.Fail("1", "评论不存在");
            return null;
        });
        s.routes.put(u + "news/clearMySpeak", r -> {
            m.removeComments(r.login(), c -> true);
            return null;
        });

        // ---- 积分：登录与签到加分，明细与任务 ----
        StubServer.Handler autoLogin = s.routes.get(u + "integral/autoLogin");
        s.routes.put(u + "integral/autoLogin", r -> {
            JsonObject o = (JsonObject) autoLogin.handle(r);
            if (StubServer.num(o, "added") > 0) m.record(r.account, m.task("login"), StubServer.num(o, "added"));
            return o;
        });
        s.routes.put(u + "user/user_sign", r -> {
            StubServer.Account a = r.login();
            String today = StubServer.now().substring(0, 10);
            if (today.equals(m.signedOn.get(uid(a)))) throw new StubServer.Fail("USER_SIGN", "今天已经签到过了");
            m.signedOn.put(uid(a), today);
            m.credit(a, "sign");
            return a.integral;
        });
        s.routes.put(u + "user/my_integral", r -> {
            StubServer.Account a = r.login();
            List<JsonObject> all = m.points.computeIfAbsent(uid(a), k -> new ArrayList<>()), copies = new ArrayList<>();
            for (JsonObject p : all) copies.add(p.deepCopy());
            for (JsonObject p : all) p.addProperty("readFlag", "1");
            JsonObject o = page(copies, r);
            o.addProperty("integralCount", a.integral);
            return o;
        });
        s.routes.put(u + "integral/list", r -> page(s.list("pointTasks"), r));

        // ---- 邀请码：用它注册的新用户与邀请人各得积分 ----
        s.routes.put(u + "user/build_code", r -> {
            StubServer.Account a = r.login();
            String code = m.code(a);
            long count = m.invitations.stream().filter(i -> code.equals(str(i, "code"))).count();
            JsonObject o = obj("inviteCode", code);
            o.addProperty("userInviteCount", count);
            o.addProperty("oldVlue", StubServer.num(m.task("invite"), "integral"));
            o.addProperty("newVlue", StubServer.num(m.task("invited"), "integral"));
            o.addProperty("inviteIntegral", String.valueOf(count * StubServer.num(m.task("invite"), "integral")));
            o.addProperty("shareUrl", s.base + "c-userportal/jnsb/news_detail/about.html?inviteCode=" + code);
            return o;
        });
        s.routes.put(u + "user/invitation_list", r -> {
            String code = m.code(r.login());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : m.invitations) {
                if (!code.equals(str(i, "code"))) continue;
                JsonObject user = s.accounts.get(str(i, "uid")).user, o = obj("nickName", str(user, "nikeName"));
                o.addProperty("headImgUrl", str(user, "headimgUrl"));
                o.addProperty("createTime", str(i, "createTime"));
                out.add(0, o);
            }
            return page(out, r);
        });
        StubServer.Handler byMobile = s.routes.get(u + "loginV2/by_mobile");
        if (byMobile != null) s.routes.put(u + "loginV2/by_mobile", r -> {
            String code = r.opt("inviteCode") == null ? null : r.opt("inviteCode").trim().toUpperCase();
            if (code != null && !m.codes.containsKey(code)) throw new StubServer.Fail("1", "邀请码不存在");
            Set<String> before = new HashSet<>(s.accounts.keySet());
            JsonObject user = (JsonObject) byMobile.handle(r);
            if (code != null && !before.contains(str(user, "uid"))) m.invited(code, s.accounts.get(str(user, "uid")));
            return user;
        });

        // ---- 智能画像：由读过、收藏和评论过的内容得出 ----
        s.routes.put(u + "user/get_user_level", r -> {
            StubServer.Account a = r.login();
            int lv = Math.min(100, m.history(a).size() * 5 + a.collected.size() * 10 + m.comments(a).size() * 10);
            JsonObject o = obj("lv", lv);
            for (JsonObject l : s.list("portraitLevels")) if (StubServer.num(l, "min") <= lv) o.addProperty("level", str(l, "name"));
            o.addProperty("label", String.join(",", m.labels(a)));
            return o;
        });
        // 推荐词：画像所在频道里还没读过的内容的关键词
        s.routes.put(u + "user/get_rec_word", r -> {
            StubServer.Account a = r.login();
            Set<Integer> channels = new HashSet<>();
            for (JsonObject n : m.touched(a)) channels.add(StubServer.num(n, "channelId"));
            JsonArray out = new JsonArray();
            for (JsonObject n : s.filter("news", n -> channels.contains(StubServer.num(n, "channelId")) && !m.history(a).containsKey(str(n, "cid"))))
                for (JsonElement k : n.has("keywords") ? n.getAsJsonArray("keywords") : new JsonArray()) if (!out.contains(k)) out.add(k);
            return out;
        });

        // ---- 爆料 ----
        s.routes.put("c-userportal/broke/add", r -> {
            StubServer.Account a = r.login();
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new StubServer.Fail("1", "手机号格式不正确");
            JsonArray annex = new JsonArray();
            for (String url : r.opt("imageUrl") == null ? new String[0] : r.opt("imageUrl").split(",")) {
                if (url.trim().isEmpty()) continue;
                if (!url.startsWith(s.base) || !m.objects.containsKey(url.substring(s.base.length()))) throw new StubServer.Fail("1", "附件未上传");
                annex.add(url.trim());
            }
            JsonObject b = obj("id", s.nextId++);
            b.addProperty("uid", uid(a));
            b.addProperty("brokeTitle", r.need("title"));
            b.addProperty("brokeContent", r.need("content"));
            b.addProperty("mobile", mobile);
            b.addProperty("createTime", StubServer.now());
            b.add("annex", annex);
            m.reports.add(b);
            return null;
        });
        s.routes.put("c-userportal/broke/myList", r -> {
            String uid = uid(r.login());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : m.reports) if (uid.equals(str(b, "uid"))) out.add(0, b);
            return page(out, r);
        });
        s.routes.put("c-userportal/broke/detail", r -> {
            String uid = uid(r.login()), id = r.need("id");
            JsonObject b = StubServer.find(m.reports, x -> str(x, "id").equals(id) && uid.equals(str(x, "uid")));
            if (b == null) throw new StubServer.Fail("1", "爆料不存在");
            JsonObject o = new JsonObject();
            o.add("detail", b);
            o.add("annex", b.get("annex"));
            return o;
        });
    }

    /** 账号上传到 OSS 或表单上传的对象名 name 的地址；没有这个对象时失败 */
    static String uploaded(StubServer s, StubServer.Account a, String name) throws StubServer.Fail {
        String key = BUCKET + "/user/" + uid(a) + "/" + name;
        if (name.contains("/") || !ALL.get(s).objects.containsKey(key)) throw new StubServer.Fail("1", "图片未上传");
        return s.base + key;
    }

    private static String uid(StubServer.Account a) {
        return a == null ? "" : str(a.user, "uid");
    }

    private static String key() {
        return UUID.randomUUID().toString().replace("-", "");
    }


    private static List<String> ids(StubServer.Req r) throws StubServer.Fail {
        List<String> ids = new ArrayList<>();
        for (String id : r.need("ids").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    private LinkedHashMap<String, String> history(StubServer.Account a) {
        return history.computeIfAbsent(uid(a), k -> new LinkedHashMap<>());
    }

    private List<JsonObject> comments(StubServer.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.comments) if (uid(a).equals(str(c, "uid"))) out.add(c);
        return out;
    }

    private int removeComments(StubServer.Account a, java.util.function.Predicate<JsonObject> which) {
        int n = 0;
        for (JsonObject c : comments(a)) {
            if (!which.test(c)) continue;
            s.comments.remove(c);
            JsonObject item = s.items.get(str(c, "nid"));
            item.addProperty("commentCount", StubServer.num(item, "commentCount") - 1);
            n++;
        }
        return n;
    }

    /** 我的消息：公告，和别人对我的评论的回复；删掉的不算 */
    private List<JsonObject> messages(StubServer.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.list("sysMsgs")) {
            JsonObject o = n.deepCopy();
            o.addProperty("id", "s" + str(n, "id"));
            out.add(o);
        }
        for (JsonObject c : s.comments) {
            if (!c.has("parent") || !uid(a).equals(str(c.getAsJsonObject("parent"), "uid")) || uid(a).equals(str(c, "uid"))) continue;
            JsonObject o = obj("id", "r" + str(c, "id"));
            o.addProperty("title", str(c, "nickName") + " 回复了你的评论");
            o.addProperty("content", str(c, "comment"));
            o.addProperty("createTime", str(c, "time"));
            out.add(o);
        }
        Set<String> gone = deletedMsgs.getOrDefault(uid(a), new HashSet<>());
        out.removeIf(o -> gone.contains(str(o, "id")));
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    private JsonObject task(String code) {
        return StubServer.find(s.seed.getAsJsonArray("pointTasks"), t -> code.equals(str(t, "code")));
    }

    /** 按任务加积分并记一笔明细 */
    private void credit(StubServer.Account a, String code) {
        int add = StubServer.num(task(code), "integral");
        a.integral += add;
        record(a, task(code), add);
    }

    private void record(StubServer.Account a, JsonObject task, int integral) {
        JsonObject p = obj("activityName", str(task, "name"));
        p.addProperty("createTime", StubServer.now());
        p.addProperty("integralType", "1");
        p.addProperty("integral", integral);
        p.addProperty("readFlag", "0");
        points.computeIfAbsent(uid(a), k -> new ArrayList<>()).add(0, p);
    }

    private String code(StubServer.Account a) {
        for (Map.Entry<String, String> e : codes.entrySet()) if (e.getValue().equals(uid(a))) return e.getKey();
        String code;
        do {
            code = key().substring(0, 6).toUpperCase();
        } while (codes.containsKey(code));
        codes.put(code, uid(a));
        return code;
    }

    private void invited(String code, StubServer.Account user) {
        StubServer.Account inviter = s.accounts.get(codes.get(code));
        if (inviter == null || inviter == user) return;
        JsonObject i = obj("code", code);
        i.addProperty("uid", uid(user));
        i.addProperty("createTime", StubServer.now());
        invitations.add(i);
        credit(inviter, "invite");
        credit(user, "invited");
    }

    /** 读过和收藏的内容 */
    private List<JsonObject> touched(StubServer.Account a) {
        List<JsonObject> out = new ArrayList<>();
        List<String> all = new ArrayList<>(history(a).keySet());
        all.addAll(a.collected);
        for (String cid : all) if (s.items.containsKey(cid) && !out.contains(s.items.get(cid))) out.add(s.items.get(cid));
        return out;
    }

    /** 画像标签：读过、收藏过的内容的频道名和关键词，按出现次数排，最多 6 个 */
    private List<String> labels(StubServer.Account a) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject n : touched(a)) {
            count.merge(str(s.chan(StubServer.num(n, "channelId")), "channelName"), 1, Integer::sum);
            for (JsonElement k : n.has("keywords") ? n.getAsJsonArray("keywords") : new JsonArray()) count.merge(k.getAsString(), 1, Integer::sum);
        }
        List<String> out = new ArrayList<>(count.keySet());
        out.remove("");
        out.sort(Comparator.comparing(count::get).reversed());
        return out.subList(0, Math.min(6, out.size()));
    }

    // ---- 对象存储 ----

    /** 存下账号上传的文件，返回它的地址 */
    private String store(StubServer.Account a, String name, byte[] data) {
        int dot = name.lastIndexOf('.');
        String key = BUCKET + "/user/" + uid(a) + "/" + System.currentTimeMillis() + "-" + s.nextId++ + (dot < 0 ? "" : name.substring(dot));
        objects.put(key, data);
        return s.base + key;
    }

    /** OSS 的 bucket：PUT 存对象（核对临时密钥、目录与签名），GET 取回 */
    private void oss(HttpExchange ex) throws IOException {
        // Runs of slashes are collapsed and the leading slash dropped before the key is used, so
        // "a//b" and "a/b" name the same object here. OSS keeps object names as given, so it
        // treats those as two different objects.
        String key = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        byte[] body = StubServer.body(ex);
        synchronized (s) {
            // Every method other than PUT is answered as a read, with no signature check. A DELETE
            // sends the object back instead of removing it, and a HEAD gets the body too. OSS
            // deletes the object on DELETE and sends only headers on HEAD.
            if (!"PUT".equals(ex.getRequestMethod())) {
                byte[] data = objects.get(key);
                // A missing object gets a plain-text 404 here. OSS answers with an XML error whose
                // code is NoSuchKey.
                if (data == null) StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else StubServer.send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", data);
                return;
            }
            String denied = denied(ex, key);
            if (denied != null) {
                // Every refusal from denied() is sent as AccessDenied, with the reason in Message.
                // OSS uses its own code for each case, for example SignatureDoesNotMatch when the
                // signature is wrong.
                StubServer.send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code><Message>"
                        + denied + "</Message><RequestId>" + key() + "</RequestId><HostId>" + BUCKET + "</HostId></Error>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The body is stored without comparing it to a Content-MD5 header. That header only
            // enters the signed string. OSS rejects a body whose MD5 does not match the header,
            // with InvalidDigest.
            objects.put(key, body);
            StringBuilder md5 = new StringBuilder();
            try {
                for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b & 0xFF));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", key());
            StubServer.send(ex, 200, "text/plain", new byte[0]);
        }
    }

    /** 为什么不收这个 PUT；收时为 null。签名：HmacSHA1(secret, 方法、Content-MD5、Content-Type、Date、x-oss- 头、/bucket/key) */
    private String denied(HttpExchange ex, String key) {
        Headers h = ex.getRequestHeaders();
        String auth = h.getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) return "缺少签名";
        JsonObject k = sts.get(auth.substring(4, auth.indexOf(':')));
        if (k == null || k.get("expires").getAsLong() < System.currentTimeMillis()) return "临时密钥无效或已过期";
        if (!str(k, "token").equals(h.getFirst("x-oss-security-token"))) return "SecurityToken 不符";
        if (!key.startsWith(BUCKET + "/" + str(k, "dir")) || key.length() == (BUCKET + "/" + str(k, "dir")).length()) return "不能写这个对象";
        Map<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : h.entrySet())
            if (e.getKey().toLowerCase().startsWith("x-oss-")) oss.put(e.getKey().toLowerCase(), e.getValue().get(0).trim());
        StringBuilder sb = new StringBuilder(ex.getRequestMethod());
        // The Date header is only copied into the signed string and never checked against the
        // clock, so a signature stays valid for as long as the key has not expired. OSS rejects
        // requests whose Date is more than 15 minutes off (RequestTimeTooSkewed).
        for (String name : new String[]{"Content-MD5", "Content-Type", "Date"}) sb.append('\n').append(h.getFirst(name) == null ? "" : h.getFirst(name));
        sb.append('\n');
        for (Map.Entry<String, String> e : oss.entrySet()) sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        // Only the path is signed as the resource, and the query string is ignored. A PUT with a
        // sub-resource such as ?acl is signed and stored as an ordinary object. OSS puts such
        // sub-resources into the signed resource and treats them as different operations.
        sb.append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(str(k, "secret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sign = Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
            return sign.equals(auth.substring(auth.indexOf(':') + 1)) ? null : "签名不符";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    interface FileHandler {
        Object handle(StubServer.Account a, String name, byte[] data) throws StubServer.Fail;
    }

    /** 表单上传（multipart，字段 file）：按 StubServer 的格式应答，发请求的账号须已登录 */
    private HttpHandler form(FileHandler handler) {
        return ex -> {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            String body = new String(StubServer.body(ex), StandardCharsets.ISO_8859_1), name = null, data = null;
            for (String part : boundary.find() ? body.split(Pattern.quote("--" + boundary.group(1))) : new String[0]) {
                int head = part.indexOf("\r\n\r\n");
                Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                if (file.find() && part.endsWith("\r\n")) {
                    name = file.group(1);
                    data = part.substring(head + 4, part.length() - 2);
                }
            }
            JsonObject out = new JsonObject();
            synchronized (s) {
                try {
                    StubServer.Account a = s.signedIn(ex.getRequestHeaders());
                    if (a == null) throw new StubServer.Fail("9001", "请先登录");
                    if (data == null || data.isEmpty()) throw new StubServer.Fail("1", "缺少文件");
                    out.add("data", new Gson().toJsonTree(handler.handle(a, name, data.getBytes(StandardCharsets.ISO_8859_1))));
                    out.addProperty("code", "0");
                    out.addProperty("msg", "成功");
                } catch (StubServer.Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                }
            }
            StubServer.send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        };
    }
}
