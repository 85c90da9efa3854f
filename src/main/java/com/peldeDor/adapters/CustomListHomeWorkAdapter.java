/*
 * Lists homework entries and opens HomeWorkDetail for the tapped one. Each getView call inflates a
 * new notice_list_detail row: the subject goes in tv_day, the description in tv_notice_detail and
 * the submission date in tv_date. A click listener captures the row position. When the row is
 * tapped, it copies subject, assign date, description and submission date from the model into
 * string-keyed extras, then starts the detail screen.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.HomeWorkDetail;
import com.peldeDor.R;
import com.peldeDor.models.ModelHomework;

import java.util.ArrayList;

public class CustomListHomeWorkAdapter extends BaseAdapter {
	Context ctx;
	ArrayList<ModelHomework> modellist_homework;

	public CustomListHomeWorkAdapter(Context context,
			ArrayList<ModelHomework> _modellist_homework) {
		ctx = context;
		modellist_homework = _modellist_homework;
	}

	@Override
	public int getCount() {

		return modellist_homework.size();
	}

	@Override
	public Object getItem(int index) {

		// getItem returns null and getItemId returns 0 for every index, so callers cannot look up
		// a homework item or its id through the adapter.
		return null;
	}

	@Override
	public long getItemId(int index) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;
		view = inflater.inflate(R.layout.notice_list_detail, null);

		TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
		tv_day.setText(modellist_homework.get(position).getSubject());
		TextView tv_homework_detail = (TextView) view
				.findViewById(R.id.tv_notice_detail);
		tv_homework_detail.setText(modellist_homework.get(position)
				.getDes());
		TextView tv_submission_date = (TextView) view.findViewById(R.id.tv_date);
		tv_submission_date.setText(modellist_homework.get(position)
				.getSubmit_date());
		// The assign date is passed only in the intent; the row does not show it.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, HomeWorkDetail.class);
				// The keys are plain strings, so renaming one here changes what the detail screen
				// receives under that name.
				intent.putExtra("subject",
						modellist_homework.get(position).getSubject());
				intent.putExtra("assign_date", modellist_homework
						.get(position).getAssign_date());
				intent.putExtra("desc", modellist_homework.get(position).getDes());
				intent.putExtra("submission_date", modellist_homework
						.get(position).getSubmit_date());
				ctx.startActivity(intent);
			}
		});
		return view;
	}

}
