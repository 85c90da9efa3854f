package com.peldeDor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.peldeDor.adapters.TimetableAdapter;
import com.peldeDor.models.TimetableModel;
import com.peldeDor.models.TimetableuseModel;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the weekly timetable passed in as a serialized TimetableModel under the "Timetablemodel"
 * extra: one tab per weekday from Monday to Saturday, the selected day's periods in the list.
 */
public class RoutineActivity extends AppCompatActivity {

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday"};

    TabLayout tl_days;
    ListView lv_timetable;
    TimetableModel timetableModel;
    ArrayList<ArrayList<TimetableuseModel>> dayLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine);
        getSupportActionBar().setTitle(R.string.nav_timetable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tl_days = (TabLayout) findViewById(R.id.tl_days);
        lv_timetable = (ListView) findViewById(R.id.lv_timetable);

        byte[] byteTtml = getIntent().getExtras().getByteArray("Timetablemodel");
        try {
            timetableModel = (TimetableModel) Serializer.deserialize(byteTtml);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Same order as DAYS, so a tab's position picks its day's periods.
        dayLists = new ArrayList<>();
        dayLists.add(timetableModel.getAlMondaylist());
        dayLists.add(timetableModel.getAlTuesdaylist());
        dayLists.add(timetableModel.getAlWednesdaylist());
        dayLists.add(timetableModel.getAlThursdaylist());
        dayLists.add(timetableModel.getAlFridaylist());
        dayLists.add(timetableModel.getAlSaturdaylist());

        // Six full day names do not fit side by side on a phone, so the tabs scroll.
        tl_days.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String day : DAYS) {
            tl_days.addTab(tl_days.newTab().setText(day));
        }
        tl_days.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showDay(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is selected before the listener exists, so Monday is shown here.
        showDay(0);
    }

    private void showDay(int position) {
        lv_timetable.setAdapter(new TimetableAdapter(this, dayLists.get(position)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
