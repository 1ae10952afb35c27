// Stand-in for the NotificationBuilder library, written from this project's call sites: wraps an android Notification.Builder; every setter writes straight to it, Notify/Cancel go through the NotificationManager.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class NotificationBuilder extends AbsObjectWrapper<Notification.Builder> {
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    private int defaults;
    private int actionRequestCode = 100;

    /** A new, empty builder. */
    public void Initialize(BA ba) {
        setObject(new Notification.Builder(ba.context));
        defaults = 0;
    }

    public void setLargeIcon(Drawable icon) {
        if (icon instanceof BitmapDrawable)
            getObject().setLargeIcon(((BitmapDrawable) icon).getBitmap());
    }

    /** The drawable resource of that name in the app's package. */
    public void setSmallIcon(String drawableName) {
        getObject().setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawableName, "drawable", BA.packageName));
    }

    public void setDefaultSound(boolean on) {
        setDefault(on, Notification.DEFAULT_SOUND);
    }

    public void setDefaultVibrate(boolean on) {
        setDefault(on, Notification.DEFAULT_VIBRATE);
    }

    private void setDefault(boolean on, int bit) {
        defaults = on ? defaults | bit : defaults & ~bit;
        getObject().setDefaults(defaults);
    }

    public void setCustomVibrate(long[] pattern) {
        getObject().setVibrate(pattern);
    }

    /** A sound URI; "" means no sound. */
    public void setCustomSound(String uri) {
        getObject().setSound(uri.length() == 0 ? null : Uri.parse(uri));
    }

    public void setContentTitle(String title) {
        getObject().setContentTitle(title);
    }

    public void setContentText(String text) {
        getObject().setContentText(text);
    }

    public void setContentInfo(String info) {
        getObject().setContentInfo(info);
    }

    public void setProgress(int max, int progress, boolean indeterminate) {
        getObject().setProgress(max, progress, indeterminate);
    }

    /** Tapping the notification opens this activity. */
    public void setActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = Common.getComponentIntent(ba, activity);
        getObject().setContentIntent(PendingIntent.getActivity(ba.context, 0, i, FLAGS));
    }

    public void setDeleteActivity(BA ba, Object activity) throws ClassNotFoundException {
        getObject().setDeleteIntent(PendingIntent.getActivity(ba.context, 0, Common.getComponentIntent(ba, activity), FLAGS));
    }

    public void setDeleteService(BA ba, Object service) throws ClassNotFoundException {
        getObject().setDeleteIntent(PendingIntent.getService(ba.context, 0, Common.getComponentIntent(ba, service), FLAGS));
    }

    /** An action button that opens an activity; the intent carries the tag (or the title) as "Notification_Action_Tag". */
    public void AddAction(BA ba, String icon, String title, String tag, Object activity) throws ClassNotFoundException {
        Intent i = Common.getComponentIntent(ba, activity);
        i.putExtra("Notification_Action_Tag", tag.length() > 0 ? tag : title);
        getObject().addAction(iconId(icon), title, PendingIntent.getActivity(ba.context, actionRequestCode++, i, FLAGS));
    }

    /** An action button that starts a service. */
    public void AddAction2(BA ba, String icon, String title, String tag, Object service) throws ClassNotFoundException {
        Intent i = Common.getComponentIntent(ba, service);
        i.putExtra("Notification_Action_Tag", tag.length() > 0 ? tag : title);
        getObject().addAction(iconId(icon), title, PendingIntent.getService(ba.context, actionRequestCode++, i, FLAGS));
    }

    private static int iconId(String name) {
        return BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName);
    }

    public Notification GetNotification(BA ba) throws ClassNotFoundException {
        return getObject().build();
    }

    public void Notify(BA ba, int id) throws ClassNotFoundException {
        manager(ba).notify(id, getObject().build());
    }

    public void Cancel(BA ba, int id) {
        manager(ba).cancel(id);
    }

    private static NotificationManager manager(BA ba) {
        return (NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
