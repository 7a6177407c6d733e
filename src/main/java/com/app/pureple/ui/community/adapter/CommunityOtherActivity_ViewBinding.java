package com.app.pureple.ui.community.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pureple.R;

/**
 * Wires the community screen's list, refresh layout and five click handlers; unbind() is allowed
 * only once.
 */
public class CommunityOtherActivity_ViewBinding implements Unbinder {
  private CommunityOtherActivity target;

  private View view7f0901b6;

  private View view7f0902c7;

  private View view7f0902cb;

  private View view7f0902cc;

  private View view7f090450;

  public CommunityOtherActivity_ViewBinding(CommunityOtherActivity target) {
    // Binding from the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityOtherActivity_ViewBinding(final CommunityOtherActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, naming the field, if the id is missing or the view has
    // the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_community, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickLeft'");
    // The view is held only so unbind() can remove its listener later.
    view7f0901b6 = view;
    // The debouncing listener collapses rapid repeat taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style_other, "method 'onClickStyleOther'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStyleOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style_me, "method 'onClickStyleMe'");
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStyleMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_design_for_me, "method 'onClickOtherDesignForMe'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherDesignForMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_share, "method 'onClickCommunityShare'");
    view7f090450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommunityShare();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityOtherActivity target = this.target;
    // A second unbind() throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Clearing the listeners drops their references to the target, so taps after unbinding do
    // nothing.
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f090450.setOnClickListener(null);
    view7f090450 = null;
  }
}
