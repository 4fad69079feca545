/*
 * Feeds a ListView with project names from the list given to setList, reusing row views through a
 * ViewHolder kept in each row's tag.
 */
package com.qualelin.server.kinclient.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.project.data.ProjectInfo;

import java.util.List;

public class ChangeProjectAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProjectInfo> mList;

	public ChangeProjectAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Stores the given list itself and redraws the rows; a null list shows no rows.
	 */
	public void setList(List<ProjectInfo> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set, which is why callers null-check before use.
		if (mList == null) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every id is 0, so click listeners must rely on the position, not the id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_incident_type, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ProjectInfo info = mList.get(position);
		// A null entry leaves the row's text as it was.
		if (info != null) {
			viewHolder.tv_name.setText(info.getProjectName());
		}
		return convertView;
	}
	
	/**
	 * Holds the row's name view so that recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		private TextView tv_name;
	}
}
