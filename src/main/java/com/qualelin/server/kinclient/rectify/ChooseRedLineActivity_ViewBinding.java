/*
 * Connects ChooseRedLineActivity's title and list to its fields and makes the back image call back
 * through a debouncing listener; unbind clears them and may run only once.
 */
package com.qualelin.server.kinclient.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

public class ChooseRedLineActivity_ViewBinding implements Unbinder {
  private ChooseRedLineActivity target;

  private View backView;

  @UiThread
  public ChooseRedLineActivity_ViewBinding(ChooseRedLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRedLineActivity_ViewBinding(final ChooseRedLineActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    // Item clicks on the list are set in the activity's onCreate, not here.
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
    ChooseRedLineActivity target = this.target;
    // A second unbind throws, because the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mListView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
