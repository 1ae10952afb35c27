/*
 * Runs the course details screen on the same B4A runtime as the other screens. The lifecycle code
 * forwards each Android callback to processBA as an event or hook, and once the layout is measured
 * afterFirstLayout raises globals, activity_create and activity_resume. _activity_create reads the
 * starting intent, draws the top bar and sends course-details with the intent's slug. A successful
 * answer reaches _createdata, which stacks the page's views in a scroll view by advancing one
 * running _top. Failures and refusals go through resumable state machines that wait on dialog
 * buttons, and the add-to-basket label sends basket-add-item, which on success starts actbasket.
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

public class actcourseinfo extends Activity implements B4AActivity{
	/**
	 * The live instance for static subs and runnables. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is true.
	 */
	public static actcourseinfo mostCurrent;
	/**
	 * Reset in each onCreate and set once the layout is measured, which stops any pending layout
	 * polls.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the process's first activity_create; that is the value passed on as
	 * _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One per process, made the first time onCreate finds it null, from the application context so
	 * it outlives each instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing. onCreate finishes it if it still exists, and
     * onDestroy forgets it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, the instance stays current and unpaused through onPause; only activity_pause is
     * raised.
     */
    public static boolean dontPause;
    	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so that the layout runnable and afterFirstLayout target this instance.
        mostCurrent = this;
        // The first creation in the process builds processBA, loads the subs and hands the display
        // density to BALayout once.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actcourseinfo");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcourseinfo).");
				p.finish();
			}
		}
        // Remains paused until afterFirstLayout or a ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		// requestFeature has to run before setContentView. includeTitle is false, so the title is
		// always removed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		
        // No activity BA is reachable through the shared process BA until afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // The flag is static. Left true from the last instance, it would make the new poll stop at
        // once.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Posted with a 5 ms delay only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Repeats every 5 ms while the layout width is 0. Once the layout is measured, it pins width
	 * and height to the measured pixels, sets the flag and runs afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A pause before measurement leaves mostCurrent null and ends the poll.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so that queued copies of the runnable return.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity BA and the ActivityWrapper, raises process globals, globals,
	 * activity_create and activity_resume in that order, then rebuilds the menu.
	 */
	private void afterFirstLayout() {
        // Skips an instance that was replaced while it waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actcourseinfo");
        
        // A weak reference, so the process BA does not keep this activity's BA alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for the new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: SHELL on the first creation, then CREATE with this activity's objects,
        // after which the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actcourseinfo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Must come before activity_create: _activity_create calls _rt.Initialize, and _rt is
        // created in _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actcourseinfo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Only the first creation in the process gets true.
		isFirst = false;
		// If a new mostCurrent was set during activity_create, this instance gets no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcourseinfo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // A reflection call, API 11 and later, that rebuilds the options menu; errors are only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * The list is created on first use; call order and duplicates are kept.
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
            // The home button is enabled only when activity_actionbarhomeclick exists; reflection
            // failures are printed.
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
                    // Only addToBar items go to the bar, through reflection on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // For example, event name "mnuShare" raises "mnushare_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A home press raises activity_actionbarhomeclick and is consumed.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Returns true so the menu shows once the hook has run.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * The item title is the event's sender, and the click is always reported as handled.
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
     * The class object that StartActivity calls receive for this screen.
     */
    public static Class<?> getObject() {
		return actcourseinfo.class;
	}
    /**
     * null until subExists is first asked for this instance; the answer is then reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted and consumed, and the sub runs after
			// onKeyDown returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// For other keys the sub's result decides; a key it does not consume falls through
				// to Android.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A True or null result consumes the key. False with the back key finishes the screen; False
	 * with any other key lets Android handle it.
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// True or no result consumes the release; False passes it to Android.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return this new intent instead of the starting one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is reported before afterFirstLayout has made _activity.
        if (_activity == null)
            return;
		// A late pause of a replaced instance raises nothing.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actcourseinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actcourseinfo) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(). It is true after Finish, as in _back_click, and false when
        // another screen such as actbasket covers this one.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // dontPause keeps the instance current and unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A finishing instance is not remembered for the next onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the remembered instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Resume is deferred through the handler. On the first creation activityBA is still null,
        // and afterFirstLayout raises resume itself.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if its instance is still mostCurrent when the message runs.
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
            BA.LogInfo("** Activity (actcourseinfo) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook sees only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which runs _globals and gives each instance new objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * One event per permission, true when the grant result is 0 (PERMISSION_GRANTED). For example,
 * results {-1} give a single (name, false).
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
 * Calls "<package>.main".initializeProcessGlobals by reflection; any failure is rethrown as a
 * RuntimeException.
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
 * Used with two event prefixes: rtData for course-details and rtAddBasket for basket-add-item,
 * matching the _rtdata_ and _rtaddbasket_ subs below.
 */
public aghajari.retrofit.Retrofit _rt = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
/**
 * Replaced in _activity_create by the starting intent. Its slug extra is read again by
 * _addbasket_click and by the retry, and its isPlayCourse extra by _createdata.
 */
public anywheresoftware.b4a.objects.IntentWrapper _inten = null;
public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
/**
 * Started again with Initialize for each price it builds.
 */
public anywheresoftware.b4a.objects.CSBuilder _csprice = null;
/**
 * Fills the teacher panel in _createdata.
 */
public com.calvevio.app.clsteacher _clsteacher = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Of the module references from here down, this screen reads only _mycodes, _starter and
 * _actbasket.
 */
public com.calvevio.app.main _main = null;
public com.calvevio.app.actbasket _actbasket = null;
public com.calvevio.app.actcourse _actcourse = null;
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
/**
 * Builds the screen in code: the 56dip white top bar with the back label and the title. The
 * course's page is built below it once course-details answers for the "slug" extra.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhd = null;
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
// Kept in a field because the slug is needed after create: by the add-to-basket click, by the
// retry and by the isPlayCourse check.
mostCurrent._inten = mostCurrent._activity.GetStartingIntent();
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_p1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Full-width bar, 56dip tall; the scroll view is later placed from the same 56dip.
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// The back label's x is the bar width less 56dip, and it is 40dip wide. On 720 pixels at density 2
// that gives x 608 and width 80, ending at 688 with 32 pixels (16dip) to spare.
_p1.AddView((android.view.View)(_lblback.getObject()),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblhd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblhd,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblhd.setText(BA.ObjectToCharSequence("جزئیات دوره"));
// The title runs from 16dip to the back label: 32 + (720 − 144) = 608 pixels at density 2.
_p1.AddView((android.view.View)(_lblhd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
// A new Retrofit object comes from _globals on every creation, so it is initialized again here.
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
// Not cancelable; _rtdata_onnext or _rtdata_onerror hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال دریافت اطلاعات...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
// The body is {"slug": value}, where the value is the intent's slug extra exactly as received.
mostCurrent._rt.Json("rtData","course-details",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("slug"),mostCurrent._inten.GetExtra("slug")}).getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_click() throws Exception{
// Finishes the screen, so onPause reports UserClosed true.
mostCurrent._activity.Finish();
return "";
}
/**
 * Sends basket-add-item for this course; the answer comes to rtAddBasket.
 */
public static String  _addbasket_click() throws Exception{
// The progress dialog stays until rtAddBasket answers; both of its handlers hide it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال افزودن به سبد خرید...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
// Sends the same slug that course-details used, so the course being shown is the one added.
mostCurrent._rt.Json("rtAddBasket","basket-add-item",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("slug"),mostCurrent._inten.GetExtra("slug")}).getObject()));
return "";
}
public static String  _globals() throws Exception{
// Runs on every creation, so each instance starts with new objects; _inten is replaced again in
// _activity_create.
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._inten = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._glide = new ir.aghajari.retrofitglide.Amir_Glide();
mostCurrent._csprice = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._clsteacher = new com.calvevio.app.clsteacher();
return "";
}
/**
 * Builds the course's page in a scroll view from the top down, each view placed under the one
 * before: cover, title, teacher, price, the add-to-basket button (not when opened from the
 * player), description, the teacher's card (clsteacher, 232dip), then the comments, each followed
 * by its replies (clscreatereplies, which sets its panel's height).
 */
