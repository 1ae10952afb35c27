// Stand-in for the runtime's Notification wrapper, written from this project's call sites: a plain
// android.app.Notification (rebuilt after each change) with title, text, icon, sound/vibrate and a tap activity.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private Notification.Builder builder;
    private boolean sound = true, vibrate = true;

    @SuppressWarnings("deprecation")
    public void Initialize() {
        builder = new Notification.Builder(BA.applicationContext);
        sound = true;
        vibrate = true;
        rebuild();
    }

    private void rebuild() {
        builder.setDefaults(Notification.DEFAULT_LIGHTS
                | (sound ? Notification.DEFAULT_SOUND : 0)
                | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
        setObject(builder.build());
    }

    public void setSound(boolean b) {
        sound = b;
        rebuild();
    }

    public void setVibrate(boolean b) {
        vibrate = b;
        rebuild();
    }

    public void setIcon(String name) {
        builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName));
        rebuild();
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Context ctx = BA.applicationContext;
        Intent i = new Intent(ctx, (Class<?>) activity);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentTitle(title)
                .setContentText(body)
                .setContentIntent(PendingIntent.getActivity(ctx, 0, i,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        rebuild();
    }

    public void Cancel(int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
