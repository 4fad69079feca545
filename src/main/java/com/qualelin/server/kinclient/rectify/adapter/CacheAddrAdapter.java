/*
 * Adapts a list of SpaceTreeInfo nodes for a ListView, one plain text row per node showing its
 * name. setList replaces the list and notifies the view, and until it is called the count is zero.
 * Rows reuse convertView, which is cast to TextView because simple_list_item_1's root is a
 * TextView.
 */
package com.qualelin.server.kinclient.rectify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualelin.server.kinclient.rectify.data.SpaceTreeInfo;

import java.util.List;

/**
 * One row per node of the cached space tree, showing its name.
 */
public class CacheAddrAdapter extends BaseAdapter {

    private Context mContext;
    private List<SpaceTreeInfo> mList;

    public CacheAddrAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is stored as given. A null list gives a count of zero.
     */
    public void setList(List<SpaceTreeInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
