/*
 * Shows a teachers screen: a white top bar over a recycler list whose rows are filled from the
 * teacher-list request. The activity class carries the lifecycle plumbing: onCreate makes or
 * reuses the static processBA, WaitForLayout polls until the root layout has a width, and
 * afterFirstLayout then builds activityBA, runs the globals and raises activity_create and
 * activity_resume. Lifecycle, menu and key callbacks are forwarded to processBA as hooks or named
 * events, and the static mostCurrent marks the one instance allowed to raise them. The underscored
 * static methods are the event handlers: _activity_create builds the views and sends the request,
 * the _lv_ handlers feed the list from _listteacher, and the two resumable subs handle the reply
 * or the error while waiting on dialog buttons.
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

public class actteachers extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. Posted runnables and every static event handler below reach
	 * the views through it.
	 */
	public static actteachers mostCurrent;
	/**
	 * Static so that WaitForLayout, a static nested class, can stop once afterFirstLayout has run;
	 * onCreate resets it to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed to that
	 * event as the first-time flag and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances of this activity for the life of the process; it is created only
	 * while still null in onCreate.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout; it stays null until afterFirstLayout runs.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read in onCreateOptionsMenu; while it is null that method returns
     * false and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance is not kept alive. It is set in onPause when the activity
     * is not finishing, so the next onCreate can finish that older instance, and it is cleared in
     * onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and afterFirstLayout can check they still belong to this
        // instance.
        mostCurrent = this;
        // A null processBA means this is the first instance in the process: it is created, its
        // handler subs are loaded from this class, and the display density is recorded. Otherwise
        // any earlier instance still held in previousOne is finished, so only one stays alive.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actteachers");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actteachers).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		// Android requires requestFeature to come before setContentView, so the title bar is
		// removed here first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		
        // Clears the weak activityBA reference until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Reset so the WaitForLayout poll started below runs again for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here, 5 ms later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once. It stops quietly if that has already
	 * run or if no instance is current.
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
	 * Second half of creation, run once the layout is measured: builds activityBA and the
	 * ActivityWrapper, runs the process and activity globals, then raises activity_create and
	 * resume. The order matters, because _globals must create the wrappers that _activity_create
	 * uses.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited; this stale one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actteachers");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance's views are added.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actteachers", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the per-activity globals, and the _globals handler assigns
        // fresh wrappers to this instance's fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actteachers) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances pass false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actteachers) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so that
        // onCreateOptionsMenu runs again and picks up menuItems; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Lazily creates the list. Items become real menu entries only in onCreateOptionsMenu, in the
	 * order they were added.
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
            // handler exists, which gives onOptionsItemSelected somewhere to send it. Reflection
            // is used, and on platforms without an action bar the exception is printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}		
        // A hook that returns true takes over the menu, and none of menuItems is added.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go to
				        // the action bar when it has space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with BA.cul, and a click raises the name plus _click; for
            // example, an eventName of Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button enabled in onCreateOptionsMenu.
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
    // The hook's result is ignored here, and the menu is always shown.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event through raiseEventFromUI with the item title as sender, and always
	 * reports the click as handled.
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
		return actteachers.class;
	}
    /**
     * Cached results of subExists, null until the first key event, so each lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, Back is consumed at once and activity_keypress is raised later
			// from the handler. Other keys raise it immediately and are passed to the superclass
			// only when not handled.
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
	 * Raises activity_keypress for kc when posted, or for a given code through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true counts as handled. A false result on Back still finishes the
			// activity and reports the key handled. Any other key with a false result returns
			// false, so onKeyDown passes it on.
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
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during creation raises
        // nothing.
        if (_activity == null)
            return;
		// Only the current instance raises activity_pause.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actteachers) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actteachers) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped so a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Takes back mostCurrent, which onPause cleared.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, and ResumeMessage drops it
        	// if another instance is current by the time it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly; its run raises activity_resume only if that activity is still
     * mostCurrent.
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
            BA.LogInfo("** Activity (actteachers) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA receives the result first; the hook gets only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which creates this instance's wrapper
	 * objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
     // Raises one activity_permissionresult event per permission, with true when the grant result
     // is 0, PackageManager.PERMISSION_GRANTED. For example, two permissions with results 0 and -1
     // raise (first, true) and then (second, false). grantResults must be at least as long as
     // permissions.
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
 * Looks up the main class of the application's package by reflection and calls its
 * initializeProcessGlobals. Any failure is rethrown unchecked and escapes afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             
    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Module and library fields start null; _globals assigns the six wrappers this screen uses.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public aghajari.retrofit.Retrofit _rt = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public anywheresoftware.b4j.object.JavaObject _j = null;
public wir.hitex.recycler.Hitex_LayoutView _lv = null;
public anywheresoftware.b4a.objects.collections.List _listteacher = null;
public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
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
 * Builds the screen in code: the 56dip white top bar with the back label and the title, and below
 * it the teachers' list, filled once teacher-list answers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhd = null;
// The status bar takes starter's primary colour before any view is added.
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
// Binds _j to this activity so its RunMethod calls in the row binding reach limittext, defined in
// this class.
mostCurrent._j.InitializeContext(processBA);
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_p1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The bar spans the full width (100%x) at the top and is 56dip tall.
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// For a bar width W, this label runs from W-56dip to W-16dip, leaving 16dip at the right edge.
_p1.AddView((android.view.View)(_lblback.getObject()),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblhd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblhd,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblhd.setText(BA.ObjectToCharSequence("اساتید"));
// The title runs from 16dip to W-56dip and ends where the label to its right begins; at W = 360dip
// it is 288dip wide.
_p1.AddView((android.view.View)(_lblhd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
// The list starts empty: getitemcount reads its size as soon as the list is shown.
mostCurrent._listteacher.Initialize();
// The LV event prefix links the list to the _lv_ handlers below: item count, row creation, binding
// and click.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Build();
// Placed under the 56dip bar and given the rest of the height, 100%y minus 56dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
mostCurrent._lv.Show();
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
// Not cancelable, so it stays until one of the rtData handlers hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال دریافت اطلاعات...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
// Sends an empty JSON object to teacher-list; the rtData prefix routes the reply to _rtdata_onnext
// or _rtdata_onerror.
mostCurrent._rt.Json("rtData","teacher-list",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[0]).getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs for each activity instance from initializeGlobals, before activity_create, so every new
 * screen starts with new wrappers and an uninitialized teacher list.
 */
