/*
 * Android screen that shows one quiz's description and the user's earlier attempts, and offers a
 * start or continue button. On create and on every resume, _loaddata posts the starting intent's
 * slug to the "exam-info-trys" request. The reply reaches _rtdata_onnext or _rtdata_onerror: an
 * error opens a dialog offering retry or exit, and a success hands the "data" map to _creatdata,
 * which rebuilds the whole view tree. _creatdata stores the attempts in _listattempt and the score
 * ceiling in _maxscore; the list's count and bind callbacks and _gotoquiz_click read those fields
 * later. The lifecycle code around this uses WaitForLayout to defer setup until the root layout is
 * measured, raises the create and resume events, and keeps one live instance in mostCurrent.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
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

public class actquiz extends Activity implements B4AActivity{
	/**
	 * The instance in front, set in onCreate and onResume and cleared in onPause unless dontPause
	 * is set. All the static code below reaches views and the BA through this field, so it always
	 * acts on whichever instance is current. Callbacks compare against it to drop work from stale
	 * instances.
	 */
	public static actquiz mostCurrent;
	/**
	 * Reset to false in each onCreate and set once by WaitForLayout, so any queued retry that runs
	 * later returns at once instead of running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process. It is passed as the first-time
	 * argument, and the SHELL event is raised only while it is true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process. It is built on the first onCreate only and then
	 * reused, so it outlives any single activity.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout runs. onResume uses that null to tell a first
     * start from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. onCreate finishes it when a new
     * instance appears, so only one stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached result of the sub lookup, where null means not looked up yet. The lookup runs on the
     * first key press only; onKeyUpSubExist works the same way.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public Hitex_LayoutView _lv = null;
public PanelWrapper _pnltop = null;
public IntentWrapper _inten = null;
public Retrofit _rt = null;
/**
 * Attempt list. _creatdata replaces it with the "trys" array from the reply. Its size drives the
 * list's item count and the rule for showing the button.
 */
public List _listattempt = null;
/**
 * Taken from "can-start-quiz". It decides whether the list gets a 72dip footer and whether the
 * button can appear.
 */
public static boolean _statusquiz = false;
/**
 * Taken from "max_score". It is shown on every attempt card and passed on to actquizquestion.
 */
public static int _maxscore = 0;
/**
 * One dialog builder shared by all dialogs. Each use calls Initialize again with an event prefix,
 * and that prefix decides which *_buttonpressed event the following WaitFor receives.
 */
public MaterialDialogBuilderWrapper _mtr = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that the WaitForLayout and afterFirstLayout checks see this instance as
        // current.
        mostCurrent = this;
        // Only the first creation in the process builds processBA and loads the subs. Every later
        // creation takes the else branch and finishes any leftover previous instance.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actquiz"))
                    .loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previous = actquiz.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (actquiz).");
                    activity.finish();
                }
            }
        }
        // Stays paused until afterFirstLayout or a ResumeMessage unpauses it, so no resume logic
        // runs before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(1);
        // Drops the old instance's BA reference, so nothing uses it before afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
        // The BALayout is kept in a field because WaitForLayout polls its width.
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, polling starts 5ms later. Otherwise this line does
        // not post waitForLayout and only hands it to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once per instance from WaitForLayout. The order matters: build activityBA, publish it
     * weakly, wrap the activity, run the shell hooks, run the process and activity globals, raise
     * create, then raise resume. Globals must come before create, because _activity_create and
     * _loaddata use _inten and _rt, which _globals allocates.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, actquiz.processBA, "com.calvevio.app", "com.calvevio.app.actquiz");
        actquiz.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation. CREATE carries both BAs, the
        // wrapper, the density and this instance, and the activity wrapper is then reinitialized
        // against the shell.
        if (BA.isShellModeRuntimeCheck(actquiz.processBA)) {
            if (isFirst) {
                actquiz.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA shellBA = actquiz.processBA;
            shellBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actquiz", shellBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder().append("** Activity (actquiz) Create ").append(isFirst ? "(first time)" : "")
                .append(" **").toString());
        // The lowercase event names match the underscore-prefixed static methods below, so
        // activity_create here lands in _activity_create with isFirst as its argument.
        actquiz.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // A second check: if another instance became current while the create event ran, this one
        // skips the resume and stays paused.
        if (this != mostCurrent) {
            return;
        }
        actquiz.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actquiz) Resume **");
        actquiz.processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the menu is rebuilt after items added during create. Any
        // failure is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Enables the action-bar home button only when a handler sub for its click exists. A hook
     * returning true fully handles the menu; otherwise each stored item becomes a menu entry.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // With no stored items it returns false, so no menu is displayed.
        ArrayList<B4AMenuItem> items = this.menuItems;
        if (items == null) {
            return false;
        }
        for (B4AMenuItem item : items) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so it matches the sub names. A click then
            // raises "<name>_click".
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is consumed here and raised as activity_actionbarhomeclick. All other
        // items go to the framework default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returns true whatever the hook does, so the menu is always allowed to show.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists, which avoids an event that nothing handles.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return actquiz.class;
    }

    /**
     * The hook gets the first chance. After that the keypress sub decides, and only when it
     * exists. On SDK 18 and up the back key returns true at once and the handler runs from a
     * posted HandleKeyDelayed. Other keys run synchronously and return the handler's answer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // The back key is handled asynchronously on newer platforms
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                // The key code is stored on the runnable because run() has no arguments.
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result counts as handled. Only an explicit false lets the default key-up
            // handling run.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent. _inten is read only
        // once, in _activity_create.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing before afterFirstLayout has run or when a newer instance is current. Otherwise
     * it dismisses message boxes, raises activity_pause with the finishing flag as UserClosed, and
     * usually marks the process paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actquiz) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (actquiz) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Clearing mostCurrent means that queued static work such as ResumeMessage finds no
        // current instance and does nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is only leaving the foreground is remembered, so a new onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the weak reference no matter which instance is being destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again. On the first start activityBA is still null, so afterFirstLayout
        // raises the resume itself. On later resumes a posted ResumeMessage unpauses the process
        // and raises activity_resume.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to processBA first, then the hook receives the request and
        // result codes without the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // The "globals" event matches _globals, which allocates this instance's wrapper objects.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one event per permission, carrying its name and whether its grant result equals
        // 0, the platform's granted value. The two arrays are walked by the same index.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Looks up main's initializeProcessGlobals by reflection and calls it. Any failure is rethrown
     * as a RuntimeException, which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The starting intent is kept for the whole life of the instance and supplies "slug", "quizId" and
 * "title".
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._inten = mostCurrent._activity.GetStartingIntent();
_loaddata();
return "";
}
/**
 * Runs on every resume, so coming back from the question screen fetches the attempts again and
 * rebuilds the view.
 */
