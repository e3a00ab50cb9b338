package com.jaltalor.jinantimes.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * 账号：短信与图片验证码、各种登录、密码、指纹与扫码登录、绑定手机与第三方账号（stand-in server, see StubServer）。
 * 短信不真发：验证码打印在输出上，并记在 StubServer.texts 里；图片验证码的字记在 StubServer.captchas 里。
 * 用户的第三方绑定标志：“0”已绑定，“1”未绑定；havePwd：“0”未设密码，“1”已设。
 */
final class AccountRoutes {

    /** 短信验证码的有效期 */
    private static final long CODE_TTL = 5 * 60 * 1000;
    /** 同一手机号取了这么多次短信验证码而没用上一次，须先过图片验证码 */
    private static final int WARN_AFTER = 3;
    /** 第三方平台代码 -> 用户信息里的绑定标志、openId 字段 */
    private static final Map<String, String[]> PLATFORMS = new HashMap<>();

    static {
        PLATFORMS.put("wx", new String[]{"weixinBind", "wxOpenId"});
        PLATFORMS.put("qq", new String[]{"qqBind", "qqOpenId"});
        PLATFORMS.put("wb", new String[]{"weiboBind", "wbOpenId"});
    }

    private final StubServer s;
    private final Random random = new Random();
    /** 手机号 -> 用户 uid */
    private final Map<String, String> byMobile = new HashMap<>();
    private final Map<String, Long> textedAt = new HashMap<>();
    /** 手机号 -> 上次用上验证码或过图片验证码后取短信验证码的次数 */
    private final Map<String, Integer> sends = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** 指纹登录码 -> uid */
    private final Map<String, String> fingerprints = new HashMap<>();
    /** 更换手机号时已验过原手机的 uid */
    private final Set<String> oldPhoneChecked = new HashSet<>();
    /** 电脑端登录二维码 -> 扫码确认的 uid（未确认为 ""） */
    private final Map<String, String> qrCodes = new HashMap<>();

    private AccountRoutes(StubServer s) {
        this.s = s;
        for (JsonObject u : s.list("users")) {
            newUser(StubServer.str(u, "mobile"), StubServer.str(u, "nikeName")).user.addProperty("userType", StubServer.num(u, "userType"));
        }
    }

