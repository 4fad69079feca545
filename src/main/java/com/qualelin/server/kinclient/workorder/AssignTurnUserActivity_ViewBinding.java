/*
 * Connects AssignTurnUserActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's field, and attaches click handlers that call reload and back;
 * unbind undoes all of this once.
 */
package com.qualelin.server.kinclient.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;

public class AssignTurnUserActivity_ViewBinding implements Unbinder {
  private AssignTurnUserActivity target;

  private View layoutLoadingStatusView;
  private View imgActionBarBackView;

  @UiThread
  public AssignTurnUserActivity_ViewBinding(AssignTurnUserActivity target) {
    // With no view given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignTurnUserActivity_ViewBinding(final AssignTurnUserActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mListView'", ListView.class);
    target.btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    // The loading view is both a field and a click target, so it is found once, cast for the
    // field, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a double
    // tap does not run reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // The back image has no field in the activity; this binding holds the only reference, which
    // unbind needs to remove the listener.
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
    AssignTurnUserActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.mListView = null;
    target.btnSubmit = null;
    target.mLoadStateView = null;

    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;
    imgActionBarBackView.setOnClickListener(null);
    imgActionBarBackView = null;
  }
}
