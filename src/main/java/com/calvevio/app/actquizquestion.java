/*
 * A quiz-taking screen built on the B4A activity framework. The starting intent's "slug" extra is
 * sent to "exam-start"; the reply fills _listattempt with questions, rebuilds _listuseranswer from
 * answers already saved, and starts a one-second countdown plus the srtimequiz service. Each tap
 * on an answer row posts a set or delete to "exam-set-answer" and, on success, updates
 * _listuseranswer and redraws that card. The quiz ends through "exam-end", either on user
 * confirmation or when the countdown runs out, and a score card then appears over everything. Call
 * order matters: _globals, then _activity_create, then _loaddata, then rtData_onNext, which calls
 * _createdata.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;

/**
 * Android activity hosting the B4A runtime for this screen. Its static fields are shared by every
 * instance in the process, and the static event subs reach the live instance only through
 * mostCurrent.
 */
public class actquizquestion extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static subs operate on. Set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set, so subs that run while paused see null.
	 */
	public static actquizquestion mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero layout width. It stops further polling and guards
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed to
	 * _activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; every event
	 * raise and hook in this class goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it instead of leaving two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process paused and does
     * not clear mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Answer id from the row tapped most recently; _setanswertolist stores it as the answer once
     * the server accepts the request.
     */
    public static int _intitemselect;
    /**
     * List position of the card whose row was tapped, read from the card's tag; -1 until the first
     * tap.
     */
    public static int _intpos;
    /**
     * True when the pending request adds or replaces an answer, false when it deletes one;
     * rtSendAnswer_onNext passes it to _setanswertolist.
     */
    public static boolean _issetitem;
    /**
     * Countdown end value in milliseconds (remain_time × 1000), compared against
     * srtimequiz._intstart on each tick.
     */
    public static long _sarresid;
    /**
     * Process-wide timer created in _process_globals; it fires _timercountdown_tick every 1000 ms
     * once _createdata enables it.
     */
    public static Timer _timercountdown;

public Common __c = null;
public PanelWrapper _pnltop = null;
public IntentWrapper _inten = null;
public Retrofit _rt = null;
public Hitex_LayoutView _lv = null;
/**
 * Question maps from the server. Each holds "questionId", "question", "items" (answer maps with
 * "id" and "text") and optionally "user_answer"; list positions match recycler positions.
 */
public List _listattempt = null;
public dateutils._period _intervalinici = null;
public dateutils._period _periode1 = null;
public LabelWrapper _lblspace = null;
public LabelWrapper _lblspace2 = null;
public LabelWrapper _lbls = null;
public LabelWrapper _lblm = null;
public LabelWrapper _lblh = null;
public PanelWrapper _pnlfooter = null;
public StringUtils _su = null;
public CSBuilder _cs = null;
/**
 * Dialog builder shared by every dialog on this screen; each use re-initializes it with a new
 * event prefix, which decides which *_buttonpressed sub receives the result.
 */
public MaterialDialogBuilderWrapper _mtr = null;
/**
 * Answers currently held by the server, one map per question with keys "id" (questionId) and
 * "answer" (answer id). Its size is the answered count in the end-quiz dialog.
 */
public List _listuseranswer = null;
/**
 * Full-screen dim layer that hosts the score card; while visible it makes the back key do nothing.
 */
