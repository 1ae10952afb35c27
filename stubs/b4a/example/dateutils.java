// Stand-in for the dateutils code module, written from this project's call sites: splits a time span into days, hours, minutes and seconds.
package b4a.example;

import anywheresoftware.b4a.BA;

public class dateutils {

    public static String _process_globals() {
        return "";
    }

    public static class _period {
        public boolean IsInitialized;
        public int Years;
        public int Months;
        public int Days;
        public int Hours;
        public int Minutes;
        public int Seconds;

        public void Initialize() {
            IsInitialized = true;
            Years = 0;
            Months = 0;
            Days = 0;
            Hours = 0;
            Minutes = 0;
            Seconds = 0;
        }
    }

    /** end - start (ms) split into parts; every part is negative (or zero) when end is before start. */
    public static _period _periodbetween(BA ba, long start, long end) {
        long diff = end - start;
        _period p = new _period();
        p.Initialize();
        // Years and Months stay 0 here; B4X DateUtils.PeriodBetween fills them in.
        p.Days = (int) (diff / 86400000L);
        p.Hours = (int) (diff % 86400000L / 3600000L);
        p.Minutes = (int) (diff % 3600000L / 60000L);
        p.Seconds = (int) (diff % 60000L / 1000L);
        return p;
    }
}
