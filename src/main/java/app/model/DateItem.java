/*
 * Wraps a date as a list entry and derives its labels. The short text is "today" or the dd/MM/yy
 * date, and the weekday is three letters. The heading is "Today (dd/MM/yy)" or the capitalised
 * full weekday followed by the bracketed date. The toDay flag, fixed at construction, decides
 * which form each label takes.
 */
package app.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.text.StringsKt;

public final class DateItem extends Activity {
    private int count;
    private Date date;
    private boolean toDay;

    public DateItem(Date date, boolean toDay, int count) {
        // The count is handed to the superclass constructor, and the type is set to 0 after the
        // date and flag are stored.
        super(count);
        this.date = date;
        this.toDay = toDay;
        setType(0);
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getDateText() {
        String format;
        if (this.toDay) {
            return "today";
        }
        format = new SimpleDateFormat("dd/MM/yy").format(this.date);
        return format;
    }

    public final String getDayName() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.date);
        // Calendar.getInstance uses the default time zone and locale, so the weekday follows the
        // device settings.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (dayOfWeek != Calendar.MONDAY) {
            if (dayOfWeek != Calendar.TUESDAY) {
                if (dayOfWeek != Calendar.WEDNESDAY) {
                    if (dayOfWeek != Calendar.THURSDAY) {
                        // DAY_OF_WEEK runs from 1 to 7, so once Monday to Saturday are ruled out
                        // the remaining value is Sunday.
                        return dayOfWeek != Calendar.FRIDAY ? dayOfWeek != Calendar.SATURDAY ? "Sun" : "Sat" : "Fri";
                    }
                    return "Thu";
                }
                return "Wed";
            }
            return "Tue";
        }
        return "Mon";
    }

    @Override
    public final String getTypeName() {
        if (this.toDay) {
            StringBuilder builder = new StringBuilder("Today (");
            String format = new SimpleDateFormat("dd/MM/yy").format(this.date);
            builder.append(format);
            builder.append(')');
            return builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            String dayName = new SimpleDateFormat("EEEE").format(this.date);
            // The full weekday name can come back lowercase in some locales, so its first letter
            // is upper-cased.
            builder.append(StringsKt.capitalize(dayName));
            builder.append(' ');
            String format = new SimpleDateFormat("(dd/MM/yy)").format(this.date);
            builder.append(format);
            return builder.toString();
        }
    }

    public final boolean isToday() {
        return this.toDay;
    }
}
