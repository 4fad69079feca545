/*
 * Connects RelationListActivity's fields and click methods to the views of its layout, and undoes
 * that in unbind. The one-argument constructor passes the window's decor view as the root to the
 * two-argument one. That constructor looks up each view by id, stores it in the activity's fields,
 * and wires the load state view to reload and the back image to back. The clicked views are also
 * kept here, because unbind needs them to remove the listeners.
 */
package com.qualelin.server.kinclient.relationship;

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

public class RelationListActivity_ViewBinding implements Unbinder {
  private RelationListActivity target;

  private View loadStateView;

  private View backView;

  @UiThread
  public RelationListActivity_ViewBinding(RelationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationListActivity_ViewBinding(final RelationListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_area, "field 'mListView'", ListView.class);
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
    RelationListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    loadStateView.setOnClickListener(null);
    loadStateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
