/*
 * Lets a parent apply for a student's leave. Subject and description are typed, the from and to
 * dates are picked from DatePickerDialogs, and submit posts them with the stored student id to the
 * applyLeave endpoint. Both date icons share one picker listener, and the toDate flag set just
 * before each dialog opens tells the listener which field to fill. The reply comes back through
 * getJSONResponseResult, which shows the server's message on success and offers a way on to
 * HomeActivity.
 */
package com.peldeDor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeDor.loaders.JSONFunctions;
import com.peldeDor.others.AppData;
import com.peldeDor.others.ProgressBarHandler;
import com.peldeDor.others.SettingSharedPreferences;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveApplication extends AppCompatActivity implements JSONFunctions.OnJSONResponseListener {

    /**
     * Dialog ids for showDialog and onCreateDialog; they only need to differ from each other.
     */
    static final int FROM_DATE_PICKER_ID = 1111;
    static final int TO_DATE_PICKER_ID = 11111;
    /**
     * These start at today, and each pick overwrites them. onCreateDialog runs only the first time
     * an id is shown, so a dialog created later opens on the last chosen date.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Set by the icon's click before showDialog and read by pickerListener to choose which date to
     * fill; false means the from date.
     */
    boolean toDate;
    TextView tv_date_from, tv_date_to;
    EditText et_application_subject, et_application_description;
    Button submit_application;
    ImageView date_to, date_from;
    JSONFunctions jfns;
    ProgressBarHandler mProgressBarHandler;
    String accessToken;
    SettingSharedPreferences ssp;
    /**
     * Dates in the form sent to the server. Only the picker sets them, and the request reads these
     * rather than the TextViews.
     */
    String fromdate_leave, todate_leave;
    /**
     * Request number passed to makeHttpRequest and handed back with the reply.
     */
    private final int APPLY_LEAVE_URL_NO = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaveapplication);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mProgressBarHandler = new ProgressBarHandler(this);

        tv_date_from = (TextView) findViewById(R.id.tv_date_from);
        tv_date_to = (TextView) findViewById(R.id.tv_date_to);
        et_application_subject = (EditText) findViewById(R.id.et_application_subject);
        et_application_description = (EditText) findViewById(R.id.et_application_description);
        submit_application = (Button) findViewById(R.id.submit_application);
        date_to = (ImageView) findViewById(R.id.date_to);
        date_from = (ImageView) findViewById(R.id.date_from);

        jfns = new JSONFunctions(this);
        ssp = new SettingSharedPreferences(this);
        accessToken = ssp.getAccessTokenLoginValue();

        // Calendar months are zero-based, so month holds 0 for January; the listener adds one when
        // formatting.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDate = false;
                showDialog(FROM_DATE_PICKER_ID);
            }
        });

        date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDate = true;
                showDialog(TO_DATE_PICKER_ID);
            }
        });

        submit_application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sub = et_application_subject.getText().toString().trim();
                String des = et_application_description.getText().toString().trim();
                String datefrom = tv_date_from.getText().toString().trim();
                String dateto = tv_date_to.getText().toString().trim();

                // The checks run in order and stop at the first gap, so only one error shows at a
                // time. The date checks read the TextViews, which hold text only after a pick.
                if (sub.equals("")) {
                    et_application_subject.setError("Please enter your SUBJECT");
                    et_application_subject.requestFocus();

                } else if (des.equals("")) {
                    et_application_description.setError("Please enter your DESCRIPTION");
                    et_application_description.requestFocus();
                } else if (datefrom.equals("")) {
                    Toast.makeText(LeaveApplication.this, "Please Pick From Date", Toast.LENGTH_SHORT).show();
                } else if (dateto.equals("")) {
                    Toast.makeText(LeaveApplication.this, "Please Pick To Date", Toast.LENGTH_SHORT).show();
                } else {
                    mProgressBarHandler.show();
                    // The untrimmed text is sent, so leading and trailing spaces reach the server
                    // even though the empty check used the trimmed value.
                    String subject = et_application_subject.getText().toString();
                    String description = et_application_description.getText().toString();

                    String applyLeaveUrl = AppData.commonUrl + "applyLeave";

                    HashMap<String, String> hm = new HashMap<>();

                    hm.put("student_id", ssp.getStudentIdValue());
                    hm.put("to_date", todate_leave);
                    hm.put("from_date", fromdate_leave);
                    hm.put("subject", subject);
                    hm.put("desc", description);
                    jfns.makeHttpRequest(applyLeaveUrl, "POST", hm, false, APPLY_LEAVE_URL_NO);
                }
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case FROM_DATE_PICKER_ID:
                // Both ids build the same kind of dialog. The listener, not the id, decides which
                // date is set, based on toDate.
                return new DatePickerDialog(this, pickerListener, year, month, day);
            case TO_DATE_PICKER_ID:
                return new DatePickerDialog(this, pickerListener, year, month, day);
        }
        return null;
    }

    /**
     * One listener serves both pickers, and each pick also updates the shared year, month and day.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                    year = selectedYear;
                    month = selectedMonth;
                    day = selectedDay;

                    if (!toDate) {
                        // There is no zero padding: year Y, month index 0 and day 5 give "Y-1-5".
                        fromdate_leave = year + "-" + (month + 1) + "-" + day;
                        tv_date_from.setText(fromdate_leave);
                    } else {
                        todate_leave = year + "-" + (month + 1) + "-" + day;
                        tv_date_to.setText(todate_leave);
                    }
                }
            };

    /**
     * This screen sends only one request, so the reply is handled without looking at url_no.
     */
    @Override
    public void getJSONResponseResult(String response, int url_no) {

        // Hidden first, so every outcome below, including a parse failure, ends the spinner.
        mProgressBarHandler.hide();

        System.out.println("Inside Notice " + response);

        try {
            if (response != null) {
                final JSONObject jobj = new JSONObject(response);
                // result is read as an int, so the string "1" would also pass, because getInt
                // converts numeric strings.
                if (jobj.getInt("result") == 1) {
                    String message = jobj.getString("message");
                    // The fields are cleared only once the leave is stored, so a rejected or
                    // failed request keeps the form for sending again.
                    et_application_subject.setText("");
                    et_application_description.setText("");
                    tv_date_from.setText("");
                    tv_date_to.setText("");
                    AlertDialog alertDialog = new AlertDialog.Builder(LeaveApplication.this)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {

                                    Intent intent = new Intent(LeaveApplication.this, HomeActivity.class);
                                    intent.putExtra("redirect", "LEAVE_APPLICATION");
                                    // OK opens HomeActivity with redirect set to
                                    // LEAVE_APPLICATION; this screen is not finished.
                                    startActivity(intent);

                                }
                            })
                            .create();
                    alertDialog.show();
                } else {
                    // Any result other than 1 shows this fixed text rather than the server's
                    // message.
                    Toast.makeText(this, "Please fill all the details", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Network Connection Error", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            System.out.println("JSONException thrown from getParentLoginValues method");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
