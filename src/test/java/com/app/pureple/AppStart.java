/*
 * Launches MainActivity under Robolectric and prints what the calendar screen shows: the title,
 * the month label, the grid as rows of seven cells, the selected date with the add button's label,
 * and then either the empty-state text or the number of scheduled tiles. Cells are classed by the
 * colour of their day number, and the activity is torn down at the end.
 */
package com.app.pureple;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pureple.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric, its host here, and prints what the calendar screen shows:
 * mvn -B test -Dtest=AppStart. Days of other months stand in parentheses, the selected day in
 * brackets, and a * marks a day with something scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so the grid and lists are
        // already filled when they are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        System.out.println("== " + activity.getTitle() + " ==");
        System.out.println(text(activity, R.id.tv_month_year));
        RecyclerView grid = activity.findViewById(R.id.recycler_calendar_grid);
        StringBuilder week = new StringBuilder();
        // Only the cells the RecyclerView has laid out as children are visited.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            String day = ((TextView) cell.findViewById(R.id.tv_day_number)).getText().toString();
            int color = ((TextView) cell.findViewById(R.id.tv_day_number)).getCurrentTextColor();
            // At launch the white cell is today, the same colour CalendarTest expects for today's
            // number.
            boolean selected = color == activity.getColor(android.R.color.white);
            boolean otherMonth = color == activity.getColor(android.R.color.darker_gray);
            String mark = cell.findViewById(R.id.tv_item_count).getVisibility() == View.VISIBLE ? "*" : " ";
            // Each label is right-aligned in six characters and followed by its mark, so every
            // column is seven wide; day 17 selected prints as two spaces, "[17]" and the mark.
            week.append(String.format("%6s", selected ? "[" + day + "]" : otherMonth ? "(" + day + ")" : day)).append(mark);
            // True at indexes 6, 13, 20 and so on, the last cell of each week, so a finished row
            // is printed and the builder is reused.
            if (i % 7 == 6) {
                System.out.println(week);
                week.setLength(0);
            }
        }
        System.out.println(text(activity, R.id.tv_selected_date) + "   [" + text(activity, R.id.tv_add_clothes_button) + "]");
        System.out.println(visible(activity, R.id.tv_empty_state) ? text(activity, R.id.tv_empty_state)
                : ((RecyclerView) activity.findViewById(R.id.recycler_scheduled_items)).getAdapter().getItemCount() + " scheduled");
        // Steps the activity down in the order Android would before the test ends.
        controller.pause().stop().destroy();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    private static boolean visible(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
