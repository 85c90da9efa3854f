/*
 * Shows a list of exam detail entries, one row per ModelEaxmDetail, with its date, timing and
 * subject. The list view asks getCount for the number of rows and then calls getView for each
 * position. getView reuses a recycled row when one is passed in and inflates exam_detail_list
 * otherwise. The list given to the constructor is kept by reference, so its size and contents at
 * the time of each call decide what is shown.
 */
package com.peldeDor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.ModelEaxmDetail;

import java.util.ArrayList;

public class CustomExam_detailAdapter extends BaseAdapter{
	Context ctx;
	ArrayList<ModelEaxmDetail> subArrayList;
	public CustomExam_detailAdapter(Activity activity,
			ArrayList<ModelEaxmDetail> _result) {
		// The Activity is kept only as a Context and is used to get the layout inflater in
		// getView.
		ctx = activity;
		subArrayList=_result;
		
	}

	@Override
	public int getCount() {
		return subArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the model, so callers get an Integer back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View entry = convertView;
		 if (entry == null)
	        {
			 	// Inflated with a null parent, so the row is not attached here; the list view
			 	// attaches the returned view.
			 	entry = inflater.inflate(R.layout.exam_detail_list, null);
	        }
		 // Bind the row data on every call so recycled views show the current item
		 TextView tv_Examdate_date=(TextView)entry.findViewById(R.id.tv_Examdate_date);
		 tv_Examdate_date.setText(subArrayList.get(position).getExam_date());
		 TextView tv_Examtime_detail=(TextView)entry.findViewById(R.id.tv_Examtime_detail);
		 tv_Examtime_detail.setText(subArrayList.get(position).getTiming());
		 TextView tv_Examsubject_detail=(TextView)entry.findViewById(R.id.tv_Examsubject_detail);
		 tv_Examsubject_detail.setText(subArrayList.get(position).getSubject());
		return entry;
	}

}
