// Stand-in for the runtime's DateTime keyword, written from this project's call sites: current time and date formatting.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /** Now, in ms since the epoch. */
    public long getNow() {
        return System.currentTimeMillis();
    }

    /** The pattern used by Date(ticks). */
    public void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public String Date(long ticks) {
        return dateFormat.format(new java.util.Date(ticks));
    }
}
