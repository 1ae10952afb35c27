// Stand-in for the runtime's CustomViewWrapper, written from this project's call sites: puts a custom view where its designer base panel was.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
    /** Replaces the base panel in its parent by the view (same index and layout params). */
    public static void replaceBaseWithView2(PanelWrapper base, View view) {
        ViewGroup b = base.getObject();
        ViewGroup parent = (ViewGroup) b.getParent();
        int index = parent.indexOfChild(b);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, lp);
    }
}
