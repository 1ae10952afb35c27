// Stand-in for the app's backend, written from the app's side of the contract (shared/reference/api-server.md):
// an in-memory JSON-over-POST server on 127.0.0.1, seeded from stubs/backend/data.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    static final long OTP_LIFETIME_MS = 2 * 60 * 1000;

    private static class Otp {
        final String code;
        final long expiresAt;
        boolean used;
        Otp(String code, long expiresAt) { this.code = code; this.expiresAt = expiresAt; }
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final JSONObject config;
    /** The whole seed (teachers, courses, videos, articles, exams, discounts, rooms ...), live: endpoints read and change it. */
    final JSONObject data;
    private final Map<String, JSONObject> users = new HashMap<>();   // mobile -> {mobile, name, family, avatar}
    private final Map<String, String> tokens = new HashMap<>();      // access token -> mobile
    private final Map<String, Otp> otps = new HashMap<>();           // mobile -> latest code sent
    private final Map<String, byte[]> uploads = new HashMap<>();     // "/media/..." path -> uploaded picture
    private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // name under /files/ -> content
    private volatile boolean filesHeld;

    private ApiServer(int port, JSONObject data) throws IOException, JSONException {
        this.data = data;
        config = data.getJSONObject("config");
        JSONArray list = data.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            JSONObject u = list.getJSONObject(i);
            users.put(u.getString("mobile"), u);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/media/", this::media);
        http.createContext("/bank/", this::bank);
        addFiles(data);
        http.createContext("/files/", this::file);
    }

    /** Starts the server on the port (0 = any free port), seeded from stubs/backend/data.json in the working directory. */
    public static ApiServer start(int port) {
        try {
            JSONObject data = new JSONObject(Files.readString(Path.of("stubs/backend/data.json"), StandardCharsets.UTF_8));
            ApiServer s = new ApiServer(port, data);
            s.http.start();
            return s;
        } catch (IOException | JSONException e) {
            throw new RuntimeException("backend stand-in could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The absolute address of a path the data file gives as "/media/..." or "/files/...". */
    String link(String path) {
        return path.startsWith("/") ? "http://127.0.0.1:" + http.getAddress().getPort() + path : path;
    }

    public void stop() {
        filesHeld = false;
        http.stop(0);
    }

    /** The code last sent to this mobile (as printed), or null. */
    public synchronized String lastCode(String mobile) {
        Otp o = otps.get(mobile);
        return o == null ? null : o.code;
    }

    /** The live config; a test may change appVersion, forceUpdate, msg or put a "maintenance" message. */
    public JSONObject config() {
        return config;
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                answer = upload(path, raw, type, ex.getRequestHeaders().getFirst("Authorization"));
                reply(ex, answer);
                return;
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JSONObject body;
            try {
                body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                body = null;
            }
            answer = body == null ? fail("درخواست نامعتبر است.")
                    : handle(path, body, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail("خطایی در سرور رخ داد.");
        }
        reply(ex, answer);
    }

    private void reply(HttpExchange ex, JSONObject answer) throws IOException {
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Pictures (imgLink, poster, avatar): an uploaded avatar as sent, every other name the app's placeholder logo. */
    private void media(HttpExchange ex) throws IOException {
        byte[] png;
        synchronized (this) {
            png = uploads.get(ex.getRequestURI().getPath());
        }
        if (png == null)
            png = Files.readAllBytes(Path.of("src/main/assets/Logo.png"));
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(png);
        }
    }

    private synchronized JSONObject handle(String path, JSONObject body, String auth) throws JSONException {
        switch (path) {
            case "config-app": return configApp();
            case "refresh-token": return refreshToken(auth);
            case "send-otp": return sendOtp(body);
            case "login-user": return loginUser(body);
            case "register-user": return registerUser(body);
            // home and videos
            case "home-data": return homeData(auth);
            case "video-list": return videoList(auth);

            // courses and teachers
            case "my-course-list": return myCourseList(auth);
            case "course-details": return courseDetails(body, auth);
            case "basket-add-item": return basketAddItem(body, auth);
            case "teacher-list": return teacherList(auth);
            case "teacher-details": return teacherDetails(body, auth);

            // basket, payment and transactions
            case "basket-list": return basketList(auth);
            case "basket-delete-item": return basketDeleteItem(body, auth);
            case "set-discount": return setDiscount(body, auth);
            case "drop-discount": return dropDiscount(auth);
            case "send-to-bank": return sendToBank(auth);
            case "transaction": return transactions(auth);
            case "transaction-details": return transactionDetails(body, auth);

            // course player and downloads
            case "my-course-details": return myCourseDetails(body, auth);

            // quizzes
            case "exam-info-trys": return examInfoTrys(body, auth);
            case "exam-start": return examStart(body, auth);
            case "exam-set-answer": return examSetAnswer(body, auth);
            case "exam-end": return examEnd(body, auth);

            // profile and online classes
            case "profile-details": return profileDetails(auth);
            case "profile-change": return profileChange(body, auth);
            case "online-class-list": return onlineClassList(auth);
            case "room-link": return roomLink(body, auth);

            default: return fail("آدرس درخواستی یافت نشد.");
        }
    }

    // ---- endpoints ----

    private JSONObject configApp() throws JSONException {
        String maintenance = config.optString("maintenance", "");
        if (!maintenance.isEmpty()) return fail(maintenance);
        JSONObject data = new JSONObject(config.toString());
        data.remove("msg");
        data.remove("maintenance");
        return ok("").put("msg", config.optString("msg", "")).put("data", data);
    }

    private JSONObject refreshToken(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return fail("نشست شما معتبر نیست؛ لطفاً دوباره وارد شوید.");
        tokens.remove(bearer(auth));
        return ok("").put("data", session(user));
    }

    private JSONObject sendOtp(JSONObject body) throws JSONException {
        String mobile = body.optString("mobile", "").trim();
        if (!validMobile(mobile)) return fail("شماره همراه وارد شده صحیح نیست.");
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, new Otp(code, System.currentTimeMillis() + OTP_LIFETIME_MS));
        System.out.println("SMS to " + mobile + ": Code: " + code);
        JSONObject data = new JSONObject().put("newUser", !users.containsKey(mobile)).put("isStaticPass", false);
        return ok("کد تایید به شماره " + mobile + " ارسال شد.").put("data", data);
    }

    private JSONObject loginUser(JSONObject body) throws JSONException {
        String mobile = body.optString("mobile", "").trim();
        if (!validMobile(mobile)) return fail("شماره همراه وارد شده صحیح نیست.");
        String refusal = checkCode(mobile, body.optString("code", "").trim());
        if (refusal != null) return fail(refusal);
        JSONObject user = users.get(mobile);
        if (user == null) return fail("کاربری با این شماره همراه یافت نشد؛ ابتدا ثبت‌نام کنید.");
        otps.get(mobile).used = true;
        return ok("ورود با موفقیت انجام شد.").put("data", session(user));
    }

    private JSONObject registerUser(JSONObject body) throws JSONException {
        String mobile = body.optString("mobile", "").trim();
        String name = body.optString("name", "").trim();
        String family = body.optString("family", "").trim();
        if (!validMobile(mobile)) return fail("شماره همراه وارد شده صحیح نیست.");
        if (name.length() < 2) return fail("نام را به صورت صحیح وارد کنید!");
        if (family.length() < 2) return fail("نام خانوادگی را به صورت صحیح وارد کنید!");
        String refusal = checkCode(mobile, body.optString("code", "").trim());
        if (refusal != null) return fail(refusal);
        if (users.containsKey(mobile)) return fail("این شماره همراه قبلاً ثبت‌نام شده است.");
        otps.get(mobile).used = true;
        JSONObject user = new JSONObject().put("mobile", mobile).put("name", name).put("family", family).put("avatar", "");
        users.put(mobile, user);
        return ok("ثبت‌نام با موفقیت انجام شد.").put("data", session(user));
    }

    // ---- home and videos ----

    /** The home screen's sections: teachers, courses (teacherName from the course's teacher), videos and articles. */
    private JSONObject homeData(String auth) throws JSONException {
        if (authorized(auth) == null) return tokenError();
        JSONArray teachers = new JSONArray(), courses = new JSONArray();
        JSONArray list = data.getJSONArray("teachers");
        for (int i = 0; i < list.length(); i++) teachers.put(teacherCard(list.getJSONObject(i)));
        list = data.getJSONArray("courses");
        for (int i = 0; i < list.length(); i++) courses.put(courseCard(list.getJSONObject(i)));
        JSONArray articles = new JSONArray(data.getJSONArray("articles").toString());
        for (int i = 0; i < articles.length(); i++) {
            JSONObject a = articles.getJSONObject(i);
            a.put("imgLink", link(a.getString("imgLink"))).put("link", link(a.getString("link")));
        }
        return ok("").put("data", new JSONObject().put("teachers", teachers).put("courses", courses)
                .put("videos", videos()).put("articles", articles));
    }

    private JSONObject videoList(String auth) throws JSONException {
        if (authorized(auth) == null) return tokenError();
        return ok("").put("data", videos());
    }

    /** The videos as clsvideo reads them: {title, link, poster}. */
    private JSONArray videos() throws JSONException {
        JSONArray videos = new JSONArray(data.getJSONArray("videos").toString());
        for (int i = 0; i < videos.length(); i++) {
            JSONObject v = videos.getJSONObject(i);
            v.put("link", link(v.getString("link"))).put("poster", link(v.getString("poster")));
        }
        return videos;
    }

    // ---- courses and teachers ----

    /** The user's own courses as course cards; none is a refusal. */
    private JSONObject myCourseList(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        JSONArray owned = userList(user, "courses"), cards = new JSONArray();
        for (int i = 0; i < owned.length(); i++) {
            JSONObject c = record("courses", owned.getString(i));
            if (c != null) cards.put(courseCard(c));
        }
        if (cards.length() == 0) return fail("شما هنوز دوره‌ای تهیه نکرده‌اید.");
        return ok("").put("data", cards);
    }

    /** {slug}: the course card with description, teachers (teacher cards) and comments (with the admins' replies). */
    private JSONObject courseDetails(JSONObject body, String auth) throws JSONException {
        if (authorized(auth) == null) return tokenError();
        JSONObject c = record("courses", body.optString("slug"));
        if (c == null) return fail("دوره مورد نظر یافت نشد.");
        JSONObject d = courseCard(c).put("description", c.optString("description"))
                .put("teachers", new JSONArray().put(teacherCard(record("teachers", c.getString("teacher")))))
                .put("comments", c.optJSONArray("comments") == null ? new JSONArray() : c.getJSONArray("comments"));
        return ok("").put("data", d);
    }

    /** {slug}: puts the course in the user's basket, unless it is owned or there already. */
    private JSONObject basketAddItem(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        String slug = body.optString("slug");
        if (record("courses", slug) == null) return fail("دوره مورد نظر یافت نشد.");
        if (holds(userList(user, "courses"), slug)) return fail("شما این دوره را قبلاً تهیه کرده‌اید.");
        JSONArray basket = userList(user, "basket");
        if (holds(basket, slug)) return fail("این دوره در سبد خرید شما موجود است.");
        basket.put(slug);
        return ok("دوره به سبد خرید اضافه شد.");
    }

    private JSONObject teacherList(String auth) throws JSONException {
        if (authorized(auth) == null) return tokenError();
        JSONArray all = data.getJSONArray("teachers"), cards = new JSONArray();
        for (int i = 0; i < all.length(); i++) cards.put(teacherCard(all.getJSONObject(i)));
        return ok("").put("data", cards);
    }

    /** {slug}: the teacher card with the teacher's courses (course cards). */
    private JSONObject teacherDetails(JSONObject body, String auth) throws JSONException {
        if (authorized(auth) == null) return tokenError();
        JSONObject t = record("teachers", body.optString("slug"));
        if (t == null) return fail("استاد مورد نظر یافت نشد.");
        JSONArray all = data.getJSONArray("courses"), cards = new JSONArray();
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("teacher").equals(t.getString("slug"))) cards.put(courseCard(all.getJSONObject(i)));
        return ok("").put("data", teacherCard(t).put("courses", cards));
    }

    /** The live record of a user (by mobile), as the endpoints see it. */
    public synchronized JSONObject user(String mobile) {
        return users.get(mobile);
    }

    /** The record with this slug in the seed list (courses, teachers ...), or null. */
    private JSONObject record(String list, String slug) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("slug").equals(slug)) return all.getJSONObject(i);
        return null;
    }

    /** A user's list of course slugs ("courses" owned, "basket"), made empty when the user has none yet. */
    private static JSONArray userList(JSONObject user, String key) throws JSONException {
        if (!user.has(key)) user.put(key, new JSONArray());
        return user.getJSONArray(key);
    }

    private static boolean holds(JSONArray slugs, String slug) throws JSONException {
        for (int i = 0; i < slugs.length(); i++)
            if (slugs.getString(i).equals(slug)) return true;
        return false;
    }

    /** A course as the course lists show it: slug, title, teacherName, orgPrice, discountPrice, typePrice, imgLink. */
    private JSONObject courseCard(JSONObject c) throws JSONException {
        JSONObject card = new JSONObject();
        for (String k : new String[] {"slug", "title", "orgPrice", "discountPrice", "typePrice"}) card.put(k, c.get(k));
        return card.put("teacherName", record("teachers", c.getString("teacher")).getString("name")).put("imgLink", link(c.getString("imgLink")));
    }

    /** A teacher as the teacher lists show it: slug, name, proficiency, imgLink. */
    private JSONObject teacherCard(JSONObject t) throws JSONException {
        return new JSONObject().put("slug", t.getString("slug")).put("name", t.getString("name"))
                .put("proficiency", t.getString("proficiency")).put("imgLink", link(t.getString("imgLink")));
    }

    // ---- basket, payment and transactions ----

    static final String BASKET_CURRENCY = "تومان";
    /** Every order sent to the bank, oldest first; its ordersListId is its place in this list plus one. */
    private final java.util.List<JSONObject> orders = new java.util.ArrayList<>();
    private final Map<String, String> basketCode = new HashMap<>();   // mobile -> discount code applied to the basket

    private JSONObject basketList(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        JSONObject basket = basketOf(user);
        if (basket.getJSONArray("details").length() == 0) return fail("سبد خرید شما خالی است.");
        return ok("").put("data", basket);
    }

    private JSONObject basketDeleteItem(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        if (!"course".equals(body.optString("type")) || !basketRemove(userList(user, "basket"), body.optString("id")))
            return fail("این دوره در سبد خرید شما نیست.");
        if (userList(user, "basket").length() > 0) return ok("دوره از سبد خرید حذف شد.").put("data", basketOf(user));
        basketCode.remove(user.getString("mobile"));
        return ok("سبد خرید شما خالی شد.").put("data", false);
    }

    private JSONObject setDiscount(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        String code = body.optString("code", "").trim();
        if (code.isEmpty()) return fail("ابتدا کد تخفیف را وارد کنید!");
        if (basketDiscount(code) == null) return fail("کد تخفیف وارد شده معتبر نیست.");
        if (userList(user, "basket").length() == 0) return fail("سبد خرید شما خالی است.");
        basketCode.put(user.getString("mobile"), code);
        return ok("کد تخفیف اعمال شد.").put("data", basketOf(user));
    }

    private JSONObject dropDiscount(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        if (basketCode.remove(user.getString("mobile")) == null) return fail("کد تخفیفی روی سبد خرید شما ثبت نشده است.");
        return ok("کد تخفیف حذف شد.").put("data", basketOf(user));
    }

    /** Makes an order of the basket (unpaid) and answers with its payment page; an order with nothing to pay is completed at once. */
    private JSONObject sendToBank(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        JSONObject basket = basketOf(user);
        JSONArray rows = basket.getJSONArray("details");
        if (rows.length() == 0) return fail("سبد خرید شما خالی است.");
        long org = 0;
        for (int i = 0; i < rows.length(); i++) org += rows.getJSONObject(i).getLong("orgPrice");
        long pay = basket.getJSONObject("price").getLong("fullPrice");
        JSONObject order = new JSONObject().put("ordersListId", orders.size() + 1).put("mobile", user.getString("mobile"))
                .put("slugs", new JSONArray(userList(user, "basket").toString())).put("details", rows)
                .put("payPrice", pay).put("sumSavePrice", org - pay).put("createDate", jalali(System.currentTimeMillis()))
                .put("status", "0").put("bankMessage", "پرداخت انجام نشده است.");
        orders.add(order);
        if (pay > 0) return ok("در حال انتقال به درگاه پرداخت...").put("link", link("/bank/" + order.getInt("ordersListId")));
        orderPaid(order);
        return ok("سفارش شما با موفقیت ثبت شد.");
    }

    private JSONObject transactions(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        JSONArray list = new JSONArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            if (!o.getString("mobile").equals(user.getString("mobile"))) continue;
            JSONObject row = new JSONObject().put("ordersListId", o.getInt("ordersListId")).put("status", o.getString("status"))
                    .put("bankMessage", o.getString("bankMessage")).put("createDate", o.getString("createDate"))
                    .put("allPrice", new JSONObject().put("value", o.getLong("payPrice")).put("type", BASKET_CURRENCY));
            list.put(o.has("RefId") ? row.put("RefId", o.getString("RefId")) : row);
        }
        return ok("").put("data", list);
    }

    private JSONObject transactionDetails(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        int id = body.optInt("ordersListId", 0);
        JSONObject o = id >= 1 && id <= orders.size() ? orders.get(id - 1) : null;
        if (o == null || !o.getString("mobile").equals(user.getString("mobile"))) return fail("تراکنش مورد نظر یافت نشد.");
        JSONObject data = new JSONObject().put("payPrice", new JSONObject().put("value", o.getLong("payPrice")).put("type", BASKET_CURRENCY))
                .put("sumSavePrice", new JSONObject().put("value", o.getLong("sumSavePrice")).put("type", BASKET_CURRENCY))
                .put("createDate", o.getString("createDate")).put("details", o.getJSONArray("details"))
                .put("statusText", "1".equals(o.getString("status")) ? "پرداخت شده" : "پرداخت نشده");
        return ok("").put("data", o.has("RefId") ? data.put("RefId", o.getString("RefId")) : data);
    }

    /**
     * Stand-in for the payment gateway: the page send-to-bank links to. It takes no payment; it sends the browser
     * back into the app, to exampleapp://app/success once a test has called markPaid for the order, else to
     * exampleapp://app/error.
     */
    private void bank(HttpExchange ex) throws IOException {
        boolean paid;
        synchronized (this) {
            JSONObject o = bankOrder(ex.getRequestURI().getPath());
            paid = o != null && "1".equals(o.optString("status"));
        }
        ex.getResponseHeaders().set("Location", "exampleapp://app/" + (paid ? "success" : "error"));
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** For tests only: the gateway reports the order behind this payment page link paid. */
    public synchronized void markPaid(String link) throws JSONException {
        JSONObject o = bankOrder(link);
        if (o != null && !"1".equals(o.getString("status"))) orderPaid(o);
    }

    private JSONObject bankOrder(String link) {
        String id = link.substring(link.lastIndexOf('/') + 1);
        int n = id.matches("[0-9]{1,9}") ? Integer.parseInt(id) : 0;
        return n >= 1 && n <= orders.size() ? orders.get(n - 1) : null;
    }

    /** A paid order: its courses leave the basket and become the user's, and it is recorded as a paid transaction. */
    private void orderPaid(JSONObject order) throws JSONException {
        JSONObject user = users.get(order.getString("mobile"));
        JSONArray slugs = order.getJSONArray("slugs");
        for (int i = 0; i < slugs.length(); i++) {
            basketRemove(userList(user, "basket"), slugs.getString(i));
            basketRemove(userList(user, "courses"), slugs.getString(i));   // owned once
            userList(user, "courses").put(slugs.getString(i));
        }
        basketCode.remove(user.getString("mobile"));
        order.put("status", "1").put("bankMessage", "پرداخت با موفقیت انجام شد.")
                .put("RefId", String.valueOf(100000000 + random.nextInt(900000000)));
    }

    /** The Basket answer: rows, the payable total after the discount code, and the applied code under "discount". */
    private JSONObject basketOf(JSONObject user) throws JSONException {
        JSONArray slugs = userList(user, "basket");
        JSONArray rows = new JSONArray();
        long sum = 0;
        for (int i = 0; i < slugs.length(); i++) {
            JSONObject c = record("courses", slugs.getString(i));
            rows.put(courseCard(c).put("orderdetailsId", c.getString("slug")));
            sum += c.getInt("discountPrice");
        }
        JSONObject d = basketDiscount(basketCode.get(user.getString("mobile")));
        long off = d == null ? 0 : sum * d.getInt("percent") / 100;
        JSONObject basket = new JSONObject().put("details", rows)
                .put("price", new JSONObject().put("fullPrice", sum - off).put("typePrice", BASKET_CURRENCY));
        if (d != null)
            basket.put("discount", new JSONObject().put("code", d.getString("code")).put("price", off)
                    .put("priceType", BASKET_CURRENCY).put("name", d.getString("name")));
        return basket;
    }

    private JSONObject basketDiscount(String code) throws JSONException {
        JSONArray a = data.getJSONArray("discounts");
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).getString("code").equals(code)) return a.getJSONObject(i);
        return null;
    }

    private static boolean basketRemove(JSONArray a, String slug) throws JSONException {
        for (int i = 0; i < a.length(); i++)
            if (a.getString(i).equals(slug)) {
                a.remove(i);
                return true;
            }
        return false;
    }

    // ---- course player and downloads ----

    /** The files the server has, by name (every "/files/..." path the data names); a test may remove one. */
    public Map<String, byte[]> files() {
        return files;
    }

    /** While held, each file download stops halfway, as over a stalled link, until released. */
    public void holdFiles(boolean held) {
        filesHeld = held;
    }

    /** One of the user's courses with its lessons; the links in the files are made absolute. */
    private JSONObject myCourseDetails(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        String slug = body.optString("slug", "");
        JSONObject course = record("courses", slug);
        if (course == null || !holds(userList(user, "courses"), slug)) return fail("شما در این دوره ثبت‌نام نکرده‌اید.");
        JSONArray lessons = new JSONArray(course.getJSONArray("lessons").toString());
        for (int i = 0; i < lessons.length(); i++) {
            JSONArray files = lessons.getJSONObject(i).getJSONArray("files");
            for (int j = 0; j < files.length(); j++) {
                JSONObject f = files.getJSONObject(j);
                for (String k : new String[] {"fileLink", "streamLink"})
                    if (f.has(k)) f.put(k, link(f.getString(k)));
                JSONArray mp4 = f.optJSONArray("mp4_videos");
                for (int m = 0; mp4 != null && m < mp4.length(); m++)
                    mp4.getJSONObject(m).put("link", link(mp4.getJSONObject(m).getString("link")));
            }
        }
        return ok("").put("data", new JSONObject().put("title", course.getString("title"))
                .put("recordable", course.getBoolean("recordable")).put("downloadable", course.getBoolean("downloadable"))
                .put("lessons", lessons));
    }

    /** Every "/files/name" the data names: a small valid PDF for a .pdf, generated bytes for the others. */
    private void addFiles(Object node) throws JSONException {
        if (node instanceof JSONObject) {
            for (Iterator<String> k = ((JSONObject) node).keys(); k.hasNext(); )
                addFiles(((JSONObject) node).get(k.next()));
        } else if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) addFiles(((JSONArray) node).get(i));
        } else if (node instanceof String && ((String) node).startsWith("/files/")) {
            String name = ((String) node).substring("/files/".length());
            byte[] b = new byte[16 * 1024];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (name.hashCode() * 31 + i);
            files.put(name, name.endsWith(".pdf") ? pdf() : b);
        }
    }

    /** A one-page PDF, its cross-reference table giving each object's offset. */
    private static byte[] pdf() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** GET /files/name with its Content-Length, sent on its own thread (so a held download keeps no other request waiting); 404 for a name the server doesn't have. */
    private void file(HttpExchange ex) throws IOException {
        byte[] b = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        new Thread(() -> {
            try (OutputStream os = ex.getResponseBody()) {
                ex.sendResponseHeaders(200, b.length);
                os.write(b, 0, b.length / 2);
                os.flush();
                while (filesHeld) Thread.sleep(10);
                os.write(b, b.length / 2, b.length - b.length / 2);
            } catch (IOException | InterruptedException e) {
                // the app stopped the download
            }
        }).start();
    }

    // ---- quizzes ----

    /** One try of an exam by a user; the server's clock decides its deadline. */
    private static class Attempt {
        final long start, deadline;
        long end;                                             // 0 while in progress
        final Map<String, Integer> answers = new HashMap<>(); // questionId -> item id
        int correct, wrong, none, score;
        Attempt(long start, long deadline) { this.start = start; this.deadline = deadline; }
    }

    private final Map<String, List<Attempt>> attempts = new HashMap<>(); // mobile + "/" + exam slug -> tries, oldest first

    /** The live exam record; a test may shorten its "minutes" (fractions allowed). */
    public synchronized JSONObject exam(String slug) throws JSONException {
        return record("exams", slug);
    }

    /** The user's tries of the exam, with any whose time has run out closed at their deadline. */
    private List<Attempt> tries(JSONObject user, JSONObject exam) throws JSONException {
        List<Attempt> list = attempts.computeIfAbsent(user.getString("mobile") + "/" + exam.getString("slug"), k -> new ArrayList<>());
        for (Attempt a : list)
            if (a.end == 0 && System.currentTimeMillis() >= a.deadline) close(exam, a, a.deadline);
        return list;
    }

    private static Attempt inProgress(List<Attempt> list) {
        return list.isEmpty() || list.get(list.size() - 1).end != 0 ? null : list.get(list.size() - 1);
    }

    private static void close(JSONObject exam, Attempt a, long at) throws JSONException {
        JSONArray qs = exam.getJSONArray("questions");
        for (int i = 0; i < qs.length(); i++) {
            Integer answer = a.answers.get(qs.getJSONObject(i).getString("questionId"));
            if (answer == null) a.none++;
            else if (answer == qs.getJSONObject(i).getInt("answer")) a.correct++;
            else a.wrong++;
        }
        a.score = a.correct * exam.getInt("max_score") / qs.length();
        a.end = at;
    }

    /** The exam of an owned course, or null. */
    private JSONObject ownedExam(JSONObject user, String slug) throws JSONException {
        JSONObject exam = record("exams", slug);
        return exam != null && holds(userList(user, "courses"), exam.getString("course")) ? exam : null;
    }

    private JSONObject result(JSONObject exam, Attempt a) throws JSONException {
        JSONObject r = new JSONObject().put("status", a.end == 0 ? "progress" : "finished")
                .put("start_at", jalali(a.start)).put("end_at", a.end == 0 ? "" : jalali(a.end));
        if (a.end == 0) return r;
        return r.put("passed", a.score * 2 >= exam.getInt("max_score")).put("score", a.score).put("no_answer_count", a.none)
                .put("wrong_answer_count", a.wrong).put("correct_answer_count", a.correct);
    }

    private JSONObject examInfoTrys(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        JSONObject exam = ownedExam(user, body.optString("slug", ""));
        if (exam == null) return fail("آزمون یافت نشد.");
        List<Attempt> list = tries(user, exam);
        JSONArray trys = new JSONArray();
        for (Attempt a : list) trys.put(result(exam, a));
        return ok("").put("data", new JSONObject().put("description", exam.getString("description"))
                .put("max_score", exam.getInt("max_score")).put("try_count", exam.getInt("try_count"))
                .put("can-start-quiz", true).put("has-in-progress-exam", inProgress(list) != null).put("trys", trys));
    }

    private JSONObject examStart(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        JSONObject exam = ownedExam(user, body.optString("slug", ""));
        if (exam == null) return fail("آزمون یافت نشد.");
        List<Attempt> list = tries(user, exam);
        Attempt a = inProgress(list);
        if (a == null) {
            if (list.size() >= exam.getInt("try_count")) return fail("تعداد دفعات مجاز شرکت در این آزمون به پایان رسیده است.");
            long now = System.currentTimeMillis();
            a = new Attempt(now, now + (long) (exam.getDouble("minutes") * 60000));
            list.add(a);
        }
        JSONArray questions = new JSONArray();
        JSONArray qs = exam.getJSONArray("questions");
        for (int i = 0; i < qs.length(); i++) {
            JSONObject q = qs.getJSONObject(i);
            JSONObject shown = new JSONObject().put("questionId", q.getString("questionId")).put("question", q.getString("question"))
                    .put("items", q.getJSONArray("items"));
            Integer answer = a.answers.get(q.getString("questionId"));
            questions.put(answer == null ? shown : shown.put("user_answer", answer));
        }
        long remain = (a.deadline - System.currentTimeMillis() + 999) / 1000; // a part of a second left counts as one
        return ok("").put("data", new JSONObject().put("remain_time", remain).put("questions", questions));
    }

    private JSONObject examSetAnswer(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        String qid = body.optString("exqId", "");
        JSONArray exams = data.getJSONArray("exams");
        for (int e = 0; e < exams.length(); e++) {
            JSONObject exam = exams.getJSONObject(e);
            JSONArray qs = exam.getJSONArray("questions");
            for (int i = 0; i < qs.length(); i++) {
                if (!qs.getJSONObject(i).getString("questionId").equals(qid)) continue;
                Attempt a = holds(userList(user, "courses"), exam.getString("course")) ? inProgress(tries(user, exam)) : null;
                if (a == null) return fail("زمان آزمون به پایان رسیده است.").put("exam-error", true);
                int item = body.optInt("eaId", -1);
                JSONArray items = qs.getJSONObject(i).getJSONArray("items");
                boolean known = false;
                for (int k = 0; k < items.length(); k++) known |= items.getJSONObject(k).getInt("id") == item;
                if (!known) return fail("گزینه انتخاب‌شده معتبر نیست.");
                if (body.optString("type").equals("del")) {
                    a.answers.remove(qid);
                    return ok("پاسخ شما حذف شد.");
                }
                a.answers.put(qid, item);
                return ok("پاسخ شما ثبت شد.");
            }
        }
        return fail("سؤال یافت نشد.");
    }

    /** Closes the try in progress; once closed (or expired), answers its result again. */
    private JSONObject examEnd(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        JSONObject exam = ownedExam(user, body.optString("slug", ""));
        if (exam == null) return fail("آزمون یافت نشد.");
        List<Attempt> list = tries(user, exam);
        if (list.isEmpty()) return fail("شما هنوز در این آزمون شرکت نکرده‌اید.");
        Attempt a = list.get(list.size() - 1);
        if (a.end == 0) close(exam, a, System.currentTimeMillis());
        return ok("آزمون شما به پایان رسید.").put("data", result(exam, a));
    }

    /** A moment as the app shows dates: Jalali date and time in Tehran, e.g. "1402-05-01 10:20" (by the date library's stand-in). */
    static String jalali(long ms) {
        java.time.LocalDateTime t = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), java.time.ZoneId.of("Asia/Tehran"));
        String day = t.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        return new ir.anamsoftware.persiandateultimate.ManamPDUltimate().GregorianToPersian(day).replace('/', '-')
                + t.format(java.time.format.DateTimeFormatter.ofPattern(" HH:mm"));
    }

    // ---- profile and online classes ----

    private JSONObject profileDetails(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        if (user.optBoolean("blocked")) return fail("حساب کاربری شما مسدود شده است.");
        JSONObject data = new JSONObject().put("name", user.getString("name")).put("family", user.getString("family"));
        if (!user.optString("gender").isEmpty()) data.put("gender", user.getString("gender"));
        if (!user.optString("email").isEmpty()) data.put("email", user.getString("email"));
        return ok("").put("data", data);
    }

    private JSONObject profileChange(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        String name = body.optString("name", "").trim();
        String family = body.optString("family", "").trim();
        String gender = body.optString("gender", "");
        String email = body.optString("email", "").trim();
        if (name.length() < 2) return fail("نام خود را وارد کنید!");
        if (family.length() < 2) return fail("نام خانوادگی خود را وارد کنید!");
        if (!gender.equals("1") && !gender.equals("2")) return fail("جنسیت خود را انتخاب کنید!");
        if (!email.isEmpty() && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return fail("ایمیل به درستی وارد نشده است!");
        user.put("name", name).put("family", family).put("gender", gender).put("email", email);
        return ok("اطلاعات شما با موفقیت ذخیره شد.");
    }

    /** A multipart POST: "upload" takes the picture in its file part (named imageg by the app, any file part accepted). */
    private synchronized JSONObject upload(String path, byte[] raw, String type, String auth) throws JSONException {
        if (!path.equals("upload")) return fail("آدرس درخواستی یافت نشد.");
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        byte[] picture = filePart(raw, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
        if (picture == null || picture.length == 0) return fail("تصویری ارسال نشده است.");
        String media = "/media/avatar-" + user.getString("mobile") + "-" + (uploads.size() + 1) + ".jpg";
        uploads.put(media, picture);
        user.put("avatar", link(media));
        return ok("تصویر پروفایل ذخیره شد.").put("data", new JSONObject().put("registeredImage", link(media)));
    }

    /** The content of the first part that carries a filename, or null. */
    private static byte[] filePart(byte[] raw, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        String s = new String(sep, StandardCharsets.ISO_8859_1);
        for (int at = all.indexOf(s); at >= 0; ) {
            int next = all.indexOf(s, at + s.length());
            if (next < 0) break;
            String part = all.substring(at + s.length(), next);
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                String content = part.substring(head + 4, part.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
            at = next;
        }
        return null;
    }

    private JSONObject onlineClassList(String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        if (user.optString("classPassword").isEmpty())
            user.put("classPassword", String.format("%06d", random.nextInt(1000000)));
        JSONArray rooms = new JSONArray();
        JSONArray all = data.getJSONArray("rooms");
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            rooms.put(new JSONObject().put("roomId", r.get("roomId")).put("roomName", r.getString("roomName")).put("role", r.getString("role")));
        }
        JSONObject profile = new JSONObject().put("note", data.getString("classNote"))
                .put("userName", user.getString("mobile")).put("password", user.getString("classPassword"));
        return ok("").put("data", new JSONObject().put("rooms", rooms).put("userProfile", profile));
    }

    private JSONObject roomLink(JSONObject body, String auth) throws JSONException {
        if (authorized(auth) == null) return tokenError();
        JSONArray all = data.getJSONArray("rooms");
        for (int i = 0; i < all.length(); i++)
            if (String.valueOf(all.getJSONObject(i).get("roomId")).equals(String.valueOf(body.opt("roomId"))))
                return ok("").put("link", link(all.getJSONObject(i).getString("link")));
        return fail("کلاس مورد نظر یافت نشد.");
    }

    // ---- helpers (also for the protected endpoints to come) ----

    /** The user of a valid "Authorization: Bearer <token>" header, or null (protected endpoints answer tokenError()). */
    JSONObject authorized(String auth) {
        String mobile = tokens.get(bearer(auth));
        return mobile == null ? null : users.get(mobile);
    }

    static JSONObject tokenError() throws JSONException {
        return fail("نشست شما منقضی شده است؛ لطفاً دوباره وارد شوید.").put("TOKEN_ERROR", true);
    }

    static JSONObject ok(String message) {
        return new JSONObject(Map.of("status", true, "message", message));
    }

    static JSONObject fail(String message) {
        return new JSONObject(Map.of("status", false, "message", message));
    }

    private static String bearer(String auth) {
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return auth.substring("Bearer ".length()).trim();
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("09[0-9]{9}");
    }

    /** null when the code is the latest unexpired, unused one sent to this mobile; otherwise the refusal message. */
    private String checkCode(String mobile, String code) {
        Otp o = otps.get(mobile);
        if (o == null || o.used) return "ابتدا کد تایید را دریافت کنید.";
        if (System.currentTimeMillis() > o.expiresAt) return "کد تایید منقضی شده است؛ لطفاً دوباره درخواست کنید.";
        if (!o.code.equals(code)) return "کد وارد شده صحیح نیست.";
        return null;
    }

    /** Issues a new access token for the user; data {accessToken, fullName, mobile, avatar}. */
    private JSONObject session(JSONObject user) throws JSONException {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), user.getString("mobile"));
        return new JSONObject()
                .put("accessToken", token.toString())
                .put("fullName", user.getString("name") + " " + user.getString("family"))
                .put("mobile", user.getString("mobile"))
                .put("avatar", user.optString("avatar", ""));
    }
}
