/*
 * Runs a one-second Timer inside an Android service and adds 1000 to the static _intstart on every
 * tick, so _intstart holds the elapsed whole seconds of the current run, counted in milliseconds.
 * Creating the service initializes the timer, each start resets the count and restarts the timer,
 * and destroying the service stops the timer but leaves the last count readable. The lifecycle
 * callbacks reach the _service_* methods through processBA, which is static and built only on the
 * first creation.
 */
package com.calvevio.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;

import b4a.example.dateutils;

import java.lang.reflect.Method;

/**
 * The quiz clock: _intstart counts the milliseconds since the service was started. actquizquestion
 * starts it with the quiz and stops it when the quiz ends.
 */
public class srtimequiz extends Service {

    public static BA processBA;
	private ServiceHelper _service;
    static srtimequiz mostCurrent;
	
    public static Class<?> getObject() {
		return srtimequiz.class;
	}
    
   @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first creation builds it, loads the process globals
        // through main's initializeProcessGlobals and maps sub names to methods for htSubs; a
        // failure in that reflective call stops creation with a RuntimeException.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.calvevio.app", "com.calvevio.app.srtimequiz");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.srtimequiz", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// service_create is not raised here when this check fails; the queued runnable in
		// onStartCommand raises it just before handleStart, so the timer is still initialized
		// before _service_start enables it.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (srtimequiz) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
		processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
			}}))
			;
		else {
			// Held until the starter has run its own create, then raises create and start in that
			// order and drops its wait entry.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (srtimequiz) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the process, the service is not recreated without
		// a new start request, so the quiz clock does not restart on its own.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (srtimequiz) Start **");
    	// Looks up service_start among the loaded subs; this module's takes an intent, so the
    	// start intent is wrapped before the event is raised, and with no sub no event is raised.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (srtimequiz) Destroy **");
		// service_destroy stops the timer before processBA.service and mostCurrent are cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {return null;}
public Common __c = null;
public static long _intstart = 0L;
public static Timer _timer = null;
public dateutils _dateutils = null;
public main _main = null;
public actbasket _actbasket = null;
public actcourse _actcourse = null;
public actcourseinfo _actcourseinfo = null;
public actcourseplay _actcourseplay = null;
public actdownload _actdownload = null;
public actlogin _actlogin = null;
public actmain _actmain = null;
public actonlineclass _actonlineclass = null;
public actprofile _actprofile = null;
public actquiz _actquiz = null;
public actteachers _actteachers = null;
public actquizquestion _actquizquestion = null;
public actteacherdata _actteacherdata = null;
public acttransaction _acttransaction = null;
public acttransactiondtail _acttransactiondtail = null;
public actvideos _actvideos = null;
public canceldown _canceldown = null;
public mycodes _mycodes = null;
public srdownload _srdownload = null;
public static String  _process_globals() throws Exception{
_intstart = 0L;
_timer = new Timer();
return "";
}
public static String  _service_create() throws Exception{
// The "Timer" event prefix ties each tick to _timer_tick; with a 1000 ms interval, three ticks
// take _intstart from 0 to 3000.
_timer.Initialize(processBA,"Timer",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
// Only stops the ticks; _intstart keeps its last value.
_timer.setEnabled(Common.False);
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Process globals outlive a quiz, so every start begins again from 0.
_intstart = 0L;
// Turning the timer off before on restarts one that is already running, so the first tick after a
// new start comes a full interval later.
_timer.setEnabled(Common.False);
_timer.setEnabled(Common.True);
return "";
}
public static String  _timer_tick() throws Exception{
_intstart = (long) (_intstart+1000);
return "";
}
}
