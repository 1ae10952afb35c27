/*
 * Runs the app's home screen on the B4A runtime. Android lifecycle, key and menu callbacks are
 * passed to the process-wide processBA, which raises named events handled by the static methods
 * below. onCreate installs a BALayout and polls with WaitForLayout until it has a width;
 * afterFirstLayout then builds the per-instance activityBA, runs globals and raises
 * activity_create and activity_resume. Create builds the header, the scroll body, the menu and the
 * video panel, then sends one home-data request; its reply resumes rtHome_onNext, which builds the
 * sections, or rtHome_onError, which offers a retry. Every handler reaches views through the
 * static mostCurrent, so work is dropped or skipped whenever the instance is no longer current.
 */
package com.calvevio.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state is static so it outlives any one instance in the process; B4AActivity lets the
 * runtime reach this instance, for example to add menu items.
 */
public class actmain extends Activity implements B4AActivity{
	/**
	 * Set by onCreate and onResume and cleared by onPause unless dontPause is set; runnables and
	 * afterFirstLayout compare against it to drop work meant for a replaced instance.
	 */
	public static actmain mostCurrent;
	/**
	 * Reset to false on each onCreate and set once WaitForLayout sees a laid-out view, which stops
	 * the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to it as
	 * FirstTime; it never returns to true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance; it carries
	 * events, hooks and the paused flag.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime tied to the layout; null until afterFirstLayout runs, which onResume
     * uses to tell that create is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * False, so onCreate requests a window without a title.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak so it never keeps a paused activity alive; a later onCreate finishes the instance it
     * points to, leaving one actmain.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and this
     * instance current.
     */
    public static boolean dontPause;
    	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is null only on the first creation in this process; later instances go to the
        // else branch instead.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actmain");
        processBA.loadHtSubs(this.getClass());
        // Density is the scale from dip to pixels, for example 2.0 on a 320 dpi screen, handed to
        // BALayout for later dip sizes.
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps a re-created instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmain).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout clears it just before raising activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		if (!includeTitle) {
        	// Android requires requestFeature before setContentView, so this must stay above the
        	// layout being set.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		
        // No stale activityBA from an earlier instance can be reached through the shared process
        // BA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the first poll posted from here, 5 ms later;
        // otherwise this method does not post the poller itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes its size and calls
	 * afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is queued
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are written into the layout params so the layout keeps
			// the size it first got.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced while the poll was waiting builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actmain");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The ViewWrapper id counter starts from 0 again for each new instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised once per process and CREATE on each create, then the
        // activity wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actmain", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then globals, which creates _scroll, _pnlmenu, _video and
        // the other wrappers that _activity_create initializes; raising create before them would
        // use null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmain) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current, in which case the resume
		// below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmain) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11; it is reached by reflection and only on those
        // versions, so the menu is built again with the items added during create. Failures are
        // only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * The list is created on first use; items keep the order they were added and duplicates are
	 * kept.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection is used because ActionBar starts at API 11.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}		
        // A hook that returns true takes over building the menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android to show no menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item marked addToBar sits on
				        // the bar when it fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul; a click then raises "<name>_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button, the one enabled in onCreateOptionsMenu.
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
    // The result is true whatever the hook returns, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when its handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is the sender of the raised click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actmain.class;
	}
    /**
     * Null means not looked up yet; each handler lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up Back is consumed at once and handled on a later message, whose
			// result can still finish the activity; other keys are handled inline and reach super
			// only when not consumed.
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
	 * Raises activity_keypress either inline or posted, kc holding the key code for the posted
	 * case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false Back finishes the activity: when
			// _activity_keypress returns False for a second Back within 1700 ms, this is where the
			// activity closes.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown without the delay: a hook, then activity_keyup when it exists,
        // whose null or true result consumes the key.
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
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so an instance paused before its first
        // layout raises no pause event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmain) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmain) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause the instance stays current and processBA stays unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, including when it pointed to another instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted rather than raised here, so it runs after onResume returns and only if
        // this instance is still current then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly so a queued message does not keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Dropped when another instance has become current or this one paused before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actmain) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook gets the request and result codes without
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises globals, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Each permission raises its own activity_permissionresult; a grant result of 0 is
 * PackageManager.PERMISSION_GRANTED. For two permissions with results 0 and -1, two events carry
 * (first, true) and (second, false).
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
 * Calls the static initializeProcessGlobals of the package's main class by reflection; any failure
 * is rethrown as a RuntimeException, which stops the create.
 */
