// A small stand-in for the liuwan CustomDatePicker module (com.liuwan.demo.datepicker), written for this
// project, covering only what the app calls: turning timestamps into date strings and back, month bounds
// and month arithmetic.
package com.liuwan.demo.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String MONTH_PATTERN = "yyyy-MM";

    /** "yyyy-MM-dd HH:mm" when precise, else "yyyy-MM-dd". */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return format(timestamp, isPreciseTime ? DATE_TIME_PATTERN : DATE_PATTERN);
    }

    /** Parses "yyyy-MM-dd HH:mm" when precise, else "yyyy-MM-dd"; 0 when the text does not parse. */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        Date date = parse(dateStr, isPreciseTime ? DATE_TIME_PATTERN : DATE_PATTERN);
        return date == null ? 0 : date.getTime();
    }

    /** "yyyy-MM-dd" with the day, else the month alone, "yyyy-MM". */
    public static String formatDate(long timestamp, boolean showDay) {
        return format(timestamp, showDay ? DATE_PATTERN : MONTH_PATTERN);
    }

    /** The first day of the timestamp's month, "yyyy-MM-dd". */
    public static String getFirstDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTimeInMillis(), DATE_PATTERN);
    }

    /** The last day of the timestamp's month, "yyyy-MM-dd". */
    public static String getLastDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTimeInMillis(), DATE_PATTERN);
    }

    /** The "yyyy-MM-dd" date months later (a day past the target month's end becomes its last day). */
    public static String addMonth(String date, int months) {
        Date parsed = parse(date, DATE_PATTERN);
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.MONTH, months);
        return format(calendar.getTimeInMillis(), DATE_PATTERN);
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
