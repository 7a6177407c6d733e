package com.app.pureple.data.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.data.repositories.CalendarRepository;
import com.app.pureple.utils.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite database: wardrobe items, outfits and the days they are scheduled on. One
 * instance serves the whole app and is built on first use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pureple.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_ITEMS = "items";
    public static final String TABLE_OUTFITS = "outfits";
    /** One row a scheduled item or outfit and day; kind tells which table ref_id points into. */
    public static final String TABLE_SCHEDULES = "schedules";

    private static DatabaseHelper instance;

    private final CalendarRepository calendarRepository;

    /** Builds an item or an outfit from a row's id, img_url and notes. */
    public interface ModelFactory<T> {
        T create(long id, String imgUrl, String notes);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(App.getInstance());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        calendarRepository = new CalendarRepository(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ITEMS
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, img_url TEXT, notes TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_OUTFITS
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, img_url TEXT, notes TEXT)");
        // The key stores the same thing on the same day once. day is the start of the day in
        // milliseconds.
        db.execSQL("CREATE TABLE " + TABLE_SCHEDULES + " (kind TEXT NOT NULL, ref_id INTEGER NOT NULL,"
                + " day INTEGER NOT NULL, PRIMARY KEY (kind, ref_id, day))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public CalendarRepository getCalendarRepository() {
        return calendarRepository;
    }

    /** Wardrobe items whose notes hold filter, or all of them when filter is null. */
    public List<EntityModel> getItems(String filter) {
        if (filter == null) {
            return queryModels("SELECT id, img_url, notes FROM " + TABLE_ITEMS + " ORDER BY id",
                    null, EntityModel::new);
        }
        return queryModels("SELECT id, img_url, notes FROM " + TABLE_ITEMS
                + " WHERE notes LIKE ? ORDER BY id", new String[]{"%" + filter + "%"}, EntityModel::new);
    }

    public List<OutfitModel> getOutfits() {
        return queryModels("SELECT id, img_url, notes FROM " + TABLE_OUTFITS + " ORDER BY id",
                null, OutfitModel::new);
    }

    public long addOutfit(String imgUrl, String notes) {
        ContentValues values = new ContentValues();
        values.put("img_url", imgUrl);
        values.put("notes", notes);
        return getWritableDatabase().insert(TABLE_OUTFITS, null, values);
    }

    /** Runs a query whose first three columns are id, img_url and notes. */
    public <T> List<T> queryModels(String sql, String[] args, ModelFactory<T> factory) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                models.add(factory.create(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return models;
    }
}