public static void initializeProcessGlobals() {
             
    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _globals gives each field from _rt to _clsarticles a new object for each instance.
 */
public aghajari.retrofit.Retrofit _rt = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmobile = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlvideo = null;
public com.evvito.video.player.PHD_StandardVideoPlayer _video = null;
public com.calvevio.app.clsteachershome _clsteachers = null;
public com.calvevio.app.clscourse _clscourse = null;
public com.calvevio.app.clsvideo _clsvideo = null;
public com.calvevio.app.clsarticles _clsarticles = null;
/**
 * Time in ms of the last "press again" toast; it starts at 0 so the first Back on the home always
 * shows the toast, and as a static it survives new instances.
 */
public static long _mbackpressed = 0L;
public b4a.example.dateutils _dateutils = null;
public com.calvevio.app.main _main = null;
public com.calvevio.app.actbasket _actbasket = null;
public com.calvevio.app.actcourse _actcourse = null;
public com.calvevio.app.actcourseinfo _actcourseinfo = null;
public com.calvevio.app.actcourseplay _actcourseplay = null;
public com.calvevio.app.actdownload _actdownload = null;
public com.calvevio.app.actlogin _actlogin = null;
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
public com.calvevio.app.canceldown _canceldown = null;
public com.calvevio.app.mycodes _mycodes = null;
public com.calvevio.app.srdownload _srdownload = null;
public com.calvevio.app.srtimequiz _srtimequiz = null;
/**
 * Builds the screen in code: a 56dip white header bar with the menu icon and the title, the scroll
 * body that the home sections fill, the menu panel (closed) and the black video panel (hidden).
 * One home-data request fills the sections.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhd = null;
// The status bar takes the starter's primary color.
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Elevation 4dip keeps the header above the body, while the menu (10dip) and the video panel
// (15dip) stay above the header.
_p1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblmenu,"OpenMenu",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblmenu.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d2))));
// The icon label starts at the header width minus 56dip and is 40dip wide: on a 360dip-wide header
// it covers 304dip to 344dip, leaving 16dip at the right edge.
_p1.AddView((android.view.View)(_lblmenu.getObject()),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblhd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblhd,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblhd.setText(BA.ObjectToCharSequence("صفحه اصلی"));
// The title runs from 16dip to the header width minus 56dip, so it ends where the icon begins: on
// 360dip, from 16dip to 304dip.
_p1.AddView((android.view.View)(_lblhd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
// The body grows to its sections once the data is in.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._mycodes._disablescroolbar(mostCurrent.activityBA,mostCurrent._scroll);
// The body starts under the 56dip header and fills the rest of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
// The menu is built before the video panel is added; their elevations, not the order, decide which
// is on top.
_createmenu();
mostCurrent._pnlvideo.Initialize(mostCurrent.activityBA,"pnlVideo");
mostCurrent._pnlvideo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnlvideo.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnlvideo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlvideo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Retrofit runs on processBA, so replies reach the static rtHome handlers.
mostCurrent._rt.Initialize(com.calvevio.app.actmain.processBA,mostCurrent._starter._builder);
// The dialog cannot be cancelled; only the onNext or onError continuation hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال دریافت اطلاعات...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
// The "rtHome" name routes the reply to _rthome_onnext or _rthome_onerror; the body is an empty
// JSON map.
mostCurrent._rt.Json("rtHome","home-data",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[0]).getObject()));
return "";
}
/**
 * Back first closes the video, then the menu. On the home itself a first press only shows a toast,
 * and a second press within 1700 ms closes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// The video is closed only when its panel is visible and the player has been initialized; hiding,
// releasing and removing the view all happen on this one press.
if (mostCurrent._pnlvideo.getVisible() && mostCurrent._video.IsInitialized()) { 
mostCurrent._pnlvideo.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._video.ReleaseAllVideos();
mostCurrent._video.RemoveView();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnlmenu.getVisible()) { 
mostCurrent._pnlmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((_mbackpressed+1700)<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"برای خروج، کلید بازگشت را مجدداً فشار دهید.");
_mbackpressed = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Non-Back keys and the second Back return False; for Back the caller then finishes the activity.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing needs no work on this screen.
return "";
}
/**
 * The profile rewrites the user's name and mobile, so they are shown again on every resume.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._starter._userfullname));
// The mobile is passed through mycodes._convertenglish before it is shown.
mostCurrent._lblmobile.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._starter._mobile)));
return "";
}
/**
 * The player's auto-complete action (the video ended) releases the video and hides its panel.
 */
public static String  _amir_event(String _eventname,Object[] _args) throws Exception{
// args[0] is the player's action code; every action other than auto-complete is ignored, and
// unlike Back the player view is not removed.
if ((double)(BA.ObjectToNumber(_args[(int) (0)]))==cn.jzvd.JZUserAction.ON_AUTO_COMPLETE) { 
mostCurrent._video.ReleaseAllVideos();
mostCurrent._pnlvideo.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The menu: a dimmed cover that closes it, and a white side panel with the user's name and mobile
 * on top and one label per entry. A label's tag says what it opens: a screen, a link, or "logout".
 */
public static String  _createmenu() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlside = null;
anywheresoftware.b4a.objects.PanelWrapper _pnluser = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
mostCurrent._pnlmenu.Initialize(mostCurrent.activityBA,"pnlMenu");
// Alpha 150 of 255 makes the cover about 59% black over the screen.
mostCurrent._pnlmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._pnlmenu.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmenu.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_pnlside = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlside.Initialize(mostCurrent.activityBA,"pnlSide");
_pnlside.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The side panel starts at 25% of the width and is 75% wide, so it sits against the right edge at
// full height.
mostCurrent._pnlmenu.AddView((android.view.View)(_pnlside.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),mostCurrent._pnlmenu.getHeight());
_pnluser = new anywheresoftware.b4a.objects.PanelWrapper();
_pnluser.Initialize(mostCurrent.activityBA,"");
_pnluser.setColor(mostCurrent._starter._primarycolor);
// The user block is 96dip: the name takes 0 to 56dip and the mobile 56 to 88dip.
_pnlside.AddView((android.view.View)(_pnluser.getObject()),(int) (0),(int) (0),_pnlside.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblname,"",mostCurrent._starter._fontb,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_pnluser.AddView((android.view.View)(mostCurrent._lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_pnluser.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblmobile,"",mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_pnluser.AddView((android.view.View)(mostCurrent._lblmobile.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),(int) (_pnluser.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
// A tag from getObject is passed to StartActivity when its label is clicked.
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("پروفایل کاربری"),(Object)("tag"),(Object)(mostCurrent._actprofile.getObject())}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("سبد خرید"),(Object)("tag"),(Object)(mostCurrent._actbasket.getObject())}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("مدیریت دانلود"),(Object)("tag"),(Object)(mostCurrent._actdownload.getObject())}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("تراکنش‌ها"),(Object)("tag"),(Object)(mostCurrent._acttransaction.getObject())}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("کلاس‌های آنلاین"),(Object)("tag"),(Object)(mostCurrent._actonlineclass.getObject())}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("دوره‌های من"),(Object)("tag"),(Object)(mostCurrent._actcourse.getObject())}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("اساتید"),(Object)("tag"),(Object)(mostCurrent._actteachers.getObject())}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("ویدیوها"),(Object)("tag"),(Object)(mostCurrent._actvideos.getObject())}).getObject());
// These three tags are strings, so _menu_click opens them as links.
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("درباره ما"),(Object)("tag"),(Object)(mostCurrent._starter._aboutlink)}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("پشتیبانی"),(Object)("tag"),(Object)(mostCurrent._starter._supportlink)}).getObject());
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("تماس با ما"),(Object)("tag"),(Object)(mostCurrent._starter._contactlink)}).getObject());
// The social items of the config hold a title and a link.
for (_i = 0; _i < mostCurrent._starter._listsocial.getSize(); _i++) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(mostCurrent._starter._listsocial.Get(_i)));
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),_m.Get((Object)("title")),(Object)("tag"),_m.Get((Object)("link"))}).getObject());
}
// "logout" is added last, so it is always the bottom row.
_items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("title"),(Object)("خروج از حساب کاربری"),(Object)("tag"),(Object)("logout")}).getObject());
_scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The inner height is one 48dip row per item: 15 items give 720dip.
_scr.Initialize(mostCurrent.activityBA,(int) (_items.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
mostCurrent._mycodes._disablescroolbar(mostCurrent.activityBA,_scr);
// The scroll fills the side panel below the user block.
_pnlside.AddView((android.view.View)(_scr.getObject()),(int) (0),_pnluser.getHeight(),_pnlside.getWidth(),(int) (_pnlside.getHeight()-_pnluser.getHeight()));
for (_i = 0; _i < _items.getSize(); _i++) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_items.Get(_i)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The "Menu" event name sends each row's click to _menu_click.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbl,"Menu",mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl.setText(BA.ObjectToCharSequence(_m.Get((Object)("title"))));
_lbl.setTag(_m.Get((Object)("tag")));
// Row i sits at i × 48dip, matching the inner height set above.
_scr.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
}
return "";
}
/**
 * Fills the body with the home sections, one under the other: each has a title, then the
 * component that builds it. The articles list is as tall as its rows, so the body scrolls as one.
 */
