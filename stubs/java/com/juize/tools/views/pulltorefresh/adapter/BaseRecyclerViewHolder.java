/* Stand-in for the helper library com.juize.tools, which is not served: the adapters' view holder. */
package com.juize.tools.views.pulltorefresh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
