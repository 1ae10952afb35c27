// Stand-in for the runtime's drawable ColorDrawable, written from this project's call sites: a solid colour with rounded corners and an optional border.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<Drawable> {
    /** (colour, corner radius px). */
    public void Initialize(int color, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(cornerRadius);
        setObject(d);
    }

    /** (colour, corner radius px, border width px, border colour). */
    public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
        Initialize(color, cornerRadius);
        ((GradientDrawable) getObject()).setStroke(borderWidth, borderColor);
    }
}
