package com.app.pureple.utils.helper;

import com.app.pureple.data.models.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date arithmetic for the month grid, in the device's time zone and first day of the week.
 */
public class CalendarHelper {

    private CalendarHelper() {
    }

    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getMonthStart(Date date) {
        return addMonths(date, 0);
    }

    /** The last millisecond of the month, so a range up to it holds the month's last day. */
    public static Date getMonthEnd(Date date) {
        return new Date(addMonths(date, 1).getTime() - 1);
    }

    public static Date getPreviousMonth(Date month) {
        return addMonths(month, -1);
    }

    public static Date getNextMonth(Date month) {
        return addMonths(month, 1);
    }

    /** The first day of the month that lies the given number of months from date's month. */
    private static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfDay(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static boolean isSameDay(Date first, Date second) {
        return getStartOfDay(first).equals(getStartOfDay(second));
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String getMonthYearString(Date date) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Whole weeks covering the month: the leading days of the previous month back to the first
     * weekday, the month itself, and the following month's days up to the end of the last week.
     */
    public static List<CalendarDay> generateCalendarDays(Date month) {
        Date monthStart = getMonthStart(month);
        Date nextMonthStart = getNextMonth(month);
        Date today = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(monthStart);
        int leadingDays = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -leadingDays);

        List<CalendarDay> days = new ArrayList<>();
        while (calendar.getTime().before(nextMonthStart) || days.size() % 7 != 0) {
            Date date = calendar.getTime();
            boolean currentMonth = !date.before(monthStart) && date.before(nextMonthStart);
            days.add(new CalendarDay(date, currentMonth, isSameDay(date, today)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
