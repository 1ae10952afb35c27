/*
 * Downloads queued files one at a time in an Android service and shows progress in a foreground
 * notification. Each start takes the head entry of starter._downlist, a map read for title,
 * fileLink and fileName, and begins a download through the Retrofit wrapper. The progress callback
 * only records a percent, and a one-second timer pushes it to the notification, actdownload and
 * actcourseplay. On success the file is moved into a .sfm folder and recorded in
 * starter._listfiles, and the queue head is dropped; on error the head is dropped too. The service
 * restarts itself while entries remain, otherwise it stops the timer, cancels notification 1 and
 * stops.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_RetrofitRequest;
import aghajari.retrofit.Retrofit;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class srdownload extends Service {

    /**
     * Created by the first onCreate in the process and reused by later instances; every static sub
     * raises events and calls other modules through it.
     */
    public static BA processBA;
	private ServiceHelper _service;
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reaches the ServiceHelper through
     * it, so it is only usable while an instance is alive.
     */
    static srdownload mostCurrent;
	
    public static Class<?> getObject() {
		return srdownload.class;
	}
    
   @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs once per process, so static fields such as _request and _timer1
        // outlive individual service instances.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.calvevio.app", "com.calvevio.app.srdownload");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Runs main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, so the service fails during creation.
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
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.srdownload", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// service_create is raised here only when StarterHelper allows an immediate start;
		// otherwise the runnable queued in onStartCommand raises it later.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (srdownload) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
		processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Forwards to onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper accepts the runnable, it runs handleStart itself; otherwise a
    	// deferred runnable raises service_create first, then handleStart, then releases the
    	// layout wait. START_NOT_STICKY means a killed service is not recreated by the system.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (srdownload) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (srdownload) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Picks the one-argument form when the registered handler takes a parameter, as
    		// _service_start below does, so the start intent is wrapped and passed in.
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
		BA.LogInfo("** Service (srdownload) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Detaching the instance here means later static calls cannot reach this service's helper
        // through mostCurrent.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {return null;}
public Common __c = null;
public static notificationbuilderhelper _helper = null;
/**
 * The queue entry being downloaded; _rtdownload_onsucess reads its fileName, so it must not change
 * while a download runs.
 */
public static Map _map = null;
public static NotificationWrapper _n = null;
public static Phone _p = null;
/**
 * Latest percent reported by the download; read by the timer and reset to 0 after a success.
 */
public static int _progressasli = 0;
/**
 * Handle returned by Download, kept so _cancelldownoad can unsubscribe from the running request.
 */
public static Amir_RetrofitRequest _request = null;
public static Retrofit _rtdownload = null;
public static Timer _timer1 = null;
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
public starter _starter = null;
public actteachers _actteachers = null;
public actquizquestion _actquizquestion = null;
public actteacherdata _actteacherdata = null;
public acttransaction _acttransaction = null;
public acttransactiondtail _acttransactiondtail = null;
public actvideos _actvideos = null;
public canceldown _canceldown = null;
public mycodes _mycodes = null;
public srtimequiz _srtimequiz = null;
/**
 * Any exception from Unsubscribe is stored and logged instead of thrown, so callers always get an
 * empty string back.
 */
public static String  _cancelldownoad() throws Exception{
try {
_request.Unsubscribe();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("030605316",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * On SDK 21 and above it configures the shared builder _helper._nb, adding two actions that open
 * canceldown and actdownload. It then returns the built notification. Below 21 it returns a plain
 * NotificationWrapper stored in _n. _timer1_tick later reuses the same builder.
 */
public static NotificationWrapper  _createnotification(String _title,String _info,String _icon,Object _activity,boolean _sound,boolean _vibrate) throws Exception{
JavaObject _jo = null;
JavaObject _notificationmanager = null;
JavaObject _notificationchannel = null;
JavaObject _notificationservice = null;
if (Phone.getSdkVersion()>=21) { 
_helper._initialize(processBA);
_helper._nb.setLargeIcon(B4AApplication.getIcon().getObject());
_helper._nb.setDefaultSound(_sound);
_helper._nb.setDefaultVibrate(_vibrate);
_helper._nb.setContentTitle(_title);
_helper._nb.setContentInfo(_info);
_helper._nb.setActivity(processBA,_activity);
_helper._nb.setSmallIcon(_icon);
_helper._nb.AddAction2(processBA,"","\u0644\u063a\u0648 \u062f\u0627\u0646\u0644\u0648\u062f","cancell",canceldown.getObject());
_helper._nb.AddAction(processBA,"","\u0645\u062f\u06cc\u0631\u06cc\u062a \u062f\u0627\u0646\u0644\u0648\u062f","downs",actdownload.getObject());
// Android 8+ needs a notification channel
if (Phone.getSdkVersion()>=26) { 
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_notificationmanager = new JavaObject();
_notificationmanager.InitializeStatic("android.app.NotificationManager");
_notificationchannel = new JavaObject();
// Importance follows _sound: default when sound is requested, low otherwise; _service_start passes
// false, so the channel gets low importance.
String _im = _sound ? "IMPORTANCE_DEFAULT" : "IMPORTANCE_LOW";
_notificationchannel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{"MyChannelId1",B4AApplication.getLabelName(),_notificationmanager.GetField(_im)});
_notificationservice = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getSystemService",new Object[]{"notification"}));
_notificationservice.RunMethod("createNotificationChannel",new Object[]{_notificationchannel.getObject()});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _helper._nb.getObject())).RunMethod("setChannelId",new Object[]{"MyChannelId1"});
 };
return (NotificationWrapper) AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), _helper._nb.GetNotification(processBA));
 }
