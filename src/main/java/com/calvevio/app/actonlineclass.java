/*
 * Runs one Android screen that fetches a list of online classes from a server, shows it in a
 * recycler list with an information header, and opens a tapped class's link in a browser custom
 * tab. Creation goes onCreate, then WaitForLayout, then afterFirstLayout, which raises the globals
 * and activity_create events; _activity_create builds the views and sends the "online-class-list"
 * request through _rt. Server replies come back as _rtdata_onnext or _rtdata_onerror, and a list
 * tap sends "room-link", whose reply comes back as _rtgotoroom_onnext or _rtgotoroom_onerror.
 * Those handlers run resumable state machines that can pause on a dialog button through WaitFor.
 * All static handlers reach the UI fields through the shared static mostCurrent.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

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
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import smm.customtabs.CustomTabs;

import wir.hitex.recycler.Hitex_LayoutView;

public class actonlineclass extends Activity implements B4AActivity{
	/**
	 * The instance whose fields the static event handlers read. It is set in onCreate and onResume
	 * and cleared in onPause unless dontPause is true.
	 */
	public static actonlineclass mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured width. Every onCreate resets it, so a new instance
	 * waits for its own layout rather than reusing an earlier instance's flag.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in the process has been raised. It is passed as
	 * that event's first-time argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only on the first onCreate in the process and kept by later instances; every
	 * lifecycle event and hook is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime created in afterFirstLayout. It stays null until then, which onResume
	 * relies on to skip the resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and does not mark
     * the process as paused.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These UI fields are created in _globals and laid out in _activity_create, so they are null until
 * the globals event has run for the current instance.
 */
public Hitex_LayoutView _lv = null;
/**
 * Holds one map per room. The rtData success branch replaces it with a whole new list, and
 * _lv_getitemcount reports its size.
 */
public anywheresoftware.b4a.objects.collections.List _listclass = null;
/**
 * Sends the JSON requests. The event name given to Json (rtData or rtGoToRoom) selects which
 * _onnext/_onerror pair receives the reply.
 */
public Retrofit _rt = null;
/**
 * One dialog builder shared by every dialog on this screen. Each use calls Initialize again with
 * an event name, and that name fixes which _buttonpressed event the dialog raises.
 */
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnote = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitleclass = null;
public b4a.example.dateutils _dateutils = null;
public com.calvevio.app.main _main = null;
public com.calvevio.app.actbasket _actbasket = null;
public com.calvevio.app.actcourse _actcourse = null;
public com.calvevio.app.actcourseinfo _actcourseinfo = null;
public com.calvevio.app.actcourseplay _actcourseplay = null;
public com.calvevio.app.actdownload _actdownload = null;
public com.calvevio.app.actlogin _actlogin = null;
public com.calvevio.app.actmain _actmain = null;
public com.calvevio.app.actprofile _actprofile = null;
public com.calvevio.app.actquiz _actquiz = null;
/**
 * Supplies the colours, fonts and Retrofit builder used throughout this screen.
 */
public com.calvevio.app.starter _starter = null;
public com.calvevio.app.actteachers _actteachers = null;
public com.calvevio.app.actquizquestion _actquizquestion = null;
public com.calvevio.app.actteacherdata _actteacherdata = null;
public com.calvevio.app.acttransaction _acttransaction = null;
public com.calvevio.app.acttransactiondtail _acttransactiondtail = null;
public com.calvevio.app.actvideos _actvideos = null;
public com.calvevio.app.canceldown _canceldown = null;
/**
 * Helper module used for fonts, label creation, panel radii, toasts, number conversion and the
 * token-error action.
 */