public static String  _activity_resume() throws Exception{
_loaddata();
return "";
}
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Rebuilds the screen from the reply's "data" map. It adds the top bar, measures the description
 * to size the header, builds the list (with a footer when the quiz can start), fills the header,
 * and adds the button when the try rules allow. It also sets _maxscore, _listattempt and
 * _statusquiz, which the list callbacks and _gotoquiz_click read.
 */
public static String  _creatdata(Map _m) throws Exception{
// Removing everything first means a reload after resume or retry replaces the view instead of
// stacking a second copy.
mostCurrent._activity.RemoveAllViews();
mostCurrent._pnltop = new PanelWrapper();
mostCurrent._pnltop.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltop.setColor(Colors.White);
mostCurrent._pnltop.setElevation(Common.DipToCurrent(4));
// A full-width top bar, 56dip high. The list below is placed at the same 56dip offset.
mostCurrent._activity.AddView(mostCurrent._pnltop.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(56));
LabelWrapper _lblback = new LabelWrapper();
TypefaceWrapper _iconfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS());
mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",_iconfont,25,starter._primarycolor,Gravity.RIGHT + Gravity.CENTER_VERTICAL);
// The label shows one glyph from the icon font, given by its character code.
_lblback.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xE5C8))));
// Placed 56dip in from the right edge and 40dip wide, which leaves 16dip free on the right. On a
// 360dip-wide screen it spans 304 to 344.
mostCurrent._pnltop.AddView(_lblback.getObject(),mostCurrent._pnltop.getWidth()-Common.DipToCurrent(56),0,Common.DipToCurrent(40),Common.DipToCurrent(56));
LabelWrapper _lblnameprof = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblnameprof,"",starter._fontm,16,starter._primarycolor,Gravity.RIGHT + Gravity.CENTER_VERTICAL);
_lblnameprof.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._inten.GetExtra("title")))));
// The title starts 16dip from the left and is width minus 72dip wide, so it ends where the back
// glyph starts. On a 360dip screen it spans 16 to 304.
mostCurrent._pnltop.AddView(_lblnameprof.getObject(),Common.DipToCurrent(16),0,mostCurrent._pnltop.getWidth()-Common.DipToCurrent(72),Common.DipToCurrent(54));
// The number is cast to int, so 20.0 becomes 20 and 19.5 becomes 19.
_maxscore = (int) (BA.ObjectToNumber(_m.Get("max_score")));
mostCurrent._listattempt.Initialize();
// The list wraps the "trys" array from the JSON, one map per attempt.
mostCurrent._listattempt = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("trys"));
String _desc = BA.ObjectToString(_m.Get("description"));
StringUtils _su = new StringUtils();
// Hidden label, only used to measure the height of the description text
LabelWrapper _lblmeasure = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblmeasure,"",starter._fontr,13,Colors.DarkGray,Gravity.RIGHT + Gravity.CENTER_VERTICAL);
_lblmeasure.setVisible(false);
_lblmeasure.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,_desc)));
// The hidden label has the same width as the real header label (full width minus 32dip), so the
// multiline height measured here matches the final layout.
mostCurrent._activity.AddView(_lblmeasure.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(56),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(32),Common.DipToCurrent(60));
// MeasureMultilineTextHeight uses the label's current width, which is why the label is added to
// the view before it is measured.
_lblmeasure.setHeight(_su.MeasureMultilineTextHeight(_lblmeasure.getObject(),BA.ObjectToCharSequence(_lblmeasure.getText())));
// The header height is the text height plus 88dip of margin space. A description measuring 60dip
// gives a 148dip header.
int _headerheight = _lblmeasure.getHeight()+Common.DipToCurrent(88);
// "try_count" is the number of attempts allowed. It is compared with the list size when deciding
// whether to show the button.
_statusquiz = BA.ObjectToBoolean(_m.Get("can-start-quiz"));
int _counttry = (int) (BA.ObjectToNumber(_m.Get("try_count")));
// Only a "can-start-quiz" value equal to true reserves a 72dip footer. Every other path builds the
// list with a header only. The footer stays reserved even when the button is not added later.
if (_statusquiz) { 
if (_m.Get("can-start-quiz").equals(true)) { 
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Header(_headerheight).Footer(Common.DipToCurrent(72)).Build();
 }else {
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Header(_headerheight).Build();
 };
 }else {
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Header(_headerheight).Build();
 };
