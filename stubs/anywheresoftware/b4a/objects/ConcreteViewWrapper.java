// Stand-in for the runtime's ConcreteViewWrapper, written from this project's call sites: a wrapper for any View (event senders, panel children).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
