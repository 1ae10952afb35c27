/*
 * Shows the user's course basket, fetched as JSON, and lets the user apply or drop a discount
 * code, delete a course and start a bank payment in a browser tab, then reports the payment
 * outcome when the user comes back. The Android lifecycle methods build one process-wide BA, wait
 * for the first layout pass, then raise named events such as activity_create and activity_resume
 * that land in the static underscore methods. Those methods build views with mycodes helpers and
 * send requests through the shared Retrofit wrapper, naming an event prefix such as rtBasket; the
 * matching _onnext or _onerror handler parses the reply and usually calls _createdata, which
 * redraws the title, price bar, discount footer and list. Dialog flows are ResumableSub state
 * machines that stop at WaitFor and continue when the dialog's button event resumes them. State is
 * kept in static fields and in fields reached through mostCurrent, so every handler assumes
 * mostCurrent is the live, non-paused instance.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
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
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;

import ir.aghajari.retrofitglide.Amir_Glide;
import ir.aghajari.retrofitglide.Amir_RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import smm.customtabs.CustomTabs;

import wir.hitex.recycler.Hitex_LayoutView;

/**
 * Activity that implements B4AActivity so the runtime can register menu items and raise events on
 * it; the instance methods handle Android callbacks, while the screen's behaviour lives in the
 * static underscore methods.
 */
public class actbasket extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Static handlers read views and wrappers through it, so they fail if they
	 * run while it is null.
	 */
	public static actbasket mostCurrent;
	/**
	 * Set by WaitForLayout once the first measured layout has been handled, and reset to false in
	 * each onCreate, so afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as the first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	/**
	 * Process-wide BA, created only when the first instance is created and kept across later
	 * instances; events, hooks and WaitFor resumptions all go through it.
	 */
	public static BA processBA;
    BALayout layout;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance, so at most one copy of the screen stays
     * open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;
    /**
     * Discounted price of the row being bound, set only while _lv_onbindviewholder handles a paid
     * course; _globals resets it to 0.
     */
    public static int _disprice;
    /**
     * Original price of the row being bound; 0 selects the free-course text in
     * _lv_onbindviewholder.
     */
    public static int _intprice;
    /**
     * Becomes true after a payment link is opened in a custom tab. While it is true,
     * activity_resume checks the returning intent and the basket reply handler shows a payment
     * result; both result dialogs set it back to false.
     */
    public static boolean _isgotobank;
    public Common __c = null;
    /**
     * Recycler list built in _activity_create. Its row count comes from _listbasket and its footer
     * panel holds _pnldiscount.
     */
    public Hitex_LayoutView _lv = null;
    /**
     * Request client; each Json call names an event prefix, and the reply is delivered to the
     * matching _onnext or _onerror method further down.
     */
    public Retrofit _rt = null;
    /**
     * Dialog builder shared by every dialog on this screen; each use calls Initialize again, which
     * rebinds the event name whose button press resumes the waiting sub.
     */
    public MaterialDialogBuilderWrapper _mtr = null;
    /**
     * The "details" list from the last basket reply. Rows are read from it by position, and a
     * row's delete label carries its index into this list as its tag.
     */
    public List _listbasket = null;
    /**
     * Bottom bar with the total and the pay button; the first _createdata call creates it, which
     * it detects with IsInitialized.
     */
    public PanelWrapper _pnlbottom = null;
    public LabelWrapper _lblpriceall = null;
    /**
     * Footer panel that _createdata empties and refills with either the applied-code details or
     * the code input.
     */
    public PanelWrapper _pnldiscount = null;
    /**
     * Code input created by _creatediscountpanel; _checkcode_click reads and trims its text.
     */
    public EditTextWrapper _etdiscount = null;
    /**
     * Wraps the activity context, so RunMethod("limittext") calls the public instance method
     * limittext on this activity.
     */
    public JavaObject _j = null;
    /**
     * Styled-text builder shared by every bound row; it is initialized again before each use, so
     * no styling carries over between rows.
     */
    public CSBuilder _csprice = null;
    public Amir_Glide _glide = null;
    public LabelWrapper _lbltitle = null;
    public dateutils _dateutils = null;
    public main _main = null;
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
    public srdownload _srdownload = null;
    public srtimequiz _srtimequiz = null;
    
/**
 * Sets mostCurrent, then either builds processBA (first creation in the process) or finishes a
 * leftover instance. It installs an empty BALayout and defers the rest to afterFirstLayout,
 * because the screen code sizes views from the measured layout.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Built once per process; it also loads hook methods and records the display density
			// that BALayout uses to scale dip values.
			processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actbasket");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips the case where the remembered instance is this one, so the activity never
			// finishes itself here.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actbasket).");
				p.finish();
			}
		}
        // Keeps the activity marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must run before setContentView; Android rejects window features requested
        // after content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Drops the link to an earlier instance's activity BA; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; the
        // runnable is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then fixes its layout params to the
	 * measured size and calls afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling when the layout was already handled or no instance is current, for
			// example after a pause.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no measure pass has happened yet, so the poll posts itself again.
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
	 * Creates the activity-level BA, resets view ids, runs process and screen globals, raises
	 * activity_create and then, if still current, resumes the activity. globals must come first:
	 * _activity_create uses _j, _lv, _rt and the other wrappers that _globals creates, and would
	 * hit null without them.
	 */
	private void afterFirstLayout() {
        // An instance replaced by a newer onCreate before its first layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actbasket");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra events raised only when the runtime check for shell mode passes; SHELL is sent
        // only the first time.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actbasket", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (actbasket) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may leave another instance current; in that case the resume steps are
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actbasket) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items that onCreateOptionsMenu turns into real menu entries; the list is created on
	 * the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Enables the action bar home button through reflection, but only when an
        // activity_actionbarhomeclick handler exists.
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// Returning false leaves the menu unshown when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show in the action bar; other items
                    // stay in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The item's event name is lowercased with BA.cul, so a click raises "<name>_click"
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; any other item goes to the default
    // handling.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Class reference that other screens pass to StartActivity to open this one.
     */
    public static Class<?> getObject() {
		return actbasket.class;
	}
    /**
     * Cached answers to whether a key handler exists; null until the first key event asks.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hook first; then, if activity_keypress exists, Back on API 18 and later is handled after
        // a post and reported as consumed right away, while other keys are handled at once. Keys
        // the handler does not consume fall through to the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Raises activity_keypress with the key code. A null or true result consumes the key. A false
	 * result for Back finishes the activity here, because the posted path has already consumed the
	 * real Back press; for other keys false is returned so default handling runs.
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
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key-up handler consumes the key when it returns true or null, mirroring key down.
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
		// setIntent replaces the intent that getIntent returns; without it, getIntent keeps
		// returning the intent the activity was created with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, then, unless dontPause is set,
     * marks the activity paused and clears mostCurrent. A non-finishing instance is remembered in
     * previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has created _activity has nothing to report.
        if (_activity == null)
            return;
        // An older instance pausing after a newer one took over must not clear the newer
        // mostCurrent.
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actbasket) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actbasket) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a non-finishing instance is remembered, so the next onCreate can finish it.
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
        // Makes this instance current again before anything is posted, so ResumeMessage's identity
        // check passes for it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is raised from a post, after onResume has returned; the first resume
        	// comes from afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for the instance it was posted for, but only if that instance is
     * still the current one when the post runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actbasket current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actbasket) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the full result first; the hook receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and recreates every screen wrapper and
	 * resets the static flags.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission. A grant result of 0 is the
     * granted value; for example, two permissions with results {0, -1} give (first, true) and then
     * (second, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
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
 * Runs main's process globals through reflection; any failure, including a missing class or
 * method, becomes a RuntimeException that aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Wraps the built-in Material Icons typeface so labels can show icon glyphs from Common.Chr code
 * points.
 */
