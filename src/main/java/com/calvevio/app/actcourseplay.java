/*
 * Runs the course playback screen: it posts a course-details request for the "slug" extra of the
 * starting intent, flattens the returned lessons and their files into one list shown by a recycler
 * view, and from that list plays videos, plays downloaded audio, opens PDFs, starts quizzes and
 * queues or deletes downloads. The Activity part bridges Android lifecycle callbacks into the B4A
 * event system through processBA and activityBA, and it raises activity_create only after the
 * first layout pass has given the root a size. Every static sub works on the instance held in
 * mostCurrent. Download requests are appended to queues kept in starter and the srdownload service
 * is started for them. Audio playback state is tracked in _isplay.
 */
package com.calvevio.app;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.evvito.video.player.PHD_StandardVideoPlayer;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;

/**
 * Implements both the Android Activity and the B4AActivity contract; lifecycle callbacks are
 * turned into named events on processBA, and those event names resolve to the static
 * underscore-prefixed subs further down, which loadHtSubs registers from this class.
 */
public class actcourseplay extends Activity implements B4AActivity {
    /**
     * Instance that every static sub reads its views and wrappers from; set in onCreate and
     * onResume, cleared in onPause unless dontPause is set, and checked by WaitForLayout and
     * ResumeMessage so that stale posted work does nothing.
     */
    public static actcourseplay mostCurrent;
    /**
     * Static, so it spans instances: onCreate resets it to false and WaitForLayout sets it to true
     * once the root layout has a non-zero width, after which further polling stops.
     */
    static boolean afterFirstLayout;
    /**
     * Passed as the FirstTime argument of activity_create and cleared right after that event, so
     * only the first creation in the process sees true.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA built once by the first onCreate and reused by later instances; its
     * sharedProcessBA.activityBA weakly points at the current instance's activityBA.
     */
    public static BA processBA;
    /**
     * Created in afterFirstLayout, so it stays null between onCreate and the first layout pass;
     * onResume uses that null to skip posting a resume message.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu; null means no item was ever
     * added and the options menu is not shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answer of subExists for activity_keypress; null until the first key down, then reused
     * for every later key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public Hitex_LayoutView _lv = null;
    public List _listdata = null;
    public Retrofit _rt = null;
    public MaterialDialogBuilderWrapper _mtr = null;
    public IntentWrapper _inten = null;
    /**
     * Copied from the "downloadable" field of the course data; in the row binder it decides
     * whether rows whose type is not file, audio or exam get a visible download button.
     */
    public static boolean _isdownloadable = false;
    /**
     * Copied from the "recordable" field of the course data; when false, _createdatatop calls
     * mycodes._dontscreen before building the views.
     */
    public static boolean _isrecordable = false;
    public StringUtils _su = null;
    public AppCompatBase _ac = null;
    public BitmapDrawable _bp = null;
    public CanvasWrapper.BitmapWrapper _bpdownload = null;
    public CanvasWrapper.BitmapWrapper _bpdelete = null;
    public PHD_StandardVideoPlayer _video = null;
    public PanelWrapper _pnlvideo = null;
    /**
     * Label that _lvdarsad writes into; it is rebound by the row binder to the row whose fileName
     * is first in starter._downlistid, and by the download click to the clicked row's child at
     * index 7.
     */
    public LabelWrapper _intdarsad = null;
    public RuntimePermissions _rp = null;
    public clspdfreader _clspdf = null;
    /**
     * Course title, stored after the list is built; copied as "courseName" into every entry that
     * is queued for download.
     */
    public static String _strtitle = "";
    /**
     * Index into _listdata of the row whose quality popup was opened; set by the download click
     * before Show and read back by _acpopdownload_itemclicked.
     */
    public static int _positemfordownload = 0;
    public PanelWrapper _pnlbackstream = null;
    public PanelWrapper _pnlplayer = null;
    public Timer _timer = null;
    public MediaPlayerWrapper _mp = null;
    /**
     * Audio player state: 1 while playing, 2 while paused, 0 otherwise; _playsound sets 1, the
     * play image toggles 1 and 2, and cancel, Back and completion reset it to 0.
     */
    public static int _isplay = 0;
    public ImageViewWrapper _imgplay = null;
    public LabelWrapper _lbltimer = null;
    public SeekBarWrapper _seekbar = null;
    public BitmapDrawable _bdplay = null;
    public BitmapDrawable _bdpause = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public actbasket _actbasket = null;
    public actcourse _actcourse = null;
    public actcourseinfo _actcourseinfo = null;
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
     * Looks up the class named package + ".main" by reflection and invokes its static
     * initializeProcessGlobals; any reflective failure is rethrown unchecked, so a missing method
     * aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the first creation in the process builds processBA and sets the layout scale from the
     * display density; a later creation instead finishes the instance still recorded in
     * previousOne. The activity stays marked as paused until afterFirstLayout raises resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.calvevio.app", "com.calvevio.app.actcourseplay");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcourseplay).");
                p.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Requesting the no-title window feature has to happen before setContentView below,
        // because Android rejects requestFeature once content has been added.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Cleared so nothing reaches the previous instance's BA through the shared process BA
        // until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout poller is posted after 5 ms only when StarterHelper.startFromActivity returns
        // true; otherwise wl is only handed to that helper and is not posted here.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has been measured, then pins the layout params to the
     * measured size and runs afterFirstLayout once; it stops silently if the flag is already set
     * or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A zero width means Android has not laid out the root yet, so the poller reposts
            // itself instead of creating views against a zero-sized activity.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Writing the measured size back into the params keeps the root at the size it had on
            // the first pass.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds activityBA and the ActivityWrapper, runs process and activity globals, raises
     * activity_create and then activity_resume, and finally asks Android to rebuild the options
     * menu. Returning early for a non-current instance keeps a stale poller from initializing an
     * activity that was already replaced.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.calvevio.app", "com.calvevio.app.actcourseplay");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the counter the view wrappers use for ids, so each new instance numbers its views
        // from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calvevio.app.actcourseplay", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _activity_create calls Initialize on
        // the List and Retrofit objects that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actcourseplay) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Handlers of activity_create can pause this instance (onPause then clears mostCurrent),
        // in which case resume is not raised here.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcourseplay) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection on API 11 and later so
        // onCreateOptionsMenu runs again and picks up menu items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends to the lazily created list; duplicates are kept, so adding the same item twice shows
     * it twice.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * A hook may take over the whole menu; otherwise each stored item becomes a menu entry with
     * title, optional icon, optional action-bar placement and a listener that raises the item's
     * lowercased event name plus "_click".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a sub named
            // activity_actionbarhomeclick exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added tells Android not to show the menu at all.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // On API 11 and later an item flagged addToBar is shown in the action bar
                        // through setShowAsAction, called by reflection.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    /**
     * The home button is consumed here and turned into the activity_actionbarhomeclick event;
     * every other item falls through to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns true so the menu is shown, after giving the hook a chance to adjust it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
     * The focus event is raised only when the sub exists, so no event is sent for activities that
     * do not declare it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Holds the event name already lowercased with BA.cul and raises eventName + "_click" with the
     * item title as sender; it always reports the click as handled.
     */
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

    /**
     * Returns the class object, which is how other modules refer to this activity, in the same way
     * srdownload.getObject() is passed to StartService here.
     */
    public static Class<?> getObject() {
        return actcourseplay.class;
    }

    /**
     * A hook that returns true consumes the key first. When activity_keypress exists, Back on API
     * 18 and later is posted to run later and reported as handled at once; other keys run the sub
     * synchronously and are consumed only if it says so.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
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
                // A fresh HandleKeyDelayed is used here only for its runDirectly logic, without
                // being posted.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return false;
    }

    /**
     * Raises activity_keypress for one key code and maps the answer to handled or not; it is
     * posted for Back and called directly for all other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result from the sub means handled. For example _activity_keypress
            // returns false on Back when no player, stream picker or video panel is open, so the
            // next branch finishes the activity.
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
     * Key down goes through the handler first and reaches the default Activity handling only when
     * the handler returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same pattern as key down with activity_keyup and its own cached existence flag, but without
     * any special case for Back.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpHandler(keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return the new intent rather than the one that first
     * started the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Returns early when afterFirstLayout has not run yet (_activity is null) or when another
     * instance is current. It raises activity_pause with UserClosed taken from isFinishing, and
     * remembers this instance in previousOne only when it is not finishing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Any open message box is dismissed before the pause event so it is not left attached to a
        // paused window.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actcourseplay) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (actcourseplay) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set the instance stays current and processBA is not marked paused, so
        // events keep reaching it.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clearing previousOne stops a later onCreate from calling finish on an activity that is
     * already destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Sets this instance as current and, when activityBA already exists, posts a ResumeMessage;
     * the first resume after creation comes from afterFirstLayout instead.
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
     * Holds the instance weakly and, when run, raises activity_resume only if that instance is
     * still current, so a resume posted just before a pause or a replacement is dropped.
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
            BA.LogInfo("** Activity (actcourseplay) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Forwards the result to processBA first, then runs the hook with only the request and result
     * codes; the data intent is not passed to the hook.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raising "globals" runs _globals, which creates this instance's wrapper objects and resets
     * the static fields.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission in the array; grantResults is read at
     * the same index, and a value of 0 (PackageManager.PERMISSION_GRANTED) is passed as true.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Runs when a quality is picked in the download popup. The menu item id is the index into the
     * row's mp4_videos list, because the popup added each item with its loop index. It copies the
     * row fields plus the chosen link and size into a new queue entry; for a "type" of "1280x720"
     * the split gives "720", so fileType becomes a fixed prefix followed by "720p".
     */
    public static String _acpopdownload_itemclicked(ACMenuItemWrapper _acmenu) throws Exception {
        Map _mpdatalist = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) mostCurrent._listdata.Get(_positemfordownload));
        List _lstfiles = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mpdatalist.Get("mp4_videos"));
        Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lstfiles.Get(_acmenu.getId()));
        // "type" holds the resolution as WIDTHxHEIGHT
        String[] _strtitlevideo = Regex.Split("x", BA.ObjectToString(_map.Get("type")));
        // A new map is built instead of queuing the row map, so the row in _listdata keeps its own
        // fields unchanged.
        Map _datalist = new Map();
        _datalist.Initialize();
        _datalist.Put("courseName", _strtitle);
        _datalist.Put("title", _mpdatalist.Get("title"));
        _datalist.Put("type", _mpdatalist.Get("type"));
        _datalist.Put("time", _mpdatalist.Get("time"));
        _datalist.Put("fileName", _mpdatalist.Get("fileName"));
        _datalist.Put("lessonTitle", _mpdatalist.Get("lessonTitle"));
        _datalist.Put("fileLink", _map.Get("link"));
        _datalist.Put("size", _map.Get("size"));
        _datalist.Put("fileType", "\u06a9\u06cc\u0641\u06cc\u062a  " + _strtitlevideo[1] + "p");
        // Both queues grow together, one entry each, so a file's position in _downlistid is also
        // its position in _downlist, which _removefromlistdownload_click relies on when it removes
        // by index.
        starter._downlist.Add(_datalist.getObject());
        starter._downlistid.Add(_datalist.Get("fileName"));
        mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                "\u0641\u0627\u06cc\u0644 \u0628\u0647 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.");
        // The service is started when this entry is the only one in the queue, or when the service
        // is reported paused; in every other case no start call is made here.
        if (starter._downlist.getSize() == 1) {
            Common.StartService(processBA, srdownload.getObject());
        } else if (Common.IsPaused(processBA, srdownload.getObject())) {
            Common.StartService(processBA, srdownload.getObject());
        }
        // The rebind shows the progress bar and remove label on the queued row, because its
        // fileName is now found in starter._downlistid.
        mostCurrent._lv.notifyDataSetChanged();
        return "";
    }

    /**
     * Runs once globals exist. It shows a progress dialog that cannot be cancelled and posts the
     * course-details request carrying the intent's "slug"; the list views themselves are only
     * built when the response arrives in _rtdata_onnext, and failures go to _rtdata_onerror, both
     * of which hide the dialog.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mycodes._setstatusbarcolor(mostCurrent.activityBA, starter._primarycolor);
        mostCurrent._listdata.Initialize();
        mostCurrent._inten = mostCurrent._activity.GetStartingIntent();
        // The event prefix "rtData" given in the Json call below routes replies to _rtdata_onnext
        // and _rtdata_onerror.
        mostCurrent._rt.Initialize(processBA, starter._builder);
        Common.ProgressDialogShow2(mostCurrent.activityBA,
                BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                        "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...",
                        "Right").getObject()), false);
        mostCurrent._rt.Json("rtData", "my-course-details",
                mostCurrent._rt.toJson(Common.createMap(new Object[]{"slug", mostCurrent._inten.GetExtra("slug")}).getObject()));
        return "";
    }

    /**
     * Back closes one layer per press, in a fixed order: the audio player if playing or paused,
     * then the stream-quality overlay, then the video panel. Returning true keeps the activity
     * open; false on Back lets runDirectly finish it. With audio paused and the video panel open,
     * the first Back only stops the audio.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == Common.KeyCodes.KEYCODE_BACK) {
            if (_isplay == 1 || _isplay == 2) {
                mostCurrent._mp.Stop();
                _isplay = 0;
                mostCurrent._timer.setEnabled(false);
                mostCurrent._seekbar.setValue(0);
                mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA, "00:00")));
                // The player slides to top = 100%y, just below the bottom edge, over 700 ms, and
                // the list gets back the full height minus the 56 dip header.
                mostCurrent._pnlplayer.SetLayoutAnimated(700, 0, Common.PerYToCurrent(100.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(72));
                mostCurrent._lv.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56));
                return true;
            }
            if (mostCurrent._pnlbackstream.getVisible()) {
                mostCurrent._pnlbackstream.SetVisibleAnimated(300, false);
                return true;
            }
            // The video panel check also requires the player to be initialized; the player is only
            // initialized in _lv_itemclick.
            if (mostCurrent._pnlvideo.getVisible() && mostCurrent._video.IsInitialized()) {
                mostCurrent._pnlvideo.SetVisibleAnimated(300, false);
                mostCurrent._video.ReleaseAllVideos();
                mostCurrent._video.RemoveView();
                return true;
            }
        }
        return false;
    }

    /**
     * Only the external-storage write permission is acted on. When granted, _clspdf._start runs,
     * so _clspdf must already have been initialized with a file name by _lv_itemclick; _openpdf
     * also calls this directly with true on SDK versions below 23.
     */
    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (_result) {
                mostCurrent._clspdf._start();
            } else {
                mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                        "\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631\u0645\u062c\u0627\u0632!");
            }
        }
        return "";
    }

    public static String _amir_event(String _eventname, Object[] _args) throws Exception {
        // Amir events carry the player action code in args[0]; when playback has reached the end
        // the video is released and its panel hidden.
        if ((int) BA.ObjectToNumber(_args[0]) == cn.jzvd.JZUserAction.ON_AUTO_COMPLETE) {
            mostCurrent._video.ReleaseAllVideos();
            mostCurrent._pnlvideo.SetVisibleAnimated(300, false);
        }
        return "";
    }

    /**
     * Fired by the header label created with the "Back" event name; the activity is finished first
     * and the video player is released only if it was ever initialized.
     */
    public static String _back_click() throws Exception {
        mostCurrent._activity.Finish();
        if (mostCurrent._video.IsInitialized()) {
            mostCurrent._video.ReleaseAllVideos();
        }
        return "";
    }

    /**
     * Only hides the quality overlay; its rows are rebuilt on the next call to _playvideoselected.
     */
    public static String _cancelstream_click() throws Exception {
        mostCurrent._pnlbackstream.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Rounds to the nearest whole second, then splits into minutes and seconds, each padded to at
     * least two digits. For example 125600 ms gives 126 s, so "02:06"; 6000000 ms gives "100:00",
     * because minutes are not capped.
     */
    public static String _converttotimeformat(int _milliseconds) throws Exception {
        int _seconds = (int) Common.Round(_milliseconds / 1000.0);
        int _minutes = (int) Common.Floor(_seconds / 60.0);
        _seconds = _seconds % 60;
        return Common.NumberFormat(_minutes, 2, 0) + ":" + Common.NumberFormat(_seconds, 2, 0);
    }

    /**
     * Builds the screen after a successful response, replacing any views already present. The list
     * sits under a 56 dip white header holding the back label, the truncated title and a
     * course-info image; then a full-screen black video panel and a translucent overlay for the
     * quality picker are added hidden, both at elevation 15 so they cover the header at elevation
     * 4.
     */
    public static String _createdatatop(String _title) throws Exception {
        mostCurrent._activity.RemoveAllViews();
        // Unless the course is recordable, mycodes._dontscreen is applied before any view is
        // added.
        if (!_isrecordable) {
            mycodes._dontscreen(mostCurrent.activityBA);
        }
        // The recycler view is built in list mode under the event prefix "LV", which connects it
        // to the _lv_ subs that supply the count, view types, row creation, binding and clicks.
        mostCurrent._lv.Initializer(mostCurrent.activityBA, "LV").ListView().Build();
        mostCurrent._activity.AddView(mostCurrent._lv.getObject(), 0, Common.DipToCurrent(56),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56));
        mostCurrent._lv.Show();
        PanelWrapper _pnl = new PanelWrapper();
        _pnl.Initialize(mostCurrent.activityBA, "");
        _pnl.setColor(Common.Colors.White);
        _pnl.setElevation(Common.DipToCurrent(4));
        mostCurrent._activity.AddView(_pnl.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(56));
        LabelWrapper _lblback = new LabelWrapper();
        mycodes._lblcreate(mostCurrent.activityBA, _lblback, "Back",
                (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),
                25, starter._primarycolor, Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
        _lblback.setText(BA.ObjectToCharSequence(Common.Chr(0xE5C8)));
        // The back label is placed at the right edge (panel width minus 56 dip); the title fills
        // the span from 56 dip to 56 dip short of the right edge.
        _pnl.AddView(_lblback.getObject(), _pnl.getWidth() - Common.DipToCurrent(56), 0, Common.DipToCurrent(40),
                Common.DipToCurrent(56));
        LabelWrapper _lbl = new LabelWrapper();
        mycodes._lblcreate(mostCurrent.activityBA, _lbl, "", starter._fontm, 16, starter._primarycolor,
                Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
        _lbl.setText(BA.ObjectToCharSequence(_title));
        mycodes._truncatelabelcontent(mostCurrent.activityBA, _lbl);
        _pnl.AddView(_lbl.getObject(), Common.DipToCurrent(56), 0, _pnl.getWidth() - Common.DipToCurrent(112),
                Common.DipToCurrent(54));
        // _bp is shared: here it holds the tinted info icon, and the row binder re-initializes the
        // same wrapper for each row's icon.
        mostCurrent._bp.Initialize(Common.LoadBitmap(File.getDirAssets(), "menu-info.png").getObject());
        mostCurrent._ac = new AppCompatBase();
        mostCurrent._ac.SetDrawableTint(mostCurrent._bp.getObject(), starter._primarycolor);
        ImageViewWrapper _imginfocourse = new ImageViewWrapper();
        mycodes._imgcreate(mostCurrent.activityBA, _imginfocourse, "GoToCourseInfo");
        _imginfocourse.setBackground(mostCurrent._bp.getObject());
        _pnl.AddView(_imginfocourse.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(12), Common.DipToCurrent(32),
                Common.DipToCurrent(32));
        // The video panel gets the event name "pnlVideo" and the overlay "pnlBackStream"; the
        // first maps to an empty sub, the second to _pnlbackstream_click.
        mostCurrent._pnlvideo.Initialize(mostCurrent.activityBA, "pnlVideo");
        mostCurrent._pnlvideo.setColor(Common.Colors.Black);
        mostCurrent._pnlvideo.setElevation(Common.DipToCurrent(15));
        mostCurrent._pnlvideo.setVisible(false);
        mostCurrent._activity.AddView(mostCurrent._pnlvideo.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._pnlbackstream.Initialize(mostCurrent.activityBA, "pnlBackStream");
        mostCurrent._pnlbackstream.setColor(Colors.ARGB(150, 0, 0, 0));
        mostCurrent._pnlbackstream.setElevation(Common.DipToCurrent(15));
        mostCurrent._pnlbackstream.setVisible(false);
        mostCurrent._activity.AddView(mostCurrent._pnlbackstream.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        return "";
    }

    /**
     * Builds the audio player bar only once, guarded by whether _pnlplayer is initialized, and is
     * called on every audio row click. The bar is 72 dip high with the play image at 16 dip, the
     * timer label from 48 dip, a seekbar from 96 dip and a cancel label near the right edge.
     */
    public static String _createsoundplayer() throws Exception {
        if (!mostCurrent._pnlplayer.IsInitialized()) {
            mostCurrent._bdplay.Initialize(Common.LoadBitmap(File.getDirAssets(), "icon-play.png").getObject());
            mostCurrent._bdpause.Initialize(Common.LoadBitmap(File.getDirAssets(), "icon-pause.png").getObject());
            mostCurrent._ac.SetDrawableTint(mostCurrent._bdplay.getObject(), starter._primarycolor);
            mostCurrent._ac.SetDrawableTint(mostCurrent._bdpause.getObject(), starter._primarycolor);
            ColorDrawable _cd = new ColorDrawable();
            // Initialize2 takes fill color, corner radius (16 dip), border width (1 dip) and
            // border color.
            _cd.Initialize2(Common.Colors.White, Common.DipToCurrent(16), Common.DipToCurrent(1), 0xFFDFDFDF);
            mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA, "pnlPlayer");
            mostCurrent._pnlplayer.setBackground(_cd.getObject());
            // the player starts below the screen and slides in when a sound plays
            mostCurrent._activity.AddView(mostCurrent._pnlplayer.getObject(), 0,
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(72));
            // The image raises imgPlay_click; its background is set by _playsound and
            // _imgplay_click to the play or pause drawable loaded above.
            mostCurrent._imgplay.Initialize(mostCurrent.activityBA, "imgPlay");
            mostCurrent._imgplay.setGravity(Common.Gravity.FILL);
            mostCurrent._pnlplayer.AddView(mostCurrent._imgplay.getObject(), Common.DipToCurrent(16),
                    Common.DipToCurrent(12), Common.DipToCurrent(32), Common.DipToCurrent(32));
            mycodes._lblcreate(mostCurrent.activityBA, mostCurrent._lbltimer, "", starter._fontr, 12, Common.Colors.Gray,
                    Common.Gravity.CENTER);
            mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA, "00:00")));
            mostCurrent._pnlplayer.AddView(mostCurrent._lbltimer.getObject(), Common.DipToCurrent(48), 0,
                    Common.DipToCurrent(48), Common.DipToCurrent(56));
            // The "seekbar" event name routes changes to _seekbar_valuechanged; its width leaves
            // 44 dip on the right for the cancel label.
            mostCurrent._seekbar.Initialize(mostCurrent.activityBA, "seekbar");
            mostCurrent._seekbar.setEnabled(true);
            mostCurrent._pnlplayer.AddView(mostCurrent._seekbar.getObject(), Common.DipToCurrent(96),
                    Common.DipToCurrent(16),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(140),
                    Common.DipToCurrent(24));
            LabelWrapper _lblcancel = new LabelWrapper();
            mycodes._lblcreate(mostCurrent.activityBA, _lblcancel, "lblCancel",
                    (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),
                    24, starter._colorred, Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
            _lblcancel.setText(BA.ObjectToCharSequence(Common.Chr(0xE5CD)));
            mostCurrent._pnlplayer.AddView(_lblcancel.getObject(),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56),
                    Common.DipToCurrent(8), Common.DipToCurrent(40), Common.DipToCurrent(40));
        }
        return "";
    }

    /**
     * Entry point for the row's download/delete image, created with event name "fileDownload"; it
     * runs as a resumable sub because the delete branch has to wait for a dialog answer.
     */
    public static void _filedownload_click() throws Exception {
        ResumableSub_fileDownload_Click rsub = new ResumableSub_fileDownload_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * State machine for one click on a row's download/delete image. If the row's file is already
     * in the .sfm folder it asks for confirmation and deletes it; otherwise, without a connection
     * it shows a toast, with mp4_videos it opens a popup of qualities, and without it queues the
     * whole row. Loop counters and partial results are fields so the sub can return at WaitFor and
     * continue when the dialog answers.
     */
    public static class ResumableSub_fileDownload_Click extends BA.ResumableSub {
        public ResumableSub_fileDownload_Click(actcourseplay parent) {
            this.parent = parent;
        }

        actcourseplay parent;
        ConcreteViewWrapper _btn = null;
        PanelWrapper _pnl = null;
        Map _map = null;
        List _lstfiles = null;
        ACPopupMenuWrapper _acpop = null;
        CSBuilder _cs = null;
        int _i = 0;
        int step13;
        int limit13;
        Map _map2 = null;
        String[] _strtitlevideo = null;
        MaterialDialogWrapper _dialog = null;
        String _action = "";
        int _intfordel = 0;
        int _d = 0;
        int step49;
        int limit49;
        Map _map3 = null;
        String _strname = "";
        String _strname2 = "";
        RandomAccessFile _raf = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    // The sender's tag is the row index set by the binder, and its parent is the
                    // row panel whose children were created by _lv_oncreateviewholder.
                    case 0:
                        this.state = 1;
                        _btn = new ConcreteViewWrapper();
                        _btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) Common.Sender(mostCurrent.activityBA));
                        _pnl = new PanelWrapper();
                        _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _btn.getParent());
                        // Child index 7 of the row is the percent label, created last in
                        // oncreateviewholder.
                        mostCurrent._intdarsad = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnl.GetView(7).getObject());
                        _map = new Map();
                        _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) mostCurrent._listdata.Get((int) BA.ObjectToNumber(_btn.getTag())));
                        break;

                    case 1:
                        this.state = 50;
                        // The same existence test the binder uses to pick the delete bitmap, so
                        // the branch taken here matches the icon the user saw.
                        if (!File.Exists(File.getDirDefaultExternal() + "/.sfm/", BA.ObjectToString(_map.Get("fileName")))) {
                            this.state = 3;
                        } else {
                            this.state = 33;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    // mycodes._checkconnection decides between the download branches and the
                    // connection toast in state 30.
                    case 4:
                        this.state = 31;
                        if (mycodes._checkconnection(mostCurrent.activityBA)) {
                            this.state = 6;
                        } else {
                            this.state = 30;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 28;
                        if (_map.ContainsKey("mp4_videos")) {
                            this.state = 9;
                        } else {
                            this.state = 15;
                        }
                        break;

                    // The row index is saved in _positemfordownload because the popup's item-click
                    // event only carries the menu item, not the row.
                    case 9:
                        this.state = 10;
                        _positemfordownload = (int) BA.ObjectToNumber(_btn.getTag());
                        _lstfiles = new List();
                        _lstfiles = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _map.Get("mp4_videos"));
                        _acpop = new ACPopupMenuWrapper();
                        _acpop.Initialize(mostCurrent.activityBA, "acPopDownload", _btn.getObject());
                        _cs = new CSBuilder();
                        break;

                    // Sets up a loop from 0 to size-1 with step 1; an empty mp4_videos list gives
                    // limit -1, so state 51 skips straight to Show with no items added.
                    case 10:
                        this.state = 13;
                        step13 = 1;
                        limit13 = _lstfiles.getSize() - 1;
                        _i = 0;
                        this.state = 51;
                        break;

                    case 12:
                        this.state = 52;
                        _map2 = new Map();
                        _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lstfiles.Get(_i));
                        _strtitlevideo = Regex.Split("x", BA.ObjectToString(_map2.Get("type")));
                        // Each popup entry shows the part of "type" after the "x" followed by "p",
                        // plus the size in a smaller font; the item id is the loop index _i.
                        _cs.Initialize().Typeface(starter._fontm.getObject()).Color(Common.Colors.DarkGray).Size(12)
                                .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                                        "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u06a9\u06cc\u0641\u06cc\u062a  "
                                                + _strtitlevideo[1] + "p"))).Pop().Size(10)
                                .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                                        "    \u0640\u0640   " + BA.ObjectToString(_map2.Get("size"))))).PopAll();
                        _acpop.AddMenuItem(_i, BA.ObjectToCharSequence(_cs.getObject()), (Drawable) Common.Null);
                        break;

                    case 13:
                        this.state = 28;
                        _acpop.Show();
                        break;

                    // This path queues the row map itself, so the "courseName" and "fileType" put
                    // here are also added to that entry in _listdata.
                    case 15:
                        this.state = 16;
                        _map.Put("courseName", _strtitle);
                        _map.Put("fileType", "\u0628\u0627\u0644\u0627\u062a\u0631\u06cc\u0646 \u06a9\u06cc\u0641\u06cc\u062a");
                        starter._downlist.Add(_map.getObject());
                        starter._downlistid.Add(_map.Get("fileName"));
                        mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                                "\u0641\u0627\u06cc\u0644 \u0628\u0647 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.");
                        break;

                    // Same rule as the popup path: the service is started when the queue holds
                    // just this entry, or when it is reported paused.
                    case 16:
                        this.state = 27;
                        if (starter._downlist.getSize() == 1) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;

                    case 18:
                        this.state = 27;
                        Common.StartService(actcourseplay.processBA, srdownload.getObject());
                        break;

                    case 20:
                        this.state = 21;
                        break;

                    case 21:
                        this.state = 26;
                        if (Common.IsPaused(actcourseplay.processBA, srdownload.getObject())) {
                            this.state = 23;
                        }
                        break;

                    case 23:
                        this.state = 26;
                        Common.StartService(actcourseplay.processBA, srdownload.getObject());
                        break;

                    case 26:
                        this.state = 27;
                        break;

                    case 27:
                        this.state = 28;
                        mostCurrent._lv.notifyDataSetChanged();
                        break;

                    case 28:
                        this.state = 31;
                        break;

                    // Reached only when mycodes._checkconnection returned false; nothing is
                    // queued.
                    case 30:
                        this.state = 31;
                        mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                                "\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!");
                        break;

                    case 31:
                        this.state = 50;
                        break;

                    // The builder is re-initialized with event name "mtrDel" each time; WaitFor
                    // then returns out of resume, and the answer comes back in result as the
                    // dialog and its action string in state 53.
                    case 33:
                        this.state = 34;
                        mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrDel");
                        mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f",
                                "Center").getObject()));
                        mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u0628\u0644\u0647", "Center").getObject()));
                        mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u0628\u0627\u0632\u06af\u0634\u062a", "Center").getObject()));
                        mostCurrent._mtr.PositiveColor(starter._primarycolor);
                        mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
                        mostCurrent._mtr.Show();
                        Common.WaitFor("mtrdel_buttonpressed", actcourseplay.processBA, this, null);
                        this.state = 53;
                        return;

                    case 53:
                        this.state = 34;
                        _dialog = (MaterialDialogWrapper) result[0];
                        _action = (String) result[1];
                        break;

                    // switchObjectToInt maps the positive action to 0 and the neutral action to 1;
                    // any other action matches neither case and the sub ends through state 49.
                    case 34:
                        this.state = 49;
                        switch (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE,
                                MaterialDialogWrapper.ACTION_NEUTRAL)) {
                            case 0:
                                this.state = 36;
                                break;
                            case 1:
                                this.state = 48;
                                break;
                        }
                        break;

                    // Deletes the file from the .sfm folder and prepares a scan of
                    // starter._listfiles for the entry with the same fileName.
                    case 36:
                        this.state = 37;
                        File.Delete(File.getDirDefaultExternal() + "/.sfm/", BA.ObjectToString(_map.Get("fileName")));
                        _intfordel = 0;
                        break;

                    case 37:
                        this.state = 46;
                        step49 = 1;
                        limit49 = starter._listfiles.getSize() - 1;
                        _d = 0;
                        this.state = 54;
                        break;

                    // Each pass compares one stored entry's fileName with the row's; a match
                    // records the index, so the last match wins.
                    case 39:
                        this.state = 40;
                        _map3 = new Map();
                        _map3 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) starter._listfiles.Get(_d));
                        _strname = BA.ObjectToString(_map3.Get("fileName"));
                        _strname2 = BA.ObjectToString(_map.Get("fileName"));
                        break;

                    case 40:
                        this.state = 45;
                        if (_strname.equals(_strname2)) {
                            this.state = 42;
                        }
                        break;

                    case 42:
                        this.state = 45;
                        _intfordel = _d;
                        break;

                    case 45:
                        this.state = 55;
                        break;

                    // Removes the found entry, then writes the whole remaining list to the
                    // internal file "listFiles" at offset 0 so the stored list matches the folder.
                    // The refresh makes the binder show the download bitmap again for that row.
                    case 46:
                        this.state = 49;
                        starter._listfiles.RemoveAt(_intfordel);
                        _raf = new RandomAccessFile();
                        _raf.Initialize(File.getDirInternal(), "listFiles", false);
                        _raf.WriteB4XObject(starter._listfiles.getObject(), 0L);
                        _raf.Close();
                        mostCurrent._lv.notifyDataSetChanged();
                        mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                                "\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!");
                        break;

                    case 48:
                        this.state = 49;
                        _dialog.Dismiss();
                        break;

                    case 49:
                        this.state = 50;
                        break;

                    case 50:
                        this.state = -1;
                        break;

                    // Loop test for the popup items: continue while _i <= limit13, with step13
                    // fixed at 1.
                    case 51:
                        this.state = 13;
                        if (step13 > 0 && _i <= limit13 || step13 < 0 && _i >= limit13) {
                            this.state = 12;
                        }
                        break;

                    case 52:
                        this.state = 51;
                        _i = _i + step13;
                        break;

                    // Loop test for the scan of starter._listfiles: continue while _d <= limit49,
                    // with step49 fixed at 1.
                    case 54:
                        this.state = 46;
                        if (step49 > 0 && _d <= limit49 || step49 < 0 && _d >= limit49) {
                            this.state = 39;
                        }
                        break;

                    case 55:
                        this.state = 54;
                        _d = _d + step49;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Raised through "globals" on every creation: builds fresh wrapper objects on the current
     * instance and resets the static flags, title, download position and play state. The download
     * and delete bitmaps are loaded from assets here, once per creation, and shared by all rows.
     */
    public static String _globals() throws Exception {
        mostCurrent._lv = new Hitex_LayoutView();
        mostCurrent._listdata = new List();
        mostCurrent._rt = new Retrofit();
        mostCurrent._mtr = new MaterialDialogBuilderWrapper();
        mostCurrent._inten = new IntentWrapper();
        _isdownloadable = false;
        _isrecordable = false;
        mostCurrent._su = new StringUtils();
        mostCurrent._ac = new AppCompatBase();
        mostCurrent._bp = new BitmapDrawable();
        mostCurrent._bpdownload = new CanvasWrapper.BitmapWrapper();
        mostCurrent._bpdownload = Common.LoadBitmap(File.getDirAssets(), "icon-download.png");
        mostCurrent._bpdelete = new CanvasWrapper.BitmapWrapper();
        mostCurrent._bpdelete = Common.LoadBitmap(File.getDirAssets(), "icon-delete.png");
        mostCurrent._video = new PHD_StandardVideoPlayer();
        mostCurrent._pnlvideo = new PanelWrapper();
        mostCurrent._intdarsad = new LabelWrapper();
        mostCurrent._rp = new RuntimePermissions();
        mostCurrent._clspdf = new clspdfreader();
        _strtitle = "";
        _positemfordownload = 0;
        mostCurrent._pnlbackstream = new PanelWrapper();
        mostCurrent._pnlplayer = new PanelWrapper();
        mostCurrent._timer = new Timer();
        mostCurrent._mp = new MediaPlayerWrapper();
        _isplay = 0;
        mostCurrent._imgplay = new ImageViewWrapper();
        mostCurrent._lbltimer = new LabelWrapper();
        mostCurrent._seekbar = new SeekBarWrapper();
        mostCurrent._ac = new AppCompatBase();
        mostCurrent._bdplay = new BitmapDrawable();
        mostCurrent._bdpause = new BitmapDrawable();
        return "";
    }

    /**
     * Opens actcourseinfo through a component string, passing on this screen's "slug" and
     * isPlayCourse = true.
     */
    public static String _gotocourseinfo_click() throws Exception {
        IntentWrapper _intent = new IntentWrapper();
        _intent.Initialize("", "");
        _intent.SetComponent(B4AApplication.getPackageName() + "/.actcourseinfo");
        _intent.PutExtra("slug", mostCurrent._inten.GetExtra("slug"));
        _intent.PutExtra("isPlayCourse", true);
        Common.StartActivity(processBA, _intent.getObject());
        return "";
    }

    /**
     * Toggles between playing (1) and paused (2) and swaps the icon: while paused the play
     * drawable is shown and the timer is stopped, so seekbar and time label freeze; in state 0 the
     * click does nothing.
     */
    public static String _imgplay_click() throws Exception {
        if (_isplay == 1) {
            mostCurrent._mp.Pause();
            mostCurrent._timer.setEnabled(false);
            _isplay = 2;
            mostCurrent._imgplay.setBackground(mostCurrent._bdplay.getObject());
        } else if (_isplay == 2) {
            mostCurrent._mp.Play();
            mostCurrent._timer.setEnabled(true);
            _isplay = 1;
            mostCurrent._imgplay.setBackground(mostCurrent._bdpause.getObject());
        }
        return "";
    }

    /**
     * Same stop sequence as the Back key: stop the player, reset state and timer, zero the seekbar
     * and time label, slide the bar off-screen and give the list its full height back.
     */
    public static String _lblcancel_click() throws Exception {
        if (_isplay == 1 || _isplay == 2) {
            mostCurrent._mp.Stop();
            _isplay = 0;
            mostCurrent._timer.setEnabled(false);
            mostCurrent._seekbar.setValue(0);
            mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA, "00:00")));
            mostCurrent._pnlplayer.SetLayoutAnimated(700, 0, Common.PerYToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(72));
            mostCurrent._lv.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56));
        }
        return "";
    }

    /**
     * The row count is the length of the flattened list, header rows included.
     */
    public static int _lv_getitemcount() throws Exception {
        return mostCurrent._listdata.getSize();
    }

    /**
     * The view type is the row's "level": 1 for lesson headers and 2 for file rows, as set in
     * _rtdata_onnext; it is what _lv_oncreateviewholder receives as _itemtype.
     */
    public static int _lv_getitemviewtype(int _index) throws Exception {
        Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listdata.Get(_index));
        return (int) BA.ObjectToNumber(_map.Get("level"));
    }

    /**
     * Acts only on level 2 rows whose comingSoon is false, dispatching on "type". Video plays the
     * local file if present, else opens the quality picker when mp4_videos exists, else streams
     * streamLink directly. Audio and file need the downloaded file and show a toast otherwise;
     * exam opens actquiz with the row's slug and title.
     */
    public static String _lv_itemclick(PanelWrapper _panel, int _pos) throws Exception {
        Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listdata.Get(_pos));
        if (BA.ObjectToString(_map.Get("level")).equals("2") && _map.Get("comingSoon").equals(false)) {
            if (_map.Get("type").equals("video")) {
                // The panel is emptied and the player re-initialized under the "videoLesson" event
                // name before each new load, so only one player view is ever in the panel.
                mostCurrent._pnlvideo.RemoveAllViews();
                mostCurrent._video.Initialize(mostCurrent.activityBA, "videoLesson");
                if (File.Exists(File.getDirDefaultExternal() + "/.sfm/", BA.ObjectToString(_map.Get("fileName")))) {
                    mostCurrent._video.Load(File.getDirDefaultExternal() + "/.sfm/", BA.ObjectToString(_map.Get("fileName")),
                            mostCurrent._video.SCREEN_LAYOUT_NORMAL, "");
                    // _setlistener is called after each load so the player's action callbacks
                    // reach _amir_event, which hides the panel on completion.
                    _setlistener();
                    mostCurrent._pnlvideo.AddView(mostCurrent._video.getObject(), 0, 0,
                            Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                    mostCurrent._video.Play();
                    mostCurrent._pnlvideo.SetVisibleAnimated(300, true);
                    mostCurrent._video.startFullscreenOrientation();
                } else if (_map.ContainsKey("mp4_videos")) {
                    List _list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map.Get("mp4_videos"));
                    _playvideoselected(_list, BA.ObjectToString(_map.Get("streamLink")));
                } else {
                    mostCurrent._video.Load2(BA.ObjectToString(_map.Get("streamLink")),
                            mostCurrent._video.SCREEN_LAYOUT_NORMAL, "");
                    _setlistener();
                    mostCurrent._pnlvideo.AddView(mostCurrent._video.getObject(), 0, 0,
                            Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                    mostCurrent._video.Play();
                    mostCurrent._pnlvideo.SetVisibleAnimated(300, true);
                    mostCurrent._video.startFullscreenOrientation();
                }
            } else if (_map.Get("type").equals("audio")) {
                // The player bar is built lazily on the first audio click; later clicks reuse it.
                _createsoundplayer();
                if (File.Exists(File.getDirDefaultExternal() + "/.sfm/", BA.ObjectToString(_map.Get("fileName")))) {
                    _playsound(BA.ObjectToString(_map.Get("fileName")));
                } else {
                    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                            "\u0627\u0628\u062a\u062f\u0627 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
                }
            } else if (_map.Get("type").equals("file")) {
                if (File.Exists(File.getDirDefaultExternal() + "/.sfm/", BA.ObjectToString(_map.Get("fileName")))) {
                    // _clspdf gets the file name before _openpdf, because the permission result
                    // handler calls _clspdf._start without arguments.
                    mostCurrent._clspdf._initialize(mostCurrent.activityBA, BA.ObjectToString(_map.Get("fileName")));
                    _openpdf();
                } else {
                    mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2,
                            "\u0627\u0628\u062a\u062f\u0627 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
                }
            } else if (_map.Get("type").equals("exam")) {
                // The quiz screen is started through a component string; nothing on this screen
                // changes.
                IntentWrapper _intent = new IntentWrapper();
                _intent.Initialize("", "");
                _intent.SetComponent(B4AApplication.getPackageName() + "/.actquiz");
                _intent.PutExtra("slug", _map.Get("slug"));
                _intent.PutExtra("title", _map.Get("title"));
                Common.StartActivity(processBA, _intent.getObject());
            }
        }
        return "";
    }

    /**
     * Refreshes the recycler view so every visible row is rebound from _listdata and the download
     * queues.
     */
    public static String _lv_notifydatasetchanged() throws Exception {
        mostCurrent._lv.notifyDataSetChanged();
        return "";
    }

    /**
     * Fills a recycled row by child index, in the order _lv_oncreateviewholder added the views.
     * Header rows measure the title (at least 40 dip) and size panel, icon and row to it. File
     * rows choose icon, texts, download/delete state, queue state and divider, then stack the
     * views vertically and set the row height from the divider position.
     */
    public static String _lv_onbindviewholder(PanelWrapper _base, int _index) throws Exception {
        Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listdata.Get(_index));
        // "level" is compared as a string, so both a number 1 and the text "1" count as a header
        // row.
        if (BA.ObjectToString(_map.Get("level")).equals("1")) {
            PanelWrapper _pnl1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _base.GetView(0).getObject());
            LabelWrapper _img1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _base.GetView(1).getObject());
            LabelWrapper _lblsubtitr1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _base.GetView(2).getObject());
            _lblsubtitr1.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                    BA.ObjectToString(_map.Get("title")))));
            // Example: a title measuring 25 dip is raised to 40 dip, the panel becomes 42 dip and
            // the row 60 dip, which covers the 8 dip top offset used when the views were added.
            _lblsubtitr1.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lblsubtitr1.getObject(),
                    BA.ObjectToCharSequence(_lblsubtitr1.getText())));
            if (_lblsubtitr1.getHeight() < Common.DipToCurrent(40)) {
                _lblsubtitr1.setHeight(Common.DipToCurrent(40));
            }
            _pnl1.setHeight(_lblsubtitr1.getHeight() + Common.DipToCurrent(2));
            _img1.setHeight(_pnl1.getHeight());
            _base.setHeight(_pnl1.getHeight() + Common.DipToCurrent(18));
        } else {
            ImageViewWrapper _imgicon = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                    (ImageView) _base.GetView(0).getObject());
            LabelWrapper _lbl1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _base.GetView(1).getObject());
            LabelWrapper _lbl2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _base.GetView(2).getObject());
            PanelWrapper _pnlsub = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _base.GetView(3).getObject());
            ImageViewWrapper _fileup = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                    (ImageView) _base.GetView(4).getObject());
            ProgressBarWrapper _progres = (ProgressBarWrapper) AbsObjectWrapper.ConvertToWrapper(new ProgressBarWrapper(),
                    (ProgressBar) _base.GetView(5).getObject());
            LabelWrapper _removefromlistdownload = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _base.GetView(6).getObject());
            LabelWrapper _darsad = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _base.GetView(7).getObject());
            // Both tags carry the row index so the click handlers can look the row up again in
            // _listdata.
            _fileup.setTag(_index);
            _removefromlistdownload.setTag(_index);
            // The icon is chosen from "type": file, audio and exam have their own asset, and any
            // other type uses the play icon; each is sampled at 32 dip.
            if (_map.Get("type").equals("file")) {
                mostCurrent._bp.Initialize(Common.LoadBitmapSample(File.getDirAssets(), "icon-pdf.png",
                        Common.DipToCurrent(32), Common.DipToCurrent(32)).getObject());
            } else if (_map.Get("type").equals("audio")) {
                mostCurrent._bp.Initialize(Common.LoadBitmapSample(File.getDirAssets(), "icon-sound.png",
                        Common.DipToCurrent(32), Common.DipToCurrent(32)).getObject());
            } else if (_map.Get("type").equals("exam")) {
                mostCurrent._bp.Initialize(Common.LoadBitmapSample(File.getDirAssets(), "icon-quiz.png",
                        Common.DipToCurrent(32), Common.DipToCurrent(32)).getObject());
            } else {
                mostCurrent._bp.Initialize(Common.LoadBitmapSample(File.getDirAssets(), "icon-play.png",
                        Common.DipToCurrent(32), Common.DipToCurrent(32)).getObject());
            }
            // Available rows show the title and, except for exams, the "time" text, tinted with
            // the primary color. Coming-soon rows append a fixed suffix to the title, drop the
            // second line and grey both text and icon with one fixed color.
            if (_map.Get("comingSoon").equals(false)) {
                _lbl1.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                        BA.ObjectToString(_map.Get("title")))));
                _lbl1.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lbl1.getObject(),
                        BA.ObjectToCharSequence(_lbl1.getText())));
                // The second line goes 2 dip under the measured title. Example at density 1: title
                // top 0 and height 40 gives second line top 42; with its height 20, the divider
                // lands at 70 and the row at 79 dip, and the icon top becomes 62/2 - 32/2 = 15.
                _lbl2.setTop(_lbl1.getTop() + _lbl1.getHeight() + Common.DipToCurrent(2));
                if (_map.Get("type").equals("exam")) {
                    _lbl2.setText(BA.ObjectToCharSequence(""));
                    _lbl2.setHeight(0);
                } else {
                    _lbl2.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                            BA.ObjectToString(_map.Get("time")))));
                    _lbl2.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lbl2.getObject(),
                            BA.ObjectToCharSequence(_lbl2.getText())));
                }
                _lbl1.setTextColor(Common.Colors.DarkGray);
                mostCurrent._ac.SetDrawableTint(mostCurrent._bp.getObject(), starter._primarycolor);
            } else {
                _lbl1.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                        BA.ObjectToString(_map.Get("title"))) + " (\u0628\u0647\u200c\u0632\u0648\u062f\u06cc)"));
                _lbl1.setHeight(mostCurrent._su.MeasureMultilineTextHeight(_lbl1.getObject(),
                        BA.ObjectToCharSequence(_lbl1.getText())));
                _lbl2.setTop(_lbl1.getTop() + _lbl1.getHeight() + Common.DipToCurrent(2));
                _lbl2.setText(BA.ObjectToCharSequence(""));
                _lbl2.setHeight(0);
                _lbl1.setTextColor(0xFFC3C3C3);
                mostCurrent._ac.SetDrawableTint(mostCurrent._bp.getObject(), 0xFFC3C3C3);
            }
            _pnlsub.setTop(_lbl2.getTop() + _lbl2.getHeight() + Common.DipToCurrent(8));
            _imgicon.setBackground(mostCurrent._bp.getObject());
            // center the icon vertically against the two text lines
            _imgicon.setTop((int) ((_lbl2.getTop() + _lbl2.getHeight()) / 2.0 - _imgicon.getHeight() / 2.0));
            // Download button rules: exams never show it. An existing local file with a non-empty
            // name shows the delete bitmap. Coming-soon rows hide it. File and audio rows always
            // show download. All other types show download only when the course is downloadable.
            if (_map.Get("type").equals("exam")) {
                _fileup.setVisible(false);
                _fileup.setBitmap(mostCurrent._bpdownload.getObject());
            } else {
                if (File.Exists(File.getDirDefaultExternal() + "/.sfm/", BA.ObjectToString(_map.Get("fileName")))
                        && !_map.Get("fileName").equals("")) {
                    _fileup.setVisible(true);
                    _fileup.setBitmap(mostCurrent._bpdelete.getObject());
                } else if (_map.Get("comingSoon").equals(true)) {
                    _fileup.setVisible(false);
                    _fileup.setBitmap(mostCurrent._bpdownload.getObject());
                } else if (_map.Get("type").equals("file")) {
                    _fileup.setVisible(true);
                    _fileup.setBitmap(mostCurrent._bpdownload.getObject());
                } else if (_map.Get("type").equals("audio")) {
                    _fileup.setVisible(true);
                    _fileup.setBitmap(mostCurrent._bpdownload.getObject());
                } else if (!_isdownloadable) {
                    _fileup.setVisible(false);
                    _fileup.setBitmap(mostCurrent._bpdownload.getObject());
                } else {
                    _fileup.setVisible(true);
                    _fileup.setBitmap(mostCurrent._bpdownload.getObject());
                }
            }
            // The download image, progress bar and remove label share the icon's top, and the
            // label at child index 7 goes directly under the progress bar.
            _fileup.setTop(_imgicon.getTop());
            _progres.setTop(_imgicon.getTop());
            _removefromlistdownload.setTop(_imgicon.getTop());
            _darsad.setTop(_progres.getTop() + _progres.getHeight());
            // the first entry of the queue is the file being downloaded right now
            if (starter._downlistid.getSize() > 0 && starter._downlistid.Get(0).equals(_map.Get("fileName"))) {
                _fileup.setVisible(false);
                _progres.setVisible(true);
                _removefromlistdownload.setVisible(true);
                // Rebinding _intdarsad here points later _lvdarsad updates at the row currently
                // being downloaded; other queued rows get a progress bar but no percent text.
                mostCurrent._intdarsad = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _base.GetView(7).getObject());
                mostCurrent._intdarsad.setVisible(true);
            } else if (starter._downlistid.IndexOf(_map.Get("fileName")) != -1) {
                _fileup.setVisible(false);
                _progres.setVisible(true);
                _removefromlistdownload.setVisible(true);
                _darsad.setVisible(false);
            } else {
                _removefromlistdownload.setVisible(false);
                _progres.setVisible(false);
                _darsad.setVisible(false);
                // For rows that are not queued, the download image keeps the visibility chosen by
                // the branches above.
                if (_fileup.getVisible()) {
                    _fileup.setVisible(true);
                } else {
                    _fileup.setVisible(false);
                }
            }
            // The divider is hidden on the last row and on a row followed by a lesson header, so
            // dividers only separate files of the same lesson.
            if (_index == mostCurrent._listdata.getSize() - 1) {
                _pnlsub.setVisible(false);
            } else if (_index + 1 < mostCurrent._listdata.getSize()) {
                Map _nextmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) mostCurrent._listdata.Get(_index + 1));
                if (BA.ObjectToString(_nextmap.Get("level")).equals("1")) {
                    _pnlsub.setVisible(false);
                } else {
                    _pnlsub.setVisible(true);
                }
            } else {
                _pnlsub.setVisible(true);
            }
            // Row height is the divider top plus 9 dip: the 1 dip divider and 8 dip below it.
            _base.setHeight(_pnlsub.getTop() + Common.DipToCurrent(9));
        }
        return "";
    }

    /**
     * Creates the child views of a new row in a fixed order that _lv_onbindviewholder reads back
     * by index, so reordering here breaks binding and the download click, which reads index 7.
     * Type 1 builds a tinted panel, an icon label and a title label; any other type builds the
     * file row.
     */
    public static String _lv_oncreateviewholder(PanelWrapper _blank, int _itemtype) throws Exception {
        // Header rows take three children (panel, icon label, title label), all placed 8 dip down,
        // which is why the binder adds 18 dip to the panel height.
        if (_itemtype == 1) {
            PanelWrapper _pnl1 = new PanelWrapper();
            _pnl1.Initialize(mostCurrent.activityBA, "");
            _pnl1.setColor(starter._lightprimarycolor);
            _blank.AddView(_pnl1.getObject(), 0, Common.DipToCurrent(8),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
            LabelWrapper _img1 = new LabelWrapper();
            mycodes._lblcreate(mostCurrent.activityBA, _img1, "",
                    (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),
                    24, starter._primarycolor, Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
            _img1.setText(BA.ObjectToCharSequence(Common.Chr(0xE241)));
            _blank.AddView(_img1.getObject(),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(48),
                    Common.DipToCurrent(8), Common.DipToCurrent(32), Common.DipToCurrent(40));
            LabelWrapper _lblsubtitr1 = new LabelWrapper();
            mycodes._lblcreate(mostCurrent.activityBA, _lblsubtitr1, "", starter._fontm, 14, Common.Colors.DarkGray,
                    Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
            _blank.AddView(_lblsubtitr1.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(8),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(64),
                    Common.DipToCurrent(40));
        } else {
            // File rows take eight children, in index order: icon, title, second line, divider,
            // download image, progress bar, remove label and percent label; tops are placeholders
            // the binder overwrites.
            ImageViewWrapper _imgicon = new ImageViewWrapper();
            mycodes._imgcreate(mostCurrent.activityBA, _imgicon, "");
            _blank.AddView(_imgicon.getObject(),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(60), 0,
                    Common.DipToCurrent(32), Common.DipToCurrent(32));
            LabelWrapper _lbl1 = new LabelWrapper();
            mycodes._lblcreate(mostCurrent.activityBA, _lbl1, "", starter._fontr, 13, Common.Colors.DarkGray,
                    Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
            _blank.AddView(_lbl1.getObject(), Common.DipToCurrent(48), 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(112),
                    Common.DipToCurrent(32));
            LabelWrapper _lbl2 = new LabelWrapper();
            mycodes._lblcreate(mostCurrent.activityBA, _lbl2, "", starter._fontr, 10, Common.Colors.Gray,
                    Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
            _blank.AddView(_lbl2.getObject(), Common.DipToCurrent(48), Common.DipToCurrent(32),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(112),
                    Common.DipToCurrent(32));
            PanelWrapper _pnlsub = new PanelWrapper();
            _pnlsub.Initialize(mostCurrent.activityBA, "");
            _pnlsub.setColor(starter._lightprimarycolor);
            _blank.AddView(_pnlsub.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
            // The download image carries the "fileDownload" event name, which routes clicks to the
            // resumable download sub.
            ImageViewWrapper _fileup = new ImageViewWrapper();
            mycodes._imgcreate(mostCurrent.activityBA, _fileup, "fileDownload");
            _blank.AddView(_fileup.getObject(), Common.DipToCurrent(16), 0, Common.DipToCurrent(32),
                    Common.DipToCurrent(32));
            // The progress bar is indeterminate and hidden; the binder shows it only for rows
            // whose fileName is in starter._downlistid.
            ProgressBarWrapper _progres = new ProgressBarWrapper();
            _progres.Initialize(mostCurrent.activityBA, "progresss");
            _progres.setIndeterminate(true);
            _progres.setVisible(false);
            _blank.AddView(_progres.getObject(), Common.DipToCurrent(12), Common.DipToCurrent(12),
                    Common.DipToCurrent(32), Common.DipToCurrent(32));
            // The remove label raises RemoveFromListDownload_click and is shown together with the
            // progress bar.
            LabelWrapper _removefromlistdownload = new LabelWrapper();
            mycodes._lblcreate(mostCurrent.activityBA, _removefromlistdownload, "RemoveFromListDownload",
                    (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),
                    16, Common.Colors.LightGray, Common.Gravity.CENTER);
            _removefromlistdownload.setVisible(false);
            _removefromlistdownload.setText(BA.ObjectToCharSequence(Common.Chr(0xE5CD)));
            _blank.AddView(_removefromlistdownload.getObject(), Common.DipToCurrent(12), Common.DipToCurrent(12),
                    Common.DipToCurrent(32), Common.DipToCurrent(32));
            // The percent label is created without an event name and stays hidden until the binder
            // finds its row at the head of the queue.
            LabelWrapper _darsad = new LabelWrapper();
            _darsad.Initialize(mostCurrent.activityBA, "");
            _darsad.setTypeface(starter._fontm.getObject());
            _darsad.setGravity(Common.Gravity.TOP + Common.Gravity.CENTER_HORIZONTAL);
            _darsad.setTextSize(9.0F);
            _darsad.setTextColor(Common.Colors.DarkGray);
            _darsad.setVisible(false);
            _blank.AddView(_darsad.getObject(), Common.DipToCurrent(8), Common.DipToCurrent(44),
                    Common.DipToCurrent(40), Common.DipToCurrent(20));
        }
        return "";
    }

    /**
     * Writes the percentage into the label bound as _intdarsad, only if that label is initialized;
     * for example 42 becomes the converted digits of "42" followed by "%".
     */
    public static String _lvdarsad(int _percent) throws Exception {
        if (mostCurrent._intdarsad.IsInitialized()) {
            mostCurrent._intdarsad.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                    BA.NumberToString(_percent)) + "%"));
        }
        return "";
    }

    /**
     * Completion event of the media player created with event name "MP": resets the play state,
     * slides the bar below the screen in 500 ms, restores the list height and resets timer,
     * seekbar and time label.
     */
    public static String _mp_complete() throws Exception {
        _isplay = 0;
        mostCurrent._pnlplayer.SetLayoutAnimated(500, 0, Common.PerYToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(72));
        mostCurrent._lv.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56));
        mostCurrent._timer.setEnabled(false);
        mostCurrent._seekbar.setValue(0);
        mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA, "00:00")));
        return "";
    }

    /**
     * Answer of the storage-permission dialog built in _openpdf under event "mtrper". Neutral maps
     * to 0 and dismisses; positive maps to 1 and asks for the permission, whose outcome arrives in
     * _activity_permissionresult.
     */
    public static String _mtrper_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {
        switch (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_NEUTRAL, MaterialDialogWrapper.ACTION_POSITIVE)) {
            case 0:
                _dialog.Dismiss();
                break;
            case 1:
                mostCurrent._rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
        }
        return "";
    }

    /**
     * On SDK 23 and later, an ungranted storage permission first shows an explanation dialog that
     * cannot be cancelled; a granted one goes straight to CheckAndRequest. Both paths end in
     * _activity_permissionresult; below SDK 23 that handler is called directly with true.
     */
    public static String _openpdf() throws Exception {
        if (Phone.getSdkVersion() >= 23) {
            if (!mostCurrent._rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
                mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrper");
                mostCurrent._mtr.Cancelable(false);
                mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                        "\u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0641\u0627\u06cc\u0644 PDF\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!",
                        "Center").getObject()));
                mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                        "\u062a\u0623\u06cc\u06cc\u062f", "Center").getObject()));
                mostCurrent._mtr.PositiveColor(starter._primarycolor);
                mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                        "\u0628\u0627\u0632\u06af\u0634\u062a", "Center").getObject()));
                mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
                mostCurrent._mtr.Show();
            } else {
                // Calling CheckAndRequest even when the permission is already granted still ends
                // in _activity_permissionresult, which is where the PDF is started.
                mostCurrent._rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else {
            _activity_permissionresult("android.permission.WRITE_EXTERNAL_STORAGE", true);
        }
        return "";
    }

    /**
     * Plays a file from the .sfm folder: stops and reuses the player if it exists, otherwise
     * creates it with event name "MP". It loads, plays, sets state 1 and the pause icon, starts a
     * 1000 ms "Timer" that drives _timer_tick, and slides the bar up.
     */
    public static String _playsound(String _filename) throws Exception {
        if (mostCurrent._mp.IsInitialized()) {
            mostCurrent._mp.Stop();
        } else {
            mostCurrent._mp.Initialize2(processBA, "MP");
        }
        mostCurrent._mp.Load(File.getDirDefaultExternal() + "/.sfm/", _filename);
        mostCurrent._mp.Play();
        _isplay = 1;
        mostCurrent._imgplay.setBackground(mostCurrent._bdpause.getObject());
        // Re-initializing the timer on each play restarts its 1000 ms period from this moment.
        mostCurrent._timer.Initialize(processBA, "Timer", 1000L);
        mostCurrent._timer.setEnabled(true);
        // The 72 dip bar is moved to 100%y minus 56 dip. Example at 800 px height and density 1:
        // the bar top goes to 744 and the list shrinks to 800 - 56 - 64 = 680.
        mostCurrent._pnlplayer.SetLayoutAnimated(500, 0,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(72));
        mostCurrent._lv.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56)
                - Common.DipToCurrent(64));
        return "";
    }

    /**
     * Fills the overlay with a quality picker card. Row 0 carries the adaptive streamLink as its
     * tag, and rows 1 to n carry the "link" of each mp4_videos entry; each row raises
     * streamItem_click. The card is then sized to its contents and centered vertically.
     */
    public static String _playvideoselected(List _list, String _link) throws Exception {
        mostCurrent._pnlbackstream.RemoveAllViews();
        ColorDrawable _cd = new ColorDrawable();
        _cd.Initialize(Common.Colors.White, Common.DipToCurrent(16));
        PanelWrapper _pnldata = new PanelWrapper();
        _pnldata.Initialize(mostCurrent.activityBA, "pnlBackData");
        _pnldata.setBackground(_cd.getObject());
        // The card is 90%x wide and starts at 5%x; its height of 100 dip is only provisional until
        // it is recomputed from the cancel label at the end.
        mostCurrent._pnlbackstream.AddView(_pnldata.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(100));
        LabelWrapper _lbltop = new LabelWrapper();
        mycodes._lblcreate(mostCurrent.activityBA, _lbltop, "", starter._fontm, 16, starter._primarycolor,
                Common.Gravity.CENTER);
        _lbltop.setText(BA.ObjectToCharSequence("\u067e\u062e\u0634 \u0622\u0646\u0644\u0627\u06cc\u0646"));
        _pnldata.AddView(_lbltop.getObject(), 0, Common.DipToCurrent(16), _pnldata.getWidth(), Common.DipToCurrent(40));
        LabelWrapper _lbl2 = new LabelWrapper();
        mycodes._lblcreate(mostCurrent.activityBA, _lbl2, "", starter._fontr, 14, Common.Colors.DarkGray,
                Common.Gravity.CENTER);
        _lbl2.setText(BA.ObjectToCharSequence("\u06a9\u06cc\u0641\u06cc\u062a \u067e\u062e\u0634 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f."));
        _pnldata.AddView(_lbl2.getObject(), 0, Common.DipToCurrent(56), _pnldata.getWidth(), Common.DipToCurrent(40));
        PanelWrapper _pnl1 = new PanelWrapper();
        _pnl1.Initialize(mostCurrent.activityBA, "");
        _pnl1.setColor(starter._lightprimarycolor);
        _pnldata.AddView(_pnl1.getObject(), 0, Common.DipToCurrent(104), _pnldata.getWidth(), Common.DipToCurrent(1));
        ScrollViewWrapper _sv = new ScrollViewWrapper();
        // 1000 is only the initial height of the scroll view's inner panel; it is replaced by the
        // row total further down.
        _sv.Initialize(mostCurrent.activityBA, 1000);
        mycodes._disablescroolbar(mostCurrent.activityBA, _sv);
        _pnldata.AddView(_sv.getObject(), 0, Common.DipToCurrent(105), _pnldata.getWidth(),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
        CSBuilder _cs = new CSBuilder();
        // row 0 is the adaptive stream, the following rows are the list entries
        int _size = _list.getSize();
        // The loop runs size + 1 times, because row 0 is the extra adaptive entry and row i shows
        // list entry i - 1.
        for (int _i = 0; _i <= _size; _i++) {
            LabelWrapper _li = new LabelWrapper();
            mycodes._lblcreate(mostCurrent.activityBA, _li, "streamItem", starter._fontr, 14, Common.Colors.DarkGray,
                    Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT);
            _sv.getPanel().AddView(_li.getObject(), Common.DipToCurrent(16), _i * Common.DipToCurrent(48),
                    _pnldata.getWidth() - Common.DipToCurrent(32), Common.DipToCurrent(48));
            if (_i == 0) {
                _cs.Initialize();
                // Each row starts with a one-character span at size 1 in white before the icon and
                // label spans.
                _cs.Color(Common.Colors.White).Size(1).Append(BA.ObjectToCharSequence("\u0627")).Pop().Pop();
                _cs.Typeface(TypefaceWrapper.getMATERIALICONS()).Size(24).VerticalAlign(Common.DipToCurrent(10))
                        .Color(starter._primarycolor).Append(BA.ObjectToCharSequence(Common.Chr(0xE039))).Pop().Pop()
                        .Pop().Pop();
                _cs.Typeface(starter._fontr.getObject()).Size(13).Color(Common.Colors.DarkGray)
                        .Append(BA.ObjectToCharSequence("  \u067e\u062e\u0634 \u0627\u0633\u062a\u0631\u06cc\u0645"))
                        .Pop().Pop();
                _cs.Size(11).Color(Common.Colors.Gray)
                        .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                                "   (\u062a\u0646\u0638\u06cc\u0645 \u062e\u0648\u062f\u06a9\u0627\u0631 \u0633\u0631\u0639\u062a)")))
                        .PopAll();
                _li.setText(BA.ObjectToCharSequence(_cs.getObject()));
                // The tag is what _streamitem_click loads, so row 0 plays the same link the no-mp4
                // branch of _lv_itemclick would stream.
                _li.setTag(_link);
            } else {
                Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _list.Get(_i - 1));
                // As in the download popup, the label uses the part of "type" after the "x";
                // "640x360" shows "360p".
                String[] _strvide = Regex.Split("x", BA.ObjectToString(_map.Get("type")));
                _cs.Initialize();
                _cs.Color(Common.Colors.White).Size(1).Append(BA.ObjectToCharSequence("\u0627")).Pop().Pop();
                _cs.Typeface(TypefaceWrapper.getMATERIALICONS()).Size(24).VerticalAlign(Common.DipToCurrent(10))
                        .Color(starter._primarycolor).Append(BA.ObjectToCharSequence(Common.Chr(0xE039))).Pop().Pop()
                        .Pop().Pop();
                _cs.Typeface(starter._fontr.getObject()).Size(13).Color(Common.Colors.DarkGray)
                        .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                                "  \u067e\u062e\u0634 \u0628\u0627 \u06a9\u06cc\u0641\u06cc\u062a  " + _strvide[1] + "p")))
                        .Pop().Pop();
                _cs.Color(Common.Colors.White).Append(BA.ObjectToCharSequence("\u0627   ")).Pop();
                _cs.Size(11).Color(Common.Colors.Gray)
                        .Append(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                                "(" + BA.ObjectToString(_map.Get("size")) + ")"))).PopAll();
                _li.setText(BA.ObjectToCharSequence(_cs.getObject()));
                _li.setTag(_map.Get("link"));
            }
        }
        // Inner height is 48 dip per row. Example: 3 qualities give 4 rows, 192 dip; the visible
        // scroll height is capped at 90%y minus 150 dip, so a long list scrolls inside the card.
        _sv.getPanel().setHeight((_list.getSize() + 1) * Common.DipToCurrent(48));
        if (_sv.getPanel().getHeight()
                > Common.PerYToCurrent(90.0F, mostCurrent.activityBA) - Common.DipToCurrent(150)) {
            _sv.setHeight(Common.PerYToCurrent(90.0F, mostCurrent.activityBA) - Common.DipToCurrent(150));
        } else {
            _sv.setHeight(_sv.getPanel().getHeight());
        }
        PanelWrapper _pnl2 = new PanelWrapper();
        _pnl2.Initialize(mostCurrent.activityBA, "");
        _pnl2.setColor(starter._lightprimarycolor);
        // The second divider sits 4 dip under the scroll view, and the cancel label goes directly
        // under it.
        _pnldata.AddView(_pnl2.getObject(), 0, _sv.getTop() + _sv.getHeight() + Common.DipToCurrent(4),
                _pnldata.getWidth(), Common.DipToCurrent(1));
        LabelWrapper _lblcancel = new LabelWrapper();
        mycodes._lblcreate(mostCurrent.activityBA, _lblcancel, "CancelStream", starter._fontr, 14, starter._primarycolor,
                Common.Gravity.CENTER);
        _lblcancel.setText(BA.ObjectToCharSequence("\u0628\u0627\u0632\u06af\u0634\u062a"));
        // The cancel label takes the right third of the card: with a 900 px card it starts at 600
        // and is 300 wide.
        _pnldata.AddView(_lblcancel.getObject(), (int) (_pnldata.getWidth() - _pnldata.getWidth() / 3.0),
                _pnl2.getTop() + _pnl2.getHeight(), (int) (_pnldata.getWidth() / 3.0), Common.DipToCurrent(40));
        _pnldata.setHeight(_lblcancel.getTop() + _lblcancel.getHeight());
        // Centers the card: top = 50%y minus half its height, so an 800 px screen and a 300 px
        // card give top 250.
        _pnldata.setTop((int) (Common.PerYToCurrent(50.0F, mostCurrent.activityBA) - _pnldata.getHeight() / 2.0));
        mostCurrent._pnlbackstream.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Tapping the dimmed overlay closes the picker just like the cancel label; the card itself
     * carries the "pnlBackData" event name, whose sub does nothing.
     */
    public static String _pnlbackstream_click() throws Exception {
        _cancelstream_click();
        return "";
    }

    /**
     * Finds the tapped row's fileName in starter._downlistid; the last matching position wins. Any
     * other position is removed from both queues at the same index, keeping them aligned, and the
     * list is refreshed.
     */
    public static String _removefromlistdownload_click() throws Exception {
        ConcreteViewWrapper _btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(mostCurrent.activityBA));
        Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) mostCurrent._listdata.Get((int) BA.ObjectToNumber(_btn.getTag())));
        int _last = starter._downlistid.getSize() - 1;
        int _posinqueue = 0;
        for (int _i = 0; _i <= _last; _i++) {
            String _filename = BA.ObjectToString(_map.Get("fileName"));
            if (starter._downlistid.Get(_i).equals(_filename)) {
                _posinqueue = _i;
            }
        }
        // position 0 is the running download, which the service has to cancel itself
        if (_posinqueue == 0) {
            // The running download is not removed here; the service is asked through CallSubNew to
            // run its "cancelldownoad" sub.
            Common.CallSubNew(processBA, srdownload.getObject(), "cancelldownoad");
        } else {
            starter._downlist.RemoveAt(_posinqueue);
            starter._downlistid.RemoveAt(_posinqueue);
            mostCurrent._lv.notifyDataSetChanged();
        }
        return "";
    }

    /**
     * Error event of the "rtData" request; it runs as a resumable sub because it waits for the
     * user's answer in a dialog.
     */
    public static void _rtdata_onerror(String _error) throws Exception {
        ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null, _error);
        rsub.resume(processBA, null);
    }

    /**
     * Hides the progress dialog and shows an error dialog that cannot be cancelled, then waits for
     * mtrerror_buttonpressed. Positive repeats the same course-details request with the progress
     * dialog shown again, so the reply comes back through onnext or onerror; neutral finishes the
     * activity; any other action just ends.
     */
    public static class ResumableSub_rtData_onError extends BA.ResumableSub {
        public ResumableSub_rtData_onError(actcourseplay parent, String _error) {
            this.parent = parent;
            this._error = _error;
        }

        actcourseplay parent;
        String _error;
        MaterialDialogWrapper _dialog = null;
        String _action = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Common.ProgressDialogHide();
                        mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrError");
                        mostCurrent._mtr.Cancelable(false);
                        mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!",
                                "Center").getObject()));
                        mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", "Center").getObject()));
                        mostCurrent._mtr.PositiveColor(starter._primarycolor);
                        mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u0628\u0627\u0632\u06af\u0634\u062a", "Center").getObject()));
                        mostCurrent._mtr.NeutralColor(Common.Colors.Gray);
                        mostCurrent._mtr.Show();
                        // WaitFor returns out of resume; the dialog and action come back as
                        // result[0] and result[1] in state 7.
                        Common.WaitFor("mtrerror_buttonpressed", actcourseplay.processBA, this, null);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 1;
                        _dialog = (MaterialDialogWrapper) result[0];
                        _action = (String) result[1];
                        break;

                    case 1:
                        this.state = 6;
                        switch (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE,
                                MaterialDialogWrapper.ACTION_NEUTRAL)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        break;

                    // The retry posts the same slug and event prefix as _activity_create, so
                    // success still builds the screen through _rtdata_onnext.
                    case 3:
                        this.state = 6;
                        Common.ProgressDialogShow2(mostCurrent.activityBA,
                                BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                        "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...",
                                        "Right").getObject()), false);
                        mostCurrent._rt.Json("rtData", "my-course-details",
                                mostCurrent._rt.toJson(Common.createMap(new Object[]{"slug",
                                        mostCurrent._inten.GetExtra("slug")}).getObject()));
                        break;

                    case 5:
                        this.state = 6;
                        mostCurrent._activity.Finish();
                        break;

                    case 6:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Success event of the "rtData" request; it is resumable because the failure branches wait on
     * dialogs.
     */
    public static void _rtdata_onnext(Amir_ResponseBody _responsebody) throws Exception {
        ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null, _responsebody);
        rsub.resume(processBA, null);
    }

    /**
     * Parses the body as a JSON object and hides the progress dialog. A false "status" shows the
     * server "message": with a TOKEN_ERROR key the positive button runs mycodes._actionfortoken,
     * otherwise it finishes the activity. Any other status reads "data", flattens its lessons into
     * _listdata and builds the screen.
     */
    public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
        public ResumableSub_rtData_onNext(actcourseplay parent, Amir_ResponseBody _responsebody) {
            this.parent = parent;
            this._responsebody = _responsebody;
        }

        actcourseplay parent;
        Amir_ResponseBody _responsebody;
        JSONParser _parser = null;
        Map _map = null;
        MaterialDialogWrapper _dialog = null;
        String _action = "";
        Map _mapdata = null;
        List _lst = null;
        Map _mplessontitel = null;
        List _lstlessonmedia = null;
        Map _mpmediatitle = null;
        BA.IterableList group38;
        int index38;
        int groupLen38;
        BA.IterableList group45;
        int index45;
        int groupLen45;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    // The progress dialog is hidden after the parser is initialized, before the
                    // status is checked, so it closes on every branch.
                    case 0:
                        this.state = 1;
                        _parser = new JSONParser();
                        _parser.Initialize(_responsebody.getString());
                        Common.ProgressDialogHide();
                        _map = new Map();
                        _map = _parser.NextObject();
                        break;

                    case 1:
                        this.state = 31;
                        if (_map.Get("status").equals(false)) {
                            this.state = 3;
                        } else {
                            this.state = 19;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    case 4:
                        this.state = 17;
                        if (_map.ContainsKey("TOKEN_ERROR")) {
                            this.state = 6;
                        } else {
                            this.state = 12;
                        }
                        break;

                    // The token-error dialog is not cancellable and has only a positive button;
                    // only that action leads to mycodes._actionfortoken.
                    case 6:
                        this.state = 7;
                        mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrErrorExit");
                        mostCurrent._mtr.Cancelable(false);
                        mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                BA.ObjectToString(_map.Get("message")), "Center").getObject()));
                        mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u062e\u0631\u0648\u062c", "Center").getObject()));
                        mostCurrent._mtr.Show();
                        Common.WaitFor("mtrerrorexit_buttonpressed", actcourseplay.processBA, this, null);
                        this.state = 32;
                        return;

                    case 32:
                        this.state = 7;
                        _dialog = (MaterialDialogWrapper) result[0];
                        _action = (String) result[1];
                        break;

                    case 7:
                        this.state = 10;
                        if (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        mycodes._actionfortoken(mostCurrent.activityBA);
                        break;

                    case 10:
                        this.state = 17;
                        break;

                    // The generic error dialog shows the server's message; its positive button
                    // finishes the activity.
                    case 12:
                        this.state = 13;
                        mostCurrent._mtr.Initialize(mostCurrent.activityBA, "mtrError");
                        mostCurrent._mtr.Cancelable(false);
                        mostCurrent._mtr.Content(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                BA.ObjectToString(_map.Get("message")), "Center").getObject()));
                        mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mycodes._farsifont(mostCurrent.activityBA,
                                "\u0628\u0627\u0632\u06af\u0634\u062a", "Center").getObject()));
                        mostCurrent._mtr.Show();
                        Common.WaitFor("mtrerror_buttonpressed", actcourseplay.processBA, this, null);
                        this.state = 33;
                        return;

                    case 33:
                        this.state = 13;
                        _dialog = (MaterialDialogWrapper) result[0];
                        _action = (String) result[1];
                        break;

                    case 13:
                        this.state = 16;
                        if (BA.switchObjectToInt(_action, MaterialDialogWrapper.ACTION_POSITIVE) == 0) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 16;
                        mostCurrent._activity.Finish();
                        break;

                    case 16:
                        this.state = 17;
                        break;

                    case 17:
                        this.state = 31;
                        break;

                    // recordable and downloadable are stored before any view exists, because
                    // _createdatatop and the row binder read them.
                    case 19:
                        this.state = 20;
                        _mapdata = new Map();
                        _mapdata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map.Get("data"));
                        _isrecordable = BA.ObjectToBoolean(_mapdata.Get("recordable"));
                        _isdownloadable = BA.ObjectToBoolean(_mapdata.Get("downloadable"));
                        _lst = new List();
                        _lst.Initialize();
                        break;

                    // Without a "lessons" key the list stays empty, so the screen shows only the
                    // header.
                    case 20:
                        this.state = 23;
                        if (_mapdata.ContainsKey("lessons")) {
                            this.state = 22;
                        }
                        break;

                    case 22:
                        this.state = 23;
                        _lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapdata.Get("lessons"));
                        break;

                    case 23:
                        this.state = 30;
                        _mplessontitel = new Map();
                        group38 = _lst;
                        index38 = 0;
                        groupLen38 = group38.getSize();
                        this.state = 34;
                        break;

                    case 34:
                        this.state = 30;
                        if (index38 < groupLen38) {
                            this.state = 25;
                            _mplessontitel = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) group38.Get(index38));
                        }
                        break;

                    case 35:
                        this.state = 34;
                        index38++;
                        break;

                    // Each lesson first adds a header map holding level 1 and the lesson title.
                    // Example: lessons A with files f1, f2 and B with f3 give _listdata = [A
                    // header, f1, f2, B header, f3], indices 0 to 4.
                    case 25:
                        this.state = 26;
                        _map = new Map();
                        _map.Initialize();
                        _map.Put("level", 1);
                        _map.Put("title", _mplessontitel.Get("title"));
                        mostCurrent._listdata.Add(_map.getObject());
                        _lstlessonmedia = new List();
                        _lstlessonmedia = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _mplessontitel.Get("files"));
                        break;

                    case 26:
                        this.state = 29;
                        _mpmediatitle = new Map();
                        group45 = _lstlessonmedia;
                        index45 = 0;
                        groupLen45 = group45.getSize();
                        this.state = 36;
                        break;

                    case 36:
                        this.state = 29;
                        if (index45 < groupLen45) {
                            this.state = 28;
                            _mpmediatitle = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) group45.Get(index45));
                        }
                        break;

                    case 37:
                        this.state = 36;
                        index45++;
                        break;

                    // File maps from the JSON are changed in place, getting level 2 and the
                    // lesson's title as lessonTitle, and then appended as they are.
                    case 28:
                        this.state = 37;
                        _mpmediatitle.Put("level", 2);
                        _mpmediatitle.Put("lessonTitle", _mplessontitel.Get("title"));
                        mostCurrent._listdata.Add(_mpmediatitle.getObject());
                        break;

                    case 29:
                        this.state = 35;
                        break;

                    // Views are built only after the list is complete, so the recycler view's
                    // first count and binds already see every row.
                    case 30:
                        this.state = 31;
                        _createdatatop(BA.ObjectToString(_mapdata.Get("title")));
                        _strtitle = BA.ObjectToString(_mapdata.Get("title"));
                        break;

                    case 31:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Only user drags move playback; value is a percentage of duration, so 25 on a 200000 ms file
     * seeks to 50000 ms. Updates made by _timer_tick arrive with _userchanged false and do not
     * seek again.
     */
    public static String _seekbar_valuechanged(int _value, boolean _userchanged) throws Exception {
        if (_userchanged) {
            mostCurrent._mp.setPosition((int) (_value / 100.0 * mostCurrent._mp.getDuration()));
            _timer_tick();
        }
        return "";
    }

    /**
     * Calls the static setJzUserAction of the player class through JavaObject, passing a proxy for
     * the JZUserAction interface created by CreateEvent; each call on that proxy is raised as an
     * event with the method name and arguments, handled by _amir_event.
     */
    public static String _setlistener() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic("cn.jzvd.JZVideoPlayer");
        _jo.RunMethod("setJzUserAction",
                new Object[]{_jo.CreateEvent(processBA, "cn.jzvd.JZUserAction", "Amir", Common.Null)});
        return "";
    }

    public static String _showtoast(String _text) throws Exception {
        mycodes._toastcreate(mostCurrent.activityBA, mostCurrent._activity, 2, _text);
        return "";
    }

    /**
     * The tapped row's tag holds the URL to play. It is loaded into the player that _lv_itemclick
     * initialized, added full screen to the emptied video panel, played in fullscreen orientation,
     * and the picker overlay is hidden.
     */
    public static String _streamitem_click() throws Exception {
        ConcreteViewWrapper _btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(mostCurrent.activityBA));
        mostCurrent._video.Load2(BA.ObjectToString(_btn.getTag()), mostCurrent._video.SCREEN_LAYOUT_NORMAL, "");
        _setlistener();
        mostCurrent._pnlvideo.AddView(mostCurrent._video.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._video.Play();
        mostCurrent._pnlvideo.SetVisibleAnimated(300, true);
        mostCurrent._video.startFullscreenOrientation();
        mostCurrent._pnlbackstream.SetVisibleAnimated(300, false);
        return "";
    }

    /**
     * Seekbar position is the played share times 100, truncated: 50000 of 200000 ms gives 25. The
     * label shows the same position through _converttotimeformat and mycodes._convertenglish.
     */
    public static String _timer_tick() throws Exception {
        mostCurrent._seekbar.setValue((int) ((double) mostCurrent._mp.getPosition() / mostCurrent._mp.getDuration() * 100.0));
        mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mycodes._convertenglish(mostCurrent.activityBA,
                _converttotimeformat(mostCurrent._mp.getPosition()))));
        return "";
    }

    /**
     * Gives a view a right-to-left two-color gradient with per-corner radii; GradientDrawable
     * expects eight radius values, an x and y pair for each corner. setBackground is used from API
     * 16 and the older setBackgroundDrawable below it.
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
     * Empty handler for the pause event raised by onPause; playback is not stopped here.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Empty handler for the resume event; nothing is refreshed when the activity returns.
     */
    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * The delete dialog's answer is consumed through WaitFor in the download sub; this handler
     * does nothing.
     */
    public static String _mtrdel_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {
        return "";
    }

    /**
     * The error dialog's answer is consumed through WaitFor in the onError and onNext subs; this
     * handler does nothing.
     */
    public static void _mtrerror_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {
    }

    /**
     * The token-error dialog's answer is consumed through WaitFor in the onNext sub; this handler
     * does nothing.
     */
    public static void _mtrerrorexit_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {
    }

    /**
     * Click target for the picker card, whose event name is "pnlBackData"; it does nothing.
     */
    public static String _pnlbackdata_click() throws Exception {
        return "";
    }

    /**
     * Click target for the audio bar, whose event name is "pnlPlayer"; it does nothing.
     */
    public static String _pnlplayer_click() throws Exception {
        return "";
    }

    /**
     * Click target for the video panel, whose event name is "pnlVideo"; it does nothing.
     */
    public static String _pnlvideo_click() throws Exception {
        return "";
    }

    /**
     * Process globals sub with no body; this activity declares no process-wide state of its own
     * here.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
