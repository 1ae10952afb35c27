// Stand-in for the AVLoadingIndicatorView wrapper, written from this project's call sites: an indeterminate spinner (ProgressBar) in a given colour.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> {

    /** indicatorType picks the animation style of the original; one spinner style is used for all. */
    public void Initialize(BA ba, int indicatorType) {
        this.ba = ba;
        ProgressBar pb = new ProgressBar(contextOf(ba));
        pb.setIndeterminate(true);
        setObject(pb);
    }

    public void setIndicatorColor(int color) {
        getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
