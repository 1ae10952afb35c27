/*
 * Shows a list of payment transactions fetched from a server and opens a detail screen for rows
 * whose status is 1. The Android lifecycle methods forward to a shared processBA context: onCreate
 * sets an empty layout, WaitForLayout waits for it to get a size, and afterFirstLayout then raises
 * globals and activity_create. _activity_create builds the header and list, shows progress and
 * posts the request. The reply reaches _rtdata_onnext or _rtdata_onerror, and each runs as a
 * resumable sub. A good reply replaces _listpayment, which the LV callbacks read to count, create
 * and bind the cards, while the static mostCurrent links these static subs to the live instance.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;

public class acttransaction extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, and read by every static event sub below to reach its views
	 * and wrappers.
	 */
	public static acttransaction mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so later posted runs of it return at once;
	 * each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context, built by the first onCreate and reused by later instances; all
	 * lifecycle hooks and events are raised through it.
	 */
	public static BA processBA;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
	
		
	/**
	 * Per-instance context bound to layout, created only in afterFirstLayout; it stays null until
	 * then, which onResume uses to tell creation apart from a later resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Cached subExists results for activity_keyup and activity_keypress, looked up on the first
	 * key event; null means not yet checked.
	 */
	private Boolean onKeyUpSubExist = null;
	private Boolean onKeySubExist = null;
	
    /**
     * Calls main.initializeProcessGlobals by reflection, using the package name. Any lookup or
     * invocation failure becomes an unchecked RuntimeException, so creation stops instead of going
     * on with process globals unset.
     */
    public static void initializeProcessGlobals() {
             try {
                 Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                      
             } catch (Exception e) {
                 throw new RuntimeException(e);
             }
    }
	
	/**
	 * Creation only prepares an empty BALayout; the app-level create is deferred to
	 * afterFirstLayout so views are placed using the real screen size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		
      // Only the first instance in the process builds processBA, loads its hooks and records the
      // display density; later instances instead close a stale previous instance.
      if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.acttransaction");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
      else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acttransaction).");
				p.finish();
			}
		}
		// Stays marked paused until afterFirstLayout finishes, so events raised during creation
		// see a paused activity.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// The no-title feature has to be requested before setContentView below, or Android rejects
		// the request.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
      
        
        // Cleared so nothing reaches an old instance's context before afterFirstLayout stores the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper; only when that call returns true is wl posted here,
        // 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
        
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, pins its measured size into its
	 * layout params, then runs afterFirstLayout once. It stops early if that step already ran or
	 * no instance is current.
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
	 * Builds the activity context and wrapper, raises globals and then activity_create, and marks
	 * the instance unpaused and raises activity_resume. The check after activity_create skips the
	 * resume step if mostCurrent no longer points to this instance by then.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.acttransaction");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.acttransaction", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set before globals so that _globals and activity_create run against
        // initialised process state.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acttransaction) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttransaction) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and up so the menu is rebuilt
        // now that the event subs can be checked; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Items collected here become real menu entries in onCreateOptionsMenu; the list is created on
     * the first add.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button only when an activity_actionbarhomeclick sub
            // exists; the ActionBar calls go through reflection, and any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                		getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
		} 
		// A hook that returns true takes over the menu entirely; with no items collected, false is
		// returned and no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
        	    mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction with 1 asks for the item to sit on the action bar when
				        // there is room, and it is applied only to items flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // A click raises the item's event name, lower-cased with BA.cul, plus _click, with the
            // item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button is routed to activity_actionbarhomeclick and reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returns true whatever the hook does, so the menu is always shown.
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
       // The focus event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return acttransaction.class;
	}
    /**
     * Hooks go first; then, if activity_keypress exists, the key is handed to it. On API 18 and up
     * the back key is answered true at once and the event runs on a later handler pass, so its
     * decision to finish comes after this callback returns.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	 * Runs activity_keypress for one key code. A null or true result means the key is consumed, a
	 * false result on back finishes the activity, and any other false result lets the system
	 * handle the key.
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
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		// Same pattern as onKeyDown but without the back-key special case: a null or true result
		// from activity_keyup consumes the key.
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
		// setIntent makes later getIntent calls return this intent instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised if afterFirstLayout never ran or another instance is current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acttransaction) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acttransaction) Pause event (activity is not paused). **");
        // At this point mostCurrent is still this instance, so activity_pause is raised with the
        // finishing state as its user-closed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so that a new instance can finish it in
        // onCreate.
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
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before ResumeMessage runs, since that message checks mostCurrent.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass only if the instance it was made for is still
     * current, so an instance replaced in the meantime gets no resume.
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
            BA.LogInfo("** Activity (acttransaction) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to processBA first; the hook then sees only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which creates this screen's wrappers; it runs just before
     * activity_create, which uses them.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    // Each permission gets its own activity_permissionresult event, with grantResults indexed in
    // step with permissions. A grant value of 0 is PackageManager.PERMISSION_GRANTED, so it is
    // sent as true and any other value as false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

public Common __c = null;
/**
 * Recycler list whose callbacks use the event prefix LV.
 */
