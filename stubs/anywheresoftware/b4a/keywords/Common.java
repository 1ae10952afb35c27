// Stand-in for the runtime's Common keywords, written from this project's call sites: the static keywords
// (Sleep / Wait For, CallSub, StartActivity / StartService, sizes, dialogs, conversions) and keyword objects.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /** Display density (px per dip); set from the display when the first BA is made. */
    public static float Density = 1f;

    public static final B4AApplication Application = new B4AApplication();
    public static final Colors Colors = new Colors();
    public static final DateTime DateTime = new DateTime();
    public static final File File = new File();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final Regex Regex = new Regex();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();

    /** A custom view that the visual designer can create. */
    public interface DesignerCustomView {
        void DesignerCreateView(anywheresoftware.b4a.objects.PanelWrapper base, anywheresoftware.b4a.objects.LabelWrapper lw, Map props);

        void _initialize(BA ba, Object activityClass, String eventName);
    }

    // ---- Sleep / Wait For ----

    /** Resumes rs after ms on the main thread (held back while its module is paused). */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (ba.sharedProcessBA.isActivityPaused) {
                    ba.sharedProcessBA.whilePaused.add(this);
                    return;
                }
                BA.resumeSub(ba, rs, null);
            }
        }, ms);
    }

    /** Parks rs until the event is next raised on any BA of this module; the event's parameters become its result. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        String key = event.toLowerCase(BA.cul);
        LinkedList<Object[]> l = ba.sharedProcessBA.waitFor.get(key);
        if (l == null)
            ba.sharedProcessBA.waitFor.put(key, l = new LinkedList<Object[]>());
        // senderFilter is ignored in this stub, so every raise of the event resumes rs; B4A
        // resumes a filtered Wait For only for events raised by that sender.
        l.add(new Object[] {ba, rs});
    }

    // ---- modules ----

    /** The module class given as a Class, or by its (case-insensitive) name. */
    private static Class<?> moduleClass(Object component) {
        if (component instanceof Class)
            return (Class<?>) component;
        try {
            return Class.forName(BA.packageName + "." + String.valueOf(component).toLowerCase(Locale.ROOT));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Module not found: " + component, e);
        }
    }

    /** The static processBA of a module, null while it has not been created. */
    private static BA moduleBA(Class<?> cls) {
        try {
            Field f = cls.getDeclaredField("processBA");
            f.setAccessible(true);
            return (BA) f.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the sub now; nothing happens if the module is not created or is paused. */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        BA target = moduleBA(moduleClass(component));
        // Only a module with no processBA is skipped in this stub; B4A also does not call a paused
        // module.
        return target == null ? null : target.raiseEvent(null, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        BA target = moduleBA(moduleClass(component));
        return target == null ? null : target.raiseEvent(null, sub, arg);
    }

    /** Calls the sub from the message queue; a module that is not running is started and called once it resumes. */
    public static void CallSubDelayed2(final BA ba, Object component, final String sub, final Object arg) {
        final Class<?> cls = moduleClass(component);
        BA.handler.post(new Runnable() {
            public void run() {
                BA target = moduleBA(cls);
                if (target != null && !target.sharedProcessBA.isActivityPaused) {
                    target.raiseEvent(null, sub, arg);
                    return;
                }
                BA.runWhenModuleResumes(cls.getName(), new Runnable() {
                    public void run() {
                        moduleBA(cls).raiseEvent(null, sub, arg);
                    }
                });
                if (Activity.class.isAssignableFrom(cls))
                    StartActivity(ba, cls);
                else
                    StartService(ba, cls);
            }
        });
    }

    /** True when the module (a service or activity) is not running. */
    public static boolean IsPaused(BA ba, Object component) {
        BA target = moduleBA(moduleClass(component));
        return target == null || target.sharedProcessBA.isActivityPaused;
    }

    public static Intent getComponentIntent(BA ba, Object component) {
        return new Intent(BA.applicationContext, moduleClass(component));
    }

    /** Starts an activity module (Class) or an Intent; from a context without an activity it opens a new task. */
    public static void StartActivity(BA ba, Object activity) {
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, moduleClass(activity));
        Activity a = ba.getActivity();
        if (a != null) {
            a.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, moduleClass(service)));
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, moduleClass(service)));
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    // ---- sizes ----

    public static int DipToCurrent(int length) {
        return Math.round(length * Density);
    }

    /** The root layout of the BA's current activity, null if there is none. */
    private static BALayout activityLayout(BA ba) {
        if (ba.vg != null)
            return ba.vg;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a == null ? null : a.vg;
    }

    /** Percentage of the current activity's width (the display width when there is no activity). */
    public static int PerXToCurrent(float percentage, BA ba) {
        BALayout l = activityLayout(ba);
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return (int) (percentage / 100 * (l != null ? l.getWidth() : dm.widthPixels));
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        BALayout l = activityLayout(ba);
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return (int) (percentage / 100 * (l != null ? l.getHeight() : dm.heightPixels));
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    // ---- dialogs and toasts ----

    /** Shows a modal spinner with the text on the BA's current activity (replacing one already shown). */
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = ba.getActivity();
        if (a == null || a.isFinishing())
            return;
        ProgressDialog pd = new ProgressDialog(a);
        pd.setMessage(text);
        pd.setIndeterminate(true);
        pd.setCancelable(cancelable);
        pd.show();
        Msgbox.progressDialog = pd;
    }

    public static void ProgressDialogHide() {
        Msgbox.dismiss(true);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- numbers, strings, maps ----

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A new Map from {key1, value1, key2, value2, ...}. */
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static void LogImpl(String line, String msg, int color) {
        BA.Log(msg);
    }
}
