// Stand-in for the AppCompat library's AppCompatBase, written from this project's call sites: tints a drawable in place.
package de.amberhome.objects.appcompat;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public class AppCompatBase {

    public void SetDrawableTint(Drawable drawable, int color) {
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }
}
