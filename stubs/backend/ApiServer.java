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
        http.createContext("/bank/", this::bank);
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

            // basket, payment and transactions
            case "basket-list": return basketList(auth);
            case "basket-delete-item": return basketDeleteItem(body, auth);
            case "set-discount": return setDiscount(body, auth);
            case "drop-discount": return dropDiscount(auth);
            case "send-to-bank": return sendToBank(auth);
            case "transaction": return transactions(auth);
            case "transaction-details": return transactionDetails(body, auth);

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
        if (!"course".equals(body.optString("type")) || !basketRemove(basketUserList(user, "basket"), body.optString("id")))
            return fail("این دوره در سبد خرید شما نیست.");
        if (basketUserList(user, "basket").length() > 0) return ok("دوره از سبد خرید حذف شد.").put("data", basketOf(user));
        basketCode.remove(user.getString("mobile"));
        return ok("سبد خرید شما خالی شد.").put("data", false);
    }

    private JSONObject setDiscount(JSONObject body, String auth) throws JSONException {
        JSONObject user = authorized(auth);
        if (user == null) return tokenError();
        String code = body.optString("code", "").trim();
        if (code.isEmpty()) return fail("ابتدا کد تخفیف را وارد کنید!");
        if (basketDiscount(code) == null) return fail("کد تخفیف وارد شده معتبر نیست.");
        if (basketUserList(user, "basket").length() == 0) return fail("سبد خرید شما خالی است.");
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
                .put("slugs", new JSONArray(basketUserList(user, "basket").toString())).put("details", rows)
                .put("payPrice", pay).put("sumSavePrice", org - pay).put("createDate", orderDate())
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
            basketRemove(basketUserList(user, "basket"), slugs.getString(i));
            basketRemove(basketUserList(user, "courses"), slugs.getString(i));   // owned once
            basketUserList(user, "courses").put(slugs.getString(i));
        }
        basketCode.remove(user.getString("mobile"));
        order.put("status", "1").put("bankMessage", "پرداخت با موفقیت انجام شد.")
                .put("RefId", String.valueOf(100000000 + random.nextInt(900000000)));
    }

    /** The Basket answer: rows, the payable total after the discount code, and the applied code under "discount". */
    private JSONObject basketOf(JSONObject user) throws JSONException {
        JSONArray slugs = basketUserList(user, "basket");
        JSONArray rows = new JSONArray();
        long sum = 0;
        for (int i = 0; i < slugs.length(); i++) {
            JSONObject c = basketRecord("courses", slugs.getString(i));
            JSONObject teacher = basketRecord("teachers", c.getString("teacher"));
            rows.put(new JSONObject().put("orderdetailsId", c.getString("slug")).put("title", c.getString("title"))
                    .put("teacherName", teacher == null ? "" : teacher.getString("name")).put("orgPrice", c.getInt("orgPrice"))
                    .put("discountPrice", c.getInt("discountPrice")).put("typePrice", c.getString("typePrice"))
                    .put("imgLink", link(c.getString("imgLink"))));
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

    /** The record of the data file's list whose slug is this, or null. */
    private JSONObject basketRecord(String list, String slug) throws JSONException {
        JSONArray a = data.getJSONArray(list);
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).getString("slug").equals(slug)) return a.getJSONObject(i);
        return null;
    }

    private JSONObject basketDiscount(String code) throws JSONException {
        JSONArray a = data.getJSONArray("discounts");
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).getString("code").equals(code)) return a.getJSONObject(i);
        return null;
    }

    /** The user's list (basket, courses), made empty when a new user has none yet. */
    private static JSONArray basketUserList(JSONObject user, String key) throws JSONException {
        if (!user.has(key)) user.put(key, new JSONArray());
        return user.getJSONArray(key);
    }

    private static boolean basketRemove(JSONArray a, String slug) throws JSONException {
        for (int i = 0; i < a.length(); i++)
            if (a.getString(i).equals(slug)) {
                a.remove(i);
                return true;
            }
        return false;
    }

    /** Now as the app shows dates: Jalali "yyyy-mm-dd hh:mm" (by the date library's stand-in). */
    static String orderDate() {
        java.time.LocalDateTime t = java.time.LocalDateTime.now();
        String day = t.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        return new ir.anamsoftware.persiandateultimate.ManamPDUltimate().GregorianToPersian(day).replace('/', '-')
                + t.format(java.time.format.DateTimeFormatter.ofPattern(" HH:mm"));
    }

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
