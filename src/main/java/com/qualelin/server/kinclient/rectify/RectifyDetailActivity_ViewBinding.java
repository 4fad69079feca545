/*
 * Connects RectifyDetailActivity's fields and click handlers to the views in its layout, and later
 * undoes that connection. The constructor looks up each required view by id under a root view and
 * stores it in the activity's fields. It attaches debounced click listeners that call inspectList,
 * reload, submit and back, and keeps those four clickable views in its own fields. unbind may run
 * once after construction: it nulls the activity's view fields, removes the listeners and drops
 * its own references.
 */
package com.qualelin.server.kinclient.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;

public class RectifyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, so a null here is how unbind
   * detects that it has already run.
   */
  private RectifyDetailActivity target;

  /**
   * Views that received click listeners are kept here so unbind can detach them after the
   * activity's own fields have been nulled.
   */
  private View actionMenuView;

  private View loadStateView;

  private View submitView;

  /**
   * The back arrow has a click handler but no activity field, so this is the only reference to it
   * that unbind can use.
   */
  private View backView;

  @UiThread
  public RectifyDetailActivity_ViewBinding(RectifyDetailActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    // Otherwise none of the ids below can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RectifyDetailActivity_ViewBinding(final RectifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when an id is absent. A layout missing
    // any of these ids therefore fails here, at bind time, and not later with a
    // NullPointerException.
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    // This view is both a field and a click target. It is looked up once, cast for the field, and
    // kept in actionMenuView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_menu, "field 'tvActionMenu' and method 'inspectList'");
    target.tvActionMenu = Utils.castView(view, R.id.tv_action_bar_menu, "field 'tvActionMenu'", TextView.class);
    actionMenuView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches inspectList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectList();
      }
    });
    // The load-state view is clickable as a whole, and a tap on it asks the activity to reload.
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
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_red_line = Utils.findRequiredViewAsType(source, R.id.tv_red_line, "field 'tv_red_line'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_responsible = Utils.findRequiredViewAsType(source, R.id.tv_responsible, "field 'tv_responsible'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.id_recycler_content, "field 'recyclerContent'", RecyclerView.class);
    // vPic, v_result, v_result_pic, v_img and v_attachment are bound as plain View, with no type
    // check. Code using them gets only View methods unless it casts.
    target.vPic = Utils.findRequiredView(source, R.id.id_photo, "field 'vPic'");
    target.v_result = Utils.findRequiredView(source, R.id.id_result, "field 'v_result'");
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.id_recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.v_result_pic = Utils.findRequiredView(source, R.id.id_result_photo, "field 'v_result_pic'");
    target.tv_executor = Utils.findRequiredViewAsType(source, R.id.tv_executor, "field 'tv_executor'", TextView.class);
    target.tv_execute_time = Utils.findRequiredViewAsType(source, R.id.tv_execute_time, "field 'tv_execute_time'", TextView.class);
    target.v_attachment = Utils.findRequiredView(source, R.id.id_attachment, "field 'v_attachment'");
    target.recyclerAttachment = Utils.findRequiredViewAsType(source, R.id.id_recycler_attachment, "field 'recyclerAttachment'", RecyclerView.class);
    // Same find, cast and keep pattern as the menu, here routing taps to the activity's submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.v_img = Utils.findRequiredView(source, R.id.id_img, "field 'v_img'");
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // All six photo ids are required, and arrayFilteringNull packs the results into one array,
    // leaving out nulls. With all six found, the array holds pic1 to pic6 in that order at indexes
    // 0 to 5.
    target.ivPics = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'ivPics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_pic5, "field 'ivPics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_pic6, "field 'ivPics'", ImageView.class));
    // Same pattern for the six result photos, in iv_result_pic1 to iv_result_pic6 order.
    target.iv_result_pics = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_result_pic1, "field 'iv_result_pics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_result_pic2, "field 'iv_result_pics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_result_pic3, "field 'iv_result_pics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_result_pic4, "field 'iv_result_pics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_result_pic5, "field 'iv_result_pics'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_result_pic6, "field 'iv_result_pics'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared before the fields are nulled.
    // A second call then hits the exception below instead of repeating the work.
    RectifyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvActionTitle = null;
    target.tvActionMenu = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.tv_code = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_person = null;
    target.tv_project = null;
    target.tv_red_line = null;
    target.tv_status = null;
    target.tv_addr = null;
    target.tv_responsible = null;
    target.recyclerContent = null;
    target.vPic = null;
    target.v_result = null;
    target.recyclerResult = null;
    target.v_result_pic = null;
    target.tv_executor = null;
    target.tv_execute_time = null;
    target.v_attachment = null;
    target.recyclerAttachment = null;
    target.btn_submit = null;
    target.v_img = null;
    target.iv_img = null;
    target.ivPics = null;
    target.iv_result_pics = null;

    // The anonymous listeners capture the activity, so they are removed here. Left in place, they
    // would keep the activity reachable from these views after unbind.
    actionMenuView.setOnClickListener(null);
    actionMenuView = null;
    loadStateView.setOnClickListener(null);
    loadStateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
