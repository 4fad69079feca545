package com.qualelin.server.kinclient.relationship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

/**
 * Binds the title and back; unbind() may run only once.
 */
public class RelationListActivity_ViewBinding implements Unbinder {
  private RelationListActivity target;

  private View imgActionBarBack;

  @UiThread
  public RelationListActivity_ViewBinding(RelationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationListActivity_ViewBinding(final RelationListActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;

    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
  }
}
