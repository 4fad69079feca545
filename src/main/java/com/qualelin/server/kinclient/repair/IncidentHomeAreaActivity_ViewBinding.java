/*
 * Wires the activity's bound fields and two click handlers to views found under a source view, and
 * undoes all of it in unbind. Each required view is fetched by id in constructor order. The status
 * view and the back button are kept in fields so their listeners can be removed later.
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

public class IncidentHomeAreaActivity_ViewBinding implements Unbinder {
  private IncidentHomeAreaActivity target;

  private View backClickView;

  private View loadingStatusClickView;

  @UiThread
  public IncidentHomeAreaActivity_ViewBinding(IncidentHomeAreaActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncidentHomeAreaActivity_ViewBinding(final IncidentHomeAreaActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method being bound. It is used only in the error
    // raised when the id is missing or has the wrong type.
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    // The status view is both a field and the reload target, so one lookup serves both. It is kept
    // in loadingStatusClickView so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusClickView = view;
    // A debouncing listener drops clicks that arrive too soon after another, so reload and back
    // cannot fire twice from one quick double tap.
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
    IncidentHomeAreaActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    // Listeners are detached so these views stop holding the anonymous callbacks, and through them
    // the activity.
    loadingStatusClickView.setOnClickListener(null);
    loadingStatusClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
