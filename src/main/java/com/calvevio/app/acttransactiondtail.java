/*
 * Shows the details of one transaction: a header card with the paid amount, date, saving, payment
 * status and reference id, followed by a list of the courses in it. On activity_create the screen
 * builds a top bar, the list and its header. It then shows a progress dialog and posts a JSON
 * request to transaction-details carrying the ordersListId extra of the starting intent. The
 * handlers named with the rtdata prefix either fill the header through _createdata and swap
 * _listcourse, so the list binds its rows in _lv_oncreateviewholder and _lv_onbindviewholder, or
 * show a blocking dialog; the error handler can resend the same request. The rest is activity
 * plumbing: it keeps one current instance in mostCurrent, builds the BA contexts after the first
 * layout pass, and forwards lifecycle, key, menu and permission callbacks as named events.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_ResponseBody;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;

public class acttransactiondtail extends Activity implements  B4AActivity{
	/**
	 * Instance that owns the screen right now. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static sub and both resumable subs reach views and
	 * helpers through it instead of an instance reference.
	 */
	public static acttransactiondtail mostCurrent;
	/**
	 * False until WaitForLayout sees a nonzero layout width. It is reset in each onCreate, so a
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it to that
	 * event and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, created once in onCreate while still null and reused by later
	 * instances; events and hooks are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context built in afterFirstLayout. It stays null until then, and onResume uses
	 * that to skip the early resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Collected by addMenuItem and turned into real menu entries in onCreateOptionsMenu. It stays
     * null when nothing was added, which makes that method return false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so that a later onCreate can finish
     * it and keep a single live screen.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Null means not yet looked up. The first key event fills it from subExists, so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   

// Resumable handler for a failed rtData request: offers retry or leaving the screen.
public static class ResumableSub_rtData_onError extends BA.ResumableSub {

public ResumableSub_rtData_onError(com.calvevio.app.acttransactiondtail parent,String _error) {
this.parent = parent;
this._error = _error;
}
/**
 * parent arrives as null from _rtdata_onerror. Every parent.mostCurrent use below still works
 * because mostCurrent is static, so each step acts on whichever instance is current when it runs.
 */
com.calvevio.app.acttransactiondtail parent;
String _error;
/**
 * Filled from the resume result once a dialog button event fires. State 1 reads both fields, so it
 * must only be reached after state 7.
 */
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The request's progress dialog is still up from _activity_create or from an earlier retry, so it
// is hidden before the error dialog appears.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
// Not cancelable, so the dialog can only close through a button, and the wait below gets its
// answer from that button press.
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// Suspends here. The lowercase event name matches the mtrError prefix given to Initialize above,
// and state 7 receives the dialog and the pressed action.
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
// switchObjectToInt yields the index of the matching value. Index 0, the positive action, goes to
// the retry in state 3. Index 1, the neutral action, goes to state 5, which closes the screen. Any
// other value leaves state 6, and the sub just ends.
switch (BA.switchObjectToInt(_action,(Object)(_dialog.ACTION_POSITIVE),(Object)(_dialog.ACTION_NEUTRAL))) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
// The retry repeats the request from _activity_create with the same ordersListId extra. A later
// result comes back through the rtdata handlers again, and a new failure runs a fresh instance of
// this sub.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._rt.Json("rtData","transaction-details",parent.mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("ordersListId"),parent.mostCurrent._inten.GetExtra("ordersListId")}).getObject()));
 if (true) break;