// The list fills everything under the top bar: 100%y minus 56dip, starting at 56dip.
mostCurrent._activity.AddView(mostCurrent._lv.getObject(),0,Common.DipToCurrent(56),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(56));
PanelWrapper _pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// A panel of the measured header height, holding the description and, when there are attempts, a
// divider and a caption.
mostCurrent._lv.getHeaderPanel().AddView(_pnl.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_headerheight);
LabelWrapper _lblname = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblname,"",starter._fontr,13,Colors.DarkGray,Gravity.RIGHT + Gravity.CENTER_VERTICAL);
_lblname.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,_desc)));
_pnl.AddView(_lblname.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(16),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(32),_headerheight-Common.DipToCurrent(72));
// Measured again in its final place, so the label's height fits its text exactly.
_lblname.setHeight(_su.MeasureMultilineTextHeight(_lblname.getObject(),BA.ObjectToCharSequence(_lblname.getText())));
// The divider and the caption appear only when at least one attempt exists.
if (mostCurrent._listattempt.getSize()>0) { 
PanelWrapper _pheight = new PanelWrapper();
_pheight.Initialize(mostCurrent.activityBA,"");
_pheight.setColor(Colors.LightGray);
// A 1dip grey line, 16dip below the bottom of the description.
_pnl.AddView(_pheight.getObject(),0,_lblname.getTop()+_lblname.getHeight()+Common.DipToCurrent(16),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(1));
LabelWrapper _lblprep = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblprep,"",starter._fontb,15,Colors.DarkGray,Gravity.RIGHT + Gravity.CENTER_VERTICAL);
_lblprep.setText(BA.ObjectToCharSequence("\u0633\u0627\u0628\u0642\u0647 \u062a\u0644\u0627\u0634\u200c\u0647\u0627\u06cc \u0634\u0645\u0627:"));
_pnl.AddView(_lblprep.getObject(),Common.DipToCurrent(16),_pheight.getTop()+Common.DipToCurrent(16),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(32),Common.DipToCurrent(48));
 };