public Hitex_LayoutView _lv = null;
/**
 * Rows from the server's data array, each one a map. It starts empty and is replaced as a whole on
 * a good reply.
 */
public List _listpayment = null;
/**
 * Shared styled-text builder, re-initialised for each styled label.
 */
public CSBuilder _cs = null;
/**
 * Client for the transaction request; its callbacks use the prefix rtData.
 */
public Retrofit _rt = null;
/**
 * Dialog builder reused for each error dialog; the event name given to Initialize picks which
 * buttonpressed sub the dialog raises.
 */
public MaterialDialogBuilderWrapper _mtr = null;
public dateutils _dateutils = null;
/**
 * Fields naming the app's other modules; this file assigns none of them.
 */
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
public acttransactiondtail _acttransactiondtail = null;
public actvideos _actvideos = null;
public canceldown _canceldown = null;
public mycodes _mycodes = null;
public srdownload _srdownload = null;
public srtimequiz _srtimequiz = null;

/**
 * Builds a 56dip white header across the full width, fills the rest of the screen with the list
 * and shows a progress dialog. It then posts the first request; the reply arrives later through
 * _rtdata_onnext or _rtdata_onerror, and both hide the dialog.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
PanelWrapper _p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(Common.Colors.White);
_p.setElevation((float) (Common.DipToCurrent((int) (4))));
mostCurrent._activity.AddView((View)(_p.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (56)));
LabelWrapper _lblback = new LabelWrapper();
// The event name Back sends taps on this label to _back_click; its text is a single Material Icons
// glyph, set on the next line.
mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(TypefaceWrapper) (AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS())),(int) (25),mostCurrent._starter._primarycolor,Common.Gravity.CENTER_VERTICAL+Common.Gravity.RIGHT);
_lblback.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe5c8))));
// The back label sits at the right end: x is the header width minus 56dip, it is 40dip wide, and
// it takes the full header height.
_p.AddView((View)(_lblback.getObject()),(int) (_p.getWidth()-Common.DipToCurrent((int) (56))),(int) (0),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (56)));
LabelWrapper _lbltitle = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,Common.Gravity.CENTER_VERTICAL+Common.Gravity.RIGHT);
_lbltitle.setText(BA.ObjectToCharSequence("تراکنش\u200cهای من"));
// The title starts at 16dip and is 72dip narrower than the header. For a 360dip header it is
// 288dip wide and ends at 304dip, where the back label begins.
_p.AddView((View)(_lbltitle.getObject()),(int) (Common.DipToCurrent((int) (16))),(int) (0),(int) (_p.getWidth()-Common.DipToCurrent((int) (72))),Common.DipToCurrent((int) (54)));
// The list starts empty, so _lv_getitemcount returns 0 until data arrives.
mostCurrent._listpayment.Initialize();
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Build();
// The list sits below the 56dip header: full width, and 100%y minus 56dip tall.
mostCurrent._activity.AddView((View)(mostCurrent._lv.getObject()),(int) (0),Common.DipToCurrent((int) (56)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (56))));
mostCurrent._lv.Show();
// The False argument makes the progress dialog non-cancelable, so it stays up until one of the
// reply handlers hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"در حال دریافت اطلاعات...","Right").getObject()),Common.False);
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
// Posts a JSON body with page set to 1 to the transaction path; the retry in the error sub sends
// the same body.
mostCurrent._rt.Json("rtData","transaction",mostCurrent._rt.toJson(Common.createMap(new Object[]{"page",1}).getObject()));
return "";
}
/**
 * Pause and resume need no screen work here, though the lifecycle code still raises them.
 */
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
 * Creates the wrappers that every later sub uses, which is why it is raised before
 * activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lv = new Hitex_LayoutView();
