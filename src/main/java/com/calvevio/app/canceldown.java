/*
 * Runs as an Android service whose only start work is to call the cancelldownoad sub of the
 * srdownload module. A nested broadcast receiver turns each broadcast it gets into a start of this
 * service. On the first creation in a process, onCreate builds one static BA and loads the event
 * subs into it. Each start goes through onStartCommand, which runs handleStart at once or queues
 * it until the starter helper is ready. handleStart raises service_start, which _service_start
 * below handles, and onDestroy raises service_destroy and clears the static references.
 */
package com.calvevio.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class canceldown extends Service {

	private ServiceHelper _service;
	
	/**
	 * Every broadcast this receiver gets becomes an explicit start of canceldown, with the
	 * broadcast carried along inside the new intent.
	 */
	public static class canceldown_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (canceldown) OnReceive **");
			Intent in = new Intent(context, canceldown.class);
			// the received intent is handed to the service as an extra
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}

	
	/**
	 * Set in onCreate and cleared in onDestroy; _service_start reads it, so the start event must
	 * run while an instance is alive.
	 */
	static canceldown mostCurrent;
    /**
     * Static, so it outlives a single service instance; it is built only while null, so a
     * re-created service reuses the same BA and its loaded subs.
     */
    public static BA processBA;

    public static Class<?> getObject() {
		return canceldown.class;
	}
    
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process does this setup; a failure of
        // initializeProcessGlobals, called by reflection on the main class, is rethrown as a
        // RuntimeException and stops the create.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.calvevio.app", "com.calvevio.app.canceldown");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills processBA.htSubs, the name-to-method map that handleStart looks up.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.canceldown", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// When startFromServiceCreate returns false, nothing happens here, and service_create is
		// raised later by the waiting runnable in onStartCommand.
		if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (canceldown) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// The legacy onStart call is routed to onStartCommand with zero flags and a zero start
			// id.
			onStartCommand(intent, 0, 0);
		}
   @Override
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// When the helper accepts the runnable, handleStart runs through it and the else branch is
		// skipped.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			// the starter service is not ready yet: create and start once it is
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
        BA.LogInfo("** Service (canceldown) Create **");
		processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not restart the service on its own after killing
		// it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (canceldown) Start **");
    	
        // Without a service_start entry in htSubs, a start is only logged.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // A sub that takes a parameter gets the start intent wrapped by the helper; a sub
            // without parameters gets nothing.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
        
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (canceldown) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so the sub can
		// still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(android.content.Intent intent) {
		return null;
	}



public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These module references are never assigned in this class; _service_start reads _srdownload
 * through mostCurrent.
 */
public b4a.example.dateutils _dateutils = null;
public com.calvevio.app.main _main = null;
public com.calvevio.app.actbasket _actbasket = null;
public com.calvevio.app.actcourse _actcourse = null;
public com.calvevio.app.actcourseinfo _actcourseinfo = null;
public com.calvevio.app.actcourseplay _actcourseplay = null;
public com.calvevio.app.actdownload _actdownload = null;
public com.calvevio.app.actlogin _actlogin = null;
public com.calvevio.app.actmain _actmain = null;
public com.calvevio.app.actonlineclass _actonlineclass = null;
public com.calvevio.app.actprofile _actprofile = null;
public com.calvevio.app.actquiz _actquiz = null;
public com.calvevio.app.starter _starter = null;
public com.calvevio.app.actteachers _actteachers = null;
public com.calvevio.app.actquizquestion _actquizquestion = null;
public com.calvevio.app.actteacherdata _actteacherdata = null;
public com.calvevio.app.acttransaction _acttransaction = null;
public com.calvevio.app.acttransactiondtail _acttransactiondtail = null;
public com.calvevio.app.actvideos _actvideos = null;
public com.calvevio.app.mycodes _mycodes = null;
public com.calvevio.app.srdownload _srdownload = null;
public com.calvevio.app.srtimequiz _srtimequiz = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Passes the srdownload module class object and the sub name to CallSubNew on the process BA.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._srdownload.getObject()),"cancelldownoad");
return "";
}
}
