/*
 * Runs the download management screen. It has two tabs: one lists the queue of downloads under a
 * progress header, and the other lists finished files that open as video, audio or PDF, or can be
 * inspected and deleted. The Android lifecycle methods at the top connect the activity to the B4A
 * runtime through processBA and activityBA, raising events such as activity_create and
 * activity_keypress that reach the static underscore-prefixed subs. Those subs share state through
 * mostCurrent's fields and the starter's downlist and listfiles lists, which the list adapters
 * read by position. Audio playback is tracked by _isplay together with a one-second timer that
 * drives the seek bar, and deletions are confirmed through resumable state machines waiting on the
 * mtrdel_buttonpressed event.
 */
package com.calvevio.app;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;

public class actdownload extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events; every static sub reaches its views through it.
	 * onCreate and onResume set it, and onPause clears it unless dontPause is set. Subs that run
	 * while it is null would fail on their first field access, so event delivery relies on the
	 * paused flag kept on processBA.
	 */
	public static actdownload mostCurrent;
	/**
	 * False until WaitForLayout sees a non-zero layout width. It stops a second queued poll from
	 * running afterFirstLayout again, and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * event as the first-time flag and also decides whether the SHELL event is sent in shell mode.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so that a later onCreate can finish that
     * older instance instead of keeping two alive. onDestroy clears it. It is held weakly so it
     * never keeps a dead activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched, and it logs that the activity is not really paused.
     */
    public static boolean dontPause;
    /**
     * Process-wide runtime context. Only the first onCreate in the process creates it, and every
     * later instance reuses it, so events, hooks and sub lookups all go through this single
     * object.
     */
    public static BA processBA;
    BALayout layout;
    /**
     * Caches whether an activity_keypress sub exists; null means the lookup has not run yet.
     * onKeyUpSubExist below does the same for activity_keyup, so each lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public Hitex_LayoutView _lv = null;
public Hitex_LayoutView _lvfiles = null;
public LabelWrapper _lbltitr = null;
public ProgressBarWrapper _prb = null;
public BitmapDrawable _bp = null;
public AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public LabelWrapper _lblsaf = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllinetop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldownloadpage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfilepage = null;
public anywheresoftware.b4j.object.JavaObject _j = null;
public com.evvito.video.player.PHD_StandardVideoPlayer _video = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlvideo = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public clspdfreader _clspdf = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public ir.anamsoftware.persiandateultimate.ManamPDUltimate _manam = null;
/**
 * Index into the starter's listfiles of the file row whose menu was last opened. _menufiles_click
 * writes it, and both the popup handler and the delete flow read it afterwards.
 */
public static int _intpositemmenu = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlplayer = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
/**
 * Audio player state: 0 stopped, 1 playing, 2 paused. playsound sets 1, imgplay_click only swaps 1
 * and 2, and stop or completion sets 0. Because the swap covers only 1 and 2, tapping play while
 * stopped does nothing.
 */
public static int _isplay = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgplay = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimer = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar = null;
public BitmapDrawable _bdplay = null;
public BitmapDrawable _bdpause = null;
public dateutils _dateutils = null;
public main _main = null;
public actbasket _actbasket = null;
public actcourse _actcourse = null;
public actcourseinfo _actcourseinfo = null;
public actcourseplay _actcourseplay = null;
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
public srdownload _srdownload = null;
public srtimequiz _srtimequiz = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the event subs of this
		// class and records the screen density for layout scaling. A later instance instead
		// finishes the older one recorded in previousOne, unless that reference points at this
		// same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actdownload");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actdownload).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised activity_create and
        // then clears the flag just before raising activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // The weak link to an activity context is dropped here, and afterFirstLayout replaces it
        // with the new activityBA once the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted after 5 ms only when startFromActivity returns true. wl is
        // handed to that call as well, so the starter helper receives it in either case.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured height and width and runs afterFirstLayout. The afterFirstLayout flag makes
	 * the work happen once, and a null mostCurrent stops polling without doing anything.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once the root layout has a size. It builds the activity-level BA, registers it weakly
	 * on the shared process BA, then runs process globals, the per-activity globals,
	 * activity_create and activity_resume in that order. _globals must run before activity_create,
	 * because the create sub initializes the wrappers that _globals allocates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actdownload");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the creation through a SHELL event (first time
        // only) and a CREATE event that carries both BA objects, and the activity wrapper is
        // rebuilt against the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actdownload", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actdownload) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs handler code, during which a different
		// instance can become mostCurrent. Only the current instance continues to the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actdownload) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so that menu
        // items added during activity_create are built. A failure here is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

@Override
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        // The action bar home button is enabled through reflection only when an
        // activity_actionbarhomeclick sub exists. onOptionsItemSelected then turns taps on
        // android.R.id.home into that event.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    // Returning false when nothing was ever added tells Android not to show an options menu at
    // all.
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        android.view.MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null) 
            mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
				    // A value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
				    // go on the action bar when there is space and into the overflow otherwise.
				    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event name is lower-cased with the runtime culture so that the raised name_click
        // matches the lower-case sub names used throughout this class.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
	
    return true;
}   @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as the sender and always reports the click as
	 * handled, so Android takes no further action for it.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actdownload.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either directly or from the handler. runDirectly treats a null or
	 * true result as consumed. For Back with a false result it finishes the activity itself, which
	 * is how a false return from _activity_keypress closes the screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actdownload) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actdownload) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
		anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and drops the resume if the activity went away or another instance
     * became current before the message ran. Only the surviving current instance is unpaused and
     * receives activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actdownload) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, then to hooks, which receive only the request and result
		// codes and not the returned intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and replaces each view and helper field on
	 * mostCurrent with a new, uninitialized wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is reported as its own activity_permissionresult event. A grant result of 0,
     * which is PackageManager.PERMISSION_GRANTED, maps to true and anything else to false. The
     * events go through the cross-thread raise path rather than a direct call.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    /**
     * Finds the app's main class by reflection and runs its initializeProcessGlobals. Any failure
     * is rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Handles the file-row popup. switchObjectToInt maps menu id 1 to case 0, which shows a details
 * dialog for the file at _intpositemmenu, and id 2 to case 1, which starts the delete
 * confirmation. Any other id does nothing.
 */
