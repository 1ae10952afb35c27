// Stand-in for the material dialogs library's dialog, written from this project's call sites: a shown AlertDialog and the names of its button actions.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;

public class MaterialDialogWrapper {
    public static final String ACTION_POSITIVE = "POSITIVE";
    public static final String ACTION_NEUTRAL = "NEUTRAL";

    AlertDialog dialog;

    /** Closes the dialog; does nothing when it is already closed. */
    public void Dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