private static TypefaceWrapper _materialicons() {
    return (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS());
}

/**
 * Expands four corner radii into the eight values GradientDrawable.setCornerRadii expects, an x
 * and y pair per corner in the order top-left, top-right, bottom-right, bottom-left. For example,
 * _radii(12, 0, 0, 12) gives {12,12,0,0,0,0,12,12}, rounding only the two left corners.
 */
private static float[] _radii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
    return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
}

/**
 * Builds the 56dip top bar, the list and its footer, then requests the basket. The list starts at
 * 56dip and is 100%y minus 152dip tall, so it ends at 100%y minus 96dip, where _createdata later
 * puts the 96dip bottom bar.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
    mycodes._setstatusbarcolor(mostCurrent.activityBA, starter._primarycolor);
    // Binds _j to the activity so the limittext calls in row binding reach this instance.
    mostCurrent._j.InitializeContext(processBA);
    PanelWrapper _pnltop = new PanelWrapper();
    _pnltop.Initialize(mostCurrent.activityBA, "");
    _pnltop.setColor(-1);
    _pnltop.setElevation(Common.DipToCurrent(4));
    mostCurrent._activity.AddView(_pnltop.getObject(), 0, 0,
            Common.PerXToCurrent(100.0f, mostCurrent.activityBA), Common.DipToCurrent(56));
    LabelWrapper _lblback = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblback, "Back", _materialicons(), 25, starter._primarycolor, 21);
    _lblback.setText(BA.ObjectToCharSequence(Common.Chr(58824)));
    // The back label's event name "Back" routes clicks to _back_click. The bar's width is already
    // fixed by AddView, so on a 360dip screen the label sits at x 304 and is 40dip wide.
    _pnltop.AddView(_lblback.getObject(), _pnltop.getWidth() - Common.DipToCurrent(56), 0, Common.DipToCurrent(40),
            Common.DipToCurrent(56));
    mycodes._lblcreate(mostCurrent.activityBA, mostCurrent._lbltitle, "", starter._fontm, 16, starter._primarycolor, 21);
    mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627"));
    // The title starts at 16dip and is the bar width minus 72dip wide, so it ends at the bar width
    // minus 56dip, where the back label begins; the two never overlap.
    _pnltop.AddView(mostCurrent._lbltitle.getObject(), Common.DipToCurrent(16), 0,
            _pnltop.getWidth() - Common.DipToCurrent(72), Common.DipToCurrent(54));
    // The client must be initialized with starter._builder before any Json call, including the
    // _loaddata call at the end of this method.
    mostCurrent._rt.Initialize(processBA, starter._builder);
    // An empty list gives the list a count of 0 until the first reply arrives.
    mostCurrent._listbasket.Initialize();
    // The 168dip footer holds _pnldiscount, which is placed at y 8 with height 152 and so ends at
    // 160dip, inside the footer.
    mostCurrent._lv.Initializer(mostCurrent.activityBA, "LV").ListView().Footer(Common.DipToCurrent(168)).Build();
    mostCurrent._activity.AddView(mostCurrent._lv.getObject(), 0, Common.DipToCurrent(56),
            Common.PerXToCurrent(100.0f, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - Common.DipToCurrent(152));
    mostCurrent._pnldiscount.Initialize(mostCurrent.activityBA, "");
    mostCurrent._lv.getFooterPanel().AddView(mostCurrent._pnldiscount.getObject(), 0, Common.DipToCurrent(8),
            Common.PerXToCurrent(100.0f, mostCurrent.activityBA), Common.DipToCurrent(152));
    mostCurrent._lv.Show();
    _loaddata();
    return "";
}

/**
 * Acts only after a payment tab was opened. If the starting intent carries data, the error or
 * success data string selects the cancel or success dialog, and any other data does nothing.
 * Without data the basket is reloaded, and because _isgotobank is still true, the basket reply
 * handler then picks the result dialog itself.
 */
public static String _activity_resume() throws Exception {
    if (_isgotobank) {
        try {
            new IntentWrapper().Initialize("", "");
            IntentWrapper _in = mostCurrent._activity.GetStartingIntent();
            if (_in.GetData() != null) {
                if (_in.GetData().equals("exampleapp://app/error")) {
                    _paycancelmsg();
                } else if (_in.GetData().equals("exampleapp://app/success")) {
                    _payokmsg();
                }
            } else {
                _loaddata();
            }
        } catch (Exception e) {
            // A failure here is stored as the last exception and logged, and the resume ends
            // normally.
            processBA.setLastException(e);
            Common.LogImpl("02293776", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
    }
    return "";
}

public static String _activity_pause(boolean _userclosed) throws Exception {
    return "";
}

/**
 * Click handler for the top-bar back icon; it only closes the screen.
 */
public static String _back_click() throws Exception {
    mostCurrent._activity.Finish();
    return "";
}

/**
 * Hides the keyboard. A blank code, after trimming, shows a toast and sends nothing; otherwise a
 * progress dialog is shown and the code, passed through mycodes._getenglishdigit, is posted to
 * set-discount. _rtcheckcode_onnext handles the reply.
 */
public static String _checkcode_click() throws Exception {
    IME _ime = new IME();
    _ime.Initialize("");
    _ime.HideKeyboard(mostCurrent.activityBA);
    if (mostCurrent._etdiscount.getText().trim().equals("")) {
        mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                "\u0627\u0628\u062a\u062f\u0627 \u06a9\u062f \u062a\u062e\u0641\u06cc\u0641 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
    } else {
        Common.ProgressDialogShow2(mostCurrent.activityBA,
                BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u06a9\u062f...", "Right").getObject()),
                false);
        Map _map = new Map();
        _map.Initialize();
        _map.Put("code", mycodes._getenglishdigit(mostCurrent.activityBA, mostCurrent._etdiscount.getText().trim()));
        mostCurrent._rt.Json("rtCheckCode", "set-discount", mostCurrent._rt.toJson(_map.getObject()));
    }
    return "";
}

/**
 * Redraws the whole screen from a basket reply: "details" becomes the list source, the title shows
 * the item count, "price" fills the bottom bar, and "discount" decides which footer is shown.
 * Every reply handler that succeeds goes through here, so the key names are a contract with the
 * response.
 */
public static String _createdata(Map _data) throws Exception {
    mostCurrent._listbasket.Initialize();
    mostCurrent._listbasket = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
            (java.util.List) _data.Get("details"));
    CSBuilder _cstitle = new CSBuilder();
    // The count is passed through _convertenglish before it is appended, so three items show as a
    // three in parentheses after the plain title.
    _cstitle.Initialize()
            .Append(BA.ObjectToCharSequence("\u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627  "))
            .Typeface(starter._fontr.getObject()).Color(-7829368).Size(13)
            .Append(BA.ObjectToCharSequence("("
                    + mycodes._convertenglish(mostCurrent.activityBA,
                            BA.NumberToString(mostCurrent._listbasket.getSize()))
                    + " \u0645\u062d\u0635\u0648\u0644)"))
            .PopAll();
    mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_cstitle.getObject()));
    Map _price = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _data.Get("price"));
    // The bottom bar is created only on the first call; later calls update the price. Its
    // 8dip-high label is 36dip tall and the pay button starts at 48dip with height 36, so both fit
    // in the 96dip bar.
    if (!mostCurrent._pnlbottom.IsInitialized()) {
        mostCurrent._pnlbottom.Initialize(mostCurrent.activityBA, "");
        mostCurrent._pnlbottom.setColor(-1);
        mostCurrent._pnlbottom.setElevation(Common.DipToCurrent(4));
        mostCurrent._activity.AddView(mostCurrent._pnlbottom.getObject(), 0,
                Common.PerYToCurrent(100.0f, mostCurrent.activityBA) - Common.DipToCurrent(96),
                Common.PerXToCurrent(100.0f, mostCurrent.activityBA), Common.DipToCurrent(96));
        mycodes._lblcreate(mostCurrent.activityBA, mostCurrent._lblpriceall, "", starter._fontb, 14,
                starter._primarycolor, 17);
        mostCurrent._pnlbottom.AddView(mostCurrent._lblpriceall.getObject(), Common.DipToCurrent(16),
                Common.DipToCurrent(8),
                Common.PerXToCurrent(100.0f, mostCurrent.activityBA) - Common.DipToCurrent(32),
                Common.DipToCurrent(36));
        _setpriceall(_price);
        PanelWrapper _pnlbank = new PanelWrapper();
        // The event name "GoToBank" sends taps on the rounded button to _gotobank_click.
        _pnlbank.Initialize(mostCurrent.activityBA, "GoToBank");
        int _r = Common.DipToCurrent(12);
        mycodes._setpanelradii(mostCurrent.activityBA, _pnlbank, starter._primarycolor, starter._primarycolor,
                _radii(_r, _r, _r, _r));
        mostCurrent._pnlbottom.AddView(_pnlbank.getObject(),
                Common.PerXToCurrent(10.0f, mostCurrent.activityBA), Common.DipToCurrent(48),
                Common.PerXToCurrent(80.0f, mostCurrent.activityBA), Common.DipToCurrent(36));
        LabelWrapper _lblbank = new LabelWrapper();
        mycodes._lblcreate(mostCurrent.activityBA, _lblbank, "", starter._fontb, 13, -1, 17);
        // The label fills the button; the button's size is known because it was just added with
        // explicit dimensions.
        _pnlbank.AddView(_lblbank.getObject(), 0, 0, _pnlbank.getWidth(), _pnlbank.getHeight());
        _lblbank.setText(BA.ObjectToCharSequence("\u0646\u0647\u0627\u06cc\u06cc \u06a9\u0631\u062f\u0646 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f"));
    } else {
        _setpriceall(_price);
    }
    // Emptying the footer first keeps views from older calls from stacking; a "discount" key shows
    // the applied code, otherwise the code input is shown.
    mostCurrent._pnldiscount.RemoveAllViews();
    if (_data.ContainsKey("discount")) _creatediscountdata((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _data.Get("discount"))); else _creatediscountpanel();
    // The list rebinds every row, so delete tags match the new list positions.
    mostCurrent._lv.notifyDataSetChanged();
    return "";
}

