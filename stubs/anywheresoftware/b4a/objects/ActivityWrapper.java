// Stand-in for the runtime's ActivityWrapper, written from this project's call sites: the Activity object of a module, wrapping the activity's root absolute layout.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {

    /** Wraps ba.vg; a click on the activity background raises &lt;name&gt;_click. */
    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        this.eventName = name.toLowerCase(BA.cul);
        setObject(ba.vg);
        if (this.eventName.length() > 0)
            addEvents(getObject());
    }

    /** Shell mode only; never reached here. */
    public void reinitializeForShell(BA ba, String name) {
    }

    /** Adds the view to the root layout at (left, top) with the given size, all in px. */
    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void Finish() {
        ba.activity.finish();
    }

    /** The Intent that started the activity. */
    public IntentWrapper GetStartingIntent() {
        IntentWrapper w = new IntentWrapper();
        w.setObject(ba.activity.getIntent());
        return w;
    }
}
