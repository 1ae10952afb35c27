// Stand-in for the runtime's Application keyword, written from this project's call sites: the app's icon, label, package and version.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

public class B4AApplication {

    /** The app's launcher icon as a BitmapDrawable. */
    public static BitmapDrawable getIcon() {
        BitmapDrawable d = new BitmapDrawable();
        d.Initialize(BitmapFactory.decodeResource(BA.applicationContext.getResources(), BA.applicationContext.getApplicationInfo().icon));
        return d;
    }

    public static String getLabelName() {
        return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
    }

    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    public static int getVersionCode() {
        return (int) packageInfo().getLongVersionCode();
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
