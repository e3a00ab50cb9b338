package com.jaltalor.jinantimes.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 社区（quanc-community/*）：社区与成员、入社审批、社区动态及其回复、社区活动及其报名和评论（stand-in server, see StubServer）。
 * 从 seed.json 的 communityTypes、activismTypes、communities 起步，之后的改动留在内存里。
 * 每个用户至多创建一个社区；成员 status "0" 待审核、"1" 已加入。种子里的人按手机号对上登录的账号。
 */
final class CommunityRoutes {

    private final StubServer s;
    private final List<JsonObject> communities = new ArrayList<>(), dynamics = new ArrayList<>(), replies = new ArrayList<>(),
            activities = new ArrayList<>(), activityComments = new ArrayList<>();
    /** 种子里的人：userId -> {userId, nickName, headImgUrl, mobile} */
    private final Map<String, JsonObject> people = new HashMap<>();

    private CommunityRoutes(StubServer s) throws StubServer.Fail {
        this.s = s;
        for (JsonObject c : s.list("communities")) {
            JsonObject owner = person(c.getAsJsonObject("owner"));
            JsonObject community = newCommunity(StubServer.str(owner, "userId"), c.get("image").getAsString(), StubServer.str(c, "name"),
                    StubServer.str(c, "area"), StubServer.num(c, "classId"), StubServer.str(c, "description"),
                    c.get("longitude").getAsDouble(), c.get("latitude").getAsDouble());
            for (JsonElement m : c.getAsJsonArray("members")) {
                JsonObject member = person(m.getAsJsonObject()).deepCopy();
                member.remove("mobile");
                member.addProperty("status", StubServer.str(m.getAsJsonObject(), "status"));
                community.getAsJsonArray("members").add(member);
            }
            for (JsonElement e : c.getAsJsonArray("dynamics")) {
                JsonObject d = e.getAsJsonObject();
                newDynamic(community, people.get(StubServer.str(d, "userId")), StubServer.str(d, "content"), "").addProperty("time", StubServer.str(d, "time"));
            }
            for (JsonElement e : c.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("id", s.nextId++);
                a.addProperty("communityId", StubServer.num(community, "id"));
                a.add("imageUrl", a.remove("image"));
                a.add("joined", new JsonArray());
                activities.add(a);
            }
        }
    }

    static void register(StubServer s) {
        try {
            new CommunityRoutes(s).routes();
        } catch (StubServer.Fail f) {
            throw new IllegalStateException("seed.json: " + f.getMessage());
        }
    }