// Fills the bottom label with the payable amount.
private static void _setpriceall(Map _price) throws Exception {
    // Typeface and colour are pushed for the leading label text, and the two Pops close them, so
    // the amount that follows keeps the label's own styling. fullPrice goes through
    // _commanumbersplit, then _convertenglish, and typePrice is appended after a space.
    CSBuilder _cs = new CSBuilder();
    _cs.Initialize().Typeface(starter._fontr.getObject()).Color(-12303292)
            .Append(BA.ObjectToCharSequence("\u0642\u0627\u0628\u0644 \u067e\u0631\u062f\u0627\u062e\u062a:    "))
            .Pop().Pop()
            .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                    mycodes._commanumbersplit(mostCurrent.activityBA, BA.ObjectToString(_price.Get("fullPrice"))))
                    + " " + BA.ObjectToString(_price.Get("typePrice"))))
            .PopAll();
    mostCurrent._lblpriceall.setText(BA.ObjectToCharSequence(_cs.getObject()));
}

/**
 * These views are added to _pnldiscount, which _createdata empties before each call.
 */
public static String _creatediscountdata(Map _data) throws Exception {
    // Shows the applied code. The delete icon uses the event name "DelCode", routed to
    // _delcode_click. The rows sit at 8–48, 16–54, 56–96 and 98–138dip, all inside the 152dip
    // footer. The amount is formatted the same way as in _setpriceall.
    LabelWrapper _lbldel = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lbldel, "DelCode", _materialicons(), 25, -1694720, 51);
    _lbldel.setText(BA.ObjectToCharSequence(Common.Chr(58829)));
    mostCurrent._pnldiscount.AddView(_lbldel.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(8),
            Common.DipToCurrent(40), Common.DipToCurrent(40));
    LabelWrapper _lblcode = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblcode, "", starter._fontr, 13, -7829368, 81);
    mostCurrent._pnldiscount.AddView(_lblcode.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(16),
            Common.PerXToCurrent(100.0f, mostCurrent.activityBA) - Common.DipToCurrent(32),
            Common.DipToCurrent(38));
    _lblcode.setText(BA.ObjectToCharSequence("\u06a9\u062f \u062a\u062e\u0641\u06cc\u0641: "
            + BA.ObjectToString(_data.Get("code"))));
    LabelWrapper _lblprice = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblprice, "", starter._fontm, 16, starter._primarycolor, 17);
    mostCurrent._pnldiscount.AddView(_lblprice.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(56),
            Common.PerXToCurrent(100.0f, mostCurrent.activityBA) - Common.DipToCurrent(32),
            Common.DipToCurrent(40));
    _lblprice.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
            mycodes._commanumbersplit(mostCurrent.activityBA, BA.ObjectToString(_data.Get("price")))) + " "
            + BA.ObjectToString(_data.Get("priceType"))));
    LabelWrapper _lblname = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblname, "", starter._fontr, 13, -7829368, 49);
    mostCurrent._pnldiscount.AddView(_lblname.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(98),
            Common.PerXToCurrent(100.0f, mostCurrent.activityBA) - Common.DipToCurrent(32),
            Common.DipToCurrent(40));
    _lblname.setText(BA.ObjectToCharSequence(_data.Get("name")));
    return "";
}

/**
 * Builds the code-entry footer: an info text at 8–72dip and a rounded input row at 80–124dip that
 * holds the check button on the left and the text box to its right. The button's event name
 * "checkCode" sends taps to _checkcode_click.
 */
