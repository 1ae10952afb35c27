// Stand-in for the AppCompat library's menu item wrapper, written from this project's call sites: the id and title of a clicked popup menu item.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

public class ACMenuItemWrapper {
    private final MenuItem item;

    ACMenuItemWrapper(MenuItem item) {
        this.item = item;
    }

    public int getId() {
        return item.getItemId();
    }

    public CharSequence getTitle() {
        return item.getTitle();
    }
}
