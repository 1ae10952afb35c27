// Stand-in for the runtime's B4AActivity, written from this project's call sites: the interface every activity module implements.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