mostCurrent._listpayment = new List();
mostCurrent._cs = new CSBuilder();
mostCurrent._rt = new Retrofit();
mostCurrent._mtr = new MaterialDialogBuilderWrapper();
return "";
}
/**
 * The count comes straight from _listpayment, so it changes only when the list is replaced and
 * notifyDataSetChanged is called.
 */
public static int  _lv_getitemcount() throws Exception{
return mostCurrent._listpayment.getSize();
}
/**
 * Opens acttransactiondtail and passes the row's ordersListId; rows with any other status do
 * nothing on click.
 */
public static String  _lv_itemclick(PanelWrapper _layout,int _index) throws Exception{
Map _map = null;
IntentWrapper _i = null;
_map = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._listpayment.Get(_index))));
// only paid transactions open the detail screen
if (BA.ObjectToString(_map.Get((Object)("status"))).trim().equals("1")) { 
_i = new IntentWrapper();
_i.Initialize("","");
// The package/.class form resolves the detail class relative to the app package.
_i.SetComponent(Common.Application.getPackageName()+"/.acttransactiondtail");
_i.PutExtra((Object)("ordersListId"),_map.Get((Object)("ordersListId")));
Common.StartActivity(processBA,(Object)(_i.getObject()));
 }
return "";
}
/**
 * Expects the layout from _lv_oncreateviewholder: row child 0 is the card, whose children 0 to 4
 * are the amount, time, message and code labels and the details panel. That add order and these
 * indices must match.
 */
public static String  _lv_onbindviewholder(PanelWrapper _row,int _p) throws Exception{
PanelWrapper _panel = null;
LabelWrapper _lblmablag = null;
LabelWrapper _lbltime = null;
LabelWrapper _lblmassage = null;
LabelWrapper _lblcode = null;
PanelWrapper _pnlstatus = null;
Map _map = null;
Map _allprice = null;
_panel = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_row.GetView((int) (0)).getObject())));
_lblmablag = (LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (0)).getObject())));
_lbltime = (LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (1)).getObject())));
_lblmassage = (LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (2)).getObject())));
_lblcode = (LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (3)).getObject())));
_pnlstatus = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_panel.GetView((int) (4)).getObject())));
_map = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._listpayment.Get(_p))));
_allprice = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map.Get((Object)("allPrice")))));
// The amount is the value passed through mycodes._commanumbersplit and then
// mycodes._convertenglish, followed by a space and the type.
_lblmablag.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,mycodes._commanumbersplit(mostCurrent.activityBA,BA.ObjectToString(_allprice.Get((Object)("value")))))+" "+BA.ObjectToString(_allprice.Get((Object)("type")))));
_lbltime.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("createDate"))))));
// Status 0 hides the details panel, uses one message colour and ends the card 8dip below the code
// label: 92 + 36 + 8 = 136dip. Any other status uses another colour and ends 16dip below the
// panel: 136 + 32 + 16 = 184dip, the height the card was created with.
if (BA.ObjectToString(_map.Get((Object)("status"))).equals("0")) { 
_pnlstatus.setVisible(Common.False);
_lblmassage.setText(BA.ObjectToCharSequence(mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("وضعیت پرداختی:   ")).Typeface(mostCurrent._starter._fontr.getObject()).Color(0xFFE62400).Append(BA.ObjectToCharSequence(_map.Get((Object)("bankMessage")))).PopAll().getObject()));
_panel.setHeight((int) (_lblcode.getTop()+_lblcode.getHeight()+Common.DipToCurrent((int) (8))));
 }else {
_pnlstatus.setVisible(Common.True);
_lblmassage.setText(BA.ObjectToCharSequence(mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("وضعیت پرداختی:   ")).Typeface(mostCurrent._starter._fontr.getObject()).Color(0xFF198754).Append(BA.ObjectToCharSequence(_map.Get((Object)("bankMessage")))).PopAll().getObject()));
_panel.setHeight((int) (_pnlstatus.getTop()+_pnlstatus.getHeight()+Common.DipToCurrent((int) (16))));
 };
