/*
 * Shows leave entries in a list, one row per ModelLeave, with its apply date, description and
 * status. getView inflates a new leave_list row for every position and never reads convertView, so
 * each call creates fresh views. The row count follows the size of the list given to the
 * constructor.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.ModelLeave;

import java.util.ArrayList;

public class CustomLeaveAdapter extends BaseAdapter{
	Context ctx;
	ArrayList<ModelLeave> modellist_leave;
	public CustomLeaveAdapter(Context context,ArrayList<ModelLeave> _modellist_leave){
		ctx=context;
		modellist_leave=_modellist_leave;
	}
	@Override
	public int getCount() {
		
		return modellist_leave.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position rather than the ModelLeave at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;
		// A new row is inflated on each call because convertView is never read, so no state
		// carries over between rows.
		view=inflater.inflate(R.layout.leave_list, null);
		TextView tv_apply_date=(TextView) view.findViewById(R.id.tv_apply_date);
		tv_apply_date.setText(modellist_leave.get(position).getApply_date());
		TextView tv_des=(TextView) view.findViewById(R.id.tv_des);
		tv_des.setText(modellist_leave.get(position).getDescription());
		TextView tv_status=(TextView) view.findViewById(R.id.tv_status);
		tv_status.setText(modellist_leave.get(position).getStatus());
		return view;
	}

}
