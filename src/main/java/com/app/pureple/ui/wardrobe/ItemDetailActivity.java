/*
 * Detail screen whose onCreate sets the layout and then calls showModel, a hook that subclasses
 * override to read a different model. showModel hands show the picture, the notes, a fallback
 * label and the Schedule button's action. The schedule dialog reports back through the
 * OnScheduleListener methods, and each of them only shows a toast.
 */
package com.app.pureple.ui.wardrobe;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.pureple.R;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.ui.dialog.ScheduleItemDialog;
import com.app.pureple.utils.helper.DateHelper;
import com.bumptech.glide.Glide;

import java.util.Date;

/**
 * Shows a wardrobe item from the "entityModel" extra, with a Schedule button. OutfitDetailActivity
 * reuses the screen for outfits.
 */
public class ItemDetailActivity extends FragmentActivity implements ScheduleItemDialog.OnScheduleListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Runs after setContentView because show looks up its views in that layout.
        showModel();
    }

    protected void showModel() {
        EntityModel item = (EntityModel) getIntent().getSerializableExtra("entityModel");
        // This activity is both the dialog's host and its listener, so the dialog's outcome lands
        // in the callbacks below.
        show(item.getImgUrl(), item.getNotes(), "Wardrobe Item",
                v -> ScheduleItemDialog.showForItem(this, item, this));
    }

    /** Blank notes fall back to the same label the schedule dialog uses. */
    protected void show(String imgUrl, String notes, String fallbackName, View.OnClickListener onScheduleClick) {
        Glide.with(this).load(imgUrl).into((ImageView) findViewById(R.id.iv_picture));
        TextView tvNotes = findViewById(R.id.tv_notes);
        // Null, empty or spaces-only notes show the fallback label instead, for example "Wardrobe
        // Item".
        tvNotes.setText(notes == null || notes.trim().isEmpty() ? fallbackName : notes);
        findViewById(R.id.tv_schedule).setOnClickListener(onScheduleClick);
    }

    @Override
    public void onScheduled(Date date) {
        toast("Scheduled for " + DateHelper.getCalendarDateString(date));
    }

    @Override
    public void onRemovedFromDate(Date date) {
        toast("Removed from " + DateHelper.getCalendarDateString(date));
    }

    @Override
    public void onRemovedAll() {
        toast("All schedules removed");
    }

    @Override
    public void onCancelled() {
        toast("Scheduling cancelled");
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