public static String _creatediscountpanel() throws Exception {
    LabelWrapper _lblinfo = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblinfo, "", starter._fontm, 13, starter._primarycolor, 17);
    mostCurrent._pnldiscount.AddView(_lblinfo.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(8),
            Common.PerXToCurrent(100.0f, mostCurrent.activityBA) - Common.DipToCurrent(32),
            Common.DipToCurrent(64));
    CSBuilder _cs = new CSBuilder();
    _cs.Initialize()
            .Append(BA.ObjectToCharSequence("\u06a9\u062f \u062a\u062e\u0641\u06cc\u0641 \u062f\u0627\u0631\u06cc\u062f\u061f\n"))
            .Color(-7829368).Typeface(starter._fontr.getObject()).Size(12)
            .Append(BA.ObjectToCharSequence("\u062f\u0631 \u0635\u0648\u0631\u062a \u062f\u0627\u0634\u062a\u0646 \u06a9\u062f \u062a\u062e\u0641\u06cc\u0641\u060c \u0622\u0646 \u0631\u0627 \u062f\u0631 \u06a9\u0627\u062f\u0631 \u0632\u06cc\u0631 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f."))
            .PopAll();
    _lblinfo.setText(BA.ObjectToCharSequence(_cs.getObject()));
    int _r = Common.DipToCurrent(12);
    int _zero = Common.DipToCurrent(0);
    PanelWrapper _pnlinput = new PanelWrapper();
    _pnlinput.Initialize(mostCurrent.activityBA, "");
    // A flat rounded background, using the same value for both gradient colours.
    mycodes._setpanelradii(mostCurrent.activityBA, _pnlinput, -1, -1, _radii(_r, _r, _r, _r));
    mostCurrent._pnldiscount.AddView(_pnlinput.getObject(),
            Common.PerXToCurrent(10.0f, mostCurrent.activityBA), Common.DipToCurrent(80),
            Common.PerXToCurrent(80.0f, mostCurrent.activityBA), Common.DipToCurrent(44));
    PanelWrapper _pnlcheck = new PanelWrapper();
    _pnlcheck.Initialize(mostCurrent.activityBA, "checkCode");
    // Only the left corners are rounded, so the button's left side follows the rounded input row.
    mycodes._setpanelradii(mostCurrent.activityBA, _pnlcheck, starter._primarycolor, starter._primarycolor,
            _radii(_r, _zero, _zero, _r));
    _pnlinput.AddView(_pnlcheck.getObject(), 0, 0, Common.PerXToCurrent(20.0f, mostCurrent.activityBA),
            _pnlinput.getHeight());
    LabelWrapper _lblcheck = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblcheck, "", starter._fontm, 13, -1, 17);
    _lblcheck.setText(BA.ObjectToCharSequence("\u0628\u0631\u0631\u0633\u06cc \u06a9\u062f"));
    _pnlcheck.AddView(_lblcheck.getObject(), Common.DipToCurrent(16), 0,
            _pnlcheck.getWidth() - Common.DipToCurrent(32), _pnlcheck.getHeight() - Common.DipToCurrent(2));
    // The button first gets 20%x, then shrinks to its text: the label gets the measured text width
    // and the panel that width plus 32dip, which gives 16dip padding on each side because the
    // label sits at x 16.
    _lblcheck.setWidth((int) mycodes._gettextwidth(mostCurrent.activityBA, _lblcheck));
    _pnlcheck.setWidth(_lblcheck.getWidth() + Common.DipToCurrent(32));
    mycodes._edittextcreate(mostCurrent.activityBA, mostCurrent._etdiscount, "", 0, 21, -12303292, starter._fontm,
            12, -3355444);
    mostCurrent._etdiscount.setHint("\u0645\u062d\u0644 \u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u06a9\u062f \u062a\u062e\u0641\u06cc\u0641");
    // The text box starts where the resized button ends and fills the rest of the row less 16dip;
    // it is 2dip taller than the row.
    _pnlinput.AddView(mostCurrent._etdiscount.getObject(), _pnlcheck.getLeft() + _pnlcheck.getWidth(), 0,
            _pnlinput.getWidth() - (_pnlcheck.getLeft() + _pnlcheck.getWidth()) - Common.DipToCurrent(16),
            _pnlinput.getHeight() + Common.DipToCurrent(2));
    return "";
}

public static void _delcode_click() throws Exception {
    // The sub gets null as its parent; it reaches the screen through mostCurrent.
    new ResumableSub_DelCode_Click(null).resume(processBA, null);
}

/**
 * Sender is the delete label of a row, whose tag holds the row position set during binding. That
 * position selects the basket item, whose orderdetailsId is posted with type "course" to
 * basket-delete-item; _rtdel_onnext handles the reply.
 */
public static String _deletecourse_click() throws Exception {
    ConcreteViewWrapper _sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
            (View) Common.Sender(mostCurrent.activityBA));
    Map _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
            (java.util.Map) mostCurrent._listbasket.Get((int) BA.ObjectToNumber(_sender.getTag())));
    Common.ProgressDialogShow2(mostCurrent.activityBA,
            BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
            "\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641 \u062f\u0648\u0631\u0647...", "Right").getObject()),
            false);
    Map _body = new Map();
    _body.Initialize();
    _body.Put("id", _item.Get("orderdetailsId"));
    _body.Put("type", "course");
    mostCurrent._rt.Json("rtDel", "basket-delete-item", mostCurrent._rt.toJson(_body.getObject()));
    return "";
}

/**
 * Runs before each activity_create and creates fresh wrappers for every view and helper field,
 * resetting the static prices and _isgotobank. A recreated instance therefore starts without the
 * payment-return flag.
 */
public static String _globals() throws Exception {
    mostCurrent._lv = new Hitex_LayoutView();
    mostCurrent._rt = new Retrofit();
    mostCurrent._mtr = new MaterialDialogBuilderWrapper();
    mostCurrent._listbasket = new List();
    mostCurrent._pnlbottom = new PanelWrapper();
    mostCurrent._lblpriceall = new LabelWrapper();
    mostCurrent._pnldiscount = new PanelWrapper();
    mostCurrent._etdiscount = new EditTextWrapper();
    mostCurrent._j = new JavaObject();
    _intprice = 0;
    _disprice = 0;
    mostCurrent._csprice = new CSBuilder();
    mostCurrent._glide = new Amir_Glide();
    mostCurrent._lbltitle = new LabelWrapper();
    _isgotobank = false;
    return "";
}

/**
 * Posts an empty JSON object to send-to-bank; _rtsendbank_onnext decides between opening a payment
 * link and showing a message.
 */
public static String _gotobank_click() throws Exception {
    Common.ProgressDialogShow2(mostCurrent.activityBA,
            BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
            "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647...",
            "Right").getObject()), false);
    mostCurrent._rt.Json("rtSendBank", "send-to-bank",
            mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
    return "";
}

/**
 * Shows a progress dialog and posts an empty JSON object to basket-list. Both reply handlers hide
 * the dialog first.
 */
public static String _loaddata() throws Exception {
    Common.ProgressDialogShow2(mostCurrent.activityBA,
            BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
            "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...",
            "Right").getObject()), false);
    mostCurrent._rt.Json("rtBasket", "basket-list",
            mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
    return "";
}

/**
 * Zero before the first reply and after the basket is emptied, which leaves only the footer
 * visible.
 */
public static int _lv_getitemcount() throws Exception {
    return mostCurrent._listbasket.getSize();
}

/**
 * Fills a row made by _lv_oncreateviewholder. The child indexes must match that method's add
 * order: card is child 0 of the row, and inside it image 0, title 1, teacher 2, delete 3, divider
 * 4 (not used here) and price 5.
 */
