/*
 * Holds two screens. The outer activity lists the leave applications restored from the launching
 * intent and opens LeaveApplication from its button. The nested TrackschoolbusActivity posts the
 * stored student id to trackLocation through JSONFunctions and waits for the callback on the main
 * thread. It then loads a map centred on the returned coordinates or shows an alert. Both screens
 * treat the Up arrow as the back button.
 */
package com.peldeDor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.peldeDor.adapters.CustomLeaveAdapter;
import com.peldeDor.loaders.JSONFunctions;
import com.peldeDor.models.ModelLeave;
import com.peldeDor.others.AppData;
import com.peldeDor.others.ProgressBarHandler;
import com.peldeDor.others.Serializer;
import com.peldeDor.others.SettingSharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the child's leave applications passed in as a serialized list under the "Leave" extra
 * (the list may be empty), with a button that opens LeaveApplication for a new one.
 */
public class LeaveResquest extends AppCompatActivity {

    ListView lv_leave;
    Button btn_apply_leave;
    ArrayList<ModelLeave> modellist_leave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        getSupportActionBar().setTitle(R.string.nav_leaveapplication);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_leave = (ListView) findViewById(R.id.lv_leave);
        btn_apply_leave = (Button) findViewById(R.id.btn_apply_leave);

        // The launching intent must carry extras under this key, since getExtras() returns null
        // when there are none.
        byte[] byteLeave = getIntent().getExtras().getByteArray("Leave");
        try {
            // The cast is unchecked; a failed read only prints a trace and leaves modellist_leave
            // null.
            modellist_leave = (ArrayList) Serializer.deserialize(byteLeave);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        lv_leave.setAdapter(new CustomLeaveAdapter(this, modellist_leave));

        btn_apply_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list here is built only in onCreate, so a new application does not appear on
                // return unless this activity is recreated.
                startActivity(new Intent(LeaveResquest.this, LeaveApplication.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the position of the child's school bus from trackLocation and shows it on a map page
     * in a web view.
     */
    public static class TrackschoolbusActivity extends AppCompatActivity implements JSONFunctions.OnJSONResponseListener {

        /**
         * This number is passed to makeHttpRequest and echoed back as url_no. The screen sends
         * only this one request, so the handler never checks it.
         */
        private final static int TRACKLOCATION_URL_NO = 1;

        WebView wb_map;
        SettingSharedPreferences ssp;
        JSONFunctions jfns;
        ProgressBarHandler mProgressBarHandler;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_trackschoolbus);
            getSupportActionBar().setTitle(R.string.nav_track);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            wb_map = (WebView) findViewById(R.id.wb_map);
            wb_map.getSettings().setJavaScriptEnabled(true);
            // With a WebViewClient set, the map's own links load inside this web view.
            wb_map.setWebViewClient(new WebViewClient());

            ssp = new SettingSharedPreferences(this);
            // The constructor casts the context to OnJSONResponseListener, so this works only
            // because this activity implements that interface.
            jfns = new JSONFunctions(this);
            mProgressBarHandler = new ProgressBarHandler(this);
            // This call comes last because the request uses ssp, jfns and the progress handler,
            // which must exist first.
            callTrackLocationService();
        }

        private void callTrackLocationService() {
            // This checks only that a network is connected, not that the server answers. With no
            // network a toast appears and neither request nor spinner starts.
            if (JSONFunctions.isInternetOn(this)) {
                String trackLocationUrl = AppData.commonUrl + "trackLocation";
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("student_id", ssp.getStudentIdValue());
                // The spinner is hidden in getJSONResponseResult, which is called for every
                // finished request, including failed ones that deliver null.
                mProgressBarHandler.show();
                jfns.makeHttpRequest(trackLocationUrl, "POST", hm, false, TRACKLOCATION_URL_NO);
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void getJSONResponseResult(String response, int url_no) {
            // Hiding the spinner first means every outcome below, whether map, alert or parse
            // error, leaves no spinner showing.
            mProgressBarHandler.hide();
            if (response != null) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    int result = jobj.getInt("result");
                    // A result of 1 means a location was found; any other value shows the
                    // no-record alert.
                    if (result == 1) {
                        String latitude = jobj.getString("latitude");
                        String longitude = jobj.getString("longitude");
                        // With latitude 12.97 and longitude 77.59 the query becomes
                        // mlat=12.97&mlon=77.59, which places the marker. The fragment
                        // map=16/12.97/77.59 centres the view there at zoom level 16.
                        wb_map.loadUrl("https://www.openstreetmap.org/?mlat=" + latitude + "&mlon=" + longitude
                                + "#map=16/" + latitude + "/" + longitude);
                    } else {
                        showAlert(getResources().getString(R.string.no_record));
                    }
                } catch (JSONException ex) {
                    // A malformed reply or a missing key ends here. Only a console line is
                    // written, no alert appears, and the web view keeps what it showed.
                    System.out.println("JSONException thrown from TrackschoolbusActivity getJSONResponseResult method");
                }
            } else {
                // JSONFunctions delivers null when the connection failed or the status was not
                // 200.
                showAlert(getResources().getString(R.string.please_try_again));
            }
        }

        /**
         * A one-button alert; AlertDialog dismisses itself when the button is pressed.
         */
        private void showAlert(String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TrackschoolbusActivity.this)
                    .setMessage(message)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            return super.onOptionsItemSelected(item);
        }
    }
}
