// Stand-in for the material dialogs library's builder, written from this project's call sites: shows an AlertDialog on the BA's activity; a button closes it and raises <ev>_buttonpressed(dialog, action).
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class MaterialDialogBuilderWrapper {
    public static final String ACTION_POSITIVE = MaterialDialogWrapper.ACTION_POSITIVE;
    public static final String ACTION_NEUTRAL = MaterialDialogWrapper.ACTION_NEUTRAL;

    private BA ba;
    private String eventName;
    private boolean cancelable;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence neutralText;
    private Integer positiveColor;
    private Integer neutralColor;

    /** eventName "" means no event. Resets every setting. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        cancelable = true;
        content = null;
        positiveText = null;
        neutralText = null;
        positiveColor = null;
        neutralColor = null;
    }

    public void Cancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void Content(CharSequence content) {
        this.content = content;
    }

    public void PositiveText(CharSequence text) {
        positiveText = text;
    }

    public void NeutralText(CharSequence text) {
        neutralText = text;
    }

    public void PositiveColor(int color) {
        positiveColor = color;
    }

    public void NeutralColor(int color) {
        neutralColor = color;
    }

    public void Show() {
        final MaterialDialogWrapper w = new MaterialDialogWrapper();
        final BA eventBA = ba;
        final String ev = eventName;
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity());
        b.setMessage(content);
        b.setCancelable(cancelable);
        if (positiveText != null)
            b.setPositiveButton(positiveText, (d, which) -> pressed(eventBA, ev, w, MaterialDialogWrapper.ACTION_POSITIVE));
        if (neutralText != null)
            b.setNeutralButton(neutralText, (d, which) -> pressed(eventBA, ev, w, MaterialDialogWrapper.ACTION_NEUTRAL));
        w.dialog = b.create();
        w.dialog.setCanceledOnTouchOutside(cancelable);
        w.dialog.show();
        colour(w.dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
        colour(w.dialog.getButton(DialogInterface.BUTTON_NEUTRAL), neutralColor);
    }

    private static void colour(Button button, Integer color) {
        if (button != null && color != null)
            button.setTextColor(color);
    }

    /** The dialog closes on any button (it is idempotent for a later Dismiss), then the event is raised. */
    private static void pressed(BA ba, String ev, MaterialDialogWrapper w, String action) {
        w.Dismiss();
        if (ev.length() > 0)
            ba.raiseEvent(w.dialog, ev + "_buttonpressed", w, action);
    }
}
