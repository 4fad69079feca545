/*
 * Does the view lookups and click wiring that ButterKnife.bind(this, view) runs for
 * WorkOrderListFragment. The constructor fills the two bound fields and routes taps on the
 * load-state view to reload(), and unbind() undoes both.
 */
package com.qualelin.server.kinclient.workorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Binds WorkOrderListFragment's views (and HomeFragment's, which has no binding of its own).
 */
public class WorkOrderListFragment_ViewBinding implements Unbinder {
  private WorkOrderListFragment target;

  private View loadingView;

  @UiThread
  public WorkOrderListFragment_ViewBinding(final WorkOrderListFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing makes the lookup throw; the description string names the
    // field and method in that message.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    // Kept so that unbind can detach the listener from this same view after the fragment's field
    // is nulled.
    loadingView = view;
    // The debouncing listener ignores further taps until its posted re-enable runs, so a quick
    // double tap calls reload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderListFragment target = this.target;
    // A second unbind fails loudly rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadStateView = null;
    target.pullToRefresh = null;

    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
