/*
 * Reads the stored children once when the screen is created and shows each one as a two-line row
 * through a SimpleAdapter. The rows are built in the same order as studentList, so a tapped row's
 * position is also the index of its StudentModel. The up arrow in the action bar behaves as the
 * back key.
 */
package com.peldeDor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.peldeDor.dbhelper.DBHelper;
import com.peldeDor.models.StudentModel;
import com.peldeDor.others.SettingSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the parent's children stored in DBHelper at login. A tap saves that child to the
 * preferences and opens HomeActivity on its dashboard.
 */
public class StudentlistActivity extends AppCompatActivity {

    ListView lv_studentlist;
    ArrayList<StudentModel> studentList;
    SettingSharedPreferences ssp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentlist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ssp = new SettingSharedPreferences(this);

        lv_studentlist = (ListView) findViewById(R.id.lv_studentlist);
        // Read only here, so children changed in the database later do not appear until the
        // activity is recreated; an empty result leaves the list blank, with nothing to tap.
        studentList = new DBHelper(this).getAllStudentList();

        // One row per child: the name, then its class and section.
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (StudentModel sm : studentList) {
            HashMap<String, String> row = new HashMap<>();
            row.put("name", sm.getStudent_name());
            // For class 5 and section B, the second line reads "Class 5 - Section B".
            row.put("class", "Class " + sm.getStudent_class() + " - Section " + sm.getSection());
            rows.add(row);
        }
        // The key array and the id array are paired by index: "name" fills text1 and "class" fills
        // text2.
        SimpleAdapter adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "class"}, new int[]{android.R.id.text1, android.R.id.text2});
        lv_studentlist.setAdapter(adapter);

        lv_studentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The child is saved before HomeActivity starts, and the lookup relies on the row
                // position matching the order of studentList.
                ssp.saveStudentPreferences(studentList.get(position));
                Intent intent = new Intent(StudentlistActivity.this, HomeActivity.class);
                // HomeActivity requires a "redirect" extra; "HOME" matches no section, so only the
                // dashboard shows.
                intent.putExtra("redirect", "HOME");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; the call to super still decides the return value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