public static String _lv_onbindviewholder(PanelWrapper _parent, int _position) throws Exception {
    Map _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
            (java.util.Map) mostCurrent._listbasket.Get(_position));
    PanelWrapper _card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
            (ViewGroup) _parent.GetView(0).getObject());
    ImageViewWrapper _imgcourse = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
            (ImageView) _card.GetView(0).getObject());
    LabelWrapper _lbltitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) _card.GetView(1).getObject());
    LabelWrapper _lblteacher = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) _card.GetView(2).getObject());
    LabelWrapper _lbldelete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) _card.GetView(3).getObject());
    LabelWrapper _lblprice = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
            (TextView) _card.GetView(5).getObject());
    _imgcourse.setTag(Common.Null);
    // The position stored here is how _deletecourse_click finds the item to delete.
    _lbldelete.setTag(_position);
    _lbltitle.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
            BA.ObjectToString(_item.Get("title")))));
    // Title is limited to two lines and teacher to one, ending in an ellipsis when longer.
    mostCurrent._j.RunMethod("limittext", new Object[]{_lbltitle.getObject(), 2});
    _lblteacher.setText(BA.ObjectToCharSequence(_item.Get("teacherName")));
    mostCurrent._j.RunMethod("limittext", new Object[]{_lblteacher.getObject(), 1});
    // Four price cases: orgPrice 0 shows the free text; equal prices, for example 200000 and
    // 200000, show one formatted amount with typePrice; discountPrice 0 shows the original amount
    // struck through followed by the free text; otherwise the struck original is followed by the
    // discounted amount and typePrice.
    _intprice = (int) BA.ObjectToNumber(_item.Get("orgPrice"));
    if (_intprice == 0) {
        _lblprice.setText(BA.ObjectToCharSequence("\u062f\u0648\u0631\u0647 \u0631\u0627\u06cc\u06af\u0627\u0646"));
    } else {
        _disprice = (int) BA.ObjectToNumber(_item.Get("discountPrice"));
        if (_intprice == _disprice) {
            _lblprice.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                    mycodes._commanumbersplit(mostCurrent.activityBA, BA.NumberToString(_intprice))) + " "
                    + BA.ObjectToString(_item.Get("typePrice"))));
        } else {
            if (_disprice == 0) {
                // Strikethrough, colour and size are pushed, and the three Pops close them, so the
                // text after Size(12) is neither struck through nor coloured.
                mostCurrent._csprice.Initialize().Strikethrough().Color(-5701632).Size(11)
                        .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                                mycodes._commanumbersplit(mostCurrent.activityBA, BA.NumberToString(_intprice))
                                + " " + BA.ObjectToString(_item.Get("typePrice")))))
                        .Pop().Pop().Pop().Size(12)
                        .Append(BA.ObjectToCharSequence("  \u0631\u0627\u06cc\u06af\u0627\u0646")).PopAll();
            } else {
                mostCurrent._csprice.Initialize().Strikethrough().Color(-7829368).Size(11)
                        .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                                mycodes._commanumbersplit(mostCurrent.activityBA, BA.NumberToString(_intprice)))))
                        .Pop().Pop().Pop().Size(12)
                        .Append(BA.ObjectToCharSequence("    " + mycodes._convertenglish(mostCurrent.activityBA,
                                mycodes._commanumbersplit(mostCurrent.activityBA, BA.NumberToString(_disprice)))
                                + " " + BA.ObjectToString(_item.Get("typePrice"))))
                        .PopAll();
            }
            _lblprice.setText(BA.ObjectToCharSequence(mostCurrent._csprice.getObject()));
        }
    }
    // The image is loaded from imgLink with starter._pathimg as a thumbnail, centre-cropped, with
    // only the top-right corner rounded by 12dip.
    Amir_RequestBuilder _request = mostCurrent._glide.Load(_item.Get("imgLink"));
    Amir_Glide.Loader2 _loader = mostCurrent._glide.LoadWith();
    _request.ThumbnailRequest(_loader.URI(starter._pathimg))
            .Apply(mostCurrent._glide.getRO()
            .Transform(mostCurrent._glide.getRO().TR.CenterCrop()
            .RoundedCorners2(Common.DipToCurrent(12), 0, "TOP_RIGHT"))).Into(_imgcourse.getObject());
    // The last row gets extra bottom spacing.
    if (_position == mostCurrent._listbasket.getSize() - 1) {
        // The card starts 16dip down, so the row is 24dip taller than the card, leaving 8dip
        // below, or 32dip for the last row, leaving 16dip.
        _parent.setHeight(_card.getHeight() + Common.DipToCurrent(32));
    } else {
        _parent.setHeight(_card.getHeight() + Common.DipToCurrent(24));
    }
    return "";
}

/**
 * Builds one row: a card 16dip in from each side, with the image on its right half, text on its
 * left half and a 40dip strip underneath for price and delete. For example, a 360px parent at
 * density 1 gives a 328px card; the image is 164 by 117.14 (truncated to 117) and the card is 157
 * tall.
 */
public static String _lv_oncreateviewholder(PanelWrapper _parent, int _viewtype) throws Exception {
    int _r = Common.DipToCurrent(12);
    PanelWrapper _card = new PanelWrapper();
    _card.Initialize(mostCurrent.activityBA, "");
    mycodes._setpanelradii(mostCurrent.activityBA, _card, -1, -1, _radii(_r, _r, _r, _r));
    _card.setElevation(Common.DipToCurrent(4));
    _parent.AddView(_card.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(16),
            _parent.getWidth() - Common.DipToCurrent(32),
            (int) ((_parent.getWidth() - Common.DipToCurrent(32)) / 2.0 / 1.4 + Common.DipToCurrent(40)));
    ImageViewWrapper _imgcourse = new ImageViewWrapper();
    _imgcourse.Initialize(mostCurrent.activityBA, "");
    _card.AddView(_imgcourse.getObject(), (int) (_card.getWidth() / 2.0), 0, (int) (_card.getWidth() / 2.0),
            (int) (_card.getWidth() / 2.0 / 1.4));
    LabelWrapper _lbltitle = new LabelWrapper();
    // The title takes 60% of the image height below an 8dip margin, and the teacher line takes the
    // remaining 40% directly below it.
    mycodes._lblcreate(mostCurrent.activityBA, _lbltitle, "", starter._fontm, 12, -12303292, 53);
    _card.AddView(_lbltitle.getObject(), Common.DipToCurrent(8), Common.DipToCurrent(8),
            (int) (_card.getWidth() / 2.0 - Common.DipToCurrent(16)),
            (int) (_imgcourse.getHeight() * 0.6 - Common.DipToCurrent(8)));
    LabelWrapper _lblteacher = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblteacher, "", starter._fontr, 11, -7829368, 21);
    _card.AddView(_lblteacher.getObject(), Common.DipToCurrent(8), _lbltitle.getTop() + _lbltitle.getHeight(),
            _lbltitle.getWidth(), (int) (_imgcourse.getHeight() * 0.4));
    LabelWrapper _lbldelete = new LabelWrapper();
    // Event name "deleteCourse" sends taps to _deletecourse_click; the icon sits 56dip from the
    // card's right edge in the strip under the image.
    mycodes._lblcreate(mostCurrent.activityBA, _lbldelete, "deleteCourse", _materialicons(), 25, -1694720, 21);
    _lbldelete.setText(BA.ObjectToCharSequence(Common.Chr(57708)));
    _card.AddView(_lbldelete.getObject(), _card.getWidth() - Common.DipToCurrent(56),
            _imgcourse.getTop() + _imgcourse.getHeight(), Common.DipToCurrent(40), Common.DipToCurrent(40));
    PanelWrapper _divider = new PanelWrapper();
    _divider.Initialize(mostCurrent.activityBA, "");
    _divider.setColor(-1118482);
    // A 1dip line at the top of the strip, drawn over by the price and delete views that start at
    // the same y.
    _card.AddView(_divider.getObject(), 0, _imgcourse.getTop() + _imgcourse.getHeight(), _card.getWidth(),
            Common.DipToCurrent(1));
    LabelWrapper _lblprice = new LabelWrapper();
    mycodes._lblcreate(mostCurrent.activityBA, _lblprice, "", starter._fontm, 13, starter._primarycolor, 19);
    _card.AddView(_lblprice.getObject(), Common.DipToCurrent(8), _imgcourse.getTop() + _imgcourse.getHeight(),
            (int) (_card.getWidth() / 2.0 - Common.DipToCurrent(12)), Common.DipToCurrent(40));
    return "";
}

