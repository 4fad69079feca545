package com.qualelin.server.kinclient.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.repair.data.IncidentTypeInfo;

import java.util.List;

/**
 * Shows the names of incident types.
 */
public class IncidentTypeAdapter extends BaseAdapter {

	private Context mContext;
	private List<IncidentTypeInfo> mList;

	public IncidentTypeAdapter(Context context) {
		this.mContext = context;
	}

	public void setList(List<IncidentTypeInfo> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_incident_type, null);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).getName());
		return convertView;
	}
}