// A missing RefId shows a fixed placeholder word in gray instead of a code.
if (_map.Get((Object)("RefId"))== null) { 
_lblcode.setText(BA.ObjectToCharSequence(mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("کد پی\u200cگیری:   ")).Typeface(mostCurrent._starter._fontr.getObject()).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("ندارد")).PopAll().getObject()));
 }else {
_lblcode.setText(BA.ObjectToCharSequence(mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("کد پی\u200cگیری:   ")).Typeface(mostCurrent._starter._fontr.getObject()).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("RefId")))))).PopAll().getObject()));
 };
// The first row gets 16dip above the card, and every row adds space below it. A 136dip card in a
// middle row gets top 8 and a row of 136 + 16 = 152dip, while the first or last row gets 136 + 24
// = 160dip. A one-row list takes the first-row branch.
if (_p==0) { 
_panel.setTop(Common.DipToCurrent((int) (16)));
_row.setHeight((int) (_panel.getHeight()+Common.DipToCurrent((int) (24))));
 }else 
{ 
if (_p==mostCurrent._listpayment.getSize()-1) { 
_panel.setTop(Common.DipToCurrent((int) (8)));
_row.setHeight((int) (_panel.getHeight()+Common.DipToCurrent((int) (24))));
 }else {
_panel.setTop(Common.DipToCurrent((int) (8)));
_row.setHeight((int) (_panel.getHeight()+Common.DipToCurrent((int) (16))));
 }}
;
return "";
}
/**
 * Builds one card per row: a white rounded panel inset 16dip on each side and 184dip tall. Each
 * child's position is taken from the child added before it, so this add order fixes the indices
 * used when binding.
 */
