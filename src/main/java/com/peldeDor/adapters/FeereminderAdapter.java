/*
 * Binds a list of FeereminderModel objects to feereminder_list_item rows in a ListView. The list
 * view asks for the count and then for each row. getView fills in the month, payment status and
 * description of the model at that position.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.FeereminderModel;

import java.util.ArrayList;

/**
 * Lists fee reminders, one row per FeereminderModel showing its month, payment status and
 * description under the header row's matching columns.
 */
public class FeereminderAdapter extends BaseAdapter{
	Context context;
	ArrayList<FeereminderModel> feeReminderList;

	public FeereminderAdapter(Context context, ArrayList<FeereminderModel> feeReminderList) {
		this.context = context;
		this.feeReminderList = feeReminderList;
	}

	@Override
	public int getCount() {
		return feeReminderList.size();
	}

	@Override
	public Object getItem(int index) {
		return feeReminderList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so an id names the same row only while the list is
		// unchanged.
		return index;
	}

	@Override
	public View getView(int index, View cview, ViewGroup parent) {
		// A new row is inflated only when the list view offers no recycled one. Otherwise the old
		// row is refilled, which is why all three fields are set below.
		if (cview == null) {
			LayoutInflater infl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cview = infl.inflate(R.layout.feereminder_list_item, parent, false);
		}
		FeereminderModel model = feeReminderList.get(index);
		((TextView) cview.findViewById(R.id.tv_month)).setText(model.getMonth());
		((TextView) cview.findViewById(R.id.tv_payment_status)).setText(model.getPayment_status());
		((TextView) cview.findViewById(R.id.tv_description)).setText(model.getDescription());
		return cview;
	}
}
