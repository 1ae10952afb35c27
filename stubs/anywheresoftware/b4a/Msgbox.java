// Stand-in for the runtime's Msgbox, written from this project's call sites: keeps the modal progress dialog so it can be closed on pause.
package anywheresoftware.b4a;

import android.app.ProgressDialog;

public class Msgbox {
    public static boolean isDismissing;
    /** The progress dialog shown by Common.ProgressDialogShow2, if any. */
    public static ProgressDialog progressDialog;

    /** Closes the modal dialog (the progress dialog) when the activity pauses. */
    public static void dismiss(boolean onlyDialogs) {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
