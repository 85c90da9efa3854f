/*
 * Shows a list of exams passed in by the starting screen. The Intent carries a serialized list
 * under the key "ExamTime", which is turned back into objects and handed to a
 * CustomListExamAdapter that fills the ListView. The action bar's up arrow returns to the previous
 * screen.
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.peldeDor.adapters.CustomListExamAdapter;
import com.peldeDor.models.ModelExam;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

public class ExamtimeActivity extends AppCompatActivity{

    ListView lv_exam;
    ArrayList<ModelExam> modellist_exam;
    CustomListExamAdapter customListExamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examtime_table);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_exam = (ListView) findViewById(R.id.lv_exam);
        // The caller must put the serialized list in the Intent extras under exactly this key.
        byte[] byteReport = getIntent().getExtras().getByteArray("ExamTime");
        try {
            modellist_exam = (ArrayList)Serializer.deserialize(byteReport);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        customListExamAdapter = new CustomListExamAdapter(this, modellist_exam);
        lv_exam.setAdapter(customListExamAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button, and super still receives the item
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