public static String  _globals() throws Exception{
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._j = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._lv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._listteacher = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._glide = new ir.aghajari.retrofitglide.Amir_Glide();
return "";
}
/**
 * Zero until the reply replaces _listteacher, and its length after that.
 */
public static int  _lv_getitemcount() throws Exception{
return mostCurrent._listteacher.getSize();
}
/**
 * Opens the teacher's page with the teacher's slug, as clsteacher does.
 */
public static String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _p,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
// Each list element is a map from the reply. The position indexes _listteacher directly, so it
// must be below the list's size.
_mapdata = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listteacher.Get(_position))));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("","");
// The component name is the package name plus the short form /.actteacherdata, which is relative
// to that package.
_i.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.actteacherdata");
// Only the slug from the row's map is passed on.
_i.PutExtra("slug",_mapdata.Get((Object)("slug")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Relies on the child order made in oncreateviewholder: the card is child 0 of the row, and in
 * the card come the photo 0, the name 1 and the proficiency 2.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _p,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlteacher = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivphoto = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblproficiency = null;
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
// The same position-to-map lookup as in the click handler.
_mapdata = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listteacher.Get(_position))));
_pnlteacher = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlteacher = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (0)).getObject())));
_ivphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivphoto = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnlteacher.GetView((int) (0)).getObject())));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlteacher.GetView((int) (1)).getObject())));
_lblproficiency = new anywheresoftware.b4a.objects.LabelWrapper();
_lblproficiency = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlteacher.GetView((int) (2)).getObject())));
// A recycled row still shows the previous teacher's photo until the new load replaces it.
_ivphoto.setTag(anywheresoftware.b4a.keywords.Common.Null);
// Loads imgLink into the photo, shows the image at starter's pathimg as the thumbnail while it
// loads, and crops the result to a circle.
mostCurrent._glide.Load(_mapdata.Get((Object)("imgLink"))).ThumbnailRequest(mostCurrent._glide.LoadWith().URI(mostCurrent._starter._pathimg)).Apply(mostCurrent._glide.getRO().CircleCrop()).Into((android.widget.ImageView)(_ivphoto.getObject()));
_lblname.setText(BA.ObjectToCharSequence(_mapdata.Get((Object)("name"))));
// limittext keeps each label to one line and ends longer text with an ellipsis.
mostCurrent._j.RunMethod("limittext",new Object[]{_lblname.getObject(),(Object)(1)});
// The proficiency passes through convertenglish before it is displayed.
_lblproficiency.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("proficiency"))))));
mostCurrent._j.RunMethod("limittext",new Object[]{_lblproficiency.getObject(),(Object)(1)});
// The card is 80dip tall at 8dip from the row top; the last row keeps 16dip under it.
if (_position==mostCurrent._listteacher.getSize()-1) { 
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (104)));
 }else {
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)));
 };