public static String _acpopmenu_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _sb =null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
float _size1 = 0f;
float _lastmodified = 0f;
switch (BA.switchObjectToInt(_item.getId(),(int) (1),(int) (2))) {
case 0: {
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mp, (java.util.Map)(mostCurrent._starter._listfiles.Get(_intpositemmenu)));
_size1 = 0f;
_lastmodified = 0f;
// Downloaded files live in a .sfm folder under the default external directory, named by the row's
// fileName entry. The byte count is read there.
_size1 = (float) (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_mp.Get((Object)("fileName")))));
// The byte count is divided by 1,000,000 to get megabytes. For example, 5,234,567 bytes becomes
// 5.234567, which _setintsize then shows as 5.23.
_size1 = (float) (_size1/(double)1000000);
_lastmodified = (float) (anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_mp.Get((Object)("fileName")))));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_sb = new anywheresoftware.b4a.objects.CSBuilder();
// The four Pop calls close the typeface, alignment, colour and size spans opened for the centred
// title line, so the detail lines that follow start without them.
_sb.Initialize().Typeface(mostCurrent._starter._fontm.getObject()).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Color(mostCurrent._starter._primarycolor).Size((int) (14)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("title"))))+"\n")).Pop().Pop().Pop().Pop();
// The detail block opens its own right-aligned, dark gray, size 12 spans, and PopAll closes every
// open span before the text is used as dialog content.
_sb.Typeface(mostCurrent._starter._fontr.getObject()).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_RIGHT")).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Size((int) (12)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"\u062f\u0648\u0631\u0647:   "+BA.ObjectToString(_mp.Get((Object)("courseName")))+"\n\u0628\u062e\u0634:   "+BA.ObjectToString(_mp.Get((Object)("lessonTitle")))+"\n\u062d\u062c\u0645:   "+_setintsize((float) (_size1))+" \u0645\u06af\u0627\u0628\u0627\u06cc\u062a\n\u062a\u0627\u0631\u06cc\u062e \u062f\u0627\u0646\u0644\u0648\u062f:   "+mostCurrent._manam.GregorianToPersian(anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (_lastmodified)))))).PopAll();
// This dialog is built with an empty event name, unlike the mtrDel and mtrper dialogs, so its
// single positive button has no sub in this class.
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(_sb.getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.Show();
 break; }