public PanelWrapper _pnlbackscore = null;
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
public actteacherdata _actteacherdata = null;
public acttransaction _acttransaction = null;
public acttransactiondtail _acttransactiondtail = null;
public actvideos _actvideos = null;
public canceldown _canceldown = null;
public mycodes _mycodes = null;
public srdownload _srdownload = null;
public srtimequiz _srtimequiz = null;

    /**
     * Process setup happens only on the first creation: a BA for the package, subs loaded from
     * this class, and the device density for layout scaling. Later creations finish any leftover
     * instance first. The content is an empty BALayout, and the real view setup waits in
     * WaitForLayout until the layout has a size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actquizquestion");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actquizquestion).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create, so
        // events that arrive early are not delivered to a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before setContentView, so the no-title request must come
		// before the layout is attached below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Clears the stale activity BA left by an earlier instance; afterFirstLayout sets the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Whether to start polling for the first layout is decided by
        // ServiceHelper.StarterHelper.startFromActivity's return value; when it returns false, the
        // first WaitForLayout run is left to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a real width, then freezes its current size into
	 * its layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, and views sized from
			// percentages of the screen would come out wrong, so the check is repeated.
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
	 * Runs only for the current instance. It builds the activity BA that every view wrapper uses,
	 * raises the globals and create events, and then performs the first resume itself, because
	 * onResume skips that while activityBA is still null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actquizquestion");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids handed out for this instance start from 1 again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell (debug) mode are these extra SHELL and CREATE events raised to hand the
        // new objects to the debugger.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actquizquestion", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before _globals and _activity_create run, because
        // _activity_create uses the shared timer and starter values.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actquizquestion) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one; if another instance
		// became current meanwhile, resume must not run here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actquizquestion) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the class still loads on API
        // levels below 11, where the method does not exist.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Stores menu items added from the event code; they are turned into Android menu entries in
	 * onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The action bar home button is enabled only when an activity_actionbarhomeclick sub exists. A
	 * hook may take over menu building. Returns false only when no items were added, which tells
	 * Android not to show a menu.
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
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the framework's culture because sub names are
			// looked up in lower case; a click then raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * Routes the action bar home button to activity_actionbarhomeclick and leaves every other item to
  * the default handling.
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
/**
 * Forwards focus changes only when a handler sub exists, which avoids raising an event that
 * nothing receives.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Click listener bound to one menu item's event name; the item title is passed as the sender.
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
		return actquizquestion.class;
	}
    /**
     * Cached results of the sub-existence lookups, filled on the first key event; null means not
     * yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the key first. When activity_keypress exists, Back on API 18 and above is handled
	 * one message later through HandleKeyDelayed and always reported as consumed; other keys run
	 * the handler at once and fall through to Android only if it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
					if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * The handler's result decides the outcome: true or null consumes the key; false with Back
		 * finishes the activity; false with any other key is not consumed. _activity_keypress
		 * always returns true for Back, so Back never finishes the screen through this path.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	/**
	 * Same pattern for key-up: a true or null result from activity_keyup consumes the key, and
	 * false passes it to Android.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing when creation has not finished (_activity null) or another instance is current.
     * Open message boxes are dismissed before activity_pause is raised. A pause that is not a
     * finish is remembered in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actquizquestion) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actquizquestion) Pause event (activity is not paused). **");
        // mostCurrent is checked again because the earlier check only compared it with this
        // instance.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an activity that is not finishing is kept in previousOne; a finishing one needs no
        // cleanup by the next onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The resume event is posted rather than raised directly, so it runs after Android finishes
     * resuming. During creation activityBA is still null, and afterFirstLayout raises the first
     * resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred resume that checks, at run time, whether its activity is still the current one; a
     * stale message posted for an older instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actquizquestion mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actquizquestion) Resume **");
            // mostCurrent is read again after logging because the earlier local copy may no longer
            // be current.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Results are handed to processBA, which passes them to whatever started the request; hooks
     * get only the codes, not the data.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals to create fresh per-instance wrappers before
     * _activity_create uses them.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission, with true where the grant result is
 * 0, Android's PERMISSION_GRANTED value.
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Runs main.initializeProcessGlobals, looked up by reflection from the package name; any failure
 * is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Builds the whole screen in order: a 56dip top bar, the question list below it with a 72dip
 * footer, then the dim score layer on top. It then starts loading. _globals must already have
 * created every wrapper used here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
LabelWrapper _lblback = null;
LabelWrapper _lblhead = null;
PanelWrapper _pnl = null;
LabelWrapper _lblend = null;
mostCurrent._inten = mostCurrent._activity.GetStartingIntent();
// starter._builder is the shared base for all requests; _rt is re-initialized before each request
// in the other subs as well.
mostCurrent._rt.Initialize(processBA,starter._builder);
mostCurrent._listuseranswer.Initialize();
mostCurrent._pnltop.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltop.setColor(Colors.White);
mostCurrent._pnltop.setElevation(Common.DipToCurrent(4));
// The top bar's 4dip elevation keeps it above the list that starts at y = 56dip.
mostCurrent._activity.AddView(mostCurrent._pnltop.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(56));
_lblback = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),25,starter._primarycolor,Gravity.CENTER_VERTICAL + Gravity.RIGHT);
// Character 0xE5C8 rendered in the Material Icons typeface set just above; the label's event name
// "Back" routes taps to _back_click.
_lblback.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xE5C8))));
// Placed at width - 56dip and 40dip wide, so the back icon sits 16dip in from the right edge.
mostCurrent._pnltop.AddView(_lblback.getObject(),mostCurrent._pnltop.getWidth()-Common.DipToCurrent(56),0,Common.DipToCurrent(40),Common.DipToCurrent(56));
_lblhead = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblhead,"",starter._fontm,16,starter._primarycolor,Gravity.CENTER_VERTICAL + Gravity.RIGHT);
_lblhead.setText(BA.ObjectToCharSequence("\u0633\u0624\u0627\u0644\u0627\u062a \u0622\u0632\u0645\u0648\u0646"));
// The header spans from 48dip to width - 56dip, filling the space between the timer area and the
// back icon.
mostCurrent._pnltop.AddView(_lblhead.getObject(),Common.DipToCurrent(48),0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(104),Common.DipToCurrent(56));
mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblh,"",starter._fontm,15,Colors.DarkGray,Gravity.CENTER_VERTICAL + Gravity.RIGHT);
mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblm,"",starter._fontm,15,Colors.DarkGray,Gravity.CENTER);
mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbls,"",starter._fontm,15,Colors.DarkGray,Gravity.CENTER_VERTICAL + Gravity.LEFT);
mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblspace,"",starter._fontm,18,starter._primarycolor,Gravity.CENTER);
mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblspace2,"",starter._fontm,18,starter._primarycolor,Gravity.CENTER);
mostCurrent._lblspace.setText(BA.ObjectToCharSequence(" :"));
mostCurrent._lblspace2.setText(BA.ObjectToCharSequence(": "));
// Timer labels are laid out left to right from x = 8dip: hours, " :", minutes, ": ", seconds. Each
// label's left edge is the previous label's left plus width, so every width must be final before
// the next AddView.
mostCurrent._pnltop.AddView(mostCurrent._lblh.getObject(),Common.DipToCurrent(8),0,Common.PerXToCurrent(10.0F,mostCurrent.activityBA),mostCurrent._pnltop.getHeight());
// Widths from _gettimerwidth stay fixed while the countdown runs, so the digit groups do not shift
// as their values change.
mostCurrent._lblh.setWidth(_gettimerwidth(mostCurrent._lblh));
mostCurrent._pnltop.AddView(mostCurrent._lblspace.getObject(),mostCurrent._lblh.getLeft()+mostCurrent._lblh.getWidth(),0,Common.PerXToCurrent(4.0F,mostCurrent.activityBA),mostCurrent._pnltop.getHeight());
mostCurrent._lblspace.setWidth((int) (mycodes._gettextwidth(mostCurrent.activityBA,mostCurrent._lblspace)));
mostCurrent._pnltop.AddView(mostCurrent._lblm.getObject(),mostCurrent._lblspace.getLeft()+mostCurrent._lblspace.getWidth(),0,Common.PerXToCurrent(10.0F,mostCurrent.activityBA),mostCurrent._pnltop.getHeight());
mostCurrent._lblm.setWidth(_gettimerwidth(mostCurrent._lblm));
mostCurrent._pnltop.AddView(mostCurrent._lblspace2.getObject(),mostCurrent._lblm.getLeft()+mostCurrent._lblm.getWidth(),0,Common.PerXToCurrent(4.0F,mostCurrent.activityBA),mostCurrent._pnltop.getHeight());
mostCurrent._lblspace2.setWidth((int) (mycodes._gettextwidth(mostCurrent.activityBA,mostCurrent._lblspace2)));
mostCurrent._pnltop.AddView(mostCurrent._lbls.getObject(),mostCurrent._lblspace2.getLeft()+mostCurrent._lblspace2.getWidth(),0,Common.PerXToCurrent(10.0F,mostCurrent.activityBA),mostCurrent._pnltop.getHeight());
mostCurrent._lbls.setWidth(_gettimerwidth(mostCurrent._lbls));
mostCurrent._listattempt.Initialize();
// Builds a recycler list with event prefix "LV" and a 72dip footer. The framework calls
// _lv_getitemcount, _lv_oncreateviewholder and _lv_onbindviewholder.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Footer(Common.DipToCurrent(72)).Build();
mostCurrent._activity.AddView(mostCurrent._lv.getObject(),0,Common.DipToCurrent(56),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(56));
mostCurrent._pnlfooter.Initialize(mostCurrent.activityBA,"");
// The footer is shown by _createdata only after question data arrives, so the quiz cannot be ended
// before it has loaded.
mostCurrent._pnlfooter.setVisible(false);
mostCurrent._lv.getFooterPanel().AddView(mostCurrent._pnlfooter.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(72));
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"EndQuiz");
// Eight equal 12dip radii give the end button fully rounded corners; start and end colours are the
// same, so the fill is flat.
mycodes._setpanelradii(mostCurrent.activityBA,_pnl,starter._primarycolor,starter._primarycolor,new float[]{Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12)});
mostCurrent._pnlfooter.AddView(_pnl.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.DipToCurrent(16),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
_lblend = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblend,"",starter._fontm,16,Colors.White,Gravity.CENTER);
_pnl.AddView(_lblend.getObject(),Common.DipToCurrent(24),0,_pnl.getWidth()-Common.DipToCurrent(48),_pnl.getHeight());
_lblend.setText(BA.ObjectToCharSequence("\u067e\u0627\u06cc\u0627\u0646 \u0622\u0632\u0645\u0648\u0646"));
_lblend.setWidth((int) (mycodes._gettextwidth(mostCurrent.activityBA,_lblend)));
// Button width is the text width plus 24dip padding on each side, but never less than half the
// screen. Example: on a 1000px-wide screen at density 1, text of 150 gives 198, which is raised to
// 500. The panel then goes at left 500 - 250 = 250 and the label at 250 - 75 = 175 inside it.
_pnl.setWidth(_lblend.getWidth()+Common.DipToCurrent(48));
if (_pnl.getWidth()<Common.PerXToCurrent(50.0F,mostCurrent.activityBA)) { 
_pnl.setWidth(Common.PerXToCurrent(50.0F,mostCurrent.activityBA));
 };
_pnl.setLeft((int) (Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-_pnl.getWidth()/2.0));
_lblend.setLeft((int) (_pnl.getWidth()/2.0-_lblend.getWidth()/2.0));
mostCurrent._lv.Show();
// The question request goes out before the score layer is built; its reply is handled later on the
// main thread, after this sub returns.
_loaddata();
mostCurrent._pnlbackscore.Initialize(mostCurrent.activityBA,"backScore");
// Alpha 200 of 255 makes a mostly opaque black veil over the quiz.
mostCurrent._pnlbackscore.setColor(Colors.ARGB(200,0,0,0));
// Elevation 15dip puts the layer above the top bar (4dip) and the cards (4dip), so the score card
// covers everything.
mostCurrent._pnlbackscore.setElevation(Common.DipToCurrent(15));
mostCurrent._pnlbackscore.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._pnlbackscore.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
return "";
}
/**
 * Back never leaves directly. With the score layer visible it is swallowed, and otherwise it opens
 * the exit confirmation. Returning true in both cases stops the default finish in
 * HandleKeyDelayed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnlbackscore.getVisible()) { 
return true;};
_msgexit();
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_click() throws Exception{
_msgexit();
return "";
}
public static String  _backscore_click() throws Exception{
return "";
}
/**
 * Turns the "data" object of the exam-start reply into screen state, then starts the clock.
 * Answers already stored on the server come back as "user_answer" and are copied into
 * _listuseranswer, so rebinding shows them as selected. A question with no "user_answer" key or a
 * null value adds no entry.
 */
