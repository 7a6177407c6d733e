/*
 * Reads and writes the schedules table of the one DatabaseHelper it is given, telling item
 * schedules from outfit schedules by a kind string. Every date passed in goes through day(), which
 * turns it into the start-of-day millisecond value kept in the day column, so reads, inserts and
 * deletes for the same calendar day all meet on one key. Scheduled items and outfits come back
 * through DatabaseHelper.queryModels by joining schedules with the items or outfits table, and
 * lists of days come from queryDays.
 */
package com.app.pureple.data.repositories;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.utils.helper.CalendarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Schedules of wardrobe items and outfits. A schedule is stored under the start of its day, so
 * every date given here is matched by day whatever its time.
 */
public class CalendarRepository {

    /**
     * These strings are written into the kind column, and a schedule is only found or removed
     * again when the same string is used.
     */
    private static final String KIND_ITEM = "item";
    private static final String KIND_OUTFIT = "outfit";

    private final DatabaseHelper databaseHelper;

    public CalendarRepository(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /** The days from start's day up to end that have anything scheduled, in order. */
    public List<Date> getDatesWithScheduledItems(Date start, Date end) {
        // Only start is cut to its day; end is compared as given and BETWEEN includes both ends,
        // so an end at any moment of its day still takes in a schedule stored at that day's start.
        // DISTINCT returns a day once even when several things are scheduled on it.
        return queryDays("SELECT DISTINCT day FROM " + DatabaseHelper.TABLE_SCHEDULES
                        + " WHERE day BETWEEN ? AND ? ORDER BY day",
                String.valueOf(day(start)), String.valueOf(end.getTime()));
    }

    public List<EntityModel> getScheduledItemsForDate(Date date) {
        // The arguments bind in order to the two placeholders of scheduledOnDay: kind first, then
        // the day value.
        return databaseHelper.queryModels(scheduledOnDay(DatabaseHelper.TABLE_ITEMS),
                new String[]{KIND_ITEM, String.valueOf(day(date))}, EntityModel::new);
    }

    public List<OutfitModel> getScheduledOutfitsForDate(Date date) {
        return databaseHelper.queryModels(scheduledOnDay(DatabaseHelper.TABLE_OUTFITS),
                new String[]{KIND_OUTFIT, String.valueOf(day(date))}, OutfitModel::new);
    }

    public List<Date> getScheduledDatesForItem(long itemId) {
        return getScheduledDates(KIND_ITEM, itemId);
    }

    public List<Date> getScheduledDatesForOutfit(long outfitId) {
        return getScheduledDates(KIND_OUTFIT, outfitId);
    }

    public boolean scheduleItemToDate(long itemId, Date date) {
        return schedule(KIND_ITEM, itemId, date);
    }

    public boolean scheduleOutfitToDate(long outfitId, Date date) {
        return schedule(KIND_OUTFIT, outfitId, date);
    }

    public boolean removeItemFromDate(long itemId, Date date) {
        return remove(KIND_ITEM, itemId, date);
    }

    public boolean removeOutfitFromDate(long outfitId, Date date) {
        return remove(KIND_OUTFIT, outfitId, date);
    }

    public boolean removeAllSchedulesForItem(long itemId) {
        return remove(KIND_ITEM, itemId, null);
    }

    public boolean removeAllSchedulesForOutfit(long outfitId) {
        return remove(KIND_OUTFIT, outfitId, null);
    }

    /**
     * Two dates on the same day, say 9:00 and 21:30, map to the same value here, which is what
     * lets the primary key hold one schedule per thing and day.
     */
    private static long day(Date date) {
        return CalendarHelper.getStartOfDay(date).getTime();
    }

    /**
     * The join keeps only rows of the given table that have a schedule of the bound kind on the
     * bound day, ordered by id like DatabaseHelper's own lists.
     */
    private static String scheduledOnDay(String table) {
        return "SELECT t.id, t.img_url, t.notes FROM " + table + " t JOIN " + DatabaseHelper.TABLE_SCHEDULES
                + " s ON s.ref_id = t.id WHERE s.kind = ? AND s.day = ? ORDER BY t.id";
    }

    private List<Date> getScheduledDates(String kind, long id) {
        return queryDays("SELECT day FROM " + DatabaseHelper.TABLE_SCHEDULES
                + " WHERE kind = ? AND ref_id = ? ORDER BY day", kind, String.valueOf(id));
    }

    /**
     * Each query passed here must put the day in milliseconds as its first column; each row
     * becomes a Date at that instant, which is a day's start.
     */
    private List<Date> queryDays(String sql, String... args) {
        List<Date> dates = new ArrayList<>();
        try (Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                dates.add(new Date(cursor.getLong(0)));
            }
        }
        return dates;
    }

    /** Stores the schedule unless it is there already; either way the day is scheduled. */
    private boolean schedule(String kind, long id, Date date) {
        // INSERT OR IGNORE leaves an existing (kind, ref_id, day) row in place, so scheduling the
        // same thing twice on one day keeps a single row and returns true both times.
        databaseHelper.getWritableDatabase().execSQL("INSERT OR IGNORE INTO " + DatabaseHelper.TABLE_SCHEDULES
                + " (kind, ref_id, day) VALUES (?, ?, ?)", new Object[]{kind, id, day(date)});
        return true;
    }

    /** Removes the schedule on date's day, or every schedule of the thing when date is null. */
    private boolean remove(String kind, long id, Date date) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // With a null date the delete covers every day for that kind and id.
        if (date == null) {
            return db.delete(DatabaseHelper.TABLE_SCHEDULES, "kind = ? AND ref_id = ?",
                    new String[]{kind, String.valueOf(id)}) > 0;
        }
        // The result is true only when at least one row was deleted, so removing a schedule that
        // does not exist gives false.
        return db.delete(DatabaseHelper.TABLE_SCHEDULES, "kind = ? AND ref_id = ? AND day = ?",
                new String[]{kind, String.valueOf(id), String.valueOf(day(date))}) > 0;
    }
}
