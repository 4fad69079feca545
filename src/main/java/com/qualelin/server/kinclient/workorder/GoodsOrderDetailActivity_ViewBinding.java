/*
 * Connects GoodsOrderDetailActivity to its layout. Four plain views go straight into fields, while
 * the menu text, the loading view and the back image also get click handlers that call
 * turnWorkOrder, reload and back. unbind clears every field and listener and can run only once.
 */
package com.qualelin.server.kinclient.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;

public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  private GoodsOrderDetailActivity target;

  private View tvActionBarMenuView;
  private View layoutLoadingStatusView;
  private View imgActionBarBackView;

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    // The decor view is the search root, so every required id must exist in the activity's window
    // or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    // mUiContainer is taken as a plain View, with no cast to a narrower type.
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.vOperate = Utils.findRequiredViewAsType(source, R.id.id_operate, "field 'vOperate'", RelativeLayout.class);
    // The menu text is both a field and the trigger of turnWorkOrder, so its view is also kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_menu, "field 'tvActionMenu' and method 'turnWorkOrder'");
    target.tvActionMenu = Utils.castView(view, R.id.tv_action_bar_menu, "field 'tvActionMenu'", TextView.class);
    tvActionBarMenuView = view;
    // Debounced like the other two handlers, so a fast double tap on the menu runs turnWorkOrder
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnWorkOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // The back image has no field in the activity; only this reference lets unbind detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBackView = view;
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
    GoodsOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvActionTitle = null;
    target.mUiContainer = null;
    target.pullToRefresh = null;
    target.vOperate = null;
    target.tvActionMenu = null;
    target.mLoadStateView = null;

    // Detaching the listeners drops the anonymous handlers that hold the activity, so the views no
    // longer keep it reachable.
    tvActionBarMenuView.setOnClickListener(null);
    tvActionBarMenuView = null;
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;
    imgActionBarBackView.setOnClickListener(null);
    imgActionBarBackView = null;
  }
}
