/*
 * Shows the attendance months carried by the launching intent in a swipeable pager, one
 * ShowAttendanceAdapter page per AttendanceModel. onCreate reads the list once and hands it to the
 * adapter together with the activity's fragment manager. The Up arrow returns just as the back
 * button does.
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.peldeDor.adapters.ShowAttendanceAdapter;
import com.peldeDor.models.AttendanceModel;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Pages through the months of attendance passed in as a serialized list under the
 * "AllAttendanceDataList" extra, one calendar page per month, titled with the month.
 */
public class AttendanceActivity extends AppCompatActivity {

    ViewPager vp_attendance;
    ArrayList<AttendanceModel> allAttendanceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        getSupportActionBar().setTitle(R.string.nav_attendance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vp_attendance = (ViewPager) findViewById(R.id.vp_attendance);
        // getExtras() returns null when the intent carries no extras, so whoever starts this
        // screen must put the byte array under this exact key.
        byte[] byteAttendance = getIntent().getExtras().getByteArray("AllAttendanceDataList");
        try {
            // The cast is unchecked. On a read failure the catches below only print a trace, and
            // allAttendanceList keeps its default null.
            allAttendanceList = (ArrayList) Serializer.deserialize(byteAttendance);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        vp_attendance.setAdapter(new ShowAttendanceAdapter(getSupportFragmentManager(), allAttendanceList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
