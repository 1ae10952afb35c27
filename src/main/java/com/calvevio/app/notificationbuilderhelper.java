/*
 * Supplies a notification builder for the app whose PendingIntents all carry FLAG_IMMUTABLE.
 * _initialize first runs innerInitialize, which creates the BA and runs class_globals to make a
 * default _nb. It then calls create() by reflection, which replaces _nb with the nested subclass.
 * The subclass keeps its settings in static fields shared by every instance. Initialize resets
 * part of them, and PrepareNotification reads them to set the time, defaults and back-stack
 * content intent before building. GetNotification only returns the result, while Notify also posts
 * it.
 */
package com.calvevio.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Registered as its own sub delegator, but callSub dispatches no subs.
 */
public class notificationbuilderhelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * A static cache of sub methods, loaded by the first instance and reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA only once per instance, then runs the class globals either by reflection or
	 * by raising the class_globals event, depending on the runtime mode.
	 */
	private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
		  ba = new BA(_ba, this, htSubs, "com.calvevio.app.notificationbuilderhelper");
		  if (htSubs == null) {
			  ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
		  }
          
      }
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", notificationbuilderhelper.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the default builder after class_globals runs, and the nested subclass after create() runs.
 */
public barxdroid.NotificationBuilder.NotificationBuilder _nb = null;
public dateutils _dateutils = null;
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
public com.calvevio.app.acttransactiondtail _acttransactiondtail = null;
public com.calvevio.app.actvideos _actvideos = null;
public com.calvevio.app.canceldown _canceldown = null;
public com.calvevio.app.mycodes _mycodes = null;
public com.calvevio.app.srdownload _srdownload = null;
public com.calvevio.app.srtimequiz _srtimequiz = null;
public String _class_globals() throws Exception{
_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
return "";
}
/**
 * innerInitialize must run first, because create() reads ba and overwrites the _nb that
 * class_globals sets.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
JavaObject _b = null;
_b = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
// invokes create() below through reflection
_b.RunMethod("create",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
    /**
     * Initializes the subclass with this instance's ba and makes it the builder the rest of the
     * app uses.
     */
    public void create() {
            NotificationBuilder nativeNotification = new NotificationBuilder();
            nativeNotification.Initialize(ba);
            _nb = nativeNotification;
    }
/**
 * Its fields are static, so every builder instance shares them, and a setting made through one
 * instance affects the next build from any other.
 */
public static class NotificationBuilder extends barxdroid.NotificationBuilder.NotificationBuilder {
		private static boolean setWhen;
        private static int nNumber;
        private static Object nActivity;
        private static int nDefaults;
        private static long nWhen;
        private static Object pActivity;
        private static String nTag;
        private static Intent nIntent;
        /**
         * Request codes for tagged content intents start at 1, separate from the fixed 0 used for
         * untagged ones.
         */
        private static int pendingId = 1;
        private static RemoteViews BigContent;
        /**
         * Action request codes start at 100 and only grow, so each action's PendingIntent stays
         * distinct and keeps its own tag extra.
         */
        private static int actionId = 100;
        
        /**
         * PendingIntent.FLAG_IMMUTABLE, combined into every PendingIntent created here, which
         * Android 12 and later require.
         */
        private static final int immutable = PendingIntent.FLAG_IMMUTABLE;
        
        @Override
        public void Initialize(BA ba) {
            // nTag, nNumber and BigContent are not reset here, so they carry over from earlier
            // builds.
            super.Initialize(ba);
        
            nWhen = System.currentTimeMillis();
            setWhen = true;                  
            
            nActivity = null;            
            pActivity = null;
                
            nIntent = null;
                
            // set the default vibration, ringtone and lights
            nDefaults = Notification.DEFAULT_ALL;
        }
        
        // The target activity and the defaults are kept in this class's own fields, which
        // PrepareNotification reads.
        @Override
        public void setActivity(BA ba, Object activity) {nActivity = activity;}
        @Override
        public void setDefaultSound(boolean on) {setValue(on, Notification.DEFAULT_SOUND);}
        @Override
        public void setDefaultVibrate(boolean on) {setValue(on, Notification.DEFAULT_VIBRATE);}

        @Override
        public void setDeleteActivity(BA ba, Object activity) throws ClassNotFoundException {            
            Intent ih = Common.getComponentIntent(ba, activity);
            PendingIntent pi = PendingIntent.getActivity(ba.context, 0, ih, PendingIntent.FLAG_UPDATE_CURRENT | immutable);
            getObject().setDeleteIntent(pi);
        }
        
        @Override
        public void setDeleteService(BA ba, Object service) throws ClassNotFoundException {            
            Intent ih = Common.getComponentIntent(ba, service);
            PendingIntent pi = PendingIntent.getService(ba.context, 0, ih, PendingIntent.FLAG_UPDATE_CURRENT | immutable);
            getObject().setDeleteIntent(pi);
        }
        
