/*
 * Runs the app's launch screen on the BA event runtime: Android lifecycle callbacks become named
 * events and hooks on a process-wide BA, and a per-instance BA is built only after the first
 * layout pass. When the layout is ready, each module's process globals are set up once, then
 * activity_create draws the splash views, checks connectivity and requests the app config. A
 * config reply updates colors and links shared in the starter module and may offer an update.
 * After that the code either refreshes the stored access token or opens the login screen. Dialog
 * buttons and network replies come back as events named after the prefix given when each dialog or
 * request was started.
 */
package com.calvevio.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static
	 * helpers and resumable subs below reach the live instance only through this field, so they
	 * expect a current instance when they run.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false on every onCreate. WaitForLayout stops polling once it becomes true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process. It is passed as the first-time flag
	 * and then cleared.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that module process globals run once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate with the application context and kept across later instances
	 * of this activity.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout builds it. onResume relies on that null to tell that
	 * creation is still in progress.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Built lazily by addMenuItem. A null list makes onCreateOptionsMenu return false, so no menu
     * is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Stored in onPause when the activity is not finishing, so that a later onCreate can finish a
     * lingering older instance.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * unchanged.
     */
    public static boolean dontPause;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * HTTP client created in _globals and initialized in activity_create with the starter module's
 * builder. Each request names an event prefix, and replies arrive as <prefix>_onNext or
 * <prefix>_onError.
 */
