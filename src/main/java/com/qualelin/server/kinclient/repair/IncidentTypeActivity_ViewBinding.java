/*
 * Connects IncidentTypeActivity's action bar, title, load-state view, container and type list to
 * its fields and sends taps on the load-state view and back image to reload() and back(). The two
 * clicked views are kept so unbind() can clear their listeners after nulling the fields. Calling
 * unbind() twice throws.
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

public class IncidentTypeActivity_ViewBinding implements Unbinder {
  private IncidentTypeActivity target;

  private View loadingStatusClickView;

  private View backClickView;

  @UiThread
  public IncidentTypeActivity_ViewBinding(IncidentTypeActivity target) {
    // The window's decor view is the search root, so this must follow setContentView(), or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncidentTypeActivity_ViewBinding(final IncidentTypeActivity target, View source) {
    this.target = target;

    View view;
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    // This view is fetched once for both the field and the click handler, and then cast to
    // LoadStateView for the field.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    // This activity's list is found under list_type, not the list_area id used by the area
    // screens.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_type, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backClickView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so back() is not run
    // repeatedly from one burst of taps.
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
    IncidentTypeActivity target = this.target;
    // Nulling target right after the check turns any later unbind() into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    // Clearing the listeners drops the activity references they hold.
    loadingStatusClickView.setOnClickListener(null);
    loadingStatusClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