        @Override
        public void AddAction(BA ba, String Icon, String Title, String ActionTag, Object Target) throws ClassNotFoundException {
            // Add an action to the Notification
            int result = BA.applicationContext.getResources().getIdentifier(Icon, "drawable", BA.packageName);                           
            Intent target = Common.getComponentIntent(ba, Target);
            
            // The clicked action is identified by the tag extra; an empty tag falls back to the
            // title.
            if (ActionTag.length() > 0){                
                target.putExtra("Notification_Action_Tag", ActionTag);
            } else {
                target.putExtra("Notification_Action_Tag", Title);
            }
            PendingIntent pi = PendingIntent.getActivity(ba.context, actionId++, target, PendingIntent.FLAG_UPDATE_CURRENT | immutable);
            getObject().addAction(result, Title, pi);
        }
        
        @Override
        public void AddAction2(BA ba, String Icon, String Title, String ActionTag, Object Service) throws ClassNotFoundException {
            // Add an action to the Notification that starts a service
            int result = BA.applicationContext.getResources().getIdentifier(Icon, "drawable", BA.packageName);                           
            Intent target = Common.getComponentIntent(ba, Service);
            
            if (ActionTag.length() > 0){                
                target.putExtra("Notification_Action_Tag", ActionTag);
                BA.Log("Action2 Tag set to " + ActionTag);
            } else {
                target.putExtra("Notification_Action_Tag", Title);
                BA.Log("Action2 Tag set to " + Title);
            }
            
            PendingIntent pi = PendingIntent.getService(ba.context, actionId++, target, PendingIntent.FLAG_UPDATE_CURRENT | immutable);
            getObject().addAction(result, Title, pi);
        }
        
        @Override
        public Notification GetNotification(BA ba) throws ClassNotFoundException {
            // Build and return the notification, don't display it
            Notification no = PrepareNotification(ba);
            return no;
        }
        
        @Override
    	public void Notify(BA ba, int id) throws ClassNotFoundException {                
    		// Posting again with the same id replaces the earlier notification.
    		NotificationManagerCompat.from(ba.context).notify(id, PrepareNotification(ba));
        }
    
    	/**
    	 * Builds the notification from the shared static settings. The click intent is nIntent if
    	 * set, otherwise one for nActivity. It is stacked on top of the optional parent activity,
    	 * so pressing Back from the opened screen goes to the parent.
    	 */
    	private Notification PrepareNotification(BA ba) throws ClassNotFoundException {
            // builds, sets miscellaneous options
            
            // Sets the time when the notification was created in milliseconds
            if (setWhen)
                getObject().setWhen(nWhen);
            else
                getObject().setWhen(0);
            
            // set the default vibration, ringtone and lights
            getObject().setDefaults(nDefaults);
            
            // create the main activity that should open when the notification is clicked
            // if it hasn't been set
            Intent intent = nIntent;
            // nIntent is cleared by Initialize, so normally the intent is built from the activity
            // given to setActivity.
            if (intent == null) {
            	intent = Common.getComponentIntent(ba, nActivity);                
            }
            
            // onClick tag
            if (nTag != null)
                intent.putExtra("Notification_Tag", nTag);
            
            // Pending intent for the main activity
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(ba.context);            
            
            // pActivity = the parent to the current activity
            if (pActivity != null) {
            	Intent pNotifyIntent = Common.getComponentIntent(ba, pActivity);
            	if (nTag != null)
            		pNotifyIntent.putExtra("Notification_Tag", nTag);
                stackBuilder.addNextIntent(pNotifyIntent); 
            }   
            
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(intent);
            // Gets a PendingIntent containing the entire back stack
            PendingIntent resultPendingIntent;
            // Untagged notifications share request code 0, so each new one updates the previous
            // content intent. Tagged ones get their own code so their tag extras stay separate.
            int reqCode = 0;
            if (nTag != null) 
                reqCode = pendingId++;
            resultPendingIntent = stackBuilder.getPendingIntent(reqCode, PendingIntent.FLAG_UPDATE_CURRENT | immutable);
            getObject().setContentIntent(resultPendingIntent);
            // Build and return the notification
            Notification notification = getObject().build();
            // The count is set on the built object, after build().
            notification.number = nNumber;
            if (BigContent != null) {
                notification.bigContentView = BigContent;
            }
            return notification;
    	}
    	
    	/**
    	 * Sets or clears the given flag bits in nDefaults, which PrepareNotification passes to
    	 * setDefaults.
    	 */
    	private void setValue(boolean b, int value) {
        	// switch the bits of nDefaults on or off        	
            if (b)
            	nDefaults |= value; // on
            else
            	nDefaults &= ~value; // off
        }           
}
}
