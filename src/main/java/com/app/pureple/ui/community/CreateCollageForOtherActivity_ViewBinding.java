/*
 * Binds CreateCollageForOtherActivity's layout views to its fields and routes clicks on the filter
 * icon, filter, cancel and save views to the activity's handler methods. The constructor looks up
 * all views at once and keeps each clickable view, so unbind() can detach its listener later.
 * unbind() must be called once, after binding, and clears both the activity's fields and these
 * references.
 */
package com.app.pureple.ui.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pureple.R;

public class CreateCollageForOtherActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared.
   */
  private CreateCollageForOtherActivity target;

  private View viewTvFilterIcon;

  private View viewTvFilter;

  private View viewTvCancel;

  private View viewTvSave;

  public CreateCollageForOtherActivity_ViewBinding(CreateCollageForOtherActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateCollageForOtherActivity_ViewBinding(final CreateCollageForOtherActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_icon, "field 'tvFilterIcon' and method 'onClickFilterIcon'");
    target.tvFilterIcon = Utils.castView(view, R.id.tv_filter_icon, "field 'tvFilterIcon'", TextView.class);
    viewTvFilterIcon = view;
    // The debouncing listener drops a repeat click until the first has been handled, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilterIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClickFilter'");
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateCollageForOtherActivity target = this.target;
    // A second unbind() fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoLayout = null;
    target.recyclerView = null;
    target.tvFilterIcon = null;

    viewTvFilterIcon.setOnClickListener(null);
    viewTvFilterIcon = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
