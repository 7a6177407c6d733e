/*
 * Drives the scheduling dialog through an item's detail screen under Robolectric and checks what
 * it shows, the toasts it raises and what it leaves in the calendar repository. Before each test
 * one item is added and its id kept. open() then starts the detail activity with that item as the
 * entityModel extra, clicks the schedule view and takes the newest dialog Robolectric recorded.
 * Buttons are pressed through click, which calls idle() before the test reads dialog state, toasts
 * or stored dates.
 */
package com.app.pureple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.repositories.CalendarRepository;
import com.app.pureple.ui.wardrobe.ItemDetailActivity;
import com.app.pureple.utils.helper.CalendarHelper;
import com.app.pureple.utils.helper.DateHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** Jobs 7-11: the scheduling dialog as an item's detail screen opens it. */
public class ScheduleItemDialogTest extends AppTestBase {

    /**
     * Start of the current day, which is what the schedule button is expected to store; a plain
     * new Date() would also carry the time of day and never compare equal.
     */
    private final Date today = CalendarHelper.getStartOfDay(new Date());
    /**
     * A second, distinct day; the removal test expects today at adapter position 0 and this date
     * to be the one left afterwards.
     */
    private final Date later = DateHelper.getDate(2099, 0, 7);
    private CalendarRepository repository;
    private long shirt;

    @Before
    public void addShirt() {
        // The assertions read stored dates from this repository, so they rely on it being the
        // store the dialog writes to.
        repository = DatabaseHelper.getInstance().getCalendarRepository();
        shirt = addItem("a.png", "Shirt");
    }

    private Dialog open() {
        // The extra carries the same id, image and name as the added item, so the dialog shows
        // "Shirt" and schedules under that id.
        Intent intent = new Intent().putExtra("entityModel", new EntityModel(shirt, "a.png", "Shirt"));
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get()
                .findViewById(R.id.tv_schedule).performClick();
        idle();
        // Each call returns the most recently shown dialog, so a second open() yields a fresh one
        // rather than the closed first.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void showsTheItemAndNoSchedules() {
        Dialog dialog = open();
        assertEquals("Shirt", ((TextView) dialog.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_no_schedules).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_remove_all).getVisibility());
    }

    @Test
    public void scheduleStoresTheDayOnce() {
        Dialog dialog = open();
        click(dialog, R.id.btn_schedule);
        assertFalse(dialog.isShowing());
        assertEquals("Scheduled for " + DateHelper.getCalendarDateString(today), ShadowToast.getTextOfLatestToast());

        // Scheduling the same day again through a new dialog must leave a single entry, not a
        // duplicate.
        click(open(), R.id.btn_schedule);
        assertEquals(Collections.singletonList(today), repository.getScheduledDatesForItem(shirt));
    }

    @Test
    public void theXRemovesOneDateAndRemoveAllTheRest() {
        repository.scheduleItemToDate(shirt, today);
        repository.scheduleItemToDate(shirt, later);
        Dialog dialog = open();
        RecyclerView dates = dialog.findViewById(R.id.recycler_current_schedules);
        assertEquals(2, dates.getAdapter().getItemCount());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_no_schedules).getVisibility());

        // Removing one date leaves the dialog open, unlike the schedule and remove-all buttons,
        // which close it.
        dates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove_date).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(Collections.singletonList(later), repository.getScheduledDatesForItem(shirt));
        assertEquals("Removed from " + DateHelper.getCalendarDateString(today), ShadowToast.getTextOfLatestToast());

        click(dialog, R.id.btn_remove_all);
        assertFalse(dialog.isShowing());
        assertTrue(repository.getScheduledDatesForItem(shirt).isEmpty());
        assertEquals("All schedules removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelChangesNothing() {
        repository.scheduleItemToDate(shirt, later);
        Dialog dialog = open();
        // Cancel closes the dialog without touching the date stored beforehand.
        click(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(later), repository.getScheduledDatesForItem(shirt));
    }
}