public com.calvevio.app.mycodes _mycodes = null;
public com.calvevio.app.srdownload _srdownload = null;
public com.calvevio.app.srtimequiz _srtimequiz = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and loads the subs. Later creations
        // instead finish any older instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actonlineclass");
            processBA.loadHtSubs(this.getClass());
            // The display density is recorded once; it drives the dip conversions used by every
            // layout call below.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            // The check against this keeps the instance from finishing itself when the weak
            // reference points back to it.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actonlineclass).");
                p.finish();
            }
        }
        // The process is marked paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the shared activity runtime until afterFirstLayout publishes this instance's new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Resets the flag, because otherwise WaitForLayout would return at once on the value left
        // by the previous instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When startFromActivity returns true, the first
        // layout poll is posted here with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    //polls until the layout has been measured, then continues the creation
    static class WaitForLayout implements Runnable {
        public void run() {
            // Returns early when creation has already finished, so an extra post of this runnable
            // does nothing.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of zero means the view has not been measured yet, so the poll posts itself
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params, fixing the root layout at its first
            // measured size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    private void afterFirstLayout() {
        // A newer instance may have become current during the layout poll; in that case only that
        // newer instance goes on.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actonlineclass");
        // The activity runtime is published as a weak reference, so the process-wide BA does not
        // keep this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter, so view ids for this instance start again from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised and the activity wrapper is set up
        // again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actonlineclass", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: _globals creates the UI fields and _activity_create then uses them.
        // Raising create first would reach null fields.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actonlineclass) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because activity_create runs app code, and this instance can stop being
        // current while that code runs; if it does, the resume step is skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actonlineclass) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection only on API 11 or later. Any failure
        // is printed and then ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Handles the room-link reply. State 0 parses the reply; state 1 branches on status. A false
 * status shows either the token exit dialog (states 6, 17, 7, 9) or a plain message (state 12);
 * any other status opens the link (state 15). At the WaitFor the method returns after setting
 * state 17, and the next resume call carries the dialog and action in result.
 */
public static class ResumableSub_rtGoToRoom_onNext extends BA.ResumableSub {
public ResumableSub_rtGoToRoom_onNext(com.calvevio.app.actonlineclass parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.actonlineclass parent;
Amir_ResponseBody _responsebody;
/**
 * Local values are kept as fields so they survive the suspension at WaitFor.
 */
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
CustomTabs _chrome = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop; the loop runs until state -1
    // or a suspension returns.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The response body is read as a string and parsed as one JSON object, which becomes _mapdata.
_parser.Initialize(_responsebody.getString());
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = _parser.NextObject();
// The progress dialog shown by _lv_itemclick is hidden before any branch runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 16;
// Only a status equal to Boolean false takes the error path to state 3. Any other non-null status
// goes to state 15 and opens the link.
if (_mapdata.Get((Object)("status")).equals(false)) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// A TOKEN_ERROR key leads to the non-cancelable exit dialog; without that key, state 12 shows the
// server message.
if (_mapdata.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
// The event name mtrErrorExit, in lower case, is the mtrerrorexit_buttonpressed event that the
// WaitFor below listens for.
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrErrorExit");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خروج","Center").getObject()));
parent.mostCurrent._mtr.Show();
// WaitFor registers this sub for the button event. The return after setting state 17 suspends it,
// and resume later starts at case 17 with result[0] as the dialog and result[1] as the action.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", com.calvevio.app.actonlineclass.processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 7:
this.state = 10;
// switchObjectToInt returns 0 only when _action equals ACTION_POSITIVE; any other action goes
// straight to state 10.
if (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._mycodes._actionfortoken(parent.mostCurrent.activityBA);
if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
// This message branch shows its dialog without WaitFor, so the sub ends at once and the mtrMsg
// press reaches only the empty handler.
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrMsg");
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("message"))),"Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"بازگشت","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.Show();
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
// Opens the link field of the reply in a custom tab; the empty event name means no tab events are
// raised.
_chrome = new CustomTabs();
_chrome.Initialize(parent.mostCurrent.activityBA,"");
_chrome.chromeCustomTab(BA.ObjectToString(_mapdata.Get((Object)("link"))));
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Builds the toolbar, the recycler list and its header, then shows a progress dialog and requests
 * the class list. The reply reaches _rtdata_onnext or _rtdata_onerror.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhd = null;
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_p1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The toolbar is full width and 56dip tall at the top, which is why the list below starts at
// 56dip.
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name Back sends clicks on this label to _back_click, which finishes the activity.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// x is the panel width minus 56dip and the width is 40dip, so on a 360dip-wide screen the icon
// covers 304 to 344dip.
_p1.AddView((android.view.View)(_lblback.getObject()),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblhd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblhd,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblhd.setText(BA.ObjectToCharSequence("کلاس آنلاین"));
// The title starts at 16dip and is the panel width minus 72dip wide, so it ends where the back
// icon begins. On a 360dip screen it covers 16 to 304dip.
_p1.AddView((android.view.View)(_lblhd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
// The list must be initialized before the recycler asks for the item count, which is zero until
// data arrives.
mostCurrent._listclass.Initialize();
// The event prefix LV routes the recycler callbacks to _lv_getitemcount, _lv_oncreateviewholder,
// _lv_onbindviewholder and _lv_itemclick. The header is 252dip tall.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Header(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (252))).Build();
// The list height is 100%y minus the 56dip toolbar, so the list fills the rest of the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
mostCurrent._pnlheader.Initialize(mostCurrent.activityBA,"");
// The info panel is inset 16dip on each side and is 180dip tall inside the header.
mostCurrent._lv.getHeaderPanel().AddView((android.view.View)(mostCurrent._pnlheader.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblnote,"",mostCurrent._starter._fontm,(int) (14),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// The note label keeps 16dip side margins and 8dip top and bottom margins inside the panel, giving
// a height of 180 - 16 = 164dip.
mostCurrent._pnlheader.AddView((android.view.View)(mostCurrent._lblnote.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (mostCurrent._pnlheader.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) (mostCurrent._pnlheader.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltitleclass,"",mostCurrent._starter._fontm,(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// Top = 16 + 180 + 20 = 216dip and height is 36dip, so the label ends at 252dip, the header height
// set above.
mostCurrent._lv.getHeaderPanel().AddView((android.view.View)(mostCurrent._lbltitleclass.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (mostCurrent._pnlheader.getTop()+mostCurrent._pnlheader.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
mostCurrent._lv.Show();
// _rt must be initialized with the starter's builder before any Json call.
mostCurrent._rt.Initialize(com.calvevio.app.actonlineclass.processBA,mostCurrent._starter._builder);
// This progress dialog cannot be cancelled; it is hidden by the rtData reply handlers.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال دریافت اطلاعات...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
// Sends an empty JSON object to online-class-list.
mostCurrent._rt.Json("rtData","online-class-list",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[0]).getObject()));
return "";
}
/**
 * Posted from onResume. It raises activity_resume only if the activity it was made for is still
 * current when the post runs.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        // The current instance is captured so the code can check again after logging that
        // mostCurrent has not changed.
        final actonlineclass mc = mostCurrent;
        if (mostCurrent == null || mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actonlineclass) Resume **");
        if (mc != mostCurrent)
            return;
		processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// The menu list is created lazily, on the first item added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; errors are printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);                
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu creation completely.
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
				        // Passes 1, MenuItem.SHOW_AS_ACTION_IF_ROOM, for items marked addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased here, and the listener appends _click to it.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection.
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
    // Runs the hook and always reports the menu as shown.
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actonlineclass.class;
	}
	/**
	 * Null means the sub lookup has not been done yet; after the first key event the result is
	 * cached.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any app event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is handled in a later post and consumed at once; other
			// keys are handled right away.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result from activity_keypress consumes the key. A false result on
			// back finishes the activity; false on any other key returns false for default
			// handling.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same pattern as key down: hook first, then activity_keyup, where a null or true result
		// consumes the key.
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
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run, or when this is no longer the current instance, only
        // the framework pause runs.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actonlineclass) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actonlineclass) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its userclosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared until
        // the next onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that paused without finishing is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the weak reference so the next onCreate has no older instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again; the resume event itself is posted, not raised directly.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Forwards the result to the process runtime before running the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and creates fresh UI field objects.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant value of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its
            // own event with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
             try {
                // Calls the main module's initializeProcessGlobals through reflection, using the
                // package name plus .main. Any failure becomes a RuntimeException and stops
                // creation.
                Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
                cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_click() throws Exception{
// Reached through the label event name Back.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// A new set of objects is created on every activity creation, replacing those of the previous
// instance.
mostCurrent._lv = new Hitex_LayoutView();
mostCurrent._listclass = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._rt = new Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._lblnote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitleclass = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static int  _lv_getitemcount() throws Exception{
// The recycler row count is the current list size.
return mostCurrent._listclass.getSize();
}
/**
 * Sends the room's roomId to room-link with the event prefix rtGoToRoom; the progress dialog shown
 * here is hidden by that reply's handlers.
 */
public static String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _p,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
// Subtracts one from the click position before indexing _listclass, while the bind handler indexes
// with the position unchanged.
_mapdata.setObject((java.util.Map)(mostCurrent._listclass.Get((int) (_position-1))));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"در حال انتقال به کلاس...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rt.Json("rtGoToRoom","room-link",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("roomId"),_mapdata.Get((Object)("roomId"))}).getObject()));
return "";
}
/**
 * Fills a recycled row. Views are found by index: child 0 of _p is the card, and the card's
 * children 0, 1 and 2 are name, role and icon. That is the AddView order in
 * _lv_oncreateviewholder, so reordering those calls breaks this lookup.
 */
public static String  _lv_onbindviewholder(final anywheresoftware.b4a.objects.PanelWrapper _p,final int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlclass = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrole = null;
anywheresoftware.b4a.objects.LabelWrapper _lbli = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata.setObject((java.util.Map)(mostCurrent._listclass.Get(_position)));
_pnlclass = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlclass.setObject((android.view.ViewGroup)(_p.GetView((int) (0)).getObject()));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.setObject((android.widget.TextView)(_pnlclass.GetView((int) (0)).getObject()));
_lblrole = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrole.setObject((android.widget.TextView)(_pnlclass.GetView((int) (1)).getObject()));
_lbli = new anywheresoftware.b4a.objects.LabelWrapper();
_lbli.setObject((android.widget.TextView)(_pnlclass.GetView((int) (2)).getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
_lblname.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("roomName"))))));
// The name label is resized to its measured text height so long names wrap, and the role label is
// moved directly below it.
_lblname.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblname.getObject()),BA.ObjectToCharSequence(_lblname.getText())));
_lblrole.setTop((int) (_lblname.getTop()+_lblname.getHeight()));
_lblrole.setText(BA.ObjectToCharSequence("سمت: "+BA.ObjectToString(_mapdata.Get((Object)("role")))));
// Card height is the role bottom plus 8dip. For example, name top 8dip plus 40dip height puts the
// role at 48dip; with a 32dip role height the card is 88dip.
_pnlclass.setHeight((int) (_lblrole.getTop()+_lblrole.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
// The icon strip is stretched to the card's new height.
_lbli.setHeight(_pnlclass.getHeight());
// The card sits 8dip down in the row. Adding 16dip leaves 8dip below it, while the last row adds
// 24dip to leave 16dip at the bottom of the list.
if (_position==mostCurrent._listclass.getSize()-1) { 
_p.setHeight((int) (_pnlclass.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 }else {
_p.setHeight((int) (_pnlclass.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
 };
return "";
}
/**
 * Builds a row template: a rounded white card at (16dip, 8dip) holding the name, role and icon
 * labels in that child order, which _lv_onbindviewholder depends on.
 */
public static String  _lv_oncreateviewholder(final anywheresoftware.b4a.objects.PanelWrapper _p,final int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlclass = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrole = null;
anywheresoftware.b4a.objects.LabelWrapper _lbli = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
_pnlclass = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlclass.Initialize(mostCurrent.activityBA,"");
// Eight radii, one x and one y value for each of the four corners, all 12dip.
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,_pnlclass,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_pnlclass.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_p.AddView((android.view.View)(_pnlclass.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblname,"",mostCurrent._starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// Text starts at 80dip, leaving room for the 80dip icon column, and its width of card width minus
// 96dip leaves a 16dip right margin.
_pnlclass.AddView((android.view.View)(_lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_pnlclass.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
_lblrole = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblrole,"",mostCurrent._starter._fontr,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// The role label starts at 72dip; _lv_onbindviewholder moves it below the measured name.
_pnlclass.AddView((android.view.View)(_lblrole.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)),(int) (_pnlclass.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbli,"",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbli.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (0),(int) (0)});
_lbli.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cb))));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The icon background fades left to right from the light primary colour to white, with matching
// 12dip corners.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{mostCurrent._starter._lightprimarycolor,anywheresoftware.b4a.keywords.Common.Colors.White});
_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
_lbli.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// The icon takes the card's initial 80dip height; binding later resizes it.
_pnlclass.AddView((android.view.View)(_lbli.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_pnlclass.getHeight());
return "";
}
/**
 * These three handlers have empty bodies; the button presses that the resumable subs act on are
 * received through WaitFor.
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
 * A failed room-link request only hides the progress dialog and shows a toast; it offers no retry.
 */
public static String  _rtgotoroom_onerror(String _response) throws Exception{
Common.ProgressDialogHide();
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"خطا در برقراری ارتباط با سرور!");
return "";
}
public static void  _rtgotoroom_onnext(final Amir_ResponseBody _responsebody) throws Exception{
// parent is passed as null; parent.mostCurrent still works inside the sub because mostCurrent is
// static and is resolved through the class.
ResumableSub_rtGoToRoom_onNext rsub = new ResumableSub_rtGoToRoom_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Builds a right-to-left two-colour gradient with per-corner radii (eight floats) and sets it as
 * the background, using setBackgroundDrawable below API 16.
 */
public void setPanelRadii(View view, int color1, int color2, float[] radii) {
    android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color1, color2});
    gd.setCornerRadii(radii);
    if (Build.VERSION.SDK_INT >= 16)
        view.setBackground(gd);
    else
        view.setBackgroundDrawable(gd);
}
public static void  _rtdata_onerror(String _response) throws Exception{
// Starts the error state machine; as with the other subs, parent is null and only static members
// are reached through it.
ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null,_response);
rsub.resume(processBA, null);
}
/**
 * Handles a failed list request. It shows a non-cancelable dialog with retry (positive) and back
 * (neutral) buttons, suspends at WaitFor, and then in state 1 either resends the request or
 * finishes the activity.
 */
public static class ResumableSub_rtData_onError extends BA.ResumableSub {
public ResumableSub_rtData_onError(com.calvevio.app.actonlineclass parent,String _response) {
this.parent = parent;
this._response = _response;
}
com.calvevio.app.actonlineclass parent;
String _response;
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
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._mtr.Initialize(parent.mostCurrent.activityBA,"mtrError");
parent.mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mtr.Content(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"خطا در برقراری ارتباط با سرور!","Center").getObject()));
parent.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"تلاش مجدد","Center").getObject()));
parent.mostCurrent._mtr.PositiveColor(parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._farsifont(parent.mostCurrent.activityBA,"بازگشت","Center").getObject()));
parent.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._mtr.Show();
// Suspends after setting state 7; resume later brings the dialog and action in result.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", com.calvevio.app.actonlineclass.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 1:
this.state = 6;
// Positive maps to 0 and goes to state 3 to retry; neutral maps to 1 and goes to state 5 to
// finish. Any other action goes straight to state 6 and ends the sub.
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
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
// Resends the same request, so a second failure starts a new instance of this sub.
parent.mostCurrent._rt.Json("rtData","online-class-list",parent.mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[0]).getObject()));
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
public static void  _rtdata_onnext(final Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Handles the class-list reply with the same parse and status branching as rtGoToRoom. The
 * differences: the message branch waits on mtrMsg and finishes the activity on positive, and
 * success fills the list and header.
 */
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
public ResumableSub_rtData_onNext(com.calvevio.app.actonlineclass parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.actonlineclass parent;
Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
anywheresoftware.b4a.objects.collections.Map _mapdata2 = null;
anywheresoftware.b4a.objects.collections.Map _mapuser = null;
CSBuilder _cs = null;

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
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 20;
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
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", com.calvevio.app.actonlineclass.processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 7:
this.state = 10;
if (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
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
// Unlike the room branch, this message dialog is waited on, so the activity closes once the user
// confirms.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrmsg_buttonpressed", com.calvevio.app.actonlineclass.processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 13;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
if (true) break;

case 13:
this.state = 16;
if (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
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
_mapdata2 = new anywheresoftware.b4a.objects.collections.Map();
// data.rooms supplies the new row list, and data.userProfile supplies the note and credential
// fields.
_mapdata2.setObject((java.util.Map)(_mapdata.Get((Object)("data"))));
// The list is replaced rather than appended to, so a retried request does not duplicate rows.
parent.mostCurrent._listclass = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_mapdata2.Get((Object)("rooms"))));
_mapuser = new anywheresoftware.b4a.objects.collections.Map();
_mapuser.setObject((java.util.Map)(_mapdata2.Get((Object)("userProfile"))));
// Gives the header panel the light primary colour with 12dip corners.
parent.mostCurrent._mycodes._setpanelradii(parent.mostCurrent.activityBA,parent.mostCurrent._pnlheader,parent.mostCurrent._starter._lightprimarycolor,parent.mostCurrent._starter._lightprimarycolor,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_cs = new CSBuilder();
_cs.Initialize();
// Builds styled text: a bold heading, then the note in regular dark grey, then the user name and
// password in black. Each Pop closes the latest style, and PopAll closes the rest.
_cs.Typeface((android.graphics.Typeface)(parent.mostCurrent._starter._fontb.getObject())).Append(BA.ObjectToCharSequence("توجه:\n")).Pop();
_cs.Typeface((android.graphics.Typeface)(parent.mostCurrent._starter._fontr.getObject())).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(_mapuser.Get((Object)("note")))+"\n")).Pop().Pop();
_cs.Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence("نام کاربری: "+BA.ObjectToString(_mapuser.Get((Object)("userName")))+"\nرمز عبور: "+BA.ObjectToString(_mapuser.Get((Object)("password"))))).PopAll();
parent.mostCurrent._lblnote.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The title shows the number of classes, passed through _convertenglish.
parent.mostCurrent._lbltitleclass.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"لیست کلاس‌ها ("+BA.NumberToString(parent.mostCurrent._listclass.getSize())+")")));
// The list is told to refresh only after _listclass has been replaced, so _lv_getitemcount reports
// the new size.
parent.mostCurrent._lv.notifyDataSetChanged();
 if (true) break;

case 20:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
