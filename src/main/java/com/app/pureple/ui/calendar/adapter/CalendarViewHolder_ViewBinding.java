/*
 * Looks up the four required views of a day cell by id and stores them in the CalendarViewHolder's
 * fields; unbind clears them and throws if called a second time.
 */
package com.app.pureple.ui.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pureple.R;

public class CalendarViewHolder_ViewBinding implements Unbinder {
  private CalendarViewHolder target;

  public CalendarViewHolder_ViewBinding(CalendarViewHolder target, View source) {
    this.target = target;

    target.tvDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'tvDayNumber'", TextView.class);
    target.ivItemThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_item_thumbnail, "field 'ivItemThumbnail'", ImageView.class);
    // The background is found as a plain View, because only its background is changed.
    target.viewDayBackground = Utils.findRequiredView(source, R.id.view_day_background, "field 'viewDayBackground'");
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayNumber = null;
    target.ivItemThumbnail = null;
    target.viewDayBackground = null;
    target.tvItemCount = null;
  }
}
