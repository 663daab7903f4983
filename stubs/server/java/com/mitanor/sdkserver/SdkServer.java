// Stand-in for the SDK's HTTP server (sign-in and billing service), not the real one: JDK HttpServer on 127.0.0.1 (images also over HttpsServer), state in memory, for the example start and the tests.
package com.mitanor.sdkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Paths are recorded in {@link #calls} without the leading '/' and the ".api" suffix ("auth/reg_guest", "config").
 * A user is known by the headers user + token (token = api_token). Answers are {"code","msg","data"}, code 1 = ok,
 * 100 = session invalid.
 */
public class SdkServer {
    /** Tip template copied into each new user; a user's own tip is users.get(id).getAsJsonObject("tip"). */
    public final JsonObject tips = new JsonObject();
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final Map<Integer, Integer> beans = new HashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<String> exceptions = new ArrayList<>();
    public JsonObject config;

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random rnd = new SecureRandom();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<Integer, String> unbindTokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private String lastPhone;
    private final Set<String> actives = new HashSet<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> coupons = new HashMap<>();
    private final Map<String, String> claims = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final JsonArray cards = new JsonArray();
    private final JsonArray shop = new JsonArray();
    private static SSLContext ssl;
    private HttpServer http;
    private HttpsServer https;
    private int nextId = 10001, nextCoupon = 1, nextOrder = 1;

    public static SdkServer start() throws IOException {
        SdkServer s = new SdkServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        s.https.createContext("/img/", s::handle);
        s.https.start();
        s.config = s.buildConfig();
        return s;
    }

    private SdkServer() {
        for (String k : new String[]{"is_bind_phone", "is_real_name", "is_bind_account", "is_bind_mitanor_account", "rebate", "repwd"}) tips.addProperty(k, false);
        for (String k : new String[]{"news", "card", "show_bind_phone", "show_bind_account", "show_real_name"}) tips.addProperty(k, 0);
        String des = "进入游戏后在福利界面输入兑换码领取";
        cards.add(obj("id", 1, "name", "新手礼包", "content", "元宝x100，强化石x10", "des", des, "user_count", 0, "total_count", 100));
        cards.add(obj("id", 2, "name", "至尊礼包", "content", "元宝x500，坐骑x1", "des", des, "user_count", 8, "total_count", 10));
        cards.add(obj("id", 3, "name", "限量礼包", "content", "元宝x1000", "des", des, "user_count", 0, "total_count", 1));
        for (int[] a : new int[][]{{101, 5, 30, 100}, {102, 10, 60, 200}, {103, 50, 300, 1000}}) {
            shop.add(obj("id", a[0], "amount", a[1], "require", a[2], "name", a[1] + "元代金券", "beans_count", a[3]));
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * The HTTPS side's key and self-signed certificate for IP 127.0.0.1, made with the JDK's keytool at the first start
     * (the key file is deleted at once). It also trusts that certificate, so a client that uses its socket factory
     * trusts the stand-in.
     */
    public static synchronized SSLContext sslContext() throws IOException {
        if (ssl != null) return ssl;
        char[] pass = "sdkserver".toCharArray();
        File file = File.createTempFile("sdkserver", ".p12");
        try {
            file.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "sdkserver",
                    "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", new String(pass), "-keypass", new String(pass)).redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(file)) {
                ks.load(in, pass);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(ks, pass);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(ks);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return ssl = c;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        } finally {
            file.delete();
        }
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The code sent last, to whichever phone, while it is not used. */
    public synchronized String lastCode() {
        return codes.get(lastPhone);
    }

    /**
     * Here an order becomes paid only through this call, and no payment provider confirms
     * anything. A real billing service marks an order paid after payment is confirmed. This one
     * makes pay/order_status report unpaid until a test calls markPaid.
     */
    public synchronized void markPaid(String order) {
        orders.get(order).addProperty("paid", true);
    }

    public synchronized String lastOrder() {
        String last = null;
        for (String order : orders.keySet()) last = order;
        return last;
    }

    public synchronized void expireToken(int userId) {
        users.get(userId).addProperty("api_token", token());
    }

    public int count(String path) {
        synchronized (calls) {
            return Collections.frequency(calls, path);
        }
    }

    /** Query and form fields of the last request to that path. */
    public synchronized Map<String, String> last(String path) {
        return lastParams.get(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "").replaceFirst("\\.api$", "");
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        String type = "application/json; charset=utf-8";
        byte[] body;
        synchronized (this) {
            calls.add(path);
            lastParams.put(path, p);
            if (path.startsWith("img/")) {
                type = "image/png";
                body = png(path.hashCode() & 0xffffff);
            } else if (path.startsWith("page/") || path.equals("pay/page")) {
                type = "text/html; charset=utf-8";
                JsonObject o = orders.get(String.valueOf(p.get("order")));
                String text = o == null ? path : "订单 " + p.get("order") + "，金额 " + o.get("money") + " 元，" + (o.get("paid").getAsBoolean() ? "已支付" : "待支付");
                body = ("<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>").getBytes(UTF_8);
            } else {
                JsonObject r;
                try {
                    r = route(path, p, userOf(ex.getRequestHeaders().getFirst("user"), ex.getRequestHeaders().getFirst("token")));
                } catch (RuntimeException e) {
                    r = reply(0, "请求参数错误：" + e, null);
                }
                body = gson.toJson(r).getBytes(UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject route(String path, Map<String, String> p, JsonObject u) {
        if (u == null && path.matches("(user|mitanor|card)/.*|pay/(ali_qrcode|wx_h5|ali_app)")) return reply(100, "登录已失效，请重新登录", null);
        String phone = p.get("phone");
        int uid = u == null ? 0 : u.get("id").getAsInt();
        JsonObject f = find(path.equals("auth/passwd_login") ? p.get("info") : null);
        switch (path) {
            case "auth/reg_active": {
                String id = token();
                actives.add(id);
                return ok(id);
            }
            case "auth/ref_active":
                return actives.contains(p.get("id")) ? ok(p.get("id")) : reply(0, "设备未激活", null);
            case "auth/reg_guest":
                if (!validPassword(p.get("password"))) return reply(0, "密码需为6-16位", null);
                JsonObject g = newUser(null, p.get("password"));
                g.addProperty("account", "g" + g.get("id").getAsInt());
                return reply(1, "注册成功", g);
            case "auth/passwd_login":
                if (f == null) return reply(0, "账号不存在", null);
                return p.get("password") != null && p.get("password").equals(passwords.get(f.get("id").getAsInt())) ? reply(1, "登录成功", f) : reply(0, "密码错误", null);
            case "auth/send_code":
            case "user/bind_send_code":
                if (!isPhone(phone)) return reply(0, "手机号格式错误", null);
                return path.startsWith("user/") && find(phone) != null ? reply(0, "该手机号已被绑定", null) : sendCode(phone);
            case "auth/login_phone":
                if (!checkCode(phone, p.get("code"))) return reply(0, "验证码错误", null);
                return reply(1, "登录成功", find(phone) != null ? find(phone) : newUser(phone, null));
            case "auth/ref_login": {
                JsonObject r = users.get(Integer.parseInt(p.get("user_id")));
                return r != null && str(r, "api_token").equals(p.get("token")) ? reply(1, "登录成功", r) : reply(100, "登录已过期，请重新登录", null);
            }
            case "config": {
                JsonObject c = config.deepCopy();
                c.getAsJsonObject("game").addProperty("id", p.get("game_id"));
                c.getAsJsonObject("channel").addProperty("name", p.get("loc_type"));
                return ok(c);
            }
            case "user/online":
                return ok(null);
            case "log/app_exception":
                exceptions.add(p.get("info"));
                return ok(null);
            case "user/edit_passwd":
                if (!String.valueOf(p.get("old_password")).equals(passwords.get(uid))) return reply(0, "原密码错误", null);
                if (!validPassword(p.get("new_password"))) return reply(0, "密码需为6-16位", null);
                passwords.put(uid, p.get("new_password"));
                tip(u).addProperty("repwd", false);
                return reply(1, "密码修改成功", null);
            case "user/bind_phone_check":
                if (!str(u, "phone").isEmpty() && !String.valueOf(unbindTokens.get(uid)).equals(p.get("unbind_token"))) return reply(0, "请先解绑原手机号", null);
                if (!checkCode(phone, p.get("code"))) return reply(0, "验证码错误", null);
                unbindTokens.remove(uid);
                u.addProperty("phone", phone);
                return changed(u, "绑定成功", "is_bind_phone", "show_bind_phone");
            case "user/unbind_send_code":
                return str(u, "phone").isEmpty() ? reply(0, "尚未绑定手机号", null) : sendCode(str(u, "phone"));
            case "user/unbind_phone":
                if (!checkCode(str(u, "phone"), p.get("code"))) return reply(0, "验证码错误", null);
                unbindTokens.put(uid, token());
                return ok(unbindTokens.get(uid));
            case "user/bind_account": {
                String a = p.get("account");
                if (a == null || a.trim().isEmpty()) return reply(0, "账号不能为空", null);
                if (find(a) != null) return reply(0, "该账号已存在", null);
                u.addProperty("account", a);
                return changed(u, "设置成功", "is_bind_account", "show_bind_account");
            }
            case "user/real_name": {
                String name = p.get("name"), card = p.get("id_card");
                if (name == null || name.trim().isEmpty() || card == null || card.trim().isEmpty()) return reply(0, "请填写姓名和身份证号", null);
                if (!card.matches("\\d{17}[\\dXx]|\\d{15}")) return reply(0, "身份证号格式错误", null);
                u.addProperty("real_name", name);
                u.addProperty("id_card", card);
                return changed(u, "实名认证成功", "is_real_name", "show_real_name");
            }
            case "mitanor/check_bind_user":
                return tip(u).get("is_bind_mitanor_account").getAsBoolean() ? reply(1, "已绑定", null) : reply(0, "未绑定", null);
            case "card/index":
                return ok(cards);
            case "card/receive": {
                String key = uid + ":" + p.get("id");
                if (claims.containsKey(key)) return reply(1, "已领取", claims.get(key));
                JsonObject c = byId(cards, p.get("id"));
                if (c == null) return reply(0, "礼包不存在", null);
                int used = c.get("user_count").getAsInt();
                if (used >= c.get("total_count").getAsInt()) return reply(0, "礼包已领完", null);
                c.addProperty("user_count", used + 1);
                claims.put(key, Long.toString(rnd.nextLong() & Long.MAX_VALUE, 36).toUpperCase());
                return reply(1, "领取成功", claims.get(key));
            }
            case "rebate/index": {
                JsonArray list = new JsonArray();
                for (int[] a : new int[][]{{100, 5}, {500, 8}, {2000, 12}}) list.add(obj("amount", String.valueOf(a[0]), "title", "单日充值满" + a[0] + "元返" + a[1] + "%"));
                return ok(obj("title", "充值返利，多充多返", "link", link("申请返利", "/page/rebate_apply", "browser"), "list", list));
            }
            case "rebate/faq":
                return ok(List.of(link("返利规则", "/page/rebate_rule", "browser"), link("如何申请返利", "/page/rebate_help", "app")));
            case "active":
                return ok(List.of(link("开服活动", "/page/active_open", "browser"), link("新手福利", "/page/active_new", "app")));
            case "pay/list": {
                JsonObject game = config.getAsJsonObject("game");
                return ok(obj("game", obj("gold_rate", game.get("gold_rate"), "game_name", game.get("name"), "gold", game.get("gold_name")),
                        "pay", List.of(obj("icon", "wxpay", "name", "微信支付", "code", "wx_h5", "rate", "1"), obj("icon", "alipay", "name", "支付宝", "code", "web", "rate", "1"))));
            }
            case "pay/ali_qrcode":
            case "pay/wx_h5":
            case "pay/ali_app":
                return createOrder(uid, p, path.substring(4));
            case "pay/order_status": {
                JsonObject o = orders.get(String.valueOf(p.get("order")));
                if (o == null) return reply(0, "订单不存在", null);
                return o.get("paid").getAsBoolean() ? reply(1, "支付成功", null) : reply(0, "订单未支付", null);
            }
            case "mitanor/user_coupons": {
                int money = Integer.parseInt(p.get("money"));
                JsonArray list = new JsonArray();
                list.add(item(2004, obj("beans_count", beans.get(uid))));
                for (int style : new int[]{2001, 2002}) {
                    for (JsonObject c : coupons.get(uid)) {
                        if (!c.get("used").getAsBoolean() && (c.get("require").getAsInt() <= money) == (style == 2001)) list.add(item(style, couponJson(c, money)));
                    }
                }
                for (JsonElement e : shop) list.add(item(2003, couponJson(e.getAsJsonObject(), money)));
                return ok(obj("list", list));
            }
            case "mitanor/user_pay_can_use_coupon": {
                int money = Integer.parseInt(p.get("money"));
                JsonObject b = null;
                for (JsonObject c : coupons.get(uid)) {
                    if (usable(c, money) && (b == null || c.get("amount").getAsInt() > b.get("amount").getAsInt())) b = c;
                }
                return ok(obj("coupon", b == null ? null : couponJson(b, money), "beans_count", beans.get(uid)));
            }
            case "mitanor/exchange_coupon": {
                JsonObject s = byId(shop, p.get("coupon_id"));
                if (s == null) return reply(0, "优惠券不存在", null);
                if (beans.get(uid) < s.get("beans_count").getAsInt()) return reply(0, "百分豆不足", null);
                beans.put(uid, beans.get(uid) - s.get("beans_count").getAsInt());
                coupons.get(uid).add(coupon(s.get("amount").getAsInt(), s.get("require").getAsInt(), str(s, "name")));
                return reply(1, "兑换成功", null);
            }
            default:
                return reply(404, "接口不存在：" + path, null);
        }
    }

    /**
     * Records the order in memory and returns a link to this server's own pay/page for each of the
     * three pay methods. A real billing service would hand back a payment provider's page or QR
     * code instead, so no payment is started here.
     */
    private JsonObject createOrder(int uid, Map<String, String> p, String method) {
        int money = Integer.parseInt(p.get("money")), couponId = Integer.parseInt(p.getOrDefault("coupon_id", "0"));
        if (money <= 0 || p.get("target_order") == null || p.get("target_order").isEmpty()) return reply(0, "订单参数错误", null);
        if (couponId > 0) {
            JsonObject c = byId(coupons.get(uid), String.valueOf(couponId));
            if (c == null || !usable(c, money)) return reply(0, "优惠券不可用", null);
            c.addProperty("used", true);
            money = Math.max(0, money - c.get("amount").getAsInt());
        }
        String order = "SO" + LocalDate.now().toString().replace("-", "") + String.format("%06d", nextOrder++);
        orders.put(order, obj("user", uid, "method", method, "target_order", p.get("target_order"), "money", money, "paid", false));
        return ok(obj("order", order, "url", url() + "/pay/page?order=" + order));
    }

    private JsonObject buildConfig() {
        JsonObject menu = new JsonObject();
        for (String k : new String[]{"info", "gift", "speed", "active", "rebate", "more"}) menu.addProperty(k, true);
        String img = "https://127.0.0.1:" + https.getAddress().getPort() + "/img/";
        return obj("mitanor_url", url() + "/page/mitanor",
                "game", obj("name", "示例游戏", "des", "示例游戏简介", "logo_path", url() + "/img/game_logo.png", "gold_name", "元宝", "gold_rate", 10),
                "channel", obj("id", 1, "logo_path", img + "channel_logo.png", "splash_path", img + "splash.png"),
                "system", obj("kf_tel", "400-000-0000", "kf_qq", "10000", "kf_qq_group", obj("name", "玩家交流群", "key", "group-key"),
                        "is_enable_real_name", 1, "wx_login", false, "qq_login", false, "online_step", 60, "menu", menu,
                        "logout", obj("image", img + "logout_banner.png", "url", link("更多精彩游戏", "/page/more_games", "browser"))),
                "urls", obj("reg_protoal", link("用户协议", "/page/protocol", "browser"), "qq_service", link("在线客服", "/page/kf", "browser")));
    }

    private JsonObject newUser(String phone, String password) {
        int id = nextId++;
        JsonObject u = obj("id", id, "phone", phone, "api_token", token(), "check_token", token(), "nickname", "玩家" + id, "tip", tips.deepCopy());
        tip(u).addProperty("is_bind_phone", phone != null);
        users.put(id, u);
        passwords.put(id, password);
        beans.put(id, 300);
        coupons.put(id, new ArrayList<>(List.of(coupon(6, 30, "新人代金券"))));
        return u;
    }

    private JsonObject userOf(String id, String token) {
        JsonObject u = id == null || !id.matches("\\d+") ? null : users.get(Integer.parseInt(id));
        return u != null && str(u, "api_token").equals(token) ? u : null;
    }

    private JsonObject find(String info) {
        for (JsonObject u : users.values()) {
            if (info != null && (info.equals(str(u, "account")) || info.equals(u.get("id").getAsString()) || info.equals(str(u, "phone")))) return u;
        }
        return null;
    }

    private static JsonObject byId(Iterable<? extends JsonElement> list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject changed(JsonObject u, String msg, String flag, String show) {
        tip(u).addProperty(flag, true);
        tip(u).addProperty(show, 0);
        return reply(1, msg, null);
    }

    /**
     * Only stores the code in memory, keyed by phone, for lastCode() to read; nothing is delivered
     * to the phone, unlike a real sign-in service. low is 1000, 10000 or 100000, and the code lies
     * in [low, 10*low), so it has 4 to 6 digits: low = 1000 gives 1000 to 9999.
     */
    private JsonObject sendCode(String phone) {
        int low = (int) Math.pow(10, 3 + rnd.nextInt(3));
        codes.put(phone, String.valueOf(low + rnd.nextInt(9 * low)));
        lastPhone = phone;
        return reply(1, "验证码已发送", null);
    }

    private boolean checkCode(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    private static boolean usable(JsonObject c, int money) {
        return !c.get("used").getAsBoolean() && c.get("require").getAsInt() <= money;
    }

    private JsonObject coupon(int amount, int require, String name) {
        return obj("id", nextCoupon++, "amount", amount, "require", require, "name", name, "end_time", LocalDate.now().plusDays(30).toString(), "used", false);
    }

    private static JsonObject couponJson(JsonObject c, int money) {
        JsonObject j = obj("id", c.get("id"), "amount", c.get("amount"), "require_amount_text", "满" + c.get("require").getAsInt() + "元可用", "name", c.get("name"));
        if (c.has("beans_count")) j.add("beans_count", c.get("beans_count"));
        if (c.has("used")) {
            j.add("end_time", c.get("end_time"));
            j.addProperty("order_money", Math.max(0, money - c.get("amount").getAsInt()));
        }
        return j;
    }

    private static JsonObject item(int style, JsonObject value) {
        return obj("style", style, "value", gson.toJson(value));
    }

    private JsonObject link(String name, String page, String target) {
        return obj("name", name, "url", url() + page, "target", target);
    }

    private static JsonObject tip(JsonObject u) {
        return u.getAsJsonObject("tip");
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static boolean validPassword(String s) {
        return s != null && s.length() >= 6 && s.length() <= 16;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject ok(Object data) {
        return reply(1, "操作成功", data);
    }

    private static JsonObject reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /**
     * Serves a generated 16x16 square of one colour instead of real artwork. The colour is the low
     * 24 bits of the path's hash, so a given path always gets the same colour.
     */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