public static String  _createdata(Map _mapdata) throws Exception{
int _timeremain = 0;
Map _map1 = null;
int _ii = 0;
_timeremain = (int) (BA.ObjectToNumber(_mapdata.Get("remain_time")));
// _listattempt wraps the parsed JSON list directly, so _lv_getitemcount and the bind sub read the
// server maps themselves.
mostCurrent._listattempt = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapdata.Get("questions"));
// An empty questions list gives a limit of -1, so the loop body never runs.
final int limit = mostCurrent._listattempt.getSize()-1;
for (_ii = 0; _ii <= limit; _ii++) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listattempt.Get(_ii));
if (_map1.Get("user_answer")!= null) { 
mostCurrent._listuseranswer.Add(Common.createMap(new Object[] {"id",_map1.Get("questionId"),"answer",_map1.Get("user_answer")}).getObject());
 };
 }
// remain_time arrives in seconds
_sarresid = _timeremain*1000;
Common.StartService(processBA,srtimequiz.getObject());
// The event prefix "timerCountDown" routes each 1000 ms tick to _timercountdown_tick.
_timercountdown.Initialize(processBA,"timerCountDown",1000L);
_timercountdown.setEnabled(true);
mostCurrent._lv.notifyDataSetChanged();
// Revealing the footer after the list refresh is what enables the end-quiz button (see the comment
// in _activity_create).
mostCurrent._pnlfooter.SetVisibleAnimated(300,true);
Common.ProgressDialogHide();
return "";
}
/**
 * Tap handler for the "EndQuiz" button. Control passes to a resumable sub because it waits for a
 * dialog answer.
 */
public static void  _endquiz_click() throws Exception{
ResumableSub_EndQuiz_Click rsub = new ResumableSub_EndQuiz_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the end confirmation. State 0 shows the dialog and returns. WaitFor resumes it
 * in state 7 with the dialog and action in result, and state 1 then branches to submit (3) or
 * dismiss (5). State -1 ends it.
 */
public static class ResumableSub_EndQuiz_Click extends BA.ResumableSub {
public ResumableSub_EndQuiz_Click(actquizquestion parent) {
this.parent = parent;
}
actquizquestion parent;
MaterialDialogWrapper _dialog = null;
String _action = "";

  @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
mostCurrent._cs = new CSBuilder();
mostCurrent._cs.Initialize();
// The first paragraph, centred in the primary colour, shows the counts from _listuseranswer and
// _listattempt. Example: 7 answered of 10 puts 7 and 10 into the sentence. Three Pop calls close
// size, colour and typeface but leave the centre alignment open, so the second paragraph is
// centred too.
mostCurrent._cs.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Typeface(starter._fontm.getObject()).Color(starter._primarycolor).Size(15).Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,"\u0634\u0645\u0627 \u0628\u0647 "+BA.NumberToString(mostCurrent._listuseranswer.getSize())+" \u0633\u0624\u0627\u0644 \u0627\u0632 "+BA.NumberToString(mostCurrent._listattempt.getSize())+" \u0633\u0624\u0627\u0644 \u067e\u0627\u0633\u062e \u062f\u0627\u062f\u0647\u200c\u0627\u06cc\u062f.\n\n"))).Pop().Pop().Pop();
// PopAll closes the alignment left open above along with this paragraph's styles, which getObject
// needs before the text can be used.
mostCurrent._cs.Typeface(starter._fontr.getObject()).Color(Colors.DarkGray).Size(14).Append(BA.ObjectToCharSequence("\u0628\u0627 \u067e\u0627\u06cc\u0627\u0646 \u062f\u0627\u062f\u0646 \u0628\u0647 \u0622\u0632\u0645\u0648\u0646\u060c \u0627\u0645\u06a9\u0627\u0646 \u0628\u0627\u0632\u06af\u0634\u062a \u0648 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u067e\u0627\u0633\u062e\u200c\u0647\u0627 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.\n\n\u0627\u0632 \u067e\u0627\u06cc\u0627\u0646 \u062f\u0627\u062f\u0646 \u0628\u0647 \u0622\u0632\u0645\u0648\u0646 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f")).PopAll();
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrEnd");
// With a non-cancelable dialog, a button press is the only way to resume this sub; an outside tap
// never leaves it waiting.
mostCurrent._mtr.Cancelable(false);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._cs.getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u067e\u0627\u06cc\u0627\u0646 \u0622\u0632\u0645\u0648\u0646","Center").getObject()));
mostCurrent._mtr.PositiveColor(starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.NeutralColor(Colors.Gray);
mostCurrent._mtr.Show();
// Waits for the "mtrEnd" dialog's button event, which matches the prefix given to Initialize
// above.
Common.WaitFor("mtrend_buttonpressed", processBA, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 1:
this.state = 6;
// switchObjectToInt returns the index of the matching constant: 0 for positive (submit) and 1 for
// neutral (go back). Any other action matches neither case, and state 6 ends the sub.
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
break;

case 3:
this.state = 6;
_endquizaction();
break;

case 5:
this.state = 6;
_dialog.Dismiss();
break;

case 6:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Sends the quiz-end request. The progress dialog stays up until rtEndQuiz_onNext or
 * rtEndQuiz_onError hides it. The slug from the starting intent identifies the quiz, as it does in
 * _loaddata.
 */
public static String  _endquizaction() throws Exception{
Map _map = null;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062b\u0628\u062a \u0622\u0632\u0645\u0648\u0646...","Right").getObject()),false);
mostCurrent._rt.Initialize(processBA,starter._builder);
_map = new Map();
_map.Initialize();
_map.Put("slug",mostCurrent._inten.GetExtra("slug"));
// The "rtEndQuiz" prefix routes the reply to _rtendquiz_onnext and errors to _rtendquiz_onerror.
mostCurrent._rt.Json("rtEndQuiz","exam-end",mostCurrent._rt.toJson(_map.getObject()));
return "";
}
/**
 * Exit button on the score card. The countdown and its service are stopped before finishing;
 * _showscore already stopped them, so doing it again here has no further effect.
 */
public static String  _exitpage_click() throws Exception{
_timercountdown.setEnabled(false);
Common.StopService(processBA,srtimequiz.getObject());
mostCurrent._activity.Finish();
return "";
}
/**
 * Fixes a timer label's width by measuring a sample two-digit text with a leading space. It then
 * sets the text to a two-digit placeholder and returns the measured width, which the caller writes
 * back with setWidth.
 */
public static int  _gettimerwidth(LabelWrapper _lblt) throws Exception{
_lblt.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA," 55")));
_lblt.setWidth((int) (mycodes._gettextwidth(mostCurrent.activityBA,_lblt)));
_lblt.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,"00")));
return _lblt.getWidth();
}
/**
 * Runs on every creation through the "globals" event and replaces all per-instance wrappers with
 * new, uninitialized ones, so nothing from an earlier instance's views is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._pnltop = new PanelWrapper();
mostCurrent._inten = new IntentWrapper();
mostCurrent._rt = new Retrofit();
mostCurrent._lv = new Hitex_LayoutView();
mostCurrent._listattempt = new List();
_sarresid = 0L;
mostCurrent._intervalinici = new dateutils._period();
mostCurrent._periode1 = new dateutils._period();
mostCurrent._lblspace = new LabelWrapper();
mostCurrent._lblspace2 = new LabelWrapper();
mostCurrent._lbls = new LabelWrapper();
mostCurrent._lblm = new LabelWrapper();
mostCurrent._lblh = new LabelWrapper();
mostCurrent._pnlfooter = new PanelWrapper();
mostCurrent._su = new StringUtils();
mostCurrent._cs = new CSBuilder();
// -1 marks that no answer tap has happened yet; _setanswertolist depends on a real position being
// set by _selectitem_click first.
_intpos = -1;
_intitemselect = 0;
_issetitem = true;
mostCurrent._mtr = new MaterialDialogBuilderWrapper();
mostCurrent._listuseranswer = new List();
mostCurrent._pnlbackscore = new PanelWrapper();
return "";
}
/**
 * Requests the quiz content and is also the retry path from both error dialogs. The non-cancelable
 * progress dialog is hidden again by rtData_onNext or rtData_onError.
 */
