// Stand-in for the runtime's ProgressBarWrapper, written from this project's call sites: a horizontal ProgressBar (0..100), optionally indeterminate.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    protected ProgressBar newView(Context context) {
        ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        pb.setMax(100);
        return pb;
    }

    public void setIndeterminate(boolean indeterminate) {
        getObject().setIndeterminate(indeterminate);
    }

    /** 0..100. */
    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }
}
