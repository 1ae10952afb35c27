/*
 * Runs the profile-editing screen: an Android activity on the B4A runtime that builds its views in
 * code, fetches the user's profile from a server, and lets the user edit name, family name, gender
 * and email and upload a cropped avatar. Lifecycle callbacks forward to the process-wide
 * processBA, which raises lowercase event names (activity_create, rtprofile_onnext and so on) that
 * land on the static underscore methods further down. Creation has two phases: onCreate installs
 * an empty layout and polls until it has a size, then afterFirstLayout runs _globals and
 * _activity_create, which calls _loaddata, and the reply in _rtprofile_onnext fills _mapdata and
 * builds the form through _createdata. The static handlers reach the live screen through
 * mostCurrent, so they need afterFirstLayout to have run first. Flows that wait on a dialog are
 * resumable state machines that return at a Wait For and continue in resume when the awaited event
 * arrives.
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

public class actprofile extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers work on. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so it is null while the screen is paused.
	 */
	public static actprofile mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a non-zero layout width, so afterFirstLayout runs once
	 * per creation even if several polls were queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as FirstTime and then cleared for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process, created by the first onCreate and reused by later instances. It carries
	 * the event dispatch for every static handler below.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity's layout. It is null until afterFirstLayout, which
	 * onResume uses to tell an instance still being created from one coming back.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak link to an instance that paused without finishing. The next onCreate finishes it, so
     * only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the screen marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keyup handler exists, looked up once on the first key-up and
     * reused afterwards.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeySubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set before anything else so the layout poll and the events raised during creation
		// address this instance.
		mostCurrent = this;
		// The process BA is built only on the first creation in the process. Later creations reuse
		// it and instead finish any older instance recorded in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actprofile");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            // Stores the display density so layout sizes given in dip can be scaled to pixels.
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps an instance from finishing itself when it appears as
			// its own previous one.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actprofile).");
				p.finish();
			}
		}
        // Marks the screen paused until afterFirstLayout has run activity_create, so events raised
        // in between are held back from an activity that has no views yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
            getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Clears the shared activity BA so nothing is sent to an earlier instance's views;
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the flag because it is static and may still be true from an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is queued here only when startFromActivity returns true; the 5 ms
        // delay gives the layout a chance to be measured.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then fixes the layout size and starts
	 * the second phase of creation. It stops when another poll already finished or when no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout has not been measured yet, so the poll queues
			// itself again instead of building views with a size of zero.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size, so later sizes computed from a
			// percentage of the screen use stable values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, runs the global setup, raises
	 * activity_create and then activity_resume. Returning early when this is no longer mostCurrent
	 * keeps a replaced instance from building views.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actprofile");
        
        // Publishing the new BA in the shared process BA lets UI events raised later reach this
        // instance's views.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this creation is about to add.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events hand the objects of this instance to the
        // runtime, and the activity wrapper is set up again for shell use.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actprofile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the activity globals, and both before activity_create,
        // because the handlers read the objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actprofile) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have led to another instance becoming
		// mostCurrent; in that case this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actprofile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or higher. A failure is
        // printed and ignored, so the menu may just stay as it was.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
            // The action bar home button is turned on only when an activity_actionbarhomeclick
            // handler exists. It is done by reflection, and a failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
        // A hook that returns true takes over the menu completely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, returning false tells Android to show no options menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 passed to setShowAsAction is
				        // MenuItem.SHOW_AS_ACTION_IF_ROOM; it is applied only to items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's culture so the click reaches the
			// handler named <event>_click in lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives as android.R.id.home; it is turned into the
    // activity_actionbarhomeclick event and marked handled.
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
    // The hook result is ignored and true is always returned, so the menu is always shown.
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
       // The focus change is raised only when a matching handler exists, which avoids dispatching
       // an event nobody handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Carries the lowercase event name of one menu item and raises <event>_click with the item
	 * title as sender when the item is clicked.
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
		return actprofile.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The lookup for the handler is done once and cached for later key presses.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and higher the back key is consumed at once and handled in a posted
			// runnable, so the handler runs after the key callback has returned.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (HandleKeyDelayed(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runnable used to handle a back press later; kc holds the key code to pass on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			HandleKeyDelayed(kc);
		}
	}
	/**
	 * Raises activity_keypress and reads its Boolean result. A null or true result consumes the
	 * key. A false result for the back key closes the screen. Any other key with a false result
	 * goes back to the caller, which then uses the default behavior.
	 */
	private boolean HandleKeyDelayed(int kc) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
		// A null result, for example when no handler answered, is treated like true, so the key
		// counts as handled.
		if (res == null || res == true) {
            return true;
        }
        else if (kc == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
		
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
		// Replaces the stored intent so that later reads of getIntent see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null before afterFirstLayout has run, so a pause during creation raises no
        // event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box so it does not stay attached to a paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actprofile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actprofile) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is not finished a second time by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// Makes this the current instance again and, if creation has already finished, queues the
		// resume event.
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resuming right after creation is skipped here because afterFirstLayout raises
        // activity_resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that holds the activity weakly and runs only if that same activity is still
     * mostCurrent when the message is handled, so a resume meant for a replaced instance is
     * dropped.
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
            BA.LogInfo("** Activity (actprofile) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the process BA first, which passes it to whatever started the
		// request, such as the image picker or the cropper; the hook gets only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which reaches _globals and creates fresh view and helper objects
     * for this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult per permission. A grant result of 0 is
 * PackageManager.PERMISSION_GRANTED, so the Boolean is true only for granted permissions.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Indexes permissions and grantResults together, which assumes both arrays have the same
    // length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Calls initializeProcessGlobals of the main class by reflection; the class name is built from the
 * package name plus ".main". Any failure is wrapped in a RuntimeException, which stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Per-instance state of the screen. The view and helper objects from _imguser to _mtr are created
 * anew in _globals on each creation.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imguser = null;
public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
/**
 * Holds the profile object from the server reply ("name", "family", "gender", "email",
 * "registeredImage"). It is filled by the fetch and by the avatar upload and read when the form is
 * built.
 */
public anywheresoftware.b4a.objects.collections.Map _mapdata = null;
/**
 * Save button container. It is only initialized at the end of _createdata and stays hidden until a
 * field changes, which is why the text-change handlers check IsInitialized first.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlsavedata = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etfamily = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblgendervalue = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etmail = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public ir.aminrezaei.arucrop.ARUCrop _ucrop = null;
public ir.aminrezaei.arucrop.ARCropOptions _options = null;
public ir.aminrezaei.arucrop.ARImagePicker _picker = null;
/**
 * HTTP client wrapper. Its replies come back as events named after the prefix given in each call:
 * rtProfile, rtSetProfile and Upload.
 */
public aghajari.retrofit.Retrofit _rt = null;
/**
 * Dialog builder shared by every flow; each flow re-initializes it with its own event name before
 * calling Show.
 */
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public actbasket _actbasket = null;
public actcourse _actcourse = null;
public actcourseinfo _actcourseinfo = null;
public actcourseplay _actcourseplay = null;
public actdownload _actdownload = null;
public actlogin _actlogin = null;
public actmain _actmain = null;
public actonlineclass _actonlineclass = null;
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
 * Builds the fixed top bar, 56 dip high and full width, holding a back icon on the right and the
 * title on the left, then starts the profile fetch. The form itself is built only later, when the
 * reply arrives.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The HTTP client must be initialized before _loaddata sends its first request at the end of this
// method.
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
_pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltop.Initialize(mostCurrent.activityBA,"");
_pnltop.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnltop.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._activity.AddView((android.view.View)(_pnltop.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
// The back label uses the event prefix "Back", so a tap on it reaches _back_click.
mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (21));
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// The icon sits 56 dip from the right edge of the bar; with a 360 dip wide bar it starts at 304
// dip and is 40 dip wide.
_pnltop.AddView((android.view.View)(_lblback.getObject()),(int) (_pnltop.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,(int) (21));
_lbltitle.setText(BA.ObjectToCharSequence("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
// The title starts 16 dip from the left and is 72 dip narrower than the bar, so it ends before the
// back icon area.
_pnltop.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnltop.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
_loaddata();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Only the storage read permission is handled. When granted, the picker opens with event prefix
 * "picker", so its result arrives in _picker_pickresult; when denied, a short error toast is
 * shown.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.READ_EXTERNAL_STORAGE")) {
if (_result) {
mostCurrent._picker.Initialize(mostCurrent.activityBA,"picker");
mostCurrent._picker.pick("\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633",(int) (2));
}else {
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632!");
 };
};
return "";
}
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the resumable flow that gets the permission to read storage and then opens the picker. It
 * is raised by the avatar ring, the image and the edit badge, which all use the "ChangeImgUser"
 * prefix.
 */
public static void  _changeimguser_click() throws Exception{
ResumableSub_ChangeImgUser_Click rsub = new ResumableSub_ChangeImgUser_Click(null);
rsub.resume(processBA, null);
}
/**
 * Each case is one step of the state machine. state selects the next step, -1 ends it, and a
 * return after WaitFor suspends it until the awaited dialog button event calls resume again with
 * the dialog and the action in result.
 */
public static class ResumableSub_ChangeImgUser_Click extends BA.ResumableSub {
/**
 * The flows are started with a null parent. parent.mostCurrent still works because Java resolves a
 * static field through the declared type, not through the object.
 */
public ResumableSub_ChangeImgUser_Click(actprofile parent) {
this.parent = parent;
}
actprofile parent;
anywheresoftware.b4a.phone.Phone _p = null;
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
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
this.state = 18;
// Runtime permissions exist from API 23 on; below that the flow jumps to step 17 and acts as if
// the permission had been granted.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=23) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
// When the permission is missing, an explanation dialog that cannot be cancelled is shown first
// (step 6); when it is already held, step 14 calls CheckAndRequest, which reports the result
// through activity_permissionresult.
if (!parent.mostCurrent._rp.Check("android.permission.READ_EXTERNAL_STORAGE")) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrper");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0635\u0648\u06cc\u0631\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062a\u0623\u06cc\u06cc\u062f","Center").getObject()));
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.Show();
// Suspends here; when mtrper_buttonpressed fires, resume continues at step 19 with the dialog in
// result[0] and the action string in result[1].
anywheresoftware.b4a.keywords.Common.WaitFor("mtrper_buttonpressed", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 7:
this.state = 12;
// switchObjectToInt returns the index of the first matching value: 0 for neutral, which only
// dismisses the dialog, and 1 for positive, which requests the permission. Any other action skips
// both and goes to step 12.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
 this.state = 9;
break;
case 1:
 this.state = 11;
break;
}
;
 if (true) break;

case 9:
this.state = 12;
_dialog.Dismiss();
 if (true) break;

case 11:
this.state = 12;
// The answer to the request comes back through onRequestPermissionsResult and then
// _activity_permissionresult, which opens the picker.
parent.mostCurrent._rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
 if (true) break;

case 12:
this.state = 15;
;
if (true) break;

case 14:
this.state = 15;
parent.mostCurrent._rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
 if (true) break;

case 15:
this.state = 18;
;
if (true) break;

case 17:
this.state = 18;
// Calls the permission handler directly with true, so on older systems the picker opens without a
// request.
_activity_permissionresult("android.permission.READ_EXTERNAL_STORAGE",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Builds the scrollable form from _mapdata: the avatar with its ring and edit badge, five labelled
 * rows (phone, name, family name, gender, email) and the hidden save button. It must run after
 * _mapdata is filled, because the rows copy their starting values from it.
 */
public static String  _createdata() throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlimg = null;
anywheresoftware.b4a.objects.LabelWrapper _lblimgedit = null;
int _top = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlrow = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrow = null;
anywheresoftware.b4a.objects.LabelWrapper _lblphone = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbtn = null;
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The scroll panel starts 1000 dip high; its real height is set at the end of this method from the
// position of the save button.
_scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
mycodes._disablescroolbar(mostCurrent.activityBA,_scroll);
// The scroll view fills the screen below the 56 dip top bar.
mostCurrent._activity.AddView((android.view.View)(_scroll.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent box with a 2 dip border in the primary color. The 255 dip corner radius is far
// larger than the 88 dip box, so the ring is fully round.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),mostCurrent._starter._primarycolor);
_pnlimg = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlimg.Initialize(mostCurrent.activityBA,"ChangeImgUser");
_pnlimg.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The 88 dip ring is centred horizontally. The 80 dip image inside it starts 4 dip further in on
// both axes (left 50%x − 40 dip, top 24 dip instead of 20 dip), so a 4 dip gap shows all round.
_scroll.getPanel().AddView((android.view.View)(_pnlimg.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)));
mostCurrent._imguser.Initialize(mostCurrent.activityBA,"ChangeImgUser");
// The tag is cleared and the image is loaded by Glide from the saved avatar link, with a thumbnail
// request from the second stored path and a circular crop.
mostCurrent._imguser.setTag(anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._glide.Load(mostCurrent._starter._imguserlink).ThumbnailRequest(mostCurrent._glide.LoadWith().URI(mostCurrent._starter._pathimg2)).Apply(mostCurrent._glide.getRO().CircleCrop()).Into(mostCurrent._imguser.getObject());
_scroll.getPanel().AddView((android.view.View)(mostCurrent._imguser.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (255)));
_lblimgedit = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblimgedit,"ChangeImgUser",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS()),(int) (17),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (17));
_lblimgedit.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lblimgedit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe3c9))));
// The edit badge is 24 dip square at the image's left edge, 60 dip below its top, so it overlaps
// the lower left of the circle.
_scroll.getPanel().AddView((android.view.View)(_lblimgedit.getObject()),mostCurrent._imguser.getLeft(),(int) (mostCurrent._imguser.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_top = (int) (0);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Shared border drawable for all five rows: transparent fill, 12 dip corners and a 1 dip border in
// the primary color.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._starter._primarycolor);
{
final int step59 = 1;
final int limit59 = (int) (4);
_i = (int) (0) ;
// Loops i from 0 to 4 inclusive, one row per field. Row tops are image top + image height + 48 dip
// + 72 dip·i; at density 1 that gives 152, 224, 296, 368 and 440 dip, each 48 dip high with a 24
// dip gap.
for (;_i <= limit59 ;_i = _i + step59 ) {
_pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlrow.Initialize(mostCurrent.activityBA,"");
_pnlrow.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Rows are inset 32 dip on both sides, so each is 64 dip narrower than the screen.
_scroll.getPanel().AddView((android.view.View)(_pnlrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (mostCurrent._imguser.getTop()+mostCurrent._imguser.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))*_i),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lblrow = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblrow,"",mostCurrent._starter._fontm,(int) (10),mostCurrent._starter._primarycolor,(int) (17));
// The white fill lets the caption hide the part of the row border it sits on.
_lblrow.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
switch (_i) {
case 0: {
_lblrow.setText(BA.ObjectToCharSequence("       \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647       "));
 break; }
case 1: {
_lblrow.setText(BA.ObjectToCharSequence("       \u0646\u0627\u0645       "));
 break; }
case 2: {
_lblrow.setText(BA.ObjectToCharSequence("       \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc       "));
 break; }
case 3: {
_lblrow.setText(BA.ObjectToCharSequence("       \u062c\u0646\u0633\u06cc\u062a       "));
 break; }
case 4: {
_lblrow.setText(BA.ObjectToCharSequence("       \u0627\u06cc\u0645\u06cc\u0644       "));
 break; }
}
;
// The caption sits 10 dip above the row top, so it straddles the row's top border line.
_scroll.getPanel().AddView((android.view.View)(_lblrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(int) (_pnlrow.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lblrow.setWidth((int) (mostCurrent._mycodes._gettextwidth(mostCurrent.activityBA,_lblrow)));
// After the caption is shrunk to its text width, it is aligned to the row's right edge with a 16
// dip margin; a 300 dip row at left 32 with an 80 dip caption puts it at 32+300−80−16 = 236.
_lblrow.setLeft((int) (_pnlrow.getLeft()+_pnlrow.getWidth()-_lblrow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
switch (_i) {
case 0: {
_lblphone = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblphone,"",mostCurrent._starter._fontr,(int) (14),mostCurrent._starter._primarycolor,(int) (21));
// The phone row is a read-only label showing the stored mobile number after conversion by
// _convertenglish.
_lblphone.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._starter._mobile)));
_pnlrow.AddView((android.view.View)(_lblphone.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (0),(int) (_pnlrow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),_pnlrow.getHeight());
 break; }
case 1: {
mycodes._edittextcreate(mostCurrent.activityBA,mostCurrent._etname,"etName",(int) (0),(int) (21),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._etname.setHint("\u0646\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
_pnlrow.AddView((android.view.View)(mostCurrent._etname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_pnlrow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),_pnlrow.getHeight());
// Setting the text here can raise etName_TextChanged before the save panel is initialized, which
// is why the text handlers check IsInitialized.
mostCurrent._etname.setText(BA.ObjectToCharSequence(mostCurrent._mapdata.Get((Object)("name"))));
// Normalize Arabic alef maksura to Persian yeh
mostCurrent._etname.setText(BA.ObjectToCharSequence(mostCurrent._etname.getText().replace("\u0649","\u06cc")));
 break; }
case 2: {
mycodes._edittextcreate(mostCurrent.activityBA,mostCurrent._etfamily,"etFamily",(int) (0),(int) (21),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._etfamily.setHint("\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
_pnlrow.AddView((android.view.View)(mostCurrent._etfamily.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_pnlrow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),_pnlrow.getHeight());
mostCurrent._etfamily.setText(BA.ObjectToCharSequence(mostCurrent._mapdata.Get((Object)("family"))));
// Same replacement as for the name field, applied to the family name.
mostCurrent._etfamily.setText(BA.ObjectToCharSequence(mostCurrent._etfamily.getText().replace("\u0649","\u06cc")));
 break; }
case 3: {
// The gender value is a label with the "selectGender" prefix, so a tap opens the popup in
// _selectgender_click. Its tag holds the code that is sent when saving.
mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblgendervalue,"selectGender",mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (21));
mostCurrent._lblgendervalue.setTag(mostCurrent._mapdata.Get((Object)("gender")));
// With no gender stored the label shows a prompt and the tag stays null, which _savedata_click
// rejects. "1" keeps tag "1"; any other stored value is shown as the other option with tag "2".
if (mostCurrent._mapdata.Get((Object)("gender"))== null) {
mostCurrent._lblgendervalue.setText(BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"));
 }else if((mostCurrent._mapdata.Get((Object)("gender"))).equals((Object)("1"))) { 
mostCurrent._lblgendervalue.setText(BA.ObjectToCharSequence("\u0622\u0642\u0627"));
mostCurrent._lblgendervalue.setTag((Object)("1"));
 }else {
mostCurrent._lblgendervalue.setText(BA.ObjectToCharSequence("\u062e\u0627\u0646\u0645"));
mostCurrent._lblgendervalue.setTag((Object)("2"));
 };
_pnlrow.AddView((android.view.View)(mostCurrent._lblgendervalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (0),(int) (_pnlrow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),_pnlrow.getHeight());
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
// The dropdown icon uses the same "selectGender" prefix, so tapping the icon opens the same popup.
mycodes._lblcreate(mostCurrent.activityBA,_lblicon,"selectGender",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (19));
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cf))));
_pnlrow.AddView((android.view.View)(_lblicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_pnlrow.getHeight());
 break; }
case 4: {
mycodes._edittextcreate(mostCurrent.activityBA,mostCurrent._etmail,"etEmail",(int) (0),(int) (21),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._etmail.setHint("\u0627\u06cc\u0645\u06cc\u0644 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
_pnlrow.AddView((android.view.View)(mostCurrent._etmail.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_pnlrow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),_pnlrow.getHeight());
// The email field is left empty when the profile has no email.
if (mostCurrent._mapdata.Get((Object)("email"))!= null) { 
mostCurrent._etmail.setText(BA.ObjectToCharSequence(mostCurrent._mapdata.Get((Object)("email"))));
 };
// Only the last row records _top, the point 24 dip below it where the save button goes; at density
// 1 that is 440+48+24 = 512 dip.
_top = (int) (_pnlrow.getTop()+_pnlrow.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
 break; }
}
;
}
}
;
mostCurrent._pnlsavedata.Initialize(mostCurrent.activityBA,"");
mycodes._setpanelradii(mostCurrent.activityBA,mostCurrent._pnlsavedata,mostCurrent._starter._primarycolor,mostCurrent._starter._primarycolor,new float[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))});
// The save button starts hidden; the text-change handlers and the gender selection reveal it.
mostCurrent._pnlsavedata.setVisible(anywheresoftware.b4a.keywords.Common.False);
_scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlsavedata.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lblbtn = new anywheresoftware.b4a.objects.LabelWrapper();
// The caption uses the "SaveData" prefix, so a tap reaches _savedata_click.
mycodes._lblcreate(mostCurrent.activityBA,_lblbtn,"SaveData",mostCurrent._starter._fontm,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (17));
_lblbtn.setText(BA.ObjectToCharSequence("\u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a"));
mostCurrent._pnlsavedata.AddView((android.view.View)(_lblbtn.getObject()),(int) (0),(int) (0),mostCurrent._pnlsavedata.getWidth(),mostCurrent._pnlsavedata.getHeight());
// The scroll content ends 16 dip below the save button; in the example above 512+48+16 = 576 dip.
_scroll.getPanel().setHeight((int) (mostCurrent._pnlsavedata.getTop()+mostCurrent._pnlsavedata.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
_scroll.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reveals the save button with a 300 ms animation on the first real change to the email text.
 * Events where the text did not change are ignored, as are events that come before the panel
 * exists.
 */
public static String  _etemail_textchanged(String _oldtext,String _newtext) throws Exception{
if (_oldtext.equals(_newtext)) { 
if (true) return "";};
if (mostCurrent._pnlsavedata.IsInitialized()) { 
if (mostCurrent._pnlsavedata.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlsavedata.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);};
 };
return "";
}
/**
 * Same rule as the email handler, for the family name field.
 */
public static String  _etfamily_textchanged(String _oldtext,String _newtext) throws Exception{
if (_oldtext.equals(_newtext)) { 
if (true) return "";};
if (mostCurrent._pnlsavedata.IsInitialized()) { 
if (mostCurrent._pnlsavedata.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlsavedata.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);};
 };
return "";
}
/**
 * Same rule as the email handler, for the name field.
 */
public static String  _etname_textchanged(String _oldtext,String _newtext) throws Exception{
if (_oldtext.equals(_newtext)) { 
if (true) return "";};
if (mostCurrent._pnlsavedata.IsInitialized()) { 
if (mostCurrent._pnlsavedata.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlsavedata.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);};
 };
return "";
}
/**
 * Runs on every creation through the globals event, before activity_create, and gives each
 * instance new, uninitialized wrappers, so nothing from an earlier instance's views is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._imguser = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._glide = new ir.aghajari.retrofitglide.Amir_Glide();
mostCurrent._mapdata = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._pnlsavedata = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etfamily = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblgendervalue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etmail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._ucrop = new ir.aminrezaei.arucrop.ARUCrop();
mostCurrent._options = new ir.aminrezaei.arucrop.ARCropOptions();
mostCurrent._picker = new ir.aminrezaei.arucrop.ARImagePicker();
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
return "";
}
/**
 * Shows a progress dialog that cannot be cancelled and posts an empty JSON object to
 * "profile-details". The reply goes to _rtprofile_onnext or _rtprofile_onerror, and both hide the
 * dialog.
 */
public static String  _loaddata() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rt.Json("rtProfile","profile-details",mostCurrent._rt.toJson((java.util.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{}).getObject())));
return "";
}
/**
 * A result code of 0 means the picker was cancelled, and nothing happens. Otherwise the chosen
 * file is copied to avatar.jpg in internal storage, replacing any earlier copy, and the cropper is
 * started on that copy.
 */
public static String  _picker_pickresult(int _resultcode,int _requestcode,anywheresoftware.b4a.objects.IntentWrapper _intentdata) throws Exception{
String _result = "";
if (_resultcode!=0) { 
_result = mostCurrent._picker.parsePath((android.content.Intent)(_intentdata.getObject()));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"avatar.jpg")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"avatar.jpg");
 };
anywheresoftware.b4a.keywords.Common.File.Copy(_result,"",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"avatar.jpg");
_result = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"avatar.jpg");
// Input and output are the same file, so the crop overwrites the copy. The 1:1 ratio gives a
// square avatar.
mostCurrent._ucrop.Initialize2(_result,_result);
mostCurrent._ucrop.withAspectRatio((float) (1),(float) (1));
mostCurrent._options.Initialize();
mostCurrent._options.setCompressionFormat(mostCurrent._options.JPG);
mostCurrent._ucrop.withOptions(mostCurrent._options.getObject());
// The crop is started with request code 10; its result arrives in _ucrop_ucropresult because of
// the "UCrop" prefix.
mostCurrent._ucrop.start(mostCurrent.activityBA,(int) (10),"UCrop");
 };
