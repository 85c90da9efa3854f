/*
 * Shows the notices from the launching intent in a list. onCreate restores the serialized
 * ModelNotice list and hands it to CustomListNoticeAdapter, which handles row taps. The Up arrow
 * acts as back.
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.peldeDor.adapters.CustomListNoticeAdapter;
import com.peldeDor.models.ModelNotice;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the notices passed in as a serialized list under the "Notice" extra. A tap on a row
 * (handled by the adapter) opens NoticeDetail.
 */
public class NoticeActivity extends AppCompatActivity {

    ListView lv_notice;
    ArrayList<ModelNotice> modellist_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        getSupportActionBar().setTitle(R.string.nav_notice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_notice = (ListView) findViewById(R.id.lv_notice);
        // getExtras() returns null if the intent has no extras, so the sender must put the bytes
        // under this key.
        byte[] bytes = getIntent().getExtras().getByteArray("Notice");
        try {
            // The cast is unchecked. On either exception below only the trace is printed, and
            // modellist_notice stays null when the adapter is created.
            modellist_notice = (ArrayList) Serializer.deserialize(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        lv_notice.setAdapter(new CustomListNoticeAdapter(this, modellist_notice));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