public aghajari.retrofit.Retrofit _rt = null;
/**
 * One dialog builder shared by every dialog here. Each Initialize call resets it and sets the
 * event prefix that button presses are routed to.
 */
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
/**
 * Indeterminate spinner, made visible when the config request is sent.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _progress = null;
public b4a.example.dateutils _dateutils = null;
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
public com.calvevio.app.canceldown _canceldown = null;
public com.calvevio.app.mycodes _mycodes = null;
public com.calvevio.app.srdownload _srdownload = null;
public com.calvevio.app.srtimequiz _srtimequiz = null;

 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Assigned before anything else so that WaitForLayout and afterFirstLayout can tell
        // whether this instance is still the current one.
        mostCurrent = this;
		// The first launch in the process builds the shared BA and loads the hook subs for this
		// class. Later creations reuse it and only clean up an older instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.main");
			processBA.loadHtSubs(this.getClass());
	        // Screen density is recorded once per process for BALayout's dip-to-pixel scaling.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes any older instance that paused without finishing, so only one main instance
			// stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The runtime treats the activity as paused until afterFirstLayout clears this flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before setContentView, which is why the title is removed
		// before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Drops the shared reference to any older activity BA. afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when startFromActivity returns true. With false,
        // this method schedules nothing.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the layout has a non-zero width, then runs
	 * afterFirstLayout once. It stops without rescheduling if layout already finished or no
	 * instance is current.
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
			// Copies the measured size into the layout params, so the layout keeps that pixel
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime and raises create and then resume. It returns at once if a
	 * newer instance has replaced this one while the poll was waiting.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity runtime.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation and CREATE hands the runtime
        // objects over before the activity wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then globals must run before activity_create, because _globals
        // creates _rt, _mtr and _progress, which the splash code uses at once.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // _activity_create starts a resumable sub that returns at its first Sleep, so this call
        // finishes long before the splash and the config request are done.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed during activity_create, for example because onPause cleared it,
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Uses reflection to rebuild the options menu so that items added during activity_create
        // appear. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items collected here become real menu entries the next time onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            }  catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		// For each item this adds the title and optional icon, and on API 11+ asks for it in the
		// action bar (value 1) when addToBar is set.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar)
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with BA.cul so they match sub names. An item with event
            // "Save" raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // The home button raises activity_actionbarhomeclick and consumes the press. Any other item
     // falls back to the default handling.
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
    // The hook can change the menu, and returning true keeps the menu shown.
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
       // Focus changes are forwarded only when a matching sub exists, which avoids raising an
       // event nobody handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as the sender. It always reports the click as
	 * consumed.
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
    /**
     * Returns the class object so that other modules can start this activity through
     * StartActivity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to subExists, still null until the first key event. After that the lookup is
     * not repeated.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The order is hook, then the keypress sub, then the default handling, and the first one
        // that consumes the key wins.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress sub present, Back on API 18+ is consumed at once and handled on a
			// later handler turn by HandleKeyDelayed.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null or true result consumes the key. False on Back finishes the activity, and
				// false on any other key falls through to the default.
				if (res == null || res == true)
                    return true;
                else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
			}
		}
        return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As for key down, a null or true result from activity_keyup consumes the key.
			// Otherwise the default handling runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // It returns early while creation is still waiting for layout (no wrapper yet) or when a
        // newer instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dialogs opened through Msgbox are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its user-closed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the runtime paused and clears mostCurrent. With dontPause the
        // instance stays current.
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
		// Once destroyed, there is nothing left for a later onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation activityBA is null, and afterFirstLayout raises resume instead.
        // Otherwise resume is raised through a handler post.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and, when it runs, raises activity_resume only if that activity is
     * still the current one. That is not the case if the activity paused again before the post
     * ran.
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
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
		// The runtime delivers results for activities it started, then the hook gets only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which creates fresh _rt, _mtr and _progress objects for
	 * this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, where a grant value of 0 means
        // granted. Results {0, -1} for two permissions give (p0, true) and then (p1, false).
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
 * ORs together the current-instance field of every activity module listed below. The result is
 * true if any of them currently has a live instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (actbasket.mostCurrent != null);
vis = vis | (actcourse.mostCurrent != null);
vis = vis | (actcourseinfo.mostCurrent != null);
vis = vis | (actcourseplay.mostCurrent != null);
vis = vis | (actdownload.mostCurrent != null);
vis = vis | (actlogin.mostCurrent != null);
vis = vis | (actmain.mostCurrent != null);
vis = vis | (actonlineclass.mostCurrent != null);
vis = vis | (actprofile.mostCurrent != null);
vis = vis | (actquiz.mostCurrent != null);
vis = vis | (actteachers.mostCurrent != null);
vis = vis | (actquizquestion.mostCurrent != null);
vis = vis | (actteacherdata.mostCurrent != null);
vis = vis | (acttransaction.mostCurrent != null);
vis = vis | (acttransactiondtail.mostCurrent != null);
vis = vis | (actvideos.mostCurrent != null);
return vis;}
/**
 * Deferred Back handling posted from onKeyDown. runDirectly applies the same result rules as
 * onKeyDown, and run ignores its return value.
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
		else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
        return false;
	}
	
}
/**
 * The flag is set before any module runs, so a nested call does nothing. Any failure is rethrown
 * unchecked and is not retried on later calls.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        // Each module's process globals run once, in the fixed order listed.
		        b4a.example.dateutils._process_globals();
main._process_globals();
actbasket._process_globals();
actcourse._process_globals();
actcourseinfo._process_globals();
actcourseplay._process_globals();
actdownload._process_globals();
actlogin._process_globals();
actmain._process_globals();
actonlineclass._process_globals();
actprofile._process_globals();
actquiz._process_globals();
starter._process_globals();
actteachers._process_globals();
actquizquestion._process_globals();
actteacherdata._process_globals();
acttransaction._process_globals();
acttransactiondtail._process_globals();
actvideos._process_globals();
canceldown._process_globals();
mycodes._process_globals();
srdownload._process_globals();
srtimequiz._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Starts the splash sequence as a resumable sub with a null parent. In Java, parent.mostCurrent is
 * a static field access and reads the static field without touching the null parent.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
// Splash screen: shows logo, title and version, then checks the connection and requests the app config.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.calvevio.app.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.calvevio.app.main parent;
boolean _firsttime;
anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.LabelWrapper _lblversiontitle = null;

/**
 * A state machine: each resume call runs cases until a Sleep or WaitFor stores the next state and
 * returns, and the runtime calls resume again later. The path is 0, then 7, then 8 and 9 with 500
 * ms sleeps, then 1 for the connection check, then 3 or 5, and it ends at 6.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._mycodes._setstatusbarcolor(parent.mostCurrent.activityBA,-15036018);
// The client has to be initialized here, before case 3 or the retry handlers send the config
// request.
parent.mostCurrent._rt.Initialize(processBA,parent.mostCurrent._starter._builder);
parent.mostCurrent._activity.setColor(-15036018);
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
parent.mostCurrent._mycodes._imgcreate(parent.mostCurrent.activityBA,_imglogo,"");
_imglogo.setVisible(Common.False);
_imglogo.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"Logo.png").getObject());
// The logo is a square 50% of the width wide, left at 25% of the width, with its top at 40% of the
// height minus 25% of the width, which centres it at 40% of the height. On a 1080x1920 screen it
// sits at left 270, top 768-270=498, size 540.
parent.mostCurrent._activity.AddView((android.view.View)(_imglogo.getObject()),Common.PerXToCurrent((float) (25),parent.mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (40),parent.mostCurrent.activityBA)-Common.PerXToCurrent((float) (25),parent.mostCurrent.activityBA)),Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA),Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA));
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (500));
this.state = 7;
return;
case 7:
this.state = 1;
_imglogo.SetVisibleAnimated((int) (500),Common.True);
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lbltitle,"",parent.mostCurrent._starter._fontr,(int) (20),Common.Colors.White,Common.Gravity.CENTER);
_lbltitle.setVisible(Common.False);
_lbltitle.setText(BA.ObjectToCharSequence("آکادمی علی رضایی"));
// The title is added full width between 16dip margins and 60dip tall, then resized to its text
// width and centred. A 400 px title on a 1080 px screen gets left 540-200=340.
parent.mostCurrent._activity.AddView((android.view.View)(_lbltitle.getObject()),Common.DipToCurrent((int) (16)),(int) (_imglogo.getTop()+_imglogo.getHeight()+Common.DipToCurrent((int) (16))),(int) (Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-Common.DipToCurrent((int) (16+16))),Common.DipToCurrent((int) (60)));
_lbltitle.setWidth((int) (parent.mostCurrent._mycodes._gettextwidth(parent.mostCurrent.activityBA,_lbltitle)));
_lbltitle.setLeft((int) (Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-(_lbltitle.getWidth()/(double)2)));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The height is then set to the measured height of the wrapped text, so multi-line titles are not
// clipped.
_lbltitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
_lblversiontitle = new anywheresoftware.b4a.objects.LabelWrapper();
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lblversiontitle,"",parent.mostCurrent._starter._fontm,(int) (15),Common.Colors.White,(int) (Common.Gravity.CENTER_HORIZONTAL+Common.Gravity.TOP));
_lblversiontitle.setText(BA.ObjectToCharSequence("نسخه   "+parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,Common.Application.getVersionName())));
_lblversiontitle.setVisible(Common.False);
// The version label shares the title's left edge and width and sits at 85% of the height, 32dip
// tall.
parent.mostCurrent._activity.AddView((android.view.View)(_lblversiontitle.getObject()),_lbltitle.getLeft(),Common.PerYToCurrent((float) (85),parent.mostCurrent.activityBA),_lbltitle.getWidth(),Common.DipToCurrent((int) (32)));
parent.mostCurrent._progress.Initialize(parent.mostCurrent.activityBA,"");
parent.mostCurrent._progress.setVisible(Common.False);
parent.mostCurrent._progress.setIndeterminate(Common.True);
// The spinner is 32dip square, centred horizontally (50% of the width minus 16dip) and placed 8dip
// below the version label.
parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._progress.getObject()),(int) (Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-Common.DipToCurrent((int) (16))),_lblversiontitle.getTop()+_lblversiontitle.getHeight()+Common.DipToCurrent((int) (8)),Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (32)));
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (500));
this.state = 8;
return;
case 8:
this.state = 1;
_lbltitle.SetVisibleAnimated((int) (500),Common.True);
_lblversiontitle.SetVisibleAnimated((int) (500),Common.True);
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (500));
this.state = 9;
return;
case 9:
this.state = 1;
// break leaves the switch while state is already 1, so the loop goes straight on to the connection
// check.
if (true) break;

case 1:
this.state = 6;
// Connectivity picks between sending the config request (3) and showing the offline dialog (5).
// Both paths end the sub at 6.
if (parent.mostCurrent._mycodes._checkconnection(parent.mostCurrent.activityBA)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The config request has an empty JSON object as its body. Its reply arrives as rtConfig_onNext or
// rtConfig_onError.
parent.mostCurrent._rt.Json("rtConfig","config-app",parent.mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
parent.mostCurrent._progress.setVisible(Common.True);
 if (true) break;

case 5:
this.state = 6;
// The prefix mtrOffline routes the buttons to _mtroffline_buttonpressed. The dialog cannot be
// cancelled, so the user has to press a button.
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrOffline");
parent.mostCurrent._mtr.Cancelable(Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"اتصال به اینترنت نیاز است!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"بررسی اتصال","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;
}
}
}
}
public static String  _activity_click() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The presence of the "access" file in internal storage decides the route. With the file, the
 * stored token is refreshed. Without it, the login activity starts and this one finishes.
 */
