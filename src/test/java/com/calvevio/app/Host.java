package com.calvevio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

/**
 * Does the phone's part for the app under Robolectric: Robolectric only records what the app starts,
 * so the host builds the activities and services the app asks for, pauses and resumes the activity
 * stack around them, destroys what finishes or is stopped, and moves the clock so that the app's
 * Sleeps and timers run. It also reads what the top screen and its dialogs show.
 */
public class Host {
    /**
     * The trailing dot makes this a package prefix; an intent whose class does not start with it
     * goes to outside.
     */
    static final String PKG = "com.calvevio.app.";
    /**
     * push and peek work at the head, so the head is the top screen.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * One instance per service class: a second start reaches the same instance with a new start
     * id, as on a phone.
     */
    final Map<String, ServiceController<?>> services = new HashMap<>();
    /** Intents for other apps (a browser for a link): recorded as a phone would hand them on. */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Grows by one with every startCommand.
     */
    int startId;

    public Host() {
        resetProcess();
    }

    /** A new test is a new process: the modules' process-wide statics start again. */
    static void resetProcess() {
        // A class left out of this list keeps its statics from the previous test; a name with no
        // class throws.
        String[] modules = {"main", "actbasket", "actcourse", "actcourseinfo", "actcourseplay", "actdownload", "actlogin",
                "actmain", "actonlineclass", "actprofile", "actquiz", "starter", "actteachers", "actquizquestion",
                "actteacherdata", "acttransaction", "acttransactiondtail", "actvideos", "canceldown", "srdownload", "srtimequiz"};
        try {
            for (String m : modules) {
                for (Field f : Class.forName(PKG + m).getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Final statics are skipped: they cannot be set this way.
                    if (!Modifier.isStatic(mod) || Modifier.isFinal(mod))
                        continue;
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    // Reset values: a boolean becomes false, except a field named isFirst, which
                    // becomes true; int and long become 0; other primitives keep their value;
                    // references become null.
                    f.set(null, t == boolean.class ? (Object) f.getName().equals("isFirst") : t == int.class ? (Object) 0
                            : t == long.class ? (Object) 0L : t.isPrimitive() ? f.get(null) : null);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // So are the video player library's current players.
        cn.jzvd.JZVideoPlayerManager.setFirstFloor(null);
        cn.jzvd.JZVideoPlayerManager.setSecondFloor(null);
    }

    /** Taps the launcher icon: starts main and runs until the app settles. */
    public Activity launch() {
        startActivity(new Intent(RuntimeEnvironment.getApplication(), main.class));
        pump();
        return top();
    }

    /** A phone that signed in before: the stored token, then the launcher icon; runs until the home screen shows. */
    public Activity home(ApiServer server) throws Exception {
        // The same number the tests read as the signed-in user.
        return home(server, "09121234567");
    }

    /** home(server), signed in as another user of the data file. */
    public Activity home(ApiServer server, String mobile) throws Exception {
        // The file holds "Bearer " followed by the token.
        Files.writeString(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "access").toPath(),
                "Bearer " + signIn(server, mobile));
        launch();
        // Waits up to 20 s on the clock; the error prints what is showing instead.
        if (!until(() -> top() instanceof actmain))
            throw new AssertionError("no home screen:\n" + describe(this));
        return top();
    }

    /** Signs in as the app would, straight against the server, and returns the access token. */
    static String signIn(ApiServer server, String mobile) throws Exception {
        post(server, "send-otp", new JSONObject().put("mobile", mobile));
        // send-otp must come first: lastCode is the code the server made for this number.
        return post(server, "login-user", new JSONObject().put("mobile", mobile).put("code", server.lastCode(mobile)))
                .getJSONObject("data").getString("accessToken");
    }

    static JSONObject post(ApiServer server, String path, JSONObject body) throws Exception {
        return post(server, path, body, null);
    }

    /** A request as another device signed in with this token would send it (no token: none sent). */
    static JSONObject post(ApiServer server, String path, JSONObject body, String token) throws Exception {
        // baseUrl ends in "/", e.g. ".../api/" + "send-otp".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null)
            c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a refused request
        // fails here.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs what is due now and does the host's part until nothing new was asked for. */
    public void pump() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // At most 100 rounds, so an app that keeps starting things cannot hang a test; after that
        // it returns with work left.
        for (int round = 0; round < 100; round++) {
            // idle runs only what is due now; it does not move the clock.
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent in;
            // Stops are handled before starts, so a stop and a start in the same round give a new
            // instance.
            while ((in = app.getNextStoppedService()) != null) {
                ServiceController<?> sc = services.remove(in.getComponent().getClassName());
                if (sc != null)
                    sc.destroy();
                changed = true;
            }
            while ((in = app.getNextStartedService()) != null) {
                startService(in);
                changed = true;
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                changed = true;
                // The screen beneath resumes only if nothing new is waiting; otherwise the new
                // screen goes on top and it stays stopped.
                if (!stack.isEmpty() && app.peekNextStartedActivity() == null)
                    stack.peek().restart().resume();
            }
            while ((in = app.getNextStartedActivity()) != null) {
                startActivity(in);
                changed = true;
            }
            if (!changed)
                return;
        }
    }

    @SuppressWarnings("unchecked")
    void startService(Intent in) {
        String cls = in.getComponent().getClassName();
        ServiceController<?> sc = services.get(cls);
        if (sc == null) {
            sc = Robolectric.buildService((Class<? extends android.app.Service>) load(cls), in).create();
            services.put(cls, sc);
        }
        sc.withIntent(in).startCommand(0, ++startId);
    }

    @SuppressWarnings("unchecked")
    void startActivity(Intent in) {
        // An implicit intent, or one for another package, is only recorded.
        if (in.getComponent() == null || !in.getComponent().getClassName().startsWith(PKG)) {
            outside.add(in);
            return;
        }
        ActivityController<? extends Activity> task = singleTask(in);
        if (task != null) {
            // A singleTask activity in the stack takes the intent itself; what is above it closes.
            stack.peek().pause().stop();
            while (stack.peek() != task)
                stack.pop().destroy();
            task.newIntent(in).restart().resume();
            return;
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> prev = stack.peek();
            // A screen that finished while it started another is destroyed rather than stopped.
            if (prev.get().isFinishing())
                stack.pop().pause().stop().destroy();
            else
                prev.pause().stop();
        }
        stack.push(Robolectric.buildActivity((Class<? extends Activity>) load(in.getComponent().getClassName()), in).setup());
    }

    static Class<?> load(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Moves the clock in 10 ms steps (waiting a little for work on other threads) until cond holds. */
    public boolean until(BooleanSupplier cond, long ms) {
        // One check per 10 ms, e.g. 20000 ms gives up to 2001 checks. The condition is tested
        // before the clock moves, so a condition that already holds costs no time.
        for (long t = 0; t <= ms; t += 10) {
            pump();
            if (cond.getAsBoolean())
                return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The clock is fake, so a short real sleep gives network and other threads time to
                // answer.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Lets this much time pass on the clock, with the host doing its part on the way. */
    public void pass(long ms) {
        // 100 ms steps round up, e.g. pass(250) moves the clock 300 ms.
        for (long t = 0; t < ms; t += 100) {
            pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        pump();
    }

    public boolean until(BooleanSupplier cond) {
        return until(cond, 20000);
    }

    /** The dialog in front, if one is showing. */
    public Dialog dialog() {
        // Only the latest dialog counts: once it is dismissed this is null, even if an older one
        // still shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public String dialogText() {
        Dialog d = dialog();
        // Empty rather than null, so contains() checks fail instead of throwing.
        if (d == null)
            return "";
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Presses the dialog button that shows this text. */
    public void press(String button) {
        // A dialog must be showing: dialog() is null otherwise.
        View b = find(dialog().getWindow().getDecorView(), button);
        if (b == null)
            throw new AssertionError("no button " + button + " in " + dialogText());
        b.performClick();
        pump();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text the top screen shows, in view order, one per line; images as [image]. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        if (top() != null)
            texts(top().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        // A hidden view hides all its children too.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field shows its hint, as on the phone.
            CharSequence s = t.getText().length() == 0 && v instanceof EditText ? t.getHint() : t.getText();
            if (s != null && s.length() > 0)
                sb.append(s).append('\n');
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            sb.append("[image]\n");
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * The visible view on the top screen that shows this text (one that takes clicks first), else the
     * first whose text contains it.
     */
    public View find(String text) {
        return find(top().getWindow().getDecorView(), text);
    }

    static View find(View root, String text) {
        // Three full searches: the same text and clickable, then the same text, then the text
        // within.
        View v = find(root, text, 2);
        v = v != null ? v : find(root, text, 1);
        return v != null ? v : find(root, text, 0);
    }

    /** how: 2 the same text and clickable, 1 the same text, 0 the text within. */
    static View find(View v, String text, int how) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString();
            if (how == 0 ? s.contains(text) : s.equals(text) && (how == 1 || v.isClickable()))
                return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, how);
                if (f != null)
                    return f;
            }
        return null;
    }

    public void click(String text) {
        View v = find(text);
        if (v == null)
            throw new AssertionError("no view shows " + text + " on\n" + screen());
        // A tap reaches the nearest view that listens, or the row of the list that holds it.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners()) {
                v = c;
                break;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int at = list.getPositionForView(c);
                list.performItemClick(c, at, list.getItemIdAtPosition(at));
                pump();
                return;
            }
        }
        // If nothing above listens, the view itself is clicked.
        v.performClick();
        pump();
    }

    /** Types into the field on the top screen that shows this hint. */
    public void type(String hint, String text) {
        EditText e = field(top().getWindow().getDecorView(), hint);
        if (e == null)
            throw new AssertionError("no field " + hint + " on\n" + screen());
        // setText runs the field's text watchers; the pump runs what they post.
        e.setText(text);
        pump();
    }

    static EditText field(View v, String hint) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().contains(hint))
            return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText f = field(((ViewGroup) v).getChildAt(i), hint);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Presses and releases Back, as the phone sends it to the top screen. */
    public void back() {
        Activity a = top();
        // Down and up both, since a screen may act on either.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pump();
    }

    /** What the start command prints as each screen, dialog or toast comes up. */
    public static String describe(Host h) {
        StringBuilder sb = new StringBuilder();
        Activity a = h.top();
        sb.append("== ").append(a == null ? "(no screen)" : a.getClass().getSimpleName()).append(" ==\n").append(h.screen());
        if (h.dialog() != null)
            sb.append("-- dialog --\n").append(h.dialogText());
        return sb.toString();
    }

    /** Opens an entry of the home screen's menu: goes Back to home, opens the menu (its icon in the top bar) if it is closed, and clicks the entry. */
    public void menu(String label) {
        // At most five Backs; if home is still not on top, the lookups below fail.
        for (int i = 0; i < 5 && !(top() instanceof actmain); i++)
            back();
        // The entry already shows as clickable text when the menu is open; otherwise the top bar
        // icon opens it.
        if (find(top().getWindow().getDecorView(), label, 2) == null)
            click("\ue5d2");
        click(label);
    }

    /** Opens one of the user's courses in the player: the user's course list, then the course's title there. */
    public void play(String slug) {
        String title = null;
        try {
            // The path is relative to the working directory. The slug must be in the data file, or
            // the title stays null.
            org.json.JSONArray courses = new JSONObject(Files.readString(java.nio.file.Path.of("stubs/backend/data.json"))).getJSONArray("courses");
            for (int i = 0; i < courses.length(); i++)
                if (courses.getJSONObject(i).getString("slug").equals(slug))
                    title = courses.getJSONObject(i).getString("title");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        menu("دوره‌های من");
        // An effectively final copy for the lambda.
        String shown = title;
        if (!until(() -> find(shown) != null))
            throw new AssertionError("no course " + slug + " on\n" + describe(this));
        click(shown);
    }

    /** Swipes the lists on the top screen to their end. */
    public void scrollToEnd() {
        scrollToEnd(top().getWindow().getDecorView());
        pump();
    }

    static void scrollToEnd(View v) {
        // Twenty scrolls of half the list's height each reach at most ten heights down.
        if (v instanceof android.widget.ListView)
            for (int i = 0; i < 20; i++)
                ((android.widget.ListView) v).scrollListBy(v.getHeight() / 2);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                scrollToEnd(((ViewGroup) v).getChildAt(i));
    }

    /** The instance in the stack of the singleTask activity this intent starts, or null. */
    ActivityController<? extends Activity> singleTask(Intent in) {
        try {
            // The launch mode comes from the manifest; an unknown component counts as not
            // singleTask.
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(in.getComponent(), 0).launchMode
                    != ActivityInfo.LAUNCH_SINGLE_TASK)
                return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // Iterates from the top down, so the nearest live instance is found; finishing ones are
        // skipped.
        for (ActivityController<? extends Activity> c : stack)
            if (c.get().getClass().getName().equals(in.getComponent().getClassName()) && !c.get().isFinishing())
                return c;
        return null;
    }

    /**
     * The browser's part for the last link the app opened outside: fetches it without following redirects and
     * hands the app the address it is sent back to, as a phone would (a view intent to the activity that takes it).
     */
    public void browse() {
        // At least one link must have been recorded.
        Intent link = outside.remove(outside.size() - 1);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(link.getDataString()).openConnection();
            // Without redirects, the Location of the first response is the address handed back.
            c.setInstanceFollowRedirects(false);
            Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(c.getHeaderField("Location")))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            c.disconnect();
            ActivityInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo;
            // An explicit class, so startActivity treats it as part of the app if it lies in PKG.
            startActivity(back.setClassName(to.packageName, to.name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pump();
    }

    /** Picks the item of the open popup menu whose title contains this text. */
    public void pick(String text) {
        android.view.Menu m = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().contains(text)) {
                m.performIdentifierAction(m.getItem(i).getItemId(), 0);
                pump();
                return;
            }
        throw new AssertionError("no menu item " + text);
    }

    /** The phone's network: Wi-Fi or mobile data (the video player asks before it streams over mobile data), connected or not. */
    public static void network(int type, boolean connected) {
        // The true argument marks the network as available; the subtype is 0.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(connected ? android.net.NetworkInfo.DetailedState.CONNECTED
                        : android.net.NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                        connected ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
    }
}
