/*
 * Shows event entries in a list, one row per ModelEvents, with name, date, time and description.
 * Each getView call inflates a fresh events_list_detail row and fills its four text views from the
 * model at that position; a recycled view passed as convertView is not used. The count comes from
 * the list given to the constructor and is read again on every call.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.ModelEvents;

import java.util.ArrayList;

public class CustomListEventsAdapter extends BaseAdapter{
	Context ctx;
	ArrayList<ModelEvents> modellist_events;

	public CustomListEventsAdapter(Context context,
			ArrayList<ModelEvents> _modellist_events) {
		ctx = context;
		modellist_events = _modellist_events;
	}	

	@Override
	public int getCount() {
		return modellist_events.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the index itself, so the item and the id are both the row position.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;
		// Inflated with a null parent and without reusing convertView, so every visible row is a
		// new view tree.
		view = inflater.inflate(R.layout.events_list_detail, null);
		TextView tv_event_name = (TextView) view
				.findViewById(R.id.tv_event_name);
		tv_event_name.setText(modellist_events.get(position)
				.getEvent_name());
		TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
		tv_date.setText(modellist_events.get(position)
				.getEvent_date());
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_time.setText(modellist_events.get(position)
				.getEvent_time());
		// Each lookup searches only this row's freshly inflated tree.
		TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
		tv_des.setText(modellist_events.get(position).getDescription());
		return view;
	}

}