// The quiz button is shown while tries are left or an attempt is still in progress
if (_statusquiz && (mostCurrent._listattempt.getSize()<_counttry || (mostCurrent._listattempt.getSize()==_counttry && _m.Get("has-in-progress-exam").equals(true)))) { 
// Trace of the condition above with try_count 3: two attempts show the button; three attempts with
// an exam in progress show it for continuing; three attempts and none in progress hide it.
PanelWrapper _pnllistadd = new PanelWrapper();
_pnllistadd.Initialize(mostCurrent.activityBA,"");
mostCurrent._lv.getFooterPanel().AddView(_pnllistadd.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(72));
PanelWrapper _btnstart = new PanelWrapper();
// The event prefix GoToQuiz matches _gotoquiz_click below.
_btnstart.Initialize(mostCurrent.activityBA,"GoToQuiz");
// Eight equal 12dip radii in the primary color give a solid button with rounded corners.
mycodes._setpanelradii(mostCurrent.activityBA,_btnstart,starter._primarycolor,starter._primarycolor,new float[]{Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12)});
// The starting box of 15%x to 85%x is provisional. The width and left edge are recomputed once the
// text is known.
_pnllistadd.AddView(_btnstart.getObject(),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.DipToCurrent(16),Common.PerXToCurrent(70.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
LabelWrapper _lblstartquiz = new LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblstartquiz,"",starter._fontm,14,Colors.White,Gravity.CENTER);
// The label sits inside the button with 16dip on each side, and the same 32dip is added back when
// the button is resized.
_btnstart.AddView(_lblstartquiz.getObject(),Common.DipToCurrent(16),0,_btnstart.getWidth()-Common.DipToCurrent(32),_btnstart.getHeight());
// Only a false "has-in-progress-exam" gets the start text. Any other value gets the continue text.
if (_m.Get("has-in-progress-exam").equals(false)) { 
_lblstartquiz.setText(BA.ObjectToCharSequence("\u0634\u0631\u06a9\u062a \u062f\u0631 \u0622\u0632\u0645\u0648\u0646"));
 }else {
_lblstartquiz.setText(BA.ObjectToCharSequence("\u0627\u062f\u0627\u0645\u0647 \u0622\u0632\u0645\u0648\u0646"));
 };
// The label's width is its measured text width, but never less than 50%x. On a 360-pixel screen,
// text measuring 120 widens to 180, and the button becomes 212.
_lblstartquiz.setWidth((int) mycodes._gettextwidth(mostCurrent.activityBA,_lblstartquiz));
if (_lblstartquiz.getWidth()<Common.PerXToCurrent(50.0F,mostCurrent.activityBA)) { 
_lblstartquiz.setWidth(Common.PerXToCurrent(50.0F,mostCurrent.activityBA));
 };
_btnstart.setWidth(_lblstartquiz.getWidth()+Common.DipToCurrent(32));
// Center the button horizontally
_btnstart.setLeft((int) (Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-_btnstart.getWidth()/2.0));
 };
// Show runs last, after the header and footer panels are filled.
mostCurrent._lv.Show();
return "";
}
/**
 * Allocates fresh wrapper objects for this instance and resets the static quiz state.
 * afterFirstLayout raises it before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._inten = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._listattempt = new anywheresoftware.b4a.objects.collections.List();
_statusquiz = false;
_maxscore = 0;
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
return "";
}
/**
 * Opens actquizquestion by explicit component name. It passes the slug and quizId from the
 * starting intent and the max score taken from the last reply.
 */
public static String  _gotoquiz_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("","");
_intent.SetComponent(B4AApplication.getPackageName()+"/.actquizquestion");
_intent.PutExtra("slug",mostCurrent._inten.GetExtra("slug"));
_intent.PutExtra("quizId",mostCurrent._inten.GetExtra("quizId"));
_intent.PutExtra("maxScore",_maxscore);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intent.getObject());
return "";
}
/**
 * Shows a progress dialog that cannot be cancelled, then sends {"slug": ...} as JSON under the
 * event name "rtData". The reply arrives at _rtdata_onnext or _rtdata_onerror, and both hide the
 * dialog.
 */
public static String  _loaddata() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),false);
// The client is initialized again on every call, with the request builder held by starter.
mostCurrent._rt.Initialize(processBA,starter._builder);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("slug",mostCurrent._inten.GetExtra("slug"));
mostCurrent._rt.Json("rtData","exam-info-trys",mostCurrent._rt.toJson(_m.getObject()));
return "";
}
/**
 * The item count is the attempt count. With zero attempts the list is empty, but the header and
 * any footer still show.
 */
