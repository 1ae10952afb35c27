/*
 * Checks the home screen and the videos screen end to end. Each test starts its own ApiServer on
 * port 8585, and most reach home through Host.home, which stores a fresh token and launches the
 * app until actmain shows. Screens are opened and left with taps and Back through Host. Host
 * builds the activities the app starts and records intents aimed outside the app in h.outside, so
 * links are checked there rather than by a change of screen. The video tests set a Wi-Fi network
 * first and read the player library's current players from JZVideoPlayerManager.
 */
package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

/** The home screen (actmain) and the videos screen, reached as the app reaches them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned when a test restarts the server, so tearDown stops the latest one.
     */
    ApiServer server;
    Host h;

    @Before
    public void setUp() {
        server = ApiServer.start(8585);
        // Host's constructor clears the app's static fields and the library's players, so each
        // test starts like a new process; no sign-in happens here because one test stores its
        // token by hand.
        h = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The child screen in front closes, as its Back does. */
    void leave() {
        // Host.back sends Back down and up, then pumps, so the finished child is popped and the
        // screen below it resumed before the next step.
        h.back();
    }

    @Test
    public void homeShowsItsSectionsAndOpensATeacherACourseAnArticle() throws Exception {
        h.home(server);
        // Waits for one entry to load, then reads the whole screen once.
        assertTrue(h.until(() -> h.screen().contains("شروع برنامه‌نویسی")));
        String s = h.screen();
        // Each expected text is checked on its own, with the whole screen in the failure message.
        for (String shown : new String[] {"اساتید برتر", "علی رضایی", "دوره‌های آموزشی", "آموزش مقدماتی اندروید",
                "ویدیوهای آموزشی", "معرفی آکادمی", "مقالات", "یادگیری جاوا"})
            assertTrue(shown + " in\n" + s, s.contains(shown));

        h.click("سارا احمدی");
        // No waiting is needed here, because click pumps and that already builds the started
        // activity.
        assertEquals(actteacherdata.class, h.top().getClass());
        assertEquals("sara-ahmadi", h.top().getIntent().getSerializableExtra("slug"));
        leave();
        h.click("آموزش مقدماتی اندروید");
        assertEquals(actcourseinfo.class, h.top().getClass());
        assertEquals("android-basics", h.top().getIntent().getSerializableExtra("slug"));
        leave();
        h.click("یادگیری جاوا");
        // An article is not an app screen: its intent goes to h.outside and home stays on top.
        assertEquals("https://site.example/fa/blog/java", h.outside.get(0).getDataString());
        assertTrue(h.top() instanceof actmain);
    }

    @Test
    public void aHomeVideoPlaysFullScreenAndBackLeavesIt() throws Exception {
        // Set before home so the player's network check already sees Wi-Fi when the video is
        // tapped.
        Host.network(android.net.ConnectivityManager.TYPE_WIFI, true);
        h.home(server);
        assertTrue(h.until(() -> h.find("معرفی آکادمی") != null));
        h.click("معرفی آکادمی");
        // On home, the tapped video opens straight in the full-screen player, which the library
        // keeps as its second floor.
        JZVideoPlayer full = JZVideoPlayerManager.getSecondFloor();
        assertNotNull(full);
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, full.currentScreen);
        // The video's address is the API base URL with /api/ replaced by /files/ and the file
        // name.
        assertEquals(server.baseUrl().replace("/api/", "/files/intro.mp4"), full.getCurrentUrl());
        // The player takes Back only once its full screen has stood 300 ms.
        Thread.sleep(JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY);
        // Back closes full screen only, leaving home in place with its content.
        h.back();
        assertNull(JZVideoPlayerManager.getSecondFloor());
        assertTrue(h.top() instanceof actmain);
        assertTrue(h.screen().contains("معرفی آکادمی"));
    }

    @Test
    public void theMenuOpensEveryScreenAndLinkShowsTheUserAndLogsOut() throws Exception {
        h.home(server);
        // Map.of gives no fixed order, so each entry is checked from home on its own: open it,
        // check the class, leave, and check that home is back.
        Map<String, Class<?>> screens = Map.of("پروفایل کاربری", actprofile.class, "سبد خرید", actbasket.class,
                "مدیریت دانلود", actdownload.class, "تراکنش‌ها", acttransaction.class, "کلاس‌های آنلاین", actonlineclass.class,
                "دوره‌های من", actcourse.class, "اساتید", actteachers.class, "ویدیوها", actvideos.class);
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            h.menu(e.getKey());
            assertEquals(e.getKey(), e.getValue(), h.top().getClass());
            leave();
            assertTrue(h.top() instanceof actmain);
        }
        // Link entries open no screen; each adds one intent to outside, which is removed as it is
        // checked so that index 0 is always the newest.
        Map<String, String> links = Map.of("درباره ما", "https://site.example/fa/about", "پشتیبانی", "https://site.example/fa/support",
                "تماس با ما", "https://site.example/fa/contact", "تلگرام", "https://site.example/telegram");
        for (Map.Entry<String, String> e : links.entrySet()) {
            h.menu(e.getKey());
            assertEquals(e.getValue(), h.outside.remove(0).getDataString());
        }

        // The menu shows the user; the profile rewrites the name, and home shows it again on return.
        h.click("\ue5d2");
        // The phone number in the menu header is shown in Persian digits.
        assertTrue(h.screen().contains("علی رضایی") && h.screen().contains("۰۹۱۲۱۲۳۴۵۶۷"));
        h.menu("پروفایل کاربری");
        assertTrue(h.until(() -> h.screen().contains("ali@site.example")));
        // type finds the field by part of its hint.
        h.type("نام را", "رضا");
        h.click("ذخیره تغییرات");
        assertTrue(h.until(() -> h.dialogText().contains("اطلاعات شما با موفقیت ذخیره شد.")));
        // The success dialog is closed with its button, then Back leaves the profile so home
        // resumes and shows the changed name.
        h.press("بازگشت");
        leave();
        h.click("\ue5d2");
        assertTrue(h.screen().contains("رضا رضایی"));

        h.click("خروج از حساب کاربری");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
        // Logging out deletes the access file that SplashTest.access() points to.
        assertFalse(SplashTest.access().exists());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        h.home(server);
        // The first Back only shows a message and keeps home; the second finishes it, so pump pops
        // the last activity and top() becomes null.
        h.back();
        assertTrue(h.screen().contains("برای خروج، کلید بازگشت را مجدداً فشار دهید."));
        assertTrue(h.top() instanceof actmain);
        h.back();
        assertNull(h.top());
    }

    @Test
    public void homeRequestNetworkErrorRetriesThenATokenErrorLogsOut() throws Exception {
        // The token is stored by hand instead of through home, so the server can be stopped
        // between the splash and home's request.
        Files.writeString(SplashTest.access().toPath(), "Bearer " + Host.signIn(server, "09121234567"));
        h.launch();
        // The splash asks for home: the server goes away before home sends its request.
        for (int i = 0; i < 5000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith(".actmain"))
                break;
            Thread.sleep(2);
        }
        server.stop();
        // pump now builds actmain, whose request finds no server.
        h.pump();
        assertTrue(h.until(() -> h.dialogText().contains("خطا در برقراری ارتباط با سرور!")));
        assertTrue(h.top() instanceof actmain);
        // Kept so the retry's dialog can be told apart from the first, since both show the same
        // text.
        android.app.Dialog first = h.dialog();
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialog() != null && h.dialog() != first && h.dialogText().contains("خطا در برقراری ارتباط با سرور!")));

        // A new server does not know the old token: the retry gets a token error, whose button logs out.
        server = ApiServer.start(8585);
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialogText().contains("نشست شما منقضی شده است")));
        h.press("خروج");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
        assertFalse(SplashTest.access().exists());
    }

    @Test
    public void videosPlayInPlaceAndBackLeavesFullScreenThenCloses() throws Exception {
        Host.network(android.net.ConnectivityManager.TYPE_WIFI, true);
        h.home(server);
        h.menu("ویدیوها");
        assertTrue(h.until(() -> h.screen().contains("نکته‌های برنامه‌نویسی")));
        // In the videos list, a tap plays the video inside its card, in the normal screen state
        // rather than full screen.
        h.click("معرفی آکادمی");
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        assertNotNull(player);
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_NORMAL, player.currentScreen);
        // The library's full-screen button is clicked directly, and pump runs what the click
        // posted.
        player.fullscreenButton.performClick();
        h.pump();
        assertNotNull(JZVideoPlayerManager.getSecondFloor());
        // The same 300 ms wait as on home, so that Back is taken.
        Thread.sleep(JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY);
        // Back leaves full screen, the video goes on in its card; the next Back closes the screen.
        h.back();
        assertNull(JZVideoPlayerManager.getSecondFloor());
        assertTrue(h.top() instanceof actvideos);
        h.back();
        assertTrue(h.top() instanceof actmain);
    }
}
