/*
 * Binds CommunityOtherActivity's swipe-refresh layout and community list to its fields, and
 * forwards clicks on the back icon, the two style tabs, the other-design tab and the share view to
 * matching handler methods. Views that only have click handlers are kept in this class's fields so
 * unbind() can remove their listeners; no activity field is assigned for them. unbind() may run
 * once and releases every reference to the activity and its views.
 */
package com.app.pureple.ui.community.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pureple.R;

public class CommunityOtherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses it to detect a repeat call.
   */
  private CommunityOtherActivity target;

  private View viewIvLeft;

  private View viewTvStyleOther;

  private View viewTvStyleMe;

  private View viewTvOtherDesignForMe;

  private View viewTvCommunityShare;

  public CommunityOtherActivity_ViewBinding(CommunityOtherActivity target) {
    // Binds against the decor view, which works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityOtherActivity_ViewBinding(final CommunityOtherActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_community, "field 'recyclerView'", RecyclerView.class);
    // The quoted text is used only in the exception message thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickLeft'");
    viewIvLeft = view;
    // Each listener calls through the final target captured here, so clicks still reach the
    // activity after this.target is cleared; detaching the listeners in unbind() is what stops
    // that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style_other, "method 'onClickStyleOther'");
    viewTvStyleOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStyleOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style_me, "method 'onClickStyleMe'");
    viewTvStyleMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStyleMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_design_for_me, "method 'onClickOtherDesignForMe'");
    viewTvOtherDesignForMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOtherDesignForMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_share, "method 'onClickCommunityShare'");
    viewTvCommunityShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunityShare();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvStyleOther.setOnClickListener(null);
    viewTvStyleOther = null;
    viewTvStyleMe.setOnClickListener(null);
    viewTvStyleMe = null;
    viewTvOtherDesignForMe.setOnClickListener(null);
    viewTvOtherDesignForMe = null;
    viewTvCommunityShare.setOnClickListener(null);
    viewTvCommunityShare = null;
  }
}