public static int  _lv_getitemcount() throws Exception{
return mostCurrent._listattempt.getSize();
}
/**
 * Fills one card for the given row. Views are fetched by child index in the order
 * _lv_oncreateviewholder adds them: 0 title, 1 pass state, 2 divider (skipped), 3 to 5 no-answer,
 * wrong and correct counts, 6 score, 7 start time, 8 end time.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _labeltitletry = null;
anywheresoftware.b4a.objects.LabelWrapper _labelpass = null;
anywheresoftware.b4a.objects.LabelWrapper _labenotans = null;
anywheresoftware.b4a.objects.LabelWrapper _labelout = null;
anywheresoftware.b4a.objects.LabelWrapper _labelcorrect = null;
anywheresoftware.b4a.objects.LabelWrapper _lblscroe = null;
anywheresoftware.b4a.objects.LabelWrapper _lbloadate = null;
anywheresoftware.b4a.objects.LabelWrapper _lblendddata = null;
anywheresoftware.b4a.objects.collections.Map _mtab = null;
int _pos = 0;
// The holder's first child is the rounded card panel that holds all the labels.
_v = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_labeltitletry = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (0)).getObject()));
_labelpass = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (1)).getObject()));
_labenotans = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (3)).getObject()));
_labelout = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (4)).getObject()));
_labelcorrect = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (5)).getObject()));
_lblscroe = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (6)).getObject()));
_lbloadate = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (7)).getObject()));
_lblendddata = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.GetView((int) (8)).getObject()));
// The attempt map for this row. Position 0 is the first element of "trys".
_mtab = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listattempt.Get(_position)));
// Whether "no_answer_count" is present decides all three count labels together. When it is
// missing, each shows a placeholder instead of a number.
if (_mtab.Get("no_answer_count")== null) { 
_labenotans.setText(BA.ObjectToCharSequence(" \u0628\u062f\u0648\u0646 \u067e\u0627\u0633\u062e\n\u0640\u0640\u0640\u0640"));
_labelout.setText(BA.ObjectToCharSequence(" \u062a\u0639\u062f\u0627\u062f \u063a\u0644\u0637\n\u0640\u0640\u0640\u0640"));
_labelcorrect.setText(BA.ObjectToCharSequence(" \u062a\u0639\u062f\u0627\u062f \u062f\u0631\u0633\u062a\n\u0640\u0640\u0640\u0640"));
 }else {
_labenotans.setText(BA.ObjectToCharSequence(" \u0628\u062f\u0648\u0646 \u067e\u0627\u0633\u062e\n"+mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mtab.Get("no_answer_count")))));
_labelout.setText(BA.ObjectToCharSequence(" \u062a\u0639\u062f\u0627\u062f \u063a\u0644\u0637\n"+mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mtab.Get("wrong_answer_count")))));
_labelcorrect.setText(BA.ObjectToCharSequence(" \u062a\u0639\u062f\u0627\u062f \u062f\u0631\u0633\u062a\n"+mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_mtab.Get("correct_answer_count")))));
 };
// The number shown is 1-based, so position 0 appears as attempt 1.
_pos = (int) (_position+1);
CSBuilder _builder = new CSBuilder();
// Only the status "progress" gets the in-progress suffix. Every other status gets the finished
// suffix, in smaller gray text after the attempt number.
if (_mtab.Get("status").equals("progress")) { 
_builder.Initialize().Append(BA.ObjectToCharSequence("\u062a\u0644\u0627\u0634 "+mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(_pos)))).Size(12).Color(Colors.Gray).Append(BA.ObjectToCharSequence("   (\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u06af\u0632\u0627\u0631\u06cc)")).PopAll();
 }else {
_builder.Initialize().Append(BA.ObjectToCharSequence("\u062a\u0644\u0627\u0634 "+mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(_pos)))).Size(12).Color(Colors.Gray).Append(BA.ObjectToCharSequence("   (\u067e\u0627\u06cc\u0627\u0646 \u06cc\u0627\u0641\u062a\u0647)")).PopAll();
 };
_labeltitletry.setText(BA.ObjectToCharSequence(_builder.getObject()));
// A null "passed" means the result is still pending and shows in yellow. true shows in green; any
// other value shows in red.
if (_mtab.Get("passed")== null) { 
_labelpass.setText(BA.ObjectToCharSequence("\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631"));
_labelpass.setTextColor(starter._coloryellow);
 }else 
{ if (_mtab.Get("passed").equals(true)) { 
_labelpass.setText(BA.ObjectToCharSequence("\u0642\u0628\u0648\u0644 \u0634\u062f\u0647"));
_labelpass.setTextColor(starter._colorgreen);
 }else {
_labelpass.setText(BA.ObjectToCharSequence("\u0631\u062f \u0634\u062f\u0647"));
_labelpass.setTextColor(starter._colorred);
 }};
// A null score shows a placeholder before the max. Otherwise the text reads score then max; for
// example 15 and 20 both appear in it after _convertenglish.
if (_mtab.Get("score")== null) { 
_lblscroe.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,"\u0646\u0645\u0631\u0647 \u0634\u0645\u0627:    \u0640\u0640\u0640\u0640\u0640   \u0627\u0632   "+BA.NumberToString(_maxscore))));
 }else {
_lblscroe.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,"\u0646\u0645\u0631\u0647 \u0634\u0645\u0627:    "+BA.ObjectToString(_mtab.Get("score"))+"   \u0627\u0632   "+BA.NumberToString(_maxscore))));
 };
// The width is the text width plus 40dip, centered on the card: a 328-wide card and a 140-wide
// label give a left of 94.
_lblscroe.setWidth((int) (mycodes._gettextwidth(mostCurrent.activityBA,_lblscroe)+Common.DipToCurrent(40)));
_lblscroe.setLeft((int) (_v.getWidth()/2.0-_lblscroe.getWidth()/2.0));
// Each time string has every hyphen replaced by a slash before conversion.
String _startdata = BA.ObjectToString(_mtab.Get("start_at"));
String _enddata = BA.ObjectToString(_mtab.Get("end_at"));
_builder.Initialize().Typeface(starter._fontm.getObject()).Append(BA.ObjectToCharSequence("\u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639:\n")).Pop().Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,_startdata.replace("-","/")))).PopAll();
_lbloadate.setText(BA.ObjectToCharSequence(_builder.getObject()));
_builder.Initialize().Typeface(starter._fontm.getObject()).Append(BA.ObjectToCharSequence("\u0632\u0645\u0627\u0646 \u067e\u0627\u06cc\u0627\u0646:\n")).Pop().Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,_enddata.replace("-","/")))).PopAll();
_lblendddata.setText(BA.ObjectToCharSequence(_builder.getObject()));
// 260dip matches the card's 8dip top offset, its 244dip height and 8dip below it.
_holder.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)));
return "";
}
/**
 * Builds the card for a row. The card sits 16dip in from each side, 8dip from the top, and is
 * 244dip high. Child positions are computed from the card's width after it is added. _viewtype is
 * not read, so every row uses this same layout.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _labeltitletry = null;
anywheresoftware.b4a.objects.LabelWrapper _labelpass = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlline = null;
anywheresoftware.b4a.objects.LabelWrapper _labenotans = null;
anywheresoftware.b4a.objects.LabelWrapper _labelout = null;
anywheresoftware.b4a.objects.LabelWrapper _labelcorrect = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblscroe = null;
anywheresoftware.b4a.objects.LabelWrapper _lbloadate = null;
anywheresoftware.b4a.objects.LabelWrapper _lblendddata = null;
_v = new anywheresoftware.b4a.objects.PanelWrapper();
_v.Initialize(mostCurrent.activityBA,"");
mycodes._setpanelradii(mostCurrent.activityBA,_v,Colors.White,Colors.White,new float[]{Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(12)});
_v.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The card's width is 100%x minus 32dip. Every child below computes its position from this width.
_holder.AddView((android.view.View)(_v.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (244)));
// Child views are added in the order that lv_OnBindViewHolder reads them back by index
_labeltitletry = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_labeltitletry,"",starter._fontm,13,Colors.DarkGray,Gravity.RIGHT + Gravity.CENTER_VERTICAL);
// The title covers the right two-thirds minus 16dip. A 328-wide card puts it at left 109 with
// width 202.
_v.AddView(_labeltitletry.getObject(),(int) (_v.getWidth()/3.0),Common.DipToCurrent(8),(int) (_v.getWidth()/3.0*2.0-Common.DipToCurrent(16)),Common.DipToCurrent(40));
_labelpass = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_labelpass,"",starter._fontm,13,Colors.DarkGray,Gravity.LEFT + Gravity.CENTER_VERTICAL);
_v.AddView(_labelpass.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(8),(int) (_v.getWidth()/3.0-Common.DipToCurrent(16)),Common.DipToCurrent(40));
_pnlline = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlline.Initialize(mostCurrent.activityBA,"");
_pnlline.setColor(Colors.LightGray);
// The divider sits 4dip under the 8dip-high-offset, 40dip label row, at 52dip from the card's top.
_v.AddView(_pnlline.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(4)+_labelpass.getTop()+_labelpass.getHeight(),_v.getWidth()-Common.DipToCurrent(32),Common.DipToCurrent(1));
_labenotans = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_labenotans,"",starter._fontr,12,Colors.DarkGray,Gravity.CENTER);
// The three count labels split the card into thirds. They start 4dip under the divider, at 57dip,
// and are 64dip high.
_v.AddView(_labenotans.getObject(),0,_pnlline.getTop()+_pnlline.getHeight()+Common.DipToCurrent(4),(int) (_v.getWidth()/3.0),Common.DipToCurrent(64));
_labelout = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_labelout,"",starter._fontr,12,starter._colorred,Gravity.CENTER);
_v.AddView(_labelout.getObject(),(int) (_v.getWidth()/3.0),_labenotans.getTop(),(int) (_v.getWidth()/3.0),Common.DipToCurrent(64));
_labelcorrect = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_labelcorrect,"",starter._fontr,12,starter._colorgreen,Gravity.CENTER);
_v.AddView(_labelcorrect.getObject(),(int) (_v.getWidth()/3.0*2.0),_labenotans.getTop(),(int) (_v.getWidth()/3.0),Common.DipToCurrent(64));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A fixed color with 13dip rounded corners forms the pill behind the score.
_cd.Initialize(0xFFEEF3FF,Common.DipToCurrent(13));
_lblscroe = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblscroe,"",starter._fontb,14,Colors.DarkGray,Gravity.CENTER);
// Horizontal padding of 8dip, with no vertical padding.
_lblscroe.setPadding(new int[]{Common.DipToCurrent(8),0,Common.DipToCurrent(8),0});
_lblscroe.setBackground(_cd.getObject());
// Placed 4dip below the counts, at 125dip, and 36dip high. The width set here is replaced in bind
// by the measured text width.
_v.AddView(_lblscroe.getObject(),Common.DipToCurrent(24),Common.DipToCurrent(4)+_labelcorrect.getTop()+_labelcorrect.getHeight(),_v.getWidth()-Common.DipToCurrent(48),Common.DipToCurrent(36));
_lbloadate = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lbloadate,"",starter._fontr,11,Colors.DarkGray,Gravity.CENTER);
// The time labels start 16dip below the score, at 177dip, and end at 237dip, inside the 244dip
// card. The start time takes the right half and the end time the left half.
_v.AddView(_lbloadate.getObject(),(int) (_v.getWidth()/2.0+Common.DipToCurrent(8)),Common.DipToCurrent(16)+_lblscroe.getTop()+_lblscroe.getHeight(),(int) (_v.getWidth()/2.0-Common.DipToCurrent(16)),Common.DipToCurrent(60));
_lblendddata = new anywheresoftware.b4a.objects.LabelWrapper();
mycodes._lblcreate(mostCurrent.activityBA,_lblendddata,"",starter._fontr,11,Colors.DarkGray,Gravity.CENTER);
_v.AddView(_lblendddata.getObject(),Common.DipToCurrent(8),_lbloadate.getTop(),(int) (_v.getWidth()/2.0-Common.DipToCurrent(16)),Common.DipToCurrent(60));
return "";
}
/**
 * Wraps the error in a resumable sub and starts it at state 0. The sub suspends while its dialog
 * is open.
 */
