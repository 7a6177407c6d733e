package com.app.pureple;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.ui.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

/** Each test starts with an empty database of its own; the app's singleton is dropped after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void dropDatabase() {
        DatabaseHelper.getInstance().close();
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
    }

    /** A wardrobe item, as the wardrobe part of the app stores it. */
    protected static long addItem(String imgUrl, String notes) {
        ContentValues values = new ContentValues();
        values.put("img_url", imgUrl);
        values.put("notes", notes);
        return DatabaseHelper.getInstance().getWritableDatabase().insert(DatabaseHelper.TABLE_ITEMS, null, values);
    }

    /** Picks an item of MainActivity's options menu, as a tap on the action bar's menu does. */
    protected static void chooseMenuItem(MainActivity activity, String title) {
        assertNotNull(activity.getActionBar());
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(title)) activity.onOptionsItemSelected(menu.getItem(i));
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