public static void _paycancelmsg() throws Exception {
    new ResumableSub_payCancelMsg(null).resume(processBA, null);
}

public static void _payokmsg() throws Exception {
    new ResumableSub_payOkMsg(null).resume(processBA, null);
}

public static void _rtbasket_onerror(String _error) throws Exception {
    new ResumableSub_rtBasket_onError(null, _error).resume(processBA, null);
}

public static void _rtbasket_onnext(Amir_ResponseBody _responsebody) throws Exception {
    new ResumableSub_rtBasket_onNext(null, _responsebody).resume(processBA, null);
}

/**
 * Also handles failures of drop-discount, because _delcode_click sends that request with the same
 * rtCheckCode prefix.
 */
public static String _rtcheckcode_onerror(String _error) throws Exception {
    Common.ProgressDialogHide();
    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
            "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!");
    return "";
}

/**
 * Handles both set-discount and drop-discount replies. A status of true rebuilds the screen from
 * "data"; the server message is shown as a toast in every case, including status false.
 */
public static String _rtcheckcode_onnext(Amir_ResponseBody _responsebody) throws Exception {
    Common.ProgressDialogHide();
    JSONParser _parser = new JSONParser();
    _parser.Initialize(_responsebody.getString());
    Map _map = _parser.NextObject();
    // The status is compared with equals, so it must be a JSON boolean; a string or number never
    // matches true.
    if (_map.Get("status").equals(true)) {
        _createdata((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map.Get("data")));
    }
    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2, BA.ObjectToString(_map.Get("message")));
    return "";
}

public static String _rtdel_onerror(String _error) throws Exception {
    Common.ProgressDialogHide();
    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
            "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!");
    return "";
}

public static void _rtdel_onnext(Amir_ResponseBody _responsebody) throws Exception {
    new ResumableSub_rtDel_onNext(null, _responsebody).resume(processBA, null);
}

public static String _rtsendbank_onerror(String _error) throws Exception {
    Common.ProgressDialogHide();
    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
            "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!");
    return "";
}

public static void _rtsendbank_onnext(Amir_ResponseBody _responsebody) throws Exception {
    new ResumableSub_rtSendBank_onNext(null, _responsebody).resume(processBA, null);
}

/**
 * Paints the view with a right-to-left gradient from color1 to color2 and the given corner radii,
 * in the eight-value layout that _radii produces. setBackground is used on API 16 and later,
 * setBackgroundDrawable before that.
 */
public void setPanelRadii(View view, int color1, int color2, float[] radii) {
    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color1, color2});
    gd.setCornerRadii(radii);
    if (Build.VERSION.SDK_INT >= 16) {
        view.setBackground(gd);
    } else {
        view.setBackgroundDrawable(gd);
    }
}

/**
 * Called through _j.RunMethod during row binding; the text is fixed to the given line count and
 * truncated at the end.
 */
public void limittext(TextView view, int lines) {
    view.setLines(lines);
    view.setEllipsize(TextUtils.TruncateAt.END);
}

/**
 * Empty handlers for the dialog button events; the waiting ResumableSub receives the dialog and
 * action as result[0] and result[1] through WaitFor.
 */
public static void _mtrdelcode_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {}

public static void _mtrerror_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {}

public static void _mtrerrorexit_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {}

public static void _mtrerrorpay_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {}

public static void _mtrhomeerror_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {}

public static void _mtrokpay_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {}

public static String _process_globals() throws Exception {
    return "";
}

// Shows the message dialog with a single positive button and the given event name.
private static void _showmessagedialog(String _eventname, String _message, String _positive) throws Exception {
    // Rebinds the shared builder to the given event name and makes the dialog non-cancelable, so
    // only a button closes it. The caller must then WaitFor the lowercased event name plus
    // "_buttonpressed" to receive the choice.
    mostCurrent._mtr.Initialize(mostCurrent.activityBA, _eventname);
    mostCurrent._mtr.Cancelable(false);
    mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
            _message, "Center").getObject()));
    mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
            _positive, "Center").getObject()));
    mostCurrent._mtr.Show();
}

/**
 * Handles the send-to-bank reply. With status false: TOKEN_ERROR shows an exit dialog whose
 * positive button calls _actionfortoken; otherwise "data", if present, redraws the screen and the
 * message is toasted. With a non-false status: a "link" opens a custom tab and sets _isgotobank;
 * with no link, a result dialog offers the transactions screen or going back.
 */
public static class ResumableSub_rtSendBank_onNext extends BA.ResumableSub {
    JSONParser _parser = null;
    Map _map = null;
    MaterialDialogWrapper _dialog = null;
    String _action = "";
    CustomTabs _chrome = null;
    actbasket parent;
    Amir_ResponseBody _responsebody;

    public ResumableSub_rtSendBank_onNext(actbasket parent, Amir_ResponseBody _responsebody) {
        this.parent = parent;
        this._responsebody = _responsebody;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Runs states until -1, or until a WaitFor stores the next state and returns. States 33
        // and 34 are resume points: they copy the dialog and action from result and continue at 7
        // and 25.
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    Common.ProgressDialogHide();
                    _parser = new JSONParser();
                    _parser.Initialize(_responsebody.getString());
                    _map = new Map();
                    _map = _parser.NextObject();
                    break;
                case 1:
                    state = 32;
                    // Only a JSON false counts as failure here; any other non-null status takes
                    // the success branch from state 19.
                    if (_map.Get("status").equals(false)) {
                        state = 3;
                    } else {
                        state = 19;
                    }
                    break;
                case 3:
                    state = 4;
                    break;
                case 4:
                    state = 17;
                    if (_map.ContainsKey("TOKEN_ERROR")) {
                        state = 6;
                    } else {
                        state = 12;
                    }
                    break;
                case 6:
                    state = 7;
                    _showmessagedialog("mtrErrorExit", BA.ObjectToString(_map.Get("message")),
                            "\u062e\u0631\u0648\u062c");
                    Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
                    // The state is set after WaitFor, so the next resume call starts in case 33
                    // with the button result.
                    state = 33;
                    return;
                case 7:
                    state = 10;
                    // Any action other than positive skips the token action and ends the sub.
                    if (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
                        state = 9;
                    }
                    break;
                case 9:
                    state = 10;
                    mycodes._actionfortoken(mostCurrent.activityBA);
                    break;
                case 10:
                    state = 17;
                    break;
                case 12:
                    state = 13;
                    break;
                case 13:
                    state = 16;
                    if (_map.ContainsKey("data")) {
                        state = 15;
                    }
                    break;
                case 15:
                    state = 16;
                    _createdata((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map.Get("data")));
                    break;
                case 16:
                    state = 17;
                    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                            BA.ObjectToString(_map.Get("message")));
                    break;
                case 17:
                    state = 32;
                    break;
                case 19:
                    state = 20;
                    break;
                case 20:
                    state = 31;
                    if (_map.ContainsKey("link")) {
                        state = 22;
                    } else {
                        state = 24;
                    }
                    break;
                case 22:
                    state = 31;
                    _chrome = new CustomTabs();
                    _chrome.Initialize(mostCurrent.activityBA, "chrome");
                    // The tab leaves this activity; setting _isgotobank makes the next
                    // activity_resume check the result.
                    _chrome.chromeCustomTab(BA.ObjectToString(_map.Get("link")));
                    _isgotobank = true;
                    break;
                case 24:
                    state = 25;
                    // A fresh builder is made before this dialog, which adds a neutral button to
                    // the positive one.
                    mostCurrent._mtr = new MaterialDialogBuilderWrapper();
                    mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrOkPay");
                    mostCurrent._mtr.Cancelable(false);
                    mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            BA.ObjectToString(_map.Get("message")), "Center").getObject()));
                    mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u0631\u0627\u06a9\u0646\u0634",
                            "Center").getObject()));
                    mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u0628\u0627\u0632\u06af\u0634\u062a", "Center").getObject()));
                    mostCurrent._mtr.PositiveColor(starter._primarycolor);
                    mostCurrent._mtr.NeutralColor(-7829368);
                    mostCurrent._mtr.Show();
                    Common.WaitFor("mtrokpay_buttonpressed", processBA, this, null);
                    state = 34;
                    return;
                case 25:
                    state = 30;
                    switch (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE,
                            MaterialDialogWrapper.ACTION_NEUTRAL)) {
                        case 0:
                            state = 27;
                            break;
                        case 1:
                            state = 29;
                            break;
                    }
                    break;
                case 27:
                    state = 30;
                    // Positive opens the transactions screen and closes the basket; neutral in
                    // state 29 only closes it.
                    Common.StartActivity(processBA, acttransaction.getObject());
                    mostCurrent._activity.Finish();
                    break;
                case 29:
                    state = 30;
                    mostCurrent._activity.Finish();
                    break;
                case 30:
                    state = 31;
                    break;
                case 31:
                    state = 32;
                    break;
                case 32:
                    state = -1;
                    break;
                case 33:
                    state = 7;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
                case 34:
                    state = 25;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
            }
        }
    }
}