public static String  _createsections(anywheresoftware.b4a.objects.collections.Map _mapdata) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlnull = null;
anywheresoftware.b4a.objects.collections.List _articles = null;
int _top = 0;
int _h = 0;
_pnl = mostCurrent._scroll.getPanel();
_pnlnull = new anywheresoftware.b4a.objects.PanelWrapper();
// Worked tops in dip: title at 8 returns 56; teachers take 170, so the next title sits at 226 and
// returns 274; courses take 275, next title at 549 returns 597; videos take 208, next title at 805
// returns 853, where the articles start.
_top = _createtitle(_pnl,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),"اساتید برتر");
// Each section gets its list from the data map under teachers, courses, videos and articles.
mostCurrent._clsteachers._initialize(mostCurrent.activityBA,_pnl,_top,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)),(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_mapdata.Get((Object)("teachers")))));
_top = _createtitle(_pnl,(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170))),"دوره‌های آموزشی");
mostCurrent._clscourse._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_mapdata.Get((Object)("courses")))),_top,_pnl,"horizontal","",(int) (0),_pnlnull);
_top = _createtitle(_pnl,(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (275))),"ویدیوهای آموزشی");
mostCurrent._clsvideo._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_mapdata.Get((Object)("videos")))),_top,_pnl,"horizontal");
_top = _createtitle(_pnl,(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (208))),"مقالات");
_articles = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_mapdata.Get((Object)("articles"))));
// Each article row is its picture ((width-32dip)/1.4) plus 176dip; the list adds a 16dip header
// and the 80dip "all articles" row.
_h = (int) (_articles.getSize()*((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)1.4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (176)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
mostCurrent._clsarticles._initialize(mostCurrent.activityBA,_pnl,_top,_h,_articles);
// The inner panel ends at the bottom of the articles, which sets how far the body scrolls.
_pnl.setHeight((int) (_top+_h));
return "";
}
/**
 * Adds a 48dip title row at _top and returns the top of the content under it, _top + 48dip.
 */
public static int  _createtitle(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _top,String _title) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbl,"",mostCurrent._starter._fontm,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl.setText(BA.ObjectToCharSequence(_title));
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
return (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
}
public static String  _globals() throws Exception{
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmobile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlvideo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._video = new com.evvito.video.player.PHD_StandardVideoPlayer();
mostCurrent._clsteachers = new com.calvevio.app.clsteachershome();
mostCurrent._clscourse = new com.calvevio.app.clscourse();
mostCurrent._clsvideo = new com.calvevio.app.clsvideo();
mostCurrent._clsarticles = new com.calvevio.app.clsarticles();
return "";
}
/**
 * The view shows a fixed number of lines, cut with an ellipsis at the end.
 */
public void limittext(android.widget.TextView view, int lines) {
    view.setLines(lines);
    view.setEllipsize(android.text.TextUtils.TruncateAt.END);
}
/**
 * The menu label's tag: a screen is started (home stays under it), a link opens in a custom tab,
 * and "logout" signs out.
 */
public static String  _menu_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
smm.customtabs.CustomTabs _chrome = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the label that was clicked.
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The menu closes before any action, so it is hidden when the user comes back.
mostCurrent._pnlmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The "logout" check must come before the String test, because "logout" is a string and would
// otherwise be opened as a link.
if ((_lbl.getTag()).equals((Object)("logout"))) { 
mostCurrent._mycodes._actionfortoken(mostCurrent.activityBA);
 }else if(_lbl.getTag() instanceof String) { 
_chrome = new smm.customtabs.CustomTabs();
_chrome.Initialize(mostCurrent.activityBA,"");
_chrome.chromeCustomTab(BA.ObjectToString(_lbl.getTag()));
 }else {
// Any tag that is not a string is taken as a screen to start.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_lbl.getTag());
 };
return "";
}
/**
 * The button presses are taken by the Wait For in the rtHome continuations; this body itself does
 * nothing.
 */
