/*
 * Asks the user for a mobile number and posts it to the service's forgetPassword endpoint so a
 * password can be sent by message. A click on the login row checks the field, shows a
 * non-cancellable progress dialog and starts the request through JSONFunctions. The reply comes
 * back through getJSONResponseResult with the request number FORGOT_URL_NO. A reply with result
 * "1" shows a confirmation dialog whose OK leads to LoginActivity; any other result shows the
 * server's message.
 */
package com.peldeDor;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.peldeDor.loaders.JSONFunctions;
import com.peldeDor.others.AppData;
import com.peldeDor.others.SettingSharedPreferences;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity implements JSONFunctions.OnJSONResponseListener{
      EditText et_mobileno;
      RelativeLayout rl_login;
      JSONFunctions jfns;
    ProgressDialog pDialog;
    SettingSharedPreferences ssp;
    /**
     * Tags the request so the callback can tell its reply apart; it must match the number passed
     * to makeHttpRequest.
     */
    private final int FORGOT_URL_NO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pswd);
        getSupportActionBar().hide();

        et_mobileno = (EditText)findViewById(R.id.et_mobileno);
        rl_login = (RelativeLayout)findViewById(R.id.rl_login);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        // Not cancellable, so the user cannot act again until the reply dismisses it.
        pDialog.setCancelable(false);
        jfns = new JSONFunctions(this);
        ssp = new SettingSharedPreferences(this);

        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strUser = et_mobileno.getText().toString().trim();

                // An empty or all-space entry is flagged on the field itself, and no request is
                // sent.
                if(strUser.equals("")){

                    if(strUser.equals("")){
                        et_mobileno.setError("Please enter Mobile No.");
                        et_mobileno.requestFocus();
                    }
                }else{
                    // Without a connection the click does nothing further and no message is shown.
                    if (JSONFunctions.isInternetOn(ForgotPassword.this)) {

                        String forgotPasswordUrl = AppData.commonUrl + "forgetPassword";

                        HashMap<String, String> hm = new HashMap<>();

                        hm.put("mobile", strUser);

                        pDialog.show();
                        // The reply is delivered later to getJSONResponseResult, where the dialog
                        // is dismissed.
                        jfns.makeHttpRequest(forgotPasswordUrl, "POST", hm, false, FORGOT_URL_NO);
                    }
                }
            }
        });
    }
    @Override
    public void getJSONResponseResult(String result, int url_no) {
        switch(url_no){
            case FORGOT_URL_NO:
                pDialog.dismiss();
                // No reply at all (the service unreachable or failing) has nothing to parse.
                if (result == null) {
                    Toast.makeText(ForgotPassword.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    JSONObject jobj=new JSONObject(result);
                    // Both keys must be present; a missing one throws JSONException and falls
                    // through to the retry toast below.
                    String getResult= jobj.getString("result");
                    String message = jobj.getString("message");

                    // The result is compared as a string. A reply passes whether the server sent
                    // the text "1" or the number 1, because getString converts numbers to text.
                    if(getResult.equals("1")) {
                        if(pDialog.isShowing()){
                            pDialog.dismiss();
                        }
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                        builder1.setMessage("Password Sent To your Mobile No.   Please Check your Message");
                        builder1.setCancelable(false);
                        builder1.setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {


                                        dialog.cancel();

                                        // OK opens LoginActivity and finishes this screen, so back
                                        // does not return here.
                                        startActivity(new Intent(ForgotPassword.this, LoginActivity.class));
                                        finish();
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }else{

                        Toast.makeText(ForgotPassword.this,message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ForgotPassword.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