case 1: {
_delfile();
 break; }
}
;
return "";
}
/**
 * Builds the whole screen in code. It adds a 112 dip header with a back label, a title and two
 * tabs, then two pages under the header (only the download page starts visible), then a hidden
 * full-screen video panel added last so it covers the rest. The firsttime flag is never read, so
 * the same build runs on every creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltab1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltab2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
mostCurrent._j.InitializeContext(processBA);
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlheader.Initialize(mostCurrent.activityBA,"");
_pnlheader.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnlheader.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The header spans the full width and is 112 dip tall. Both pages below it start at 112 dip and
// take the rest of the height, 100%Y minus 112 dip.
mostCurrent._activity.AddView((android.view.View)(_pnlheader.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// The back label sits at the right edge, at header width minus 56 dip. The name passed to
// _lblcreate matches _back_click.
_pnlheader.AddView((android.view.View)(_lblback.getObject()),(int) (_pnlheader.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblheader,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblheader.setText(BA.ObjectToCharSequence("\u0645\u062f\u06cc\u0631\u06cc\u062a \u062f\u0627\u0646\u0644\u0648\u062f\u0647\u0627"));
_pnlheader.AddView((android.view.View)(_lblheader.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_pnlheader.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
_lbltab1 = new anywheresoftware.b4a.objects.LabelWrapper();
// Both tabs share the btnTitle name and are told apart in _btntitle_click by their download and
// files tags. The download tab sits in the right half and starts highlighted with the medium font,
// size 15 and the primary colour.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltab1,"btnTitle",mostCurrent._starter._fontm,(int) (15),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltab1.setTag((Object)("download"));
_lbltab1.setText(BA.ObjectToCharSequence("\u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f"));
_pnlheader.AddView((android.view.View)(_lbltab1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lbltab2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltab2,"btnTitle",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltab2.setTag((Object)("files"));
_lbltab2.setText(BA.ObjectToCharSequence("\u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f\u0647\u200c\u0647\u0627"));
_pnlheader.AddView((android.view.View)(_lbltab2.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._pnllinetop.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnllinetop.setColor(mostCurrent._starter._primarycolor);
// The 4 dip indicator line sits at 108 dip (72 plus 36), so it ends exactly at the 112 dip header
// bottom. It starts under the download tab at 50%X, and _btntitle_click slides it.
_pnlheader.AddView((android.view.View)(mostCurrent._pnllinetop.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72+36)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
mostCurrent._pnldownloadpage.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnldownloadpage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))));
mostCurrent._pnlfilepage.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlfilepage.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlfilepage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))));
// The queue list reserves a 171 dip header for the status label, progress bar and caption. A 16
// dip margin plus the 80 dip label ends at 96, the 3 dip bar ends at 99, and a 24 dip gap plus the
// 48 dip caption reaches exactly 171.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Header(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (171))).Build();
mostCurrent._pnldownloadpage.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),(int) (0),mostCurrent._pnldownloadpage.getWidth(),mostCurrent._pnldownloadpage.getHeight());
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lv.getHeaderPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (171)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltitr,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnl.AddView((android.view.View)(mostCurrent._lbltitr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._prb.Initialize(mostCurrent.activityBA,"prb");
mostCurrent._prb.setIndeterminate(anywheresoftware.b4a.keywords.Common.False);
// The bar's top is read from the label's top and height, so the label must already be added before
// this line runs.
_pnl.AddView((android.view.View)(mostCurrent._prb.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (mostCurrent._lbltitr.getTop()+mostCurrent._lbltitr.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblsaf,"",mostCurrent._starter._fontm,(int) (14),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsaf.setText(BA.ObjectToCharSequence("\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u062f\u0631 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f"));
mostCurrent._lblsaf.setColor(mostCurrent._starter._lightprimarycolor);
_pnl.AddView((android.view.View)(mostCurrent._lblsaf.getObject()),(int) (0),(int) (mostCurrent._prb.getTop()+mostCurrent._prb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// With an empty queue, the header shows a fixed message and hides the bar and caption. Otherwise
// it shows the title of the first queue entry, the same text _changenametitle writes.
if (mostCurrent._starter._downlist.getSize()==0) {
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u0641\u0627\u06cc\u0644\u06cc \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u06cc\u0633\u062a!"));
mostCurrent._prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsaf.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mp, (java.util.Map)(mostCurrent._starter._downlist.Get((int) (0))));
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f..."+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_mp.Get((Object)("title")))));
mostCurrent._prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsaf.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._lv.Show();
mostCurrent._lvfiles.Initializer(mostCurrent.activityBA,"LvFiles").ListView().Build();
mostCurrent._pnlfilepage.AddView((android.view.View)(mostCurrent._lvfiles.getObject()),(int) (0),(int) (0),mostCurrent._pnlfilepage.getWidth(),mostCurrent._pnlfilepage.getHeight());
mostCurrent._lvfiles.Show();
// Black panel at 15 dip elevation covering the whole screen. It stays hidden until a video row is
// clicked and is hidden again by Back or by completion.
mostCurrent._pnlvideo.Initialize(mostCurrent.activityBA,"pnlVideo");
mostCurrent._pnlvideo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnlvideo.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnlvideo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlvideo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Back first closes the audio player if it is playing or paused; otherwise it closes a visible,
 * initialized video. Both cases return true so the key is consumed. Every other case returns
 * false, and for Back HandleKeyDelayed.runDirectly then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) {
if (_isplay==1 || _isplay==2) {
mostCurrent._mp.Stop();
_isplay = (int) (0);
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
// The player bar slides back to 100%Y, just below the visible area, over 700 ms. Both lists then
// regain the full page height that playsound had reduced by 64 dip.
mostCurrent._pnlplayer.SetLayoutAnimated((int) (700),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight(mostCurrent._pnldownloadpage.getHeight());
mostCurrent._lvfiles.setHeight(mostCurrent._pnlfilepage.getHeight());
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnlvideo.getVisible()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._video.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlvideo.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._video.ReleaseAllVideos();
mostCurrent._video.RemoveView();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Empty: pausing the activity does not stop audio or video anywhere in this class.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Acts only on WRITE_EXTERNAL_STORAGE. Granted starts the PDF reader that _lvfiles_itemclick
 * prepared, and denied shows a toast. _openpdf also calls this directly on API levels below 23.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
if (_result==anywheresoftware.b4a.keywords.Common.True) {
mostCurrent._clspdf._start();
 }else {
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631\u0645\u062c\u0627\u0632!");
 };
 };
return "";
}
/**
 * Refreshes the queue list from the starter's downlist on each resume. The IsInitialized check
 * covers a resume that arrives before activity_create has built the list.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._lv.IsInitialized()) {
mostCurrent._lv.notifyDataSetChanged();
 };
return "";
}
/**
 * Receives every call made on the user-action proxy that _setlistener installs. methodname is not
 * read, and args[0] carries the action code as a number.
 */
public static String  _amir_event(String _methodname,Object[] _args) throws Exception{
int _state = 0;
_state = 0;
_state = (int)(BA.ObjectToNumber(_args[(int) (0)]));
// The player's auto-complete action (playback has finished) releases the video and hides its
// panel.
if (_state==cn.jzvd.JZUserAction.ON_AUTO_COMPLETE) {
mostCurrent._video.ReleaseAllVideos();
mostCurrent._pnlvideo.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Finishes the activity first, then releases the video player if a video row ever initialized it.
 */
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
if (mostCurrent._video.IsInitialized()) { 
mostCurrent._video.ReleaseAllVideos();};
return "";
}
/**
 * Switches tabs. The sender's parent is the header panel, whose children were added as back,
 * title, download tab, files tab and line, so indexes 2 and 3 are always the two tabs whichever
 * one was tapped. The line slides under the sender over 400 ms. The chosen tab gets the primary
 * colour, size 15 and medium font, and the other gets gray, size 13 and regular font.
 */
public static String  _btntitle_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sendtab = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_sendtab = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sendtab = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_sendtab, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._pnllinetop.SetLayoutAnimated((int) (400),_sendtab.getLeft(),mostCurrent._pnllinetop.getTop(),mostCurrent._pnllinetop.getWidth(),mostCurrent._pnllinetop.getHeight());
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(_sendtab.getParent()));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl1, (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl2, (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
switch (BA.switchObjectToInt(_sendtab.getTag(),(Object)("download"),(Object)("files"))) {
case 0: {
// The chosen page is shown at once while the other is hidden over 300 ms.
mostCurrent._pnldownloadpage.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlfilepage.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
_lbl1.setTextColor(mostCurrent._starter._primarycolor);
_lbl1.setTextSize((float) (15));
_lbl1.setTypeface((android.graphics.Typeface)(mostCurrent._starter._fontm.getObject()));
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl2.setTextSize((float) (13));
_lbl2.setTypeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject()));
 break; }
case 1: {
mostCurrent._pnlfilepage.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnldownloadpage.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
_lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl1.setTextSize((float) (13));
_lbl1.setTypeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject()));
_lbl2.setTextColor(mostCurrent._starter._primarycolor);
_lbl2.setTextSize((float) (15));
_lbl2.setTypeface((android.graphics.Typeface)(mostCurrent._starter._fontm.getObject()));
 break; }
}
;
return "";
}
/**
 * Writes the title of the first queue entry under the downloading text. It requires a non-empty
 * downlist, because it reads index 0 without checking the size.
 */
