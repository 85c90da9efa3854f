/*
 * Lists exams by name and opens ExamDetail when a row is tapped. getView reuses a recycled row or
 * inflates exam_timetable_list, then sets the exam name. It also attaches a click listener that
 * serializes that exam's detail list with Serializer and passes it under the "AllExamDataList"
 * extra. That key string is what links this adapter to the screen that reads the data.
 */
package com.peldeDor.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.ExamDetail;
import com.peldeDor.R;
import com.peldeDor.models.ModelExam;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

public class CustomListExamAdapter extends BaseAdapter{
	Context _ctx;
	ArrayList<ModelExam> modellist_exam;
	public CustomListExamAdapter(Activity activity,
			ArrayList<ModelExam> _modellist_exam) {
		_ctx = activity;
		modellist_exam=_modellist_exam;
	}
	@Override
	public int getCount() {
		return modellist_exam.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 LayoutInflater inflater = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View entry = convertView;
		 if (entry == null)
	        {
			 	entry = inflater.inflate(R.layout.exam_timetable_list, null);
	        }
		 // Bind the row data and click target on every call so recycled views match the current item
		 TextView tv_exam_name=(TextView)entry.findViewById(R.id.tv_exam_name);
		 tv_exam_name.setText(modellist_exam.get(position).getExam_name());
		 // The listener captures the final position and is replaced on each getView call, so a
		 // recycled row opens the exam it currently shows.
		 entry.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				// The Activity given to the constructor is used to start ExamDetail, so no
				// new-task flag is needed.
				Intent i=new Intent(_ctx, ExamDetail.class);
					try {
						i.putExtra("AllExamDataList", Serializer.serialize(modellist_exam.get(position).getExam_deatil()));
					} catch (IOException e) {
						e.printStackTrace();
					}
					_ctx.startActivity(i);
				}
			});
		return entry;
	}

}