public static String  _createdata(anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
// Called only from the successful course-details branch, with the data map. Every view is placed
// at _top, and _top is then moved past the view's height and a gap. The panel's final height comes
// from the last _top.
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _top = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcover = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblteachername = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
int _orgp = 0;
int _discountp = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbladd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesctitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblteachertitle = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlteacher = null;
anywheresoftware.b4a.objects.collections.List _listcomment = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcommenttitle = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapcomment = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcomment = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
anywheresoftware.b4a.objects.collections.List _listreply = null;
int _k = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlreply = null;
com.calvevio.app.clscreatereplies _clsreply = null;
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The inner panel starts 1000dip tall; its real height is set at the end from _top.
_scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
// _mycodes hides the scroll bar of this scroll view.
mostCurrent._mycodes._disablescroolbar(mostCurrent.activityBA,_scroll);
// Created here rather than in _activity_create, so the page area appears only after course-details
// succeeds. It sits under the bar, with a height of the activity less 56dip.
mostCurrent._activity.AddView((android.view.View)(_scroll.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
_su = new anywheresoftware.b4a.objects.StringUtils();
// _top is the y, inside the scroll panel, of the next view to add.
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16));
_imgcover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcover.Initialize(mostCurrent.activityBA,"");
// The cover is as wide as the page less 16dip each side, with a 1.6 to 1 width to height ratio.
_scroll.getPanel().AddView((android.view.View)(_imgcover.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)1.6));
// Glide loads imgLink into the cover. starter's _pathimg is requested as the thumbnail, and the
// image is center-cropped with 12dip rounded corners, passing "TOP" as given.
mostCurrent._glide.Load(_map1.Get((Object)("imgLink"))).ThumbnailRequest(mostCurrent._glide.LoadWith().URI(mostCurrent._starter._pathimg)).Apply(mostCurrent._glide.getRO().Transform(mostCurrent._glide.getRO().TR.CenterCrop().RoundedCorners2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0),"TOP"))).Into((android.widget.ImageView)(_imgcover.getObject()));
// Worked example on a 1080-pixel screen at density 3: the cover is 984 wide and 984 / 1.6 = 615
// tall, so _top becomes 48 + 615 + 48 = 711.
_top = (int) (_imgcover.getTop()+_imgcover.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontb,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_scroll.getPanel().AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("title"))))));
// The height is measured from the wrapped text, replacing the 40dip placeholder. For example, two
// lines measuring 130 pixels make _top 711 + 130 + 24 = 865.
_lbltitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
_top = (int) (_lbltitle.getTop()+_lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_lblteachername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblteachername,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_scroll.getPanel().AddView((android.view.View)(_lblteachername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblteachername.setText(BA.ObjectToCharSequence("مدرس: "+BA.ObjectToString(_map1.Get((Object)("teacherName")))));
// The teacher row is a fixed 32dip with no gap: 865 + 96 = 961 at density 3.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblprice,"",mostCurrent._starter._fontm,(int) (14),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_scroll.getPanel().AddView((android.view.View)(_lblprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The price is shown as clscourse shows it: free, one amount, the original struck through then
// free, or the original struck through then the discounted amount.
_orgp = (int) (BA.ObjectToNumber(_map1.Get((Object)("orgPrice"))));
// ObjectToNumber returns a double, and the int cast drops any fraction, so 1999.5 becomes 1999
// before comparing. With orgPrice 0 the label reads free, and discountPrice is never read.
if (_orgp==0) { 
_lblprice.setText(BA.ObjectToCharSequence("دوره رایگان"));
 }else {
_discountp = (int) (BA.ObjectToNumber(_map1.Get((Object)("discountPrice"))));
// For example, 250000 and 250000 give a single amount followed by typePrice.
if (_orgp==_discountp) { 
_lblprice.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_orgp)))+" "+BA.ObjectToString(_map1.Get((Object)("typePrice")))));
 }else {
// For example, original 250000 and discount 0 give the struck original with typePrice, then the
// free text.
if (_discountp==0) { 
// The three Pops close the strikethrough, color and size spans, so the second part gets only size
// 12; PopAll closes that.
mostCurrent._csprice.Initialize().Strikethrough().Color((int) (0xffa90000)).Size((int) (11)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_orgp))+" "+BA.ObjectToString(_map1.Get((Object)("typePrice")))))).Pop().Pop().Pop().Size((int) (12)).Append(BA.ObjectToCharSequence("  رایگان")).PopAll();
 }else {
// Here typePrice follows the discounted amount, not the struck original. For example, 250000 and
// 180000 give the struck 250000, then 180000 with typePrice.
mostCurrent._csprice.Initialize().Strikethrough().Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Size((int) (11)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_orgp))))).Pop().Pop().Pop().Size((int) (12)).Append(BA.ObjectToCharSequence("    "+mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_discountp)))+" "+BA.ObjectToString(_map1.Get((Object)("typePrice"))))).PopAll();
 };