public static String  _checklogin() throws Exception{
if (Common.File.Exists(Common.File.getDirInternal(),"access")) { 
_refreshtoken();
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._actlogin.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Runs once per activity creation, giving each instance its own client, dialog builder and
 * spinner.
 */
public static String  _globals() throws Exception{
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._progress = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
public static void  _mtrmsg_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static String  _mtroffline_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
// switchObjectToInt returns the index of the matching constant: 0 for positive, 1 for neutral, and
// -1 for anything else, which does nothing.
switch (BA.switchObjectToInt(_action,MaterialDialogBuilderWrapper.ACTION_POSITIVE,MaterialDialogBuilderWrapper.ACTION_NEUTRAL)) {
case 0:
// Positive checks the connection again. When connected it sends the config request. Otherwise it
// rebuilds the same dialog, so the user stays here until connected or until they choose to leave.
if (mostCurrent._mycodes._checkconnection(mostCurrent.activityBA)) { 
mostCurrent._rt.Json("rtConfig","config-app",mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
mostCurrent._progress.setVisible(Common.True);
 }else {
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrOffline");
mostCurrent._mtr.Cancelable(Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"اتصال به اینترنت نیاز است!","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"بررسی اتصال","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"خروج","Center").getObject()));
mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
mostCurrent._mtr.Show();
 };
 break;
case 1:
// Neutral closes the splash activity.
mostCurrent._activity.Finish();
 break;
}
;
return "";
}
public static void  _mtrtokenerror_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrupdate_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Logs the error and reuses the mtrOffline prefix, so a retry goes through
 * _mtroffline_buttonpressed, which checks connectivity before sending the request again.
 */
public static String  _rtconfig_onerror(String _error) throws Exception{
Common.LogImpl("0262145",_error,0);
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrOffline");
mostCurrent._mtr.Cancelable(Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"خطا در برقراری ارتباط با سرور!","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"تلاش مجدد","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"خروج","Center").getObject()));
mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
mostCurrent._mtr.Show();
return "";
}
/**
 * Handles the config reply by starting a resumable sub, so the dialogs can wait for button
 * presses.
 */
