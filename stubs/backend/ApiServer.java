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
import java.util.HashMap;
import java.util.Map;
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

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8585);
        System.out.println("backend stand-in listening at " + s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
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
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Pictures (imgLink, poster, avatar): every name is the app's placeholder logo. */
    private void media(HttpExchange ex) throws IOException {
        byte[] png = Files.readAllBytes(Path.of("src/main/assets/Logo.png"));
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

            // courses and teachers
            case "my-course-list": return myCourseList(auth);
            case "course-details": return courseDetails(body, auth);
            case "basket-add-item": return basketAddItem(body, auth);
            case "teacher-list": return teacherList(auth);
            case "teacher-details": return teacherDetails(body, auth);

            // basket, payment and transactions

            // course player and downloads

            // quizzes

            // profile and online classes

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

    // ---- course player and downloads ----

    // ---- quizzes ----

    // ---- profile and online classes ----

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
