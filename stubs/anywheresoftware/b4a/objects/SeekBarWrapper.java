// Stand-in for the runtime's SeekBarWrapper, written from this project's call sites: a 0..100 SeekBar raising <prefix>_valuechanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
    @Override
    protected SeekBar newView(Context context) {
        SeekBar sb = new SeekBar(context);
        sb.setMax(100);
        return sb;
    }

    @Override
    protected void addEvents(SeekBar view) {
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ba.raiseEvent(seekBar, eventName + "_valuechanged", progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** 0..100; raises the event with userChanged = false when the value changes. */
    public void setValue(int value) {
        getObject().setProgress(value);
    }
}