return "";
}
public static String  _popgender_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
// The label shows the chosen item's title while the tag gets the code that is sent to the server.
mostCurrent._lblgendervalue.setText(BA.ObjectToCharSequence(_item.getTitle()));
// Menu item 1 is the female option, stored as gender "2"
if (_item.getId()==1) { 
mostCurrent._lblgendervalue.setTag((Object)("2"));
 }else {
mostCurrent._lblgendervalue.setTag((Object)("1"));
 };
// Picking a gender always reveals the save button, even if the same value was picked again.
mostCurrent._pnlsavedata.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the error flow for a failed profile fetch: it logs the error, hides the progress dialog
 * and shows a dialog that cannot be cancelled, offering retry or back.
 */
public static void  _rtprofile_onerror(String _error) throws Exception{
ResumableSub_rtProfile_onError rsub = new ResumableSub_rtProfile_onError(null,_error);
rsub.resume(processBA, null);
}
public static class ResumableSub_rtProfile_onError extends BA.ResumableSub {
public ResumableSub_rtProfile_onError(actprofile parent,String _error) {
this.parent = parent;
this._error = _error;
}
actprofile parent;
String _error;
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
anywheresoftware.b4a.keywords.Common.LogImpl("017039361",_error,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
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
// The order here is positive first: index 0 (positive) fetches again through _loaddata, index 1
// (neutral) closes the screen, and any other action just ends the flow.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
 this.state = 3;
break;
case 1:
 this.state = 5;
break;
}
;
 if (true) break;

case 3:
this.state = 6;
_loaddata();
 if (true) break;

case 5:
this.state = 6;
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
 * Starts handling of the profile reply; the resumable sub parses it and either builds the form or
 * shows the server's message.
 */
public static void  _rtprofile_onnext(aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtProfile_onNext rsub = new ResumableSub_rtProfile_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
public static class ResumableSub_rtProfile_onNext extends BA.ResumableSub {
public ResumableSub_rtProfile_onNext(actprofile parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
actprofile parent;
aghajari.retrofit.Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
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
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody.getString());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
if (true) break;

case 1:
this.state = 20;
// Only a "status" equal to Boolean false takes the error path; any other value counts as success,
// and its "data" object is read.
if ((_map.Get((Object)("status"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 17;
// A reply with a TOKEN_ERROR key gets a dialog whose only button calls _actionfortoken; other
// failures show the server message and close the screen once it is acknowledged.
if (_map.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
parent.mostCurrent._mtr.Show();
// Suspends until mtrerrorexit_buttonpressed; resume continues at step 21 with the dialog and the
// action.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 7:
this.state = 10;
// Only the positive action leads to _actionfortoken; any other action ends this branch with
// nothing else done.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
 this.state = 9;
break;
}
;
 if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = 17;
;
 if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.Show();
// Waits on the same mtrerror event name as the fetch-error flow; both flows use the matching empty
// handler.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 13;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 13:
this.state = 16;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
 this.state = 15;
break;
}
;
 if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._mapdata.Initialize();
// The "data" value of the reply becomes the new _mapdata; the form is built only after that,
// because _createdata reads it.
parent.mostCurrent._mapdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("data"))));
_createdata();
 if (true) break;

case 20:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the error flow for a failed save: it logs, hides the progress dialog and offers back
 * (dismiss) or retry.
 */
public static void  _rtsetprofile_onerror(String _error) throws Exception{
ResumableSub_rtSetProfile_onError rsub = new ResumableSub_rtSetProfile_onError(null,_error);
rsub.resume(processBA, null);
}
public static class ResumableSub_rtSetProfile_onError extends BA.ResumableSub {
public ResumableSub_rtSetProfile_onError(actprofile parent,String _error) {
this.parent = parent;
this._error = _error;
}
actprofile parent;
String _error;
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
anywheresoftware.b4a.keywords.Common.LogImpl("018284545",_error,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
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
// The order here is neutral first: 0 dismisses the dialog and leaves the form as it is, 1 runs
// _savedata_click again, which checks the fields again and resends them.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
 this.state = 3;
break;
case 1:
 this.state = 5;
break;
}
;
 if (true) break;

case 3:
this.state = 6;
_dialog.Dismiss();
 if (true) break;

case 5:
this.state = 6;
_savedata_click();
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
 * Starts handling of the save reply; on success the full name kept in the starter is updated and
 * the save button is hidden again.
 */
public static void  _rtsetprofile_onnext(aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtSetProfile_onNext rsub = new ResumableSub_rtSetProfile_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
public static class ResumableSub_rtSetProfile_onNext extends BA.ResumableSub {
public ResumableSub_rtSetProfile_onNext(actprofile parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
actprofile parent;
aghajari.retrofit.Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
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
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody.getString());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
if (true) break;

case 1:
this.state = 16;
// Same status check as for the fetch: only Boolean false is a failure.
if ((_map.Get((Object)("status"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (_map.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
parent.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 7:
this.state = 10;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
 this.state = 9;
break;
}
;
 if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
// This message dialog has no event name and is not waited on, so the flow ends as soon as it is
// shown.
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"");
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.Show();
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
// The stored full name is rebuilt from the edited fields as name, space, family name, e.g. "Sara"
// and "Karimi" give "Sara Karimi", so other screens that read it see the change.
parent.mostCurrent._starter._userfullname = parent.mostCurrent._etname.getText()+" "+parent.mostCurrent._etfamily.getText();
// Hiding the save button again means a new edit is needed before the next save.
parent.mostCurrent._pnlsavedata.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"");
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.Show();
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Checks the fields in order and stops at the first failure with a toast: name and family name
 * each need at least 2 characters after trimming (" A " trims to "A", length 1, and is rejected),
 * a gender must be chosen, and a non-empty email must pass _verify_email. It then posts the
 * trimmed values to "profile-change".
 */
public static String  _savedata_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
if (mostCurrent._etname.getText().trim().length()<2) { 
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
 }else if(mostCurrent._etfamily.getText().trim().length()<2) { 
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
 }else if(mostCurrent._lblgendervalue.getTag()== null) { 
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062c\u0646\u0633\u06cc\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f!");
 }else {
// The email is optional: an empty field skips the check and is sent as an empty string.
if (mostCurrent._etmail.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._mycodes._verify_email(mostCurrent.activityBA,mostCurrent._etmail.getText().trim())==anywheresoftware.b4a.keywords.Common.False) { 
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0627\u06cc\u0645\u06cc\u0644 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a!");
if (true) return "";
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)(mostCurrent._etname.getText().trim()));
_map.Put((Object)("family"),(Object)(mostCurrent._etfamily.getText().trim()));
// The gender is sent as the label tag, "1" or "2", never as the visible text.
_map.Put((Object)("gender"),mostCurrent._lblgendervalue.getTag());
_map.Put((Object)("email"),(Object)(mostCurrent._etmail.getText().trim()));
// The reply goes to _rtsetprofile_onnext or _rtsetprofile_onerror, and both hide the progress
// dialog shown above.
mostCurrent._rt.Json("rtSetProfile","profile-change",mostCurrent._rt.toJson((java.util.Map)(_map.getObject())));
};
return "";
}
/**
 * Opens a popup anchored to the tapped view, the value label or the icon, with items 1 and 2. The
 * choice arrives in _popgender_itemclicked through the "popGender" prefix.
 */
public static String  _selectgender_click() throws Exception{
de.amberhome.objects.appcompat.ACPopupMenuWrapper _popmenu = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the view whose click raised this event, so the popup opens next to whichever of the
// two views was tapped.
_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_popmenu = new de.amberhome.objects.appcompat.ACPopupMenuWrapper();
_popmenu.Initialize(mostCurrent.activityBA,"popGender",(android.view.View)(_view.getObject()));
_popmenu.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0627\u0646\u0645","Center").getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popmenu.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0622\u0642\u0627","Center").getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popmenu.Show();
return "";
}
/**
 * A result code of 0 means the crop was cancelled. Otherwise the cropped image is loaded without
 * blocking, and the result arrives through the "UiLoad" events.
 */
public static String  _ucrop_ucropresult(int _resultcode,int _originalvalue,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
ir.aminrezaei.arucrop.ARBitmapLoader _iloader = null;
if (_resultcode!=0) { 
_iloader = new ir.aminrezaei.arucrop.ARBitmapLoader();
// The second argument is the original value delivered with the crop result, passed on unchanged to
// the loader.
_iloader.LoadUriBitmap(processBA,"UiLoad",mostCurrent._ucrop.getOutput((android.content.Intent)(_intent.getObject())),_originalvalue);
 };
return "";
}
/**
 * Writes the loaded bitmap as JPEG at quality 20 to avatar.jpg in the default external folder,
 * shows a progress dialog that cannot be cancelled and uploads that file as a multipart request to
 * "upload". The result goes to the Upload events.
 */
public static String  _uiload_onbitmaploaded(Object _sender,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,ir.aminrezaei.arucrop.ARExifInfo _exif,String _exeption) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
aghajari.retrofit.RequestBodyCreate _r = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// OpenOutput with append false replaces any earlier avatar.jpg in that folder.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"avatar.jpg",anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (20),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u0639\u06a9\u0633...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_r = new aghajari.retrofit.RequestBodyCreate();
// The part map sends the text field "registeredImage" with the file name, next to the file part
// named "imageg" that is built below.
_map = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("registeredImage"),(Object)(_r.WithString("text/plain","avatar.jpg"))});
// The file body also reports progress through the "Upload" prefix, which reaches
// _upload_onprogressupdate.
mostCurrent._rt.UploadFileWithPartMap("Upload","upload",(java.util.Map)(_map.getObject()),_r.WithPartFormData2("imageg","avatar.jpg",_r.WithProgressRequestBodyObservable(processBA,"Upload","image/*",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"avatar.jpg",(int) (2048))));
return "";
}
/**
 * Failure to load the cropped bitmap shows an error toast and logs the reason; no upload is
 * started.
 */
public static String  _uiload_onfailure(anywheresoftware.b4a.objects.B4AException _reason) throws Exception{
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062f\u0631 \u062b\u0628\u062a \u062a\u0635\u0648\u06cc\u0631 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f!");
anywheresoftware.b4a.keywords.Common.LogImpl("017825794",BA.ObjectToString(_reason),0);
return "";
}
public static String  _upload_oncompleted() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("017956865","Completed",0);
return "";
}
/**
 * Hides the upload progress dialog, shows an error toast and logs the error.
 */
public static String  _upload_onerror(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u0639\u06a9\u0633!");
anywheresoftware.b4a.keywords.Common.LogImpl("018022403",_error,0);
return "";
}
public static String  _upload_onprogressupdate(float _progress,float _current,float _total) throws Exception{
return "";
}
/**
 * These three handlers are empty on purpose: the button presses are taken by the Wait For calls in
 * the resumable subs.
 */
public static void  _mtrerror_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrerrorexit_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrper_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sets a rounded gradient background, running from color1 to color2 right to left, with the given
 * corner radii. The radii array follows GradientDrawable.setCornerRadii, so it needs 8 values, two
 * per corner.
 */
public void setPanelRadii(android.view.View view, int color1, int color2, float[] radii) {
android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color1, color2});
gd.setCornerRadii(radii);
// setBackground exists from API 16; older versions use setBackgroundDrawable.
if (android.os.Build.VERSION.SDK_INT >= 16) {
view.setBackground(gd);
}else {
view.setBackgroundDrawable(gd);
}
}
/**
 * Starts handling of the upload reply; on success the new avatar link is saved and the image is
 * reloaded.
 */
