/*
 * Connects an InspectActivity to its inflated layout. Each required view is looked up in the
 * source tree and stored in an activity field, and clicks on action views are forwarded to the
 * activity's handler methods through debouncing listeners. The six photo slots also get long-click
 * listeners that return the result of delPhotos, and the same six views are collected a second
 * time into the ivPhotos array. Every view that carries a listener is also kept in a private field
 * here so that unbind can detach it. Construction must happen on the UI thread after the layout is
 * in place, and unbind may run only once.
 */
package com.qualelin.server.kinclient.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

public class InspectActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private InspectActivity target;

  /**
   * Views that have listeners attached, kept only so unbind can remove those listeners. Plain
   * display fields such as tv_name need no copy here because nothing is attached to them.
   */
  private View tvActionMenuView;
  private View cbStandardYesView;
  private View cbStandardNoView;
  private View cbRedLineYesView;
  private View cbRedLineNoView;
  private View backView;
  private View addrView;
  private View responsibleView;
  private View graphView;
  private View addContentView;
  private View ivPic1View;
  private View ivPic2View;
  private View ivPic3View;
  private View ivPic4View;
  private View ivPic5View;
  private View ivPic6View;
  private View submitView;

  @UiThread
  public InspectActivity_ViewBinding(InspectActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectActivity_ViewBinding(final InspectActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // activity field, saved for unbind, and then given its listener.
    View view;
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    // The description string is what ButterKnife reports if this id is missing from the layout. It
    // names both the field and the handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_menu, "field 'tvActionMenu' and method 'inspectList'");
    target.tvActionMenu = Utils.castView(view, R.id.tv_action_bar_menu, "field 'tvActionMenu'", TextView.class);
    tvActionMenuView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the menu
    // text normally reaches inspectList only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectList();
      }
    });
    target.tv_name_tag = Utils.findRequiredViewAsType(source, R.id.tv_name_tag, "field 'tv_name_tag'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addr_tag = Utils.findRequiredViewAsType(source, R.id.tv_addr_tag, "field 'tv_addr_tag'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_responsible = Utils.findRequiredViewAsType(source, R.id.tv_responsible, "field 'tv_responsible'", TextView.class);
    // The standard and red-line yes/no options are four independent check boxes, each with its own
    // handler. Nothing in this binding keeps a yes/no pair mutually exclusive.
    view = Utils.findRequiredView(source, R.id.cb_standard_yes, "field 'cb_standard_yes' and method 'standardYes'");
    target.cb_standard_yes = Utils.castView(view, R.id.cb_standard_yes, "field 'cb_standard_yes'", CheckBox.class);
    cbStandardYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.standardYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_standard_no, "field 'cb_standard_no' and method 'standardNo'");
    target.cb_standard_no = Utils.castView(view, R.id.cb_standard_no, "field 'cb_standard_no'", CheckBox.class);
    cbStandardNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.standardNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_red_line_yes, "field 'cb_red_line_yes' and method 'redLineYes'");
    target.cb_red_line_yes = Utils.castView(view, R.id.cb_red_line_yes, "field 'cb_red_line_yes'", CheckBox.class);
    cbRedLineYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redLineYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_red_line_no, "field 'cb_red_line_no' and method 'redLineNo'");
    target.cb_red_line_no = Utils.castView(view, R.id.cb_red_line_no, "field 'cb_red_line_no'", CheckBox.class);
    cbRedLineNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redLineNo();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tv_graph = Utils.findRequiredViewAsType(source, R.id.tv_graph, "field 'tv_graph'", TextView.class);
    // Back, address, responsible, graph, add and submit are bound for clicks only. The activity
    // gets no field for these views, only its handler method is called.
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_addr, "method 'addr'");
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addr();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_responsible, "method 'responsible'");
    responsibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.responsible();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_graph, "method 'floorPlan'");
    graphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floorPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addContent'");
    addContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContent();
      }
    });
    // Each photo slot passes the tapped view to repairPhotos, so a single handler serves all six
    // slots and tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "method 'repairPhotos' and method 'delPhotos'");
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairPhotos(p0);
      }
    });
    // Long clicks use a plain listener with no debouncing. When delPhotos returns true, Android
    // treats the long press as consumed and does not fire the normal click afterwards.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.delPhotos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "method 'repairPhotos' and method 'delPhotos'");
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairPhotos(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.delPhotos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "method 'repairPhotos' and method 'delPhotos'");
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairPhotos(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.delPhotos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "method 'repairPhotos' and method 'delPhotos'");
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairPhotos(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.delPhotos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic5, "method 'repairPhotos' and method 'delPhotos'");
    ivPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairPhotos(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.delPhotos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic6, "method 'repairPhotos' and method 'delPhotos'");
    ivPic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairPhotos(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.delPhotos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // These views are the same six already found above. The array keeps argument order, so
    // ivPhotos[0] is iv_pic1 and ivPhotos[5] is iv_pic6.
    target.ivPhotos = Utils.arrayFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPhotos'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPhotos'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPhotos'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'ivPhotos'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.iv_pic5, "field 'ivPhotos'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.iv_pic6, "field 'ivPhotos'", ImageView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is cleared first. A repeated call then fails
    // at the null check instead of working on views that were already released.
    InspectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that runs after
    // unbind must not touch them.
    target.vActionBar = null;
    target.tvActionTitle = null;
    target.tvActionMenu = null;
    target.tv_name_tag = null;
    target.tv_name = null;
    target.tv_addr_tag = null;
    target.tv_addr = null;
    target.tv_responsible = null;
    target.cb_standard_yes = null;
    target.cb_standard_no = null;
    target.cb_red_line_yes = null;
    target.cb_red_line_no = null;
    target.recyclerView = null;
    target.tv_graph = null;
    target.ivPhotos = null;

    // Each anonymous listener captures the activity, so it is detached from its view to break that
    // reference. The photo slots need both their click and long-click listeners cleared.
    tvActionMenuView.setOnClickListener(null);
    tvActionMenuView = null;
    cbStandardYesView.setOnClickListener(null);
    cbStandardYesView = null;
    cbStandardNoView.setOnClickListener(null);
    cbStandardNoView = null;
    cbRedLineYesView.setOnClickListener(null);
    cbRedLineYesView = null;
    cbRedLineNoView.setOnClickListener(null);
    cbRedLineNoView = null;
    backView.setOnClickListener(null);
    backView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    responsibleView.setOnClickListener(null);
    responsibleView = null;
    graphView.setOnClickListener(null);
    graphView = null;
    addContentView.setOnClickListener(null);
    addContentView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View.setOnLongClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View.setOnLongClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View.setOnLongClickListener(null);
    ivPic3View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View.setOnLongClickListener(null);
    ivPic4View = null;
    ivPic5View.setOnClickListener(null);
    ivPic5View.setOnLongClickListener(null);
    ivPic5View = null;
    ivPic6View.setOnClickListener(null);
    ivPic6View.setOnLongClickListener(null);
    ivPic6View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
