/*
 * Static date helpers that format and parse with SimpleDateFormat, count whole days between dates,
 * and shift a date by days, months or weeks with GregorianCalendar. Each helper loads the input
 * into a fresh calendar, so the Date passed in is never changed, and the time of day carries over
 * to the result. Week helpers treat Monday as the first day, and the last-week variants build on
 * getMondayOfWeek and getSundayOfWeek.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {
    private static String DEFAULT_PATTERN = "yyyy-MM-dd";

    public static String formatDefault(Date date) {
        if (date == null) {
            // A null date yields a single space, not null.
            return " ";
        } else {
            return format2(date, getDefaultPattern());
        }
    }

    public static String format2(Date date, String pattern) {
        if (date == null) {
            return " ";
        } else {
            // A new formatter is built on each call with the default locale; an invalid pattern
            // throws IllegalArgumentException.
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.format(date);
        }
    }

    public static String getDefaultPattern() {
        return DEFAULT_PATTERN;
    }

    public static int getDiffDays(Date startDate, Date endDate) {
        if (startDate != null && endDate != null) {
            // Milliseconds divided by 86,400,000 truncate toward zero: a gap of 36 hours gives 1,
            // and an end 36 hours before the start gives -1.
            long diff = (endDate.getTime() - startDate.getTime()) / ((long) (1000 * 60 * 60 * 24));
            return (new Long(diff)).intValue();
        } else {
            throw new IllegalArgumentException("getDiffDays param is null!");
        }
    }

    public static Date subtractDays(Date source, int days) {
        Calendar date = new GregorianCalendar();
        date.setTime(source);
        int day = date.get(Calendar.DATE);
        // The default calendar is lenient, so an out-of-range day rolls over: March 3 minus 5 days
        // sets day -2, which becomes February 26 in a non-leap year.
        day -= days;
        date.set(Calendar.DATE, day);
        return date.getTime();
    }

    public static Date getFirstDayOfLastMonth(Date source) {
        Calendar date = new GregorianCalendar();
        date.setTime(source);
        // The step back comes first, and then the day is set to that month's actual minimum: from
        // March 31 the month step lands on February 28 or 29, and the result is February 1.
        date.add(Calendar.MONTH, -1);
        date.set(Calendar.DATE, date.getActualMinimum(Calendar.DATE));
        return date.getTime();
    }

    public static Date getLastDayOfLastMonth(Date source) {
        Calendar date = new GregorianCalendar();
        date.setTime(source);
        date.add(Calendar.MONTH, -1);
        // getActualMaximum reads the month reached after the step back, so the day becomes 28, 29,
        // 30 or 31 as that month requires.
        date.set(Calendar.DATE, date.getActualMaximum(Calendar.DATE));
        return date.getTime();
    }

    public static Date getLastWeekStart(Date source) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(getMondayOfWeek(source));
        // Steps back 7 days from this week's Monday, giving the previous week's Monday at the same
        // time of day.
        cal.add(Calendar.DATE, -7);
        return cal.getTime();
    }

    public static Date getLastWeekSunday(Date source) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(getSundayOfWeek(source));
        cal.add(Calendar.DATE, -7);
        return cal.getTime();
    }

    public static Date getMonthStart(Date source) {
        Calendar date = new GregorianCalendar();
        date.setTime(source);
        date.set(Calendar.DATE, date.getActualMinimum(Calendar.DATE));
        return date.getTime();
    }

    public static Date getMonthEnd(Date source) {
        Calendar date = new GregorianCalendar();
        date.setTime(source);
        date.set(Calendar.DATE, date.getActualMaximum(Calendar.DATE));
        return date.getTime();
    }

    public static Date addDays(Date source, int days) {
        Calendar date = new GregorianCalendar();
        date.setTime(source);
        int day = date.get(Calendar.DATE);
        day += days;
        date.set(Calendar.DATE, day);
        return date.getTime();
    }

    public static Date getMondayOfWeek(Date date) {
        // With Monday as first day, setting DAY_OF_WEEK stays inside the same Monday-to-Sunday
        // week, so a Sunday input maps to the Monday six days earlier.
        Calendar monday = Calendar.getInstance(Locale.CHINA);
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.setTime(date);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return monday.getTime();
    }

    public static Date getSundayOfWeek(Date date) {
        Calendar sunday = Calendar.getInstance(Locale.CHINA);
        sunday.setFirstDayOfWeek(Calendar.MONDAY);
        sunday.setTime(date);
        // Because weeks start on Monday, this Sunday is the week's last day, on or after the input
        // date.
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return sunday.getTime();
    }

    public static Date parse2(String source, String pattern) throws ParseException {
        // Null or empty input gives null instead of a ParseException, while any other unparsable
        // text still throws.
        if (TextUtils.isEmpty(source)) {
            return null;
        } else {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.parse(source);
        }
    }
}