public static String  _loaddata() throws Exception{
Map _map = null;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),false);
mostCurrent._rt.Initialize(processBA,starter._builder);
_map = new Map();
_map.Initialize();
_map.Put("slug",mostCurrent._inten.GetExtra("slug"));
// The "rtData" prefix sends the reply to _rtdata_onnext and failures to _rtdata_onerror.
mostCurrent._rt.Json("rtData","exam-start",mostCurrent._rt.toJson(_map.getObject()));
return "";
}
/**
 * Item count comes straight from _listattempt, which is empty until _createdata replaces it, so
 * the list shows no cards before data arrives.
 */
public static int  _lv_getitemcount() throws Exception{
return mostCurrent._listattempt.getSize();
}
/**
 * Fills a recycled card for one question. The hierarchy is fixed by _lv_oncreateviewholder: card
 * at index 0 of the holder panel, question label at index 0 of the card, answer rows at 1..6, and
 * inside each row an icon label (0) and a text label (1). Row heights follow the text, and the
 * card height is their sum.
 */
public static String  _lv_onbindviewholder(PanelWrapper _pnl,int _position) throws Exception{
PanelWrapper _mainpnl = null;
LabelWrapper _lblque = null;
Map _map = null;
PanelWrapper _pnlitem = null;
LabelWrapper _lblitem = null;
LabelWrapper _lbliteme = null;
List _list = null;
int _topy = 0;
int _selectedid = 0;
Map _map1 = null;
String _ids = "";
int _ii = 0;
int _i = 0;
_mainpnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnl.GetView(0).getObject());
_lblque = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _mainpnl.GetView(0).getObject());
// The card keeps its list position so _selectitem_click can find which question a tapped row
// belongs to.
_mainpnl.setTag(_position);
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listattempt.Get(_position));
// Question numbers are 1-based. Example: position 2 shows "3. " before the question text, and
// convertenglish is applied to the whole string.
_lblque.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(_position+1)+". "+BA.ObjectToString(_map.Get("question")))));
_lblque.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lblque.getObject(),BA.ObjectToCharSequence(_lblque.getText())));
_list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map.Get("items"));
_topy = _lblque.getTop()+_lblque.getHeight()+Common.DipToCurrent(8);
_selectedid = 0;
// Scans every saved answer and keeps the last one whose "id" matches this questionId, comparing
// both sides as trimmed strings. If none matches, _selectedid stays 0.
final int limitAnswers = mostCurrent._listuseranswer.getSize()-1;
for (_ii = 0; _ii <= limitAnswers; _ii++) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listuseranswer.Get(_ii));
_ids = BA.ObjectToString(_map1.Get("id"));
if (_ids.trim().equals(BA.ObjectToString(_map.Get("questionId")).trim())) { 
_selectedid = (int) (BA.ObjectToNumber(_map1.Get("answer")));};
 }
final int limitItems = _list.getSize()-1;
for (_i = 0; _i <= limitItems; _i++) {
// Answer i uses row child i + 1, because child 0 of the card is the question label.
_pnlitem = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _mainpnl.GetView(_i+1).getObject());
_lblitem = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnlitem.GetView(0).getObject());
_lbliteme = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnlitem.GetView(1).getObject());
_pnlitem.setVisible(true);
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _list.Get(_i));
// The selected row gets glyph 0xE834 in the primary colour and every other row gets glyph 0xE835
// in gray; both are drawn in the Material Icons typeface set in _lv_oncreateviewholder.
if (_selectedid==BA.ObjectToNumber(_map1.Get("id"))) { 
_lblitem.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xE834))));
_lblitem.setTextColor(starter._primarycolor);
// The tag records answer id, selection state and questionId, separated by '#'; _selectitem_click
// splits it to build the request.
_pnlitem.setTag(BA.ObjectToString(_map1.Get("id"))+"#selected#"+BA.ObjectToString(_map.Get("questionId")));
 }else {
_lblitem.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xE835))));
_lblitem.setTextColor(Colors.Gray);
_pnlitem.setTag(BA.ObjectToString(_map1.Get("id"))+"#notSelected#"+BA.ObjectToString(_map.Get("questionId")));
 };
_lbliteme.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map1.Get("text")))));
// Row height is the measured text height plus 4dip, raised to at least 32dip so the 32dip icon
// fits, or given 2dip more when already taller. Example: a measured 20 becomes 24, then 32; a
// measured 40 becomes 44, then 46.
_lbliteme.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lbliteme.getObject(),BA.ObjectToCharSequence(_lbliteme.getText()))+Common.DipToCurrent(4));
if (_lbliteme.getHeight()<Common.DipToCurrent(32)) { 
_lbliteme.setHeight(Common.DipToCurrent(32));
 }else {
_lbliteme.setHeight(_lbliteme.getHeight()+Common.DipToCurrent(2));
 };
// Each row sits at the running _topy, which then moves down by the row height plus a 4dip gap.
_pnlitem.setHeight(_lbliteme.getHeight());
_pnlitem.setTop(_topy);
_topy = _topy+_lbliteme.getHeight()+Common.DipToCurrent(4);
 }
