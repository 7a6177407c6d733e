/*
 * Checks the date rules under two first-weekday conventions: US weeks start on Sunday, French
 * weeks on Monday. It also checks day matching at the last millisecond of a day, and
 * CalendarRepository's queries and removals on the empty database AppTestBase gives each test.
 * Each test may change the default locale, and the original is put back after it.
 */
package com.app.pureple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.CalendarDay;
import com.app.pureple.data.repositories.CalendarRepository;
import com.app.pureple.utils.helper.CalendarHelper;
import com.app.pureple.utils.helper.DateHelper;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The rules the calendar rests on: grid generation, day matching, the repository's days. */
public class CalendarRulesTest extends AppTestBase {

    /**
     * Captured when JUnit creates the instance for a test, before that test changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Without this, later tests in the same JVM would build grids with the wrong first
        // weekday.
        Locale.setDefault(locale);
    }

    /**
     * Checks a grid has whole weeks with the given first and last cells. Only positions from
     * leading onwards whose day of month counts up from 1 may be flagged as the current month.
     */
    private static void assertGrid(List<CalendarDay> days, Date first, int leading, Date last) {
        assertEquals(0, days.size() % 7);
        assertEquals(first, days.get(0).getDate());
        assertEquals(last, days.get(days.size() - 1).getDate());
        for (int i = 0; i < days.size(); i++) {
            Date date = days.get(i).getDate();
            // With leading 5, index 5 must be day 1 and index 35 day 31; index 36 would need day
            // 32, but the next month's first day has day 1, so it is correctly out.
            boolean inMonth = i >= leading && CalendarHelper.getDayOfMonth(date) == i - leading + 1;
            assertEquals(date.toString(), inMonth, days.get(i).isCurrentMonth());
        }
    }

    @Test
    public void gridCoversWholeWeeksFromTheFirstWeekdayAcrossYearEnds() {
        // Calendar.FRIDAY is 6 and SUNDAY 1, so leading is (6 - 1 + 7) % 7 = 5. The first cell is
        // December 27, and 5 + 31 = 36 cells are padded to 42, ending on February 6.
        Locale.setDefault(Locale.US);
        // January 2027 starts on a Friday and ends on a Sunday.
        assertGrid(CalendarHelper.generateCalendarDays(DateHelper.getDate(2027, 0, 20)),
                DateHelper.getDate(2026, 11, 27), 5, DateHelper.getDate(2027, 1, 6));
        // Leading is (2 - 2 + 7) % 7 = 0, and 28 days fill four weeks exactly, so no trailing days
        // are added.
        Locale.setDefault(Locale.FRANCE);
        // Monday first: February 2027 starts on a Monday, December 2026 ends on a Thursday.
        assertGrid(CalendarHelper.generateCalendarDays(DateHelper.getDate(2027, 1, 1)),
                DateHelper.getDate(2027, 1, 1), 0, DateHelper.getDate(2027, 1, 28));
        // December 1, 2026 is a Tuesday, so one Monday leads. 1 + 31 = 32 cells pad to 35, ending
        // on Sunday, January 3.
        assertGrid(CalendarHelper.generateCalendarDays(DateHelper.getDate(2026, 11, 31)),
                DateHelper.getDate(2026, 10, 30), 1, DateHelper.getDate(2027, 0, 3));
        // addMonths moves to day 1 before adding, so December 31 cannot overflow and January 31
        // steps back to December 1.
        assertEquals(DateHelper.getDate(2027, 0, 1), CalendarHelper.getNextMonth(DateHelper.getDate(2026, 11, 31)));
        assertEquals(DateHelper.getDate(2026, 11, 1), CalendarHelper.getPreviousMonth(DateHelper.getDate(2027, 0, 31)));
    }

    @Test
    public void daysMatchWhateverTheirTime() {
        Date dayStart = DateHelper.getDate(2026, 11, 31);
        // 23:59:59.999 on December 31, one millisecond before the new year.
        Date lastMillisecond = new Date(DateHelper.getDate(2027, 0, 1).getTime() - 1);
        assertTrue(CalendarHelper.isSameDay(dayStart, lastMillisecond));
        assertFalse(CalendarHelper.isSameDay(lastMillisecond, DateHelper.getDate(2027, 0, 1)));
        assertEquals(dayStart, CalendarHelper.getStartOfDay(lastMillisecond));
    }

    @Test
    public void repositoryMatchesDaysAndKeepsItemsApartFromOutfits() {
        CalendarRepository repository = DatabaseHelper.getInstance().getCalendarRepository();
        long shirt = addItem("a.png", "Shirt");
        long look = DatabaseHelper.getInstance().addOutfit("b.png", "Look");
        // Both tables start empty, so the first rows share an id; the checks below show the two
        // kinds are kept apart anyway.
        assertEquals("an item and an outfit share an id here", shirt, look);
        Date first = DateHelper.getDate(2027, 0, 1);
        Date last = DateHelper.getDate(2027, 0, 31);
        // Twenty hours after midnight, still January 31 in local time.
        Date lastEvening = new Date(last.getTime() + 20 * 3600 * 1000L);
        repository.scheduleItemToDate(shirt, lastEvening);
        repository.scheduleItemToDate(shirt, last);
        repository.scheduleItemToDate(shirt, DateHelper.getDate(2027, 1, 1));
        repository.scheduleOutfitToDate(look, first);
        repository.scheduleOutfitToDate(look, DateHelper.getDate(2026, 11, 31));

        // The range starts a second after midnight yet still holds January 1, which has only the
        // outfit, so days are compared whole and outfits count. January 31 appears once despite
        // two entries, and February 1 lies past the month end.
        assertEquals(Arrays.asList(first, last), repository.getDatesWithScheduledItems(
                new Date(first.getTime() + 1000), CalendarHelper.getMonthEnd(first)));
        assertEquals("Shirt", repository.getScheduledItemsForDate(lastEvening).get(0).getNotes());
        // The outfit sharing the shirt's id was scheduled on January 1 only.
        assertTrue(repository.getScheduledOutfitsForDate(last).isEmpty());

        // Removing by the evening time clears both January 31 entries, so the second call finds
        // nothing and returns false.
        assertTrue(repository.removeItemFromDate(shirt, lastEvening));
        assertFalse(repository.removeItemFromDate(shirt, last));
        assertEquals(Collections.singletonList(DateHelper.getDate(2027, 1, 1)), repository.getScheduledDatesForItem(shirt));
        assertTrue(repository.removeAllSchedulesForItem(shirt));
        assertTrue(repository.getScheduledDatesForItem(shirt).isEmpty());
        // Both outfit dates survive the shirt's removals although the ids match.
        assertEquals(2, repository.getScheduledDatesForOutfit(look).size());
        assertTrue(repository.removeAllSchedulesForOutfit(look));
        // False once there is nothing left to remove.
        assertFalse(repository.removeAllSchedulesForOutfit(look));
    }
}