public static void  _rtdata_onerror(String _error) throws Exception{
ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null,_error);
rsub.resume(processBA, null);
}
/**
 * State machine for the request error. State 0 hides the progress dialog, shows a dialog that
 * cannot be dismissed with a retry button and a back button, and suspends. State 7 stores the
 * pressed action, and state 1 branches: retry calls _loaddata again, back finishes the activity,
 * and any other action just ends.
 */
public static class ResumableSub_rtData_onError extends BA.ResumableSub {
public ResumableSub_rtData_onError(com.calvevio.app.actquiz parent,String _error) {
this.parent = parent;
this._error = _error;
}
com.calvevio.app.actquiz parent;
String _error;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each continue moves to the next state in the same call, and each return suspends until
    // resume is called again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
actquiz.mostCurrent._mtr.Initialize(actquiz.mostCurrent.activityBA,"mtrMsg");
actquiz.mostCurrent._mtr.Cancelable(false);
actquiz.mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!","Center").getObject()));
actquiz.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
actquiz.mostCurrent._mtr.PositiveColor(starter._primarycolor);
actquiz.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
actquiz.mostCurrent._mtr.NeutralColor(Colors.Gray);
actquiz.mostCurrent._mtr.Show();
// WaitFor registers this sub for the mtrMsg prefix's button event. Its result array carries the
// dialog and the action string.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrmsg_buttonpressed", actquiz.processBA, this, null);
// Set after WaitFor so that the resumption lands in state 7, which reads the result before
// branching.
this.state = 7;
return;

case 1:
this.state = 6;
// switchObjectToInt gives the index of the matching value: 0 for positive and 1 for neutral. No
// match falls through to state 6 and ends.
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
continue;

case 3:
this.state = 6;
// Retry starts a new request. Another failure opens this dialog again, so the loop lasts as long
// as the user keeps retrying.
actquiz._loaddata();
continue;

case 5:
this.state = 6;
actquiz.mostCurrent._activity.Finish();
continue;

case 6:
this.state = -1;
continue;

case 7:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
continue;

default:
continue;
}
}
}
}
/**
 * Wraps the response in a resumable sub and starts it at state 0. Dialog branches suspend it until
 * a button is pressed.
 */