// A reused card may show rows of a question with more answers; the rows past this one's are hidden.
for (_i = _list.getSize(); _i <= 5; _i++) {
_mainpnl.GetView(_i+1).setVisible(false);
 }
// The card ends 4dip below the last row. The first card gets 16dip top space and 24dip extra in
// its holder, and the others get 8dip and 16dip, so the list starts with a larger gap above the
// first card.
_mainpnl.setHeight(_topy+Common.DipToCurrent(4));
if (_position==0) { 
_mainpnl.setTop(Common.DipToCurrent(16));
_pnl.setHeight(_mainpnl.getHeight()+Common.DipToCurrent(24));
 }else {
_mainpnl.setTop(Common.DipToCurrent(8));
_pnl.setHeight(_mainpnl.getHeight()+Common.DipToCurrent(16));
 };
return "";
}
/**
 * Creates the fixed view tree that _lv_onbindviewholder expects: one rounded white card with a
 * question label and answer rows. Child order must stay as added, because binding reads views by
 * index.
 */
public static String  _lv_oncreateviewholder(PanelWrapper _pnl,int _viewtype) throws Exception{
PanelWrapper _mainpnl = null;
LabelWrapper _lblque = null;
int _ii = 0;
PanelWrapper _pnlitem = null;
LabelWrapper _lblitem = null;
LabelWrapper _lbliteme = null;
_mainpnl = new PanelWrapper();
_mainpnl.Initialize(mostCurrent.activityBA,"");
mycodes._setpanelradii(mostCurrent.activityBA,_mainpnl,Colors.White,Colors.White,new float[]{Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12)});
_mainpnl.setElevation(Common.DipToCurrent(4));
// The card starts 244dip tall as a placeholder; binding resets its height to fit the question.
_pnl.AddView(_mainpnl.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(8),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(32),Common.DipToCurrent(244));
_lblque = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblque,"",starter._fontm,13,Colors.DarkGray,Gravity.CENTER_VERTICAL + Gravity.RIGHT);
// The question label's 40dip height is also replaced at bind time by the measured text height.
_mainpnl.AddView(_lblque.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(8),_mainpnl.getWidth()-Common.DipToCurrent(32),Common.DipToCurrent(40));
// six answer rows are created up front; unused ones stay hidden
for (_ii = 0; _ii <= 5; _ii++) {
_pnlitem = new PanelWrapper();
// The "selectItem" event prefix sends row taps to _selectitem_click, with the row panel as sender.
_pnlitem.Initialize(mostCurrent.activityBA,"selectItem");
_pnlitem.setVisible(false);
// Rows start 32dip apart from y = 48dip, but binding moves each one to its computed top.
_mainpnl.AddView(_pnlitem.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(48)+Common.DipToCurrent(32)*_ii,_mainpnl.getWidth()-Common.DipToCurrent(32),Common.DipToCurrent(32));
_lblitem = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblitem,"",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),18,Colors.Gray,Gravity.CENTER);
_pnlitem.AddView(_lblitem.getObject(),_pnlitem.getWidth()-Common.DipToCurrent(32),0,Common.DipToCurrent(32),Common.DipToCurrent(32));
_lbliteme = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lbliteme,"",starter._fontr,12,Colors.Gray,Gravity.CENTER_VERTICAL + Gravity.RIGHT);
_pnlitem.AddView(_lbliteme.getObject(),Common.DipToCurrent(16),0,_pnlitem.getWidth()-Common.DipToCurrent(48),Common.DipToCurrent(32));
 }
return "";
}
/**
 * Shows the leave confirmation as a non-cancelable dialog; its "mtrExit" prefix sends the button
 * press to _mtrexit_buttonpressed.
 */
public static String  _msgexit() throws Exception{
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrExit");
mostCurrent._mtr.Cancelable(false);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u0642\u0635\u062f \u062e\u0631\u0648\u062c \u0627\u0632 \u0635\u0641\u062d\u0647 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f\u061f\n(\u067e\u0627\u0633\u062e\u200c\u0647\u0627\u06cc\u06cc \u06a9\u0647 \u062a\u0627\u06a9\u0646\u0648\u0646 \u062b\u0628\u062a \u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a.)","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
mostCurrent._mtr.PositiveColor(starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.NeutralColor(Colors.Gray);
mostCurrent._mtr.Show();
return "";
}
/**
 * Body is empty. The ResumableSub that calls WaitFor on this event receives the dialog and action
 * as result[0] and result[1].
 */
public static void  _mtrend_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrerrorexit_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrmsg_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
/**
 * Positive stops the countdown and the timer service before finishing, so no tick or service keeps
 * running after the screen closes; neutral only closes the dialog. The answers stay on the server,
 * as each was sent when chosen.
 */
public static String  _mtrexit_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
_timercountdown.setEnabled(false);
Common.StopService(processBA,srtimequiz.getObject());
mostCurrent._activity.Finish();
 break; }
case 1: {
_dialog.Dismiss();
 break; }
}
return "";
}
/**
 * Runs once per process; the single Timer object is then reused by every instance of this screen.
 */
public static String  _process_globals() throws Exception{
_timercountdown = new Timer();
return "";
}
public static void  _rtdata_onerror(String _error) throws Exception{
ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null,_error);
rsub.resume(processBA, null);
}
/**
 * Connection failure while loading. It hides the progress dialog, then waits on a two-button
 * dialog: positive runs _loaddata again and neutral finishes the screen.
 */
public static class ResumableSub_rtData_onError extends BA.ResumableSub {
public ResumableSub_rtData_onError(actquizquestion parent,String _error) {
this.parent = parent;
this._error = _error;
}
actquizquestion parent;
String _error;
MaterialDialogWrapper _dialog = null;
String _action = "";

