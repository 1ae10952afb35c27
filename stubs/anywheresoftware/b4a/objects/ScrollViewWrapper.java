// Stand-in for the runtime's ScrollViewWrapper, written from this project's call sites: a vertical ScrollView holding one absolute-layout panel of a given height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView newView(Context context) {
        return new ScrollView(context);
    }

    /** Creates the scroll view (no events) with an inner panel innerHeight px high. */
    public void Initialize(BA ba, int innerHeight) {
        Initialize(ba, "");
        getObject().addView(new BALayout(getObject().getContext()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
    }

    /** The inner panel; set its height to change the scrollable range. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