    private void routes() {
        String q = "quanc-community/";
        s.routes.put(q + "communnity/type_list", r -> s.seed.get("communityTypes"));
        s.routes.put(q + "activity/type_list", r -> s.seed.get("activismTypes"));
        s.routes.put(q + "communnity/is_create", r -> {
            // 0 可创建社区；3 已有社区，可创建活动
            JsonObject o = StubServer.obj("status", owned(r.login()) == null ? "0" : "3");
            o.addProperty("msg", "");
            return o;
        });
        s.routes.put(q + "communnity/create", r -> {
            StubServer.Account a = r.login();
            if (owned(a) != null) throw new StubServer.Fail("1", "每位用户只能创建一个社区");
            JsonObject c = newCommunity(who(a), MyRoutes.uploaded(s, a, r.need("imageUrl")), r.need("name"), r.need("address"), (int) r.needNum("type"),
                    r.need("description"), coordinate(r, "longitude"), coordinate(r, "latitude"));
            return view(c, a);
        });
        s.routes.put(q + "communnity/my_list", r -> {
            StubServer.Account a = r.login();
            if (r.opt("pageNum") == null) return owned(a) == null ? null : view(owned(a), a); // 不分页：自己创建的社区，供重新编辑
            return StubServer.page(views(c -> c == owned(a) || "1".equals(StubServer.str(member(c, who(a)), "status")), a), r);
        });
        s.routes.put(q + "communnity/recommend_list", r -> {
            List<JsonObject> all = views(c -> true, r.account);
            all.sort(Comparator.comparingInt((JsonObject c) -> StubServer.num(c, "fansNum")).reversed());
            return StubServer.page(all, r);
        });
        s.routes.put(q + "communnity/near_list", r -> {
            double lat = coordinate(r, "latitude"), lon = coordinate(r, "longitude");
            List<JsonObject> all = views(c -> true, r.account);
            all.sort(Comparator.comparingDouble(c -> Math.hypot(c.get("latitude").getAsDouble() - lat,
                    (c.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat)))));
            return StubServer.page(all, r);
        });
        s.routes.put(q + "communnity/detail", r -> view(community(r.needNum("id")), r.account));
        s.routes.put(q + "communnity/join", r -> {
            StubServer.Account a = r.login();
            JsonObject c = community(r.needNum("id"));
            JsonObject m = member(c, who(a));
            if (isOwner(c, a)) throw new StubServer.Fail("YOU_ARE_OWNER", "您是该社区的创建者");
            if (m != null) {
                if ("1".equals(StubServer.str(m, "status"))) throw new StubServer.Fail("IS_APPROVA", "您已是该社区成员");
                throw new StubServer.Fail("ALREADY_JOIN_COMMUNITY", "已申请加入，请等待审核");
            }
            m = me(a);
            m.addProperty("status", "0");
            c.getAsJsonArray("members").add(m);
            return "申请已提交";
        });
        s.routes.put(q + "communnity/exit", r -> {
            StubServer.Account a = r.login();
            JsonObject c = community(r.needNum("id"));
            if (!c.getAsJsonArray("members").remove(member(c, who(a)))) throw new StubServer.Fail("1", "您不是该社区成员");
            return "已退出";
        });
        s.routes.put(q + "member/list/by_community_id", r ->
                StubServer.page(members(community(r.needNum("communityId")), "1"), r));
        s.routes.put(q + "member/list/approval", r -> {
            JsonObject c = community(r.needNum("communityId"));
            if (!isOwner(c, r.login())) throw new StubServer.Fail("1", "只有社区创建者能审批");
            return StubServer.page(members(c, "0"), r);
        });
        s.routes.put(q + "member/approval", r -> {
            JsonObject m = ownedMember(r);
            if (!"0".equals(StubServer.str(m, "status"))) throw new StubServer.Fail("1", "该用户不在申请中");
            String status = r.need("status");
            if (status.equals("1")) m.addProperty("status", "1");
            else if (status.equals("2")) owned(r.account).getAsJsonArray("members").remove(m);
            else throw new StubServer.Fail("1", "参数错误 status");
            return null;
        });
        // 移除成员和删除申请是同一个地址
        s.routes.put(q + "member/del", r -> {
            JsonObject m = ownedMember(r);
            owned(r.account).getAsJsonArray("members").remove(m);
            return null;
        });

