// Stand-in for the runtime's IME object, written from this project's call sites: hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {

    /** No IME events are used (the event name is always empty). */
    public void Initialize(String eventName) {
    }

    /** Hides the soft keyboard of the BA's current activity. */
    public void HideKeyboard(BA ba) {
        Activity a = ba.getActivity();
        if (a == null)
            return;
        View v = a.getCurrentFocus();
        if (v == null)
            v = a.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