public static void  _upload_onnext(aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_Upload_onNext rsub = new ResumableSub_Upload_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
public static class ResumableSub_Upload_onNext extends BA.ResumableSub {
public ResumableSub_Upload_onNext(actprofile parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
actprofile parent;
aghajari.retrofit.Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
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
// The progress dialog is hidden twice in a row; the second call has no further effect once the
// dialog is closed.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody.getString());
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
if (true) break;

case 1:
this.state = 16;
if ((_map.Get((Object)("status"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (_map.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
parent.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 7:
this.state = 10;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
 this.state = 9;
break;
}
;
 if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
// A new dialog builder is created for this message, and it is shown without waiting, so the flow
// ends right after Show.
parent.mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrMsg");
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.Show();
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._mapdata = new anywheresoftware.b4a.objects.collections.Map();
parent.mostCurrent._mapdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("data"))));
// The new avatar link from the reply's "registeredImage" is saved in the starter, so the image is
// loaded from it here and on later visits.
parent.mostCurrent._starter._imguserlink = BA.ObjectToString(parent.mostCurrent._mapdata.Get((Object)("registeredImage")));
parent.mostCurrent._glide.Load(parent.mostCurrent._starter._imguserlink).ThumbnailRequest(parent.mostCurrent._glide.LoadWith().URI(parent.mostCurrent._starter._pathimg2)).Apply(parent.mostCurrent._glide.getRO().CircleCrop()).Into(parent.mostCurrent._imguser.getObject());
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