public static void  _rtconfig_onnext(aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtConfig_onNext rsub = new ResumableSub_rtConfig_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
// Applies the server config (colors, links) and offers an update when the app version is outdated.
public static class ResumableSub_rtConfig_onNext extends BA.ResumableSub {
public ResumableSub_rtConfig_onNext(com.calvevio.app.main parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.main parent;
aghajari.retrofit.Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
anywheresoftware.b4a.objects.IntentWrapper _update = null;

/**
 * Branches on "status". A false status shows the server message with retry or exit. Otherwise it
 * stores the config, compares app versions and may offer an update, and then goes on to
 * _checklogin.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The whole response body is parsed, and its top level has to be a JSON object.
_parser.Initialize(_responsebody.getString());
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
if (true) break;

case 1:
this.state = 36;
// The status is compared with the Boolean false through equals, so only an explicit false takes
// the error branch.
if ((_map.Get((Object)("status"))).equals((Object)(Common.False))) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrMsg");
parent.mostCurrent._mtr.Cancelable(Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"تلاش مجدد","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// Pauses until mtrmsg_buttonpressed is raised, which matches the mtrMsg prefix above. Resume
// continues at state 37, with the dialog and action in result.
Common.WaitFor("mtrmsg_buttonpressed", processBA, this, null);
this.state = 37;
return;
case 37:
this.state = 4;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 4:
this.state = 9;
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
}
if (true) break;

case 6:
this.state = 9;
// Retry sends the config request again. The new reply starts a fresh sub through _rtconfig_onnext.
parent.mostCurrent._rt.Json("rtConfig","config-app",parent.mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
 if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 9:
this.state = 36;
;
 if (true) break;

case 11:
this.state = 12;
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
// The nested "data" object is wrapped as a Map so that it can be read by key.
_mapdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_map.Get((Object)("data"))));
// Colors and links are stored in the starter module for use elsewhere. Later dialogs here read
// _primarycolor, so they pick up the server color.
parent.mostCurrent._starter._primarycolor = parent.mostCurrent._mycodes._parsecolor(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("primaryColor"))));
parent.mostCurrent._starter._lightprimarycolor = parent.mostCurrent._mycodes._parsecolor(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("lightPrimaryColor"))));
parent.mostCurrent._starter._aboutlink = BA.ObjectToString(_mapdata.Get((Object)("about")));
parent.mostCurrent._starter._supportlink = BA.ObjectToString(_mapdata.Get((Object)("supportLink")));
parent.mostCurrent._starter._contactlink = BA.ObjectToString(_mapdata.Get((Object)("contact")));
parent.mostCurrent._starter._listsocial.Initialize();
// The "social" array replaces the list that was just initialized.
parent.mostCurrent._starter._listsocial = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_mapdata.Get((Object)("social"))));
if (true) break;

case 12:
this.state = 35;
// An update is offered only when the installed versionCode is below appVersion. With 5 against 6
// the dialog appears, and with 6 against 6 the code goes straight to _checklogin.
if (Common.Application.getVersionCode()<BA.ObjectToNumber(_mapdata.Get((Object)("appVersion")))) { 
this.state = 14;
}else {
this.state = 34;
}if (true) break;

case 14:
this.state = 15;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrUpdate");
parent.mostCurrent._mtr.Cancelable(Common.False);
// The dialog text comes from the top-level "msg" field, not from "data".
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("msg"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"دریافت نسخه جدید","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
if (true) break;

case 15:
this.state = 20;
// forceUpdate only changes the neutral button's label here. What the button does is decided again
// after the press, in state 26.
if ((_mapdata.Get((Object)("forceUpdate"))).equals((Object)(Common.True))) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
 if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"بعداً","Center").getObject()));
 if (true) break;

case 20:
this.state = 21;
parent.mostCurrent._mtr.Show();
// Pauses until mtrupdate_buttonpressed is raised, which matches the mtrUpdate prefix, and resumes
// at state 38.
Common.WaitFor("mtrupdate_buttonpressed", processBA, this, null);
this.state = 38;
return;
case 38:
this.state = 21;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 21:
this.state = 32;
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
this.state = 23;
break;
case 1:
this.state = 25;
break;
}
if (true) break;

case 23:
this.state = 32;
_update = new anywheresoftware.b4a.objects.IntentWrapper();
// Positive opens linkDownload with ACTION_VIEW and closes the splash activity.
_update.Initialize("android.intent.action.VIEW",BA.ObjectToString(_mapdata.Get((Object)("linkDownload"))));
Common.StartActivity(processBA,(Object)(_update.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 31;
// Neutral closes the app when the update is forced. Otherwise it goes on to the login check.
if ((_mapdata.Get((Object)("forceUpdate"))).equals((Object)(Common.True))) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 30:
this.state = 31;
_checklogin();
 if (true) break;

case 31:
this.state = 32;
;
 if (true) break;

case 32:
this.state = 35;
;
 if (true) break;

case 34:
this.state = 35;
_checklogin();
 if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * A false status, or any exception while parsing or reading the reply, deletes the "access" file
 * and opens the login screen. Success stores the user fields in the starter module, writes the new
 * token and opens actmain. This activity finishes in every case.
 */
public static String  _rtrefreshtoken_onnext(aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody.getString());
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
if ((_map.Get((Object)("status"))).equals((Object)(Common.False))) { 
Common.File.Delete(Common.File.getDirInternal(),"access");
main.mostCurrent._mycodes._setheader(main.mostCurrent.activityBA);
Common.StartActivity(main.processBA,(Object)(main.mostCurrent._actlogin.getObject()));
main.mostCurrent._activity.Finish();
 }else {
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_map.Get((Object)("data")))));
main.mostCurrent._starter._userfullname = BA.ObjectToString(_mapdata.Get((Object)("fullName")));
main.mostCurrent._starter._mobile = BA.ObjectToString(_mapdata.Get((Object)("mobile")));
main.mostCurrent._starter._imguserlink = BA.ObjectToString(_mapdata.Get((Object)("avatar")));
// The token is stored with its scheme prefix, so an accessToken of "abc" is written as "Bearer
// abc".
Common.File.WriteString(Common.File.getDirInternal(),"access","Bearer "+BA.ObjectToString(_mapdata.Get((Object)("accessToken"))));
// _setheader is called after the file changes in each branch.
main.mostCurrent._mycodes._setheader(main.mostCurrent.activityBA);
Common.StartActivity(main.processBA,(Object)(main.mostCurrent._actmain.getObject()));
main.mostCurrent._activity.Finish();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.File.Delete(Common.File.getDirInternal(),"access");
main.mostCurrent._mycodes._setheader(main.mostCurrent.activityBA);
Common.StartActivity(main.processBA,(Object)(main.mostCurrent._actlogin.getObject()));
main.mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Starts a resumable sub so that the error dialog can wait for a button press.
 */
public static void  _rtrefreshtoken_onerror(String _error) throws Exception{
ResumableSub_rtRefreshToken_onError rsub = new ResumableSub_rtRefreshToken_onError(null,_error);
rsub.resume(processBA, null);
}
public static class ResumableSub_rtRefreshToken_onError extends BA.ResumableSub {
public ResumableSub_rtRefreshToken_onError(com.calvevio.app.main parent,String _error) {
this.parent = parent;
this._error = _error;
}
com.calvevio.app.main parent;
String _error;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Logs the error and shows a dialog with the mtrTokenError prefix, then waits for that button
// event and resumes at state 7.
case 0:
this.state = 1;
Common.LogImpl("0524289",_error,0);
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrTokenError");
mostCurrent._mtr.Cancelable(Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"خطا در برقراری ارتباط با سرور!","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"تلاش مجدد","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"خروج","Center").getObject()));
mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
mostCurrent._mtr.Show();
Common.WaitFor("mtrtokenerror_buttonpressed", processBA, this, null);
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
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
// Retry sends the refresh request again without calling _setheader first. The reply re-enters
// _rtrefreshtoken_onnext or _onerror.
parent.mostCurrent._rt.Json("rtRefreshToken","refresh-token",parent.mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
 if (true) break;

case 5:
this.state = 6;
// Exit closes the splash activity.
parent.mostCurrent._activity.Finish();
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
 * The header is set before the request is sent. The reply is routed by the rtRefreshToken prefix
 * to _rtrefreshtoken_onnext or _rtrefreshtoken_onerror.
 */
public static String  _refreshtoken() throws Exception{
mostCurrent._mycodes._setheader(mostCurrent.activityBA);
mostCurrent._rt.Json("rtRefreshToken","refresh-token",mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
return "";
}
}
