/*
 * Acts as the signed-in home screen. It shows a dashboard fragment inside a navigation drawer and
 * turns each user choice into either a direct screen launch or a server fetch. Choices arrive from
 * three places: the "redirect" extra read once in onCreate, the drawer menu, and the dashboard
 * cards. Every fetch goes through a call...Service method that checks connectivity, shows the
 * progress bar and posts the stored student id with a request number. getJSONResponseResult hides
 * the bar and routes the reply by that number to a parser, which builds model lists, serializes
 * them into a byte-array extra and opens the matching screen, or shows an alert. ssp, jfns and
 * mProgressBarHandler are created in onCreate and shared by every request.
 */
package com.peldeDor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.peldeDor.FCM.MyFirebaseMessagingService;
import com.peldeDor.dbhelper.DBHelper;
import com.peldeDor.fragments.DashboardFragment;
import com.peldeDor.loaders.JSONFunctions;
import com.peldeDor.models.AttendanceModel;
import com.peldeDor.models.AttendancedataModel;
import com.peldeDor.models.FeereminderModel;
import com.peldeDor.models.ModelEaxmDetail;
import com.peldeDor.models.ModelEvents;
import com.peldeDor.models.ModelExam;
import com.peldeDor.models.ModelHomework;
import com.peldeDor.models.ModelLeave;
import com.peldeDor.models.ModelNotice;
import com.peldeDor.models.ProgressreportModel;
import com.peldeDor.models.SubjectreportModel;
import com.peldeDor.models.TimetableModel;
import com.peldeDor.models.TimetableuseModel;
import com.peldeDor.others.AppData;
import com.peldeDor.others.ProgressBarHandler;
import com.peldeDor.others.Serializer;
import com.peldeDor.others.SettingSharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces make this activity the receiver of drawer selections, dashboard card clicks
 * (as a plain number) and server replies (as a body plus the request number it was sent with).
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        DashboardFragment.OnFragmentInteractionListener, JSONFunctions.OnJSONResponseListener {
    /**
     * Request numbers passed to makeHttpRequest and matched again in getJSONResponseResult. They
     * must stay distinct, and the compiler rejects a duplicate because it would repeat a case
     * label. A new request needs a new number here, a call method and a case in the switch.
     */
    private final static int TIMETABLE_URL_NO=1;
    private final static int ATTENDANCE_URL_NO=2;
    private final static int PROGRESSREPORT_URL_NO=3;

    private final static int NOTICE_URL_NO=4;
    private final static int HOMEWORK_URL_NO=5;
    private final static int EXAMTIME_URL_NO=6;
    private final static int LEAVE_URL_NO=7;
    private final static int EVENTS_URL_NO=8;
private final static int FEEREMINDERLIST_URL_NO=9;
    /**
     * Result lists that the matching parser rebuilds on every reply and keeps here only until they
     * are serialized into an intent extra.
     */
    ArrayList<ModelNotice> modellist_notice;
    ArrayList<ModelHomework> modellist_homework;
    ArrayList<ModelExam> modellist_exam;
    ArrayList<ModelLeave> modellist_leave;
    ArrayList<ModelEvents> modellist_event;
    /**
     * Supplies the student id and school id sent with each request and performs the logout step;
     * it is created in onCreate before any request can run.
     */
    SettingSharedPreferences ssp;
    /**
     * Sends every request in this class; its replies come back to getJSONResponseResult on this
     * activity.
     */
    JSONFunctions jfns;

    /**
     * Shown just before each request is sent and hidden only at the top of getJSONResponseResult,
     * so it stays visible until a reply comes back.
     */
    ProgressBarHandler mProgressBarHandler;
    View mNavViewHeaderLayout;
    ArrayList<FeereminderModel> feeReminderList;
    /**
     * Replaced by a new list for each exam in getExamTimeResponse, so every ModelExam receives its
     * own detail list rather than one shared list.
     */
    ArrayList<ModelEaxmDetail> subArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyFirebaseMessagingService.clearBadge(this);
        setContentView(R.layout.activity_home);
        // Created before the redirect handling below, because several of its branches send a
        // request at once and call show on this handler.
        mProgressBarHandler=new ProgressBarHandler(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar title comes from string resources, so it follows the device language when
        // translations exist.
        toolbar.setTitle(getResources().getString(R.string.home));
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Both helpers must exist before the redirect handling further down, since the service
        // calls there read the student id from ssp and send through jfns.
        ssp=new SettingSharedPreferences(HomeActivity.this);
       jfns=new JSONFunctions(HomeActivity.this);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
     // The header sits above the first menu item and scrolls with the menu.
     mNavViewHeaderLayout = navigationView.inflateHeaderView(R.layout.nav_header_home);

        navigationView.setNavigationItemSelectedListener(this);
        // The dashboard is installed on every start whatever the redirect value is, so a redirect
        // that matches no branch leaves just the dashboard showing.
        setHomeFragment();
        Bundle extras = getIntent().getExtras();
        // The redirect extra picks a screen to open once startup is done. For example "NOTICE"
        // calls callNoticeService, and NoticeActivity opens only after the reply arrives and
        // parses. "PROFILE", "QUERYBOX" and "TRACK_LOCATION" start their activities at once. The
        // comparisons are case-sensitive, so "notice" matches no branch.
        String value = extras.getString("redirect");
        //The key argument here must match that used in the other activity
        if (value.equals("PROFILE"))
        {Intent intent=new Intent(HomeActivity.this, ProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (value.equals("ATTENDANCE"))
        {callAttendanceService();
        }else if (value.equals("NOTICE"))
        { callNoticeService();
        }else if (value.equals("TIMETABLE"))
        { callTimeTableService();
        }else if (value.equals("HOMEWORK"))
        { callHomeWorkService();
        }else if (value.equals("PROGRESS_REPORT"))
        { callProgressReportService();
        }else if (value.equals("EXAM_SCHEDULE"))
        { callExamTimeService();
        }else if (value.equals("LEAVE_APPLICATION"))
        {   callLeaveService();
        }else if (value.equals("QUERYBOX"))
        {Intent intent=new Intent(HomeActivity.this, QuerylistActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (value.equals("FEE_REMINDER"))
        {   callFeereminderService();
        }else if(value.equals("TRACK_LOCATION"))
        {   Intent intent=new Intent(HomeActivity.this, LeaveResquest.TrackschoolbusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }
    private void setHomeFragment()
    {   Fragment fragment=DashboardFragment.newInstance();
        setFragment(fragment);
    }
    /**
     * Uses replace rather than add, so repeated calls never stack dashboards in fl_content_home.
     * Nothing is put on the back stack, so Back does not undo the change; commit schedules the
     * transaction instead of running it on the spot.
     */
    private void setFragment(Fragment fragment) {
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.replace(R.id.fl_content_home,fragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent=null;
        int id = item.getItemId();
        if (id == R.id.nav_profile) {
          intent=new Intent(this, ProfileActivity.class);

        }
        else if (id == R.id.nav_timetable)
        {callTimeTableService();

        }
        else if (id == R.id.nav_attendance) {
            callAttendanceService();
        }
        else if (id == R.id.nav_notice) {
            callNoticeService();
        }
        else if (id == R.id.nav_homework) {
            callHomeWorkService();
        }
        else if (id == R.id.nav_progressreport) {
            callProgressReportService();
        }
        else if (id == R.id.nav_examtime) {
            callExamTimeService();
        }
        else if (id == R.id.nav_leaveapplication) {
            callLeaveService();
        }
        else if (id == R.id.nav_event) {
            callEventService();
        }
        else if (id == R.id.nav_logout) {
            // On logout, when ssp.logoutFunction reports success, the login screen starts with
            // clear-top and this activity finishes. A false result leaves the user here with the
            // drawer closed.
            DBHelper db=new DBHelper(HomeActivity.this);
           if (ssp.logoutFunction(db))
           {
               Intent loginIntent=new Intent(this, LoginActivity.class);
               loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(loginIntent);
               finish();
           }
        }
        // Shared launch path for intents built above; it stays null for the data items and for
        // logout, which starts its own intent.
        if (intent!=null)
        {intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onFragmentInteraction(long instanceVal_cardview) {
        Intent intent=null;
        if (instanceVal_cardview==1)
        { intent=new Intent(HomeActivity.this, ProfileActivity.class);

        }else if (instanceVal_cardview==2)
        { callTimeTableService();
        }else if (instanceVal_cardview==3)
        { callAttendanceService();
        }else if (instanceVal_cardview==4)
        { callNoticeService();
        }else if (instanceVal_cardview==5)
        { callHomeWorkService();
        }else if (instanceVal_cardview==6)
        { callProgressReportService();
        }else if (instanceVal_cardview==7)
        { callExamTimeService();
        }else if (instanceVal_cardview==8)
        { callLeaveService();
        }else if (instanceVal_cardview==9)
        { callFeereminderService();
        }else if (instanceVal_cardview==10)
        { intent=new Intent(HomeActivity.this, QuerylistActivity.class);
        }else if(instanceVal_cardview==11)
        {   intent=new Intent(HomeActivity.this, LeaveResquest.TrackschoolbusActivity.class);
        }
        else
        {
        // Any other number, such as 12, only shows a toast reading "12 no item clicked".
        Toast.makeText(this, instanceVal_cardview+" no item clicked", Toast.LENGTH_LONG).show();
        }
           // Screens opened from cards start without the new-task and clear-top flags that the
           // drawer and redirect paths add.
           if (intent!=null)
           {startActivity(intent);
           }
    }

    /**
     * Every call...Service method has this shape. With no connection it shows a toast and sends
     * nothing, so the progress bar is never shown and needs no hiding. Otherwise it POSTs to
     * AppData.commonUrl plus an endpoint name, tagged with its request number.
     */
    private void callEventService(){
        if (JSONFunctions.isInternetOn(this)){
            String eventUrl = AppData.commonUrl + "eventList";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(eventUrl, "POST", hm, false,EVENTS_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    private void callProgressReportService(){
        // The reply returns as PROGRESSREPORT_URL_NO and is parsed by getProgressreportResponse.
        if (JSONFunctions.isInternetOn(this)){
            String progressreportUrl = AppData.commonUrl + "progressReport";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(progressreportUrl, "POST", hm, false,PROGRESSREPORT_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    private void callAttendanceService(){
        // Only student_id goes into the body; the reply is routed to getAttendanceResponse by
        // ATTENDANCE_URL_NO.
        if (JSONFunctions.isInternetOn(this)){
            String attendanceUrl = AppData.commonUrl + "attendance";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            ssp.getAccessTokenLoginValue();
            mProgressBarHandler.show();
            jfns.makeHttpRequest(attendanceUrl, "POST", hm, false,ATTENDANCE_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Public, unlike the other request methods, so any code holding this activity can open the
     * timetable too.
     */
    public void callTimeTableService() {
        if (JSONFunctions.isInternetOn(this)){
            String timeTableUrl = AppData.commonUrl + "timeTable";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(timeTableUrl, "POST", hm, false,TIMETABLE_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Posts to leaveStatus; the reply is handled by getLeaveResponse.
     */
    private void callLeaveService(){
        if (JSONFunctions.isInternetOn(this)){
            String leaveUrl = AppData.commonUrl + "leaveStatus";
            ssp.getAccessTokenLoginValue();
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(leaveUrl, "POST", hm, false,LEAVE_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The only request that also sends school_id, read from the login preferences alongside the
     * student id.
     */
    private void callFeereminderService(){
        if (JSONFunctions.isInternetOn(this)){
            String feereminderurl = AppData.commonUrl + "feeRemainderList";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("school_id", ssp.getSchoolIdLoginValue());
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(feereminderurl, "POST", hm, false,FEEREMINDERLIST_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Parses the event list. Each item must carry event_id, event_name, event_time, event_date and
     * description, or getString throws and no screen opens. The values are copied as strings into
     * ModelEvents in the order the server sent them.
     */
    private void getEventsResponse(String response){
        if (response!=null)
        {System.out.println("Inside Notice "+response);

            try {
                // A new list is made on every reply, so a second tap never appends to the previous
                // events.
                if (response!=null)
                {modellist_event=new ArrayList<>();

                }
                // A malformed body or a missing field throws JSONException, which here only prints
                // a console line; no alert is shown.
                JSONObject jobj = new JSONObject(response);
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                // Both a result of 1 and a message of exactly "success" are needed. Anything else,
                // including result 1 with another message, shows the no-record alert.
                if (result == 1 && message.equals("success"))
                { JSONArray data=jobj.getJSONArray("data");
                    for (int i=0; i< data.length(); i++)
                    {  JSONObject obj=data.getJSONObject(i);
                        String event_id=obj.getString("event_id");
                        String event_name=obj.getString("event_name");
                        String event_time=obj.getString("event_time");
                        String event_date=obj.getString("event_date");
                        String description=obj.getString("description");

                        ModelEvents mE=new ModelEvents();
                        mE.setEvent_id(event_id);
                        mE.setEvent_date(event_date);
                        mE.setEvent_name(event_name);
                        mE.setEvent_time(event_time);
                        mE.setDescription(description);
                        modellist_event.add(mE);

                    }
                    Intent intent=new Intent(this, Events_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The list travels as the byte array returned by Serializer.serialize. If that
                    // throws IOException, only a stack trace is printed and no screen opens.
                    intent.putExtra("Events", Serializer.serialize(modellist_event));
                    startActivity(intent);
                }
                else
                {   showAlert(getResources().getString(R.string.no_record));
                }
            }catch (JSONException ex)
            { System.out.println("JSONException thrown from getProgressreportResponse method");
            }catch (IOException ex)
            { ex.printStackTrace();
            }
        }else{
            // A null body shows the please-try-again alert.
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }

    /**
     * Builds one TimetableModel from six weekday arrays and passes it to RoutineActivity; Sunday
     * is not read.
     */
    private void getTimetableResponse(String response) {
        if (response != null) {

            System.out.println("Inside getTimetableResponse method:" + response);
             ArrayList<TimetableuseModel> routineList;
            try {
                JSONObject jobj = new JSONObject(response);
                int result = jobj.getInt("result");
                Log.e("TimetableResponse",response);
                String message = jobj.getString("message");
                if (result == 1 && message.equals("success")) {
                     // One model collects all six day lists; routineList is reassigned for each
                     // day, so each setter receives a separate list.
                     TimetableModel ttml=new TimetableModel();


                    //************Monday parsing************
                    JSONArray Monday = jobj.getJSONArray("Monday");
                    // Monday to Saturday must all be present as arrays. If any day is missing,
                    // getJSONArray throws and the please-try-again alert appears instead.
                    System.out.println("Monday JSONArray created");
                     routineList= getTimetableusemodelArrayList(Monday);
                    System.out.println("After Monday routineList returned");
                    ttml.setAlMondaylist(routineList);
                    //************Tuesday Parsing************
                    JSONArray Tuesday = jobj.getJSONArray("Tuesday");
                    System.out.println("Tuesday JSONArray created");
                    routineList= getTimetableusemodelArrayList(Tuesday);
                    System.out.println("After Tuesday routineList returned");
                    ttml.setAlTuesdaylist(routineList);
                    //************Wednesday Parsing************
                    JSONArray Wednesday = jobj.getJSONArray("Wednesday");
                    System.out.println("Wednesday JSONArray created");
                    routineList= getTimetableusemodelArrayList(Wednesday);
                    System.out.println("After Wednesday routineList returned");
                    ttml.setAlWednesdaylist(routineList);
                    //************Thursday Parsing************
                    System.out.println("Before creating Thursday JSONArray");
                    JSONArray Thursday = jobj.getJSONArray("Thursday");
                    System.out.println("Thursday JSONArray created");
                    routineList= getTimetableusemodelArrayList(Thursday);
                    System.out.println("After Thursday routineList returned");
                    ttml.setAlThursdaylist(routineList);
                    //************Friday Parsing************
                    JSONArray Friday = jobj.getJSONArray("Friday");
                    System.out.println("Friday JSONArray created");
                    routineList= getTimetableusemodelArrayList(Friday);
                    System.out.println("After Friday routineList returned");
                    ttml.setAlFridaylist(routineList);
                    //************Saturday Parsing************
                    JSONArray Saturday = jobj.getJSONArray("Saturday");
                    System.out.println("Saturday JSONArray created");
                    routineList= getTimetableusemodelArrayList(Saturday);
                    System.out.println("After Saturday routineList returned");
                    ttml.setAlSaturdaylist(routineList);
                    //----------------------Serialize----------------------
                    byte [] byteTtml= Serializer.serialize(ttml);
                    Intent intent=new Intent(this, RoutineActivity.class);
                    intent.putExtra("Timetablemodel", byteTtml);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                else
                {   showAlert(getResources().getString(R.string.no_record));
                }

            } catch (JSONException ex) {
                // Other malformed content, such as a period without time or subject, also lands
                // here and shows the please-try-again alert.
                ex.printStackTrace();
                showAlert(getResources().getString(R.string.please_try_again));
            }catch (IOException ex)
            { System.out.println("IOException thrown from getTimetableResponse method");
            }
        } else {
            // A null body gets the same alert as a parse failure.
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }

    /**
     * Builds one day's periods in array order and numbers them from 1 by position, not from any
     * server field. A day with three entries yields periods "1", "2" and "3", and an empty array
     * yields an empty list. Each entry must hold time and subject, or the JSONException propagates
     * to getTimetableResponse.
     */
    private ArrayList<TimetableuseModel> getTimetableusemodelArrayList(JSONArray arrjson) throws JSONException {
        ArrayList<TimetableuseModel> commonList=new ArrayList<>();
        for (int i = 0; i < arrjson.length(); i++) {
            JSONObject obj = arrjson.getJSONObject(i);
            TimetableuseModel useModel=new TimetableuseModel();
            useModel.setPeriodNo(Integer.toString(i+1));
            useModel.setTime(obj.getString("time"));
            useModel.setSubject(obj.getString("subject"));
            commonList.add(useModel);
        }
        return commonList;
    }


    /**
     * Each element of data is one month, with its counts, a date range and a subdata array of
     * daily records. For example, two months with 20 and 22 records become two AttendanceModel
     * objects holding 20 and 22 AttendancedataModel entries. The counts are kept as the strings
     * received and are not checked against the daily records.
     */
    private void getAttendanceResponse(String response) {
        if (response != null) {
            ArrayList<AttendanceModel> allAttendanceList;
            System.out.println("Inside getAttendanceResponse method: " + response);

            try {
                JSONObject jobj = new JSONObject(response);
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                if (result == 1 && message.equals("success")) {
                    allAttendanceList=new ArrayList<>();


                    JSONArray data = jobj.getJSONArray("data");
                    JSONObject obj;
                    ArrayList<AttendancedataModel> monthAttendanceList;
                    JSONArray subdata;
                    JSONObject subobj;
                    AttendancedataModel adm;

                    int i, j;
                    for (i = 0; i < data.length(); i++) {
                        obj = data.getJSONObject(i);

                        AttendanceModel am = new AttendanceModel();
                        am.setApsent_count(obj.getString("apsent_count"));
                        am.setHoliday_count(obj.getString("holiday_count"));
                        am.setPresent_count(obj.getString("present_count"));
                        am.setMonth(obj.getString("month"));
                        am.setStart_date(obj.getString("start_date"));
                        am.setEnd_date(obj.getString("end_date"));

                        subdata = obj.getJSONArray("subdata");
                        // A new list per month keeps one month's days out of the next.
                        monthAttendanceList=new ArrayList<>();
                        for (j = 0; j < subdata.length(); j++) {
                            adm=new AttendancedataModel();
                            subobj = subdata.getJSONObject(j);
                            adm.setAttendance_id(subobj.getString("attendance_id"));
                            adm.setDate(subobj.getString("date"));
                            adm.setStatus(subobj.getString("status"));
                            adm.setRemark(subobj.getString("remark"));
                            monthAttendanceList.add(adm);
                        }
                        am.setAttendanceDataList(monthAttendanceList);
                        allAttendanceList.add(am);
                    }
                    Intent intent=new Intent(this, AttendanceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The month list travels serialized under "AllAttendanceDataList".
                    intent.putExtra("AllAttendanceDataList", Serializer.serialize(allAttendanceList));
                    startActivity(intent);

                } else {
                    showAlert(getResources().getString(R.string.no_record));
                }
            } catch (JSONException e) {
                // Here a JSON failure shows the please-try-again alert as well as the console
                // line.
                System.out.println("JSONException thrown from getAttendanceResponse method");
                showAlert(getResources().getString(R.string.please_try_again));
            } catch (IOException ex) {
                System.out.println("IOException thrown from getAttendanceResponse method");
            }
        } else {
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }

    /**
     * Builds one ProgressreportModel per exam, holding its subject rows and a total computed here
     * by summing their scores.
     */
    private void getProgressreportResponse(String response) {
        if (response != null) {
            ArrayList<ProgressreportModel> allReportList;
            System.out.println("Inside getProgressreportResponse: " + response);

            try {
                JSONObject jobj = new JSONObject(response);
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                if (result == 1 && message.equals("success")) {
                    allReportList=new ArrayList<>();


                    JSONArray data = jobj.getJSONArray("data");
                    JSONObject obj;
                    ArrayList<SubjectreportModel> subjectProgressList;
                    int countTotalScore;
                    JSONArray subdata;
                    JSONObject subobj;
                    SubjectreportModel srm;

                    int i, j;
                    for (i = 0; i < data.length(); i++) {
                        obj = data.getJSONObject(i);

                        ProgressreportModel prm=new ProgressreportModel();
                        prm.setExam_name(obj.getString("exam_name"));


                        subdata = obj.getJSONArray("subdata");
                        subjectProgressList=new ArrayList<>();
                        // Reset for each exam, so every total covers one exam only; scores "40",
                        // "35" and "25" give a total of "100".
                        countTotalScore=0;
                        for (j = 0; j < subdata.length(); j++) {
                            srm=new SubjectreportModel();
                            subobj = subdata.getJSONObject(j);
                            srm.setReport_id(subobj.getString("report_id"));
                            srm.setSubject(subobj.getString("subject"));
                            srm.setScore(subobj.getString("score"));
                            srm.setRemark(subobj.getString("remark"));
                            // Each score must be a plain integer string such as "40", since the
                            // stored value is parsed with Integer.parseInt.
                            countTotalScore+=Integer.parseInt(srm.getScore());
                            subjectProgressList.add(srm);
                        }
                        prm.setTotalScore(Integer.toString(countTotalScore));
                        prm.setAllSubjectReport(subjectProgressList);
                        allReportList.add(prm);
                    }

                    Intent intent=new Intent(this, ProgressreportActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("AllProgressreportList", Serializer.serialize(allReportList));
                    startActivity(intent);

                } else {
                    showAlert(getResources().getString(R.string.no_record));
                }
            } catch (JSONException e) {
                // A JSON failure here prints a console line and shows no alert.
                System.out.println("JSONException thrown from getProgressreportResponse method");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }
    /**
     * Posts to the notice endpoint; the reply goes to getNoticeResponse.
     */
    private void callNoticeService(){
        if (JSONFunctions.isInternetOn(this)){
            String noticeUrl = AppData.commonUrl + "notice";
            ssp.getAccessTokenLoginValue();
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(noticeUrl, "POST", hm, false,NOTICE_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Each notice must provide year, title, day, date, description, video_link and image. A
     * missing key throws and drops the whole list with only a console line.
     */
    private void getNoticeResponse(String response){
        if (response!=null)
        {System.out.println("Inside Notice "+response);

            try {
                if (response!=null)
                {modellist_notice=new ArrayList<>();

                }
                JSONObject jobj = new JSONObject(response);
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                if (result == 1 && message.equals("success"))
                { JSONArray data=jobj.getJSONArray("data");
                    for (int i=0; i< data.length(); i++)
                    {  JSONObject obj=data.getJSONObject(i);
                        String year=obj.getString("year");
                        String title=obj.getString("title");
                        String day=obj.getString("day");
                        String date=obj.getString("date");
                        String des=obj.getString("description");
                        // video_link is stored through the embed-code setter and image through the
                        // notice-image setter.
                        String video=obj.getString("video_link");
                        String notice_image=obj.getString("image");

                        ModelNotice mn=new ModelNotice();
                        mn.setTitle(title);
                        mn.setDate(date);
                        mn.setDescrip(des);
                        mn.setDay(day);
                        mn.setYear(year);
                        mn.setYoutubevideo_Embede_Code(video);
                        mn.setNotice_image(notice_image);

                        modellist_notice.add(mn);

                    }
                    Intent intent=new Intent(this, NoticeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Notice", Serializer.serialize(modellist_notice));
                    startActivity(intent);
                }
                else
                {   showAlert(getResources().getString(R.string.no_record));
                }
            }catch (JSONException ex)
            { System.out.println("JSONException thrown from getProgressreportResponse method");
            }catch (IOException ex)
            { ex.printStackTrace();
            }
        }else{
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }
    /**
     * Sends the homework request; the reply is handled by getHomeWorkResponse.
     */
    private void callHomeWorkService(){
        if (JSONFunctions.isInternetOn(this)){
            String homeworkUrl = AppData.commonUrl + "homeWork";
            ssp.getAccessTokenLoginValue();
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(homeworkUrl, "POST", hm, false,HOMEWORK_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Needs result 1 and message "success", like the notice parser; each item becomes a
     * ModelHomework.
     */
    private void getHomeWorkResponse(String response){
        if (response!=null)
        {System.out.println("Inside HomeWork "+response);

            try {
                if (response!=null)
                {modellist_homework=new ArrayList<>();
                    JSONObject jobj = new JSONObject(response);
                    int result = jobj.getInt("result");
                    String message = jobj.getString("message");
                    if (result == 1 && message.equals("success"))
                    { JSONArray data=jobj.getJSONArray("data");
                        for (int i=0; i< data.length(); i++)
                        {  JSONObject obj=data.getJSONObject(i);

                            ModelHomework mhw=new ModelHomework();
                            mhw.setSubject(obj.getString("subject"));
                            mhw.setAssign_date(obj.getString("assign_date"));
                            // The server key is submission_date while the model setter is
                            // setSubmit_date, so a rename on either side must keep this mapping.
                            mhw.setSubmit_date(obj.getString("submission_date"));
                            mhw.setDes(obj.getString("description"));
                            modellist_homework.add(mhw);

                        }
                        Intent intent=new Intent(this, HomeworkActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("HomeWork", Serializer.serialize(modellist_homework));
                        startActivity(intent);
                    }
                    else
                    {   showAlert(getResources().getString(R.string.no_record));
                    }
                }else {
                    showAlert(getResources().getString(R.string.please_try_again));
                }
            }catch (JSONException ex)
            { System.out.println("JSONException thrown from getProgressreportResponse method");
            }catch (IOException ex)
            { ex.printStackTrace();
            }
        }else{
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }private void callExamTimeService(){
        // Posts to examSchedule; the reply goes to getExamTimeResponse.
        if (JSONFunctions.isInternetOn(this)){
            String examScheduleUrl = AppData.commonUrl + "examSchedule";
            ssp.getAccessTokenLoginValue();
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("student_id", ssp.getStudentIdValue());
            mProgressBarHandler.show();
            jfns.makeHttpRequest(examScheduleUrl, "POST", hm, false,EXAMTIME_URL_NO);
        }else {
            Toast.makeText(this, getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Each exam's subdata rows become ModelEaxmDetail entries, so an exam with four subjects gets
     * four details. A JSON failure shows the please-try-again alert.
     */
    private void getExamTimeResponse(String response){
        if (response!=null)
        {System.out.println("Inside Notice "+response);

            try {
                if (response!=null)
                {modellist_exam=new ArrayList<>();
                    JSONObject jobj = new JSONObject(response);
                    int result = jobj.getInt("result");
                    // Only result is tested. The message key must still exist, because getString
                    // throws when it is absent, but its text is ignored.
                    jobj.getString("message");
                    if (result == 1)
                    { JSONArray data=jobj.getJSONArray("data");
                        for (int i=0; i< data.length(); i++)
                        {  JSONObject obj=data.getJSONObject(i);

                            ModelExam mn=new ModelExam();

                            JSONArray jsonArray=obj.getJSONArray("subdata");
                            subArrayList=new ArrayList<ModelEaxmDetail>();
                            for (int j=0; j<jsonArray.length(); j++)
                            { JSONObject objj=jsonArray.getJSONObject(j);
                                ModelEaxmDetail model=new ModelEaxmDetail();
                                String exam_schedule_id=objj.getString("exam_schedule_id");
                                String subject=objj.getString("subject");
                                String exam_date=objj.getString("exam_date");
                                String timing=objj.getString("timing");
                                String remark=objj.getString("remark");
                                model.setRemark(remark);
                                model.setSubject(subject);
                                model.setTiming(timing);
                                model.setExam_schedule_id(exam_schedule_id);
                                model.setExam_date(exam_date);
                                subArrayList.add(model);
                            }

                            mn.setExam_name(obj.getString("exam_name"));
                            mn.setExam_deatil(subArrayList);



                            modellist_exam.add(mn);

                        }
                        Intent intent=new Intent(this, ExamtimeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ExamTime", Serializer.serialize(modellist_exam));
                        startActivity(intent);
                    }
                    else
                    {   showAlert(getResources().getString(R.string.no_record));
                    }
                }else {
                    showAlert(getResources().getString(R.string.please_try_again));
                }
            }catch (JSONException ex)
            { System.out.println("JSONException thrown from getExamTimeResponse method");
                showAlert(getResources().getString(R.string.please_try_again));
            }catch (IOException ex)
            { ex.printStackTrace();
            }
        }else{
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }
    /**
     * Each leave item must hold all seven fields, which are copied as strings into ModelLeave.
     */
    private void getLeaveResponse(String response){
        if (response!=null)
        {System.out.println("Inside Notice "+response);

            try {
                if (response!=null)
                {modellist_leave=new ArrayList<>();
                    JSONObject jobj = new JSONObject(response);
                    int result = jobj.getInt("result");
                    jobj.getString("message");
                    // As in the exam parser, only result is tested. When it is not 1 the loop is
                    // skipped, yet LeaveResquest still opens below with an empty list.
                    if (result == 1)
                    { JSONArray data=jobj.getJSONArray("data");
                        for (int i=0; i< data.length(); i++)
                        {  JSONObject obj=data.getJSONObject(i);

                            ModelLeave ml=new ModelLeave();
                            String leave_application_id=obj.getString("leave_application_id");
                           String subject=obj.getString("subject");
                            String description=obj.getString("description");
                            String apply_date=obj.getString("apply_date");
                            String leave_from=obj.getString("leave_from");
                            String leave_upto=obj.getString("leave_upto");
                            String status=obj.getString("status");

                            ml.setLeave_application_id(leave_application_id);
                            ml.setSubject(subject);
                            ml.setDescription(description);
                            ml.setApply_date(apply_date);
                            ml.setLeave_from(leave_from);
                            ml.setLeave_upto(leave_upto);
                            ml.setStatus(status);

                            modellist_leave.add(ml);

                        }
                    }


                    // Reached for any body that parses, so the leave screen opens whether or not
                    // records were found.
                    Intent intent=new Intent(this, LeaveResquest.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Leave", Serializer.serialize(modellist_leave));
                    startActivity(intent);
                }else {
                    showAlert(getResources().getString(R.string.please_try_again));
                }
            }catch (JSONException ex)
            { System.out.println("JSONException thrown from getProgressreportResponse method");
            }catch (IOException ex)
            { ex.printStackTrace();
            }
        }else{
            showAlert(getResources().getString(R.string.please_try_again));
        }
    }
    /**
     * Each item supplies month, payment_status and description for a FeereminderModel; the list
     * opens FeereminderActivity under "feereminderlist".
     */
    private void getFeeReminderlistResponse(String response){
        System.out.println("Inside getFeeReminderlistResponse method...: "+ response);
        if (response!=null)
        {
            try {
                JSONObject jobj=new JSONObject(response);
                // The list is created right after the body parses, before result is checked, and
                // the message key must exist even though its text is unused.
                feeReminderList=new ArrayList<FeereminderModel>();

                int result=jobj.getInt("result");
                jobj.getString("message");
                if (result==1)
                { JSONArray data=jobj.getJSONArray("data");
                    for (int i=0; i<data.length(); i++)
                    { JSONObject obj=data.getJSONObject(i);
                        FeereminderModel model =new FeereminderModel();
                        model.setMonth(obj.getString("month"));
                        model.setPayment_status(obj.getString("payment_status"));
                        model.setDescription(obj.getString("description"));
                        feeReminderList.add(model);
                    }
                 Intent intent=new Intent(this, FeereminderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("feereminderlist", Serializer.serialize(feeReminderList));
                    startActivity(intent);
                }
                else
                {  showAlert(getString(R.string.no_record));
                }
            } catch (JSONException ex)
            {  System.out.println("JSONException thrown from getFeeReminderlistResponse method");
            }catch (IOException ex)
            { ex.printStackTrace();
            }
        }else{
            showAlert(getResources().getString(R.string.please_try_again));
        }

    }
    @Override
    public void getJSONResponseResult(String jsonResponse, int url_no) {
        mProgressBarHandler.hide();
        switch (url_no)
        {
            case TIMETABLE_URL_NO:getTimetableResponse(jsonResponse);
                break;
            case ATTENDANCE_URL_NO: getAttendanceResponse(jsonResponse);
                break;
            case PROGRESSREPORT_URL_NO:getProgressreportResponse(jsonResponse);
                break;
            case NOTICE_URL_NO:getNoticeResponse(jsonResponse);
                break;
            case HOMEWORK_URL_NO:getHomeWorkResponse(jsonResponse);
                break;
            case EXAMTIME_URL_NO:getExamTimeResponse(jsonResponse);
                break;
            case LEAVE_URL_NO:getLeaveResponse(jsonResponse);
                break;
            case EVENTS_URL_NO:getEventsResponse(jsonResponse);
                break;
            case FEEREMINDERLIST_URL_NO:getFeeReminderlistResponse(jsonResponse);
                break;

        }
    }
    /**
     * Shows a plain message dialog. The OK listener is empty because clicking a positive button
     * already dismisses an AlertDialog.
     */
    private void showAlert(String message)
    {   AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this)
            .setMessage(message)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                } });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
