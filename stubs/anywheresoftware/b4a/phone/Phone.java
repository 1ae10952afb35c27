// Stand-in for the runtime's Phone object, written from this project's call sites: reports the Android SDK level.
package anywheresoftware.b4a.phone;

import android.os.Build;

public class Phone {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
