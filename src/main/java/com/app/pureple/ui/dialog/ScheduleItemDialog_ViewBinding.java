/*
 * Connects the dialog's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it, then
 * attaches click listeners that call onCancelClick, onRemoveAllClick and onScheduleClick. The
 * three clickable views are kept in fields so unbind can detach their listeners. unbind clears
 * every field and listener, and can run only once.
 */
package com.app.pureple.ui.dialog;

import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pureple.R;

public class ScheduleItemDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ScheduleItemDialog target;

  private View viewBtnCancel;

  private View viewBtnRemoveAll;

  private View viewBtnSchedule;

  public ScheduleItemDialog_ViewBinding(ScheduleItemDialog target, View source) {
    this.target = target;

    // Fails if the id is missing or its view has another type, and the quoted text names the field
    // in the error message.
    target.ivItemPreview = Utils.findRequiredViewAsType(source, R.id.iv_item_preview, "field 'ivItemPreview'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.recyclerCurrentSchedules = Utils.findRequiredViewAsType(source, R.id.recycler_current_schedules, "field 'recyclerCurrentSchedules'", RecyclerView.class);
    target.tvNoSchedules = Utils.findRequiredViewAsType(source, R.id.tv_no_schedules, "field 'tvNoSchedules'", TextView.class);
    target.calendarPicker = Utils.findRequiredViewAsType(source, R.id.calendar_picker, "field 'calendarPicker'", CalendarView.class);
    // The button is looked up as a plain View first so the same reference can take the listener
    // and also be cast into the typed field.
    View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one is handled, so a double
    // tap does not schedule or remove twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_all, "field 'btnRemoveAll' and method 'onRemoveAllClick'");
    target.btnRemoveAll = Utils.castView(view, R.id.btn_remove_all, "field 'btnRemoveAll'", TextView.class);
    viewBtnRemoveAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule, "field 'btnSchedule' and method 'onScheduleClick'");
    target.btnSchedule = Utils.castView(view, R.id.btn_schedule, "field 'btnSchedule'", TextView.class);
    viewBtnSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScheduleClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleItemDialog target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemPreview = null;
    target.tvItemName = null;
    target.recyclerCurrentSchedules = null;
    target.tvNoSchedules = null;
    target.calendarPicker = null;
    target.btnCancel = null;
    target.btnRemoveAll = null;
    target.btnSchedule = null;

    // Detaching the listeners keeps the views from holding the dialog through their click
    // handlers.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnRemoveAll.setOnClickListener(null);
    viewBtnRemoveAll = null;
    viewBtnSchedule.setOnClickListener(null);
    viewBtnSchedule = null;
  }
}