// Fallback for SDK below 21: sound and vibration are off regardless of the arguments.
_n = new NotificationWrapper();
_n.Initialize();
_n.setSound(false);
_n.setVibrate(false);
_n.setIcon(_icon);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(_info),_activity);
return _n;
}
/**
 * Gives every static field a fresh instance and resets the percent to 0.
 */
public static String  _process_globals() throws Exception{
_request = new Amir_RetrofitRequest();
_rtdownload = new Retrofit();
_helper = new notificationbuilderhelper();
_n = new NotificationWrapper();
_timer1 = new Timer();
_map = new Map();
_progressasli = 0;
_p = new Phone();
return "";
}
public static void  _rtdownload_onerror(String _error,int _code) throws Exception{
// Runs as a resumable sub because the empty-queue path sleeps before cleanup; parent is null since
// everything it touches is static.
new ResumableSub_rtDownload_onError(null,_error,_code).resume(processBA, null);
}
public static String  _rtdownload_onprogress(String _url,int _percent,long _bytesdownloaded,long _totalbyte) throws Exception{
// Only stores the value; the UI is refreshed by the timer, so updates happen at most once a second
// however often this fires.
_progressasli = _percent;
return "";
}
public static String  _rtdownload_onstart(String _url) throws Exception{
Common.CallSubNew(processBA,actdownload.getObject(),"changenametitle");
return "";
}
public static String  _rtdownload_onsucess(String _url,String _path,String _filename,long _size) throws Exception{
// Copies before deleting, so the downloaded data still exists at _path if the copy throws.
File.Copy(_path,_filename,File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get("fileName")));
_progressasli = 0;
File.Delete(_path,_filename);
// Assumes the finished file is the head of starter._downlist, the same entry _service_start loaded
// into _map.
Map _finished = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) starter._downlist.Get(0));
// Newest first; the whole list is rewritten from offset 0 of the internal file listFiles on every
// success.
starter._listfiles.InsertAt(0,_finished.getObject());
RandomAccessFile _file = new RandomAccessFile();
_file.Initialize(File.getDirInternal(),"listFiles",false);
_file.WriteB4XObject(starter._listfiles.getObject(),0L);
_file.Close();
// Removing index 0 from both lists keeps _downlist and _downlistid aligned entry for entry.
starter._downlist.RemoveAt(0);
starter._downlistid.RemoveAt(0);
Common.CallSubNew(processBA,actcourseplay.getObject(),"lv_notifyDataSetChanged");
Common.CallSubNew2(processBA,actcourseplay.getObject(),"LvDarsad",0);
Common.CallSubNew(processBA,actdownload.getObject(),"lv5_notifyDataSetChanged");
// continue with the next queued file, or finish
if (starter._downlist.getSize()>0) { 
// Starting again re-enters _service_start, which loads the new head and begins its download.
Common.StartService(processBA,"srDownload");
 }else {
Common.CallSubNew(processBA,actdownload.getObject(),"nodownload_sub");
Common.CallSubNew2(processBA,actcourseplay.getObject(),"showToast","\u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
_timer1.setEnabled(false);
_helper._nb.Cancel(processBA,1);
_n.Cancel(1);
Common.StopService(processBA,"srDownload");
 };
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
_rtdownload.Initialize2(processBA,"https://www.google.com/");
// The foreground notification uses id 1, the same id Notify and Cancel use later, so progress
// updates replace it.
_n = _createnotification("\u0622\u0645\u0627\u062f\u0647 \u0633\u0627\u0632\u06cc \u0628\u0631\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f","0%","icon",actdownload.getObject(),false,false);
mostCurrent._service.StartForeground(1,(Notification) _n.getObject());
_map.Initialize();
// the first queued download
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) starter._downlist.Get(0));
// Below SDK 21 _createnotification never initialized _helper._nb, so this initializes it before
// the timer uses it; the zero vibration pattern keeps updates silent.
if (Phone.getSdkVersion()<=21) { 
_helper._nb.Initialize(processBA);
_helper._nb.setCustomVibrate(new long[]{0L,0L,0L,0L,0L});
_helper._nb.setCustomSound("");
 };