case 5:
this.state = 6;
// Closing the screen is the only way out of the error besides a retry.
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
// Resumable handler for the rtData response: shows the details or the server's error message.
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {

public ResumableSub_rtData_onNext(com.calvevio.app.acttransactiondtail parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.acttransactiondtail parent;
Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
anywheresoftware.b4a.objects.collections.Map _mapdataall = null;

@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Reads the whole response body as one JSON object into _mapdata. Every branch below looks up its
// keys there.
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody.getString());
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = _parser.NextObject();
if (true) break;

case 1:
this.state = 20;
// The status value is compared with Common.False by equals, so only a boolean false takes the
// error branch; any other value goes to the data branch in state 19, and a missing key throws.
if (_mapdata.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 17;
// Inside the error branch, a TOKEN_ERROR key selects the exit dialog in state 6. Without that key,
// state 12 shows the server message with a button that closes this screen.
if (_mapdata.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Uses a different event prefix from the generic error dialog, so the wait below resumes only on
// this dialog's button.
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
// The dialog text is the message field of the response rather than fixed text.
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
parent.mostCurrent._mtr.Show();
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
// Only the positive action is matched. Any other value leaves state 10, and the sub ends without
// calling the token handler.
switch (BA.switchObjectToInt(_action,(Object)(_dialog.ACTION_POSITIVE))) {
case 0: {
this.state = 9;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 10;
// What follows a token error is left to _actionfortoken; this branch does not finish the screen
// itself.
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = 17;
;
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
// Same server message as the token case, but under the mtrError prefix, which the error sub also
// waits on.
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
parent.mostCurrent._mtr.Show();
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
// Only the positive action leads to state 15; anything else ends the sub with the screen still
// open.
switch (BA.switchObjectToInt(_action,(Object)(_dialog.ACTION_POSITIVE))) {
case 0: {
this.state = 15;
if (true) break;
}
}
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
_mapdataall = new anywheresoftware.b4a.objects.collections.Map();
// The data field must hold a JSON object. Its fields feed the header card through _createdata, and
// its details array feeds the list.
_mapdataall = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapdata.Get((Object)("data"))));
parent._createdata(_mapdataall);
// Replaces the list wrapper with the details array from the response. The row count and every row
// bound later come from this array.
parent.mostCurrent._listcourse = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapdataall.Get((Object)("details"))));
// Tells the list that its data changed. The list then asks _lv_getitemcount again, which now
// returns the new size.
parent.mostCurrent._lv.notifyDataSetChanged();
// The fixed prefix is followed by the course count in parentheses. For example, a details array of
// 3 items appends (3) before the whole text goes through _convertenglish.
parent.mostCurrent._lblcoursetitle.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"\u0644\u06cc\u0633\u062a \u062f\u0648\u0631\u0647\u200c\u0647\u0627 ("+BA.NumberToString(parent.mostCurrent._listcourse.getSize())+")")));
// Hidden only after the header and the list have been updated, so the progress dialog covers the
// whole rebuild.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 20:
this.state = -1;
;
if (true) break;
            }
        }
    }
}

	public anywheresoftware.b4a.keywords.Common __c = null;
public wir.hitex.recycler.Hitex_LayoutView _lv = null;
/**
 * Rows of the course list. It starts empty in _activity_create, and a successful response replaces
 * it with the details array.
 */
public anywheresoftware.b4a.objects.collections.List _listcourse = null;
public anywheresoftware.b4a.objects.CSBuilder _cs = null;
public anywheresoftware.b4j.object.JavaObject _j = null;
public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
public anywheresoftware.b4a.objects.CSBuilder _csprice = null;
/**
 * Header title below the card; the success path writes the course count into it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblcoursetitle = null;
/**
 * Starting intent, kept so the retry path reads the same ordersListId extra as the first request.
 */
public anywheresoftware.b4a.objects.IntentWrapper _inten = null;
public aghajari.retrofit.Retrofit _rt = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
/**
 * Rounded card in the list header; _createdata adds the transaction labels to it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
/**
 * Module references. Of these, the code here reads _starter for colors, fonts, the image path and
 * the request builder, and _mycodes for UI helpers.
 */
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
public com.calvevio.app.actteachers _actteachers = null;
public com.calvevio.app.actquizquestion _actquizquestion = null;
public com.calvevio.app.actteacherdata _actteacherdata = null;
public com.calvevio.app.acttransaction _acttransaction = null;
public com.calvevio.app.actvideos _actvideos = null;
public com.calvevio.app.canceldown _canceldown = null;
public com.calvevio.app.mycodes _mycodes = null;
public com.calvevio.app.srdownload _srdownload = null;
public com.calvevio.app.srtimequiz _srtimequiz = null;

