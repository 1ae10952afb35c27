/*
 * Runs the sign-in and sign-up screen and connects Android lifecycle callbacks to the BA runtime,
 * which calls this class's static handlers by lower-cased event name. Startup runs in this order:
 * onCreate, then WaitForLayout, then afterFirstLayout, then _globals, then _activity_create, then
 * activity_resume. _activity_create builds three panels stacked over the same area. The sendCode
 * button posts the mobile number to send-otp, and rtsendcode_onnext then builds either the
 * new-user form or the code form. Those forms post to register-user or login-user. On success the
 * handler saves a bearer token to the internal file "access", stores profile fields on starter,
 * opens actmain and finishes this screen. The static fields _isnewuser, _isstaticpass,
 * _inttimerlogin, _checktimerlogin and _iscodeok are shared by the panel builders, the countdown
 * chain and the SMS poller, and each of those reads them when it runs.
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
 * A single live instance is tracked through static fields, so background callbacks can tell
 * whether the instance that scheduled them is still the current one.
 */
public class actlogin extends Activity implements B4AActivity{
	/**
	 * Instance the static handlers use to reach views. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set, so delayed runnables check it before touching the layout.
	 */
	public static actlogin mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured root layout, so afterFirstLayout runs once per
	 * creation. onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process. It is passed to that handler as the
	 * first-run flag, and in shell mode it also decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances. Events raised
	 * on it go to the handlers in this class, and it keeps running across activity recreation
	 * because it is built from the application context.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout. It is null before that, and onResume relies on
     * this to skip its deferred resume event during first creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu. It stays null when no items
     * were added, and the options menu is then not shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because includeTitle is false, onCreate requests a window without a title bar before it sets
	 * any content.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two copies of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;
    	/**
    	 * Creates or reuses the process BA, installs an empty BALayout as content, and defers all
    	 * view building until that layout has been measured.
    	 */
    	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA. It loads the handler table from
        // this class and records display density, which is used later to scale dip values.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actlogin");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actlogin).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears it after activity_create, so the
        // runtime treats the activity as paused while no views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		if (!includeTitle) {
        	// Android accepts requestFeature only before content is added, so this must run before
        	// setContentView below.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		
        // Drops the shared link to the previous instance's BA until afterFirstLayout publishes the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The same runnable goes to the starter helper, and it is posted here with a 5 ms delay
        // only when the helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size, so percentage sizes in activity_create resolve against real
	 * dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Returns early if another poll already completed, because several scheduled copies
			// may exist.
			if (afterFirstLayout)
				return;
			// Stops polling if the activity paused or went away before it was measured.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning height and width keeps later size queries from returning zero or changing
			// while views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and Activity wrapper, then runs globals before activity_create.
	 * _globals creates the wrapper objects that _activity_create initializes, so reversing that
	 * order would leave those fields null.
	 */
	private void afterFirstLayout() {
        // A poll scheduled by an older instance must not build views on this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actlogin");
        
        // Published weakly, so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the CREATE event hands this instance's objects to the runtime, and the
        // wrapper is then reinitialized against the activity BA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actlogin", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up first through main, then this screen's globals are reset
        // through the "globals" event.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actlogin) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst becomes false only after the first create event, so every later recreation
        // receives false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this activity or start another, so mostCurrent is checked
		// again before the resume event is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actlogin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu through reflection on API 11 and later. A
        // failure is only printed and does not stop startup.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items for onCreateOptionsMenu. Items added after the menu was built appear
	 * only once the menu is rebuilt.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick handler exists. A
	 * hook that returns true takes over the whole menu, and otherwise each collected item is added
	 * with its icon, bar placement and click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}		
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android not to show a menu when no items were collected.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The placement call goes through reflection so the code still loads on
				        // API levels without it. An exception only skips the bar placement for
				        // that one item.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with the runtime's locale because handlers are looked up
            // in lower case. For example, an item named "Save" raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick. Any other item falls back to default
  * handling, and clicks on collected items go through their own listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Returns true regardless of the hook's answer, so the menu is always displayed once it has been
 * created.
 */
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
    /**
     * Raises activity_windowfocuschanged only when such a handler exists, which avoids a lookup
     * miss on every focus change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Sends a menu click to the handler named after the item's event, passing the item title as
	 * the sender.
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
     * Returns this class object, which is the form other modules pass to StartActivity.
     */
    public static Class<?> getObject() {
		return actlogin.class;
	}
    /**
     * Null until the first key event, then a cached record of whether activity_keypress or
     * activity_keyup exists, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the key first. With a keypress handler, Back on API 18 and later is consumed at
	 * once and handled on the next message loop pass, while other keys are handled synchronously
	 * and reach the default only when the handler returns False.
	 */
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
	 * Raises activity_keypress. A null or True result consumes the key, while False on Back
	 * finishes the activity here, because the default Back handling was already skipped.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The result is null when the event could not be delivered, and that case is treated
			// the same as consumed.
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
     * Same pattern as onKeyDown: a hook first, then activity_keyup only if it exists. A True or
     * null result consumes the key.
     */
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
	/**
	 * Storing the new intent makes later getIntent calls return it instead of the launch intent.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips instances whose create never completed or that are no longer current. Otherwise it
     * closes any message box, raises activity_pause with isFinishing as UserClosed, and, unless
     * dontPause is set, marks the BA paused and clears mostCurrent so pending runnables stop.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actlogin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actlogin) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a non-finishing instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    /**
     * Clearing previousOne here stops a later onCreate from trying to finish an already destroyed
     * activity.
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On the first resume, activityBA is still null and afterFirstLayout raises activity_resume
     * itself. On later resumes the event is posted through ResumeMessage, so it runs after the
     * current lifecycle callback returns.
     */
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
     * Holds the activity weakly and does nothing if, by the time it runs, a different instance is
     * current or the activity has paused.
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
            BA.LogInfo("** Activity (actlogin) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to the process BA first, which routes it to whatever call is waiting for it.
	 * The hook then receives only the request and result codes, not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which recreates this screen's wrapper objects and resets
	 * its static flags.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission. A grant result of 0, Android's
 * granted value, maps to true and anything else to false, and the grantResults entry at the same
 * index is read for each permission.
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
 * Calls main.initializeProcessGlobals by reflection through the package name. Any failure, such as
 * a missing class or method, is rethrown unchecked and stops activity creation.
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
 * View wrappers start as null. _globals gives them fresh objects and the panel builders initialize
 * them, and handlers read them through mostCurrent.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etnumber = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcreateuser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etfamily = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcode2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsendcodeagain2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsendcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsendcodeagain = null;
/**
 * Shared backgrounds: _cdborder has a transparent fill with a 32 dip radius and 1 dip white border
 * for input boxes, and _cdbtn is the same shape filled white for buttons.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdborder = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn = null;
/**
 * Taken from the send-otp response. It decides whether the new-user or code panel is built, which
 * timer and resend labels count down, and which field receives an SMS code.
 */
public static boolean _isnewuser = false;
/**
 * When true the user types a fixed password. Hints change, no countdown or SMS autofill starts,
 * and typing four characters does not auto-submit.
 */
public static boolean _isstaticpass = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimerlogin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimerlogin2 = null;
/**
 * Seconds left in the resend countdown. It is reset to 60 when a countdown starts and again when
 * one reaches zero.
 */
public static int _inttimerlogin = 0;
/**
 * Gate for the countdown chain. A TimerLogin run that finds it false does no tick and schedules no
 * successor, so clearing it ends the chain.
 */
public static boolean _checktimerlogin = false;
public anywheresoftware.b4a.objects.IME _ime = null;
public aghajari.retrofit.Retrofit _rt = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
/**
 * Time of the last Back press on the login panel, in the same millisecond units as DateTime.Now. A
 * second press less than 1700 ms after it closes the screen.
 */
public static long _mbackpressed = 0L;
public de.donmanfred.SMSVerificationwrapper _verify = null;
/**
 * Set when a 4-character code is typed into etcode. After that, new SMS polls started by the
 * countdown return immediately.
 */
public static boolean _iscodeok = false;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references used by the handlers: mycodes provides view and format helpers, starter holds
 * colours, fonts, the Retrofit builder and user fields, and actmain is opened after a successful
 * sign-in.
 */
public com.calvevio.app.main _main = null;
public com.calvevio.app.actbasket _actbasket = null;
public com.calvevio.app.actcourse _actcourse = null;
public com.calvevio.app.actcourseinfo _actcourseinfo = null;
public com.calvevio.app.actcourseplay _actcourseplay = null;
public com.calvevio.app.actdownload _actdownload = null;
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
/**
 * Colours the status bar and background from starter, binds Retrofit to the starter builder, and
 * adds a square logo 30%x wide at 35%x,15%y. The title sits 16 dip below the logo. For example, on
 * a 360×640 dip screen the logo spans 108 dip from x 126 and y 96, and the title starts at y 220.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
mostCurrent._activity.setColor(mostCurrent._starter._primarycolor);
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
mostCurrent._ime.Initialize("");
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imglogo,"");
_imglogo.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Logo.png").getObject());
// Both width and height use PerX, so the logo stays square whatever the screen's aspect ratio.
mostCurrent._activity.AddView((android.view.View)(_imglogo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltitle,"",mostCurrent._starter._fontb,(int) (15),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The panel builders overwrite this title text for each step, and _createlogin sets it back.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("ورود / ثبت\u200cنام"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_imglogo.getTop()+_imglogo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Arguments are fill colour, corner radius, border width and border colour.
mostCurrent._cdborder.Initialize2((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._cdbtn.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnllogin.Initialize(mostCurrent.activityBA,"");
// All three panels share the rectangle from the title's bottom to the screen bottom, so only one
// should be visible at a time. With the title ending at y 260 on a 640 dip screen, each panel is
// 380 dip tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnllogin.getObject()),(int) (0),(int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight())));
_createlogin(mostCurrent._pnllogin);
mostCurrent._pnlsendcode.Initialize(mostCurrent.activityBA,"");
// The send-code and create-user panels stay hidden and empty until rtsendcode_onnext builds one of
// them.
mostCurrent._pnlsendcode.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlsendcode.getObject()),(int) (0),(int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight())));
mostCurrent._pnlcreateuser.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcreateuser.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcreateuser.getObject()),(int) (0),(int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight())));
return "";
}
/**
 * Back on the code or create-user panel hides both and rebuilds the login panel. Back on the login
 * panel needs a second press within 1700 ms: a press at 5000 ms with the stored time 0 shows a
 * toast and stores 5000, and a press at 6000 ms finishes the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnlsendcode.getVisible() || mostCurrent._pnlcreateuser.getVisible()) { 
mostCurrent._pnlsendcode.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcreateuser.setVisible(anywheresoftware.b4a.keywords.Common.False);
_createlogin(mostCurrent._pnllogin);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnllogin.getVisible()) { 
// The first press passes because 0+1700 is at or before any current time, so it only shows the
// toast.
if ((_mbackpressed+1700)<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"برای خروج، کلید بازگشت را مجدداً فشار دهید.");
_mbackpressed = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// After Finish, execution falls through to return False. HandleKeyDelayed treats False on Back as
// a request to finish as well.
mostCurrent._activity.Finish();
 };
 };
 };
// Returning False also covers Back when no panel is visible and all non-Back keys, so those reach
// the default handling.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * The pause and resume events need no work on this screen, so these handlers return at once.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Hides the keyboard, then rejects a trimmed code shorter than 4 characters with a toast.
 * Otherwise it shows a non-cancelable progress dialog and posts mobile and code to login-user,
 * with the rtCheckCode prefix routing the reply to rtcheckcode_onnext or rtcheckcode_onerror.
 */
public static String  _checkcode_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._etcode.getText().trim().length()<4) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"کد را به صورت صحیح وارد کنید!");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال بررسی کد...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// Both values go through _getenglishdigit before sending, while the length checks run on the raw
// trimmed text.
_mp.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
_mp.Put((Object)("code"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etcode.getText().trim())));
mostCurrent._rt.Json("rtCheckCode","login-user",mostCurrent._rt.toJson(_mp.getObject()));
 };
