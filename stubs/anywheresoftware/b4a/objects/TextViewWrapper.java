// Stand-in for the runtime's text-view members, written from this project's call sites: text, size (sp), colour, typeface and gravity shared by labels and edit texts.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {

    public String getText() {
        return getObject().getText().toString();
    }

    /** Keeps spans (CSBuilder output). */
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    /** Size in sp, the unit setTextSize takes. */
    public float getTextSize() {
        T v = getObject();
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, v.getTextSize(), v.getResources().getDisplayMetrics());
    }

    public void setTextSize(float size) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public Typeface getTypeface() {
        return getObject().getTypeface();
    }

    public void setTypeface(Typeface tf) {
        getObject().setTypeface(tf);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }
}