// Only the two discounted cases set the label from _csprice.
_lblprice.setText(BA.ObjectToCharSequence(mostCurrent._csprice.getObject()));
 };
 };
// Price row 40dip plus an 8dip gap.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
// Opened from the player (isPlayCourse True) the course is the user's already: no basket button.
if ((mostCurrent._inten.GetExtra("isPlayCourse")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
// The basket row adds 44dip plus 16dip only when shown, so the description moves up by 60dip when
// opened from the player.
_lbladd = new anywheresoftware.b4a.objects.LabelWrapper();
// Created with the name AddBasket, which matches _addbasket_click.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbladd,"AddBasket",mostCurrent._starter._fontb,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A solid background in the primary color with 12dip corners.
_cd.Initialize(mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_lbladd.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lbladd.setText(BA.ObjectToCharSequence("افزودن به سبد خرید"));
_scroll.getPanel().AddView((android.view.View)(_lbladd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
 };
_lbldesctitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbldesctitle,"",mostCurrent._starter._fontm,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldesctitle.setText(BA.ObjectToCharSequence("توضیحات دوره"));
_scroll.getPanel().AddView((android.view.View)(_lbldesctitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// Section title 36dip plus an 8dip gap.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_lbldesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbldesc,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_scroll.getPanel().AddView((android.view.View)(_lbldesc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbldesc.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("description"))))));
// Measured like the title, so a long description grows the page rather than being cut.
_lbldesc.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbldesc.getObject()),BA.ObjectToCharSequence(_lbldesc.getText())));
_top = (int) (_lbldesc.getTop()+_lbldesc.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_lblteachertitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblteachertitle,"",mostCurrent._starter._fontm,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblteachertitle.setText(BA.ObjectToCharSequence("مدرس دوره"));
_scroll.getPanel().AddView((android.view.View)(_lblteachertitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// The section title is 36dip with no gap, so the teacher panel starts right under it.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlteacher = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlteacher.Initialize(mostCurrent.activityBA,"");
// clsteacher's cards are 232dip tall and its strip fills the panel's height.
_scroll.getPanel().AddView((android.view.View)(_pnlteacher.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (232)));
// The teachers array from the data map is handed to clsteacher with the panel.
mostCurrent._clsteacher._initialize(mostCurrent.activityBA,_pnlteacher,(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map1.Get((Object)("teachers")))));
// Teacher panel 232dip plus a 16dip gap.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (232))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_listcomment = new anywheresoftware.b4a.objects.collections.List();
// The comments array from the data map. An empty array gives a count of 0 and no comment cards.
_listcomment = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map1.Get((Object)("comments"))));
_lblcommenttitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcommenttitle,"",mostCurrent._starter._fontm,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The title carries the comment count, for example 3 for three comments.
_lblcommenttitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"نظرات کاربران ("+BA.NumberToString(_listcomment.getSize())+")")));
_scroll.getPanel().AddView((android.view.View)(_lblcommenttitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
{
final int step = 1;
// The loop runs from 0 to size − 1. With 3 comments, i takes 0, 1 and 2; with none, limit is −1
// and the body never runs.
final int limit = (int) (_listcomment.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mapcomment = new anywheresoftware.b4a.objects.collections.Map();
_mapcomment = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listcomment.Get(_i)));
_pnlcomment = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcomment.Initialize(mostCurrent.activityBA,"");
// Eight equal values, so all four corners are rounded by 12dip; white to white gives a plain card.
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,_pnlcomment,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_pnlcomment.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// A 40dip placeholder height, replaced once the date's position is known.
_scroll.getPanel().AddView((android.view.View)(_pnlcomment.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblname,"",mostCurrent._starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The panel's width is the one just given, the page width less 32dip, so its labels leave 16dip on
// each side.
_pnlcomment.AddView((android.view.View)(_lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_pnlcomment.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblname.setText(BA.ObjectToCharSequence(_mapcomment.Get((Object)("name"))));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltext,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_pnlcomment.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (_pnlcomment.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Trimmed before display so leading or trailing blank lines do not add height.
_lbltext.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mapcomment.Get((Object)("text"))).trim())));
_lbltext.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltext.getObject()),BA.ObjectToCharSequence(_lbltext.getText())));
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbldate,"",mostCurrent._starter._fontr,(int) (11),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The date is placed 8dip under the text's measured bottom.
_pnlcomment.AddView((android.view.View)(_lbldate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_lbltext.getTop()+_lbltext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_pnlcomment.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_lbldate.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mapcomment.Get((Object)("date"))))));
// Worked example at density 3: text at 120 measured 60 tall ends at 180, the date sits at 204 and
// ends at 288, and the panel becomes 288 + 24 = 312.
_pnlcomment.setHeight((int) (_lbldate.getTop()+_lbldate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
// Moves past the comment card plus an 8dip gap.
_top = (int) (_top+_pnlcomment.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_listreply = new anywheresoftware.b4a.objects.collections.List();
// The comment's replies array, each reply drawn under its comment.
_listreply = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapcomment.Get((Object)("replies"))));
{
final int step2 = 1;
// A comment with no replies gives limit −1, and the inner loop is skipped.
final int limit2 = (int) (_listreply.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit2 ;_k = _k + step2 ) {
// The reply panel is added first: clscreatereplies builds its card in it and sets its height,
// from which the next view is placed.
_pnlreply = new anywheresoftware.b4a.objects.PanelWrapper();
// A full-width panel at x 0 with a 40dip placeholder height.
_pnlreply.Initialize(mostCurrent.activityBA,"");
_scroll.getPanel().AddView((android.view.View)(_pnlreply.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_clsreply = new com.calvevio.app.clscreatereplies();
// clscreatereplies receives the reply's map and builds its card in _pnlreply.
_clsreply._initialize(mostCurrent.activityBA,_pnlreply,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listreply.Get(_k))));
// Reads the height that clscreatereplies set, so each reply can be a different height.
_top = (int) (_top+_pnlreply.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
}
};
}
};
// The panel ends 16dip below the last view. For example, with a final _top of 3000 pixels at
// density 3, it is 3048 pixels tall and the scroll stops there.
_scroll.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
return "";
}
/**
 * Left empty; the resumable subs wait for these events and handle the buttons there.
 */
