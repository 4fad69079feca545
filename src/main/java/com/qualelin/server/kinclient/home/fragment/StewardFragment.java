/*
 * Builds the tab's view in code: a single centred TextView with the tab title, with no layout file
 * and no view binding.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualelin.server.kinclient.base.BaseFragment;

/**
 * The housekeeper's tab: a plain page.
 */
public class StewardFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("我的管家");
        return view;
    }
}
