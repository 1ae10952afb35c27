// Stand-in for the runtime's RuntimePermissions, written from this project's call sites: checks and requests dangerous permissions;
// the answer arrives as activity_permissionresult(permission, result).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {

    public boolean Check(String permission) {
        return BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted: raises activity_permissionresult(permission, true) on the current activity. Otherwise asks through the
     * current activity, whose onRequestPermissionsResult raises the event.
     */
    public void CheckAndRequest(BA ba, String permission) {
        BA target = ba.vg != null ? ba : ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (target == null)
            target = ba.processBA != null ? ba.processBA : ba;
        Activity a = ba.getActivity();
        if (Check(permission) || a == null) {
            target.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false,
                    new Object[] {permission, Check(permission)});
            return;
        }
        a.requestPermissions(new String[] {permission}, 1);
    }
}
