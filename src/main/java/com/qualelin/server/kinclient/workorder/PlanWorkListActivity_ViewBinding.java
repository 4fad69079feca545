/*
 * Connects PlanWorkListActivity's annotated fields and click methods to the views of its layout,
 * and undoes this in unbind. The constructor looks up each view by id under the given root and
 * fails at once if a required one is missing. Clicks reach the activity through debounced
 * listeners that call reload, submit and back. unbind clears the fields and the listeners, and may
 * run only once.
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

/**
 * Binds PlanWorkListActivity's views, and those of the screens that extend it.
 */
public class PlanWorkListActivity_ViewBinding implements Unbinder {
  private PlanWorkListActivity target;

  private View layoutLoadingStatusView;
  private View btnSubmitView;
  private View imgActionBarBackView;

  @UiThread
  public PlanWorkListActivity_ViewBinding(PlanWorkListActivity target) {
    // With no root given, it binds against the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanWorkListActivity_ViewBinding(final PlanWorkListActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mListView'", ListView.class);
    // One lookup serves both the field and the click method; the view is also kept here so unbind
    // can drop its listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = view;
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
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
    PlanWorkListActivity target = this.target;
    // A second unbind throws, and clearing target first is what lets a repeat call be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.mListView = null;
    target.mLoadStateView = null;
    target.btnSubmit = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imgActionBarBackView.setOnClickListener(null);
    imgActionBarBackView = null;
  }
}
