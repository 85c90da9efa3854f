/*
 * Shows the homework from the launching intent in a list. onCreate restores the serialized
 * ModelHomework list once and gives it to CustomListHomeWorkAdapter, which owns row taps. The Up
 * arrow returns as back does.
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.peldeDor.adapters.CustomListHomeWorkAdapter;
import com.peldeDor.models.ModelHomework;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the homework passed in as a serialized list under the "HomeWork" extra. A tap on a row
 * (handled by the adapter) opens HomeWorkDetail.
 */
public class HomeworkActivity extends AppCompatActivity {

    ListView lv_homework;
    ArrayList<ModelHomework> modellist_homework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        getSupportActionBar().setTitle(R.string.nav_homework);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_homework = (ListView) findViewById(R.id.lv_homework);
        // getExtras() is null when the intent has no extras, so the sender must set this key.
        byte[] bytes = getIntent().getExtras().getByteArray("HomeWork");
        try {
            // The restored object is cast without a check. On IOException or
            // ClassNotFoundException only a trace is printed and the field remains null.
            modellist_homework = (ArrayList) Serializer.deserialize(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        lv_homework.setAdapter(new CustomListHomeWorkAdapter(this, modellist_homework));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
