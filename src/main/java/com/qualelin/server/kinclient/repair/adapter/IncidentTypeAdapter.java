package com.qualelin.server.kinclient.repair.adapter;

import android.content.Context;

import com.qualelin.server.kinclient.repair.data.IncidentTypeInfo;

/**
 * Shows the names of incident types, in the rows of the address adapter.
 */
public class IncidentTypeAdapter extends IncidentAddrAdapter {

	public IncidentTypeAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getName(Object item) {
		return ((IncidentTypeInfo) item).getName();
	}
}
