/*
 * ButterKnife binding for InspectFragment: it fills the five view fields from the fragment's
 * inflated view. Taps on the back arrow go to back() and taps on the load-state view go to
 * reload(). unbind undoes both steps.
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

public class InspectFragment_ViewBinding implements Unbinder {

    private InspectFragment target;

    private View backView;

    private View loadStateView;

    /**
     * Only a source-view constructor exists; InspectFragment passes the view it inflated in
     * onCreateView.
     */
    @UiThread
    public InspectFragment_ViewBinding(final InspectFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, and the message names
        // the field or method.
        view = Utils.findRequiredView(source, R.id.img_action_bar_back, "field 'ivActionBack' and method 'back'");
        // The same view serves as both the field and the click target, so it is found once and
        // cast to ImageView.
        target.ivActionBack = Utils.castView(view, R.id.img_action_bar_back, "field 'ivActionBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
        // The load-state view is both a field and the retry target.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        this.loadStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectFragment target = this.target;
        // A second unbind throws. InspectFragment calls it once, from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivActionBack = null;
        target.tvActionTitle = null;
        target.mLoadStateView = null;
        target.mUiContainer = null;
        target.recyclerView = null;

        // Listeners are removed so the views no longer call into the fragment.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.loadStateView.setOnClickListener(null);
        this.loadStateView = null;
    }
}
