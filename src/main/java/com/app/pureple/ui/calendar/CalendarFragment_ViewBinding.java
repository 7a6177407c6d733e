/*
 * Connects a CalendarFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It attaches debounced click listeners that call
 * the fragment's month-arrow and add-clothes handlers. unbind reverses this: it clears the
 * fragment's view fields and the three listeners, and it works only once.
 */
package com.app.pureple.ui.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pureple.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * The clickable views are kept so unbind can detach each listener from the same view it was set
   * on.
   */
  private View viewIvPrevMonth;

  private View viewIvNextMonth;

  private View viewTvAddClothesButton;

  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // layout must define every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_prev_month, "field 'ivPrevMonth' and method 'onPreviousMonthClick'");
    target.ivPrevMonth = Utils.castView(view, R.id.iv_prev_month, "field 'ivPrevMonth'", ImageView.class);
    viewIvPrevMonth = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not step two months.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousMonthClick();
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept here.
    target.tvMonthYear = Utils.findRequiredViewAsType(source, R.id.tv_month_year, "field 'tvMonthYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next_month, "field 'ivNextMonth' and method 'onNextMonthClick'");
    target.ivNextMonth = Utils.castView(view, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    viewIvNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextMonthClick();
      }
    });
    target.recyclerCalendarGrid = Utils.findRequiredViewAsType(source, R.id.recycler_calendar_grid, "field 'recyclerCalendarGrid'", RecyclerView.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    target.recyclerScheduledItems = Utils.findRequiredViewAsType(source, R.id.recycler_scheduled_items, "field 'recyclerScheduledItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_clothes_button, "field 'tvAddClothesButton' and method 'onAddClothesClick'");
    target.tvAddClothesButton = Utils.castView(view, R.id.tv_add_clothes_button, "field 'tvAddClothesButton'", TextView.class);
    viewTvAddClothesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClothesClick();
      }
    });
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state, "field 'tvEmptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrevMonth = null;
    target.tvMonthYear = null;
    target.ivNextMonth = null;
    target.recyclerCalendarGrid = null;
    target.tvSelectedDate = null;
    target.recyclerScheduledItems = null;
    target.tvAddClothesButton = null;
    target.tvEmptyState = null;

    // Removing the listeners drops the views' references to the fragment held through the click
    // callbacks.
    viewIvPrevMonth.setOnClickListener(null);
    viewIvPrevMonth = null;
    viewIvNextMonth.setOnClickListener(null);
    viewIvNextMonth = null;
    viewTvAddClothesButton.setOnClickListener(null);
    viewTvAddClothesButton = null;
  }
}
