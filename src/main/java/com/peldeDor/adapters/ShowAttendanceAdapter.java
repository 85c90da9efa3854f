package com.peldeDor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldeDor.fragments.ShowCalendarFragment;
import com.peldeDor.models.AttendanceModel;

import java.util.ArrayList;

/**
 * One calendar page per AttendanceModel, titled with that model's month.
 */
public class ShowAttendanceAdapter extends FragmentPagerAdapter{
	
	            ArrayList<AttendanceModel> alam;
	            public ShowAttendanceAdapter(FragmentManager fm,
	            		ArrayList<AttendanceModel> alam) {
				super(fm);
				this.alam = alam;
			}

			@Override
				public Fragment getItem(int index) {
					Fragment newShowCalenderFragment;
					newShowCalenderFragment = ShowCalendarFragment.newInstance(alam.get(index));
			        return newShowCalenderFragment;
				}

				@Override
				public int getCount() {
					return alam.size();
				}

				@Override
				public CharSequence getPageTitle(int position) {
					String month = null;
					month=alam.get(position).getMonth();
					return month;
				}
}
