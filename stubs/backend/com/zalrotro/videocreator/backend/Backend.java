package com.zalrotro.videocreator.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's own server (and WeChat's two sign-in calls), see README: a JDK HTTP
 * server on loopback with an in-memory store seeded from stubs/backend/seed.json. Media files
 * under stubs/backend/media are served at /media/...; the data names them relatively ("media/x")
 * and every reply carries absolute URLs of this server. Every reply is computed from the store
 * and the request: {"code":10000,"message":...,"result":...}, failures with another code.
 */
public class Backend {
    public static final File ROOT = new File("stubs/backend");
    static final int OK = 10000;
    static final int PAGE_SIZE = 10;

    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> wxTokens = new HashMap<>();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private JsonObject seed;
    private JsonArray users;
    private HttpServer server;
    private String url;

    Backend() throws IOException {
        reset();
    }

    /** Back to the seed data: users, favourites, downloads, orders, sessions and counters. */
    public synchronized void reset() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                Files.newInputStream(new File(ROOT, "seed.json").toPath()), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users");
        for (JsonElement u : users) {
            u.getAsJsonObject().add("favs", new JsonArray());
            u.getAsJsonObject().add("downloads", new JsonArray());
        }
        for (Map<?, ?> m : new Map<?, ?>[]{tokens, smsCodes, wxTokens, orders, uploads}) {
            m.clear();
        }
    }

    /** Starts a backend on the loopback port given (0: a free one). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", b::handle);
        b.server.start();
        b.url = "http://127.0.0.1:" + b.server.getAddress().getPort();
        return b;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + b.url() + "/index.php/v1/ (WeChat at " + b.url() + "/sns/)");
    }

    /** http://127.0.0.1:PORT, no trailing slash. */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what tests may read or do (what the server stored) ----

    /** The user registered under this phone number (favs, downloads, profile), or null. */
    public synchronized JsonObject user(String phone) {
        for (JsonElement u : users) {
            if (phone.equals(str(u.getAsJsonObject(), "phone_mob"))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The SMS code last sent to this phone number (what the user reads on the phone), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A template ("template") or material ("material") or topic ("top"), with its counters. */
    public synchronized JsonObject item(String type, int id) {
        JsonArray list = seed.getAsJsonArray("top".equals(type) ? "topics" : type + "s");
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(type + "_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A session token for this user, as api/login issues it (tests sign in with it). */
    public synchronized String login(String phone) {
        return session(user(phone)).get("token").getAsString();
    }

    /** The payment provider's confirmation (no provider here: only a test calls this). */
    public synchronized void pay(int orderId) {
        JsonObject o = orders.get(orderId);
        o.addProperty("paid", true);
        download(byId(o.get("user_id").getAsInt()), str(o, "item_type"), o.get("item_id").getAsInt());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                media(ex, path.substring(1));
                return;
            }
            Map<String, String> p = params(ex);
            Object[] reply;
            synchronized (this) {
                if (path.startsWith("/sns/")) {
                    reply = new Object[]{200, wechat(path.substring(5), p)};
                } else if (path.startsWith("/index.php/v1/")) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    JsonObject user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
                    reply = api(path.substring(14), p, user);
                } else {
                    reply = new Object[]{404, fail(10404, "接口不存在")};
                }
            }
            byte[] body = new GsonBuilder().disableHtmlEscaping().create().toJson(absolute((JsonElement) reply[1])).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, (Integer) reply[0], body);
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void media(HttpExchange ex, String rel) throws IOException {
        byte[] data;
        synchronized (this) {
            data = uploads.get(rel);
        }
        File f = new File(ROOT, rel);
        if (data == null && f.isFile() && !rel.contains("..")) {
            data = Files.readAllBytes(f.toPath());
        }
        if (data == null) {
            send(ex, 404, new byte[0]);
            return;
        }
        String ext = rel.substring(rel.lastIndexOf('.') + 1);
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4"
                : ext.equals("m4a") ? "audio/mp4" : "application/zip";
        ex.getResponseHeaders().set("Content-Type", type);
        send(ex, 200, data);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, and form fields of a form-encoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v.replace("+", "%2B"), "UTF-8"));
        }
    }

    /** Relative media names ("media/...") become absolute URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new JsonPrimitive(url + "/" + e.getAsString());
        }
        return e;
    }

    // ---- the app's API ----

    private Object[] api(String route, Map<String, String> p, JsonObject user) {
        switch (route) {
            case "api/home":
                return ok(home(user));
            case "api/music/lists":
                return ok(obj("musics", copy(seed.get("musics"))));
            case "api/sendsms":
                return sendSms(p.get("phone_mob"));
            case "api/validcode":
                return ok(new JsonPrimitive(codeValid(p.get("phone_mob"), p.get("code"))));
            case "api/validphone":
                return ok(new JsonPrimitive(user(nz(p.get("phone_mob"))) == null));
            case "api/login":
                return login(p);
            case "api/register":
                return register(p);
            case "api/user/setPwd":
                return setPassword(p);
            case "api/thirdvalidlogin":
            case "api/thirdvalidlogin2":
                return thirdLogin(p);
            case "api/template/categories":
                return ok(copy(seed.get("template_categories")));
            case "api/template/lists":
                return templateList(p, user);
            case "api/template/guess":
                return guess("template", p.get("template_id"), p.get("tag"), user);
            case "api/template/detail":
                return templateDetail(p, user);
            case "api/material/categories":
                return ok(copy(seed.get("material_categories")));
            case "api/material/lists":
                return ok(obj("materials", items("material", null, p.get("tag"), user)));
            case "api/material/guess":
                return guess("material", p.get("material_id"), p.get("tag"), user);
            case "api/material/detail":
                return materialDetail(p, user);
            case "api/template/update_views":
            case "api/template/update_produces":
            case "api/material/update_views":
            case "api/material/update_produces":
                return count(route, p);
            case "api/top/lists":
                return topics();
            case "api/top/detail":
                return topicDetail(p, user);
            case "api/top/guess":
                return topicGuess(p);
            default:
                break;
        }
        if (user == null) {
            return new Object[]{401, fail(10401, "请先登录")};
        }
        switch (route) {
            case "api/logout":
                tokens.values().removeIf(u -> u == user);
                return ok(null);
            case "api/user/detail":
                return ok(obj("phone_mob", user.get("phone_mob"), "member_info", memberInfo(user)));
            case "api/user/bandMobile":
                return bindPhone(p, user);
            case "api/user/avatar":
                return avatar(p, user);
            case "api/user/perfect_info2":
                for (String k : new String[]{"user_name", "portrait", "email", "birthday", "gender", "city", "hobbies", "profession", "signature"}) {
                    if (p.containsKey(k)) {
                        user.addProperty(k, p.get(k));
                    }
                }
                return msg("保存成功");
            case "api/payment/downloadTemplates":
                return ok(obj("templates", userItems(user, "downloads", "template")));
            case "api/payment/downloadMaterials":
                return ok(obj("materials", userItems(user, "downloads", "material")));
            case "api/user/template":
                return ok(obj("templates", userItems(user, "favs", "template")));
            case "api/user/material":
                return ok(obj("materials", userItems(user, "favs", "material")));
            case "api/user/fav":
                return fav(p, user);
            case "api/payment/order":
                return order(p, user);
            case "api/alipay_app":
            case "api/wxpay_app":
                return payParams(route, p, user);
            default:
                return new Object[]{404, fail(10404, "接口不存在")};
        }
    }

    // ---- sign-in ----

    private Object[] sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return err(10001, "手机号格式错误");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return msg("验证码已发送");
    }

    private boolean codeValid(String phone, String code) {
        return code != null && code.equals(smsCodes.get(nz(phone)));
    }

    private Object[] login(Map<String, String> p) {
        String name = nz(p.get("user_name"));
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if ((name.equals(str(u, "phone_mob")) || name.equals(str(u, "user_name")))
                    && nz(p.get("password")).equalsIgnoreCase(str(u, "password"))) {
                return ok(session(u));
            }
        }
        return err(10002, "用户名或密码错误");
    }

    private Object[] register(Map<String, String> p) {
        String phone = nz(p.get("phone_mob"));
        if (!codeValid(phone, p.get("code"))) {
            return err(10003, "验证码错误");
        }
        if (user(phone) != null) {
            return err(10005, "该手机号已注册");
        }
        if (nz(p.get("password")).isEmpty()) {
            return err(10006, "请输入密码");
        }
        smsCodes.remove(phone);
        String name = p.get("user_name");
        JsonObject u = newUser(name == null || name.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : name, "");
        u.addProperty("phone_mob", phone);
        u.addProperty("password", p.get("password"));
        return ok(session(u));
    }

    private Object[] setPassword(Map<String, String> p) {
        JsonObject u = user(nz(p.get("phone_mob")));
        if (u == null) {
            return err(10007, "该手机号未注册");
        }
        if (!codeValid(p.get("phone_mob"), p.get("code"))) {
            return err(10003, "验证码错误");
        }
        smsCodes.remove(p.get("phone_mob"));
        u.addProperty("password", p.get("password"));
        return msg("密码修改成功");
    }

    private Object[] bindPhone(Map<String, String> p, JsonObject user) {
        String phone = nz(p.get("phone_mob"));
        if (!codeValid(phone, p.get("code"))) {
            return err(10003, "验证码错误");
        }
        JsonObject other = user(phone);
        if (other != null && other != user) {
            return err(10005, "该手机号已绑定其他账号");
        }
        smsCodes.remove(phone);
        user.addProperty("phone_mob", phone);
        user.addProperty("password", p.get("password"));
        return msg("绑定成功");
    }

    private Object[] thirdLogin(Map<String, String> p) {
        String key = p.get("source") + ":" + p.get("openid");
        if (p.get("openid") == null || p.get("openid").isEmpty()) {
            return err(10008, "授权失败");
        }
        for (JsonElement e : users) {
            if (key.equals(str(e.getAsJsonObject(), "third"))) {
                return ok(session(e.getAsJsonObject()));
            }
        }
        JsonObject u = newUser(p.containsKey("nickname") ? p.get("nickname") : "用户", nz(p.get("head_img")));
        u.addProperty("third", key);
        return ok(session(u));
    }

    private JsonObject newUser(String name, String portrait) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", users.size() + 1);
        u.addProperty("phone_mob", "");
        u.addProperty("user_name", name);
        u.addProperty("portrait", portrait);
        for (String k : new String[]{"birthday", "city", "profession", "hobbies", "signature", "email"}) {
            u.addProperty(k, "");
        }
        u.addProperty("gender", "1");
        u.add("favs", new JsonArray());
        u.add("downloads", new JsonArray());
        users.add(u);
        return u;
    }

    private JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return obj("user_name", u.get("user_name"), "token", new JsonPrimitive(token), "phone_mob", u.get("phone_mob"),
                "member_info", memberInfo(u));
    }

    private JsonObject memberInfo(JsonObject u) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"user_id", "user_name", "gender", "birthday", "city", "portrait", "profession", "hobbies", "signature"}) {
            m.add(k, u.get(k));
        }
        return m;
    }

    private Object[] avatar(Map<String, String> p, JsonObject user) {
        String data = nz(p.get("img_data"));
        int comma = data.indexOf(',');
        if (!data.startsWith("data:image/") || comma < 0) {
            return err(10009, "图片格式错误");
        }
        String name = "media/avatars/" + str(user, "user_id") + "_" + uploads.size() + ".jpg";
        uploads.put(name, Base64.getMimeDecoder().decode(data.substring(comma + 1)));
        return ok(new JsonPrimitive(url + "/" + name));
    }

    private JsonObject wechat(String route, Map<String, String> p) {
        // Only the code is checked, and a seeded code can be exchanged any number of times.
        // WeChat's oauth2/access_token, by contrast, also requires the app id and secret and
        // accepts each code only once.
        if (route.equals("oauth2/access_token")) {
            for (JsonElement e : seed.getAsJsonArray("wechat")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "code").equals(p.get("code"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    wxTokens.put(token, a);
                    return obj("access_token", new JsonPrimitive(token), "expires_in", new JsonPrimitive(7200),
                            "refresh_token", new JsonPrimitive(token + "r"), "openid", a.get("openid"),
                            "scope", new JsonPrimitive("snsapi_userinfo"), "unionid", a.get("unionid"));
                }
            }
            return obj("errcode", new JsonPrimitive(40029), "errmsg", new JsonPrimitive("invalid code"));
        }
        // Tokens kept here never expire, even though the reply says expires_in 7200. WeChat's
        // access tokens do expire after that many seconds.
        JsonObject a = wxTokens.get(nz(p.get("access_token")));
        if (!route.equals("userinfo") || a == null || !str(a, "openid").equals(p.get("openid"))) {
            return obj("errcode", new JsonPrimitive(40001), "errmsg", new JsonPrimitive("invalid credential"));
        }
        JsonObject info = copy(a).getAsJsonObject();
        info.remove("code");
        info.add("privilege", new JsonArray());
        return info;
    }

    // ---- templates and materials ----

    private JsonObject home(JsonObject user) {
        JsonObject home = seed.getAsJsonObject("home");
        JsonArray image = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("banners")) {
            JsonObject b = copy(e).getAsJsonObject();
            JsonObject t = item("template", b.remove("template_id").getAsInt());
            b.add("price", t.get("price"));
            b.add("link_id", t.get("template_id"));
            b.addProperty("link_type", "category" + t.get("category_id").getAsInt());
            image.add(b);
        }
        JsonArray templates = new JsonArray();
        JsonArray images = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("templates")) {
            JsonObject b = copy(e).getAsJsonObject();
            JsonObject t = item("template", b.remove("template_id").getAsInt());
            templates.add(obj("price", t.get("price"), "template_id", t.get("template_id"),
                    "link_type", new JsonPrimitive("category" + t.get("category_id").getAsInt())));
            images.add(b);
        }
        return obj("image", image, "detail", new JsonArray(), "templates", templates, "image_templates", images);
    }

    private Object[] templateList(Map<String, String> p, JsonObject user) {
        int category = integer(p.get("category_id"));
        String tag = p.get("tag");
        JsonArray all = items("template", category, "0".equals(tag) ? null : tag, user);
        int page = Math.max(1, integer(p.get("page")));
        JsonArray templates = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            templates.add(all.get(i));
        }
        JsonArray banners = new JsonArray();
        if (category == 1 && page == 1) {
            for (JsonElement e : seed.getAsJsonArray("one_film_banners")) {
                JsonObject b = copy(e).getAsJsonObject();
                b.add("price", item("template", b.get("link_id").getAsInt()).get("price"));
                banners.add(b);
            }
        }
        return ok(obj("templates", templates, "banners", banners));
    }

    /** The list items of a kind, of one template category (null: any) and carrying a tag (null: any). */
    private JsonArray items(String type, Integer category, String tag, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(type + "s")) {
            JsonObject o = e.getAsJsonObject();
            if ((category == null || o.get("category_id").getAsInt() == category) && (tag == null || tag.isEmpty() || hasTag(o, tag))) {
                out.add(listItem(type, o, user));
            }
        }
        return out;
    }

    private static boolean hasTag(JsonObject o, String tag) {
        for (JsonElement c : o.getAsJsonArray("category_detail")) {
            if (tag.equals(str(c.getAsJsonObject(), "tags"))) {
                return true;
            }
        }
        return tag.equals(str(o, "keywords"));
    }

    private JsonObject listItem(String type, JsonObject o, JsonObject user) {
        String[] keys = type.equals("template")
                ? new String[]{"template_id", "category_id", "template_name", "template_image", "image_byte", "width", "height", "price", "keywords"}
                : new String[]{"material_id", "material_name", "default_image", "type", "price", "keywords"};
        JsonObject item = new JsonObject();
        for (String k : keys) {
            item.add(k, o.get(k));
        }
        if (type.equals("template")) {
            item.add("merchants", obj("merchant_name", o.get("merchant_name")));
        }
        item.addProperty("fav", fav(user, type, o.get(type + "_id").getAsInt()) ? 1 : 0);
        return item;
    }

    private Object[] guess(String type, String id, String tag, JsonObject user) {
        JsonObject self = item(type, integer(id));
        JsonArray out = new JsonArray();
        for (JsonElement e : items(type, self == null || type.equals("material") ? null : self.get("category_id").getAsInt(), tag, user)) {
            if (e.getAsJsonObject().get(type + "_id").getAsInt() != integer(id)) {
                out.add(e);
            }
        }
        return ok(obj(type + "s", out));
    }

    private Object[] templateDetail(Map<String, String> p, JsonObject user) {
        JsonObject t = item("template", integer(p.get("template_id")));
        if (t == null) {
            return err(10004, "模板不存在");
        }
        JsonObject detail = copy(t).getAsJsonObject();
        JsonElement steps = detail.remove("steps");
        detail.add("merchants", obj("merchant_name", detail.remove("merchant_name")));
        detail.addProperty("fav", fav(user, "template", t.get("template_id").getAsInt()) ? 1 : 0);
        return ok(obj("detail", detail, "steps", steps));
    }

    private Object[] materialDetail(Map<String, String> p, JsonObject user) {
        JsonObject m = item("material", integer(p.get("material_id")));
        if (m == null) {
            return err(10004, "素材不存在");
        }
        JsonObject detail = copy(m).getAsJsonObject();
        detail.addProperty("fav", fav(user, "material", m.get("material_id").getAsInt()) ? 1 : 0);
        return ok(obj("detail", detail));
    }

    /** update_views / update_produces: one more view or production of the item. */
    private Object[] count(String route, Map<String, String> p) {
        String type = route.contains("template") ? "template" : "material";
        JsonObject o = item(type, integer(p.get(type + "_id")));
        if (o == null) {
            return err(10004, "内容不存在");
        }
        String counter = route.endsWith("views") ? "views" : "produces";
        o.addProperty(counter, (o.has(counter) ? o.get(counter).getAsInt() : 0) + 1);
        return msg("ok");
    }

    // ---- favourites, downloads, orders ----

    private static boolean fav(JsonObject user, String type, int id) {
        return user != null && user.getAsJsonArray("favs").contains(new JsonPrimitive(type + ":" + id));
    }

    private Object[] fav(Map<String, String> p, JsonObject user) {
        String type = p.get("type");
        int id = integer(p.get("item_id"));
        if (!("template".equals(type) || "material".equals(type)) || item(type, id) == null) {
            return err(10004, "内容不存在");
        }
        JsonPrimitive key = new JsonPrimitive(type + ":" + id);
        JsonArray favs = user.getAsJsonArray("favs");
        if (favs.remove(key)) {
            return msg("已取消收藏");
        }
        favs.add(key);
        return msg("收藏成功");
    }

    private void download(JsonObject user, String type, int id) {
        JsonPrimitive key = new JsonPrimitive(type + ":" + id);
        if (!user.getAsJsonArray("downloads").contains(key)) {
            user.getAsJsonArray("downloads").add(key);
        }
    }

    private JsonArray userItems(JsonObject user, String list, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : user.getAsJsonArray(list)) {
            String[] key = e.getAsString().split(":");
            if (key[0].equals(type)) {
                out.add(listItem(type, item(type, Integer.parseInt(key[1])), user));
            }
        }
        return out;
    }

    private Object[] order(Map<String, String> p, JsonObject user) {
        String type = p.get("item_type");
        int id = integer(p.get("item_id"));
        JsonObject item = "template".equals(type) || "material".equals(type) ? item(type, id) : null;
        if (item == null) {
            return err(10004, "商品不存在");
        }
        boolean bought = user.getAsJsonArray("downloads").contains(new JsonPrimitive(type + ":" + id));
        if (bought || parse(str(item, "price")) <= 0) {
            download(user, type, id);
            return ok(obj("payment", new JsonPrimitive(false), "order_id", new JsonPrimitive(0)));
        }
        JsonObject o = null;
        for (JsonObject old : orders.values()) {
            if (old.get("user_id").equals(user.get("user_id")) && str(old, "item_type").equals(type) && old.get("item_id").getAsInt() == id) {
                o = old;
            }
        }
        if (o == null) {
            o = obj("order_id", new JsonPrimitive(orders.size() + 1), "user_id", user.get("user_id"), "item_type", new JsonPrimitive(type),
                    "item_id", new JsonPrimitive(id), "price", item.get("price"), "paid", new JsonPrimitive(false));
            orders.put(o.get("order_id").getAsInt(), o);
        }
        return ok(obj("payment", new JsonPrimitive(true), "order_id", o.get("order_id")));
    }

    private Object[] payParams(String route, Map<String, String> p, JsonObject user) {
        JsonObject o = orders.get(integer(p.get("order_id")));
        if (o == null || !o.get("user_id").equals(user.get("user_id"))) {
            return err(10010, "订单不存在");
        }
        if (o.get("paid").getAsBoolean()) {
            return err(10011, "订单已支付");
        }
        String no = "VC" + o.get("order_id").getAsInt();
        if (route.endsWith("alipay_app")) {
            return ok(obj("order_string", new JsonPrimitive("out_trade_no=" + no + "&total_amount=" + str(o, "price")
                    + "&subject=" + str(o, "item_type") + o.get("item_id").getAsInt())));
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return ok(obj("appid", new JsonPrimitive("YOUR_WECHAT_APP_ID"), "partnerid", new JsonPrimitive("stub-partner"),
                "prepayid", new JsonPrimitive("wx" + no), "noncestr", new JsonPrimitive(nonce),
                "timestamp", new JsonPrimitive(String.valueOf(System.currentTimeMillis() / 1000)),
                "sign", new JsonPrimitive(Integer.toHexString((no + nonce).hashCode()))));
    }

    // ---- hot topics ----

    private Object[] topics() {
        JsonArray tops = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            tops.add(obj("top_id", t.get("top_id"), "link_id", t.get("link_id"), "link_type", t.get("link_type"),
                    "title", t.get("title"), "default_image", t.get("default_image"), "views_total", t.get("views_total")));
        }
        return ok(obj("tops", tops));
    }

    private Object[] topicDetail(Map<String, String> p, JsonObject user) {
        JsonObject t = item("top", integer(p.get("top_id")));
        if (t == null) {
            return err(10004, "话题不存在");
        }
        t.addProperty("views_total", t.get("views_total").getAsInt() + 1);
        JsonObject r = copy(t).getAsJsonObject();
        for (String type : new String[]{"template", "material"}) {
            JsonArray list = new JsonArray();
            for (JsonElement id : t.getAsJsonArray(type + "s")) {
                list.add(listItem(type, item(type, id.getAsInt()), user));
            }
            r.add(type + "s", list);
        }
        return ok(r);
    }

    private Object[] topicGuess(Map<String, String> p) {
        JsonObject self = item("top", integer(p.get("top_id")));
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (self != null && t != self && t.get("link_type").equals(self.get("link_type"))) {
                out.add(obj("top_id", t.get("top_id"), "title", t.get("title"), "image_byte", t.get("default_image"),
                        "views_total", t.get("views_total")));
            }
        }
        return ok(out);
    }

    // ---- helpers ----

    private JsonObject byId(int id) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    private static Object[] ok(JsonElement result) {
        return new Object[]{200, envelope(OK, "success", result)};
    }

    private static Object[] msg(String message) {
        return new Object[]{200, envelope(OK, message, null)};
    }

    private static Object[] err(int code, String message) {
        return new Object[]{200, fail(code, message)};
    }

    private static JsonObject fail(int code, String message) {
        return envelope(code, message, null);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], (JsonElement) kv[i + 1]);
        }
        return o;
    }

    private static JsonElement copy(JsonElement e) {
        return e.deepCopy();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static int integer(String s) {
        return (int) parse(s);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
