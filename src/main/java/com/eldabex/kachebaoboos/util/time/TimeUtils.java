package com.eldabex.kachebaoboos.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers: formatting, parsing and offsets. Unless a pattern is given, strings use
 * DEFAULT_PATTERN ("yyyy-MM-dd HH:mm:ss") in the default time zone.
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TO_STRING_SHORT_PATTERN = "yyyy-MM-dd";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return format(DEFAULT_PATTERN).format(new Date());
    }

    public static String getNowStringYMD() {
        return format(DATE_TO_STRING_SHORT_PATTERN).format(new Date());
    }

    public static String millis2String(long millis) {
        return format(DEFAULT_PATTERN).format(new Date(millis));
    }

    /**
     * Parses a DEFAULT_PATTERN string; returns null when it cannot be parsed.
     */
    public static Date string2Date(String time) {
        if (time == null) return null;
        try {
            return format(DEFAULT_PATTERN).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses a DEFAULT_PATTERN string to milliseconds; -1 when it cannot be parsed.
     */
    public static long string2Millis(String time) {
        Date date = string2Date(time);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Milliseconds of a "yyyy-MM-dd" day (its start); -1 when it cannot be parsed.
     */
    public static long dateToStamp(String time) {
        if (time == null) return -1;
        try {
            return format(DATE_TO_STRING_SHORT_PATTERN).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The given date moved by a number of days, e.g. -1 for yesterday.
     */
    public static Date getOffsetDate(int days, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Turns a recognised date such as "20180512" (or "2018年05月12日", "2018.05.12") into
     * "2018-05-12". Anything else is returned unchanged.
     */
    public static String getFormatString(String text) {
        if (text == null) return null;
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() != 8) return text;
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
    }

    /**
     * Milliseconds of the coming midnight, the end of today.
     */
    public static long getZeroClockTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The span between millis and now in days, hours, minutes, seconds and milliseconds, of
     * which only the first precision units are used and the zero ones left out; the counts are
     * joined with "-", e.g. "5-30" for 5 hours 30 minutes at precision 3.
     */
    public static String getFitTimeSpanByNow(long millis, int precision) {
        long span = millis - System.currentTimeMillis();
        if (precision <= 0) return "";
        precision = Math.min(precision, 5);
        long[] units = {86400000L, 3600000L, 60000L, 1000L, 1L};
        StringBuilder sb = new StringBuilder();
        if (span < 0) {
            sb.append("-");
            span = -span;
        }
        for (int i = 0; i < precision; i++) {
            if (span >= units[i]) {
                long count = span / units[i];
                span -= count * units[i];
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '-') sb.append("-");
                sb.append(count);
            }
        }
        return sb.toString();
    }
}