        s.routes.put(q + "dynamic/list/by_community_id", r -> {
            JsonObject c = community(r.needNum("communityId"));
            String mine = "1".equals(r.opt("status")) ? who(r.login()) : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : newest(dynamics)) {
                if (StubServer.num(d, "communityId") == StubServer.num(c, "id") && (mine == null || mine.equals(StubServer.str(d, "userId")))) {
                    out.add(dynamicView(d, r.account));
                }
            }
            return StubServer.page(out, r);
        });
        s.routes.put(q + "dynamic/add", r -> {
            StubServer.Account a = r.login();
            JsonObject c = community(r.needNum("communityId"));
            if (!isOwner(c, a) && !"1".equals(StubServer.str(member(c, who(a)), "status"))) throw new StubServer.Fail("1", "加入社区后才能发布动态");
            StringBuilder img = new StringBuilder(); // 图片对象名以逗号分隔，可能带结尾逗号
            for (String name : r.p.getOrDefault("imgUrl", "").split(",")) if (!name.trim().isEmpty()) img.append(img.length() > 0 ? "," : "").append(MyRoutes.uploaded(s, a, name.trim()));
            return dynamicView(newDynamic(c, me(a), r.need("content"), img.toString()), a);
        });
        s.routes.put(q + "dynamic/detail", r -> dynamicView(dynamic(r.needNum("id")), r.account));
        s.routes.put(q + "dynamic/del", r -> {
            JsonObject d = dynamic(r.needNum("id"));
            if (!"1".equals(dynamicView(d, r.login()).get("canDel").getAsString())) throw new StubServer.Fail("1", "无权删除该动态");
            dynamics.remove(d);
            return null;
        });
        s.routes.put(q + "dynamic/reply/list", r -> {
            long id = StubServer.num(dynamic(r.needNum("dynamicId")), "id");
            return StubServer.page(newest(filter(replies, c -> StubServer.num(c, "dynamicId") == id)), r);
        });
        s.routes.put(q + "dynamic/reply/add", r -> {
            JsonObject d = dynamic(r.needNum("dynamicId"));
            JsonObject c = comment(me(r.login()), r.need("comment"));
            c.add("dynamicId", d.get("id"));
            replies.add(c);
            d.addProperty("replyCount", StubServer.num(d, "replyCount") + 1);
            return StubServer.num(d, "replyCount");
        });

        s.routes.put(q + "activity/list/all", r -> StubServer.page(activityViews(x -> true, r.account), r));
        s.routes.put(q + "activity/list/by_community_id", r -> {
            long id = StubServer.num(community(r.needNum("communityId")), "id");
            return StubServer.page(activityViews(x -> StubServer.num(x, "communityId") == id, r.account), r);
        });
        s.routes.put(q + "activity/add", r -> {
            StubServer.Account a = r.login();
            JsonObject c = owned(a);
            if (c == null) throw new StubServer.Fail("1", "创建社区后才能创建活动");
            JsonObject x = new JsonObject();
            x.addProperty("id", s.nextId++);
            x.add("communityId", c.get("id"));
            x.addProperty("imageUrl", MyRoutes.uploaded(s, a, r.need("imageUrl")));
            x.addProperty("title", r.need("title"));
            x.addProperty("html", r.p.getOrDefault("html", ""));
            for (String k : new String[]{"startTime", "endTime", "overTime"}) {
                time(r.need(k));
                x.addProperty(k, r.need(k));
            }
            if (time(x, "startTime") >= time(x, "endTime") || time(x, "overTime") > time(x, "startTime")) throw new StubServer.Fail("1", "活动时间有误");
            x.addProperty("place", r.need("place"));
            x.addProperty("classId", type("activismTypes", r.needNum("classId")).get("id").getAsInt());
            x.add("joined", new JsonArray());
            activities.add(x);
            return activityView(x, a);
        });
        s.routes.put(q + "activity/description", r -> StubServer.str(activity(r.needNum("id")), "html"));
        s.routes.put(q + "activity/description/edit", r -> {
            JsonObject x = activity(r.needNum("id"));
            if (!isOwner(community(StubServer.num(x, "communityId")), r.login())) throw new StubServer.Fail("1", "只有社区创建者能编辑活动");
            x.addProperty("html", r.p.getOrDefault("html", ""));
            return activityView(x, r.account);
        });
        s.routes.put(q + "activity/detail", r -> {
            JsonObject x = activity(r.needNum("id"));
            JsonObject o = new JsonObject();
            o.add("activityInfo", activityView(x, r.account));
            o.add("communityInfo", view(community(StubServer.num(x, "communityId")), r.account));
            o.addProperty("isShired", "0");
            return o;
        });
        s.routes.put(q + "activity/comment_list", r -> {
            long id = StubServer.num(activity(r.needNum("id")), "id");
            return StubServer.page(newest(filter(activityComments, c -> StubServer.num(c, "activityId") == id)), r);
        });
        s.routes.put(q + "activity/comment", r -> {
            StubServer.Account a = r.login();
            JsonObject x = activity(r.needNum("id"));
            if (!"1".equals(buttonType(x, a))) throw new StubServer.Fail("1", "活动开始后才能评论");
            JsonObject c = comment(me(a), r.need("comment"));
            c.add("activityId", x.get("id"));
            activityComments.add(c);
            return filter(activityComments, o -> StubServer.num(o, "activityId") == StubServer.num(x, "id")).size();
        });
        s.routes.put(q + "activity/join", r -> {
            StubServer.Account a = r.login();
            JsonObject x = activity(r.needNum("id"));
            JsonObject c = community(StubServer.num(x, "communityId"));
            if (isOwner(c, a)) throw new StubServer.Fail("1", "您是活动的发起者");
            if (!"1".equals(StubServer.str(member(c, who(a)), "status"))) throw new StubServer.Fail("ONLY_MEMBER_JOIN", "加入社区后才能报名");
            if (!"0".equals(buttonType(x, a))) throw new StubServer.Fail("1", "该活动不能报名");
            if (System.currentTimeMillis() > time(x, "overTime")) throw new StubServer.Fail("1", "报名已截止");
            x.getAsJsonArray("joined").add(who(a));
            return "报名成功";
        });
        s.routes.put(q + "activity/cancel_join", r -> {
            StubServer.Account a = r.login();
            JsonObject x = activity(r.needNum("id"));
            if (!"3".equals(buttonType(x, a))) throw new StubServer.Fail("1", "您没有报名该活动");
            x.getAsJsonArray("joined").remove(new JsonPrimitive(who(a)));
            return "已取消报名";
        });
        s.routes.put(q + "activity/cancel", r -> {
            StubServer.Account a = r.login();
            JsonObject x = activity(r.needNum("id"));
            if (!isOwner(community(StubServer.num(x, "communityId")), a)) throw new StubServer.Fail("1", "只有社区创建者能取消活动");
            if (!"0".equals(buttonType(x, a))) throw new StubServer.Fail("1", "活动已开始或已取消");
            x.addProperty("cancelled", r.p.getOrDefault("message", ""));
            return null;
        });
    }

    // ---- 社区与成员 ----

    private JsonObject newCommunity(String owner, String image, String name, String area, int classId, String description, double lon, double lat)
            throws StubServer.Fail {
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId++);
        c.addProperty("owner", owner);
        c.addProperty("name", name);
        c.addProperty("classId", type("communityTypes", classId).get("id").getAsInt());
        c.addProperty("type", StubServer.str(type("communityTypes", classId), "name"));
        c.addProperty("description", description);
        c.addProperty("imageUrl", image);
        c.addProperty("imageUrlSuffix", image.substring(image.lastIndexOf('/') + 1));
        c.addProperty("shareUrl", s.base + "quanc-community/share.html");
        c.addProperty("area", area);
        c.addProperty("latitude", lat);
        c.addProperty("longitude", lon);
        c.add("members", new JsonArray());
        communities.add(0, c);
        return c;
    }

    /** 社区在请求者眼里的样子：userType "0" 创建者、"1" 其他人；status/isDel "1"/"0" 成员，"0"/"0" 待审核，"2"/"2" 未加入 */
    private JsonObject view(JsonObject c, StubServer.Account a) {
        JsonObject o = c.deepCopy();
        o.remove("members");
        o.remove("owner");
        o.addProperty("fansNum", members(c, "1").size());
        o.addProperty("applyNum", members(c, "0").size());
        o.addProperty("activityNum", filter(activities, x -> StubServer.num(x, "communityId") == StubServer.num(c, "id")).size());
        String status = a == null ? "" : isOwner(c, a) ? "1" : StubServer.str(member(c, who(a)), "status");
        o.addProperty("userType", a != null && isOwner(c, a) ? "0" : "1");
        o.addProperty("status", status.isEmpty() ? "2" : status);
        o.addProperty("isDel", status.isEmpty() ? "2" : "0");
        return o;
    }

    private List<JsonObject> views(Predicate<JsonObject> p, StubServer.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : communities) if (p.test(c)) out.add(view(c, a));
        return out;
    }

    private JsonObject community(long id) throws StubServer.Fail {
        JsonObject c = StubServer.find(communities, o -> StubServer.num(o, "id") == id);
        if (c == null) throw new StubServer.Fail("1", "社区不存在");
        return c;
    }

    private JsonObject owned(StubServer.Account a) {
        return a == null ? null : StubServer.find(communities, c -> isOwner(c, a));
    }

    private boolean isOwner(JsonObject c, StubServer.Account a) {
        return who(a).equals(StubServer.str(c, "owner"));
    }

    private static JsonObject member(JsonObject c, String userId) {
        return StubServer.find(c.getAsJsonArray("members"), m -> userId.equals(StubServer.str(m, "userId")));
    }

    private static List<JsonObject> members(JsonObject c, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement m : c.getAsJsonArray("members")) if (status.equals(StubServer.str(m.getAsJsonObject(), "status"))) out.add(m.getAsJsonObject());
        return out;
    }

    /** 请求者所建社区里 userId 这位成员或申请人 */
    private JsonObject ownedMember(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = owned(r.login());
        JsonObject m = c == null ? null : member(c, r.need("userId"));
        if (m == null) throw new StubServer.Fail("1", "您的社区里没有该用户");
        return m;
    }

    /** 账号在社区里的 userId：种子里手机号相同的人，否则账号的 uid */
    private String who(StubServer.Account a) {
        String mobile = StubServer.str(a.user, "mobile");
        for (JsonObject p : people.values()) if (!mobile.isEmpty() && mobile.equals(StubServer.str(p, "mobile"))) return StubServer.str(p, "userId");
        return StubServer.str(a.user, "uid");
    }

    private JsonObject me(StubServer.Account a) {
        JsonObject p = people.get(who(a));
        if (p == null) {
            p = StubServer.obj("userId", who(a));
            p.add("nickName", a.user.get("nikeName"));
            p.add("headImgUrl", a.user.get("headimgUrl"));
        }
        p = p.deepCopy();
        p.remove("mobile");
        return p;
    }

    private JsonObject person(JsonObject seed) {
        JsonObject p = seed.deepCopy();
        p.addProperty("headImgUrl", s.base + "img/" + StubServer.str(p, "userId") + ".png");
        people.put(StubServer.str(p, "userId"), p);
        return p;
    }

    private JsonObject type(String list, long id) throws StubServer.Fail {
        JsonObject t = StubServer.find(s.seed.getAsJsonArray(list), o -> StubServer.num(o, "id") == id);
        if (t == null) throw new StubServer.Fail("1", "类型不存在");
        return t;
    }

    // ---- 动态与评论 ----

    private JsonObject newDynamic(JsonObject c, JsonObject author, String content, String img) {
        JsonObject d = author.deepCopy();
        d.remove("mobile");
        d.addProperty("id", s.nextId++);
        d.add("communityId", c.get("id"));
        d.addProperty("content", content);
        d.addProperty("imgUrl", img);
        d.addProperty("time", StubServer.now());
        d.addProperty("replyCount", 0);
        dynamics.add(d);
        return d;
    }

    /** canDel "1"：作者本人或社区创建者 */
    private JsonObject dynamicView(JsonObject d, StubServer.Account a) throws StubServer.Fail {
        JsonObject o = d.deepCopy();
        boolean can = a != null && (who(a).equals(StubServer.str(d, "userId")) || isOwner(community(StubServer.num(d, "communityId")), a));
        o.addProperty("canDel", can ? "1" : "0");
        return o;
    }

    private JsonObject dynamic(long id) throws StubServer.Fail {
        JsonObject d = StubServer.find(dynamics, o -> StubServer.num(o, "id") == id);
        if (d == null) throw new StubServer.Fail("1", "动态不存在");
        return d;
    }

    private JsonObject comment(JsonObject author, String text) {
        JsonObject c = author.deepCopy();
        c.addProperty("id", s.nextId++);
        c.addProperty("comment", text);
        c.addProperty("time", StubServer.now());
        return c;
    }

    // ---- 活动 ----

    /** buttonType："2" 已取消；"1" 已开始（可评论）；未开始时创建者 "0"（可取消活动），已报名 "3"，其他人 "0"（可报名） */
    private String buttonType(JsonObject x, StubServer.Account a) throws StubServer.Fail {
        if (x.has("cancelled")) return "2";
        if (System.currentTimeMillis() >= time(x, "startTime")) return "1";
        if (a == null || isOwner(community(StubServer.num(x, "communityId")), a)) return "0";
        return x.getAsJsonArray("joined").contains(new JsonPrimitive(who(a))) ? "3" : "0";
    }

    private JsonObject activityView(JsonObject x, StubServer.Account a) throws StubServer.Fail {
        JsonObject o = x.deepCopy();
        o.remove("joined");
        o.remove("html");
        o.addProperty("joinNum", x.getAsJsonArray("joined").size());
        o.addProperty("buttonType", buttonType(x, a));
        o.addProperty("type", StubServer.str(type("activismTypes", StubServer.num(x, "classId")), "name"));
        o.addProperty("communityName", StubServer.str(community(StubServer.num(x, "communityId")), "name"));
        return o;
    }

    private List<JsonObject> activityViews(Predicate<JsonObject> p, StubServer.Account a) throws StubServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : activities) if (p.test(x)) out.add(activityView(x, a));
        out.sort(Comparator.comparing((JsonObject x) -> StubServer.str(x, "startTime")).reversed());
        return out;
    }

    private JsonObject activity(long id) throws StubServer.Fail {
        JsonObject x = StubServer.find(activities, o -> StubServer.num(o, "id") == id);
        if (x == null) throw new StubServer.Fail("1", "活动不存在");
        return x;
    }

    // ---- 杂项 ----

    private static double coordinate(StubServer.Req r, String k) throws StubServer.Fail {
        try {
            return Double.parseDouble(r.need(k));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("1", "参数错误 " + k);
        }
    }

    private static long time(String t) throws StubServer.Fail {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException e) {
            throw new StubServer.Fail("1", "时间格式错误 " + t);
        }
    }

    private static long time(JsonObject x, String k) throws StubServer.Fail {
        return time(StubServer.str(x, k));
    }


    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }

    /** 按 time 倒序，同一时刻后来的在前 */
    private static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject o) -> StubServer.str(o, "time")).thenComparingInt(o -> StubServer.num(o, "id")).reversed());
        return out;
    }
}