public static String  _changenametitle() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mp, (java.util.Map)(mostCurrent._starter._downlist.Get((int) (0))));
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f..."+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_mp.Get((Object)("title")))));
return "";
}
/**
 * Formats milliseconds as mm:ss. Seconds are rounded first, then split. For 125400 ms: 125.4
 * rounds to 125 s, floor(125/60) gives 2 minutes, 125 mod 60 gives 5, and NumberFormat pads both
 * to two digits, giving 02:05.
 */
public static String  _converttotimeformat(int _milisecond) throws Exception{
int _second = 0;
int _minute = 0;
_second = 0;
_minute = 0;
_second = (int) (anywheresoftware.b4a.keywords.Common.Round(_milisecond/(double)1000));
_minute = (int) (anywheresoftware.b4a.keywords.Common.Floor(_second/(double)60));
_second = (int) (_second%60);
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_minute,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_second,(int) (2),(int) (0));
return "";
}
/**
 * Builds the bottom audio bar once, guarded by pnlplayer.IsInitialized. It tints the play and
 * pause icons with the primary colour, gives the bar a rounded white background, and adds the play
 * button, time label, seek bar and cancel label. The bar is placed at 100%Y, just below the
 * screen, and playsound slides it up.
 */
public static String  _createsoundplayer() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcancel = null;
if (mostCurrent._pnlplayer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._bdplay.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png").getObject()));
mostCurrent._bdpause.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pause.png").getObject()));
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bdplay.getObject()),mostCurrent._starter._primarycolor);
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()),mostCurrent._starter._primarycolor);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with a 16 dip corner radius and a 1 dip light gray border.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffdfdfdf));
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"pnlPlayer");
mostCurrent._pnlplayer.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._imgplay.Initialize(mostCurrent.activityBA,"imgPlay");
mostCurrent._imgplay.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._imgplay.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltimer,"",mostCurrent._starter._fontr,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._lbltimer.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._seekbar.Initialize(mostCurrent.activityBA,"seekbar");
mostCurrent._seekbar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The seek bar runs from 96 dip to 100%X minus 44 dip, leaving space for the 40 dip cancel label
// placed from 100%X minus 56 dip.
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._seekbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_lblcancel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcancel,"lblCancel",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (24),mostCurrent._starter._colorred,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblcancel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
mostCurrent._pnlplayer.AddView((android.view.View)(_lblcancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return "";
}
/**
 * Starts the delete confirmation as a resumable sub. The call returns as soon as the dialog is
 * shown, and the rest runs when a button is pressed.
 */
public static void  _delfile() throws Exception{
ResumableSub_DelFile rsub = new ResumableSub_DelFile(null);
rsub.resume(processBA, null);
}
/**
 * State machine: state 0 shows the dialog and waits for mtrdel_buttonpressed, resuming in state 7
 * with the dialog and action. State 1 chooses 3 for positive and 5 for neutral, and state 6 ends.
 * Any other action goes straight to 6. parent is null when started from _delfile, but each member
 * read through it is static, so Java resolves those reads on the class.
 */
public static class ResumableSub_DelFile extends BA.ResumableSub {
public ResumableSub_DelFile(actdownload parent) {
this.parent = parent;
}
actdownload parent;
anywheresoftware.b4a.objects.collections.Map _map = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_map = new anywheresoftware.b4a.objects.collections.Map();
// The row map is read before the wait, so the file name deleted later is the one shown when the
// dialog opened.
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent.mostCurrent._starter._listfiles.Get(parent._intpositemmenu)));
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrDel");
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0644\u0647","Center").getObject()));
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// WaitFor registers this sub and returns right away. When a button is pressed, the runtime calls
// resume again with the event's dialog and action as result, and state 7 picks them up.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrdel_buttonpressed", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 1:
this.state = 6;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 5;
 break; }
}
;
if (true) break;

case 3:
this.state = 6;
// Deletes the file from the .sfm folder, removes its row, and then rewrites the whole list to the
// internal listFiles file at offset 0 so the stored copy matches memory before the files list is
// refreshed.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))));
parent.mostCurrent._starter._listfiles.RemoveAt(parent._intpositemmenu);
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The final False opens the file for writing rather than read-only.
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"listFiles",anywheresoftware.b4a.keywords.Common.False);
_raf.WriteB4XObject((Object)(parent.mostCurrent._starter._listfiles.getObject()),(long) (0));
_raf.Close();
parent.mostCurrent._lvfiles.notifyDataSetChanged();
parent.mostCurrent._mycodes._toastcreate(parent.mostCurrent.activityBA,parent.mostCurrent._activity,(int) (2),"\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!");
if (true) break;

