/*
 * Shows fee reminders in a ListView topped by a fixed header row built from
 * feereminderheaderlayout. The reminders come from the starting screen as a serialized list under
 * "feereminderlist".
 */
package com.peldeDor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.peldeDor.adapters.FeereminderAdapter;
import com.peldeDor.models.FeereminderModel;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.util.ArrayList;

public class FeereminderActivity extends AppCompatActivity {

    ListView lv_feereminderlist;
    ArrayList<FeereminderModel> feeReminderList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feereminder);
        getSupportActionBar().setTitle("FEE REMINDER");
        lv_feereminderlist = (ListView)findViewById(R.id.lv_feereminderlist);
        lv_feereminderlist.setHeaderDividersEnabled(true);

        try {
            // The raw cast trusts the sender to have serialized an ArrayList of FeereminderModel.
            feeReminderList = (ArrayList)Serializer.deserialize(getIntent().getExtras().getByteArray("feereminderlist"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        View lvHeaderView = getLayoutInflater().inflate(R.layout.feereminderheaderlayout, null);
        // The header is added before setAdapter, which older Android versions require. It then
        // takes list position 0, so every reminder sits one position lower.
        lv_feereminderlist.addHeaderView(lvHeaderView);
        FeereminderAdapter adapter = new FeereminderAdapter(this, feeReminderList);
        lv_feereminderlist.setAdapter(adapter);
    }
}