public static String  _lv_oncreateviewholder(PanelWrapper _parent,int _viewtype) throws Exception{
PanelWrapper _p = null;
LabelWrapper _lblmablag = null;
LabelWrapper _lbltime = null;
LabelWrapper _lblmassage = null;
LabelWrapper _lblcode = null;
PanelWrapper _pnl = null;
LabelWrapper _lblshow = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mycodes._setpanelradii(mostCurrent.activityBA,_p,Common.Colors.White,Common.Colors.White,new float[]{(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12)))});
_p.setElevation((float) (Common.DipToCurrent((int) (2))));
_parent.AddView((View)(_p.getObject()),Common.DipToCurrent((int) (16)),Common.DipToCurrent((int) (16)),(int) (_parent.getWidth()-Common.DipToCurrent((int) (32))),Common.DipToCurrent((int) (184)));
_lblmablag = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblmablag,"",mostCurrent._starter._fontb,(int) (17),mostCurrent._starter._primarycolor,Common.Gravity.CENTER_VERTICAL+Common.Gravity.RIGHT);
// The amount takes the right half and the time takes the left half, each shortened by 16dip. For
// example, on a 328dip card each is 148dip wide.
_p.AddView((View)(_lblmablag.getObject()),(int) (_p.getWidth()/(double)2),(int) (0),(int) (_p.getWidth()/(double)2-Common.DipToCurrent((int) (16))),Common.DipToCurrent((int) (48)));
_lbltime = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lbltime,"",mostCurrent._starter._fontr,(int) (11),Common.Colors.Gray,Common.Gravity.CENTER_VERTICAL+Common.Gravity.LEFT);
_p.AddView((View)(_lbltime.getObject()),Common.DipToCurrent((int) (16)),(int) (0),(int) (_p.getWidth()/(double)2-Common.DipToCurrent((int) (16))),Common.DipToCurrent((int) (48)));
_lblmassage = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblmassage,"",mostCurrent._starter._fontm,(int) (13),Common.Colors.DarkGray,Common.Gravity.CENTER_VERTICAL+Common.Gravity.RIGHT);
// The message label starts 8dip below the 48dip amount row, at 56dip, and is 36dip tall; the code
// label follows directly at 92dip.
_p.AddView((View)(_lblmassage.getObject()),Common.DipToCurrent((int) (16)),(int) (_lblmablag.getTop()+_lblmablag.getHeight()+Common.DipToCurrent((int) (8))),(int) (_p.getWidth()-Common.DipToCurrent((int) (32))),Common.DipToCurrent((int) (36)));
_lblcode = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblcode,"",mostCurrent._starter._fontm,(int) (13),Common.Colors.DarkGray,Common.Gravity.CENTER_VERTICAL+Common.Gravity.RIGHT);
_p.AddView((View)(_lblcode.getObject()),Common.DipToCurrent((int) (16)),(int) (_lblmassage.getTop()+_lblmassage.getHeight()),(int) (_p.getWidth()-Common.DipToCurrent((int) (32))),Common.DipToCurrent((int) (36)));
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mycodes._setpanelradii(mostCurrent.activityBA,_pnl,mostCurrent._starter._primarycolor,mostCurrent._starter._primarycolor,new float[]{(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12))),(float) (Common.DipToCurrent((int) (12)))});
// The details panel starts 8dip below the code label, at 136dip, and takes the left half minus
// 16dip; its label fills it completely.
_p.AddView((View)(_pnl.getObject()),Common.DipToCurrent((int) (16)),(int) (_lblcode.getTop()+_lblcode.getHeight()+Common.DipToCurrent((int) (8))),(int) (_p.getWidth()/(double)2-Common.DipToCurrent((int) (16))),Common.DipToCurrent((int) (32)));
_lblshow = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblshow,"",mostCurrent._starter._fontm,(int) (13),Common.Colors.White,Common.Gravity.CENTER);
_lblshow.setText(BA.ObjectToCharSequence("جزئیات تراکنش"));
_pnl.AddView((View)(_lblshow.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
return "";
}
/**
 * Both reply handlers start a resumable sub with a null parent and resume it with processBA; the
 * subs reach the views through the static mostCurrent.
 */
public static void  _rtdata_onerror(String _error) throws Exception{
new ResumableSub_rtData_onError(null,_error).resume(processBA, null);
}
public static void  _rtdata_onnext(Amir_ResponseBody _responsebody) throws Exception{
new ResumableSub_rtData_onNext(null,_responsebody).resume(processBA, null);
}
/**
 * Paints the view with a right-to-left gradient between the two colours, using the given corner
 * radii; API 16 and up use setBackground, and older versions use setBackgroundDrawable.
 */
public void setPanelRadii(View view, int color1, int color2, float[] radii) {
	GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color1, color2});
	drawable.setCornerRadii(radii);
	if (Build.VERSION.SDK_INT >= 16)
		view.setBackground(drawable);
	else
		view.setBackgroundDrawable(drawable);
}
/**
 * When the error dialog's button is pressed, the waiting resumable sub receives the dialog and the
 * action through WaitFor, so this body has no work to do.
 */
public static void  _mtrerror_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}

/**
 * Network-error path: hides progress, shows a non-cancelable dialog with retry and back buttons,
 * waits for a press, then either retries or finishes the screen.
 */
