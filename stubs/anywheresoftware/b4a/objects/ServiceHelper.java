// Stand-in for the runtime's ServiceHelper, written from this project's call sites: foreground handling of a service, and
// StarterHelper, which holds activities' and services' create back until the starter service has run its Service_Create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Per-process setup; this runtime needs none. */
    public static void init() {
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    /** Leaves the foreground state this runtime would start by itself; it never does, so there is nothing to stop. */
    public void StopAutomaticForeground() {
    }

    public static class StarterHelper {
        /** Runnables waiting for the starter (activities' layout wait, services' create + start). */
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
        /** Process BAs of services whose Service_Create was deferred; their first start must queue it. */
        private static final HashSet<BA> deferredCreate = new HashSet<BA>();

        /** The starter's processBA, which it sets in onCreate right before its Service_Create. */
        private static BA starterBA() {
            try {
                Field f = Class.forName(BA.packageName + ".starter").getDeclaredField("processBA");
                f.setAccessible(true);
                return (BA) f.get(null);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        private static boolean starterReady() {
            return starterBA() != null;
        }

        private static void startStarter() {
            Context c = BA.applicationContext;
            try {
                c.startService(new Intent(c, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        /** true: the activity goes on now; false: the starter is being started and waitForLayout runs after its create. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            if (starterReady())
                return true;
            waiting.add(waitForLayout);
            startStarter();
            return false;
        }

        /** true: the service may raise Service_Create now; false: it is deferred to its first onStartCommand. */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            if (isStarter || starterReady())
                return true;
            deferredCreate.add(processBA);
            startStarter();
            return false;
        }

        /** Runs handleStart and returns true, unless the service's create was deferred (then the caller queues create + start). */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (deferredCreate.remove(processBA))
                return false;
            handleStart.run();
            return true;
        }

        /** Runs r (posted) once the starter is ready. */
        public static void addWaitForLayout(Runnable r) {
            if (starterReady())
                BA.handler.post(r);
            else
                waiting.add(r);
        }

        /** Called by a queued runnable when it runs; it was already taken off the queue, so nothing is left to remove. */
        public static void removeWaitForLayout() {
        }

        /** Called by the starter after its Service_Create: lets everything that waited for it go on. */
        public static void runWaitForLayouts() {
            ArrayList<Runnable> l = new ArrayList<Runnable>(waiting);
            waiting.clear();
            for (Runnable r : l)
                BA.handler.post(r);
        }

        /** The Intent for Service_Start: the broadcast a receiver forwarded, else the start intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            Intent i = intent;
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                i = intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(i);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            if (foreground && Build.VERSION.SDK_INT >= 26)
                context.startForegroundService(intent);
            else
                context.startService(intent);
        }
    }
}
