/*
 * Wires ChangeProjectActivity's annotated view fields and click handlers to the views in its
 * window, and clears them again. The constructor looks up each required view by id, failing at
 * once if one is missing. It attaches debouncing click listeners that call reload() and back().
 * unbind() nulls every field and listener, and it may be called only once.
 */
package com.qualelin.server.kinclient.project;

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

public class ChangeProjectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is how a second unbind is detected.
   */
  private ChangeProjectActivity target;

  private View backView;

  private View loadStateView;

  @UiThread
  public ChangeProjectActivity_ViewBinding(ChangeProjectActivity target) {
    // The default source is the window's decor view, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeProjectActivity_ViewBinding(final ChangeProjectActivity target, View source) {
    this.target = target;

    View view;
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    // This view is both a field and a click target, so it is also kept in loadStateView for unbind
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_type, "field 'mListView'", ListView.class);
    // The back image has no field, only a click handler, so backView is its only reference.
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backView = view;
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
    ChangeProjectActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvActionTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    loadStateView.setOnClickListener(null);
    loadStateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