  @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// The progress dialog from _loaddata must be hidden first, or it would stay over the error dialog.
Common.ProgressDialogHide();
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Cancelable(false);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
mostCurrent._mtr.PositiveColor(starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.NeutralColor(Colors.Gray);
mostCurrent._mtr.Show();
Common.WaitFor("mtrmsg_buttonpressed", processBA, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 1:
this.state = 6;
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
break;

// A retry goes through the full _loaddata path, so a new progress dialog and request are created.
case 3:
this.state = 6;
_loaddata();
break;

case 5:
this.state = 6;
mostCurrent._activity.Finish();
break;

case 6:
this.state = -1;
break;
            }
        }
    }
}
public static void  _rtdata_onnext(Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Handles the exam-start reply. Only a "status" value equal to Boolean false counts as failure,
 * and anything else goes to _createdata with the "data" object. A failure with TOKEN_ERROR offers
 * a single exit button that runs mycodes._actionfortoken. Any other failure shows the server
 * message with retry (reload) or back (finish).
 */
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
public ResumableSub_rtData_onNext(actquizquestion parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
actquizquestion parent;
Amir_ResponseBody _responsebody;
JSONParser _parser = null;
Map _map = null;
MaterialDialogWrapper _dialog = null;
String _action = "";

  @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
Common.ProgressDialogHide();
_parser = new JSONParser();
// The response body is read as a string and parsed as one JSON object; NextObject returns its
// top-level map.
_parser.Initialize(_responsebody.getString());
_map = new Map();
_map = _parser.NextObject();
break;

case 1:
this.state = 22;
if (_map.Get("status").equals(false)) { 
this.state = 3;
}else {
this.state = 21;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 19;
// Only the presence of the TOKEN_ERROR key matters here; its value is never read.
if (_map.ContainsKey("TOKEN_ERROR")) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrErrorExit");
mostCurrent._mtr.Cancelable(false);
// The dialog shows the server's "message" field as its content.
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
mostCurrent._mtr.Show();
Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 23;
return;

case 23:
this.state = 7;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 7:
this.state = 10;
// Only the positive action runs the token handling; any other action falls through to state 10 and
// ends the sub.
if (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 9;
}
break;

case 9:
this.state = 10;
mycodes._actionfortoken(mostCurrent.activityBA);
break;

case 10:
this.state = 19;
break;

case 12:
this.state = 13;
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Cancelable(false);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
mostCurrent._mtr.PositiveColor(starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.NeutralColor(Colors.Gray);
mostCurrent._mtr.Show();
Common.WaitFor("mtrmsg_buttonpressed", processBA, this, null);
this.state = 24;
return;

case 24:
this.state = 13;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 13:
this.state = 18;
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
this.state = 15;
break;
}
case 1: {
this.state = 17;
break;
}
}
break;

case 15:
this.state = 18;
_loaddata();
break;

case 17:
this.state = 18;
mostCurrent._activity.Finish();
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
Common.ProgressDialogHide();
// "data" is passed on as a map wrapper, and _createdata reads "remain_time" and "questions" from
// it.
_createdata((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map.Get("data")));
break;

case 22:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Connection failure on submit. The quiz ends locally anyway: the timer and service stop, a toast
 * appears, and the screen finishes after a one-second Sleep.
 */
public static void  _rtendquiz_onerror(String _error) throws Exception{
ResumableSub_rtEndQuiz_onError rsub = new ResumableSub_rtEndQuiz_onError(null,_error);
rsub.resume(processBA, null);
}
public static class ResumableSub_rtEndQuiz_onError extends BA.ResumableSub {
public ResumableSub_rtEndQuiz_onError(actquizquestion parent,String _error) {
this.parent = parent;
this._error = _error;
}
actquizquestion parent;
String _error;

  @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
Common.LogImpl("022872065","ErrorrtEndQuiz: "+BA.ObjectToString(Common.Sender(mostCurrent.activityBA)),0);
Common.ProgressDialogHide();
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,1,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!");
_timercountdown.setEnabled(false);
Common.StopService(processBA,srtimequiz.getObject());
// Sleep suspends the sub and returns here; the framework resumes it in state 1 after 1000 ms,
// where the activity is finished.
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 1;
return;

case 1:
this.state = -1;
mostCurrent._activity.Finish();
break;
            }
        }
    }
}
public static void  _rtendquiz_onnext(Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtEndQuiz_onNext rsub = new ResumableSub_rtEndQuiz_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Handles the exam-end reply. On success it shows the score card with the "data" object. On
 * failure, TOKEN_ERROR gets the exit dialog with token handling, and any other failure only shows
 * the server message in a toast; the quiz screen then stays open with the countdown as it was.
 */
public static class ResumableSub_rtEndQuiz_onNext extends BA.ResumableSub {
public ResumableSub_rtEndQuiz_onNext(actquizquestion parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
actquizquestion parent;
Amir_ResponseBody _responsebody;
JSONParser _parser = null;
Map _map = null;
MaterialDialogWrapper _dialog = null;
String _action = "";

  @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
Common.ProgressDialogHide();
_parser = new JSONParser();
_parser.Initialize(_responsebody.getString());
_map = new Map();
_map = _parser.NextObject();
break;

case 1:
this.state = 16;
if (_map.Get("status").equals(false)) { 
this.state = 3;
}else {
this.state = 15;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 13;
if (_map.ContainsKey("TOKEN_ERROR")) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrErrorExit");
mostCurrent._mtr.Cancelable(false);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
mostCurrent._mtr.Show();
Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 17;
return;

case 17:
this.state = 7;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 7:
this.state = 10;
if (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 9;
}
break;

case 9:
this.state = 10;
mycodes._actionfortoken(mostCurrent.activityBA);
break;

case 10:
this.state = 13;
break;

case 12:
this.state = 13;
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,2,BA.ObjectToString(mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center")));
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
// _showscore stops the countdown and the service and then reveals the overlay.
_showscore((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map.Get("data")));
break;

case 16:
this.state = -1;
break;
            }
        }
    }
}
public static String  _rtquiz_onnext() throws Exception{
return "";
}
/**
 * Set-answer failure leaves _listuseranswer and the card unchanged, so the row keeps its earlier
 * state after the toast.
 */
public static String  _rtsendanswer_onerror(String _error) throws Exception{
Common.LogImpl("022544385","ErrorrtSendAnswer: "+BA.ObjectToString(Common.Sender(mostCurrent.activityBA)),0);
Common.ProgressDialogHide();
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,2,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!");
return "";
}
public static void  _rtsendanswer_onnext(Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtSendAnswer_onNext rsub = new ResumableSub_rtSendAnswer_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Handles the set-answer reply. On success, _issetitem decides between recording the tapped answer
 * and removing it. On failure, TOKEN_ERROR gives the exit dialog; an "exam-error" key means the
 * server no longer accepts answers, so the quiz is submitted at once; anything else shows the
 * message in a toast.
 */
public static class ResumableSub_rtSendAnswer_onNext extends BA.ResumableSub {
public ResumableSub_rtSendAnswer_onNext(actquizquestion parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
actquizquestion parent;
Amir_ResponseBody _responsebody;
JSONParser _parser = null;
Map _map = null;
MaterialDialogWrapper _dialog = null;
String _action = "";

  @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
Common.ProgressDialogHide();
_parser = new JSONParser();
_parser.Initialize(_responsebody.getString());
_map = new Map();
_map = _parser.NextObject();
break;

case 1:
this.state = 24;
if (_map.Get("status").equals(false)) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 15;
if (_map.ContainsKey("TOKEN_ERROR")) { 
this.state = 6;
}else if (_map.ContainsKey("exam-error")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrErrorExit");
mostCurrent._mtr.Cancelable(false);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
mostCurrent._mtr.Show();
Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 25;
return;

case 25:
this.state = 7;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 7:
this.state = 10;
if (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 9;
}
break;

case 9:
this.state = 10;
mycodes._actionfortoken(mostCurrent.activityBA);
break;

case 10:
this.state = 15;
break;

case 12:
this.state = 15;
// The progress dialog is shown here and again inside _endquizaction; both display the same text
// until the end reply arrives.
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,2,"\u0632\u0645\u0627\u0646 \u0622\u0632\u0645\u0648\u0646 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f\u0647 \u0627\u0633\u062a!");
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062b\u0628\u062a \u0622\u0632\u0645\u0648\u0646...","Right").getObject()),false);
_endquizaction();
break;

case 14:
this.state = 15;
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,2,BA.ObjectToString(mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center")));
break;

case 15:
this.state = 24;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 23;
// _issetitem was set by the tap that sent this request, so this success reply applies the add or
// the delete the user asked for.
if (_issetitem) { 
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
_setanswertolist(true);
break;

case 22:
this.state = 23;
_setanswertolist(false);
break;

case 23:
this.state = 24;
break;

case 24:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Handles a tap on an answer row. A row tagged notSelected asks the server to set that answer, and
 * a row tagged selected asks it to delete it. The answer id, the card position and the direction
 * are kept in statics for the reply handler.
 */
public static String  _selectitem_click() throws Exception{
ConcreteViewWrapper _pnlitem = null;
String[] _tags = null;
PanelWrapper _mainpnl = null;
Map _map = null;
_pnlitem = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA));
// tag format: answerId#selected|notSelected#questionId
_tags = Regex.Split("#",BA.ObjectToString(_pnlitem.getTag()));
// The row's parent is the question card, whose tag holds the list position set at bind time.
_mainpnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnlitem.getParent());
_map = new Map();
_map.Initialize();
// Request keys: "exqId" is the questionId text from the tag, and "eaId" is the answer id parsed
// from the tag and cast to int. A delete also carries "type":"del".
_map.Put("exqId",_tags[2]);
_map.Put("eaId",(int) Double.parseDouble(_tags[0]));
if (_tags[1].equals("notSelected")) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062b\u0628\u062a \u067e\u0627\u0633\u062e...","Right").getObject()),false);
_issetitem = true;
 }else {
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641 \u067e\u0627\u0633\u062e...","Right").getObject()),false);
_map.Put("type","del");
_issetitem = false;
 };
// Example: tag "12#notSelected#7" sends exqId "7" and eaId 12, and sets _intitemselect to 12 and
// _issetitem to true.
_intitemselect = (int) (Double.parseDouble(_tags[0]));
_intpos = (int) (BA.ObjectToNumber(_mainpnl.getTag()));
mostCurrent._rt.Initialize(processBA,starter._builder);
// The "rtSendAnswer" prefix sends the reply to _rtsendanswer_onnext and failures to
// _rtsendanswer_onerror.
mostCurrent._rt.Json("rtSendAnswer","exam-set-answer",mostCurrent._rt.toJson(_map.getObject()));
return "";
}
/**
 * Applies the last accepted change for the question at _intpos to _listuseranswer. It removes the
 * last entry whose id matches that questionId, adds a new entry with _intitemselect when _add is
 * true, and rebinds only that card. Example: [{id 7, answer 3}] with answer 12 accepted for
 * question 7 becomes [{id 7, answer 12}].
 */
public static String  _setanswertolist(boolean _add) throws Exception{
Map _map = null;
String _itemid = "";
int _posi = 0;
int _ii = 0;
Map _map1 = null;
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listattempt.Get(_intpos));
_itemid = BA.ObjectToString(_map.Get("questionId"));
_posi = -1;
final int limit = mostCurrent._listuseranswer.getSize()-1;
// The loop does not stop at a match, so _posi ends at the last matching index; only that one entry
// is removed.
for (_ii = 0; _ii <= limit; _ii++) {
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listuseranswer.Get(_ii));
if (BA.ObjectToString(_map1.Get("id")).trim().equals(_itemid.trim())) { 
_posi = _ii;};
 }
// With no matching entry, nothing is removed, and a delete then only triggers the redraw.
if (_posi!=-1) { 
mostCurrent._listuseranswer.RemoveAt(_posi);
 };
if (_add) { 
mostCurrent._listuseranswer.Add(Common.createMap(new Object[] {"id",_map.Get("questionId"),"answer",_intitemselect}).getObject());};
// Only the changed card is rebound, and _lv_onbindviewholder then reads the updated
// _listuseranswer to choose the selected glyph.
mostCurrent._lv.notifyItemChanged(_intpos);
return "";
}
/**
 * Builds the result card inside the dim layer from the exam-end "data" map. The card shows three
 * equal count columns ("no_answer_count", "wrong_answer_count", "correct_answer_count"), a score
 * pill with the "maxScore" intent extra, and an exit button. It then stops the clock and fades the
 * layer in.
 */
