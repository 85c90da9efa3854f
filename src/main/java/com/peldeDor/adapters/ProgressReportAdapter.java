/*
 * Shows progress reports as an expandable list: one group per exam, and under each group a single
 * child holding that exam's marks by subject. getGroupView shows the exam name with an open or
 * closed icon that follows the expanded state. getChildView first builds a list of key/value rows:
 * a "Subject"/"Percentage" header, one row per subject score and a "Total" row. It then fills a
 * LinearLayout in exam_mark_detail with one individual_marks_layout per row. Both methods reuse a
 * recycled view when one is given.
 */
package com.peldeDor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.models.CustomreportModel;
import com.peldeDor.models.ProgressreportModel;
import com.peldeDor.models.SubjectreportModel;

import java.util.ArrayList;

public class ProgressReportAdapter extends BaseExpandableListAdapter{
	Context context;
	ArrayList<ProgressreportModel> alProgressreportList;
	public ProgressReportAdapter(Context context,
			ArrayList<ProgressreportModel> alPrm){
		this.context=context;
		this.alProgressreportList=alPrm;
	}
	@Override
	public int getGroupCount() {
	
		return alProgressreportList.size();
	}

	@Override
	public int getChildrenCount(int groupIndex) {
		
		// Each group always has exactly one child, and that child holds every subject row.
		return 1;
	}

	@Override
	public Object getGroup(int index) {
		
		return alProgressreportList.get(index);
	}

	@Override
	public Object getChild(int indexG, int indexC) {
		// The child is the same ProgressreportModel as its group, because the child is the group's
		// whole mark table.
		return alProgressreportList.get(indexG);
	}

	@Override
	public long getGroupId(int index) {
		// All group and child ids are 0 and hasStableIds is false, so the list cannot use ids to
		// track rows.
		return 0;
	}

	@Override
	public long getChildId(int indexG, int indexC) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(int index, boolean isExpanded, View cview, ViewGroup parent) {
		String examname= alProgressreportList.get(index).getExam_name();
		// A recycled group view keeps its layout; only the name and the icon are reset below.
		if (cview == null) {
			LayoutInflater infl= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cview= infl.inflate(R.layout.progressexamname, parent, false);
		
		}
		TextView tv_progressexamname=(TextView) cview.findViewById(R.id.tv_progressexamname);
		tv_progressexamname.setText(examname);
		 ImageView iv = (ImageView) cview.findViewById(R.id.list_image);
		 // The icon is set in both branches, so a recycled view never keeps the icon from the
		 // other state.
		 if(isExpanded)
	         {
	              iv.setImageResource(R.drawable.icon_open);
	             
	         }
	         else
	         {
	              iv.setImageResource(R.drawable.icon_close);
	        
	         }
		return cview;
	}

	@Override
	public View getChildView(int indexG, int indexC, boolean isLastChild, View cview, ViewGroup parent) {
		LayoutInflater infl= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The key/value list is rebuilt every time the child is drawn, so the rows follow the
		// current model values.
		String totalScore=alProgressreportList.get(indexG).getTotalScore();
		ArrayList<SubjectreportModel> alSrm=alProgressreportList.get(indexG).getAllSubjectReport();
		ArrayList<CustomreportModel> alCustomreportList=new ArrayList<>();
		CustomreportModel crm = new CustomreportModel();
    	crm.setKey("Subject");
    	crm.setValue("Percentage");
    	alCustomreportList.add(crm);
    	// Example: two subjects, Maths 80 and Art 70, with a total of 150, give four rows:
    	// Subject/Percentage, Maths/80, Art/70 and Total/150.
    	for(SubjectreportModel srm : alSrm){
 			CustomreportModel crm1 = new CustomreportModel();
        	crm1.setKey(srm.getSubject());
        	crm1.setValue(srm.getScore());
        	alCustomreportList.add(crm1);
 		}
 		CustomreportModel crm1 = new CustomreportModel();
    	crm1.setKey("Total");
    	crm1.setValue(totalScore);
    	alCustomreportList.add(crm1);
	if (cview == null) {
		cview= infl.inflate(R.layout.exam_mark_detail, parent, false);
	}
	LinearLayout ll_basereportlayout=(LinearLayout) cview.findViewById(R.id.ll_basereportlayout);
	// Cleared before filling, because a recycled child view would otherwise keep the rows from the
	// previous exam and grow on each redraw.
	ll_basereportlayout.removeAllViewsInLayout();
	// The list always holds at least the header and the total, so index 0 and the last index never
	// point to the same row.
	for(int index=0; index < alCustomreportList.size(); index++){
		CustomreportModel crmodel   =   alCustomreportList.get(index);
		View view      = infl.inflate(R.layout.individual_marks_layout, null);
		TextView tv_subject=(TextView) view.findViewById(R.id.tv_subject);
		TextView tv_score=(TextView) view.findViewById(R.id.tv_score);
		// Header and total rows are larger and black
		if (index == 0 || index == alCustomreportList.size() - 1) {
			tv_subject.setTextSize(19);
			tv_score.setTextSize(19);
			tv_subject.setTextColor(Color.BLACK);
			tv_score.setTextColor(Color.BLACK);
		} else {
			// Middle rows get size 18 but no colour call, so they keep the colour set in
			// individual_marks_layout; each row is newly inflated, so no colour carries over from
			// an earlier row.
			tv_subject.setTextSize(18);
			tv_score.setTextSize(18);
		}
		tv_subject.setText(crmodel.getKey());
		tv_score.setText(crmodel.getValue());
		ll_basereportlayout.addView(view);
		
	}
	return cview;
	}

	@Override
	public boolean isChildSelectable(int groupIndex, int childIndex) {

		// Children cannot be selected, so taps on the mark table produce no child click events.
		return false;
	}

}