/**
 * Delegates by reflection to the method of the same name on the main module, so this screen runs
 * main's process-global setup. Any reflection failure is rethrown as an unchecked
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
private static void initializeGlobals() {
    // Raises the globals event, which runs _globals. This gives each per-instance field a fresh
    // object before activity_create uses it.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and the static subs see this instance.
        mostCurrent = this;
        // The first instance in the process creates the shared processBA and loads its sub table.
        // A later instance instead finishes a previous paused instance if that one is still alive.
        if (processBA == null) {
        	processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.acttransactiondtail");
        	processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acttransactiondtail).");
                p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout has run activity_create and clears the flag.
        processBA.setActivityPaused(true);  
        processBA.runHook("oncreate", this, null);
        // Drops the old instance's activity context from the shared state; afterFirstLayout stores
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        // Layout sizes are unknown until the first layout pass, so creation continues in
        // WaitForLayout. It is posted 5 ms later only when startFromActivity returns true, and
        // startFromActivity also receives wl.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then copies the measured width and
	 * height into the layout params and continues with afterFirstLayout. It stops early if
	 * creation already happened or no instance is current.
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
			// Pinning the measured size keeps the layout at these numbers, which the percent-based
			// placement in activity_create relies on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, runs globals, raises activity_create with
	 * isFirst, then raises activity_resume. The mostCurrent checks stop a replaced instance from
	 * going on.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.acttransactiondtail");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering at zero for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra events for the shell runtime mode; they are skipped in a normal run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.acttransactiondtail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acttransactiondtail) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to a pause or a newer instance, mostCurrent no longer points
		// here, and resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttransactiondtail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so the menu is
        // rebuilt from the items added during create.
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. The call goes through reflection on ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely, and menuItems is ignored.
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
				        // Passes 1, SHOW_AS_ACTION_IF_ROOM, for items flagged addToBar, so they
				        // appear on the bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul and raised with a _click suffix.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) { 
    // Only the home item is handled here; other items use their own click listeners set in
    // onCreateOptionsMenu.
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
       // Raised only when the sub exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return acttransactiondtail.class;
	}
	@Override 
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook sees the key first. Otherwise, when an activity_keypress sub exists, the back key
        // on API 18 and up is posted to run later and consumed at once, while other keys run the
        // sub directly.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
		    if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The sub's result decides the outcome. Null or true consumes the key. False makes
			// back finish the activity and lets any other key fall through to the default
			// handling.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same pattern for key up, without the back key special case. A null or true result from
        // activity_keyup consumes the key.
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
		// Stores the new intent on the activity, so later reads of getIntent see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped before afterFirstLayout has built _activity, and for instances that are no
        // longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acttransactiondtail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acttransactiondtail) Pause event (activity is not paused). **");
        // Raises activity_pause with whether the activity is finishing. Then, unless dontPause is
        // set, it marks the process paused and clears mostCurrent.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not finishing leaves a weak link, so the next onCreate can finish this
        // instance.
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
        // The first onResume after onCreate finds activityBA null and does nothing here, because
        // afterFirstLayout raises activity_resume itself. Later resumes post a ResumeMessage.
        if (activityBA != null) { //will be null during activity creation
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	  protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Passed to processBA for pending result callbacks. The hook receives only the request
         // and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	/**
	 * Posted so that activity_resume runs after onResume returns. It drops itself if another
	 * instance became current, checking both before and after the paused flag is cleared.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            acttransactiondtail mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acttransactiondtail) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	   @Override
		public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
			// Raises one activity_permissionresult event per permission. The flag is true when the
			// grant result is 0, the value Android uses for a granted permission.
			for (int i = 0;i < permissions.length;i++) {
				Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
				processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
			}
            
		}

public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
// Keeps the starting intent, so the retry path can read the same ordersListId extra.
mostCurrent._inten = mostCurrent._activity.GetStartingIntent();
// InitializeContext binds _j to the current context. Later RunMethod calls by name then reach the
// public instance method limittext of this class.
mostCurrent._j.InitializeContext(processBA);
_pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltop.Initialize(mostCurrent.activityBA,"");
_pnltop.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnltop.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The top bar is full width and 56dip high, with a 4dip elevation. The list below starts exactly
// at 56dip.
mostCurrent._activity.AddView((android.view.View)(_pnltop.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name Back matches the _back_click sub, which closes the screen.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// The glyph sits 56dip in from the right edge of the bar and is 40dip wide. The bar width read
// here is the one AddView just set.
_pnltop.AddView((android.view.View)(_lblback.getObject()),(int) (_pnltop.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbl,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbl.setText(BA.ObjectToCharSequence("\u062c\u0632\u0626\u06cc\u0627\u062a \u062a\u0631\u0627\u06a9\u0646\u0634"));
// The title starts 16dip from the left and is bar width minus 72dip wide, so it ends 56dip from
// the right, where the back glyph begins.
_pnltop.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_pnltop.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
// Starts empty, so the list shows no rows until the response arrives.
mostCurrent._listcourse.Initialize();
// The header is 248dip high and holds the card and the course title added below.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Header(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (248))).Build();
// The list fills the screen below the bar: its height is 100%y minus the 56dip bar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
mostCurrent._pnlback.Initialize(mostCurrent.activityBA,"");
// The card is inset 16dip on every side it touches: 100%x minus 32dip wide and 176dip high.
mostCurrent._lv.getHeaderPanel().AddView((android.view.View)(mostCurrent._pnlback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (176)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblcoursetitle,"",mostCurrent._starter._fontm,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The title sits 20dip under the card, at 16 + 176 + 20 = 212dip. Its 36dip height ends at 248dip,
// exactly the header height.
mostCurrent._lv.getHeaderPanel().AddView((android.view.View)(mostCurrent._lblcoursetitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (mostCurrent._pnlback.getTop()+mostCurrent._pnlback.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
mostCurrent._lv.Show();
// The request client is set up with the shared builder from _starter before the first call.
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
// A non-cancelable progress dialog. It stays up until one of the rtdata handlers hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
// Posts a JSON body with the single key ordersListId to transaction-details under the event prefix
// rtData. That prefix matches the _rtdata_onnext and _rtdata_onerror subs.
mostCurrent._rt.Json("rtData","transaction-details",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("ordersListId"),mostCurrent._inten.GetExtra("ordersListId")}).getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_click() throws Exception{
// Raised from the Back label in the top bar.
mostCurrent._activity.Finish();
return "";
}
/**
 * Fills the header card from the data object. The paid amount and the date share one 48dip row;
 * the saving, payment status and reference id rows of 36dip each stack under it. payPrice and
 * sumSavePrice must be objects with value and type fields.
 */
