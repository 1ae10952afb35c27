// Stand-in for the CustomTabs library, written from this project's call sites: opens a URL in the browser with an ACTION_VIEW intent.
package smm.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class CustomTabs {
    private BA ba;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    public void chromeCustomTab(String url) {
        // Plain view intent, not a Custom Tab.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Activity a = ba.getActivity();
        Context c = a;
        if (c == null) {
            c = ba.context;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(i);
    }
}