    static void register(StubServer s) {
        AccountRoutes a = new AccountRoutes(s);
        String u = "c-userportal/";
        s.routes.put(u + "captchaV2/warn_check", r -> StubServer.obj("warn", String.valueOf(a.warn(a.mobile(r)))));
        s.routes.put(u + "captchaV2/get_img_code", r -> a.captcha(a.mobile(r)));
        s.routes.put(u + "captcha/get_img_code", r -> a.captcha(r.need("uid")));
        s.routes.put(u + "captchaV2/img_code_check", r -> {
            String mobile = a.mobile(r);
            a.checkCaptcha(mobile, r.need("imgCode"));
            a.sends.remove(mobile);
            return null;
        });
        s.routes.put(u + "captchaV2/get_mobile_code", r -> {
            String mobile = a.mobile(r);
            if (a.warn(mobile)) throw new StubServer.Fail("1", "请先输入图片验证码");
            a.text(mobile);
            return null;
        });
        // 旧版：图片验证码在提交时与短信验证码一起核对
        s.routes.put(u + "captcha/get_mobile_code", r -> {
            a.text(a.mobile(r));
            return null;
        });
        s.routes.put(u + "ac/reg/mobile_is_register", r -> {
            if (a.byMobile.containsKey(a.mobile(r))) throw new StubServer.Fail("1", "该手机号已注册");
            return null;
        });
        s.routes.put(u + "ac/reg/by_mobile", r -> {
            String mobile = a.mobile(r);
            if (a.byMobile.containsKey(mobile)) throw new StubServer.Fail("1", "该手机号已注册");
            if (r.opt("imgCheckCode") != null) a.checkCaptcha(r.need("uid"), r.need("imgCheckCode"));
            a.checkText(mobile, r.need("mobileCheckCode"));
            return a.login(a.user(mobile), r);
        });
        s.routes.put(u + "loginV2/by_mobile", r -> {
            String mobile = a.mobile(r);
            a.checkText(mobile, r.need("code"));
            return a.login(a.user(mobile), r);
        });
        s.routes.put(u + "loginV2/by_mobile_pwd", r -> {
            String uid = a.byMobile.get(a.mobile(r));
            if (uid == null || !r.need("password").equals(a.passwords.get(uid))) throw new StubServer.Fail("1", "手机号或密码错误");
            return a.login(s.accounts.get(uid), r);
        });
        s.routes.put(u + "loginV2/reset_pwd", r -> {
            String mobile = a.mobile(r);
            String password = a.password(r);
            if (!a.byMobile.containsKey(mobile)) throw new StubServer.Fail("1", "该手机号未注册");
            a.checkText(mobile, r.need("smsCode"));
            a.setPassword(s.accounts.get(a.byMobile.get(mobile)), password);
            return null;
        });
        s.routes.put(u + "loginV2/set_pwd", r -> {
            StubServer.Account account = a.signedIn(r);
            String old = a.passwords.get(StubServer.str(account.user, "uid"));
            if (old != null && !old.equals(r.opt("oldPassword"))) throw new StubServer.Fail("1", "原密码错误");
            a.setPassword(account, a.password(r));
            return null;
        });
        s.routes.put(u + "login/by_other", r -> {
            String type = a.platform(r), openId = r.need("openId");
            StubServer.Account account = a.byOpenId(type, openId);
            if (account == null) {
                account = a.newUser("", r.opt("nickName") != null ? r.opt("nickName") : "用户" + (1000 + s.nextId));
                if (r.opt("headImg") != null) account.user.addProperty("headimgUrl", r.opt("headImg"));
                a.bind(account, type, openId);
            }
            return a.login(account, r);
        });
        s.routes.put(u + "user/bind_other", r -> {
            StubServer.Account account = a.signedIn(r);
            String type = a.platform(r), openId = r.need("openId");
            StubServer.Account other = a.byOpenId(type, openId);
            if (other != null && other != account) throw new StubServer.Fail("OTHERUSER_EXIST", "该第三方账号已绑定其他用户");
            a.bind(account, type, openId);
            return null;
        });
        s.routes.put(u + "user/unbind_other", r -> {
            StubServer.Account account = a.signedIn(r);
            String type = a.platform(r);
            if (a.byOpenId(type, r.need("openId")) != account) throw new StubServer.Fail("1", "未绑定该第三方账号");
            if (StubServer.str(account.user, "mobile").isEmpty()) throw new StubServer.Fail("1", "请先绑定手机号");
            account.user.addProperty(PLATFORMS.get(type)[0], "1");
            account.user.remove(PLATFORMS.get(type)[1]);
            return null;
        });
        s.routes.put(u + "user/invitation_bind_phone", r -> {
            StubServer.Account account = a.signedIn(r);
            String mobile = a.mobile(r);
            if (!StubServer.str(account.user, "mobile").isEmpty()) throw new StubServer.Fail("1", "已绑定手机号");
            if (a.byMobile.containsKey(mobile)) throw new StubServer.Fail("1", "该手机号已注册");
            a.checkCaptcha(StubServer.str(account.user, "uid"), r.need("imgCheckCode"));
            a.checkText(mobile, r.need("mobileCheckCode"));
            a.setMobile(account, mobile);
            return null;
        });
        s.routes.put(u + "user/origin_mobile", r -> {
            StubServer.Account account = a.signedIn(r);
            if (!a.mobile(r).equals(StubServer.str(account.user, "mobile"))) throw new StubServer.Fail("1", "原手机号不正确");
            return null;
        });
        s.routes.put(u + "user/check_checkcode", r -> {
            StubServer.Account account = a.signedIn(r);
            String mobile = a.mobile(r);
            if (!mobile.equals(StubServer.str(account.user, "mobile"))) throw new StubServer.Fail("1", "原手机号不正确");
            a.checkCaptcha(StubServer.str(account.user, "uid"), r.need("imgCheckCode"));
            a.checkText(mobile, r.need("mobileCheckCode"));
            a.oldPhoneChecked.add(StubServer.str(account.user, "uid"));
            return null;
        });
        s.routes.put(u + "user/update_mobile", r -> {
            StubServer.Account account = a.signedIn(r);
            String uid = StubServer.str(account.user, "uid"), mobile = a.mobile(r);
            if (!a.oldPhoneChecked.contains(uid)) throw new StubServer.Fail("1", "请先验证原手机号");
            if (a.byMobile.containsKey(mobile)) throw new StubServer.Fail("1", "该手机号已注册");
            a.checkCaptcha(uid, r.need("imgCheckCode"));
            a.checkText(mobile, r.need("mobileCheckCode"));
            a.oldPhoneChecked.remove(uid);
            a.byMobile.remove(StubServer.str(account.user, "mobile"));
            a.setMobile(account, mobile);
            return null;
        });
        s.routes.put(u + "login/get_fingerprint_code", r -> {
            String uid = StubServer.str(a.signedIn(r).user, "uid");
            a.fingerprints.values().remove(uid);
            String code = UUID.randomUUID().toString().replace("-", "");
            a.fingerprints.put(code, uid);
            return code;
        });
        s.routes.put(u + "login/by_fingerprint", r -> {
            String uid = a.fingerprints.get(r.need("fingerprintCode"));
            if (uid == null) throw new StubServer.Fail("1", "指纹登录已失效，请重新登录后开启");
            return a.login(s.accounts.get(uid), r);
        });
        // 电脑端：不带 sign 取一个新的登录二维码，带 sign 查它是否已被扫码确认
        s.routes.put("quanc-daka/daka/user/qrcode_scan", r -> {
            String sign = r.opt("sign");
            if (sign == null) {
                sign = "jing1" + UUID.randomUUID().toString().replace("-", "");
                a.qrCodes.put(sign, "");
            } else if (!a.qrCodes.containsKey(sign)) {
                throw new StubServer.Fail("QRCODE_INVALID", "二维码已失效");
            }
            JsonObject o = StubServer.obj("sign", sign);
            o.addProperty("uid", a.qrCodes.get(sign));
            return o;
        });
        s.routes.put("quanc-daka/daka/user/qrcode_login", r -> {
            StubServer.Account account = a.signedIn(r);
            String sign = r.need("sign");
            if (!"".equals(a.qrCodes.get(sign))) throw new StubServer.Fail("QRCODE_INVALID", "二维码已失效");
            if (StubServer.num(account.user, "userType") != 1) throw new StubServer.Fail("NOT_DAKA", "你还不是大咖");
            a.qrCodes.put(sign, StubServer.str(account.user, "uid"));
            return null;
        });
    }

