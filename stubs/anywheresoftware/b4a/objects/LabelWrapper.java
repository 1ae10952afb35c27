// Stand-in for the runtime's LabelWrapper, written from this project's call sites: a TextView with the shared text members and a click event.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView newView(Context context) {
        return new TextView(context);
    }
}