/**
 * Handles the delete reply. With status true, a "data" of false clears the list, hides both
 * panels, resets the title and shows a dialog whose positive button closes the screen; any other
 * "data" redraws the screen and toasts the message. With any other status, only the message is
 * toasted.
 */
public static class ResumableSub_rtDel_onNext extends BA.ResumableSub {
    JSONParser _parser = null;
    Map _map = null;
    MaterialDialogWrapper _dialog = null;
    String _action = "";
    actbasket parent;
    Amir_ResponseBody _responsebody;

    public ResumableSub_rtDel_onNext(actbasket parent, Amir_ResponseBody _responsebody) {
        this.parent = parent;
        this._responsebody = _responsebody;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    Common.ProgressDialogHide();
                    _parser = new JSONParser();
                    _parser.Initialize(_responsebody.getString());
                    _map = new Map();
                    _map = _parser.NextObject();
                    break;
                case 1:
                    state = 16;
                    if (_map.Get("status").equals(true)) {
                        state = 3;
                    } else {
                        state = 15;
                    }
                    break;
                case 3:
                    state = 4;
                    break;
                case 4:
                    state = 13;
                    // "data" is false once the basket is empty.
                    if (_map.Get("data").equals(false)) {
                        state = 6;
                    } else {
                        state = 12;
                    }
                    break;
                case 6:
                    state = 7;
                    mostCurrent._listbasket.Initialize();
                    // The panels are hidden, not removed, so a later _createdata call finds
                    // _pnlbottom already initialized and only updates its price, without making it
                    // visible again.
                    mostCurrent._pnldiscount.setVisible(false);
                    mostCurrent._pnlbottom.setVisible(false);
                    mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627"));
                    mostCurrent._lv.notifyDataSetChanged();
                    _showmessagedialog("mtrError", BA.ObjectToString(_map.Get("message")),
                            "\u062e\u0631\u0648\u062c \u0627\u0632 \u0633\u0628\u062f");
                    Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
                    state = 17;
                    return;
                case 7:
                    state = 10;
                    if (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
                        state = 9;
                    }
                    break;
                case 9:
                    state = 10;
                    mostCurrent._activity.Finish();
                    break;
                case 10:
                    state = 13;
                    break;
                case 12:
                    state = 13;
                    _createdata((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map.Get("data")));
                    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                            BA.ObjectToString(_map.Get("message")));
                    break;
                case 13:
                    state = 16;
                    break;
                case 15:
                    state = 16;
                    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                            BA.ObjectToString(_map.Get("message")));
                    break;
                case 16:
                    state = -1;
                    break;
                case 17:
                    state = 7;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
            }
        }
    }
}

/**
 * Handles the basket-list reply, which also completes a payment check. Status false: TOKEN_ERROR
 * shows the exit dialog; otherwise, while _isgotobank is set, the payment counts as done and the
 * success dialog opens; else an error dialog offers to close the screen. Non-false status: the
 * screen is redrawn and, while _isgotobank is set, the cancel dialog opens.
 */
public static class ResumableSub_rtBasket_onNext extends BA.ResumableSub {
    JSONParser _parser = null;
    Map _map = null;
    MaterialDialogWrapper _dialog = null;
    String _action = "";
    actbasket parent;
    Amir_ResponseBody _responsebody;

    public ResumableSub_rtBasket_onNext(actbasket parent, Amir_ResponseBody _responsebody) {
        this.parent = parent;
        this._responsebody = _responsebody;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    Common.ProgressDialogHide();
                    _parser = new JSONParser();
                    _parser.Initialize(_responsebody.getString());
                    _map = new Map();
                    _map = _parser.NextObject();
                    break;
                case 1:
                    state = 28;
                    if (_map.Get("status").equals(false)) {
                        state = 3;
                    } else {
                        state = 21;
                    }
                    break;
                case 3:
                    state = 4;
                    break;
                case 4:
                    state = 19;
                    // TOKEN_ERROR is checked before the payment flag, so a token failure after
                    // payment shows the exit dialog, not the success dialog.
                    if (_map.ContainsKey("TOKEN_ERROR")) {
                        state = 6;
                    } else if (_isgotobank) {
                        state = 12;
                    } else {
                        state = 14;
                    }
                    break;
                case 6:
                    state = 7;
                    _showmessagedialog("mtrErrorExit", BA.ObjectToString(_map.Get("message")),
                            "\u062e\u0631\u0648\u062c");
                    Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
                    state = 29;
                    return;
                case 7:
                    state = 10;
                    if (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
                        state = 9;
                    }
                    break;
                case 9:
                    state = 10;
                    mycodes._actionfortoken(mostCurrent.activityBA);
                    break;
                case 10:
                    state = 19;
                    break;
                case 12:
                    state = 19;
                    // A failed-status basket reply after returning from payment leads to the
                    // success dialog, which also clears _isgotobank.
                    _payokmsg();
                    break;
                case 14:
                    state = 15;
                    _showmessagedialog("mtrError", BA.ObjectToString(_map.Get("message")),
                            "\u0628\u0627\u0632\u06af\u0634\u062a");
                    Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
                    state = 30;
                    return;
                case 15:
                    state = 18;
                    if (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
                        state = 17;
                    }
                    break;
                case 17:
                    state = 18;
                    // Only the positive button closes the screen; any other action leaves it open
                    // with the previous list.
                    mostCurrent._activity.Finish();
                    break;
                case 18:
                    state = 19;
                    break;
                case 19:
                    state = 28;
                    break;
                case 21:
                    state = 22;
                    _createdata((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map.Get("data")));
                    break;
                case 22:
                    state = 27;
                    // A basket that still loads after returning from payment leads to the cancel
                    // dialog, which clears _isgotobank.
                    if (_isgotobank) {
                        state = 24;
                    }
                    break;
                case 24:
                    state = 27;
                    _paycancelmsg();
                    break;
                case 27:
                    state = 28;
                    break;
                case 28:
                    state = -1;
                    break;
                case 29:
                    state = 7;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
                case 30:
                    state = 15;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
            }
        }
    }
}