public static void  _mtrerror_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrerrorexit_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrmsg_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static String  _openmenu_click() throws Exception{
// Raised by the header icon label made with the "OpenMenu" event.
mostCurrent._pnlmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Called by clsvideo (horizontal) with the video's link: the video plays full screen over the
 * home, as the course player plays its own.
 */
public static String  _playvideo(String _link) throws Exception{
// Any earlier player view is removed and the player is initialized again for each link.
mostCurrent._pnlvideo.RemoveAllViews();
mostCurrent._video.Initialize(mostCurrent.activityBA,"videoHome");
mostCurrent._video.Load2(_link,mostCurrent._video.SCREEN_LAYOUT_NORMAL,"");
// The action listener is set before Play so the end of this video is seen by _amir_event.
_setlistener();
mostCurrent._pnlvideo.AddView((android.view.View)(mostCurrent._video.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._video.Play();
mostCurrent._pnlvideo.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._video.startFullscreenOrientation();
return "";
}
public static String  _pnlmenu_click() throws Exception{
// A tap on the dimmed cover closes the menu.
mostCurrent._pnlmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * With a click handler the side panel takes its own taps, so they do not reach the cover beneath
 * and close the menu.
 */
public static String  _pnlside_click() throws Exception{
return "";
}
/**
 * Taps on the video panel stop here instead of reaching the home beneath.
 */
public static String  _pnlvideo_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static void  _rthome_onerror(String _response) throws Exception{
// parent is null; parent.mostCurrent still works because mostCurrent is static and is reached
// through the class.
ResumableSub_rtHome_onError rsub = new ResumableSub_rtHome_onError(null,_response);
rsub.resume(processBA, null);
}
/**
 * Shown when the home request fails: retry sends it again, the other button closes the app.
 */
public static class ResumableSub_rtHome_onError extends BA.ResumableSub {
public ResumableSub_rtHome_onError(com.calvevio.app.actmain parent,String _response) {
this.parent = parent;
this._response = _response;
}
com.calvevio.app.actmain parent;
String _response;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each resume call runs states until one returns; state 0 shows the dialog and waits, and 7
    // picks up the pressed button on the next call.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خطا در برقراری ارتباط با سرور!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"تلاش مجدد","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// WaitFor makes this object resume on mtrerror_buttonpressed with result holding the dialog and
// the action; the state is set to 7 before returning so that call continues there.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", com.calvevio.app.actmain.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 1:
this.state = 6;
// switchObjectToInt gives the index of the match: positive is 0 (retry), neutral is 1 (exit); any
// other action matches nothing and the state stays 6, the end.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 5;
 break; }
}
 if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"در حال دریافت اطلاعات...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
// The retry sends the same request as create, so its reply starts a new continuation.
parent.mostCurrent._rt.Json("rtHome","home-data",parent.mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[0]).getObject()));
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _rthome_onnext(final aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtHome_onNext rsub = new ResumableSub_rtHome_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Continuation for the home response. On failure: a token error shows the exit dialog, and any
 * other refusal shows its message, whose button closes the app. On success the sections are built.
 */
public static class ResumableSub_rtHome_onNext extends BA.ResumableSub {
public ResumableSub_rtHome_onNext(com.calvevio.app.actmain parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.actmain parent;
aghajari.retrofit.Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
anywheresoftware.b4a.objects.collections.Map _mapdata2 = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The whole response body is parsed as one JSON object.
_parser.Initialize(_responsebody.getString());
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = _parser.NextObject();
// The progress dialog from create or a retry is hidden before any branch.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 20;
// Only a status equal to false takes the failure branch; any other status builds the sections.
if (_mapdata.Get((Object)("status")).equals(false)) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 17;
// The mere presence of a TOKEN_ERROR key picks the token dialog, whatever its value.
if (_mapdata.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.Show();
// Waits for the exit dialog's button; the result holds the dialog and the action.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", com.calvevio.app.actmain.processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 7:
this.state = 17;
if (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 9;
}if (true) break;

case 9:
this.state = 17;
// The positive button of the token dialog runs mycodes._actionfortoken.
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrMsg");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.Show();
// Waits for the message dialog's button the same way.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrmsg_buttonpressed", com.calvevio.app.actmain.processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 13;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 13:
this.state = 17;
if (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 15;
}if (true) break;

case 15:
this.state = 17;
// The positive button closes the activity.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 17:
this.state = 20;
 if (true) break;

case 19:
this.state = 20;
_mapdata2 = new anywheresoftware.b4a.objects.collections.Map();
// The sections are built from the map under "data".
_mapdata2.setObject((java.util.Map)(_mapdata.Get((Object)("data"))));
_createsections(_mapdata2);
 if (true) break;

case 20:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Fills the view with a right-to-left gradient from color1 to color2; GradientDrawable needs radii
 * as 8 values, an x and y pair for each corner in the order top-left, top-right, bottom-right,
 * bottom-left.
 */
public void setPanelRadii(android.view.View view, int color1, int color2, float[] radii) {
    android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color1, color2});
    gd.setCornerRadii(radii);
    // setBackground exists from API 16; older versions use setBackgroundDrawable.
    if (android.os.Build.VERSION.SDK_INT >= 16)
        view.setBackground(gd);
    else
        view.setBackgroundDrawable(gd);
}
/**
 * Registers the player's user actions as Amir events (see amir_event).
 */
public static String  _setlistener() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("cn.jzvd.JZVideoPlayer");
// CreateEvent builds a proxy for the JZUserAction interface; each call on it raises the Amir event
// with the method name and arguments, and Null is the default return. setJzUserAction is static on
// the player class.
_jo.RunMethod("setJzUserAction",new Object[]{_jo.CreateEvent(processBA,"cn.jzvd.JZUserAction","Amir",anywheresoftware.b4a.keywords.Common.Null)});
return "";
}
}
