package com.calvevio.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/**
 * The start command (see README): starts the backend stand-in on the port of the api_url setting
 * (unless -Dbackend=off), launches main under Robolectric with the host doing the phone's part (with the
 * backend, as a phone that signed in before: the home screen opens), and prints what each screen,
 * dialog and toast shows as it comes up, for -Dseconds (default 20).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // With -Dbackend=off the server stays null, so the app runs with nothing on 8585 and the
        // finally has nothing to stop.
        ApiServer server = "off".equals(System.getProperty("backend")) ? null : ApiServer.start(8585);
        try {
            Host h = new Host();
            if (server != null)
                h.home(server);
            else
                h.launch();
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 20);
            String shown = "";
            String toast = null;
            while (System.currentTimeMillis() < end) {
                // The condition is never true, so this only runs the app for 100 ms per pass of
                // the loop.
                h.until(() -> false, 100);
                String now = Host.describe(h);
                // A screen is printed only when its description changes, not on every 100 ms pass.
                if (!now.equals(shown))
                    System.out.println(shown = now);
                // The last toast text is remembered, so a toast that stays up is printed once.
                if (h.toast() != null && !h.toast().equals(toast))
                    System.out.println("-- toast: " + (toast = h.toast()));
                if (!h.outside.isEmpty()) {
                    // Each outside intent is taken off the queue once and printed.
                    android.content.Intent in = h.outside.remove(0);
                    System.out.println("-- opens outside the app: " + in);
                    if (String.valueOf(in.getData()).contains("/bank/")) {
                        h.outside.add(in); // the browser follows the payment page back into the app
                        h.browse();
                    }
                }
            }
        } finally {
            if (server != null)
                server.stop();
        }
    }
}
