/*
 * Shows the progress report from the launching intent as an expandable list. onCreate restores the
 * ProgressreportModel list once and binds it to ProgressReportAdapter, which supplies the groups
 * and their children. The Up arrow goes back.
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.peldeDor.adapters.ProgressReportAdapter;
import com.peldeDor.models.ProgressreportModel;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the progress report passed in as a serialized list under the "AllProgressreportList"
 * extra: one expandable group per exam, opening to that exam's marks.
 */
public class ProgressreportActivity extends AppCompatActivity {

    ExpandableListView elv_progressreport;
    ArrayList<ProgressreportModel> allReportList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progressreport);
        getSupportActionBar().setTitle(R.string.nav_progressreport);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        elv_progressreport = (ExpandableListView) findViewById(R.id.elv_progressreport);
        // This key must match the sender's, and with no extras at all getExtras() returns null.
        byte[] byteReport = getIntent().getExtras().getByteArray("AllProgressreportList");
        try {
            // The restored object is cast without a check; a read failure only prints a trace and
            // leaves allReportList null.
            allReportList = (ArrayList) Serializer.deserialize(byteReport);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        elv_progressreport.setAdapter(new ProgressReportAdapter(this, allReportList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like the back button. The item is still passed on to super, and super's
            // result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
