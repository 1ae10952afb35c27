package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/** The login screen's jobs, opened as the app opens it (from the splash), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The server treats KNOWN as an existing user, so asking for a code leads to the login step.
     * It treats NEW as unregistered, so the same request leads to the registration form.
     */
    static final String KNOWN = "09121234567";
    static final String NEW = "09351112233";
    /**
     * type picks its target field by these hint texts.
     */
    static final String NUMBER_HINT = "۰۹۱۲";
    static final String NAME_HINT = "\u0646\u0640\u0640\u0627\u0645";
    ApiServer server;
    Host h;

    @Before
    public void setUp() {
        server = ApiServer.start(8585);
        h = new Host();
        h.launch();
        // Both checks are needed because the app reaches actlogin by way of the splash, and the
        // button only exists once the screen is built.
        assertTrue(h.until(() -> h.top() instanceof actlogin && h.find("ارسال کد") != null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void askCode(String mobile) {
        h.type(NUMBER_HINT, mobile);
        h.click("ارسال کد");
    }

    @Test
    public void askForCode() {
        // Seven digits fail the app's own length check, so no request is sent and the server has
        // no code recorded for that number.
        askCode("0912123");
        assertTrue(h.screen().contains("شماره همراه را به صورت صحیح وارد کنید!"));
        assertEquals(null, server.lastCode("0912123"));

        // Eleven characters pass the local check, but the server refuses the number and the app
        // shows its message in a dialog.
        askCode("12345678901");
        assertTrue(h.until(() -> h.dialogText().contains("شماره همراه وارد شده صحیح نیست.")));
        h.press("بازگشت");

        askCode(KNOWN);
        assertTrue(h.until(() -> h.screen().contains("ورود به کاربری")));
        assertNotNull(server.lastCode(KNOWN));

        // back leaves the code step for the mobile field, so the next number can be typed.
        h.back();
        askCode(NEW);
        assertTrue(h.until(() -> h.screen().contains("لطفاً اطلاعات زیر را تکمیل")));

        // No server to answer: the send fails with its own message.
        h.back();
        // With the server stopped, the request fails and the app shows its own send-error text
        // rather than a server message.
        server.stop();
        askCode(KNOWN);
        assertTrue(h.until(() -> h.screen().contains("خطا در ارسال کد فعالسازی!")));
    }

    @Test
    public void logInWithTheCode() throws Exception {
        askCode(KNOWN);
        assertTrue(h.until(() -> h.screen().contains("ورود به کاربری")));
        String code = server.lastCode(KNOWN);
        // Three characters are one short of a code, so tapping the button gives the local error.
        h.type("کد دریافتی", code.substring(0, 3));
        h.click("ورود");
        assertTrue(h.screen().contains("کد را به صورت صحیح وارد کنید!"));

        // Four characters send login-user on their own; a wrong code gets the server's message.
        String wrong = code.equals("0000") ? "1111" : "0000";
        h.type("کد دریافتی", wrong);
        assertTrue(h.until(() -> h.dialogText().contains("کد وارد شده صحیح نیست.")));
        h.press("بازگشت");

        h.type("کد دریافتی", code);
        assertTrue(h.until(() -> h.top() instanceof actmain));
        // The stored access value must carry the Bearer scheme the server issued.
        assertTrue(Files.readString(SplashTest.access().toPath()).startsWith("Bearer "));
        assertEquals("علی رضایی", starter._userfullname);
    }

    @Test
    public void register() throws Exception {
        askCode(NEW);
        assertTrue(h.until(() -> h.screen().contains("لطفاً اطلاعات زیر را تکمیل")));
        // The checks run in order (first name, last name, code), and each tap reports only the
        // first that fails. One letter is too short for a first name.
        h.type(NAME_HINT, "ر");
        // The button label contains a zero-width non-joiner, so the text matched must include it.
        h.click("ثبت\u200cنام");
        assertTrue(h.screen().contains("نام را به صورت صحیح وارد کنید!"));
        h.type(NAME_HINT, "رضا");
        h.click("ثبت\u200cنام");
        assertTrue(h.screen().contains("نام خانوادگی را به صورت صحیح وارد کنید!"));
        h.type("نام خانوادگی", "احمدی");
        h.click("ثبت\u200cنام");
        assertTrue(h.screen().contains("کد را به صورت صحیح وارد کنید!"));
        h.type("کد دریافتی", server.lastCode(NEW));
        h.click("ثبت\u200cنام");
        assertTrue(h.until(() -> h.top() instanceof actmain));
        assertEquals("رضا احمدی", starter._userfullname);
        assertTrue(SplashTest.access().exists());
    }

    @Test
    public void resendTheCodeWhenTheCountdownEnds() {
        askCode(KNOWN);
        assertTrue(h.until(() -> h.screen().contains("ورود به کاربری")));
        assertTrue(h.find("ارسال مجدد کد تایید") == null);
        // Moves the clock past the 60-second countdown, after which the resend button appears.
        h.pass(61000);
        h.click("ارسال مجدد کد تایید");
        // Either count is accepted, since the check may run just before or just after the new
        // countdown's first tick.
        assertTrue(h.until(() -> h.screen().contains("۰۰:۵۹") || h.screen().contains("۰۰:۶۰")));
        assertTrue(h.find("ارسال مجدد کد تایید") == null);
        h.type("کد دریافتی", server.lastCode(KNOWN));
        assertTrue(h.until(() -> h.top() instanceof actmain));
    }

    @Test
    public void backReturnsToTheMobileFieldThenTwiceLeaves() {
        askCode(KNOWN);
        assertTrue(h.until(() -> h.screen().contains("ورود به کاربری")));
        h.back();
        assertTrue(h.until(() -> h.find("ارسال کد") != null));
        assertFalse(h.screen().contains("ورود به کاربری"));
        // On the mobile field the first back only warns, and the second one closes the activity,
        // leaving nothing on top.
        h.back();
        assertTrue(h.screen().contains("برای خروج، کلید بازگشت را مجدداً فشار دهید."));
        assertTrue(h.top() instanceof actlogin);
        h.back();
        assertTrue(h.until(() -> h.top() == null));
    }
}
