package net.raltadex.teacher.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The days of a week (Monday first) and their labels, for the date bar.
 */
public class TimeUtils {

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must be used by one thread at a
     * time.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);

    public static String getTodayDateString() {
        return getFormatDateString(new Date());
    }

    public static String getFormatDateString(Date date) {
        return FORMAT.format(date);
    }

    public static Date getFormatDateAdd(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date[] getWholeWeekDate() {
        return getWholeWeekDate(new Date());
    }

    /** The seven days, Monday to Sunday, of the week the given day is in. */
    public static Date[] getWholeWeekDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Adding 5 modulo 7 maps Monday to 0
        // and Sunday to 6, so a Sunday goes back 6 days.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        Date monday = getFormatDateAdd(date, -fromMonday);
        Date[] week = new Date[7];
        for (int i = 0; i < 7; i++) {
            week[i] = getFormatDateAdd(monday, i);
        }
        return week;
    }
}
