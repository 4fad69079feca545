/*
 * Fills CaptureActivity's title and preview fields and wires the back icon to back(); these are
 * the lookups that ButterKnife.bind(this) runs in onCreate. unbind() nulls them again.
 */
package com.qualelin.server.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import android.view.SurfaceView;

/**
 * Binds the title, the preview and back; unbind() may run only once.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View imgActionBarBack;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // The one-argument form searches the window's whole decor view, which is the root an activity
    // binding uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.svPreview = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'svPreview'", SurfaceView.class);
    // The back icon has no field; only its view is kept, so that unbind can remove the listener.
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
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.svPreview = null;

    // Removing the listener drops the view's reference to the activity.
    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
  }
}
