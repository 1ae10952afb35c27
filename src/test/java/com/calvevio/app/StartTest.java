/*
 * Runs the splash with no server started, so the config request fails; the test checks the logo,
 * title and version, then the error dialog, then that retry brings up a new one while main stays
 * on top.
 */
package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String SERVER_ERROR = "خطا در برقراری ارتباط با سرور!";

    @Test
    public void splashShowsLogoTitleVersionThenServerErrorWhoseRetryAsksAgain() {
        Host h = new Host();
        h.launch();
        assertTrue(h.until(() -> h.screen().contains("آکادمی علی رضایی") && h.screen().contains("نسخه")));
        assertTrue(h.screen().startsWith("[image]"));
        // No server answers: config-app fails and the error dialog offers a retry.
        assertTrue(h.until(() -> h.dialogText().contains(SERVER_ERROR)));
        android.app.Dialog first = h.dialog();
        h.press("تلاش مجدد");
        // A dialog other than first shows that retry failed again, not that the old dialog stayed
        // open.
        assertTrue(h.until(() -> h.dialog() != null && h.dialog() != first && h.dialogText().contains(SERVER_ERROR)));
        assertEquals(main.class, h.top().getClass());
    }
}
