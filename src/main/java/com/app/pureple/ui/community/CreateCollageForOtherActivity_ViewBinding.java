package com.app.pureple.ui.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pureple.R;

/**
 * Wires the activity's views and click handlers to the layout; unbind() may run only once, because
 * a second call throws.
 */
public class CreateCollageForOtherActivity_ViewBinding implements Unbinder {
  private CreateCollageForOtherActivity target;

  private View view7f09019c;

  private View view7f0901a9;

  private View view7f09028d;

  private View view7f090428;

  public CreateCollageForOtherActivity_ViewBinding(CreateCollageForOtherActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public CreateCollageForOtherActivity_ViewBinding(final CreateCollageForOtherActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, and the message
    // names the field that failed.
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_icon, "field 'tvFilterIcon' and method 'onClickFilterIcon'");
    target.tvFilterIcon = Utils.castView(view, R.id.tv_filter_icon, "field 'tvFilterIcon'", TextView.class);
    // The view is kept only so unbind() can detach its listener.
    view7f09019c = view;
    // The debouncing listener drops rapid repeat taps, so one tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilterIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClickFilter'");
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view7f090428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateCollageForOtherActivity target = this.target;
    // Once the target is cleared, any later unbind() fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoLayout = null;
    target.recyclerView = null;
    target.tvFilterIcon = null;

    // The listeners hold the target; removing them stops late taps from reaching an activity whose
    // fields are now null.
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
  }
}