/**
 * Shows a retry dialog after the basket request fails; positive sends the request again, neutral
 * closes the screen. Any other action just ends the sub.
 */
public static class ResumableSub_rtBasket_onError extends BA.ResumableSub {
    MaterialDialogWrapper _dialog = null;
    String _action = "";
    actbasket parent;
    String _error;

    public ResumableSub_rtBasket_onError(actbasket parent, String _error) {
        this.parent = parent;
        this._error = _error;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    Common.ProgressDialogHide();
                    // The raw error is written to the log only; the dialog text is fixed.
                    Common.LogImpl("01114114", _error, 0);
                    mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrHomeError");
                    mostCurrent._mtr.Cancelable(false);
                    mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u0631!",
                            "Center").getObject()));
                    mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", "Center").getObject()));
                    mostCurrent._mtr.PositiveColor(starter._primarycolor);
                    mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u062e\u0631\u0648\u062c", "Center").getObject()));
                    mostCurrent._mtr.NeutralColor(-7829368);
                    mostCurrent._mtr.Show();
                    Common.WaitFor("mtrhomeerror_buttonpressed", processBA, this, null);
                    state = 7;
                    return;
                case 1:
                    state = 6;
                    switch (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE,
                            MaterialDialogWrapper.ACTION_NEUTRAL)) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 5;
                            break;
                    }
                    break;
                case 3:
                    state = 6;
                    _loaddata();
                    break;
                case 5:
                    state = 6;
                    mostCurrent._activity.Finish();
                    break;
                case 6:
                    state = -1;
                    break;
                case 7:
                    state = 1;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
            }
        }
    }
}

/**
 * Shows the payment success dialog. _isgotobank is cleared first, so a later resume does not show
 * a result again. Positive opens the transactions screen and closes this one, neutral closes it;
 * the dialog is non-cancelable, so one of the buttons must be pressed.
 */
public static class ResumableSub_payOkMsg extends BA.ResumableSub {
    MaterialDialogWrapper _dialog = null;
    String _action = "";
    actbasket parent;

    public ResumableSub_payOkMsg(actbasket parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    _isgotobank = false;
                    mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrOkPay");
                    mostCurrent._mtr.Cancelable(false);
                    mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.",
                            "Center").getObject()));
                    mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u0631\u0627\u06a9\u0646\u0634", "Center").getObject()));
                    mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u0628\u0627\u0632\u06af\u0634\u062a", "Center").getObject()));
                    mostCurrent._mtr.PositiveColor(starter._primarycolor);
                    mostCurrent._mtr.NeutralColor(-7829368);
                    mostCurrent._mtr.Show();
                    Common.WaitFor("mtrokpay_buttonpressed", processBA, this, null);
                    state = 7;
                    return;
                case 1:
                    state = 6;
                    switch (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE,
                            MaterialDialogWrapper.ACTION_NEUTRAL)) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 5;
                            break;
                    }
                    break;
                case 3:
                    state = 6;
                    Common.StartActivity(processBA, acttransaction.getObject());
                    mostCurrent._activity.Finish();
                    break;
                case 5:
                    state = 6;
                    mostCurrent._activity.Finish();
                    break;
                case 6:
                    state = -1;
                    break;
                case 7:
                    state = 1;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
            }
        }
    }
}

/**
 * Shows the payment failure dialog after clearing _isgotobank; the positive button only dismisses
 * it and the basket stays on screen.
 */
public static class ResumableSub_payCancelMsg extends BA.ResumableSub {
    MaterialDialogWrapper _dialog = null;
    String _action = "";
    actbasket parent;

    public ResumableSub_payCancelMsg(actbasket parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    _isgotobank = false;
                    // A fresh builder is made before _showmessagedialog initializes it with the
                    // failure event name.
                    mostCurrent._mtr = new MaterialDialogBuilderWrapper();
                    _showmessagedialog("mtrErrorPay",
                            "\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0648\u0641\u0642\u06cc\u062a \u0622\u0645\u06cc\u0632 \u0646\u0628\u0648\u062f\u061b \u0644\u0637\u0641\u0627\u064b \u0645\u062c\u062f\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f!",
                            "\u0628\u0627\u0632\u06af\u0634\u062a");
                    Common.WaitFor("mtrerrorpay_buttonpressed", processBA, this, null);
                    state = 5;
                    return;
                case 1:
                    state = 4;
                    if (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    // The dialog is non-cancelable, so it has to be dismissed here.
                    _dialog.Dismiss();
                    break;
                case 4:
                    state = -1;
                    break;
                case 5:
                    state = 1;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
            }
        }
    }
}

/**
 * Asks for confirmation before removing the applied code. Positive posts an empty object to
 * drop-discount; neutral dismisses the dialog.
 */
public static class ResumableSub_DelCode_Click extends BA.ResumableSub {
    MaterialDialogWrapper _dialog = null;
    String _action = "";
    actbasket parent;

    public ResumableSub_DelCode_Click(actbasket parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrDelCode");
                    mostCurrent._mtr.Cancelable(false);
                    mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u0627\u0632 \u062d\u0630\u0641 \u06a9\u062f \u062a\u062e\u0641\u06cc\u0641 \u062e\u0648\u062f \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f",
                            "Center").getObject()));
                    mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u0628\u0644\u0647", "Center").getObject()));
                    mostCurrent._mtr.PositiveColor(starter._primarycolor);
                    mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u0628\u0627\u0632\u06af\u0634\u062a", "Center").getObject()));
                    mostCurrent._mtr.NeutralColor(-7829368);
                    mostCurrent._mtr.Show();
                    Common.WaitFor("mtrdelcode_buttonpressed", processBA, this, null);
                    state = 7;
                    return;
                case 1:
                    state = 6;
                    switch (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE,
                            MaterialDialogWrapper.ACTION_NEUTRAL)) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 5;
                            break;
                    }
                    break;
                case 3:
                    state = 6;
                    Common.ProgressDialogShow2(mostCurrent.activityBA,
                            BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                            "\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641 \u06a9\u062f \u062a\u062e\u0641\u06cc\u0641...",
                            "Right").getObject()), false);
                    // The rtCheckCode prefix routes the reply to _rtcheckcode_onnext, which
                    // redraws the screen from "data" when the status is true and toasts the
                    // message.
                    mostCurrent._rt.Json("rtCheckCode", "drop-discount",
                            mostCurrent._rt.toJson(Common.createMap(new Object[0]).getObject()));
                    break;
                case 5:
                    state = 6;
                    _dialog.Dismiss();
                    break;
                case 6:
                    state = -1;
                    break;
                case 7:
                    state = 1;
                    _dialog = (MaterialDialogWrapper) result[0];
                    _action = (String) result[1];
                    break;
            }
        }
    }
}
}