case 5:
this.state = 6;
_dialog.Dismiss();
if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Runs through initializeGlobals before activity_create on every creation. It gives mostCurrent a
 * fresh set of uninitialized wrappers and resets the static _intpositemmenu and _isplay to 0, so a
 * new instance starts with no player state or selected row from an earlier one.
 */
public static String  _globals() throws Exception{
mostCurrent._lv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._lvfiles = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._lbltitr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._bp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._lblsaf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnllinetop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldownloadpage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlfilepage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._j = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._video = new com.evvito.video.player.PHD_StandardVideoPlayer();
mostCurrent._pnlvideo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._clspdf = new clspdfreader();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._manam = new ir.anamsoftware.persiandateultimate.ManamPDUltimate();
_intpositemmenu = 0;
mostCurrent._pnlplayer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._timer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_isplay = (int) (0);
mostCurrent._imgplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltimer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._bdplay = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdpause = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
return "";
}
/**
 * Toggles between playing (1) and paused (2), switching the timer and the icon along with it. The
 * icon shows the action the next tap performs. When stopped (0), it does nothing.
 */
public static String  _imgplay_click() throws Exception{
if (_isplay==1) {
mostCurrent._mp.Pause();
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_isplay = (int) (2);
mostCurrent._imgplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdplay.getObject()));
 }else if(_isplay==2) { 
mostCurrent._mp.Play();
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_isplay = (int) (1);
mostCurrent._imgplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()));
 };
return "";
}
/**
 * Performs the same stop-and-hide steps as Back in _activity_keypress: stop, reset the state,
 * timer, seek bar and time text, slide the bar off over 700 ms and restore both list heights. It
 * does nothing when already stopped.
 */
public static String  _lblcancel_click() throws Exception{
if (_isplay==1 || _isplay==2) {
mostCurrent._mp.Stop();
_isplay = (int) (0);
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
mostCurrent._pnlplayer.SetLayoutAnimated((int) (700),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight(mostCurrent._pnldownloadpage.getHeight());
mostCurrent._lvfiles.setHeight(mostCurrent._pnlfilepage.getHeight());
 };
return "";
}
/**
 * Row count for the queue list, taken from the starter's downlist on every call, so
 * notifyDataSetChanged picks up additions and removals.
 */
public static int  _lv_getitemcount() throws Exception{
if (true) return mostCurrent._starter._downlist.getSize();
return 0;
}
/**
 * Confirmation for removing a queue row. It runs as a resumable sub like _delfile and waits on the
 * same mtrdel event name.
 */
public static void  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _clickeditem,int _position) throws Exception{
ResumableSub_Lv_ItemClick rsub = new ResumableSub_Lv_ItemClick(null,_clickeditem,_position);
rsub.resume(processBA, null);
}
/**
 * Positions are one higher than downlist indexes. Position 1 is the first entry, the one the
 * header reports as downloading, and it is cancelled by calling the download service's
 * cancelldownoad sub. Any other position p removes index p minus 1. Neutral dismisses the dialog,
 * and other actions end with nothing changed.
 */
public static class ResumableSub_Lv_ItemClick extends BA.ResumableSub {
public ResumableSub_Lv_ItemClick(actdownload parent,anywheresoftware.b4a.objects.PanelWrapper _clickeditem,int _position) {
this.parent = parent;
this._clickeditem = _clickeditem;
this._position = _position;
}
actdownload parent;
anywheresoftware.b4a.objects.PanelWrapper _clickeditem;
int _position;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A fresh builder replaces _mtr on each click, whereas _delfile re-initializes the existing one.
parent.mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrDel");
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0641\u0627\u06cc\u0644 \u0627\u0632 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u062d\u0630\u0641 \u06af\u0631\u062f\u062f\u061f","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0644\u0647","Center").getObject()));
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0635\u0631\u0641 \u0646\u0638\u0631","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrdel_buttonpressed", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 1:
this.state = 12;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 11;
 break; }
}
;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_position==1) { 
this.state = 6;
}
else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(parent.mostCurrent._srdownload.getObject()),"cancelldownoad");
 if (true) break;

case 8:
this.state = 9;
// downlist and downlistid are kept parallel, so the same index is removed from both before the
// list refreshes.
parent.mostCurrent._starter._downlist.RemoveAt((int) (_position-1));
parent.mostCurrent._starter._downlistid.RemoveAt((int) (_position-1));
parent.mostCurrent._lv.notifyDataSetChanged();
 if (true) break;

case 9:
this.state = 12;
;
 if (true) break;

case 11:
this.state = 12;
_dialog.Dismiss();
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Fills one queue row. It picks an icon by the type field (file, audio, exam, otherwise the play
 * icon), sets the title and the time and size line, and sizes the row to its measured text. The
 * child indexes follow the add order in _lv_oncreateviewholder.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _customlistitem = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblval = null;
