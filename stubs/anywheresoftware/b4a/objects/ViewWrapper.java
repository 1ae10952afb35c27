// Stand-in for the runtime's ViewWrapper, written from this project's call sites: base of all view wrappers (absolute position/size, visibility, background, click event).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** View id counter; the activities reset it after their first layout. */
    public static int lastId;

    protected BA ba;
    /** Lower-cased event prefix; "" means no events. */
    protected String eventName = "";

    /** Creates the native view with the BA's context and wires the events of a non-empty prefix. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(newView(contextOf(ba)));
        if (this.eventName.length() > 0)
            addEvents(getObject());
    }

    /** The native view created by Initialize; concrete wrappers override it. */
    @SuppressWarnings("unchecked")
    protected T newView(Context context) {
        return (T) new View(context);
    }

    /** Click raises &lt;prefix&gt;_click with the raw view as sender. */
    protected void addEvents(T view) {
        view.setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
    }

    /** Views are created with the current activity when there is one (class and process BAs). */
    protected static Context contextOf(BA ba) {
        Context a = ba.getActivity();
        return a != null ? a : ba.context;
    }

    // ---- position and size (px), kept in the layout params ----

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
    }

    public void setLeft(int left) {
        absParams().left = left;
        getObject().requestLayout();
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }

    public void setTop(int top) {
        absParams().top = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        sizeParams().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        sizeParams().height = height;
        getObject().requestLayout();
    }

    /** No animation: the new layout is applied at once. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // duration is ignored in this stub; B4A animates the move and resize over duration ms.
        BALayout.LayoutParams lp = absParams();
        lp.left = left;
        lp.top = top;
        lp.width = width;
        lp.height = height;
        getObject().requestLayout();
    }

    /** The view's layout params, created (absolute, at 0,0) when the view has none yet. */
    private ViewGroup.LayoutParams sizeParams() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null ? lp : absParams();
    }

    /** Absolute layout params; params of another kind are replaced, keeping the size and the current position. */
    private BALayout.LayoutParams absParams() {
        View v = getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams n = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0)
                : new BALayout.LayoutParams(v.getLeft(), v.getTop(), lp.width, lp.height);
        v.setLayoutParams(n);
        return n;
    }

    // ---- state ----

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** No fade: the visibility changes at once. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        // duration is ignored in this stub; B4A fades the view in or out over duration ms.
        setVisible(visible);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getParent() {
        return getObject().getParent();
    }

    public void RemoveView() {
        ViewParent p = getObject().getParent();
        if (p instanceof ViewGroup)
            ((ViewGroup) p).removeView(getObject());
    }

    // ---- appearance ----

    /** Solid background colour. */
    public void setColor(int color) {
        getObject().setBackground(new android.graphics.drawable.ColorDrawable(color));
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    /** {left, top, right, bottom} in px. */
    public void setPadding(int[] p) {
        getObject().setPadding(p[0], p[1], p[2], p[3]);
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }
}
