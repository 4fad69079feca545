/*
 * Binds an IncidentHouseAreaActivity's views to its fields and wires its loading-status and back
 * views to the activity's reload() and back() methods. unbind() undoes all of it. The constructor
 * runs every lookup once and keeps the two clicked views, so unbind() can later detach their
 * listeners. A binding can be unbound only once.
 */
package com.qualelin.server.kinclient.repair;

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

public class IncidentHouseAreaActivity_ViewBinding implements Unbinder {
  private IncidentHouseAreaActivity target;

  private View loadingStatusClickView;

  private View backClickView;

  @UiThread
  public IncidentHouseAreaActivity_ViewBinding(IncidentHouseAreaActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity
    // has set its content view; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncidentHouseAreaActivity_ViewBinding(final IncidentHouseAreaActivity target, View source)
      {
    this.target = target;

    View view;
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    // One view is both the mLoadStateView field and the click source for reload(), so it is looked
    // up once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do not
    // fire reload() repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_area, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backClickView = view;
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
    IncidentHouseAreaActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of touching
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    // Removing the listeners stops the kept views from holding the activity through the anonymous
    // listeners after unbinding.
    loadingStatusClickView.setOnClickListener(null);
    loadingStatusClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
