package com.eldabex.kachebaoboos.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date range helpers for the search screens and the payment plans. Day strings are "yyyy-MM-dd",
 * full times "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static Calendar morning(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Today at 00:00. */
    public static Date getTimesmorning() {
        return morning(new Date()).getTime();
    }

    /** The first day of this month at 00:00. */
    public static Date getTimesMonthmorning() {
        Calendar calendar = morning(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /** January 1st of this year at 00:00. */
    public static Date getTimeOfYearStart() {
        Calendar calendar = morning(new Date());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    /** The Monday of the week of date, at 00:00. */
    public static Date getFirstDayOfWeek(Date date) {
        Calendar calendar = morning(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday closes the week that began on the Monday before it.
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTime();
    }

    /** The first day of the quarter of date, at 00:00. */
    public static Date getFirstDayOfQuarter(Date date) {
        Calendar calendar = morning(date);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month / 3 * 3);
        return calendar.getTime();
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** True when the full time date1 is later than date2; false if either cannot be parsed. */
    public static boolean isDateOneBigger(String date1, String date2) {
        Date one = parse(FULL, date1);
        Date two = parse(FULL, date2);
        return one != null && two != null && one.after(two);
    }

    /** True when the day date1 is later than the day date2; false if either cannot be parsed. */
    public static boolean isDateOneBiggerByDay(String date1, String date2) {
        Date one = parse(DAY, date1);
        Date two = parse(DAY, date2);
        return one != null && two != null && one.after(two);
    }

    /** The day one year after the given day, e.g. "2020-03-05" gives "2021-03-05". */
    public static String getSpecifiedDayAfterOneYear(String day) {
        Date date = parse(DAY, day);
        if (date == null) return day;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, 1);
        return format(DAY, calendar.getTime());
    }

    /** The day before the given day, e.g. "2021-03-05" gives "2021-03-04". */
    public static String getSpecifiedDayBefore(String day) {
        Date date = parse(DAY, day);
        if (date == null) return day;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(DAY, calendar.getTime());
    }

    /**
     * The date months after the given one, both in pattern; a day that the target month lacks
     * becomes its last day (e.g. "2021-01-31" plus one month gives "2021-02-28").
     */
    public static String getCurrentMonthsAfter(String pattern, String date, int months) {
        Date parsed = parse(pattern, date);
        if (parsed == null) return date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.MONTH, months);
        return format(pattern, calendar.getTime());
    }

    /** Same as getCurrentMonthsAfter: the repayment dates of a loan step month by month. */
    public static String getCurrent12MonthAfter(String pattern, String date, int months) {
        return getCurrentMonthsAfter(pattern, date, months);
    }
}
