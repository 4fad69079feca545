/*
 * Connects a RectifyFragment to the views in its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields and wires two click handlers, and unbind
 * undoes all of it. The binding keeps the fragment and the two clickable views so that unbind can
 * null the fields and detach the listeners. Construction is marked for the UI thread, and unbind
 * succeeds only once per instance.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;

public class RectifyFragment_ViewBinding implements Unbinder {

    private RectifyFragment target;

    /**
     * Kept only so unbind can remove the listener that calls changeProject.
     */
    private View tvActionMenuView;

    private View loadStateView;

    @UiThread
    public RectifyFragment_ViewBinding(final RectifyFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is absent from source,
        // so a missing view fails here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_action_bar_menu, "field 'tvActionMenu' and method 'changeProject'");
        target.tvActionMenu = Utils.castView(view, R.id.tv_action_bar_menu, "field 'tvActionMenu'", TextView.class);
        this.tvActionMenuView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // dispatched, so a quick double tap calls changeProject once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeProject();
            }
        });
        target.ivActionBack = Utils.findRequiredViewAsType(source, R.id.img_action_bar_back, "field 'ivActionBack'", ImageView.class);
        target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        this.loadStateView = view;
        // Clicks on the load-state view call reload on the fragment, with the same debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
        target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'typeRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RectifyFragment target = this.target;
        // Target doubles as the bound flag, so a second unbind call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionMenu = null;
        target.ivActionBack = null;
        target.tvActionTitle = null;
        target.mLoadStateView = null;
        target.mUiContainer = null;
        target.pullToRefresh = null;
        target.typeRecycler = null;

        // The anonymous listeners capture target, so clearing them stops these views from holding
        // the fragment.
        this.tvActionMenuView.setOnClickListener(null);
        this.tvActionMenuView = null;
        this.loadStateView.setOnClickListener(null);
        this.loadStateView = null;
    }
}