public static void  _rtdata_onnext(aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * State machine for a reply. When "status" is false and "TOKEN_ERROR" is present, an exit dialog
 * shows the message and its button calls mycodes._actionfortoken. When "status" is false without
 * that key, a retry or back dialog shows the message. Any other status passes "data" to
 * _creatdata.
 */
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
public ResumableSub_rtData_onNext(com.calvevio.app.actquiz parent,aghajari.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
com.calvevio.app.actquiz parent;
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
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The whole response body is parsed as one JSON object.
_parser.Initialize(_responsebody.getString());
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
continue;

case 1:
this.state = 22;
// Only a status equal to false takes the error branches. true or any other value counts as
// success.
if (_map.Get("status").equals(false)) { 
this.state = 3;
}else {
this.state = 21;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 19;
// Only the key's presence matters here; its value is never read.
if (_map.ContainsKey("TOKEN_ERROR")) { 
this.state = 6;
}else {
this.state = 12;
}
continue;

case 6:
this.state = 7;
// The mtrErrorExit prefix makes this dialog raise mtrerrorexit_buttonpressed, which is the event
// the WaitFor below waits on.
actquiz.mostCurrent._mtr.Initialize(actquiz.mostCurrent.activityBA,"mtrErrorExit");
actquiz.mostCurrent._mtr.Cancelable(false);
actquiz.mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center").getObject()));
actquiz.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
actquiz.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", actquiz.processBA, this, null);
this.state = 23;
return;

case 7:
this.state = 10;
// Only the positive action leads to _actionfortoken. Any other action goes straight to the end.
if (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
this.state = 9;
}
continue;

case 9:
this.state = 10;
mycodes._actionfortoken(actquiz.mostCurrent.activityBA);
continue;

case 10:
this.state = 19;
continue;

case 12:
this.state = 13;
actquiz.mostCurrent._mtr.Initialize(actquiz.mostCurrent.activityBA,"mtrMsg");
actquiz.mostCurrent._mtr.Cancelable(false);
actquiz.mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,BA.ObjectToString(_map.Get("message")),"Center").getObject()));
actquiz.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
actquiz.mostCurrent._mtr.PositiveColor(starter._primarycolor);
actquiz.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(actquiz.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
actquiz.mostCurrent._mtr.NeutralColor(Colors.Gray);
actquiz.mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrmsg_buttonpressed", actquiz.processBA, this, null);
this.state = 24;
return;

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
continue;

case 15:
this.state = 18;
actquiz._loaddata();
continue;

case 17:
this.state = 18;
actquiz.mostCurrent._activity.Finish();
continue;

case 18:
this.state = 19;
continue;

case 19:
this.state = 22;
continue;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The "data" object is wrapped as a Map and the whole screen is rebuilt from it.
actquiz._creatdata((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _map.Get("data")));
continue;

case 22:
this.state = -1;
continue;

// Resumption after the exit dialog: the dialog and action are stored, and control goes to state 7
// to check the action.
case 23:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
continue;

// Resumption after the message dialog: the action is stored, and control goes to state 13, which
// chooses between retry and back.
case 24:
this.state = 13;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
continue;

default:
continue;
}
}
}
}
/**
 * The body is empty. The pressed buttons are consumed by the WaitFor calls above, which use the
 * same event names. The exit handler on the next line is the same.
 */
