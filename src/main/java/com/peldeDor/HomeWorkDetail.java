/*
 * Shows one homework entry. Its subject, assignment date, description and submission date arrive
 * as String extras of the starting Intent, and no network call is made.
 */
package com.peldeDor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

public class HomeWorkDetail extends AppCompatActivity {
    private static final int RECOVERY_REQUEST = 1;
    TextView   tv_asing_date, tv_subject, tv_des, tv_submitdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_asing_date = (TextView) findViewById(R.id.tv_asing_date);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_des = (TextView) findViewById(R.id.tv_des);

        tv_submitdate = (TextView) findViewById(R.id.tv_submit_date);


        // Each value is read by its exact extra key. A key the sender left out yields null, which
        // the TextView shows as empty text.
        Intent intent= getIntent();
        String subject = intent.getStringExtra("subject");
        String assign_date = intent.getStringExtra("assign_date");
        String desc = intent.getStringExtra("desc");
        String submission_date = intent.getStringExtra("submission_date");


        tv_subject.setText(subject);
        tv_des.setText(desc);
        tv_submitdate.setText(submission_date);
        tv_asing_date.setText(assign_date);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like back, and super still receives the item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