anywheresoftware.b4a.objects.LabelWrapper _lblkey = null;
anywheresoftware.b4a.objects.PanelWrapper _linelist = null;
anywheresoftware.b4a.objects.LabelWrapper _btndel = null;
double _h = 0;
_customlistitem = new anywheresoftware.b4a.objects.collections.Map();
_customlistitem = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_customlistitem, (java.util.Map)(mostCurrent._starter._downlist.Get(_position)));
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgicon = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_imgicon, (android.widget.ImageView)(_holder.GetView((int) (0)).getObject()));
_lblval = new anywheresoftware.b4a.objects.LabelWrapper();
_lblval = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblval, (android.widget.TextView)(_holder.GetView((int) (1)).getObject()));
_lblkey = new anywheresoftware.b4a.objects.LabelWrapper();
_lblkey = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblkey, (android.widget.TextView)(_holder.GetView((int) (2)).getObject()));
_linelist = new anywheresoftware.b4a.objects.PanelWrapper();
_linelist = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_linelist, (android.view.ViewGroup)(_holder.GetView((int) (3)).getObject()));
_btndel = new anywheresoftware.b4a.objects.LabelWrapper();
_btndel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btndel, (android.widget.TextView)(_holder.GetView((int) (4)).getObject()));
if ((_customlistitem.Get((Object)("type"))).equals((Object)("file"))) { 
// _bp is a single shared drawable that is re-initialized with a new bitmap for each row before it
// is tinted and set as the icon background.
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pdf.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if((_customlistitem.Get((Object)("type"))).equals((Object)("audio"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-sound.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if((_customlistitem.Get((Object)("type"))).equals((Object)("exam"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-quiz.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else {
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 };
_lblval.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_customlistitem.Get((Object)("title"))))));
// Heights are measured so that long titles wrap. The details label is placed 2 dip below the
// title's measured bottom, and the divider 8 dip below the details.
_lblval.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lblval.getObject()),BA.ObjectToCharSequence(_lblval.getText())));
_lblkey.setTop((int) (_lblval.getTop()+_lblval.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lblkey.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_customlistitem.Get((Object)("time")))+"   \u0640\u0640   "+BA.ObjectToString(_customlistitem.Get((Object)("size"))))));
_lblkey.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lblkey.getObject()),BA.ObjectToCharSequence(_lblkey.getText())));
_lblval.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()),mostCurrent._starter._primarycolor);
_linelist.setTop((int) (_lblkey.getTop()+_lblkey.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_imgicon.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()));
_h = 0;
// Centres the icon on the text block. With a title at 0 measuring 40 px, the details start at 42
// and measure 20, so the block ends at 62. Half of that is 31, and a 32 px icon gets top 31 minus
// 16, which is 15.
_h = ((_lblkey.getTop()+_lblkey.getHeight()))/(double)2;
_imgicon.setTop((int) (_h-(_imgicon.getHeight()/(double)2)));
_btndel.setTop((int) (0));
// The delete mark spans from the row top to the divider, so its touch area grows with the text.
_btndel.setHeight(_linelist.getTop());
// The divider is hidden only on the last row.
if (_position==mostCurrent._starter._downlist.getSize()-1) { 
_linelist.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_linelist.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The row ends 9 dip below the divider's top: 1 dip for the divider and 8 dip of space.
_holder.setHeight((int) (_linelist.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
return "";
}
/**
 * Creates the row views once per recycled holder in a fixed order: icon 0, title 1, details 2,
 * divider 3, delete mark 4. _lv_onbindviewholder depends on that order. The tops given here are
 * placeholders that binding moves.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblval = null;
anywheresoftware.b4a.objects.LabelWrapper _lblkey = null;
anywheresoftware.b4a.objects.PanelWrapper _linelist = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldel = null;
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imgicon,"");
_holder.AddView((android.view.View)(_imgicon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblval = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblval,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_holder.AddView((android.view.View)(_lblval.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblkey = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblkey,"",mostCurrent._starter._fontr,(int) (10),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_holder.AddView((android.view.View)(_lblkey.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_linelist = new anywheresoftware.b4a.objects.PanelWrapper();
_linelist.Initialize(mostCurrent.activityBA,"");
_linelist.setColor(mostCurrent._starter._lightprimarycolor);
_holder.AddView((android.view.View)(_linelist.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lbldel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbldel,"",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._colorred,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbldel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
_holder.AddView((android.view.View)(_lbldel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
return "";
}
/**
 * Re-reads the starter's downlist into the queue list.
 */
public static String  _lv5_notifydatasetchanged() throws Exception{
mostCurrent._lv.notifyDataSetChanged();
return "";
}
/**
 * Row count for the files list, read from the starter's listfiles on every call.
 */
public static int  _lvfiles_getitemcount() throws Exception{
if (true) return mostCurrent._starter._listfiles.getSize();
return 0;
}
/**
 * Opens the clicked file by its type field. video plays full screen in the video panel, audio
 * plays in the bottom bar, and file opens as a PDF after the storage permission check. Any other
 * type does nothing.
 */
public static String  _lvfiles_itemclick(anywheresoftware.b4a.objects.PanelWrapper _clickeditem,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_map, (java.util.Map)(mostCurrent._starter._listfiles.Get(_position)));
if ((_map.Get((Object)("type"))).equals((Object)("video"))) { 
mostCurrent._pnlvideo.RemoveAllViews();
// The panel is emptied and the player re-initialized on every video click, so only one player view
// exists. _setlistener runs before Play so that completion reaches _amir_event.
mostCurrent._video.Initialize(mostCurrent.activityBA,"videoLesson");
mostCurrent._pnlvideo.AddView((android.view.View)(mostCurrent._video.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._video.Load(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))),mostCurrent._video.SCREEN_LAYOUT_NORMAL,"");
_setlistener();
mostCurrent._video.Play();
mostCurrent._pnlvideo.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._video.startFullscreenOrientation();
 }else if((_map.Get((Object)("type"))).equals((Object)("audio"))) { 
// The bar is built only on the first audio click. Later clicks reuse it, and playsound stops the
// previous sound first.
_createsoundplayer();
_playsound(BA.ObjectToString(_map.Get((Object)("fileName"))));
 }else if((_map.Get((Object)("type"))).equals((Object)("file"))) { 
// The reader is given the file name before the permission check, because
// _activity_permissionresult later calls its _start without arguments.
mostCurrent._clspdf._initialize(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("fileName"))));
_openpdf();
 };
