// Stand-in for the runtime's BA context, written from this project's call sites: per-module context that finds the
// module's `_sub` methods by reflection and raises events on them (with pause handling and Wait For resumption).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

public class BA {
    private static final String TAG = "runtime";

    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Application applicationContext;
    public static String packageName;
    public static Locale cul = Locale.US;
    /** The sender of the event being handled (Common.Sender); class modules also set it in callSub. */
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    /** Calls waiting for a module that is not running yet, keyed by the module class name (see Common.CallSubDelayed2). */
    private static final HashMap<String, ArrayList<Runnable>> waitingForModule = new HashMap<String, ArrayList<Runnable>>();

    public Context context;
    public Activity activity;
    /** null on a process BA, else the owning process BA. */
    public BA processBA;
    public Service service;
    public SharedProcessBA sharedProcessBA;
    /** The root layout of an activity BA; null otherwise. */
    public BALayout vg;
    public HashMap<String, Method> htSubs;
    /** The class-module instance whose (instance) subs receive the events; null for activities and services. */
    private final Object eventsTarget;
    private final String className;

    /** Process BA (layout and processBA null) or activity BA (activity, its root layout, the module's process BA). */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        applicationContext = (Application) context.getApplicationContext();
        BA.packageName = packageName;
        Common.Density = applicationContext.getResources().getDisplayMetrics().density;
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        if (processBA != null && context instanceof Activity)
            activity = (Activity) context;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        htSubs = processBA == null ? null : processBA.htSubs;
    }

    /** Class-module BA: events go to the instance subs of eventsTarget; context, activity and process come from the parent. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** Per-process state shared by a process BA, its activity BAs and the class BAs made from them. */
    public static class SharedProcessBA {
        /** The current activity BA of the module. */
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
        /** Runnables held back while paused; run (posted) when the module resumes. */
        public final ArrayList<Runnable> whilePaused = new ArrayList<Runnable>();
        /** Resumable subs waiting for an event (Common.WaitFor), by lower-case event name. */
        public final HashMap<String, LinkedList<Object[]>> waitFor = new HashMap<String, LinkedList<Object[]>>();
        /** Listeners of activities started for a result, by request code. */
        public final HashMap<Integer, IOnActivityResult> onResult = new HashMap<Integer, IOnActivityResult>();
    }

    /** State machine of a sub that contains Sleep / Wait For; state -1 means finished. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** Implemented by class modules; callSub returns SubNotFound to let the runtime call the sub by reflection. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    /** Receives the result of an activity started with startActivityForResult. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent data);
    }

    public @interface ShortName {
        String value();
    }

    public @interface Author {
        String value();
    }

    public @interface Version {
        float value();
    }

    // ---- subs and events ----

    /** Collects the module's `_name` methods, keyed by the lower-case name without the `_`. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && !m.isSynthetic()) {
                m.setAccessible(true);
                htSubs.put(n.substring(1).toLowerCase(cul), m);
            }
        }
    }

    private HashMap<String, Method> subs() {
        if (eventsTarget == null && processBA != null)
            return processBA.htSubs;
        return htSubs;
    }

    public boolean subExists(String sub) {
        HashMap<String, Method> s = subs();
        return s != null && s.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Calls the sub "_" + event (lower case) and returns its result. While the module is paused only events with
     * allowDuringPause are delivered. An event a ResumableSub waits for (Common.WaitFor) resumes that sub instead.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String key = event.toLowerCase(cul);
        if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
            LogInfo("ignoring event: " + key + " (module is paused)");
            return null;
        }
        Object[] args = params == null ? new Object[0] : params;
        LinkedList<Object[]> waiting = sharedProcessBA.waitFor.get(key);
        if (waiting != null && !waiting.isEmpty()) {
            Object[] w = waiting.removeLast();
            if (waiting.isEmpty())
                sharedProcessBA.waitFor.remove(key);
            Object prev = senderHolder.get();
            senderHolder.set(sender);
            try {
                resumeSub((BA) w[0], (ResumableSub) w[1], args);
            } finally {
                senderHolder.set(prev);
            }
            return null;
        }
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(key, sender, args);
                if (r != SubDelegator.SubNotFound)
                    return r;
                senderHolder.set(sender);
            }
            HashMap<String, Method> s = subs();
            Method m = s == null ? null : s.get(key);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + key + " was not found.");
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException("Error raising " + key + " in " + className, e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw rethrow(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    /** Records an exception thrown by a sub as LastException and rethrows it unchecked. */
    private RuntimeException rethrow(Throwable t) {
        if (t instanceof Error)
            throw (Error) t;
        if (t instanceof Exception)
            setLastException((Exception) t);
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /** Runs the next step of a resumable sub; its exceptions become LastException and are rethrown unchecked. */
    public static void resumeSub(BA ba, ResumableSub rs, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw ba.rethrow(e);
        }
    }

    /** Posts to the main thread; if the module is paused then, the event waits until it resumes. */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                if (sharedProcessBA.isActivityPaused) {
                    sharedProcessBA.whilePaused.add(this);
                    return;
                }
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    /** Paused modules drop events; resuming runs what was held back and the calls that waited for the module. */
    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        if (value)
            return;
        ArrayList<Runnable> held = new ArrayList<Runnable>(sharedProcessBA.whilePaused);
        sharedProcessBA.whilePaused.clear();
        if (processBA == null && className != null) {
            ArrayList<Runnable> calls = waitingForModule.remove(className);
            if (calls != null)
                held.addAll(calls);
        }
        for (Runnable r : held)
            handler.post(r);
    }

    /** Queues a runnable until the module with this class name is created / resumed (setActivityPaused(false)). */
    public static void runWhenModuleResumes(String moduleClassName, Runnable r) {
        ArrayList<Runnable> l = waitingForModule.get(moduleClassName);
        if (l == null)
            waitingForModule.put(moduleClassName, l = new ArrayList<Runnable>());
        l.add(r);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /** No lifecycle hooks exist in this project. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** The activity of this BA, else the current activity of its module, else null. */
    public Activity getActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /** Starts an activity through the current activity; its result goes to the listener. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int code = 1;
        while (sharedProcessBA.onResult.containsKey(code))
            code++;
        sharedProcessBA.onResult.put(code, listener);
        getActivity().startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult l = sharedProcessBA.onResult.remove(requestCode);
        if (l != null)
            l.ResultArrived(resultCode, intent);
    }

    // ---- conversions used by the generated code ----

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String NumberToString(int d) {
        return Integer.toString(d);
    }

    /** Integral values without ".0". */
    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(float d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e7)
            return Long.toString((long) d);
        return Float.toString(d);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double)
            return NumberToString((double) (Double) o);
        if (o instanceof Float)
            return NumberToString((float) (Float) o);
        return String.valueOf(o);
    }

    /** CharSequences (with their spans) pass unchanged; anything else becomes its string. */
    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    /** Index of the first value equal to test (numbers compare by value), else -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    // ---- logging ----

    public static void Log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void LogInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