public static void  _mtrerror_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrerrorexit_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrmsg_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
public static void  _rtdata_onerror(String _response) throws Exception{
// parent is null, and resume runs at once up to the first WaitFor.
ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null,_response);
rsub.resume(processBA, null);
}
/**
 * Shown when course-details fails: retry sends it again, back closes the screen.
 */
public static class ResumableSub_rtData_onError extends BA.ResumableSub {
public ResumableSub_rtData_onError(com.calvevio.app.actcourseinfo parent,String _response) {
this.parent = parent;
this._response = _response;
}
/**
 * Always null; parent.mostCurrent is a static field read, so no null dereference happens.
 */
com.calvevio.app.actcourseinfo parent;
String _response;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and loops. The loop exits at −1 or at a WaitFor; the dialog
    // event later calls resume with the dialog and action in result.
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
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"بازگشت","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// The non-cancelable dialog ends the wait with a button press, and state 7 reads the dialog and
// the action.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 1:
this.state = 6;
// Index 0 means positive (retry) and 1 means neutral (back). Any other action leaves state 6, and
// the sub ends with the dialog closed.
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
// Retry sends the same slug from _inten; a new failure starts a new state machine.
parent.mostCurrent._rt.Json("rtData","course-details",parent.mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("slug"),parent.mostCurrent._inten.GetExtra("slug")}).getObject()));
 if (true) break;

