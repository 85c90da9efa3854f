/*
 * Shows a list of query threads. Each row has an optional formatted date and a stack of
 * question/answer pairs taken from that entry's QuerysetModel list. getView reuses or inflates a
 * querylayout row, sets or hides the date, clears the row's pair container and inflates one
 * questionandanswerlayout per pair. Question and answer texts that are null or empty are hidden.
 * The inflater is kept in a field, set when getView has to inflate a row, and reused for the pair
 * views.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.QuerylistModel;
import com.peldeDor.models.QuerysetModel;
import com.peldeDor.others.FormatTimestamp;

import java.util.ArrayList;

public class QuerylistAdapter extends BaseAdapter{

	Context context;
	ArrayList<QuerylistModel> queryList;
	/**
	 * Assigned in getView only when a row has to be inflated; the pair loop relies on it having
	 * been set on that call or an earlier one.
	 */
	LayoutInflater infl;
	
	public QuerylistAdapter(Context context,
			ArrayList<QuerylistModel> queryList) {
		super();
		this.context 	 = context;
		this.queryList   = queryList;
	}

	@Override
	public int getCount() {
		
		return queryList.size();
	}

	@Override
	public Object getItem(int index) {
		
		return queryList.get(index);
	}

	@Override
	public long getItemId(int i) {
		
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int index, View cview, ViewGroup parent) {
		
		if (cview == null) {
			infl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cview = infl.inflate(R.layout.querylayout, parent, false);
		}
		QuerylistModel qlModel   =  (QuerylistModel) getItem(index);
		TextView tv_querydate    =  (TextView) cview.findViewById(R.id.tv_querydate);
		LinearLayout ll_addquery =  (LinearLayout) cview.findViewById(R.id.ll_addquery);
		// A null date and an empty string are handled the same way: the date view is hidden.
		if (qlModel.getDate() == null || qlModel.getDate().equals("")) {
			tv_querydate.setVisibility(View.GONE);
		} else {
			// Shown again, as a recycled row may come from an item that hid it.
			tv_querydate.setVisibility(View.VISIBLE);
			tv_querydate.setText(FormatTimestamp.getPostedTime(context, qlModel.getDate()));
		}
		ArrayList<QuerysetModel> qsList  =  qlModel.getQueryList();
		// Emptied first so a recycled row does not keep pairs from the item it showed before.
		ll_addquery.removeAllViews();
		for (int i = 0; i < qsList.size(); i++) {
			QuerysetModel qsModel 		 =   qsList.get(i);
			// Each pair view is new, so its visibility starts from the layout default, and hiding
			// one text does not affect the other pairs.
			View view      = infl.inflate(R.layout.questionandanswerlayout, null);
			// Added before its text views are filled; findViewById then searches only this new
			// pair view.
			ll_addquery.addView(view);
			TextView tv_questiontext     =    (TextView) view.findViewById(R.id.tv_questiontext);
			TextView tv_answertext       =    (TextView) view.findViewById(R.id.tv_answertext);
			if (qsModel.getDescription() == null || qsModel.getDescription().equals("")) {
				tv_questiontext.setVisibility(View.GONE);
			} else {
				tv_questiontext.setText(qsModel.getDescription());
			}
			if (qsModel.getComment() == null || qsModel.getComment().equals("")) {
				tv_answertext.setVisibility(View.GONE);
			} else {
				tv_answertext.setText(qsModel.getComment());
			}
		}
		return cview;
	}

}
