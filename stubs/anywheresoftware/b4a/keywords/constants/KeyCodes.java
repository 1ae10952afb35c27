// Stand-in for the runtime's KeyCodes keyword, written from this project's call sites: the key codes compared with Android's.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
