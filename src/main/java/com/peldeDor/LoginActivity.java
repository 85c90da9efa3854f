/*
 * Signs a parent in with an id and password, then stores the session and the children before
 * moving to the student list. A click on the login row checks both fields and the connection, then
 * posts them with the refreshed token to parentLogin. The reply returns through
 * getJSONResponseResult, which clears the inputs and hands it to getParentLoginValues. On result 1
 * that method fills the static AppData fields, saves preferences, replaces the Student table rows
 * with the reply's student_list and opens StudentlistActivity as a new task.
 */
package com.peldeDor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeDor.dbhelper.DBHelper;
import com.peldeDor.loaders.JSONFunctions;
import com.peldeDor.models.StudentModel;
import com.peldeDor.others.AppData;
import com.peldeDor.others.SettingSharedPreferences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements JSONFunctions.OnJSONResponseListener {
    RelativeLayout rl_login;
    TextView frgt_psw;
    EditText et_mobileno,et_password;
    JSONFunctions jfns;
    ProgressDialog pDialog;
    SettingSharedPreferences ssp;
    /**
     * Captured at click time, these outlive the cleared input fields and are what the
     * remember-login save uses after a successful reply.
     */
    String strUser, strPassword;
    /**
     * Request number passed to makeHttpRequest and matched in getJSONResponseResult.
     */
    private final int PARENT_LOGIN_URL_NO = 1;
    DBHelper dbh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();

        rl_login = (RelativeLayout)findViewById(R.id.rl_login);
        frgt_psw = (TextView)findViewById(R.id.frgt_psw);
        et_mobileno = (EditText)findViewById(R.id.et_mobileno);
        et_password = (EditText)findViewById(R.id.et_password);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);

        jfns = new JSONFunctions(this);
        ssp = new SettingSharedPreferences(this);
        dbh = new DBHelper(this);

        // Both remembered values must exist before either is filled in, so if only one was saved
        // both fields stay blank.
        if(ssp.getRememberLoginValue() != null && ssp.getRememberLoginPassword() != null) {
            et_mobileno.setText(ssp.getRememberLoginValue());
            et_password.setText(ssp.getRememberLoginPassword());
        }
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strUser = et_mobileno.getText().toString().trim();
                strPassword = et_password.getText().toString().trim();
                // The id is checked before the password, so with both empty only the id field
                // shows an error.
                if(strUser.equals("") || strPassword.equals("")){
                    if(strUser.equals("")) {
                        et_mobileno.setError("Please enter your Id");
                        et_mobileno.requestFocus();
                    }else if(strPassword.equals("")){
                        et_password.setError("Please enter your Password");
                        et_password.requestFocus();
                    }
                }else{
                    if (JSONFunctions.isInternetOn(LoginActivity.this)) {

                        String loginUrl = AppData.commonUrl + "parentLogin";

                        HashMap<String, String> hm = new HashMap<>();

                        hm.put("username", strUser);
                        hm.put("password", strPassword);
                        // The value from getRefreshedToken is sent alongside the credentials.
                        hm.put("token", ssp.getRefreshedToken());

                        pDialog.show();
                        jfns.makeHttpRequest(loginUrl, "POST", hm, false, PARENT_LOGIN_URL_NO);
                    }else{
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        frgt_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivity(new Intent(LoginActivity.this,ForgotPassword.class));
            }
        });
    }

    /**
     * Parses the login reply. A null reply, a result other than 1 and a malformed reply each end
     * in a toast and keep the user on this screen.
     */
    private void getParentLoginValues(String response) {
        // The response carries the access token, so it is not printed
        System.out.println("Inside getParentLoginValues() method");
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                // result and message are both read before branching, so a reply without message
                // goes to the retry toast even when result is 1.
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                if (result == 1) {
                    JSONObject obj = jobj.getJSONObject("parent_details");
                    // Every listed key must be present in parent_details. The first missing one
                    // throws and skips everything after it, though AppData fields already set keep
                    // their new values.
                    AppData.parent_id = obj.getString("parent_id");
                    AppData.parent_name = obj.getString("parent_name");
                    AppData.email = obj.getString("email");
                    AppData.contact = obj.getString("contact");
                    AppData.state = obj.getString("state");
                    AppData.city = obj.getString("city");
                    AppData.school_id = obj.getString("school_id");
                    AppData.school_name = obj.getString("school_name");
                    AppData.address = obj.getString("address");
                    AppData.accessToken = obj.getString("accessToken");
                    // Called only after all AppData session fields are set.
                    ssp.saveLoginPreferences();
                    // The trimmed values typed at click time are remembered and later prefill this
                    // screen.
                    ssp.saveRememberLoginPreferences(strUser,strPassword);

                    JSONArray student_list = jobj.getJSONArray("student_list");

                    // The children stored by an earlier login are cleared, then the reply's are
                    // inserted in order. An empty list inserts nothing and still proceeds. A
                    // JSONException partway through leaves the earlier students inserted.
                    dbh.getWritableDatabase().delete("Student", null, null);
                    // Each entry must carry all ten keys, and rows are inserted one at a time
                    // through insertStudentRecord.
                    for(int i = 0; i<student_list.length(); i++){
                        JSONObject arrObj = student_list.getJSONObject(i);
                        StudentModel stModel = new StudentModel();
                        stModel.setStudent_id(arrObj.getString("student_id"));
                        stModel.setStudent_name(arrObj.getString("student_name"));
                        stModel.setStudent_class(arrObj.getString("student_class"));
                        stModel.setDob(arrObj.getString("dob"));
                        stModel.setSection(arrObj.getString("section"));
                        stModel.setRoll_no(arrObj.getString("roll_no"));
                        stModel.setSession_id(arrObj.getString("session_id"));
                        stModel.setSession(arrObj.getString("session"));
                        stModel.setClass_id(arrObj.getString("class_id"));
                        stModel.setSection_id(arrObj.getString("section_id"));

                        dbh.insertStudentRecord(stModel);
                    }

                    Intent intent = new Intent(this, StudentlistActivity.class);
                    // Together with finish below, this removes the login screen from the back
                    // stack, so back from the student list does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    this.finish();

                }else{
                    // Any result other than 1 shows this fixed text, not the server's message.
                    Toast.makeText(this,
                            "WRONG LOGIN CREDENTIAL", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                System.out.println("JSONException thrown from getParentLoginValues method");
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(LoginActivity.this, "Null Response", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getJSONResponseResult(String result, int url_no) {
        // Dismissed before dispatch, so the dialog closes whatever request number arrives.
        if(pDialog.isShowing()){
            pDialog.dismiss();
        }
        switch(url_no){
            case PARENT_LOGIN_URL_NO:
                // The inputs are cleared on every reply, success or not; getParentLoginValues then
                // relies on strUser and strPassword rather than the fields.
                et_mobileno.setText("");
                et_password.setText("");
                getParentLoginValues(result);
                break;
        }
    }
}
