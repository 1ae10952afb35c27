// Stand-in for the runtime's PanelWrapper, written from this project's call sites: an absolute-layout container (BALayout) that views are added to at given positions.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup newView(Context context) {
        return new BALayout(context);
    }

    /** Adds the view at (left, top) with the given size, all in px. */
    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }
}