return "";
}
/**
 * Clears and rebuilds the phone-number step each time, so returning with Back gives a fresh layout
 * that still holds the etnumber wrapper's text. The input box and button are centred: left = 50%x
 * − 140 dip with a width of 280 dip, so on a 360 dip screen both start at x 40.
 */
public static String  _createlogin(anywheresoftware.b4a.objects.PanelWrapper _pnllogin2) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlnumber = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsendcode = null;
_pnllogin2.RemoveAllViews();
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("ورود / ثبت\u200cنام"));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltext,"",mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltext.setText(BA.ObjectToCharSequence("لطفاً شماره همراه خود را وارد کنید."));
_pnllogin2.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnlnumber = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlnumber.Initialize(mostCurrent.activityBA,"");
_pnlnumber.setBackground(mostCurrent._cdborder.getObject());
// The box sits 16 dip below the 60 dip prompt label, so its top is at 76 dip inside the panel.
_pnllogin2.AddView((android.view.View)(_pnlnumber.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_lbltext.getTop()+_lbltext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._mycodes._edittextcreate(mostCurrent.activityBA,mostCurrent._etnumber,"",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._starter._fontr,(int) (15),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._etnumber.setInputType((int) (12290));
mostCurrent._etnumber.setHint(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"0912......."));
// The edit text is inset 8 dip and takes the box's full width and height, which is why the box
// must be added before its size is read.
_pnlnumber.AddView((android.view.View)(mostCurrent._etnumber.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlnumber.getWidth(),_pnlnumber.getHeight());
_lblsendcode = new anywheresoftware.b4a.objects.LabelWrapper();
// The "sendCode" event name routes taps to _sendcode_click.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblsendcode,"sendCode",mostCurrent._starter._fontb,(int) (15),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblsendcode.setBackground(mostCurrent._cdbtn.getObject());
_lblsendcode.setText(BA.ObjectToCharSequence("ارسال کد"));
// The button copies the box's left, width and height, and sits 16 dip below it.
_pnllogin2.AddView((android.view.View)(_lblsendcode.getObject()),_pnlnumber.getLeft(),(int) (_pnlnumber.getTop()+_pnlnumber.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_pnlnumber.getWidth(),_pnlnumber.getHeight());
_pnllogin2.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the create-user builder. It runs synchronously up to its first Sleep, so the panel is
 * fully built before this call returns and only the countdown start is deferred.
 */
public static void  _createpnluser(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
ResumableSub_CreatePnlUser rsub = new ResumableSub_CreatePnlUser(null,_pnl);
rsub.resume(processBA, null);
}
/**
 * Resumable routine stored as a state machine, where each Sleep saves the next state and returns.
 * parent is passed as null, and parent.mostCurrent and parent._isstaticpass still work because
 * both are static fields.
 */
public static class ResumableSub_CreatePnlUser extends BA.ResumableSub {
public ResumableSub_CreatePnlUser(com.calvevio.app.actlogin parent,anywheresoftware.b4a.objects.PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
com.calvevio.app.actlogin parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlname = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfamily = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcode = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcheckcode = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;

case 0:
this.state = 1;
// SMS verification is initialized on every new-user panel build, while the send-code panel does so
// only when no fixed password is used.
parent.mostCurrent._verify.Initialize(processBA,"SMSVerification");
_pnl.RemoveAllViews();
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("ثبت\u200cنام"));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lbltext,"",parent.mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltext.setText(BA.ObjectToCharSequence("لطفاً اطلاعات زیر را تکمیل و دکمه ثبت\u200cنام را بزنید."));
_pnl.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnlname = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlname.Initialize(parent.mostCurrent.activityBA,"");
_pnlname.setBackground(parent.mostCurrent._cdborder.getObject());
// Fields stack with 8 dip gaps: the name box at 76 dip, family at 132 dip and code at 188 dip,
// each 48 dip tall and 280 dip wide.
_pnl.AddView((android.view.View)(_pnlname.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_lbltext.getTop()+_lbltext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etname,"",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Colors.White,parent.mostCurrent._starter._fontr,(int) (15),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The hint text passes through _convertenglish before it is shown.
parent.mostCurrent._etname.setHint(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"\u0646\u0640\u0640\u0627\u0645"));
_pnlname.AddView((android.view.View)(parent.mostCurrent._etname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlname.getWidth(),_pnlname.getHeight());
_pnlfamily = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfamily.Initialize(parent.mostCurrent.activityBA,"");
_pnlfamily.setBackground(parent.mostCurrent._cdborder.getObject());
_pnl.AddView((android.view.View)(_pnlfamily.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_pnlname.getTop()+_pnlname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etfamily,"",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Colors.White,parent.mostCurrent._starter._fontr,(int) (15),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
parent.mostCurrent._etfamily.setHint(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"نام خانوادگی"));
_pnlfamily.AddView((android.view.View)(parent.mostCurrent._etfamily.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlfamily.getWidth(),_pnlfamily.getHeight());
_pnlcode = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcode.Initialize(parent.mostCurrent.activityBA,"");
_pnlcode.setBackground(parent.mostCurrent._cdborder.getObject());
_pnl.AddView((android.view.View)(_pnlcode.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_pnlfamily.getTop()+_pnlfamily.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lbltimerlogin2,"",parent.mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// The countdown label fills the left 30%x of the code box, and the edit text added later covers
// the whole box over it.
_pnlcode.AddView((android.view.View)(parent.mostCurrent._lbltimerlogin2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),parent.mostCurrent.activityBA),_pnlcode.getHeight());
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etcode2,"",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Colors.White,parent.mostCurrent._starter._fontr,(int) (15),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
parent.mostCurrent._etcode2.setInputType((int) (12290));
if (true) break;

case 1:
//if
this.state = 6;
// States 3 and 5 only choose the code field's hint, and both continue at state 6.
if (parent._isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._etcode2.setHint("کد دریافتی");
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._etcode2.setHint("رمز عبور");
 if (true) break;

case 6:
this.state = 7;
// The code field is added after its hint is set so the panel appears complete when it fades in.
_pnlcode.AddView((android.view.View)(parent.mostCurrent._etcode2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlcode.getWidth(),_pnlcode.getHeight());
_lblcheckcode = new anywheresoftware.b4a.objects.LabelWrapper();
// The "CreateUser" event routes taps to _createuser_click.
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lblcheckcode,"CreateUser",parent.mostCurrent._starter._fontb,(int) (15),parent.mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblcheckcode.setBackground(parent.mostCurrent._cdbtn.getObject());
_lblcheckcode.setText(BA.ObjectToCharSequence("ثبت\u200cنام"));
_pnl.AddView((android.view.View)(_lblcheckcode.getObject()),_pnlcode.getLeft(),(int) (_pnlcode.getTop()+_pnlcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_pnlcode.getWidth(),_pnlcode.getHeight());
// The resend label shares the "SendCodeAgain" event with the send-code panel's label and stays
// hidden until the countdown reaches zero.
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lblsendcodeagain2,"SendCodeAgain",parent.mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
parent.mostCurrent._lblsendcodeagain2.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblsendcodeagain2.setText(BA.ObjectToCharSequence("ارسال مجدد کد تایید"));
_pnl.AddView((android.view.View)(parent.mostCurrent._lblsendcodeagain2.getObject()),_lblcheckcode.getLeft(),(int) (_lblcheckcode.getTop()+_lblcheckcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),_lblcheckcode.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 7:
//if
this.state = 10;
// A fixed-password user skips straight to state 10, so no countdown starts.
if (parent._isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The flag is cleared before the one-second wait, so a countdown already in progress finds it
// false on its next run and stops instead of running beside the new one.
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:60")));
// Control returns to the caller here, and the routine resumes at state 11 after one second.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 11;
return;
case 11:
this.state = 10;
;
// Starts a fresh 60-second countdown only after the old chain has had time to end.
_inttimerlogin = (int) (60);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.True;
_timerlogin();
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the sign-in code builder. As with _createpnluser, the panel is built synchronously and
 * only the countdown start waits for one second.
 */
public static void  _createsendcode(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
ResumableSub_CreateSendCode rsub = new ResumableSub_CreateSendCode(null,_pnl);
rsub.resume(processBA, null);
}
/**
 * Same layout and state pattern as ResumableSub_CreatePnlUser, but with a single code box, the
 * etcode field, the "checkCode" button and the _lbltimerlogin and _lblsendcodeagain labels.
 */
public static class ResumableSub_CreateSendCode extends BA.ResumableSub {
public ResumableSub_CreateSendCode(com.calvevio.app.actlogin parent,anywheresoftware.b4a.objects.PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
com.calvevio.app.actlogin parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcode = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcheckcode = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;

case 0:
this.state = 1;
_pnl.RemoveAllViews();
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("ورود به کاربری"));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lbltext,"",parent.mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The welcome text includes the application's label name, read at runtime.
_lbltext.setText(BA.ObjectToCharSequence("کاربر عزیز "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+"، خوش آمدید."));
_pnl.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnlcode = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcode.Initialize(parent.mostCurrent.activityBA,"");
_pnlcode.setBackground(parent.mostCurrent._cdborder.getObject());
_pnl.AddView((android.view.View)(_pnlcode.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_lbltext.getTop()+_lbltext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lbltimerlogin,"",parent.mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_pnlcode.AddView((android.view.View)(parent.mostCurrent._lbltimerlogin.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),parent.mostCurrent.activityBA),_pnlcode.getHeight());
// The "etCode" event name connects this field to _etcode_textchanged, which submits automatically
// once four characters are entered.
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etcode,"etCode",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Colors.White,parent.mostCurrent._starter._fontr,(int) (15),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
parent.mostCurrent._etcode.setInputType((int) (12290));
if (true) break;

case 1:
//if
this.state = 6;
if (parent._isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// SMS verification is initialized here only for code sign-in, since a fixed password arrives by no
// message.
parent.mostCurrent._verify.Initialize(processBA,"SMSVerification");
parent.mostCurrent._etcode.setHint("کد دریافتی را وارد کنید.");
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._etcode.setHint("رمز عبور خود را وارد کنید.");
 if (true) break;

case 6:
this.state = 7;
;
_pnlcode.AddView((android.view.View)(parent.mostCurrent._etcode.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlcode.getWidth(),_pnlcode.getHeight());
_lblcheckcode = new anywheresoftware.b4a.objects.LabelWrapper();
// The "checkCode" event routes taps to _checkcode_click.
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lblcheckcode,"checkCode",parent.mostCurrent._starter._fontb,(int) (15),parent.mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblcheckcode.setBackground(parent.mostCurrent._cdbtn.getObject());
_lblcheckcode.setText(BA.ObjectToCharSequence("ورود"));
_pnl.AddView((android.view.View)(_lblcheckcode.getObject()),_pnlcode.getLeft(),(int) (_pnlcode.getTop()+_pnlcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_pnlcode.getWidth(),_pnlcode.getHeight());
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lblsendcodeagain,"SendCodeAgain",parent.mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
parent.mostCurrent._lblsendcodeagain.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblsendcodeagain.setText(BA.ObjectToCharSequence("ارسال مجدد کد تایید"));
_pnl.AddView((android.view.View)(parent.mostCurrent._lblsendcodeagain.getObject()),_lblcheckcode.getLeft(),(int) (_lblcheckcode.getTop()+_lblcheckcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),_lblcheckcode.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 7:
//if
this.state = 10;
// As in the create-user builder, only code sign-in runs the countdown.
if (parent._isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Clearing the flag first stops any running countdown before a new one starts after the one-second
// wait.
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:60")));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 11;
return;
case 11:
this.state = 10;
;
_inttimerlogin = (int) (60);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.True;
_timerlogin();
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Validates in order and stops at the first failure: a name of at least 2 characters, then a
 * family name of at least 2, then a code of at least 4, all trimmed. It then posts mobile, code,
 * name and family to register-user, with replies going to the rtRegUser handlers.
 */
public static String  _createuser_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._etname.getText().trim().length()<2) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"نام را به صورت صحیح وارد کنید!");
 }else if(mostCurrent._etfamily.getText().trim().length()<2) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"نام خانوادگی را به صورت صحیح وارد کنید!");
 }else if(mostCurrent._etcode2.getText().trim().length()<4) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"کد را به صورت صحیح وارد کنید!");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال بررسی اطلاعات...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
_mp.Put((Object)("code"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etcode2.getText().trim())));
// Name and family are sent trimmed but without digit conversion, unlike mobile and code.
_mp.Put((Object)("name"),(Object)(mostCurrent._etname.getText().trim()));
_mp.Put((Object)("family"),(Object)(mostCurrent._etfamily.getText().trim()));
mostCurrent._rt.Json("rtRegUser","register-user",mostCurrent._rt.toJson(_mp.getObject()));
 };
return "";
}
/**
 * Auto-submits code sign-in when the trimmed text reaches exactly 4 characters and no fixed
 * password is used. "123" does nothing, "1234" submits, and a fifth character does not submit
 * again.
 */
public static String  _etcode_textchanged(String _old,String _new) throws Exception{
if (_isstaticpass==anywheresoftware.b4a.keywords.Common.False && _new.trim().length()==4) { 
// Setting _iscodeok before submitting keeps later SMS polls from starting.
_iscodeok = anywheresoftware.b4a.keywords.Common.True;
_checkcode_click();
 };
return "";
}
/**
 * Runs on every creation of this screen, so a recreated screen gets new wrappers with the
 * countdown at 60 and every flag false. Clearing _checktimerlogin also stops any countdown chain
 * left by an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnllogin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlcreateuser = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etfamily = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcode2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblsendcodeagain2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsendcode = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblsendcodeagain = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cdborder = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._cdbtn = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_isnewuser = anywheresoftware.b4a.keywords.Common.False;
_isstaticpass = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbltimerlogin2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltimerlogin = new anywheresoftware.b4a.objects.LabelWrapper();
_inttimerlogin = (int) (60);
_checktimerlogin = false;
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
_mbackpressed = 0L;
mostCurrent._verify = new de.donmanfred.SMSVerificationwrapper();
_iscodeok = false;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Hides the progress dialog, logs the error text and shows a connection-failure toast, leaving the
 * code panel as it was for another attempt.
 */
public static String  _rtcheckcode_onerror(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("012058626",_error,0);
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"خطا در برقراری ارتباط با سرور!");
return "";
}
/**
 * Parses the body as one JSON object. A status equal to Boolean false shows the server's message
 * in a one-button dialog, and any other status takes the success path, which needs a "data"
 * object.
 */
public static String  _rtcheckcode_onnext(aghajari.retrofit.Amir_ResponseBody _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.Map _mpdata = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_res.getString());
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = _p.NextObject();
if (_mp.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"بازگشت","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.Show();
 }else {
_mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mp.Get((Object)("data"))));
// Overwrites the internal file "access" with "Bearer " followed by the token, for example "Bearer
// abc" for the token abc.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"access","Bearer "+BA.ObjectToString(_mpdata.Get((Object)("accessToken"))));
// fullName, avatar and mobile are copied to starter, where code outside this screen can read them.
mostCurrent._starter._userfullname = BA.ObjectToString(_mpdata.Get((Object)("fullName")));
mostCurrent._starter._imguserlink = BA.ObjectToString(_mpdata.Get((Object)("avatar")));
mostCurrent._starter._mobile = BA.ObjectToString(_mpdata.Get((Object)("mobile")));
// The code field is cleared before _setheader runs and actmain opens. Finishing afterwards removes
// this screen from the back stack.
mostCurrent._etcode.setText(BA.ObjectToCharSequence(""));
mostCurrent._mycodes._setheader(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _rtreguser_onerror(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("012320770",_error,0);
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"خطا در برقراری ارتباط با سرور!");
return "";
}
/**
 * Same response handling as rtcheckcode_onnext, except that the success path saves only the token
 * and fullName, not avatar or mobile, before opening actmain.
 */
public static String  _rtreguser_onnext(aghajari.retrofit.Amir_ResponseBody _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.Map _mpdata = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_res.getString());
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = _p.NextObject();
if (_mp.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"بازگشت","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.Show();
 }else {
_mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mp.Get((Object)("data"))));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"access","Bearer "+BA.ObjectToString(_mpdata.Get((Object)("accessToken"))));
mostCurrent._starter._userfullname = BA.ObjectToString(_mpdata.Get((Object)("fullName")));
mostCurrent._mycodes._setheader(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Handles send-otp failures for both the first send and resends, and leaves the current panel in
 * place.
 */
public static String  _rtsendcode_onerror(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011665409",_error,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"خطا در ارسال کد فعالسازی!");
return "";
}
/**
 * On success it reads newUser and isStaticPass, where a missing isStaticPass counts as false. It
 * builds the matching panel and fades the login panel out over 300 ms. The failure dialog uses the
 * default button colour, unlike the other two handlers.
 */
public static String  _rtsendcode_onnext(aghajari.retrofit.Amir_ResponseBody _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.Map _mpdata = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_res.getString());
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = _p.NextObject();
if (_mp.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"بازگشت","Center").getObject()));
mostCurrent._mtr.Show();
 }else {
_mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mp.Get((Object)("data"))));
_isnewuser = BA.ObjectToBoolean(_mpdata.Get((Object)("newUser")));
// The null check covers servers that leave the isStaticPass field out.
if (_mpdata.Get((Object)("isStaticPass"))==null) { 
_isstaticpass = anywheresoftware.b4a.keywords.Common.False;
 }else {
_isstaticpass = BA.ObjectToBoolean(_mpdata.Get((Object)("isStaticPass")));
 };
if (_isnewuser==anywheresoftware.b4a.keywords.Common.True) { 
// Both builders clear their panel first, so a resend that lands here rebuilds the panel and
// restarts the countdown.
_createpnluser(mostCurrent._pnlcreateuser);
 }else {
_createsendcode(mostCurrent._pnlsendcode);
 };
mostCurrent._pnllogin.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Rejects a trimmed number shorter than 11 characters. For example, "0912345678" has 10 and is
 * refused, while "09123456789" is sent to send-otp with replies going to the rtSendCode handlers.
 */
public static String  _sendcode_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._etnumber.getText().trim().length()<11) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"شماره همراه را به صورت صحیح وارد کنید!");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال ارسال کد...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
mostCurrent._rt.Json("rtSendCode","send-otp",mostCurrent._rt.toJson(_mp.getObject()));
 };
return "";
}
/**
 * Resends without a length check, reusing the number already in etnumber. The reply goes through
 * rtsendcode_onnext, which rebuilds the code step and starts a new 60-second countdown.
 */
public static String  _sendcodeagain_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال ارسال مجدد کد...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
mostCurrent._rt.Json("rtSendCode","send-otp",mostCurrent._rt.toJson(_mp.getObject()));
return "";
}
/**
 * Starts the SMS poller. It returns once the poller reaches its first 250 ms wait, or at once when
 * _iscodeok is already set.
 */
public static void  _smsverificationstart() throws Exception{
ResumableSub_SMSverificationstart rsub = new ResumableSub_SMSverificationstart(null);
rsub.resume(processBA, null);
}
/**
 * Waits for an SMS containing "Code: " and copies the four characters after it into the code
 * field. For "Your Code: 5821 valid" the split gives ["Your ", "5821 valid"], and the result is
 * "5821".
 */
public static class ResumableSub_SMSverificationstart extends BA.ResumableSub {
public ResumableSub_SMSverificationstart(com.calvevio.app.actlogin parent) {
this.parent = parent;
}
com.calvevio.app.actlogin parent;
String _smsorg = "";
String[] _sms = null;
String _finalysms = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;

case 0:
this.state = 1;
;
if (true) break;

case 1:
//if
this.state = 14;
// _iscodeok is checked only when the poller starts, so a poll already waiting keeps polling after
// a code is typed.
if (_iscodeok==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//do while
this.state = 7;
// The literal "---" means no message has been captured yet, so the loop sleeps 250 ms and asks
// again.
if (mostCurrent._verify.getSMSMessage(processBA).equals("---")) {
this.state = 6;
;}
if (true) break;

case 6:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 15;
return;
case 15:
this.state = 4;
;
 if (true) break;

case 7:
this.state = 8;
_smsorg = mostCurrent._verify.getSMSMessage(processBA);
_sms = anywheresoftware.b4a.keywords.Common.Regex.Split("Code: ",_smsorg);
// Takes characters 0 to 3 of the text after the first "Code: ", so the code must be at least four
// characters long.
_finalysms = _sms[(int) (1)].substring((int) (0),(int) (4));
if (true) break;

case 8:
//if
this.state = 13;
// A new user's code goes into etcode2. An existing user's code goes into etcode, where four
// characters meet the auto-submit condition in _etcode_textchanged.
if (parent._isnewuser==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
parent.mostCurrent._etcode2.setText(BA.ObjectToCharSequence(_finalysms));
 if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._etcode.setText(BA.ObjectToCharSequence(_finalysms));
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Runs one countdown tick. Each tick sleeps one second and then calls this method again, so the
 * countdown is a chain of short-lived routines rather than one long loop.
 */
public static void  _timerlogin() throws Exception{
ResumableSub_TimerLogin rsub = new ResumableSub_TimerLogin(null);
rsub.resume(processBA, null);
}
/**
 * Each run starts an SMS poll, picks the sign-in or new-user label pair from _isnewuser, and,
 * while _checktimerlogin holds, performs at most one tick before ending.
 */
public static class ResumableSub_TimerLogin extends BA.ResumableSub {
public ResumableSub_TimerLogin(com.calvevio.app.actlogin parent) {
this.parent = parent;
}
com.calvevio.app.actlogin parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;

case 0:
this.state = 1;
// A poll is started on every tick, so unless _iscodeok is set, each second adds another poller.
_smsverificationstart();
if (true) break;

case 1:
//if
this.state = 30;
if (_isnewuser==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//do while
this.state = 15;
// The while body only sets the next state and breaks, so it acts as an if: a false flag skips the
// tick and ends the chain.
while (_checktimerlogin) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 14;
// Values from 2 to 10 are zero-padded after the decrement: 10 becomes 9, shown as "00:09", and 2
// becomes 1, shown as "00:01".
if (_inttimerlogin<=10 && _inttimerlogin>1) { 
this.state = 9;
}else if(_inttimerlogin>10) { 
// Values above 10 are shown unpadded after the decrement: 60 becomes 59, shown as "00:59", and 11
// becomes 10, shown as "00:10".
this.state = 11;
}else {
// At 1 or below the countdown ends: it shows "00:00", fades in the resend label, clears the flag
// and restores 60. A full run from 60 therefore takes 59 one-second ticks.
this.state = 13;
}if (true) break;

case 9:
this.state = 14;
_inttimerlogin = (int) (_inttimerlogin-1);
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:0"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The label is hidden on every tick, so a resend that restarts the countdown hides it again.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 31;
return;
case 31:
this.state = 14;
;
// The next tick starts only after the one-second sleep, and this run then ends by passing through
// states 14, 15 and 30.
_timerlogin();
 if (true) break;

case 11:
this.state = 14;
_inttimerlogin = (int) (_inttimerlogin-1);
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 32;
return;
case 32:
this.state = 14;
;
_timerlogin();
 if (true) break;

case 13:
this.state = 14;
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:00")));
parent.mostCurrent._lblsendcodeagain.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
_inttimerlogin = (int) (60);
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = 30;
;
 if (true) break;

// The new-user branch mirrors states 3 to 15, but on _lbltimerlogin2 and _lblsendcodeagain2, the
// labels built by the create-user panel.
case 17:
this.state = 18;
if (true) break;

case 18:
//do while
this.state = 29;
while (_checktimerlogin) {
this.state = 20;
if (true) break;
}
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
//if
this.state = 28;
// The thresholds match the sign-in branch: values from 2 to 10 get a padded display, values above
// 10 do not, and 1 or below ends the countdown.
if (_inttimerlogin<=10 && _inttimerlogin>1) { 
this.state = 23;
}else if(_inttimerlogin>10) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 23:
this.state = 28;
_inttimerlogin = (int) (_inttimerlogin-1);
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:0"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain2.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 33;
return;
case 33:
this.state = 28;
;
_timerlogin();
 if (true) break;

case 25:
this.state = 28;
_inttimerlogin = (int) (_inttimerlogin-1);
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain2.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 34;
return;
case 34:
this.state = 28;
;
_timerlogin();
 if (true) break;

// The new-user countdown ends the same way, revealing the new-user resend label and resetting the
// shared counter to 60.
case 27:
this.state = 28;
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:00")));
parent.mostCurrent._lblsendcodeagain2.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
_inttimerlogin = (int) (60);
 if (true) break;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
