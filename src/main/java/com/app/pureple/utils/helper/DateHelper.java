package com.app.pureple.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and builds single dates.
 */
public class DateHelper {

    private DateHelper() {
    }

    /** For example "Thursday, December 17, 2026". */
    public static String getCalendarDateString(Date date) {
        return new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(date);
    }

    /** The start of the given day; month is 0-based, as CalendarView and Calendar count it. */
    public static Date getDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }
}
