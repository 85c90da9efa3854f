/*
 * Lists notices with day, date and description, and opens NoticeDetail when a row is tapped. Each
 * getView call inflates a new notice_list_detail row and fills its three text views from the
 * ModelNotice at that position. The click listener captures the position and passes seven fields
 * as string-keyed extras, among them year, title, the video embed code and the image value. The
 * detail screen therefore gets more than the row shows.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.NoticeDetail;
import com.peldeDor.R;
import com.peldeDor.models.ModelNotice;

import java.util.ArrayList;

public class CustomListNoticeAdapter extends BaseAdapter {
	Context ctx;
	ArrayList<ModelNotice> modellist_notice;

	public CustomListNoticeAdapter(Context context,
			ArrayList<ModelNotice> _modellist_notice) {
		ctx = context;
		modellist_notice = _modellist_notice;
	}

	@Override
	public int getCount() {
		return modellist_notice.size();
	}

	@Override
	public Object getItem(int index) {
		// The item and the id are both the position, not the ModelNotice.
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
		// convertView is ignored, so a new row is built on each call.
		view = inflater.inflate(R.layout.notice_list_detail, null);
		TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
		tv_day.setText(modellist_notice.get(position).getDay());
		TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
		tv_date.setText(modellist_notice.get(position).getDate());
		TextView tv_notice_detail = (TextView) view
				.findViewById(R.id.tv_notice_detail);
		tv_notice_detail.setText(modellist_notice.get(position).getDescrip());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each getter runs at click time, so the extras reflect the list contents when the
				// row is tapped, not when it was built.
				Intent intent = new Intent(ctx, NoticeDetail.class);
				intent.putExtra("year", modellist_notice.get(position).getYear());
				intent.putExtra("day", modellist_notice.get(position).getDay());
				// "Title" is the only key here that starts with a capital letter; extra keys are
				// case-sensitive when read back.
				intent.putExtra("Title", modellist_notice.get(position).getTitle());
				intent.putExtra("assign_date", modellist_notice.get(position)
						.getDate());
				intent.putExtra("desc", modellist_notice.get(position)
						.getDescrip());
				intent.putExtra("video", modellist_notice.get(position)
						.getYoutubevideo_Embede_Code());
				intent.putExtra("image",
						modellist_notice.get(position).getNotice_image());
				ctx.startActivity(intent);
			}
		});
		return view;
	}

}