_helper._nb.setContentTitle(BA.ObjectToString(_map.Get("title")));
// The event prefix rtDownload routes the library's callbacks to the _rtdownload_* subs in this
// class.
_request = _rtdownload.Download("rtDownload",BA.ObjectToString(_map.Get("fileLink")));
Common.CallSubNew(processBA,actdownload.getObject(),"changenametitle");
mostCurrent._service.StopAutomaticForeground();
Common.CallSubNew2(processBA,actcourseplay.getObject(),"LvDarsad",0);
Common.CallSubNew(processBA,actcourseplay.getObject(),"lv_notifyDataSetChanged");
// The timer is re-initialized on each start; its Timer1 event name routes ticks to _timer1_tick
// every 1000 ms.
_timer1.Initialize(processBA,"Timer1",1000L);
_timer1.setEnabled(true);
return "";
}
public static String  _timer1_tick() throws Exception{
// For example, a stored percent of 42 sets actdownload's bar to 42 and the notification text to
// 42% followed by a fixed suffix. It sets a determinate bar at 42 of 100 and reposts id 1.
Common.CallSubNew2(processBA,actdownload.getObject(),"prb_update",_progressasli);
_helper._nb.setContentText(BA.NumberToString(_progressasli)+"% \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f");
_helper._nb.setProgress(100,_progressasli,false);
_helper._nb.Notify(processBA,1);
Common.CallSubNew2(processBA,actcourseplay.getObject(),"LvDarsad",_progressasli);
return "";
}
public static String  _rtdownload_oncancel() throws Exception{
return "";
}
public static String  _rtdownload_oncompleted() throws Exception{
return "";
}
public static class ResumableSub_rtDownload_onError extends BA.ResumableSub {
public ResumableSub_rtDownload_onError(srdownload parent,String _error,int _code) {
this.parent = parent;
this._error = _error;
this._code = _code;
}
srdownload parent;
String _error;
int _code;

// state machine; state 16 handles exceptions of the try block
@Override
public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
            try {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// An exact NOT_FOUND error shows one fixed toast; any other error text shows a different one.
if (_error.equals("NOT_FOUND")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
Common.CallSubNew2(processBA,actcourseplay.getObject(),"showToast","\u0641\u0627\u06cc\u0644 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f!");
break;

case 5:
this.state = 6;
Common.CallSubNew2(processBA,actcourseplay.getObject(),"showToast","\u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644 \u0645\u062a\u0648\u0642\u0641 \u0634\u062f!");
break;

// Enters the try region: from here an exception moves the machine to state 16 instead of escaping.
case 6:
this.state = 17;
this.catchState = 16;
this.state = 8;
break;

case 8:
this.state = 9;
this.catchState = 16;
// The failed entry is dropped rather than retried, keeping both queue lists aligned.
starter._downlist.RemoveAt(0);
starter._downlistid.RemoveAt(0);
Common.CallSubNew2(processBA,actcourseplay.getObject(),"LvDarsad",0);
Common.CallSubNew(processBA,actcourseplay.getObject(),"lv_notifyDataSetChanged");
Common.CallSubNew(processBA,actdownload.getObject(),"lv5_notifyDataSetChanged");
break;

case 9:
this.state = 14;
if (starter._downlist.getSize()>0) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 14;
Common.StartService(processBA,"srDownload");
break;

case 13:
this.state = 14;
// Waits 2000 ms, then resumes at state 18 for the final cleanup.
Common.Sleep(processBA,this,2000);
this.state = 18;
return;

case 14:
this.state = 17;
break;

// An exception inside the try region is logged and the sub ends, skipping both the restart and the
// stop.
case 16:
this.state = 17;
this.catchState = 0;
Common.LogImpl("030343199",BA.ObjectToString(Common.LastException(processBA)),0);
break;

case 17:
this.state = -1;
this.catchState = 0;
break;

case 18:
this.state = 14;
Common.CallSubNew(processBA,actdownload.getObject(),"nodownload_sub");
Common.CallSubNew2(processBA,actcourseplay.getObject(),"showToast","\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc\u200c \u0645\u0648\u062c\u0648\u062f \u062f\u0631 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f.");
srdownload._timer1.setEnabled(false);
srdownload._helper._nb.Cancel(processBA,1);
srdownload._n.Cancel(1);
Common.StopService(processBA,"srDownload");
break;

default:
break;
                }
            } catch (Exception e) {
                // catchState 0 means the failure happened outside any try region, so it propagates
                // to the caller.
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
/**
 * Forwards a received broadcast to this service, attaching the original intent as an extra when
 * present.
 */
public static class srdownload_BR extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (srdownload) OnReceive **");
        Intent in = new Intent(context, srdownload.class);
        if (intent != null) {
            in.putExtra("b4a_internal_intent", intent);
        }
        ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
    }
}
}
