/*
 * Holds the process-wide state that the app's screens and services read as static fields: theme
 * colours, three typefaces, the HTTP Builder, the API address, the download queue lists, the
 * downloaded-file list and the signed-in user's details. Unlike the other services it raises
 * service_create directly in onCreate and then runs the work other modules queued with
 * addWaitForLayout. _process_globals gives each field its default; _service_create then loads the
 * fonts, the API address and the saved file list from internal storage. A later start changes
 * nothing.
 */
package com.calvevio.app;

import aghajari.retrofit.Builder;

import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;

import java.lang.reflect.Method;

/**
 * The process's shared state: colours, fonts, the HTTP builder, the download lists and the user's
 * fields. It is created before any activity or other service.
 */
public class starter extends Service {

    public static BA processBA;
	private ServiceHelper _service;
    static starter mostCurrent;
	
    public static Class<?> getObject() {
		return starter.class;
	}
    
   @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // This class's processBA outlives the service, so a re-creation skips the global setup and
        // only rebuilds the helper and the service link.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.calvevio.app", "com.calvevio.app.starter");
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
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// The starter is what the other modules wait for: its service_create runs at once, then the
		// activities and services that were waiting for it go on.
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (starter) Create ***");
		processBA.raiseEvent(null, "service_create");
		ServiceHelper.StarterHelper.runWaitForLayouts();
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
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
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
    	BA.LogInfo("** Service (starter) Start **");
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
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {return null;}
public Common __c = null;
public static int _primarycolor = 0;
public static int _lightprimarycolor = 0;
public static int _colorred = 0;
public static int _colorgreen = 0;
public static int _coloryellow = 0;
/**
 * Placeholders until _service_create wraps the platform typefaces into them.
 */
public static TypefaceWrapper _fontr = null;
public static TypefaceWrapper _fontm = null;
public static TypefaceWrapper _fontb = null;
public static Builder _builder = null;
/**
 * Empty until _service_create reads it from the string resource.
 */
public static String _apiurl = "";
/**
 * The download queue; CoursePlayTest expects it empty once a queue ends or a request is refused,
 * and _service_create re-initializes it, so a new process starts with an empty queue.
 */
public static List _downlist = null;
public static List _downlistid = null;
/**
 * Downloaded files, newest first; each entry is a map with a "fileName" key, read back from the
 * internal file "listFiles" on create.
 */
public static List _listfiles = null;
public static String _pathimg = "";
public static String _pathimg2 = "";
public static String _userfullname = "";
public static String _mobile = "";
public static String _imguserlink = "";
public static String _aboutlink = "";
public static String _supportlink = "";
public static String _contactlink = "";
public static List _listsocial = null;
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
public srtimequiz _srtimequiz = null;
/**
 * Must run before _service_create, which initializes the List objects made here rather than
 * creating new ones.
 */
public static String  _process_globals() throws Exception{
// The splash colour until config-app sends the theme.
_primarycolor = (int) (0xff1a918e);
_lightprimarycolor = (int) (0xffe0f2f1);
_colorred = (int) (0xffe62400);
_colorgreen = (int) (0xff198754);
_coloryellow = (int) (0xffffc107);
_fontr = new TypefaceWrapper();
_fontm = new TypefaceWrapper();
_fontb = new TypefaceWrapper();
_builder = new Builder();
_apiurl = "";
_downlist = new List();
_downlistid = new List();
_listfiles = new List();
_pathimg = "";
_pathimg2 = "";
_userfullname = "";
_mobile = "";
_imguserlink = "";
_aboutlink = "";
_supportlink = "";
_contactlink = "";
_listsocial = new List();
return "";
}
public static String  _service_create() throws Exception{
RandomAccessFile _raf = null;
// No font file ships with the app: the framework's own faces stand for regular, medium and bold.
_fontr = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), Typeface.DEFAULT);
// sans-serif-medium is looked up by family name; Typeface.create falls back to the default face if
// that family is absent.
_fontm = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), Typeface.create("sans-serif-medium",Typeface.NORMAL));
_fontb = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), Typeface.DEFAULT_BOLD);
// The server's address is a setting (res/values/settings.xml).
_apiurl = BA.applicationContext.getString(R.string.api_url);
_pathimg = "file:///android_asset/icon.png";
_pathimg2 = "file:///android_asset/icon.png";
// srdownload copies each finished file into this folder.
File.MakeDir(File.getDirDefaultExternal(),".sfm");
// The queue lists start empty on each create: only the finished-file list is restored.
_downlist.Initialize();
_downlistid.Initialize();
// The downloaded files survive restarts: srdownload, actcourseplay and actdownload save the whole
// list to the internal "listFiles" file on every change.
if (File.Exists(File.getDirInternal(),"listFiles")) { 
_raf = new RandomAccessFile();
// Opened read-only (third argument True); ReadB4XObject at position 0 reads back the single saved
// list, which is then wrapped as a B4A List.
_raf.Initialize(File.getDirInternal(),"listFiles",Common.True);
_listfiles = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_raf.ReadB4XObject(0L)));
_raf.Close();
 }else {
// No saved file: an empty list, the same state as a user with no downloads.
_listfiles.Initialize();
 };
// Called last, once _apiurl and the lists are set.
mycodes._setheader(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
// Nothing is cleared: the static fields keep their values after the service is destroyed.
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// A repeated start changes no state.
return "";
}
}
