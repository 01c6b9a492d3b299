/*
 * Represents a month as an offset from the current month and derives labels for it. These are a
 * three-letter name, an upper-case full name, and a heading of the capitalised locale month name
 * followed by the bracketed month and year. Each method calls Calendar.getInstance afresh, so
 * labels follow the date at call time rather than a date fixed at construction.
 */
package app.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.text.StringsKt;

public final class MonthItem extends Activity {
    private int month;
    private boolean toMonth;

    public MonthItem(int month, int count, boolean toMonth) {
        super(count);
        // Zero means the current month and -1 the previous one; the count goes to the superclass
        // constructor.
        this.month = month;
        this.toMonth = toMonth;
        setType(0);
    }

    public final int getMonth() {
        return this.month;
    }

    public final String getShortMonthName() {
        String name;
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the month exact by clamping the day. So on the 31st, an offset of 1
        // lands on the last day of a 30-day month rather than spilling into the month after.
        calendar.add(Calendar.MONTH, this.month);

        // With month -1 during March, the calendar lands in February and "Feb" is returned.
        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.SEPTEMBER:
                return "Sep";
            case Calendar.OCTOBER:
                return "Oct";
            case Calendar.NOVEMBER:
                return "Nov";
            case Calendar.DECEMBER:
                return "Dec";
            // Reached only for a month value outside the twelve cases listed.
            default:
                name = "Sun";
                break;
            case Calendar.JANUARY:
                return "Jan";
            case Calendar.FEBRUARY:
                return "Feb";
            case Calendar.MARCH:
                return "Mar";
            case Calendar.APRIL:
                return "Apr";
            case Calendar.MAY:
                return "May";
            case Calendar.JUNE:
                return "Jun";
            case Calendar.JULY:
                return "Jul";
            case Calendar.AUGUST:
                return "Aug";
        }

        return name;
    }

    public final String getFullMonthName() {
        String name;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, this.month);

        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.SEPTEMBER:
                return "SEPTEMBER";
            case Calendar.OCTOBER:
                return "OCTOBER";
            case Calendar.NOVEMBER:
                return "NOVEMBER";
            case Calendar.DECEMBER:
                return "DECEMBER";
            // Same fallback and the same offset logic as getShortMonthName.
            default:
                name = "Sun";
                break;
            case Calendar.JANUARY:
                return "JANUARY";
            case Calendar.FEBRUARY:
                return "FEBRUARY";
            case Calendar.MARCH:
                return "MARCH";
            case Calendar.APRIL:
                return "APRIL";
            case Calendar.MAY:
                return "MAY";
            case Calendar.JUNE:
                return "JUNE";
            case Calendar.JULY:
                return "JULY";
            case Calendar.AUGUST:
                return "AUGUST";
        }

        return name;
    }

    @Override
    public final String getTypeName() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, this.month);
        StringBuilder builder = new StringBuilder();
        // "MMMM" uses the default locale; "(MM.yy)" yields a two-digit month and year, with the
        // brackets and dot copied literally.
        String format = new SimpleDateFormat("MMMM").format(calendar.getTime());
        builder.append(StringsKt.capitalize(format));
        builder.append(" ");
        String format2 = new SimpleDateFormat("(MM.yy)").format(calendar.getTime());
        builder.append(format2);
        return builder.toString();
    }

}
