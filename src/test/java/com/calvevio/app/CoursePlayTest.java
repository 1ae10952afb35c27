/*
 * Exercises actcourseplay, the download queue, the downloads screen and the media players under
 * Robolectric against an ApiServer on port 8585, started before and stopped after each test. Most
 * tests open the owned course android-basics from home and act on its rows, whose children are
 * reached by index. Downloads land in the .sfm folder of the app's external files directory;
 * holding the server's files stops each download at 50%, so a test can act while a file is running
 * and then release it. Results are read from the screen, notification 1, the files written and
 * starter's shared lists.
 */
package com.calvevio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import backend.ApiServer;

/** The course player's jobs (actcourseplay) against the backend stand-in, on a phone tall enough for the whole course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CoursePlayTest {
    /**
     * Titles of the four rows of the first chapter, in list order.
     */
    static final String VIDEO = "معرفی دوره", AUDIO = "گفتگو با مدرس", PDF = "جزوه فصل اول", EXAM = "آزمون فصل اول";
    static final String MP4 = "android-basics-1.mp4", MP3 = "android-basics-2.mp3", PDF_FILE = "android-basics-3.pdf";
    /**
     * Matches the port the server is started on.
     */
    static final String FILES = "http://127.0.0.1:8585/files/";
    static final String COURSE = "آموزش مقدماتی اندروید";
    ApiServer server;
    Host h;

    @Before
    public void setUp() {
        server = ApiServer.start(8585);
        h = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The exam row is the last of the first chapter, so its text means the list has loaded.
     */
    void open() throws Exception {
        h.home(server);
        h.play("android-basics");
        assertTrue(h.until(() -> h.screen().contains(EXAM)));
    }

    /** The row of the list that shows this title: icon, title, time, divider, download icon, spinner, remove label, percent. */
    ViewGroup row(String title) {
        // The title's parent is the whole row, so its children are reached by the indexes listed
        // above.
        return (ViewGroup) h.find(title).getParent();
    }

    static String text(ViewGroup row, int child) {
        return ((TextView) row.getChildAt(child)).getText().toString();
    }

    static File sfm(String name) {
        // The same .sfm folder that starter creates under the external files directory.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), ".sfm/" + name);
    }

    /** Taps the download (or delete) icon of the row. */
    void tapIcon(String title) {
        row(title).getChildAt(4).performClick();
        h.pump();
    }

    void download(String title, String fileName) {
        tapIcon(title);
        // Done when the file is on disk and the queue has emptied.
        assertTrue(h.until(() -> sfm(fileName).exists() && starter._downlist.getSize() == 0));
    }

    static Notification notification() {
        // The download notification is read by its id, 1.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
    }

    /** The running download has come halfway (the held files stop there). */
    static boolean halfway() {
        return notification() != null && notification().extras.getInt(Notification.EXTRA_PROGRESS) == 50;
    }

    /** The tap plays the source full screen in the library's full-screen player; Back leaves it for the course. */
    void playing(Runnable tap, String source) throws Exception {
        tap.run();
        // The library's second floor is the full-screen player; it must exist and be in
        // full-screen mode.
        JZVideoPlayer full = JZVideoPlayerManager.getSecondFloor();
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, full.currentScreen);
        assertEquals(source, String.valueOf(JZMediaManager.getCurrentDataSource()));
        // The player takes Back only once its full screen has stood 300 ms.
        Thread.sleep(JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY);
        h.back();
        // Back must close the full-screen player and leave the course screen on top.
        assertNull(JZVideoPlayerManager.getSecondFloor());
        assertTrue(h.top() instanceof actcourseplay);
    }

    @Test
    public void ownedCourseShowsItsLessonsAndFilesWithComingSoonGreyed() throws Exception {
        open();
        String s = h.screen();
        assertTrue(s, s.contains("آموزش مقدماتی اندروید\n") && s.contains("فصل اول: شروع\n" + VIDEO + "\n۰۵:۲۰\n[image]\n"));
        assertTrue(s, s.contains(AUDIO + "\n۱۲:۰۰\n") && s.contains(PDF + "\n۱۰ صفحه\n[image]\n" + EXAM + "\n"));
        assertTrue(s, s.contains("فصل دوم: رابط کاربری\nچیدمان‌ها (به‌زودی)\n"));
        ViewGroup soon = row("چیدمان‌ها (به‌زودی)");
        // Coming-soon titles are drawn in the grey asserted here.
        assertEquals(0xFFC3C3C3, ((TextView) soon.getChildAt(1)).getCurrentTextColor());
        // No download icon for an exam or a coming-soon file; tapping a coming-soon file does nothing.
        assertTrue(soon.getChildAt(4).getVisibility() != View.VISIBLE && row(EXAM).getChildAt(4).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, row(PDF).getChildAt(4).getVisibility());
        h.click("چیدمان‌ها");
        assertFalse(actcourseplay.mostCurrent._pnlvideo.getVisible());
        assertTrue(h.top() instanceof actcourseplay);
    }

    @Test
    public void refusalNetworkErrorAndExpiredSession() throws Exception {
        h.home(server);
        h.menu("دوره‌های من");
        assertTrue(h.until(() -> h.find(COURSE) != null));
        // The course is no longer the user's when it is tapped: the server's message, and back to the list.
        server.user("09121234567").put("courses", new org.json.JSONArray());
        h.click(COURSE);
        assertTrue(h.until(() -> h.dialogText().contains("شما در این دوره ثبت‌نام نکرده‌اید.")));
        h.press("بازگشت");
        assertTrue(h.until(() -> h.top() instanceof actcourse));
        // No server: the error offers a retry; the server that comes back has forgotten the session.
        server.stop();
        h.click(COURSE);
        assertTrue(h.until(() -> h.dialogText().contains("خطا در برقراری ارتباط با سرور!")));
        server = ApiServer.start(8585);
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialogText().contains("نشست شما منقضی شده است")));
        h.press("خروج");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
    }

    @Test
    public void videoPlaysTheDownloadedCopyFirstElseTheChosenStreamOrQuality() throws Exception {
        Host.network(ConnectivityManager.TYPE_WIFI, true);
        open();
        h.click(VIDEO);
        // With no local copy, tapping the video offers online play, streaming and two qualities
        // with their sizes.
        for (String offer : new String[] {"پخش آنلاین", "پخش استریم", "کیفیت  ۷۲۰p", "(۲ MB)", "کیفیت  ۴۸۰p", "(۱ MB)"})
            assertTrue(offer, h.screen().contains(offer));
        // Choosing 480p streams that quality's own file from the server.
        playing(() -> h.click("پخش با کیفیت  ۴۸۰p"), FILES + "android-basics-1-480.mp4");
        // Putting the file into .sfm by hand is enough: the next tap plays the local path without
        // offering any choice.
        Files.write(sfm(MP4).toPath(), server.files().get(MP4));
        playing(() -> h.click(VIDEO), sfm(MP4).getPath());
    }

    @Test
    public void audioAndPdfOpenOnlyFromTheDownloadedCopy() throws Exception {
        // Every media source reports 3000 ms, so the bottom player's clock can move.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        open();
        h.click(AUDIO);
        // Audio and PDF are not streamed: before download both only show this message.
        assertTrue(h.screen().contains("ابتدا فایل را دانلود کنید."));
        h.pass(3000);
        h.click(PDF);
        assertTrue(h.screen().contains("ابتدا فایل را دانلود کنید."));
        download(AUDIO, MP3);
        download(PDF, PDF_FILE);
        // The bottom player plays the copy; its clock moves.
        h.click(AUDIO);
        h.pass(1000);
        // One second of play shows 00:01 in Persian digits.
        assertTrue(h.screen().contains("۰۰:۰۱"));
        // The PDF reader is asked for after the storage permission.
        h.click(PDF);
        assertTrue(h.dialogText().contains("دسترسی به حافظه نیاز است!"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        h.press("تأیید");
        // The outside intent is a chooser; the view intent inside it names the PDF file, whose
        // bytes must match the server's.
        Intent view = h.outside.get(h.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertArrayEquals(server.files().get(PDF_FILE), Files.readAllBytes(new File(view.getData().getPath()).toPath()));
    }

    @Test
    public void downloadsTheQueueInOrderShowingProgressAndKeepsTheList() throws Exception {
        open();
        // Held files stop at 50%, so the three taps below build a queue behind a running audio
        // download.
        server.holdFiles(true);
        tapIcon(AUDIO);
        assertTrue(h.screen().contains("فایل به صف دانلود اضافه شد."));
        tapIcon(VIDEO);
        // The video asks for a quality before it joins the queue.
        h.pick("دانلود با کیفیت  ۴۸۰p");
        tapIcon(PDF);
        // The running file's row shows its percentage beside the remove label, as the notification does.
        assertTrue(h.until(() -> halfway() && "۵۰%".equals(text(row(AUDIO), 7))));
        // The row shows the percentage in Persian digits, the notification in Latin ones.
        assertEquals("50% دانلود شد", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("\uE5CD", text(row(AUDIO), 6));
        // A queued file leaves the queue from its row.
        row(PDF).getChildAt(6).performClick();
        server.holdFiles(false);
        assertTrue(h.until(() -> h.screen().contains("دانلود فایل‌ها با موفقیت انجام شد.")));
        // The file saved as android-basics-1.mp4 holds the 480p variant's bytes.
        assertArrayEquals(server.files().get("android-basics-1-480.mp4"), Files.readAllBytes(sfm(MP4).toPath()));
        assertTrue(sfm(MP3).exists() && !sfm(PDF_FILE).exists());
        // The downloaded files, newest first, are there again after a restart.
        h = new Host();
        h.home(server);
        assertEquals(2, starter._listfiles.getSize());
        assertEquals(MP4, ((Map<?, ?>) starter._listfiles.Get(0)).get("fileName"));
        assertEquals(MP3, ((Map<?, ?>) starter._listfiles.Get(1)).get("fileName"));
    }

    @Test
    public void notificationActionCancelsTheRunningDownload() throws Exception {
        open();
        server.holdFiles(true);
        tapIcon(AUDIO);
        tapIcon(PDF);
        assertTrue(h.until(CoursePlayTest::halfway));
        // The notification's first action cancels the running file.
        Notification.Action cancel = notification().actions[0];
        assertEquals("لغو دانلود", cancel.title.toString());
        cancel.actionIntent.send();
        h.pump();
        // The stopped file leaves the queue, and the next one is fetched.
        assertTrue(h.until(() -> h.screen().contains("دانلود فایل متوقف شد!")));
        server.holdFiles(false);
        // The audio leaves no file and no list entry, so only the PDF is listed.
        assertTrue(h.until(() -> sfm(PDF_FILE).exists()));
        assertFalse(sfm(MP3).exists());
        assertEquals(1, starter._listfiles.getSize());
    }

    @Test
    public void noNetworkOrAFileTheServerLacksIsReported() throws Exception {
        open();
        // Without a connection the download is refused at once and nothing is queued.
        Host.network(ConnectivityManager.TYPE_MOBILE, false);
        tapIcon(AUDIO);
        assertTrue(h.screen().contains("اتصال به اینترنت نیاز است!"));
        assertEquals(0, starter._downlist.getSize());
        Host.network(ConnectivityManager.TYPE_MOBILE, true);
        // With MP3 gone from the server's files the request fails; the queue then ends, the
        // srdownload service stops and the notification is removed.
        server.files().remove(MP3);
        tapIcon(AUDIO);
        assertTrue(h.until(() -> h.screen().contains("فایل یافت نشد!")));
        assertTrue(h.until(() -> h.screen().contains("فایل‌های‌ موجود در صف دانلود به پایان رسید.")));
        assertTrue(h.until(() -> !h.services.containsKey(Host.PKG + "srdownload") && notification() == null));
        assertEquals(0, starter._downlist.getSize());
        assertFalse(sfm(MP3).exists());
    }

    @Test
    public void deletesADownloadedFileAfterTheConfirmation() throws Exception {
        open();
        download(PDF, PDF_FILE);
        // With the file on disk the same icon now deletes, after confirmation.
        tapIcon(PDF);
        assertTrue(h.dialogText().contains("از حذف این فایل مطمئن هستید؟"));
        h.press("بله");
        assertTrue(h.until(() -> h.screen().contains("حذف فایل با موفقیت انجام شد!")));
        assertFalse(sfm(PDF_FILE).exists());
        // Deleting also removes the entry from starter's list.
        assertEquals(0, starter._listfiles.getSize());
    }

    @Test
    public void examRowOpensItsQuizAndTheInfoIconTheCourseInfo() throws Exception {
        open();
        h.click(EXAM);
        assertTrue(h.until(() -> h.top() instanceof actquiz));
        // The quiz gets the exam's slug and title as intent extras.
        assertEquals("android-basics-exam", h.top().getIntent().getStringExtra("slug"));
        assertEquals(EXAM, h.top().getIntent().getStringExtra("title"));
        h.top().finish();
        assertTrue(h.until(() -> h.top() instanceof actcourseplay));
        ((ViewGroup) h.find("آموزش مقدماتی اندروید").getParent()).getChildAt(2).performClick();
        assertTrue(h.until(() -> h.top() instanceof actcourseinfo));
        assertEquals("android-basics", h.top().getIntent().getStringExtra("slug"));
        assertTrue(h.top().getIntent().getBooleanExtra("isPlayCourse", false));
        // The course is the user's: its page shows no basket button.
        assertTrue(h.until(() -> h.screen().contains("آموزش مقدماتی اندروید\nمدرس: علی رضایی")));
        assertFalse(h.screen().contains("افزودن به سبد خرید"));
    }

    @Test
    public void notificationTapOpensTheDownloadsQueueWhereFilesLeaveIt() throws Exception {
        open();
        server.holdFiles(true);
        tapIcon(AUDIO);
        tapIcon(PDF);
        assertTrue(h.until(CoursePlayTest::halfway));
        // Tapping the notification body opens actdownload, whose progress bar follows the same
        // 50%.
        notification().contentIntent.send();
        assertTrue(h.until(() -> h.top() instanceof actdownload));
        assertTrue(h.until(() -> ((ProgressBar) actdownload.mostCurrent._prb.getObject()).getProgress() == 50));
        String s = h.screen();
        // The running file is shown on its own, above the queued list.
        assertTrue(s, s.contains("در حال دانلود...\n" + AUDIO + "\nفایل‌های در صف دانلود\n"));
        assertTrue(s, s.contains(AUDIO + "\n۱۲:۰۰   ــ   ۱ MB\n") && s.contains(PDF + "\n۱۰ صفحه   ــ   ۱ MB\n"));
        // A waiting file leaves the queue after the confirmation; the running one is cancelled.
        h.click(PDF);
        assertTrue(h.dialogText().contains("فایل از صف دانلود حذف گردد؟"));
        h.press("بله");
        assertFalse(h.screen().contains(PDF));
        // Once the server releases its files, no MP3 may appear within 2000 ms, so the cancelled
        // audio is never saved.
        h.click(AUDIO);
        h.press("بله");
        server.holdFiles(false);
        assertFalse(h.until(() -> sfm(MP3).exists(), 2000));
    }

    @Test
    public void downloadedFilesPlayOpenShowTheirDetailsAndGoFromTheDownloadsScreen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Permission granted up front, so opening the PDF goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        download(AUDIO, MP3);
        download(PDF, PDF_FILE);
        h.menu("مدیریت دانلود");
        // Nothing is running once both downloads have finished.
        assertTrue(h.screen().contains("فایلی در حال دانلود نیست!"));
        h.click("دانلود شده‌ها");
        assertTrue(h.until(() -> h.screen().contains(PDF + "\nدوره آموزش مقدماتی اندروید\n")));
        h.click(PDF);
        assertEquals(Intent.ACTION_CHOOSER, h.outside.get(h.outside.size() - 1).getAction());
        h.click(AUDIO);
        h.pass(1000);
        assertTrue(h.screen().contains("۰۰:۰۱"));
        ((ViewGroup) h.find(AUDIO).getParent()).getChildAt(3).performClick();
        h.pick("جزئیات فایل");
        // The details dialog names the course and chapter the file came from.
        assertTrue(h.dialogText(), h.dialogText().contains("دوره:   آموزش مقدماتی اندروید\nبخش:   فصل اول: شروع\nحجم:"));
        h.press("بازگشت");
        ((ViewGroup) h.find(AUDIO).getParent()).getChildAt(3).performClick();
        h.pick("حذف فایل");
        assertTrue(h.dialogText().contains("از حذف این فایل مطمئن هستید؟"));
        h.press("بله");
        assertTrue(h.until(() -> h.screen().contains("حذف فایل با موفقیت انجام شد!")));
        assertFalse(sfm(MP3).exists() || h.screen().contains(AUDIO));
        // Only the PDF's entry is left.
        assertEquals(1, starter._listfiles.getSize());
    }
}
