// Stand-in for the runtime's B4AMenuItem, written from this project's call sites: an options-menu entry read by the activities.
package anywheresoftware.b4a;

import android.graphics.drawable.BitmapDrawable;

public class B4AMenuItem {
    public String title;
    public BitmapDrawable drawable;
    public String eventName;
    public boolean addToBar;
}
