/*
 * Shows one exam's timetable in a list. onCreate restores the ModelEaxmDetail rows sent by the
 * caller and binds them through CustomExam_detailAdapter, one row per subject entry. The Up arrow
 * goes back like the back button.
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.peldeDor.adapters.CustomExam_detailAdapter;
import com.peldeDor.models.ModelEaxmDetail;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists one exam's subjects, dates and timings, passed in by CustomListExamAdapter as a serialized
 * list under the "AllExamDataList" extra.
 */
public class ExamDetail extends AppCompatActivity {

    ListView lv_exam_detail;
    ArrayList<ModelEaxmDetail> subArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        getSupportActionBar().setTitle(R.string.nav_examtime);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_exam_detail = (ListView) findViewById(R.id.lv_exam_detail);
        // This key must match the one the sender used, and with no extras at all getExtras()
        // returns null.
        byte[] bytes = getIntent().getExtras().getByteArray("AllExamDataList");
        try {
            subArrayList = (ArrayList) Serializer.deserialize(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The adapter is built even when the read failed, in which case subArrayList is still null
        // at this point.
        lv_exam_detail.setAdapter(new CustomExam_detailAdapter(this, subArrayList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes the screen the same way the back button does.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