public static void  _mtrmsg_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrerrorexit_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
/**
 * This module keeps no process-wide state of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sets a two-color gradient running right to left, with the given corner radii. Equal colors give
 * a solid fill. SDK 16 and up use setBackground; older versions use setBackgroundDrawable.
 */
public void setPanelRadii(android.view.View v,int color1,int color2,float[] radii) {
    android.graphics.drawable.GradientDrawable grad = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT,
        new int[]{color1, color2});
    grad.setCornerRadii(radii);
    if (android.os.Build.VERSION.SDK_INT >= 16) v.setBackground(grad);
    else
        v.setBackgroundDrawable(grad);
}
/**
 * Fixes the view to exactly the given number of lines and ends longer text with an ellipsis.
 */
public void limittext(android.widget.TextView t,int lines) {
  t.setLines(lines); 
  t.setEllipsize(android.text.TextUtils.TruncateAt.END);
}
/**
 * Nothing needs saving on pause, because each resume reloads the data anyway.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

    /**
     * Posted by onResume after the first start. It holds the activity weakly so a queued message
     * does not keep a finished instance alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            actquiz current = actquiz.mostCurrent;
            // It acts only if the posted instance is still current when the message runs. If a
            // newer instance took over in between, the message does nothing.
            if (current != null && current == activity.get()) {
                actquiz.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (actquiz) Resume **");
                if (current != actquiz.mostCurrent) {
                    return;
                }
                actquiz.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress and reads its result. An explicit false on the back key finishes
     * the activity. An explicit false on any other key returns false so default handling runs.
     * Null or true count as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) actquiz.processBA.raiseEvent2(actquiz.this._activity, false, "activity_keypress",
                    false, keyCode);
            // Example: if a handler returns false for back, this calls finish and reports the key
            // as handled.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    actquiz.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * One listener per menu item, holding the lowercased event name.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item's title is passed as the sender, and the click is always reported as
            // consumed.
            actquiz.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5ms until the root layout has a nonzero width, then runs afterFirstLayout on the
     * current instance. It stops early when setup already ran or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (actquiz.afterFirstLayout) {
                return;
            }
            if (actquiz.mostCurrent == null) {
                return;
            }
            // Retry until the layout has been measured
            if (actquiz.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The layout params are set to the measured width and height before the first views
            // are added.
            actquiz.mostCurrent.layout.getLayoutParams().height = actquiz.mostCurrent.layout.getHeight();
            actquiz.mostCurrent.layout.getLayoutParams().width = actquiz.mostCurrent.layout.getWidth();
            // The flag is set before the call, so any poll still queued returns at once.
            actquiz.afterFirstLayout = true;
            actquiz.mostCurrent.afterFirstLayout();
        }
    }
}
