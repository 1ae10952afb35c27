// Stand-in for the ManamPDUltimate Persian date library, written from this project's call sites: converts a Gregorian "yyyy/MM/dd" date to the Jalali (solar hijri) calendar.
package ir.anamsoftware.persiandateultimate;

import java.time.LocalDate;

public class ManamPDUltimate {
    /** 1 Farvardin 1404 fell on 21 March 2025; other years are counted from there. */
    private static final int ANCHOR_YEAR = 1404;
    private static final long ANCHOR_DAY = LocalDate.of(2025, 3, 21).toEpochDay();

    /** "yyyy/MM/dd" (Gregorian) → "yyyy/MM/dd" (Jalali). */
    public String GregorianToPersian(String gregorian) {
        String[] p = gregorian.trim().split("/");
        long day = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toEpochDay();
        int year = ANCHOR_YEAR;
        long d = day - ANCHOR_DAY; // days after 1 Farvardin of `year`
        while (d < 0) {
            year--;
            d += yearLength(year);
        }
        while (d >= yearLength(year)) {
            d -= yearLength(year);
            year++;
        }
        int month = d < 186 ? (int) (d / 31) + 1 : (int) ((d - 186) / 30) + 7;
        int dom = d < 186 ? (int) (d % 31) + 1 : (int) ((d - 186) % 30) + 1;
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", year, month, dom);
    }

    /** 33-year cycle: the years with remainder 1, 5, 9, 13, 17, 22, 26, 30 are leap years (366 days). */
    private static int yearLength(int year) {
        switch (Math.floorMod(year, 33)) {
            case 1: case 5: case 9: case 13: case 17: case 22: case 26: case 30:
                return 366;
            default:
                return 365;
        }
    }
}
