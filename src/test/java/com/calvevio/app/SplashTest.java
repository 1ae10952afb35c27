/*
 * Drives the splash screen against a local ApiServer on port 8585. Each test sets the server's
 * config() or the stored token file, launches through a Host, then polls with until() for the
 * activity on top or for the open dialog's text. The access file holds the login as "Bearer
 * <token>", and the tests check what the splash does with it. Values read from the server are
 * checked in starter's static fields.
 */
package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

/** The splash screen's jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static final String MOBILE = "09121234567";
    ApiServer server;
    Host h;

    @Before
    public void setUp() {
        // A server is started before every test and stopped after it, so each test sets config()
        // before it launches.
        server = ApiServer.start(8585);
        h = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The stored-login file the splash reads at start; tests write it before launch and check it
     * afterwards.
     */
    static java.io.File access() {
        return new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "access");
    }

    @Test
    public void withoutTokenConfigIsAppliedThenLoginOpens() throws Exception {
        server.config().put("primaryColor", "#336699").put("about", "https://site.example/fa/about-us");
        h.launch();
        assertTrue(h.until(() -> h.top() instanceof actlogin));
        // "#336699" arrives as the ARGB int 0xFF336699: the same RGB with an opaque 0xFF alpha
        // byte.
        assertEquals(0xFF336699, starter._primarycolor);
        assertEquals("https://site.example/fa/about-us", starter._aboutlink);
        assertEquals(2, starter._listsocial.getSize());
    }

    @Test
    public void storedTokenIsRefreshedThenHomeOpens() throws Exception {
        String token = Host.signIn(server, MOBILE);
        Files.writeString(access().toPath(), "Bearer " + token);
        h.launch();
        assertTrue(h.until(() -> h.top() instanceof actmain));
        String stored = Files.readString(access().toPath());
        assertTrue(stored.startsWith("Bearer "));
        // The file still holds a Bearer value but not the one written, so the splash replaced the
        // stored token with a refreshed one.
        assertNotEquals("Bearer " + token, stored);
        assertEquals("علی رضایی", starter._userfullname);
        assertEquals(MOBILE, starter._mobile);
    }

    @Test
    public void refusedTokenIsDeletedThenLoginOpens() throws Exception {
        Files.writeString(access().toPath(), "Bearer not-a-token");
        h.launch();
        assertTrue(h.until(() -> h.top() instanceof actlogin));
        // The refused token is removed from disk, not just ignored.
        assertFalse(access().exists());
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        server.config().put("appVersion", 2).put("msg", "نسخه ۲ آماده است.");
        h.launch();
        assertTrue(h.until(() -> h.dialogText().contains("نسخه ۲ آماده است.")));
        // Not forced: "later" goes on to the login check.
        h.press("بعداً");
        assertTrue(h.until(() -> h.top() instanceof actlogin));

        // Config edits stay on the same server, so this launch and the next both see appVersion 2
        // with forceUpdate true; only the Host is new.
        h = new Host();
        server.config().put("forceUpdate", true);
        h.launch();
        assertTrue(h.until(() -> h.dialogText().contains("خروج")));
        h.press("خروج");
        assertTrue(h.until(() -> h.top() == null));

        h = new Host();
        h.launch();
        assertTrue(h.until(() -> h.dialogText().contains("دریافت نسخه جدید")));
        h.press("دریافت نسخه جدید");
        // The download button sends an outside ACTION_VIEW intent whose data is the server's
        // linkDownload.
        assertTrue(h.until(() -> !h.outside.isEmpty()));
        Intent view = h.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.config().getString("linkDownload"), view.getDataString());
    }

    @Test
    public void refusedConfigShowsItsMessageAndRetryAsksAgain() throws Exception {
        server.config().put("maintenance", "سرور در حال به‌روزرسانی است.");
        h.launch();
        assertTrue(h.until(() -> h.dialogText().contains("سرور در حال به‌روزرسانی است.")));
        // The maintenance text is removed before retry, so reaching login shows that the retry
        // made a new config request.
        server.config().remove("maintenance");
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
    }
}
