/*
 * Drives the basket, checkout and transaction screens under Robolectric against an ApiServer
 * started on port 8585 before each test and stopped after it. Each test signs in, as MARYAM or
 * without naming a user, opens the basket from the home menu and checks the text on screen or in
 * dialogs as each action takes effect. Payment is followed by catching the page link the app opens
 * outside itself and marking that link paid on the server, or leaving it unpaid, before coming
 * back. Stopping and restarting the server covers lost connections and forgotten sessions.
 */
package com.calvevio.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.ApiServer;

/** The basket, payment and transaction screens' jobs against the backend stand-in, opened from the home menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall phone: three rows and the discount panel below them in view
public class BasketTest {
    /** The data file's second user: three courses in the basket. */
    static final String MARYAM = "09131234567";
    /**
     * In these tests each click of this glyph removes the first course still listed.
     */
    static final String TRASH = String.valueOf((char) 57708);
    ApiServer server;
    Host h;

    @Before
    public void setUp() {
        // A new server and Host per test, so sessions and baskets changed by one test do not carry
        // into the next.
        server = ApiServer.start(8585);
        h = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void openBasket() {
        openBasket("قابل پرداخت");
    }

    /** Opens the basket from the menu and waits for this text on the screen or in a dialog. */
    void openBasket(String shown) {
        h.menu("سبد خرید");
        assertTrue(h.until(() -> h.screen().contains(shown) || h.dialogText().contains(shown)));
    }

    /** Presses the pay button; returns the payment page link the app opened outside. */
    String pay() {
        // The count taken before the click lets the wait ignore links opened by an earlier
        // payment; the newest link is returned.
        int opened = h.outside.size();
        h.click("نهایی کردن سبد خرید");
        assertTrue(h.until(() -> h.outside.size() > opened));
        return h.outside.get(h.outside.size() - 1).getDataString();
    }

    @Test
    public void seeTheBasket() throws Exception {
        h.home(server, MARYAM);
        openBasket();
        String s = h.screen();
        assertTrue(s, s.contains("سبد خرید شما  (۳ محصول)"));
        assertTrue(s, s.contains("آموزش مقدماتی اندروید\nعلی رضایی\n"));
        // MARYAM's basket: 200,000 (cut from 250,000) + 400,000 + 0 for the free 300,000 course
        // gives the 600,000 payable checked below.
        assertTrue(s, s.contains("۲۵۰,۰۰۰    ۲۰۰,۰۰۰ تومان\n"));
        assertTrue(s, s.contains("جاوا پیشرفته\nعلی رضایی\n"));
        assertTrue(s, s.contains("\n۴۰۰,۰۰۰ تومان\n"));
        assertTrue(s, s.contains("طراحی رابط کاربری\nسارا احمدی\n"));
        assertTrue(s, s.contains("۳۰۰,۰۰۰ تومان  رایگان"));
        assertTrue(s, s.contains("قابل پرداخت:    ۶۰۰,۰۰۰ تومان"));
    }

    @Test
    public void removeCourses() throws Exception {
        h.home(server, MARYAM);
        openBasket();
        h.click(TRASH);
        // Removing the first course takes its 200,000 off: 600,000 − 200,000 = 400,000 payable.
        assertTrue(h.until(() -> h.screen().contains("(۲ محصول)")));
        assertTrue(h.screen().contains("دوره از سبد خرید حذف شد."));
        assertTrue(h.screen().contains("قابل پرداخت:    ۴۰۰,۰۰۰ تومان"));
        assertFalse(h.screen().contains("آموزش مقدماتی اندروید"));
        h.click(TRASH);
        assertTrue(h.until(() -> h.screen().contains("(۱ محصول)")));
        h.click(TRASH);
        // The last removal shows a dialog instead of an empty list; leaving it returns to actmain.
        assertTrue(h.until(() -> h.dialogText().contains("سبد خرید شما خالی شد.")));
        h.press("خروج از سبد");
        assertTrue(h.until(() -> h.top() instanceof actmain));

        // Reopening an emptied basket shows the empty message in place of the payable line.
        openBasket("سبد خرید شما خالی است.");
        h.press("بازگشت");
        assertTrue(h.until(() -> h.top() instanceof actmain));
    }

    @Test
    public void applyAndRemoveADiscountCode() throws Exception {
        // This user's basket comes to 400,000 payable before any code.
        h.home(server);
        openBasket();
        h.click("بررسی کد");
        // The empty-code message is asserted without waiting, so it needs no server round trip.
        assertTrue(h.screen().contains("ابتدا کد تخفیف را وارد کنید!"));
        h.type("محل وارد کردن کد تخفیف", "۹۹۹۹");
        h.click("بررسی کد");
        assertTrue(h.until(() -> h.screen().contains("کد تخفیف وارد شده معتبر نیست.")));
        // 9999 was refused; a code typed in Persian digits is shown back in Latin digits as 1234.
        h.type("محل وارد کردن کد تخفیف", "۱۲۳۴");
        h.click("بررسی کد");
        assertTrue(h.until(() -> h.screen().contains("کد تخفیف اعمال شد.")));
        String s = h.screen();
        assertTrue(s, s.contains("کد تخفیف: 1234\n۴۰,۰۰۰ تومان\nتخفیف ویژه\n"));
        // The 40,000 discount comes off the 400,000 total: 360,000 payable.
        assertTrue(s, s.contains("قابل پرداخت:    ۳۶۰,۰۰۰ تومان"));

        // Clicking the glyph beside the applied code asks for confirmation before the code is
        // dropped and the total goes back to 400,000.
        h.click(String.valueOf((char) 58829));
        assertTrue(h.dialogText().contains("از حذف کد تخفیف خود مطمئن هستید؟"));
        h.press("بله");
        assertTrue(h.until(() -> h.screen().contains("کد تخفیف حذف شد.")));
        assertTrue(h.screen().contains("کد تخفیف دارید؟"));
        assertTrue(h.screen().contains("قابل پرداخت:    ۴۰۰,۰۰۰ تومان"));
    }

    @Test
    public void payAtTheBank() throws Exception {
        h.home(server);
        openBasket();
        // This first link is never marked paid, so coming back reports failure; the second link,
        // marked before returning, reports success.
        pay();
        h.browse();
        assertTrue(h.until(() -> h.dialogText().contains("پرداخت موفقیت آمیز نبود؛ لطفاً مجدداً تلاش کنید!")));
        h.press("بازگشت");

        server.markPaid(pay());
        h.browse();
        assertTrue(h.until(() -> h.dialogText().contains("پرداخت با موفقیت انجام شد.")));
        h.press("مشاهده تراکنش");
        assertTrue(h.until(() -> h.top() instanceof acttransaction));
        // After a paid order the basket is empty.
        h.back();
        openBasket("سبد خرید شما خالی است.");
    }

    /** Back from the payment page without being sent back (no address): the basket's state tells how it went. */
    @Test
    public void backFromTheBankWithoutAnAnswer() throws Exception {
        h.home(server);
        openBasket();
        pay();
        // Pausing, stopping, restarting and resuming the top activity brings the app back with no
        // callback at all; the result dialog must still appear.
        h.stack.peek().pause().stop().restart().resume();
        assertTrue(h.until(() -> h.dialogText().contains("پرداخت موفقیت آمیز نبود؛ لطفاً مجدداً تلاش کنید!")));
        h.press("بازگشت");
        server.markPaid(pay());
        h.stack.peek().pause().stop().restart().resume();
        assertTrue(h.until(() -> h.dialogText().contains("پرداخت با موفقیت انجام شد.")));
    }

    /** Nothing to pay (the free course left): the order is completed at once, without the bank. */
    @Test
    public void nothingToPay() throws Exception {
        h.home(server, MARYAM);
        openBasket();
        h.click(TRASH);
        assertTrue(h.until(() -> h.screen().contains("(۲ محصول)")));
        h.click(TRASH);
        // Only the free course is left, so 0 is payable.
        assertTrue(h.until(() -> h.screen().contains("قابل پرداخت:    ۰ تومان")));
        h.click("نهایی کردن سبد خرید");
        assertTrue(h.until(() -> h.dialogText().contains("سفارش شما با موفقیت ثبت شد.")));
        assertTrue(h.outside.isEmpty());
        h.press("مشاهده تراکنش");
        assertTrue(h.until(() -> h.top() instanceof acttransaction && h.screen().contains("کد پی‌گیری")));
    }

    @Test
    public void transactions() throws Exception {
        h.home(server, MARYAM);
        h.menu("تراکنش‌ها");
        assertTrue(h.until(() -> h.screen().contains("شما تاکنون تراکنشی نداشته\u200cاید!")));
        h.back();

        openBasket();
        pay(); // never paid
        server.markPaid(pay());
        h.browse();
        assertTrue(h.until(() -> h.dialogText().contains("پرداخت با موفقیت انجام شد.")));
        h.press("بازگشت");
        h.menu("تراکنش‌ها");
        assertTrue(h.until(() -> h.screen().contains("جزئیات تراکنش")));
        String s = h.screen();
        int paid = s.indexOf("وضعیت پرداختی:   پرداخت با موفقیت انجام شد.\nکد پی‌گیری:   ");
        int unpaid = s.indexOf("وضعیت پرداختی:   پرداخت انجام نشده است.\nکد پی‌گیری:   ندارد");
        // Newest first: the paid transaction is listed above the unpaid one, and only it carries a
        // details link.
        assertTrue(s, paid > 0 && unpaid > paid && s.indexOf("جزئیات تراکنش") == s.lastIndexOf("جزئیات تراکنش"));
        // The line after the paid status is its tracking code, which must be nine Persian digits.
        String refId = s.substring(paid).split("\n")[1];
        assertTrue(refId, refId.matches("کد پی‌گیری:   [۰-۹]{9}"));
        // Clicking the unpaid row opens nothing.
        h.click("پرداخت انجام نشده است.");
        assertTrue(h.top() instanceof acttransaction);

        h.click("جزئیات تراکنش");
        assertTrue(h.until(() -> h.top() instanceof acttransactiondtail && h.screen().contains("لیست دوره‌ها (۳)")));
        s = h.screen();
        assertTrue(s, s.contains("۶۰۰,۰۰۰ تومان\n"));
        // The 350,000 discount is the 50,000 cut on the first course plus the free 300,000 course;
        // 950,000 − 350,000 = 600,000.
        assertTrue(s, s.contains("تخفیف:   ۳۵۰,۰۰۰ تومان\nوضعیت پرداختی:   پرداخت شده\n" + refId));
        assertTrue(s, s.contains("آموزش مقدماتی اندروید") && s.contains("جاوا پیشرفته") && s.contains("طراحی رابط کاربری"));
    }

    @Test
    public void transactionDetailsOfALostSessionLogOutWithNoProgressLeft() throws Exception {
        // Creates a paid transaction straight through the API, signed in as MARYAM, before the app
        // is started.
        server.markPaid(Host.post(server, "send-to-bank", new org.json.JSONObject(), Host.signIn(server, MARYAM)).getString("link"));
        h.home(server, MARYAM);
        h.menu("تراکنش‌ها");
        assertTrue(h.until(() -> h.screen().contains("جزئیات تراکنش")));
        server.stop();
        server = ApiServer.start(8585);   // a restarted server knows no session
        h.click("جزئیات تراکنش");
        assertTrue(h.until(() -> h.dialogText().contains("نشست شما منقضی شده است")));
        // The session error must not leave a loading dialog showing behind it.
        assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        h.press("خروج");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
    }

    /** The server unreachable: retry; a server that knows no session then: logout. */
    @Test
    public void networkErrorThenTokenError() throws Exception {
        h.home(server);
        server.stop();
        openBasket("خطا در دریافت اطلاعات از سرور!");
        server = ApiServer.start(8585);
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialogText().contains("نشست شما منقضی شده است")));
        h.press("خروج");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
    }
}
