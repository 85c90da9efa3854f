/*
 * Shows timetable periods in a list, each row with a "Period" label, the subject and the timing.
 * getView reuses a recycled timetablelistitem row or inflates one against the parent without
 * attaching it. It then sets all three texts, so no value carries over from a recycled row.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.TimetableuseModel;

import java.util.ArrayList;

public class TimetableAdapter extends BaseAdapter{

	Context context;
	ArrayList<TimetableuseModel> alTtum;
	
	public TimetableAdapter(Context context, ArrayList<TimetableuseModel> alTtum) {
		super();
		this.context = context;
		this.alTtum = alTtum;
	}

	@Override
	public int getCount() {
	
		return alTtum.size();
	}

	@Override
	public Object getItem(int index) {
		return alTtum.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int index, View cview, ViewGroup parent) {
		TimetableuseModel ttumModel= (TimetableuseModel) getItem(index);
		if (cview == null) {
			LayoutInflater infl= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cview= infl.inflate(R.layout.timetablelistitem, parent, false);
		}
		TextView tv_periodno= (TextView) cview.findViewById(R.id.tv_periodno);
		TextView tv_subjectname= (TextView) cview.findViewById(R.id.tv_subjectname);
		TextView tv_classtiming= (TextView) cview.findViewById(R.id.tv_classtiming);
		
		// Example: period number 3 is shown as "Period 3"; because the number is joined by string
		// concatenation, a null value gives "Period null".
		tv_periodno.setText("Period "+ttumModel.getPeriodNo());
		tv_classtiming.setText(ttumModel.getTime());
		tv_subjectname.setText(ttumModel.getSubject());
		return cview;
}
}
