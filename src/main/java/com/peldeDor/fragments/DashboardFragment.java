/*
 * Shows a home screen with the school name, student name and session from SettingSharedPreferences
 * above a grid of eleven tiles. The layout is inflated in onCreateView and filled in
 * onActivityCreated, which relies on convertView having been set first. A tap on a tile forwards
 * the row id that the grid's adapter reports for it to the hosting activity through
 * OnFragmentInteractionListener. onAttach throws if the activity does not implement that
 * interface.
 */
package com.peldeDor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.peldeDor.R;
import com.peldeDor.adapters.DashboardItemAdapter;
import com.peldeDor.models.DashboardItemSetGet;
import com.peldeDor.others.SettingSharedPreferences;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link DashboardFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class DashboardFragment extends Fragment {
    SettingSharedPreferences ssp;
    /**
     * Root view kept from onCreateView so that onActivityCreated can find the child views.
     */
    View convertView;

    TextView tv_name;
    TextView tv_studentname;
    TextView tv_session;

    GridView gv_dashboard;
    DashboardItemAdapter adapter;
    /**
     * Tile list built by setupArrayList; its order is the order of the grid.
     */
    ArrayList<DashboardItemSetGet> alDISG;

    /**
     * Host activity, set in onAttach and cleared in onDetach, so onButtonPressed drops taps that
     * arrive after detaching.
     */
    private OnFragmentInteractionListener mListener;

    public DashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the displayed values come from preferences, not from an argument bundle.
     */
    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        convertView = inflater.inflate(R.layout.fragment_dashboard, container , false);

        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Values are read again each time the activity is created, so a change in the stored
        // preferences shows on the next recreation.
        ssp = new SettingSharedPreferences(getActivity());
        String schoolname = ssp.getSchoolNameLoginValue();
        String sessionn = ssp.getStudentSessionValue();

        tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(schoolname);

        tv_studentname = (TextView) convertView.findViewById(R.id.tv_studentname);
        tv_studentname.setText(ssp.getStudentNameValue());

        tv_session = (TextView) convertView.findViewById(R.id.tv_session);
        tv_session.setText(sessionn);

        gv_dashboard = (GridView) convertView.findViewById(R.id.gv_dashboard);

        setupArrayList();
        adapter=new DashboardItemAdapter(getActivity(),alDISG);
        gv_dashboard.setAdapter(adapter);
        gv_dashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is the row id the adapter reports for the tapped position; position itself is
                // not passed on.
                onButtonPressed(id);
            }
        });

    }

    /**
     * Each tile gets an icon, a label from string resources and a number from 1 to 11 in display
     * order; the nav_timetable and nav_examtime tiles share the btn_time icon.
     */
    private void setupArrayList() {
        alDISG = new ArrayList<DashboardItemSetGet>();
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_profile, getResources().getString(R.string.nav_profile), 1L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_time, getResources().getString(R.string.nav_timetable), 2L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_attendance, getResources().getString(R.string.nav_attendance), 3L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_notice, getResources().getString(R.string.nav_notice), 4L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_homework, getResources().getString(R.string.nav_homework), 5L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_report, getResources().getString(R.string.nav_progressreport), 6L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_time, getResources().getString(R.string.nav_examtime), 7L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_leave, getResources().getString(R.string.nav_leaveapplication), 8L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_fee, getResources().getString(R.string.nav_fee_reminder), 9L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_query, getResources().getString(R.string.nav_query), 10L));
        alDISG.add(new DashboardItemSetGet(R.mipmap.btn_track, getResources().getString(R.string.nav_track), 11L));

    }

    public void onButtonPressed(long id) {
        // Without an attached listener the tap is ignored.
        if (mListener != null) {
            mListener.onFragmentInteraction(id);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking here fails fast when the fragment is added to an activity that cannot receive
        // tap events.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called on the host activity with the id forwarded by onButtonPressed.
         */
        void onFragmentInteraction(long selected_id);
    }

}
