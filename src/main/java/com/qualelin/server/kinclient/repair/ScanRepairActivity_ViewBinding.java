/*
 * Connects a ScanRepairActivity to its layout: the constructor looks up the title text, the
 * recycler list and the load-state view under a root view and stores them in the activity's
 * fields. It also routes clicks on the load-state view to reload() and clicks on the back image to
 * back(). unbind() reverses all of this, so after it the activity holds no view and the views hold
 * no listener that reaches the activity.
 */
package com.qualelin.server.kinclient.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import android.support.v7.widget.RecyclerView;
import com.juize.tools.views.loadstate.LoadStateView;

/**
 * Binds the title, the load state and the list; unbind() may run only once.
 */
public class ScanRepairActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(); a null here is how a second
   * unbind() is detected.
   */
  private ScanRepairActivity target;

  /**
   * Kept only so unbind() can detach the back click listener; no field of the activity holds this
   * view.
   */
  private View imgActionBarBack;

  /**
   * Same view object as target.mLoadStateView, kept here because unbind() nulls the activity field
   * before detaching the listener.
   */
  private View loadStateView;

  @UiThread
  public ScanRepairActivity_ViewBinding(ScanRepairActivity target) {
    // With no root given, the whole window's decor view is searched, so the ids must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanRepairActivity_ViewBinding(final ScanRepairActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View so the same reference serves as the click target and, after
    // the cast below, as the typed field; a missing id throws here with the quoted description.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateView = view;
    // The debouncing listener ignores a click arriving right after another one, so quick double
    // taps call reload() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.mRecyclerView = null;
    target.mLoadStateView = null;

    // Listeners are cleared so the views stop referencing the anonymous classes, which capture the
    // activity.
    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
    loadStateView.setOnClickListener(null);
    loadStateView = null;
  }
}
