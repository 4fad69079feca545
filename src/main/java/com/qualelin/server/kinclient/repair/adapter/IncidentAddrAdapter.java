/*
 * Turns a list of address-tree nodes into single-line rows, picking the display name by each
 * item's runtime class. setList replaces the data and refreshes the list, and getView asks getName
 * for each row's text. Subclasses override getName only, which lets another item type reuse the
 * row layout and list logic.
 */
package com.qualelin.server.kinclient.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;

import java.util.List;

/**
 * Shows one level of the address tree: blocks, buildings, units, floors or houses, each named by
 * its class. In home-area mode a house shows its whole address.
 */
public class IncidentAddrAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Untyped so one adapter can hold any level's items; null until setList is first called.
	 */
	private List<?> mList;
	private boolean isHomeArea;

	public IncidentAddrAdapter(Context context) {
		this.mContext = context;
	}

	public void setHomeArea(boolean homeArea) {
		this.isHomeArea = homeArea;
	}

	public void setList(List<?> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView never calls getItem or getView before
		// setList.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; rows have no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is and only its text is replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_incident_type, null);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(getName(mList.get(position)));
		return convertView;
	}

	/**
	 * Checks run in this order; any item that is none of the first four classes is cast to
	 * HouseInfo, so an unrelated type throws ClassCastException.
	 */
	protected String getName(Object item) {
		if (item instanceof BuildInfo.BlockInfo) {
			return ((BuildInfo.BlockInfo) item).getBlockName();
		} else if (item instanceof BuildInfo) {
			return ((BuildInfo) item).getBuildName();
		} else if (item instanceof BuildInfo.UnitInfo) {
			return ((BuildInfo.UnitInfo) item).getUnitName();
		} else if (item instanceof BuildInfo.FloorInfo) {
			return ((BuildInfo.FloorInfo) item).getFloorName();
		}
		BuildInfo.HouseInfo house = (BuildInfo.HouseInfo) item;
		// Example: with setHomeArea(true) a house row shows getFullName(), otherwise just
		// getHouseName().
		return isHomeArea ? house.getFullName() : house.getHouseName();
	}
}
