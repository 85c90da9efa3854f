/*
 * Lets the user edit the student profile and sends the changes to the server. onCreate fills the
 * form from the extras ProfileActivity sends and requests the state list; each state the spinner
 * reports then triggers a request for that state's cities. All three kinds of request go through
 * one JSONFunctions instance and return to getJSONResponseResult, which tells them apart by
 * request code and either fills a spinner or handles the save. Submitting runs validate, which
 * sends the update only when every required field is non-blank. A successful reply is stored in
 * AppData and SettingSharedPreferences before the profile screen is reopened.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeDor.loaders.JSONFunctions;
import com.peldeDor.models.StudentModel;
import com.peldeDor.others.AppData;
import com.peldeDor.others.ProgressBarHandler;
import com.peldeDor.others.SettingSharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile_Edit_Activity extends AppCompatActivity implements JSONFunctions.OnJSONResponseListener{
    TextView tv_class,tv_personemail,tv_rollno;
    TextView et_birth;
    EditText et_address,et_mobile,et_parent;
    EditText et_personname;
    SettingSharedPreferences ssp;
    /**
     * These request codes are passed to makeHttpRequest and come back as url_no in
     * getJSONResponseResult; they must stay distinct so each reply reaches its own switch case.
     */
    private static final int EDIT_URL_NO= 1;
    private static final int STATE_URL_NO = 2;
    private static final int CITY_URL_NO = 3;
    JSONFunctions jfns;
    ProgressBarHandler mProgressBarHandler;
    /**
     * This dialog id is passed to showDialog and matched in onCreateDialog to build the date
     * picker.
     */
    static final int DATE_PICKER_ID = 1111;
    Spinner spin_state,spin_city;
    /**
     * These hold the latest text reported by the state and city spinners; callEditService sends
     * them only when a real state, not the placeholder, is selected.
     */
    String selectedCity,selectedState;
    Button btn_submit;
    /**
     * This date is given to the picker when onCreateDialog builds it; onCreate seeds it with today
     * and each pick overwrites it.
     */
    private  int year, month, day;
    /**
     * Both lists are rebuilt from scratch on every state or city reply, so old entries never carry
     * over.
     */
    List<String> spinner_state, spinner_city;
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // DatePicker months are zero-based, hence month+1, and no zero padding is added, so
            // month index 8 and day 5 make the text end in "-9-5".
            String DOB = year+"-"+(month+1)+"-"+day;
            et_birth.setText(DOB);

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ssp = new SettingSharedPreferences(Profile_Edit_Activity.this);
        mProgressBarHandler = new ProgressBarHandler(this);
        // JSONFunctions is given this activity, which implements its listener interface, so every
        // reply arrives in getJSONResponseResult.
        jfns = new JSONFunctions(this);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        spin_state = (Spinner)findViewById(R.id.spinner_state);
        spin_city = (Spinner)findViewById(R.id.spinner_city);
        et_personname = (EditText)findViewById(R.id.et_personname);
        et_mobile = (EditText)findViewById(R.id.et_mobile);
        et_address = (EditText)findViewById(R.id.et_address);
        et_parent = (EditText)findViewById(R.id.et_parent);
        // The birth date field is a TextView, not an EditText; it is set only from the "dob" extra
        // or by the date picker.
        et_birth = (TextView) findViewById(R.id.tv_birth);
        tv_rollno = (TextView)findViewById(R.id.tv_rollno);
        tv_class = (TextView)findViewById(R.id.tv_class);
        tv_personemail = (TextView)findViewById(R.id.tv_personemail);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        final Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        String contct = intent.getStringExtra("contct");
        final String city = intent.getStringExtra("city");
        String dob = intent.getStringExtra("dob");
        String className = intent.getStringExtra("className");
        String parentName = intent.getStringExtra("parentName");
        String classid = intent.getStringExtra("classid");
        String state = intent.getStringExtra("state");
        String studentName = intent.getStringExtra("studentName");
        String email = intent.getStringExtra("email");
        String rollno = intent.getStringExtra("rollno");
        et_personname.setText(studentName);
        et_mobile.setText(contct);
        et_address.setText(address);
        et_parent.setText(parentName);
        et_birth.setText(dob);
        tv_rollno.setText(rollno);
        tv_class.setText(className);
        tv_personemail.setText(email);
        // Submitting always passes through validate, so only a form with every required field
        // filled reaches callEditService.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
        // The state list is requested at once; the state spinner has no items until its reply is
        // handled and an adapter is set.
        callStateService();
        spin_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each reported selection, including the "SELECT STATE" placeholder, is posted as
                // a state name to fetch its cities, and the chosen text is shown in a toast.
                selectedState = parent.getItemAtPosition(position).toString();
                callCityService(selectedState);

                Toast.makeText(Profile_Edit_Activity.this, selectedState, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
       spin_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedState and selectedCity hold the last spinner selections; callEditService
                // sends them once a state other than the placeholder is chosen. They stay null
                // until a selection is reported.
                selectedCity = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tapping the birth date calls showDialog with DATE_PICKER_ID, and the activity asks
        // onCreateDialog to build that dialog.
        et_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_PICKER_ID);

            }
        });
    }

    /**
     * Posts the state name as "state_name" to cityList, and the reply returns under CITY_URL_NO.
     * No progress bar is shown for this call, and when offline a toast is shown instead of the
     * request.
     */
    private void callCityService(String state) {
        if (JSONFunctions.isInternetOn(Profile_Edit_Activity.this)) {
            String cityUrl=AppData.commonUrl+"cityList";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("state_name",state);
            jfns.makeHttpRequest(cityUrl, "POST",hm, false, CITY_URL_NO);
        } else {
            Toast.makeText(Profile_Edit_Activity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts to stateList with no parameters; the reply returns under STATE_URL_NO, and when
     * offline only a toast appears.
     */
    private void callStateService() {
        if (JSONFunctions.isInternetOn(Profile_Edit_Activity.this)) {
            String stateUrl=AppData.commonUrl+"stateList";
            jfns.makeHttpRequest(stateUrl, "POST", STATE_URL_NO);
        } else {
            Toast.makeText(Profile_Edit_Activity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds the update from the form. student_id comes from saved preferences, and the other
     * fields come from the current field text, sent without trimming.
     */
    private void callEditService() {
        if (JSONFunctions.isInternetOn(Profile_Edit_Activity.this)) {
            String updateProfileUrl=AppData.commonUrl+"updateProfile";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            hm.put("name",et_personname.getText().toString());
            hm.put("mobile", et_mobile.getText().toString());
            // A state spinner left on its placeholder (or never filled) keeps the stored state
            // and city, as ProfileActivity handed them over.
            boolean stateChosen = spin_state.getSelectedItemPosition() > 0;
            // Example: with the placeholder at position 0, or with no adapter set (position -1),
            // the intent's state and city are sent; with position 3 selected, selectedState and
            // selectedCity are sent.
            hm.put("state", stateChosen ? selectedState : getIntent().getStringExtra("state"));
            hm.put("city", stateChosen ? selectedCity : getIntent().getStringExtra("city"));
            hm.put("address", et_address.getText().toString());
            hm.put("parent_name", et_parent.getText().toString());
            hm.put("dob",et_birth.getText().toString());
            // This progress bar is hidden in getJSONResponseResult, in either the null-result
            // branch or the EDIT_URL_NO case.
            mProgressBarHandler.show();
            jfns.makeHttpRequest(updateProfileUrl, "POST", hm, false, EDIT_URL_NO);
        } else {
            Toast.makeText(Profile_Edit_Activity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Checks the fields in a fixed order and marks only the first blank one with an error and
     * focus; trim makes a field of spaces count as blank. Example: with the name filled and both
     * mobile and address blank, only mobile is marked and nothing is sent.
     */
    public void validate(){
        String name = et_personname.getText().toString().trim();
        String mobile=et_mobile.getText().toString().trim();
        String address=et_address.getText().toString().trim();
        String parrent=et_parent.getText().toString().trim();
        String dob=et_birth.getText().toString().trim();
        if(name.equals("")){
            et_personname.setError("Please enter your NAME");
            et_personname.requestFocus();
        }
        else if(mobile.equals("")){
            et_mobile.setError("Please enter your MOBILE");
            et_mobile.requestFocus();
        }
        else if(address.equals("")){
            et_address.setError("Please enter your ADDRESS");
            et_address.requestFocus();
        }
        else if(parrent.equals("")){
            et_parent.setError("Please enter your PARENT NAME");
            et_parent.requestFocus();
        }
        else if(dob.equals("")){
            et_birth.setError("Please enter your DATE OF BIRTH");
            et_birth.requestFocus();
        }

        else {
            callEditService();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, which leaves the screen without sending
        // anything.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getJSONResponseResult(String result, int url_no) {
        // No reply at all (the service unreachable or failing) has nothing to parse.
        if (result == null) {
            mProgressBarHandler.hide();
            Toast.makeText(Profile_Edit_Activity.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
            return;
        }
        // url_no is the code the request was made with, so each case parses only its own reply
        // shape.
        switch (url_no){
            case EDIT_URL_NO:
                mProgressBarHandler.hide();
                try {
                    JSONObject response = new JSONObject(result);

                    // getInt and getString throw JSONException when a key is absent. The catch
                    // below only prints the trace, so a malformed reply shows the user no message.
                    int getResult = response.getInt("result");
                    String message = response.getString("message");
                    if(getResult == 1){
                        // The parent details go into the static AppData fields, and
                        // saveLoginPreferences, which takes no arguments, is called only after all
                        // ten of them are assigned.
                        JSONObject parentDetails = response.getJSONObject("parent_details");
                        AppData.parent_id = parentDetails.getString("parent_id");
                        AppData.parent_name = parentDetails.getString("parent_name");
                        AppData.email =parentDetails.getString("email");
                        AppData.contact = parentDetails.getString("contact");
                        AppData.state = parentDetails.getString("state");
                        AppData.city = parentDetails.getString("city");
                        AppData.school_id = parentDetails.getString("school_id");
                        AppData.school_name = parentDetails.getString("school_name");
                        AppData.address = parentDetails.getString("address");
                        AppData.accessToken = parentDetails.getString("accessToken");
                        ssp.saveLoginPreferences();
                        // If student_details is missing or incomplete, the exception is thrown
                        // after the login preferences were already saved, so those changes stay
                        // and no dialog appears.
                        JSONObject studentDetails = response.getJSONObject("student_details");
                        StudentModel stModel = new StudentModel();
                        stModel.setStudent_id(studentDetails.getString("student_id"));
                        stModel.setStudent_name(studentDetails.getString("student_name"));
                        stModel.setDob(studentDetails.getString("dob"));
                        stModel.setSession_id(studentDetails.getString("session_id"));
                        stModel.setSession(studentDetails.getString("session"));
                        stModel.setClass_id(studentDetails.getString("class_id"));
                        stModel.setStudent_class(studentDetails.getString("student_class"));
                        stModel.setSection_id(studentDetails.getString("section_id"));
                        stModel.setSection(studentDetails.getString("section"));
                        stModel.setRoll_no(studentDetails.getString("roll_no"));
                        ssp.saveStudentPreferences(stModel);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(message);
                        // Because the dialog cannot be cancelled, only OK dismisses it; OK opens a
                        // new ProfileActivity, which reads the just-saved preferences, and
                        // finishes this screen.
                        builder.setCancelable(false);

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()  {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                startActivity(new Intent(Profile_Edit_Activity.this,ProfileActivity.class));
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }else{
                        // When the result is not 1, the server message is shown briefly and the
                        // form stays open for another try.
                        Toast.makeText(this,message , Toast.LENGTH_SHORT).show();

                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case STATE_URL_NO:
                // The placeholder at index 0 is what the position > 0 test in callEditService
                // relies on to tell a real choice from no choice.
                spinner_state = new ArrayList<String>();
                spinner_state.add("SELECT STATE");
                try{
                    JSONObject response = new JSONObject(result);
                    int getResult     = response.getInt("result");
                    String message     = response.getString("message");

                    // When the result is not 1, no adapter is set, so the spinner stays empty and
                    // its selected position is -1.
                    if(getResult==1){
                        JSONArray  data     = response.getJSONArray("data");
                        for(int i=0;i < data.length();i++){
                            JSONObject obj = data.getJSONObject(i);
                            spinner_state.add(obj.getString("state_name"));
                            // A new adapter is built and set after each added name, so the adapter
                            // set last holds the whole list; with n states, setAdapter runs n
                            // times.
                            ArrayAdapter<String> dataAdapter_state = new ArrayAdapter<String>(this,
                                    android.R.layout.simple_spinner_item, spinner_state);
                            dataAdapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dataAdapter_state.notifyDataSetChanged();
                            spin_state.setAdapter(dataAdapter_state);

                        }

                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

            case  CITY_URL_NO:
                // No placeholder is added here, so the first city parsed sits at index 0.
                spinner_city = new ArrayList<String>();
                try{
                    JSONObject response = new JSONObject(result);
                    int getResult     = response.getInt("result");
                    String message     = response.getString("message");

                    if(getResult==1){
                        JSONArray  data     = response.getJSONArray("data");
                        for(int i=0;i < data.length();i++){
                            JSONObject obj = data.getJSONObject(i);
                            spinner_city.add(obj.getString("city_name"));

                        }

                    }

                    // Only this exact message adds "SELECT CITY", placed after any cities already
                    // parsed; a different message does not add it.
                    if(message.equals("No data found on server"))
                    {
                        spinner_city.add("SELECT CITY");
                    }

                    // Whenever parsing succeeds an adapter is set, so a failed result with any
                    // other message leaves an empty spinner and selectedCity keeps its previous
                    // value.
                    ArrayAdapter<String> dataAdapter_city = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item, spinner_city);
                    dataAdapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataAdapter_city.notifyDataSetChanged();
                    spin_city.setAdapter(dataAdapter_city);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                // The picker opens on the year, month and day fields as they stand when the dialog
                // is built; any other id returns null, so no dialog is created.
                return new DatePickerDialog(this, pickerListener, year, month,
                        day);
        }
        return null;
    }
}
