/*
 * Pages through attendance month by month: one page per AttendanceModel, each a
 * ShowCalendarFragment built from that model, with the month as the tab title.
 * FragmentPagerAdapter keeps the fragments it creates in the manager, so getItem runs only when a
 * page's fragment does not exist yet.
 */
package com.peldeDor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldeDor.fragments.ShowCalendarFragment;
import com.peldeDor.models.AttendanceModel;

import java.util.ArrayList;

public class ShowAttendanceAdapter extends FragmentPagerAdapter{
	
	            ArrayList<AttendanceModel> alam;
	            public ShowAttendanceAdapter(FragmentManager fm,
	            		ArrayList<AttendanceModel> alam) {
				super(fm);
				this.alam = alam;
			}

			@Override
				public Fragment getItem(int index) {
			        return ShowCalendarFragment.newInstance(alam.get(index));
				}

				@Override
				public int getCount() {
					return alam.size();
				}

				@Override
				public CharSequence getPageTitle(int position) {
					return alam.get(position).getMonth();
				}
}