public static class ResumableSub_rtData_onError extends BA.ResumableSub {
public ResumableSub_rtData_onError(acttransaction parent,String _error) {
this.parent = parent;
this._error = _error;
}
acttransaction parent;
String _error;
MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step: setting state and breaking moves to the next step, returning suspends
    // the sub, and -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogHide();
// parent is null here, but mostCurrent is a static field, so parent.mostCurrent reads it without
// dereferencing parent.
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,"خطا در برقراری ارتباط با سرور!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,"تلاش مجدد","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,"بازگشت","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// Suspends until mtrerror_buttonpressed fires; state 7 then takes the dialog and the action from
// result.
Common.WaitFor("mtrerror_buttonpressed", acttransaction.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 1:
this.state = 6;
// switchObjectToInt gives 0 for positive and 1 for neutral; any other value matches neither case,
// so state stays 6 and the sub ends.
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
    this.state = 3;
    break;
case 1:
    this.state = 5;
    break;
}
break;

case 3:
// retry the request
this.state = 6;
// The repeated request uses the same rtData handlers, so a second failure shows this dialog again.
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,"در حال دریافت اطلاعات...","Right").getObject()),Common.False);
parent.mostCurrent._rt.Json("rtData","transaction",parent.mostCurrent._rt.toJson(Common.createMap(new Object[]{"page",1}).getObject()));
break;

case 5:
this.state = 6;
parent.mostCurrent._activity.Finish();
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
public static void  _mtrerrorexit_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Success path for the reply body: parses it as a JSON object. A false status leads to a
 * token-error dialog or a plain error dialog; otherwise the data array becomes the list.
 */
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
public ResumableSub_rtData_onNext(acttransaction parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
acttransaction parent;
Amir_ResponseBody _responsebody;
JSONParser _parser = null;
Map _mapdata = null;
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
_parser = new JSONParser();
_parser.Initialize(_responsebody.getString());
Common.ProgressDialogHide();
_mapdata = new Map();
// NextObject reads the top-level JSON object and replaces the empty map made on the line above.
_mapdata = _parser.NextObject();
break;

case 1:
this.state = 26;
// Only a status equal to Boolean false counts as a failure; any other value takes the success path
// in state 19.
if (_mapdata.Get((Object)("status")).equals((Object)(Common.False))) { 
this.state = 3;
}else {
this.state = 19;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 17;
// A TOKEN_ERROR key picks the exit dialog, whose button calls mycodes._actionfortoken; any other
// failure shows the server message with a back button that finishes the screen.
if (_mapdata.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.Show();
Common.WaitFor("mtrerrorexit_buttonpressed", acttransaction.processBA, this, null);
// Resumes at state 27 with the dialog and the pressed action in result.
this.state = 27;
return;
case 27:
this.state = 7;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 7:
this.state = 10;
// Only the positive action is matched, and it is the only button text set on this dialog.
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
    this.state = 9;
    break;
}
break;

case 9:
this.state = 10;
mycodes._actionfortoken(parent.mostCurrent.activityBA);
break;

case 10:
this.state = 17;
break;

case 12:
this.state = 13;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(parent.mostCurrent.activityBA,"بازگشت","Center").getObject()));
parent.mostCurrent._mtr.Show();
Common.WaitFor("mtrerror_buttonpressed", acttransaction.processBA, this, null);
// Resumes at state 28, which reads the dialog and action just as state 27 does.
this.state = 28;
return;
case 28:
this.state = 13;
_dialog = (MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 13:
this.state = 16;
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
    this.state = 15;
    break;
}
break;

case 15:
this.state = 16;
parent.mostCurrent._activity.Finish();
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 26;
break;

case 19:
this.state = 20;
// The data array is wrapped as the new list, replacing the object made in activity_create, and
// notifyDataSetChanged makes the list call the count and bind subs again.
parent.mostCurrent._listpayment = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapdata.Get((Object)("data")))));
parent.mostCurrent._lv.notifyDataSetChanged();
break;

case 20:
this.state = 25;
// An empty array shows a toast instead, and the list stays empty.
if (parent.mostCurrent._listpayment.getSize()==0) { 
this.state = 22;
}
break;

case 22:
this.state = 25;
mycodes._toastcreate(parent.mostCurrent.activityBA,parent.mostCurrent._activity,(int) (2),"شما تاکنون تراکنشی نداشته\u200cاید!");
break;

case 25:
this.state = 26;
break;

// Every branch ends here; setting -1 makes the next loop pass return.
case 26:
this.state = -1;
break;

            }
        }
    }
}
}
