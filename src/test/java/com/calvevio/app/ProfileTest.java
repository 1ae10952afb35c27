package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

/** The profile and online-class screens' jobs, opened from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    ApiServer server;
    Host h;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8585);
        h = new Host();
        h.home(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void openProfile() {
        h.menu("پروفایل کاربری");
        // Either address is accepted, because changeTheProfileCheckedInOrder reopens the profile
        // after saving a new email.
        assertTrue(h.until(() -> h.screen().contains("ali@site.example") || h.screen().contains("new@site.example")));
    }

    void save(String expected) {
        h.click("ذخیره تغییرات");
        // The expected text may come as an inline error on the screen or as a dialog, so both are
        // checked.
        assertTrue(h.until(() -> h.screen().contains(expected) || h.dialogText().contains(expected)));
    }

    @Test
    public void seeTheProfile() {
        openProfile();
        String s = h.screen();
        // The mobile number is shown in Persian digits.
        for (String shown : new String[] {"۰۹۱۲۱۲۳۴۵۶۷", "علی", "رضایی", "آقا", "ali@site.example"})
            assertTrue(shown + " in\n" + s, s.contains(shown));
    }

    @Test
    public void aRefusedProfileShowsTheMessageAndCloses() throws Exception {
        // Marking the stored user as blocked makes the server refuse the profile request, so the
        // app shows the refusal and returns to the home screen.
        server.user("09121234567").put("blocked", true);
        h.menu("پروفایل کاربری");
        assertTrue(h.until(() -> h.dialogText().contains("حساب کاربری شما مسدود شده است.")));
        h.press("بازگشت");
        assertTrue(h.until(() -> h.top() instanceof actmain));
    }

    @Test
    public void changeTheProfileCheckedInOrder() {
        openProfile();
        // All three fields start out invalid, and one is fixed per save. The messages arrive in
        // the order first name, last name, email, which shows the checks run in that order and
        // stop at the first failure.
        h.type("نام را", "ع");
        h.type("نام خانوادگی را", "ر");
        h.type("ایمیل", "new@site");
        save("نام خود را وارد کنید!");
        h.type("نام را", "رضا");
        save("نام خانوادگی خود را وارد کنید!");
        h.type("نام خانوادگی را", "رضایی");
        save("ایمیل به درستی وارد نشده است!");
        h.type("ایمیل", "new@site.example");
        // Tapping the current gender opens a chooser, and pick selects the other entry.
        h.click("آقا");
        h.pick("خانم");
        save("اطلاعات شما با موفقیت ذخیره شد.");
        assertEquals("رضا رضایی", starter._userfullname);

        // Dismisses the success dialog and leaves the screen, so reopening loads the saved values
        // back from the server.
        h.press("بازگشت");
        h.back();
        openProfile();
        String s = h.screen();
        assertTrue(s, s.contains("رضا") && s.contains("خانم") && s.contains("new@site.example"));
    }

    @Test
    public void changeTheAvatar() throws Exception {
        // Granted up front so the permission check passes without any prompt during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        openProfile();
        actprofile.mostCurrent._imguser.getObject().performClick();
        h.pump();
        // The tap's chooser intent is recorded in h.outside, and the test answers that intent in
        // place of a real picker.
        Intent chooser = h.outside.remove(0);
        // The device's picker hands back the chosen image.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.copy(Path.of("src/main/assets/Logo.png"), picked.toPath());
        // Delivers RESULT_OK with the copied file's URI to the profile activity, as a picker
        // would.
        shadowOf(h.top()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The link changes to the server's media path only once the upload has finished.
        assertTrue(h.until(() -> starter._imguserlink.contains("/media/avatar-")));
        byte[] stored = new URL(starter._imguserlink).openStream().readAllBytes();
        // The saved avatar.jpg must have the same byte length as the file the server now serves at
        // the new link.
        assertTrue(new File(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), "avatar.jpg").length() == stored.length);
    }

    @Test
    public void enterAnOnlineClass() {
        h.menu("کلاس‌های آنلاین");
        assertTrue(h.until(() -> h.screen().contains("لیست کلاس‌ها (۲)")));
        assertTrue(h.screen().contains("نام کاربری: 09121234567"));
        h.click("رفع اشکال جاوا");
        assertTrue(h.until(() -> !h.outside.isEmpty()));
        // Entering a class hands the room's web address to an outside app rather than showing it
        // in the app.
        assertEquals("https://site.example/fa/room/2", h.outside.get(0).getDataString());
    }

    @Test
    public void networkErrorOffersRetryAndTokenErrorLogsOut() {
        // Stopping the server first makes the profile request fail with the connection-error
        // dialog and its retry button.
        server.stop();
        h.menu("پروفایل کاربری");
        assertTrue(h.until(() -> h.dialogText().contains("خطا در برقراری ارتباط با سرور!")));
        // A new server knows no session: the retry gets the token error, whose button logs out.
        server = ApiServer.start(8585);
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialogText().contains("نشست شما منقضی شده است")));
        h.press("خروج");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
    }
}
