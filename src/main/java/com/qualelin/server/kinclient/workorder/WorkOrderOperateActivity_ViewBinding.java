/*
 * Connects WorkOrderOperateActivity's fields and its back and submit methods to the layout's
 * views, and undoes this in unbind. Each view is found by id under the given root and the lookup
 * fails at once if a view is missing or of the wrong type. So every layout used by this activity
 * or a subclass must hold all four fields' views, the rating bar included.
 */
package com.qualelin.server.kinclient.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

/**
 * Binds WorkOrderOperateActivity's views, and those of the screens that extend it.
 */
public class WorkOrderOperateActivity_ViewBinding implements Unbinder {
  private WorkOrderOperateActivity target;

  private View imgActionBarBackView;
  private View btnSubmitView;

  @UiThread
  public WorkOrderOperateActivity_ViewBinding(WorkOrderOperateActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderOperateActivity_ViewBinding(final WorkOrderOperateActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_grade, "field 'mRatingBar'", RatingBar.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Clicks are debounced and call submit through the target, so a subclass's override is the one
    // that runs.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderOperateActivity target = this.target;
    // A second unbind throws, since target is nulled here the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.mRatingBar = null;
    target.etRemark = null;
    target.ivPhoto = null;

    // Detaching the listeners drops their hold on the activity.
    imgActionBarBackView.setOnClickListener(null);
    imgActionBarBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
