// Stand-in for the AppCompat library's popup menu, written from this project's call sites: an android PopupMenu on an anchor view that raises <ev>_itemclicked.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import anywheresoftware.b4a.BA;

public class ACPopupMenuWrapper {
    private BA ba;
    private String eventName;
    private PopupMenu popup;

    public void Initialize(BA ba, String eventName, View anchor) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        popup = new PopupMenu(anchor.getContext(), anchor);
    }

    public void AddMenuItem(int id, CharSequence title, Drawable icon) {
        MenuItem item = popup.getMenu().add(0, id, popup.getMenu().size(), title);
        if (icon != null)
            item.setIcon(icon);
    }

    public void Show() {
        popup.setOnMenuItemClickListener(item -> {
            if (eventName.length() > 0)
                ba.raiseEvent(popup, eventName + "_itemclicked", new ACMenuItemWrapper(item));
            return true;
        });
        popup.show();
    }
}
