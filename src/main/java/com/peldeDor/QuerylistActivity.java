/*
 * Fetches the child's queries when the screen opens and lists them by date. onCreate builds the
 * preferences, the JSONFunctions helper and the progress bar, then posts the stored student id to
 * queryList. JSONFunctions calls getJSONResponseResult back on the main thread. That method
 * rebuilds queryList and sets a new QuerylistAdapter, or shows an alert when no records exist or
 * the request failed.
 */
package com.peldeDor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.peldeDor.adapters.QuerylistAdapter;
import com.peldeDor.loaders.JSONFunctions;
import com.peldeDor.models.QuerylistModel;
import com.peldeDor.models.QuerysetModel;
import com.peldeDor.others.AppData;
import com.peldeDor.others.ProgressBarHandler;
import com.peldeDor.others.SettingSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the child's queries from queryList and lists them by date, each date with its
 * questions and the school's answers.
 */
public class QuerylistActivity extends AppCompatActivity implements JSONFunctions.OnJSONResponseListener {

    /**
     * This number is echoed back as url_no; the handler does not check it because only this
     * request is made.
     */
    private final static int QUERYLIST_URL_NO = 1;

    ListView lv_query;
    ArrayList<QuerylistModel> queryList;
    SettingSharedPreferences ssp;
    JSONFunctions jfns;
    ProgressBarHandler mProgressBarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querylist);
        getSupportActionBar().setTitle(R.string.nav_query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_query = (ListView) findViewById(R.id.lv_query);
        ssp = new SettingSharedPreferences(this);
        // This casts the activity to its response listener, which is why the class implements
        // OnJSONResponseListener.
        jfns = new JSONFunctions(this);
        mProgressBarHandler = new ProgressBarHandler(this);
        callQueryListService();
    }

    private void callQueryListService() {
        // Without a connected network only a toast appears: no request is sent, no spinner shows,
        // and the list stays empty.
        if (JSONFunctions.isInternetOn(this)) {
            String queryListUrl = AppData.commonUrl + "queryList";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(queryListUrl, "POST", hm, false, QUERYLIST_URL_NO);
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getJSONResponseResult(String response, int url_no) {
        // The spinner is hidden before any branch, so it goes away on success, on alerts and on
        // parse errors alike.
        mProgressBarHandler.hide();
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                // A reply without an integer result throws here and ends in the catch below.
                int result = jobj.getInt("result");
                if (result == 1) {
                    // A fresh list is made for each reply, so nothing from an earlier response
                    // carries over.
                    queryList = new ArrayList<>();
                    JSONArray data = jobj.getJSONArray("data");
                    // data holds one object per date, each with a queries array of description and
                    // comment pairs. For example, data [{date:d1, queries:[q1,q2]}, {date:d2,
                    // queries:[]}] yields two rows, the first with two queries and the second with
                    // none.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        QuerylistModel qlModel = new QuerylistModel();
                        qlModel.setDate(obj.getString("date"));

                        JSONArray queries = obj.getJSONArray("queries");
                        ArrayList<QuerysetModel> qsList = new ArrayList<>();
                        for (int j = 0; j < queries.length(); j++) {
                            JSONObject qobj = queries.getJSONObject(j);
                            QuerysetModel qsModel = new QuerysetModel();
                            qsModel.setDescription(qobj.getString("description"));
                            qsModel.setComment(qobj.getString("comment"));
                            qsList.add(qsModel);
                        }
                        qlModel.setQueryList(qsList);
                        queryList.add(qlModel);
                    }
                    // The adapter is set only after the whole reply has parsed, so one missing key
                    // discards everything already built.
                    lv_query.setAdapter(new QuerylistAdapter(this, queryList));
                } else {
                    showAlert(getResources().getString(R.string.no_record));
                }
            } catch (JSONException ex) {
                // Only a console line is written. No alert is shown, and the list keeps whatever
                // adapter it had, which is none on the first load.
                System.out.println("JSONException thrown from QuerylistActivity getJSONResponseResult method");
            }
        } else {
            // JSONFunctions delivers null for a failed connection or a status other than 200.
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }

    /**
     * A one-button alert; AlertDialog dismisses itself when the button is pressed.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuerylistActivity.this)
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
