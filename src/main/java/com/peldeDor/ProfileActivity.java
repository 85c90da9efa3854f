/*
 * Displays the student profile stored in SettingSharedPreferences and offers a settings menu
 * action that opens Profile_Edit_Activity. onCreate binds the TextViews, reads the stored values
 * into fields and shows a subset of them. The same fields are passed to the edit screen as Intent
 * extras. The activity finishes itself when editing starts, and the edit screen opens a fresh
 * ProfileActivity after a successful save, so onCreate reads the updated preferences again.
 */
package com.peldeDor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.peldeDor.others.SettingSharedPreferences;

public class ProfileActivity extends AppCompatActivity {
    TextView tv_mobile,tv_address,tv_city,tv_state,tv_class,tv_parent,
             tv_birth,tv_rollno,tv_personname,tv_personemail,tv_register;
    String address,contct,city,dob,className,parentId,parentName,classid,schoolId
            ,schoolName,sectionId,sectionName,state,studentId,studentName,sessionValue,sessionId,rollno;
    String email;
    SettingSharedPreferences ssp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // SettingSharedPreferences gets this activity as its context. Each getter below is read
        // once here, so values saved later appear only when the activity is created again.
        ssp = new SettingSharedPreferences(ProfileActivity.this);
        tv_mobile = (TextView)findViewById(R.id.tv_mobile);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_city = (TextView)findViewById(R.id.tv_city);
        tv_state = (TextView)findViewById(R.id.tv_state);
        tv_class = (TextView)findViewById(R.id.tv_class);
        tv_parent = (TextView)findViewById(R.id.tv_parent);
        tv_birth = (TextView)findViewById(R.id.tv_birth);
        tv_rollno = (TextView)findViewById(R.id.tv_rollno);
        tv_personname = (TextView)findViewById(R.id.tv_personname);
        tv_personemail = (TextView)findViewById(R.id.tv_personemail);
        // The values are kept in fields, not just placed on screen, because onOptionsItemSelected
        // passes many of them to the edit screen as extras.
        address = ssp.getAddressLoginValue();
        city = ssp.getCityLoginValue();
        classid = ssp.getStudentClassIdValue();
        className = ssp.getStudentClassValue();
        contct = ssp.getContactLoginValue();
        email = ssp.getEmailLoginValue();
        parentId = ssp.getParentIdLoginValue();
        parentName = ssp.getParentNameLoginValue();
        schoolId = ssp.getSchoolIdLoginValue();
        sectionId = ssp.getStudentSectionIdValue();
        schoolName = ssp.getSchoolNameLoginValue();
        sectionName = ssp.getStudentSectionValue();
        state = ssp.getStateLoginValue();
        studentId = ssp.getStudentIdValue();
        studentName = ssp.getStudentNameValue();
        sessionId = ssp.getStudentSessionIdValue();
        sessionValue = ssp.getStudentSessionValue();
        dob = ssp.getStudentDobValue();
        rollno = ssp.getStudentRollnoValue();
        // A null stored value passed to setText shows as empty text, not as the word null.
        tv_mobile.setText(contct);
        tv_address.setText(address);
        tv_city.setText(city);
        tv_birth.setText(dob);
        tv_class.setText(className);
        tv_parent.setText(parentName);
        tv_rollno.setText(rollno);
        tv_state.setText(state);
        tv_personname.setText(studentName);
        tv_personemail.setText(email);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The extra keys, including the spelling "contct", must match the keys
            // Profile_Edit_Activity passes to getStringExtra; a mismatched key yields null there.
            Intent i = new Intent(ProfileActivity.this,Profile_Edit_Activity.class);
            i.putExtra("address",address);
            i.putExtra("contct",contct);
            i.putExtra("city",city);
            i.putExtra("dob",dob);
            i.putExtra("className",className);
            i.putExtra("parentName",parentName);
            i.putExtra("classid",classid);
            i.putExtra("state",state);
            i.putExtra("studentName",studentName);
            i.putExtra("email",email);
            i.putExtra("rollno",rollno);
                  startActivity(i);
            // Finishing takes this screen off the back stack. After a successful save, the edit
            // screen starts a new ProfileActivity, which reads the saved preferences again.
            finish();
            return true;
        }
        // After onBackPressed the home case still falls through to super, whose result is
        // returned.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