return "";
}
/**
 * One row: a white rounded card inset 16dip, the round photo at its right, name and proficiency
 * beside it, and a chevron at the left.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _p,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlteacher = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivphoto = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblproficiency = null;
anywheresoftware.b4a.objects.LabelWrapper _lbli = null;
_pnlteacher = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlteacher.Initialize(mostCurrent.activityBA,"");
// All eight radius values, two per corner, are 12dip, and both colours are white.
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,_pnlteacher,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_pnlteacher.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The card is inset 16dip on each side and 8dip from the top: for a row width P it is P-32dip wide
// and 80dip tall.
_p.AddView((android.view.View)(_pnlteacher.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_ivphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivphoto.Initialize(mostCurrent.activityBA,"");
// For a card width C, the photo runs from C-72dip to C-16dip and starts 12dip down, so the 56dip
// image leaves 12dip above and below it in the 80dip card.
_pnlteacher.AddView((android.view.View)(_ivphoto.getObject()),(int) (_pnlteacher.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblname,"",mostCurrent._starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// The name and proficiency labels both run from 48dip to C-88dip, 16dip clear of the photo. The
// name fills 8 to 42dip and the proficiency 44 to 72dip.
_pnlteacher.AddView((android.view.View)(_lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_pnlteacher.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (136))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
_lblproficiency = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblproficiency,"",mostCurrent._starter._fontr,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_pnlteacher.AddView((android.view.View)(_lblproficiency.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),(int) (_pnlteacher.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (136))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_lbli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbli,"",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbli.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cb))));
// This label spans 8dip to 40dip and the card's full height.
_pnlteacher.AddView((android.view.View)(_lbli.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),_pnlteacher.getHeight());
return "";
}
/**
 * Empty bodies; their names match the events the resumable subs wait for.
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
/**
 * Starts the resumable sub at state 0 right away. It returns at its first wait and continues when
 * the dialog button event arrives.
 */
public static void  _rtdata_onerror(String _response) throws Exception{
ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null,_response);
rsub.resume(processBA, null);
}
/**
 * Shown when teacher-list fails: retry sends it again, back closes the screen.
 */
public static class ResumableSub_rtData_onError extends BA.ResumableSub {
/**
 * parent is passed as null here. parent.mostCurrent still works, because mostCurrent is a static
 * field and Java reads it without dereferencing the reference.
 */
public ResumableSub_rtData_onError(com.calvevio.app.actteachers parent,String _response) {
this.parent = parent;
this._response = _response;
}
com.calvevio.app.actteachers parent;
String _response;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // state drives the loop: each case sets the next state and breaks to go round again, or
    // returns to suspend; -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The progress dialog from the request is hidden before the error dialog appears.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خطا در برقراری ارتباط با سرور!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"تلاش مجدد","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"بازگشت","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// Suspends until mtrerror_buttonpressed fires; state 7 then reads the dialog and the action from
// result.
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
// Positive maps to 0 and retries (state 3); neutral maps to 1 and closes the screen (state 5). Any
// other action leaves state 6 and the sub ends.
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
// Retry shows the progress dialog again and resends the same empty request; its reply starts a
// fresh resumable sub.
parent.mostCurrent._rt.Json("rtData","teacher-list",parent.mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[0]).getObject()));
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
public static void  _rtdata_onnext(final aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * A token error shows the exit dialog, any other refusal its message whose button closes the
 * screen; otherwise the teachers fill the list.
 */
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
public ResumableSub_rtData_onNext(com.calvevio.app.actteachers parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.actteachers parent;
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
// The body must be a single JSON object, which NextObject returns as a map.
_parser.Initialize(_responsebody.getString());
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 20;
// Only a Boolean false status takes the error path (state 3). For example,
// {"status":false,"message":"x"} goes on to a dialog, while {"status":true,"data":[...]} reaches
// state 19.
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
// A TOKEN_ERROR key, whatever its value, selects the exit dialog (state 6) over the plain message
// dialog (state 12).
if (_mapdata.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
// The reply's message becomes the dialog content.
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
// Only the positive button leads to actionfortoken; the wait resumes at state 21, which stores the
// action before this check.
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
// The positive button finishes the activity.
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
// The list is replaced with the reply's data array, and notifyDataSetChanged makes the list
// re-read the item count and rebind its rows.
parent.mostCurrent._listteacher = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapdata.Get((Object)("data"))));
parent.mostCurrent._lv.notifyDataSetChanged();
 if (true) break;

case 20:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Sets a right-to-left gradient from color1 to color2 with per-corner radii. radii needs eight
 * values, an x and y pair for each corner, in the order top-left, top-right, bottom-right,
 * bottom-left. setBackground is used from API 16 on.
 */
public void setPanelRadii(android.view.View view, int color1, int color2, float[] radii) {
    android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color1, color2});
    gd.setCornerRadii(radii);
    if (android.os.Build.VERSION.SDK_INT >= 16)
        view.setBackground(gd);
    else
        view.setBackgroundDrawable(gd);
}
/**
 * Called through _j.RunMethod while rows are bound. setLines fixes the view at exactly that many
 * lines, and text beyond them ends in an ellipsis.
 */
public void limittext(android.widget.TextView view, int lines) {
    view.setLines(lines);
    view.setEllipsize(android.text.TextUtils.TruncateAt.END);
}
}
