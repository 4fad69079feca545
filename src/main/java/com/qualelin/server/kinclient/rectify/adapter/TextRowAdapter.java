/*
 * Shows a list of strings in a RecyclerView, with one simple_list_item_1 TextView per row, and
 * reports a tap by position to an optional listener. The rows list is stored as given and must be
 * non-null, because getItemCount calls size on it. A null listener makes taps do nothing.
 */
package com.qualelin.server.kinclient.rectify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.juize.tools.views.pulltorefresh.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Rows of text (lines split by "\n") for the rectify screens' lists; a tap reports the row.
 */
public class TextRowAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    private final List<String> mRows;
    private final OnRowClickListener mListener;

    public TextRowAdapter(List<String> rows, OnRowClickListener listener) {
        mRows = rows;
        mListener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(mRows.get(position));
        // The click listener is set again at every bind and reports the position the row had when
        // it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRowClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