    private String mobile(StubServer.Req r) throws StubServer.Fail {
        String mobile = r.need("mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Fail("1", "手机号格式不正确");
        return mobile;
    }

    private String password(StubServer.Req r) throws StubServer.Fail {
        String password = r.need("password");
        if (!password.matches("[\\x21-\\x7E]{6,16}")) throw new StubServer.Fail("1", "密码须为6-16位字母、数字或符号");
        return password;
    }

    private String platform(StubServer.Req r) throws StubServer.Fail {
        String type = r.need("type");
        if (!PLATFORMS.containsKey(type)) throw new StubServer.Fail("1", "不支持的第三方平台");
        return type;
    }

    /** 发请求的已登录用户（游客不算） */
    private StubServer.Account signedIn(StubServer.Req r) throws StubServer.Fail {
        StubServer.Account a = r.login();
        if (StubServer.num(a.user, "userType") == -1) throw new StubServer.Fail("9001", "请先登录");
        return a;
    }

    private boolean warn(String mobile) {
        return sends.getOrDefault(mobile, 0) >= WARN_AFTER;
    }

    /** 给手机号发一条新的短信验证码（代替短信网关：打印出来） */
    private void text(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        s.texts.put(mobile, code);
        textedAt.put(mobile, System.currentTimeMillis());
        sends.merge(mobile, 1, Integer::sum);
        System.out.println("[stand-in SMS] " + mobile + ": 验证码 " + code);
    }

    /** 核对短信验证码：错误或过期的不收；用过即作废 */
    private void checkText(String mobile, String code) throws StubServer.Fail {
        String sent = s.texts.get(mobile);
        if (sent == null || !sent.equals(code.trim())) throw new StubServer.Fail("1", "验证码错误");
        if (System.currentTimeMillis() - textedAt.get(mobile) > CODE_TTL) throw new StubServer.Fail("1", "验证码已过期");
        s.texts.remove(mobile);
        sends.remove(mobile);
    }

    /** 为 key（手机号或 uid）出一张新的图片验证码：四位数字画在图上，Base64 的 PNG */
    private String captcha(String key) {
        String code = String.format("%04d", random.nextInt(10000));
        s.captchas.put(key, code);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(Color.getHSBColor(random.nextFloat(), 0.7f, 0.5f));
            g.drawString(code.substring(i, i + 1), 14 + i * 25, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** 核对图片验证码，用过即作废 */
    private void checkCaptcha(String key, String code) throws StubServer.Fail {
        if (!code.trim().equalsIgnoreCase(s.captchas.get(key))) throw new StubServer.Fail("1", "图片验证码错误");
        s.captchas.remove(key);
    }

    private StubServer.Account newUser(String mobile, String nikeName) {
        StubServer.Account a = new StubServer.Account();
        String uid = "U" + (1000 + s.nextId++);
        a.user = new Gson().fromJson("{\"userType\":0,\"sex\":\"\",\"birthday\":\"\",\"area\":\"\",\"addr\":\"\",\"description\":\"\","
                + "\"havePwd\":\"0\",\"weixinBind\":\"1\",\"qqBind\":\"1\",\"weiboBind\":\"1\"}", JsonObject.class);
        a.user.addProperty("uid", uid);
        a.user.addProperty("mobile", mobile);
        a.user.addProperty("nikeName", nikeName);
        a.user.addProperty("headimgUrl", s.base + "img/avatar.png");
        s.accounts.put(uid, a);
        if (!mobile.isEmpty()) byMobile.put(mobile, uid);
        return a;
    }

    /** 手机号的用户账号，没有就注册一个 */
    private StubServer.Account user(String mobile) {
        String uid = byMobile.get(mobile);
        return uid != null ? s.accounts.get(uid) : newUser(mobile, "用户" + mobile.substring(7));
    }

    private StubServer.Account byOpenId(String type, String openId) {
        for (StubServer.Account a : s.accounts.values()) {
            if (openId.equals(StubServer.str(a.user, PLATFORMS.get(type)[1]))) return a;
        }
        return null;
    }

    private void bind(StubServer.Account a, String type, String openId) {
        a.user.addProperty(PLATFORMS.get(type)[0], "0");
        a.user.addProperty(PLATFORMS.get(type)[1], openId);
        a.user.addProperty("openId", openId);
    }

    private void setMobile(StubServer.Account a, String mobile) {
        a.user.addProperty("mobile", mobile);
        byMobile.put(mobile, StubServer.str(a.user, "uid"));
    }

    private void setPassword(StubServer.Account a, String password) {
        passwords.put(StubServer.str(a.user, "uid"), password);
        a.user.addProperty("havePwd", "1");
    }

    /** 登录：新 token；发请求的游客选的频道带给还没选过的用户 */
    private JsonObject login(StubServer.Account a, StubServer.Req r) {
        if (r.account != null && r.account != a && StubServer.num(r.account.user, "userType") == -1 && a.channels == null) {
            a.channels = r.account.channels;
        }
        a.user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return a.user;
    }
}
