/*
 * Backs an adapter view of dashboard items, each with an image resource and a name. getItem
 * returns the model and getItemId returns its category id, so a click handler can tell items apart
 * by that id. getView inflates dashboarditemlayout against the parent without attaching it, then
 * sets the image and label for the item at that index.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.DashboardItemSetGet;

import java.util.ArrayList;

public class DashboardItemAdapter extends BaseAdapter{
	Context context;
	ArrayList<DashboardItemSetGet> alDISG;
	public DashboardItemAdapter(Context context,
			ArrayList<DashboardItemSetGet> alDashboardItem){
		this.context=context;
		this.alDISG=alDashboardItem;
	}
	@Override
	public int getCount() {
	
		return alDISG.size();
	}

	@Override
	public Object getItem(int index) {
	
		return alDISG.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is the item's category id, not its position; two items with the same category id
		// report the same id.
		return alDISG.get(index).getCategoryId();
	}

	@Override
	public View getView(int index, View cview, ViewGroup parent) {
		
		DashboardItemSetGet disg= (DashboardItemSetGet) getItem(index);
		LayoutInflater infl= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing the parent with attachToRoot false lets the layout's own layout params apply,
		// while the adapter view attaches the row itself.
		View v= infl.inflate(R.layout.dashboarditemlayout, parent, false);
		ImageView iv_itemimage= (ImageView) v.findViewById(R.id.iv_itemimage);
		TextView tv_itemname= (TextView) v.findViewById(R.id.tv_itemname);
		iv_itemimage.setImageResource(disg.getItemImage());
		tv_itemname.setText(disg.getItemName());
		return v;
	}

}
