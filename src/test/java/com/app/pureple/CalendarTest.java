/*
 * Drives MainActivity under Robolectric against data written to the per-test database before
 * launch. It checks the month grid's colours and marks, the month arrows across a year end,
 * tapping days, opening the detail screens from scheduled tiles, the add button, and refresh on
 * resume. Grid cells are found by regenerating the day list with CalendarHelper and taking the
 * same position in the RecyclerView.
 */
package com.app.pureple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.CalendarDay;
import com.app.pureple.data.repositories.CalendarRepository;
import com.app.pureple.ui.MainActivity;
import com.app.pureple.ui.outfit.OutfitDetailActivity;
import com.app.pureple.ui.wardrobe.ItemDetailActivity;
import com.app.pureple.utils.helper.CalendarHelper;
import com.app.pureple.utils.helper.DateHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Jobs 1-6: the calendar screen as MainActivity shows it. */
public class CalendarTest extends AppTestBase {

    /**
     * Truncated to midnight so it equals the dates CalendarHelper puts in the grid; fixed once per
     * test instance.
     */
    private final Date today = CalendarHelper.getStartOfDay(new Date());
    private MainActivity activity;

    private CalendarRepository repository() {
        return DatabaseHelper.getInstance().getCalendarRepository();
    }

    /**
     * Returns the controller so a test can drive later lifecycle steps itself.
     */
    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Idling after the click runs work posted to the main looper before the test asserts.
     */
    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Works only for laid-out positions; otherwise the holder lookup returns null.
     */
    private View child(int recyclerId, int position) {
        return ((RecyclerView) view(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private int count(int recyclerId) {
        return ((RecyclerView) view(recyclerId)).getAdapter().getItemCount();
    }

    /** The grid cell of a day of the shown month. */
    private View cell(Date day) {
        // The day list is built for the day's own month, so the day must be in the month on screen
        // for the position to match.
        List<CalendarDay> days = CalendarHelper.generateCalendarDays(day);
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).isCurrentMonth() && CalendarHelper.isSameDay(days.get(i).getDate(), day)) {
                return child(R.id.recycler_calendar_grid, i);
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /**
     * Any day up to 28 exists in every month; the tests use 15 and 16.
     */
    private static Date dayOfThisMonth(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarHelper.getMonthStart(new Date()));
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return calendar.getTime();
    }

    @Test
    public void monthGridMarksTodayOtherMonthsAndScheduledDays() {
        Date first = CalendarHelper.getMonthStart(today);
        // getMonthEnd gives the last millisecond, and truncating it yields midnight of the last
        // day, the value the grid holds.
        Date last = CalendarHelper.getStartOfDay(CalendarHelper.getMonthEnd(today));
        // Data is stored before launch so the first load must already show the marks.
        repository().scheduleItemToDate(addItem(null, "Shirt"), first);
        repository().scheduleOutfitToDate(DatabaseHelper.getInstance().addOutfit(null, "Look"), last);
        start();

        assertEquals(CalendarHelper.getMonthYearString(today), text(R.id.tv_month_year));
        RecyclerView grid = (RecyclerView) view(R.id.recycler_calendar_grid);
        assertEquals(7, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<CalendarDay> days = CalendarHelper.generateCalendarDays(today);
        assertEquals(days.size(), count(R.id.recycler_calendar_grid));
        Calendar firstCell = Calendar.getInstance();
        firstCell.setTime(days.get(0).getDate());
        // The first cell falls on the locale's first weekday.
        assertEquals(firstCell.getFirstDayOfWeek(), firstCell.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < days.size(); i++) {
            CalendarDay day = days.get(i);
            TextView number = child(R.id.recycler_calendar_grid, i).findViewById(R.id.tv_day_number);
            // Today's white wins over the month rule; other days of the month are black, and days
            // of other months are dark gray.
            int expected = day.isToday() ? android.R.color.white
                    : day.isCurrentMonth() ? android.R.color.black : android.R.color.darker_gray;
            assertEquals(activity.getColor(expected), number.getCurrentTextColor());
            // An item on the first day and an outfit on the last both count as scheduled; every
            // other cell must hide its mark.
            boolean scheduled = day.getDate().equals(first) || day.getDate().equals(last);
            assertEquals(day.getDate().toString(), scheduled ? View.VISIBLE : View.GONE,
                    child(R.id.recycler_calendar_grid, i).findViewById(R.id.tv_item_count).getVisibility());
        }
    }

    @Test
    public void arrowsGoAcrossTheYearEnd() {
        start();
        Date month = CalendarHelper.getMonthStart(today);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        // Clicks once per month from now through December; starting in October that is three
        // clicks, landing on January of next year.
        for (int i = calendar.get(Calendar.MONTH); i < 12; i++) {
            click(R.id.iv_next_month);
            month = CalendarHelper.getNextMonth(month);
        }
        calendar.setTime(month);
        assertEquals(Calendar.JANUARY, calendar.get(Calendar.MONTH));
        assertEquals(CalendarHelper.getMonthYearString(month), text(R.id.tv_month_year));
        // Going back from January must show December of the previous year, and the grid is rebuilt
        // for it.
        click(R.id.iv_prev_month);
        calendar.add(Calendar.MONTH, -1);
        assertEquals(CalendarHelper.getMonthYearString(calendar.getTime()), text(R.id.tv_month_year));
        assertEquals(CalendarHelper.generateCalendarDays(calendar.getTime()).size(), count(R.id.recycler_calendar_grid));
    }

    @Test
    public void tappingADayShowsItsItemsAndOutfitsOrTheEmptyText() {
        Date busy = dayOfThisMonth(15);
        repository().scheduleItemToDate(addItem("a.png", "Shirt"), busy);
        repository().scheduleOutfitToDate(DatabaseHelper.getInstance().addOutfit("b.png", "Look"), busy);
        start();

        // Idling lets the selection's reload finish before the lists are read.
        cell(busy).performClick();
        idle();
        assertEquals(DateHelper.getCalendarDateString(busy), text(R.id.tv_selected_date));
        // One item and one outfit give two tiles, shown three to a row.
        assertEquals(2, count(R.id.recycler_scheduled_items));
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) view(R.id.recycler_scheduled_items)).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, view(R.id.tv_empty_state).getVisibility());

        // Day 16 has nothing, so the list hides and the empty text shows.
        cell(dayOfThisMonth(16)).performClick();
        idle();
        assertEquals(View.GONE, view(R.id.recycler_scheduled_items).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_empty_state).getVisibility());
    }

    @Test
    public void tappingScheduledTilesOpensTheDetailScreens() {
        // Blank notes; the item screen is expected to show a default label for them.
        repository().scheduleItemToDate(addItem("a.png", " "), today);
        repository().scheduleOutfitToDate(DatabaseHelper.getInstance().addOutfit("b.png", "Summer look"), today);
        start();

        // The item tile comes first, at position 0, and the outfit tile at position 1.
        child(R.id.recycler_scheduled_items, 0).performClick();
        Intent itemIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), itemIntent.getComponent().getClassName());
        // The started intent is replayed into a real activity so the detail screen can be
        // inspected.
        ItemDetailActivity itemScreen = Robolectric.buildActivity(ItemDetailActivity.class, itemIntent).setup().get();
        assertEquals("Wardrobe Item", ((TextView) itemScreen.findViewById(R.id.tv_notes)).getText().toString());
        itemScreen.findViewById(R.id.tv_schedule).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancelling the scheduling dialog is confirmed by a toast.
        assertEquals("Scheduling cancelled", ShadowToast.getTextOfLatestToast());

        child(R.id.recycler_scheduled_items, 1).performClick();
        Intent outfitIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutfitDetailActivity.class.getName(), outfitIntent.getComponent().getClassName());
        OutfitDetailActivity outfitScreen = Robolectric.buildActivity(OutfitDetailActivity.class, outfitIntent).setup().get();
        assertEquals("Summer look", ((TextView) outfitScreen.findViewById(R.id.tv_notes)).getText().toString());
        outfitScreen.findViewById(R.id.tv_schedule).performClick();
        // The outfit's scheduling dialog names the outfit by its notes.
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_name);
        assertEquals("Summer look", name.getText().toString());
    }

    @Test
    public void addClothesSchedulesTheChosenItemOnTheSelectedDay() {
        start();
        click(R.id.tv_add_clothes_button);
        // With no items, a toast appears instead of a picker.
        assertEquals("Your wardrobe is empty", ShadowToast.getTextOfLatestToast());

        addItem("a.png", "Shirt");
        long jeans = addItem("b.png", "Jeans");
        click(R.id.tv_add_clothes_button);
        // Picks the second item, the jeans; the selected day at launch is today, so the schedule
        // lands there.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(jeans, repository().getScheduledItemsForDate(today).get(0).getId());
        assertEquals(1, count(R.id.recycler_scheduled_items));
        assertEquals(View.VISIBLE, cell(today).findViewById(R.id.tv_item_count).getVisibility());
    }

    @Test
    public void resumingShowsWhatWasScheduledMeanwhile() {
        ActivityController<MainActivity> controller = start();
        controller.pause().stop();
        repository().scheduleItemToDate(addItem("a.png", "Shirt"), today);
        // Data added while stopped must appear once the activity resumes, both in the list and as
        // the cell's mark.
        controller.restart().start().resume();
        idle();
        assertEquals(1, count(R.id.recycler_scheduled_items));
        assertEquals(View.VISIBLE, cell(today).findViewById(R.id.tv_item_count).getVisibility());
    }
}