public static String  _createdata(anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mappayprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpayprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
anywheresoftware.b4a.objects.collections.Map _mapsumsaveprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsumsaveprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrefid = null;
// Eight equal 12dip radii and the same color given twice, so the card has uniform rounded corners.
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,mostCurrent._pnlback,mostCurrent._starter._lightprimarycolor,mostCurrent._starter._lightprimarycolor,new float[]{(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_mappayprice = new anywheresoftware.b4a.objects.collections.Map();
_mappayprice = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map1.Get((Object)("payPrice"))));
_lblpayprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblpayprice,"",mostCurrent._starter._fontb,(int) (17),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The paid amount takes the right half of the card: x = width/2 and width = width/2 minus 16dip.
// With a 360px card that is x 180 and width 164 minus the dip margin. The date mirrors it in the
// left half, starting at 16dip.
mostCurrent._pnlback.AddView((android.view.View)(_lblpayprice.getObject()),(int) (mostCurrent._pnlback.getWidth()/(double)2),(int) (0),(int) (mostCurrent._pnlback.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// value goes through _commanumbersplit and then _convertenglish, and is followed by a space and
// the type field.
_lblpayprice.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.ObjectToString(_mappayprice.Get((Object)("value")))))+" "+BA.ObjectToString(_mappayprice.Get((Object)("type")))));
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbldate,"",mostCurrent._starter._fontr,(int) (11),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._pnlback.AddView((android.view.View)(_lbldate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (mostCurrent._pnlback.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lbldate.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("createDate"))))));
_mapsumsaveprice = new anywheresoftware.b4a.objects.collections.Map();
_mapsumsaveprice = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map1.Get((Object)("sumSavePrice"))));
_lblsumsaveprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblsumsaveprice,"",mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The saving row starts 8dip below the amount row, at 0 + 48 + 8 = 56dip.
mostCurrent._pnlback.AddView((android.view.View)(_lblsumsaveprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_lblpayprice.getTop()+_lblpayprice.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (mostCurrent._pnlback.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("\u062a\u062e\u0641\u06cc\u0641:   ")).Typeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject())).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.ObjectToString(_mapsumsaveprice.Get((Object)("value")))))+" "+BA.ObjectToString(_mapsumsaveprice.Get((Object)("type"))))).PopAll();
// _cs is shared and reinitialized for each row, so each label gets its own freshly built text.
_lblsumsaveprice.setText(BA.ObjectToCharSequence(mostCurrent._cs.getObject()));
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblstatus,"",mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The status row follows directly at 56 + 36 = 92dip, and the reference row at 128dip. The
// reference row ends at 164dip, inside the 176dip card.
mostCurrent._pnlback.AddView((android.view.View)(_lblstatus.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_lblsumsaveprice.getTop()+_lblsumsaveprice.getHeight(),(int) (mostCurrent._pnlback.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// The prefix uses the regular font. The statusText value is appended as it arrives, in a fixed
// color.
mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("\u0648\u0636\u0639\u06cc\u062a \u067e\u0631\u062f\u0627\u062e\u062a\u06cc:   ")).Typeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject())).Color((int) (0xff198754)).Append(BA.ObjectToCharSequence(_map1.Get((Object)("statusText")))).PopAll();
_lblstatus.setText(BA.ObjectToCharSequence(mostCurrent._cs.getObject()));
_lblrefid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblrefid,"",mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._pnlback.AddView((android.view.View)(_lblrefid.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_lblstatus.getTop()+_lblstatus.getHeight(),(int) (mostCurrent._pnlback.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// When Get returns null for RefId, a fixed placeholder replaces the value.
if (_map1.Get((Object)("RefId"))== null) { 
mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("\u06a9\u062f \u067e\u06cc\u200c\u06af\u06cc\u0631\u06cc:   ")).Typeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject())).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence("\u0646\u062f\u0627\u0631\u062f")).PopAll();
 }else {
mostCurrent._cs.Initialize().Append(BA.ObjectToCharSequence("\u06a9\u062f \u067e\u06cc\u200c\u06af\u06cc\u0631\u06cc:   ")).Typeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject())).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("RefId")))))).PopAll();
 };