public static String  _showscore(Map _map) throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblhead = null;
LabelWrapper _lblbd = null;
LabelWrapper _lblee = null;
LabelWrapper _lblcorrect = null;
ColorDrawable _cdlp = null;
LabelWrapper _lblpnlscore = null;
PanelWrapper _exitpage = null;
LabelWrapper _lblpage = null;
// Old content is cleared first, so a second call shows only one card.
mostCurrent._pnlbackscore.RemoveAllViews();
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mycodes._setpanelradii(mostCurrent.activityBA,_pnl,Colors.White,Colors.White,new float[]{Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12)});
_pnl.setElevation(Common.DipToCurrent(4));
// The card starts 200dip tall around the vertical middle; its height and top are recalculated
// after the exit button is placed.
mostCurrent._pnlbackscore.AddView(_pnl.getObject(),Common.DipToCurrent(16),Common.PerYToCurrent(50.0F,mostCurrent.activityBA)-Common.DipToCurrent(100),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(32),Common.DipToCurrent(200));
_lblhead = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblhead,"",starter._fontb,16,starter._primarycolor,Gravity.CENTER);
_pnl.AddView(_lblhead.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(8),_pnl.getWidth()-Common.DipToCurrent(32),Common.DipToCurrent(40));
_lblhead.setText(BA.ObjectToCharSequence("\u0646\u062a\u06cc\u062c\u0647 \u0622\u0632\u0645\u0648\u0646"));
_lblbd = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblbd,"",starter._fontr,12,Colors.DarkGray,Gravity.CENTER);
// Each column is one third of the card width. Example: a 900px card gives columns at x = 0, 300
// and 600, each 300 wide.
_pnl.AddView(_lblbd.getObject(),0,_lblhead.getTop()+_lblhead.getHeight()+Common.DipToCurrent(16),(int) (_pnl.getWidth()/3.0),Common.DipToCurrent(64));
_lblee = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblee,"",starter._fontr,12,starter._colorred,Gravity.CENTER);
_pnl.AddView(_lblee.getObject(),(int) (_pnl.getWidth()/3.0),_lblbd.getTop(),(int) (_pnl.getWidth()/3.0),Common.DipToCurrent(64));
_lblcorrect = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblcorrect,"",starter._fontr,12,starter._colorgreen,Gravity.CENTER);
_pnl.AddView(_lblcorrect.getObject(),(int) (_pnl.getWidth()/3.0*2.0),_lblbd.getTop(),(int) (_pnl.getWidth()/3.0),Common.DipToCurrent(64));
_cdlp = new ColorDrawable();
// Flat fill with 13dip corner radius; the 36dip label height and 13dip radius give almost round
// ends.
_cdlp.Initialize(0xFFEEF3FF,Common.DipToCurrent(13));
_lblpnlscore = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblpnlscore,"",starter._fontb,14,Colors.DarkGray,Gravity.CENTER);
_lblpnlscore.setPadding(new int[]{Common.DipToCurrent(8),0,Common.DipToCurrent(8),0});
_lblpnlscore.setBackground(_cdlp.getObject());
_pnl.AddView(_lblpnlscore.getObject(),Common.DipToCurrent(24),_lblcorrect.getTop()+_lblcorrect.getHeight()+Common.DipToCurrent(8),_pnl.getWidth()-Common.DipToCurrent(48),Common.DipToCurrent(36));
_lblbd.setText(BA.ObjectToCharSequence(" \u0628\u062f\u0648\u0646 \u067e\u0627\u0633\u062e\n"+mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get("no_answer_count")))));
_lblee.setText(BA.ObjectToCharSequence(" \u062a\u0639\u062f\u0627\u062f \u063a\u0644\u0637\n"+mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get("wrong_answer_count")))));
_lblcorrect.setText(BA.ObjectToCharSequence(" \u062a\u0639\u062f\u0627\u062f \u062f\u0631\u0633\u062a\n"+mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get("correct_answer_count")))));
mostCurrent._cs = new CSBuilder();
// A null "score" shows a placeholder in place of the number; both branches show "maxScore" from
// the starting intent after it.
if (_map.Get("score")== null) { 
_lblpnlscore.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,"\u0646\u0645\u0631\u0647 \u0634\u0645\u0627:    \u0640\u0640\u0640\u0640\u0640   \u0627\u0632   "+BA.ObjectToString(mostCurrent._inten.GetExtra("maxScore")))));
 }else {
_lblpnlscore.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,"\u0646\u0645\u0631\u0647 \u0634\u0645\u0627:    "+BA.ObjectToString(_map.Get("score"))+"   \u0627\u0632   "+BA.ObjectToString(mostCurrent._inten.GetExtra("maxScore")))));
 };