case 5:
this.state = 6;
// Back closes the screen without a page having been built.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _rtdata_onnext(final aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
// One state machine per response, with parent null.
ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * A token error shows the exit dialog, any other refusal its message whose button closes the
 * screen; otherwise the course's page is built.
 */
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
public ResumableSub_rtData_onNext(com.calvevio.app.actcourseinfo parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.actcourseinfo parent;
aghajari.retrofit.Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body string is parsed as one JSON object.
_parser.Initialize(_responsebody.getString());
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = _parser.NextObject();
// Hidden before branching, so the dialogs and the page start with no progress dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 20;
// Only a Boolean false in status is a refusal; any other value builds the page.
if (_mapdata.Get((Object)("status")).equals(false)) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 17;
// The TOKEN_ERROR key chooses the exit dialog; any other refusal shows the server's message with a
// back button.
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
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 7:
this.state = 10;
// The positive button is the only one set, and only it runs _actionfortoken.
if (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
if (true) break;

case 10:
this.state = 17;
 if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrMsg");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"بازگشت","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrmsg_buttonpressed", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 13;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 13:
this.state = 16;
// The message dialog's positive button closes the screen.
if (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 20;
 if (true) break;

case 19:
this.state = 20;
// _createdata is static, so calling it through the null parent works. The data object is wrapped
// as a Map and passed in.
parent._createdata((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapdata.Get((Object)("data")))));
 if (true) break;

case 20:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Hides the progress dialog and shows a toast. No retry dialog is shown; tapping the label again
 * sends the request again.
 */
public static String  _rtaddbasket_onerror(String _response) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"خطا در برقراری ارتباط با سرور!");
return "";
}
public static void  _rtaddbasket_onnext(final aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
// Runs the state machine below at once, with parent null.
ResumableSub_rtAddBasket_onNext rsub = new ResumableSub_rtAddBasket_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Added: the basket opens holding the course. A token error shows the exit dialog; any other
 * refusal (the course is the user's already, or in the basket) is toasted.
 */
public static class ResumableSub_rtAddBasket_onNext extends BA.ResumableSub {
public ResumableSub_rtAddBasket_onNext(com.calvevio.app.actcourseinfo parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
/**
 * Always null; mostCurrent is read as a static field.
 */
com.calvevio.app.actcourseinfo parent;
aghajari.retrofit.Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody.getString());
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = _parser.NextObject();
// Hidden before any branch, so the toast, dialog or basket screen appears without it.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 14;
// Only a Boolean false in status counts as refused; anything else opens actbasket.
if (_mapdata.Get((Object)("status")).equals(false)) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 11;
// The TOKEN_ERROR key chooses the exit dialog; any other refusal becomes a toast of the message.
if (_mapdata.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 5;
}else {
this.state = 10;
}if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 6;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 6:
this.state = 11;
// The positive button, the only one set, runs _actionfortoken.
if (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
if (true) break;

case 10:
this.state = 11;
// The server's message is shown as a toast, and the screen stays open.
parent.mostCurrent._mycodes._toastcreate(parent.mostCurrent.activityBA,parent.mostCurrent._activity,(int) (2),BA.ObjectToString(_mapdata.Get((Object)("message"))));
if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
// actbasket is started on top of this screen, which pauses with UserClosed false and is remembered
// in previousOne.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._actbasket.getObject()));
 if (true) break;

case 14:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Same painting as actcourse's: a right-to-left gradient with eight corner radii, set with
 * setBackground from API 16 and setBackgroundDrawable before that.
 */
public void setPanelRadii(android.view.View view, int color1, int color2, float[] radii) {
    android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color1, color2});
    gd.setCornerRadii(radii);
    if (android.os.Build.VERSION.SDK_INT >= 16)
        view.setBackground(gd);
    else
        view.setBackgroundDrawable(gd);
}
}