_lblrefid.setText(BA.ObjectToCharSequence(mostCurrent._cs.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Each instance gets new wrapper objects here before activity_create runs. So each new instance
// starts with an empty list and uninitialized views.
mostCurrent._lv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._listcourse = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cs = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._j = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._glide = new ir.aghajari.retrofitglide.Amir_Glide();
mostCurrent._csprice = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._lblcoursetitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._inten = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static int  _lv_getitemcount() throws Exception{
// The list calls this for its row count. It follows _listcourse, which is empty until a successful
// response replaces it.
return mostCurrent._listcourse.getSize();
}
/**
 * Fills a row built by _lv_oncreateviewholder. The card's child indexes 0, 1, 2 and 4 must match
 * the order in which views were added there: image, title, teacher name, divider at 3, then price
 * label.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itempanel,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcover = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblteachername = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
int _orgp = 0;
int _discountp = 0;
ir.aghajari.retrofitglide.Amir_RequestBuilder _rd = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listcourse.Get(_position)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Child 0 of the item panel is the card added first in _lv_oncreateviewholder.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itempanel.GetView((int) (0)).getObject()));
_imgcover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcover = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl.GetView((int) (0)).getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lblteachername = new anywheresoftware.b4a.objects.LabelWrapper();
_lblteachername = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprice = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
// Clears the tag on the reused image view before a new image is loaded into it.
_imgcover.setTag(anywheresoftware.b4a.keywords.Common.Null);
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("title"))))));
// The title is capped at two lines and the teacher name at one, through limittext called by name.
mostCurrent._j.RunMethod("limittext",new Object[]{_lbltitle.getObject(),(Object)(2)});
_lblteachername.setText(BA.ObjectToCharSequence(_map1.Get((Object)("teacherName"))));
mostCurrent._j.RunMethod("limittext",new Object[]{_lblteachername.getObject(),(Object)(1)});
// ObjectToNumber gives a double. The int cast drops fractions and clamps values beyond int range.
_orgp = (int) (BA.ObjectToNumber(_map1.Get((Object)("orgPrice"))));
// orgPrice 0 shows a fixed text in place of any amount, and discountPrice is never read for that
// row.
if (_orgp==0) { 
_lblprice.setText(BA.ObjectToCharSequence("\u062f\u0648\u0631\u0647 \u0631\u0627\u06cc\u06af\u0627\u0646"));
 }else {
_discountp = (int) (BA.ObjectToNumber(_map1.Get((Object)("discountPrice"))));
// Equal prices show one plain amount with typePrice. For example, 120000 and 120000 give a single
// 120000.
if (_orgp==_discountp) { 
_lblprice.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_orgp)))+" "+BA.ObjectToString(_map1.Get((Object)("typePrice")))));
 }else {
// discountPrice 0 with a nonzero orgPrice shows the struck-through original with typePrice at size
// 11 in a fixed color, then a fixed text at size 12.
if (_discountp==0) { 
_lblprice.setText(BA.ObjectToCharSequence(mostCurrent._csprice.Initialize().Strikethrough().Color((int) (0xffa90000)).Size((int) (11)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_orgp))+" "+BA.ObjectToString(_map1.Get((Object)("typePrice")))))).Pop().Pop().Pop().Size((int) (12)).Append(BA.ObjectToCharSequence("  \u0631\u0627\u06cc\u06af\u0627\u0646")).PopAll().getObject()));
 }else {
// Otherwise the struck original is shown in gray, then the discounted amount with typePrice; only
// the second amount carries the type. For example, 200000 and 150000 show 200000 struck through,
// then 150000. The three Pop calls close Size, Color and Strikethrough, so the second part only
// carries its own size.
_lblprice.setText(BA.ObjectToCharSequence(mostCurrent._csprice.Initialize().Strikethrough().Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Size((int) (11)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_orgp))))).Pop().Pop().Pop().Size((int) (12)).Append(BA.ObjectToCharSequence("    "+mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,mostCurrent._mycodes._commanumbersplit(mostCurrent.activityBA,BA.NumberToString(_discountp)))+" "+BA.ObjectToString(_map1.Get((Object)("typePrice"))))).PopAll().getObject()));
 };
 };
 };
// Loads imgLink with a thumbnail request from _starter._pathimg. The image is center-cropped with
// only the top-right corner rounded by 12dip.
_rd = mostCurrent._glide.Load(_map1.Get((Object)("imgLink")));
_rd.ThumbnailRequest(mostCurrent._glide.LoadWith().URI(mostCurrent._starter._pathimg)).Apply(mostCurrent._glide.getRO().Transform(mostCurrent._glide.getRO().TR.CenterCrop().RoundedCorners2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0),"TOP_RIGHT"))).Into(_imgcover.getObject());
// The card sits 8dip from the top of the row, so extra height of 16dip leaves an 8dip gap below it
// and 24dip leaves 16dip for the last row. A 168px card gives 184 or 192.
if (_position==mostCurrent._listcourse.getSize()-1) { 
_itempanel.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 }else {
_itempanel.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
 };
return "";
}
/**
 * Builds the reusable row layout for a holder. Views are added in a fixed order that the bind sub
 * indexes into, so inserting or reordering AddView calls shifts those indexes.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itempanel,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcover = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblteachername = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblt = null;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,_p1,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_p1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The card width is W = row width minus 32dip, and its height is W/2/1.4 plus 40dip. For example,
// W 360 gives 128 + 40 = 168 after the int cast.
_itempanel.AddView((android.view.View)(_p1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_itempanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) ((_itempanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)2/1.4+(double)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))));
_imgcover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcover.Initialize(mostCurrent.activityBA,"");
// The cover takes the right half with a 1.4 aspect ratio: W/2 wide and W/2/1.4 high, which is 180
// by 128 for W 360.
_p1.AddView((android.view.View)(_imgcover.getObject()),(int) (_p1.getWidth()/(double)2),(int) (0),(int) (_p1.getWidth()/(double)2),(int) (_p1.getWidth()/(double)2/1.4));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontm,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT|anywheresoftware.b4a.keywords.Common.Gravity.TOP);
// The title fills the left half beside the cover, down to 8dip above the cover's bottom edge.
_p1.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_p1.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),(int) (_imgcover.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_lblteachername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblteachername,"",mostCurrent._starter._fontr,(int) (11),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The teacher name sits in the right half, directly under the cover, in a 40dip strip.
_p1.AddView((android.view.View)(_lblteachername.getObject()),(int) (_p1.getWidth()/(double)2),(int) (_imgcover.getTop()+_imgcover.getHeight()),(int) (_p1.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1.Initialize(mostCurrent.activityBA,"");
_pnl1.setColor((int) (0xffeeeeee));
// A 1dip divider spans the full card width at the bottom edge of the cover.
_p1.AddView((android.view.View)(_pnl1.getObject()),(int) (0),(int) (_imgcover.getTop()+_imgcover.getHeight()),_p1.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lblt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblt,"",mostCurrent._starter._fontm,(int) (13),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// This label is child 4. The bind sub reads it back as the price label in the left half of the
// bottom strip.
_p1.AddView((android.view.View)(_lblt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_imgcover.getTop()+_imgcover.getHeight()),(int) (_p1.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return "";
}
/**
 * Paints the view with a right-to-left gradient between the two colors and the given corner radii.
 * setCornerRadii takes eight values, an x and a y radius for each corner. API 16 and up use
 * setBackground, older releases setBackgroundDrawable.
 */
public void  setPanelRadii(android.view.View v,int color1,int color2,float[] radii) {
    android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(
android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT , new int[] {color1 ,color2});
    gd.setCornerRadii(radii);
    if (android.os.Build.VERSION.SDK_INT >= 16)
        v.setBackground(gd);
    else
        v.setBackgroundDrawable(gd);
}
// Called by name through JavaObject.RunMethod to cap a label at the given number of lines.
public void  limittext(android.widget.TextView v,int lines) {
    v.setLines(lines);
    v.setEllipsize(android.text.TextUtils.TruncateAt.END);
}
public static void  _rtdata_onerror(String _error) throws Exception{
// Wraps the error in a new resumable sub and starts it at state 0. The null parent works because
// the sub only reads the static mostCurrent through it.
ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null,_error);
rsub.resume(processBA, null);
}
public static void  _rtdata_onnext(final Amir_ResponseBody _responsebody) throws Exception{
// Each response gets its own state machine instance, so the parse state and dialog results of two
// responses are kept apart.
ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Empty target for the mtrError button event; the resumable subs take the dialog and the action
 * through their WaitFor.
 */
public static void  _mtrerror_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
/**
 * Empty target for the mtrErrorExit button event, which only the token error branch waits on.
 */
public static void  _mtrerrorexit_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
}