return "";
}
/**
 * Fills one file card. It sets the title (limited to one line), the course line and a type icon,
 * stores the row position on the menu label, and sizes the holder so outer rows get extra margin.
 * Card children are read by the indexes set in _lvfiles_oncreateviewholder.
 */
public static String  _lvfiles_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _customlistitem = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblval = null;
anywheresoftware.b4a.objects.LabelWrapper _lblkey = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhide = null;
_customlistitem = new anywheresoftware.b4a.objects.collections.Map();
_customlistitem = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_customlistitem, (java.util.Map)(mostCurrent._starter._listfiles.Get(_position)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgicon = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_imgicon, (android.widget.ImageView)(_pnl.GetView((int) (0)).getObject()));
_lblval = new anywheresoftware.b4a.objects.LabelWrapper();
_lblval = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblval, (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lblkey = new anywheresoftware.b4a.objects.LabelWrapper();
_lblkey = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblkey, (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_lblhide = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhide = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblhide, (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
_lblval.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_customlistitem.Get((Object)("title"))))));
// _j was bound to the context in activity_create, so this call reaches limittext defined at the
// end of this class, limiting the title to one ellipsized line.
mostCurrent._j.RunMethod("limittext",new Object[]{(Object)(_lblval.getObject()),(Object)(1)});
_lblkey.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"\u062f\u0648\u0631\u0647 "+BA.ObjectToString(_customlistitem.Get((Object)("courseName"))))));
if ((_customlistitem.Get((Object)("type"))).equals((Object)("file"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pdf.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if((_customlistitem.Get((Object)("type"))).equals((Object)("audio"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-sound.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if((_customlistitem.Get((Object)("type"))).equals((Object)("exam"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-quiz.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else {
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 };
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()),mostCurrent._starter._primarycolor);
_imgicon.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()));
// The row position goes on the menu label's tag (child 3 of the card) so _menufiles_click knows
// which file the popup belongs to.
_lblhide.setTag((Object)(_position));
// With a 64 dip card, the first row gets top 16 and height 88 (8 dip below), the last gets top 8
// and height 88 (16 dip below), and the others top 8 and height 80. A single row takes the first
// branch.
if (_position==0) { 
_pnl.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_holder.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 }else if(_position==mostCurrent._starter._listfiles.getSize()-1) { 
_pnl.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_holder.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 }else {
_pnl.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_holder.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
 };
return "";
}
/**
 * Builds a white card with 12 dip corners (eight values, an x and a y radius per corner) and 2 dip
 * elevation, inset 16 dip from each side and 64 dip tall. Its children are icon 0, title 1, course
 * 2 and menu label 3, which binding reads back by index.
 */
public static String  _lvfiles_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,_pnl,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_holder.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imgicon,"");
// The icon sits 40 dip from the card's right edge, and the labels fill the space between 46 dip
// and 48 dip from the right.
_pnl.AddView((android.view.View)(_imgicon.getObject()),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbl1,"",mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnl.AddView((android.view.View)(_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),(int) (0),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbl2,"",mostCurrent._starter._fontr,(int) (10),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnl.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbl3,"menuFiles",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (20),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl3.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d4))));
_pnl.AddView((android.view.View)(_lbl3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
return "";
}
/**
 * Opens the per-file popup anchored on the tapped menu label. It first copies the row position
 * from the label's tag into _intpositemmenu. Item 1 (details) is dark gray and item 2 (delete)
 * red, and _acpopmenu_itemclicked handles both.
 */
public static String  _menufiles_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
anywheresoftware.b4a.objects.CSBuilder _sb =null;
de.amberhome.objects.appcompat.ACPopupMenuWrapper _popup = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_sender, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Set before the popup shows, so both the details dialog and the delete flow read the row that was
// tapped.
_intpositemmenu = (int)(BA.ObjectToNumber(_sender.getTag()));
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_popup = new de.amberhome.objects.appcompat.ACPopupMenuWrapper();
_popup.Initialize(mostCurrent.activityBA,"acPopMenu",(android.view.View)(_sender.getObject()));
_popup.AddMenuItem((int) (1),BA.ObjectToCharSequence(_sb.Initialize().Typeface(mostCurrent._starter._fontm.getObject()).Size((int) (12)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_RIGHT")).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence("\u062c\u0632\u0626\u06cc\u0627\u062a \u0641\u0627\u06cc\u0644")).PopAll().getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popup.AddMenuItem((int) (2),BA.ObjectToCharSequence(_sb.Initialize().Typeface(mostCurrent._starter._fontm.getObject()).Size((int) (12)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_RIGHT")).Color((int) (0xffb80000)).Append(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644")).PopAll().getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popup.Show();
return "";
}
/**
 * Raised when audio reaches its end, through the MP prefix set in playsound. It resets the state
 * to stopped, slides the bar off over 500 ms, restores the list heights and clears the timer, seek
 * bar and time text. Unlike cancel, it does not call Stop.
 */
public static String  _mp_complete() throws Exception{
_isplay = (int) (0);
mostCurrent._pnlplayer.SetLayoutAnimated((int) (500),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight(mostCurrent._pnldownloadpage.getHeight());
mostCurrent._lvfiles.setHeight(mostCurrent._pnlfilepage.getHeight());
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
return "";
}
/**
 * Empty. The dialogs using the mtrDel name are handled by the WaitFor calls in the two resumable
 * subs, which receive the dialog and action as their result.
 */
public static void  _mtrdel_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
/**
 * Handles the buttons of the storage dialog that _openpdf shows. Neutral closes it, and positive
 * requests WRITE_EXTERNAL_STORAGE, whose answer arrives as activity_permissionresult.
 */
public static String  _mtrper_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0: {
_dialog.Dismiss();
 break; }
case 1: {
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 break; }
}
;
return "";
}
/**
 * Returns the queue header to its idle state: progress 0, the fixed message, a refreshed list, and
 * the bar and caption hidden. This matches what activity_create shows for an empty queue.
 */
public static String  _nodownload_sub() throws Exception{
mostCurrent._prb.setProgress((int) (0));
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u0641\u0627\u06cc\u0644\u06cc \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u06cc\u0633\u062a!"));
mostCurrent._lv.notifyDataSetChanged();
mostCurrent._prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsaf.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Opens the prepared PDF once storage access is settled. On API 23 and above, if the permission is
 * missing, it shows a non-cancelable explanation dialog whose positive button requests it. If
 * granted, it still goes through CheckAndRequest, which reports back through
 * activity_permissionresult.
 */
public static String  _openpdf() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()>=23) {
if (mostCurrent._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrper");
mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0641\u0627\u06cc\u0644 PDF\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062a\u0623\u06cc\u06cc\u062f","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._mtr.Show();
 }else {
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 };
 }else {
// Below API 23, permissions are granted at install time, so the result handler is called directly
// with true.
_activity_permissionresult("android.permission.WRITE_EXTERNAL_STORAGE",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Plays the named file from the .sfm folder. The MediaPlayer is stopped if already initialized,
 * otherwise initialized with the MP prefix. It sets state 1 and the pause icon, starts a 1000 ms
 * timer, slides the 72 dip bar up to 100%Y minus 56 dip so 56 dip of it show, and shortens both
 * lists by 64 dip.
 */
public static String  _playsound(String _file) throws Exception{
if (mostCurrent._mp.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) {
mostCurrent._mp.Stop();
 }else {
mostCurrent._mp.Initialize2(processBA,"MP");
 };
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",_file);
mostCurrent._mp.Play();
_isplay = (int) (1);
mostCurrent._imgplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()));
// The timer is re-initialized on every call, so each new sound restarts a single one-second tick.
mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlplayer.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight((int) (mostCurrent._pnldownloadpage.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))));
mostCurrent._lvfiles.setHeight((int) (mostCurrent._pnlfilepage.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))));
return "";
}
/**
 * Sets the queue header's progress bar to the given value.
 */
