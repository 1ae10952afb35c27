// Stand-in for the runtime's TypefaceWrapper, written from this project's call sites: wraps a Typeface; the icon font comes from the app's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static Typeface materialIcons;

    /** The Material Icons font (assets/materialicons.ttf), loaded once. */
    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialicons.ttf");
        return materialIcons;
    }
}
