/*
 * Drives the app's course and teacher screens through Host the way a user taps them, against an
 * ApiServer started on port 8585 for each test and stopped after it. setUp signs in and runs the
 * app to the home screen, so every test begins on actmain with a stored token. openCourse chains
 * the teacher list, a teacher's page and a course page, waiting with until at each step because
 * each screen fills itself from the server. Some tests also read or change the server's user
 * record directly, to check what a tap stored or to set up what a screen will show.
 */
package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/** Courses and teachers (the user's courses, the teachers, a teacher's page, a course's page), opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /**
     * The user setUp signs in as, since Host.home(server) uses the same number by default; tests
     * read and edit this user's record on the server.
     */
    static final String MOBILE = "09121234567";
    /**
     * Label of the course page's basket button; it is clicked, and it is also expected on the line
     * right after the price.
     */
    static final String ADD = "افزودن به سبد خرید";
    /**
     * Reassigned when a test restarts the server, so tearDown stops whichever one is current.
     */
    ApiServer server;
    Host h;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8585);
        h = new Host();
        // home writes the access file and launches the app, and throws with the screen's contents
        // if actmain does not appear in time.
        h.home(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The teachers, a teacher's page, then one of the teacher's courses: its page. */
    void openCourse(String teacher, String title) {
        h.menu("اساتید");
        assertTrue(h.until(() -> h.find(teacher) != null));
        h.click(teacher);
        // Both conditions are polled together, because reaching actteacherdata does not yet mean
        // its course list has been filled in.
        assertTrue(h.until(() -> h.top() instanceof actteacherdata && h.find(title) != null));
        h.click(title);
        // The description heading shows the course page has loaded, so callers can read the screen
        // straight away.
        assertTrue(h.until(() -> h.top() instanceof actcourseinfo && h.screen().contains("توضیحات دوره")));
    }

    @Test
    public void myCourseOpensInThePlayer() {
        h.play("android-basics");
        assertTrue(h.until(() -> h.top() instanceof actcourseplay));
        // The player gets the course from its slug extra, the same slug Host.play used to look up
        // the title in the data file.
        assertEquals("android-basics", h.top().getIntent().getStringExtra("slug"));
    }

    @Test
    public void teachersOpenATeachersPageWhoseCoursesOpenTheirPages() {
        h.menu("اساتید");
        // screen() joins texts one per line in view order, so this checks that a name is followed
        // directly by its role in one card.
        assertTrue(h.until(() -> h.screen().contains("سارا احمدی\nطراح رابط کاربری")));
        assertTrue(h.screen().contains("علی رضایی\nبرنامه‌نویس اندروید"));
        h.click("سارا احمدی");
        assertTrue(h.until(() -> h.top() instanceof actteacherdata && h.screen().contains("طراحی رابط کاربری")));
        // The course count is written in Persian digits; here the teacher has one course.
        assertTrue(h.screen().contains("سارا احمدی\nطراح رابط کاربری\nدوره‌های استاد (۱)"));
        h.click("طراحی رابط کاربری");
        assertTrue(h.until(() -> h.top() instanceof actcourseinfo && h.screen().contains("اصول طراحی صفحه‌های موبایل.")));
        assertEquals("ui-design", h.top().getIntent().getStringExtra("slug"));
    }

    @Test
    public void coursePageShowsTheCourseItsTeacherAndItsCommentsWithReplies() {
        openCourse("علی رضایی", "آموزش مقدماتی اندروید");
        String s = h.screen();
        // Checks title, teacher line, old and new price, then the basket button, in that order;
        // the prices use Persian digits with comma grouping.
        assertTrue(s.contains("آموزش مقدماتی اندروید\nمدرس: علی رضایی\n۲۵۰,۰۰۰    ۲۰۰,۰۰۰ تومان\n" + ADD));
        assertTrue(s.contains("از نصب ابزارها تا ساخت اولین برنامه."));
        assertTrue(s.contains("نظرات کاربران (۱)\nمریم\nدوره خیلی خوبی بود.\n۱۴۰۲-۰۵-۰۱"));
        assertTrue(s.contains("پشتیبانی\nممنون از همراهی شما.\n۱۴۰۲-۰۵-۰۲"));
        // Tapping the teacher's role text on the course page leads to the teacher's page, which is
        // recognised by another of that teacher's courses.
        h.click("برنامه‌نویس اندروید");
        assertTrue(h.until(() -> h.top() instanceof actteacherdata && h.screen().contains("جاوا پیشرفته")));
    }

    @Test
    public void addingACourseOpensTheBasketHoldingIt() throws Exception {
        openCourse("سارا احمدی", "طراحی رابط کاربری");
        h.click(ADD);
        assertTrue(h.until(() -> h.top() instanceof actbasket));
        // The basket is read straight from the server's user record; the new slug is expected
        // last, so the add appends to it.
        JSONArray basket = server.user(MOBILE).getJSONArray("basket");
        assertEquals("ui-design", basket.getString(basket.length() - 1));
    }

    @Test
    public void addingACourseAlreadyInTheBasketGetsTheServersMessage() {
        // This course is already in the user's basket on the server, so the add is refused with
        // the server's message and the page stays on top.
        openCourse("علی رضایی", "جاوا پیشرفته");
        h.click(ADD);
        assertTrue(h.until(() -> h.screen().contains("این دوره در سبد خرید شما موجود است.")));
        assertTrue(h.top() instanceof actcourseinfo);
        // With the server gone, the same tap gives the connection-error text instead, still on the
        // course page.
        server.stop();
        h.click(ADD);
        assertTrue(h.until(() -> h.screen().contains("خطا در برقراری ارتباط با سرور!")));
        assertTrue(h.top() instanceof actcourseinfo);
    }

    @Test
    public void refusalLeavesTheListAndRetryAfterANetworkErrorMeetsTheLostSession() throws Exception {
        // An empty course list makes the my-courses entry show a dialog instead of a list; its
        // back button returns to home.
        server.user(MOBILE).put("courses", new JSONArray());
        h.menu("دوره‌های من");
        assertTrue(h.until(() -> h.dialogText().contains("شما هنوز دوره‌ای تهیه نکرده‌اید.")));
        h.press("بازگشت");
        assertTrue(h.until(() -> h.top() instanceof actmain));

        // No server: the teachers cannot load. The server comes back without its sessions: the retry meets a token error.
        server.stop();
        h.menu("اساتید");
        assertTrue(h.until(() -> h.dialogText().contains("خطا در برقراری ارتباط با سرور!")));
        // Restarted on the same port so the retry reaches it; the field is replaced so tearDown
        // stops this instance.
        server = ApiServer.start(8585);
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialogText().contains("نشست شما منقضی شده است")));
        // The token-error dialog's button leads to login and deletes the stored access file.
        h.press("خروج");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
        assertFalse(new java.io.File(h.top().getFilesDir(), "access").exists());
    }
}
