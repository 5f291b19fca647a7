/*
 * Parses and formats dates in the Chinese locale, with yyyy-MM-dd as the shared default pattern
 * and a table of weekday names for display.
 */
package net.raltadex.teacher.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends and expects them (yyyy-MM-dd) and as the screens show them.
 */
public class DateUtil {

    /**
     * One instance shared by every caller, PickDateDialog's date strings among them.
     */
    public static final SimpleDateFormat DATE_FORMAT_SIMPLE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static Date stringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            // Text that can't be parsed gives null instead of an exception, so callers must check
            // the result.
            return null;
        }
    }

    public static Date stringToDate(String date) {
        return stringToDate(date, "yyyy-MM-dd");
    }

    public static String parseTimeMillis(long time) {
        return DATE_FORMAT_SIMPLE.format(new Date(time));
    }

    /** e.g. "2026年12月12日 星期六" */
    public static String getFormatDateString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes the table, whose first
        // entry is Sunday.
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date) + " "
                + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