// The pill is the text width plus 40dip and is centred horizontally in the card.
_lblpnlscore.setWidth((int) (mycodes._gettextwidth(mostCurrent.activityBA,_lblpnlscore)+Common.DipToCurrent(40)));
_lblpnlscore.setLeft((int) (_pnl.getWidth()/2.0-_lblpnlscore.getWidth()/2.0));
_exitpage = new PanelWrapper();
_exitpage.Initialize(mostCurrent.activityBA,"exitPage");
mycodes._setpanelradii(mostCurrent.activityBA,_exitpage,starter._primarycolor,starter._primarycolor,new float[]{Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12)});
_pnl.AddView(_exitpage.getObject(),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),_lblpnlscore.getTop()+_lblpnlscore.getHeight()+Common.DipToCurrent(32),Common.PerXToCurrent(70.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
_lblpage = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblpage,"",starter._fontm,14,Colors.White,Gravity.CENTER);
_exitpage.AddView(_lblpage.getObject(),Common.DipToCurrent(16),0,_exitpage.getWidth()-Common.DipToCurrent(32),_exitpage.getHeight());
_lblpage.setText(BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c \u0627\u0632 \u0635\u0641\u062d\u0647 \u0622\u0632\u0645\u0648\u0646"));
_lblpage.setWidth((int) (mycodes._gettextwidth(mostCurrent.activityBA,_lblpage)));
// The label is at least half the screen wide and the button 32dip wider still, centred in the
// card. Example: screen 1000px, text 300 → label 500 → button 532, left = card width/2 - 266.
if (_lblpage.getWidth()<Common.PerXToCurrent(50.0F,mostCurrent.activityBA)) { 
_lblpage.setWidth(Common.PerXToCurrent(50.0F,mostCurrent.activityBA));
 };
_exitpage.setWidth(_lblpage.getWidth()+Common.DipToCurrent(32));
_exitpage.setLeft((int) (_pnl.getWidth()/2.0-_exitpage.getWidth()/2.0));
// The card height ends 16dip below the exit button, and the card is then centred vertically on the
// screen.
_pnl.setHeight(_exitpage.getTop()+_exitpage.getHeight()+Common.DipToCurrent(16));
_pnl.setTop((int) (Common.PerYToCurrent(50.0F,mostCurrent.activityBA)-_pnl.getHeight()/2.0));
// The countdown stops before the layer appears, so a tick cannot submit the quiz a second time
// once the score is shown.
_timercountdown.setEnabled(false);
Common.StopService(processBA,srtimequiz.getObject());
mostCurrent._pnlbackscore.SetVisibleAnimated(300,true);
return "";
}
/**
 * Updates the hour, minute and second labels from the period between srtimequiz._intstart and
 * _sarresid, as computed by dateutils._periodbetween. It shows zeros when the period is zero or
 * its seconds are negative. Under 30 seconds it turns the digits red, and at 0h 0m 1s it stops the
 * timer and submits the quiz.
 */
public static String  _timercountdown_tick() throws Exception{
mostCurrent._intervalinici.Hours = 0;
mostCurrent._periode1 = dateutils._periodbetween(mostCurrent.activityBA,srtimequiz._intstart,_sarresid);
// && binds tighter than ||, so zeros are shown when all three fields are 0 or whenever Seconds
// alone is negative.
if (mostCurrent._periode1.Hours==0 && mostCurrent._periode1.Minutes==0 && mostCurrent._periode1.Seconds==0 || mostCurrent._periode1.Seconds<0) { 
try {
mostCurrent._lblh.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(0))));
mostCurrent._lblm.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(0))));
mostCurrent._lbls.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(0))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("022216718",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
// Each field is converted through convertenglish, then padded to two characters when the converted
// text is one character long. Example: 5 minutes becomes a one-character string and gets the
// leading zero.
mostCurrent._lblh.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(mostCurrent._periode1.Hours))));
// pad single digits with a leading Persian zero
if (mostCurrent._lblh.getText().trim().length()==1) { 
mostCurrent._lblh.setText(BA.ObjectToCharSequence("\u06f0"+mostCurrent._lblh.getText()));
 };
mostCurrent._lblm.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(mostCurrent._periode1.Minutes))));
if (mostCurrent._lblm.getText().trim().length()==1) { 
mostCurrent._lblm.setText(BA.ObjectToCharSequence("\u06f0"+mostCurrent._lblm.getText()));
 };
mostCurrent._lbls.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(mostCurrent._periode1.Seconds))));
if (mostCurrent._lbls.getText().trim().length()==1) { 
mostCurrent._lbls.setText(BA.ObjectToCharSequence("\u06f0"+mostCurrent._lbls.getText()));
 };
 };
// The red warning covers 0h 0m with 1 to 29 seconds; once set, the colour is not reset anywhere in
// this class.
if (mostCurrent._periode1.Hours==0 && mostCurrent._periode1.Minutes==0 && mostCurrent._periode1.Seconds>0 && mostCurrent._periode1.Seconds<30) { 
mostCurrent._lblh.setTextColor(starter._colorred);
mostCurrent._lblm.setTextColor(starter._colorred);
mostCurrent._lbls.setTextColor(starter._colorred);
mostCurrent._lblspace.setTextColor(starter._colorred);
mostCurrent._lblspace2.setTextColor(starter._colorred);
 };
// When 1 second remains (0h 0m 1s), the timer is stopped before the submit request is sent, so
// later ticks cannot send a second exam-end request.
if (mostCurrent._periode1.Hours==0 && mostCurrent._periode1.Minutes==0 && mostCurrent._periode1.Seconds>0 && mostCurrent._periode1.Seconds<2) { 
_timercountdown.setEnabled(false);
mostCurrent._lblh.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(0))));
mostCurrent._lblm.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(0))));
mostCurrent._lbls.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(0))));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062b\u0628\u062a \u0622\u0632\u0645\u0648\u0646...","Right").getObject()),false);
_endquizaction();
 };
return "";
}
/**
 * Sets a rounded gradient background from startColor to endColor, running right to left.
 * setBackground is used on API 16 and above, and the older setBackgroundDrawable below that.
 */
public void setPanelRadii(View view, int startColor, int endColor, float[] radii) {
    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{startColor, endColor});
    drawable.setCornerRadii(radii);
    if (Build.VERSION.SDK_INT >= 16) {
        view.setBackground(drawable);
    } else {
        view.setBackgroundDrawable(drawable);
    }
}
/**
 * Fixes the view to the given number of lines and ends overflowing text with an ellipsis.
 */
public void limittext(TextView view, int lines) {
    view.setLines(lines);
    view.setEllipsize(TextUtils.TruncateAt.END);
}
}