public static String  _prb_update(int _progr) throws Exception{
mostCurrent._prb.setProgress(_progr);
return "";
}
public static String  _pnlplayer_click() throws Exception{
return "";
}
public static String  _pnlvideo_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Only user drags seek. For a value of 25 on a 120000 ms track, the position becomes 0.25 times
 * 120000, or 30000 ms, and _timer_tick updates the label at once. The bar's own updates from the
 * timer are ignored here.
 */
public static String  _seekbar_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged==anywheresoftware.b4a.keywords.Common.True) {
mostCurrent._mp.setPosition((int) ((_value/(double)100)*mostCurrent._mp.getDuration()));
_timer_tick();
 };
return "";
}
/**
 * Formats a number with at most two decimals by cutting, not rounding. The dot is swapped for #
 * because Regex.Split takes a pattern in which a dot matches any character. 3.14159 splits into 3
 * and 14159 and gives 3.14, 2.5 stays 2.5, and 2.999 gives 2.99.
 */
public static String  _setintsize(float _fl) throws Exception{
String _s = "";
String[] _st = null;
_s = BA.NumberToString(_fl).replace(".","#");
_st = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_s);
// whole numbers come back without a decimal point
if (_st.length < 2) return BA.NumberToString(Double.parseDouble(_st[(int) (0)]));
// Fractions of one or two digits are kept whole. Longer ones keep only their first two digits
// before being parsed back.
if (true) return BA.NumberToString(((_st[(int) (1)]).length()<3)?Double.parseDouble(_st[(int) (0)]+"."+_st[(int) (1)]):Double.parseDouble(_st[(int) (0)]+"."+_st[(int) (1)].substring((int) (0),(int) (2))));
return "";
}
/**
 * Installs a proxy for the JZUserAction interface as the player's static user-action listener.
 * Calls on the proxy are raised as events with the Amir prefix, which reach _amir_event with the
 * method name and arguments.
 */
public static String  _setlistener() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("cn.jzvd.JZVideoPlayer");
_jo.RunMethod("setJzUserAction",new Object[]{(Object)(_jo.CreateEvent(processBA,"cn.jzvd.JZUserAction","Amir",anywheresoftware.b4a.keywords.Common.Null))});
return "";
}
/**
 * Runs each second while playing. At 30000 ms of 120000, the seek bar is set to 25 and the label
 * to 00:30 through _converttotimeformat.
 */
public static String  _timer_tick() throws Exception{
mostCurrent._seekbar.setValue((int) ((mostCurrent._mp.getPosition()/(double)mostCurrent._mp.getDuration())*100));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,_converttotimeformat(mostCurrent._mp.getPosition()))));
return "";
}
/**
 * Fills the view with a right-to-left gradient from color1 to color2, with corners taken from
 * radii. The array holds eight values, an x and a y radius for each corner. setBackground is used
 * from API 16 on, and setBackgroundDrawable before that.
 */
public void setPanelRadii(View view, int color1, int color2, float[] radii) {
    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {color1, color2});
    gd.setCornerRadii(radii);
    if (Build.VERSION.SDK_INT >= 16)
        view.setBackground(gd);
    else
        view.setBackgroundDrawable(gd);
}
/**
 * Called through JavaObject from _lvfiles_onbindviewholder. It fixes the view to the given number
 * of lines and cuts overflowing text with an ellipsis at the end.
 */
public void limittext(TextView view, int lines) {
    view.setLines(lines);
    view.setEllipsize(TextUtils.TruncateAt.END);
}
}
