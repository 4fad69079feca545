/*
 * Attaches the views of IncidentPublicAreaActivity to its annotated fields and routes taps on the
 * loading-status view to reload() and taps on the back image to back(). The constructor stores the
 * target and both clicked views. unbind() uses them to null the fields and remove the listeners,
 * and it refuses a second call.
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

public class IncidentPublicAreaActivity_ViewBinding implements Unbinder {
  private IncidentPublicAreaActivity target;

  private View loadingStatusClickView;

  private View backClickView;

  @UiThread
  public IncidentPublicAreaActivity_ViewBinding(IncidentPublicAreaActivity target) {
    // Searching the decor view works only once setContentView() has run, which onCreate() does
    // before calling ButterKnife.bind().
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncidentPublicAreaActivity_ViewBinding(final IncidentPublicAreaActivity target, View source)
      {
    this.target = target;

    View view;
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    // The description string covers both uses of this view, so a missing view reports the field
    // and the reload() method together.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusClickView = view;
    // Quick repeated taps are dropped by the debouncing listener. reload() also returns early
    // while loading or when the tree came from the cache.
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
    IncidentPublicAreaActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind() throws rather than
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    // Detaching the listeners releases the activity references held by the anonymous listener
    // classes.
    loadingStatusClickView.setOnClickListener(null);
    loadingStatusClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
