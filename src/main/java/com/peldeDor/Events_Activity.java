/*
 * Shows the school events from the launching intent in a list. onCreate restores the serialized
 * bytes once into ModelEvents objects and hands them to CustomListEventsAdapter. The Up arrow
 * returns as the back button does.
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.peldeDor.adapters.CustomListEventsAdapter;
import com.peldeDor.models.ModelEvents;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the school events passed in as a serialized list under the "Events" extra.
 */
public class Events_Activity extends AppCompatActivity {

    ListView lv_events;
    ArrayList<ModelEvents> modellist_events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        getSupportActionBar().setTitle(R.string.nav_event);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_events = (ListView) findViewById(R.id.lv_events);
        // The starting intent must carry extras under this key, because getExtras() returns null
        // when it has none.
        byte[] bytes = getIntent().getExtras().getByteArray("Events");
        try {
            // The cast is unchecked. If either exception below is caught, only its trace is
            // printed and the list stays null.
            modellist_events = (ArrayList) Serializer.deserialize(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        lv_events.setAdapter(new CustomListEventsAdapter(this, modellist_events));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
