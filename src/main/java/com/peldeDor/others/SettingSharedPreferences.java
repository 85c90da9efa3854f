/*
 * Keeps the app's stored values in one private preferences file. saveLoginPreferences copies the
 * parent fields from AppData, saveStudentPreferences copies one StudentModel, and
 * saveRememberLoginPreferences stores the entered credentials. Each getter returns null when its
 * key was never stored or has been cleared. logoutFunction removes the login and student keys
 * together and empties the student table through DBHelper. The saves use apply, while logout uses
 * commit so that it can report success.
 */
package com.peldeDor.others;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldeDor.dbhelper.DBHelper;
import com.peldeDor.models.StudentModel;

/**
 * The app's stored values in one preferences file: the logged-in parent (from AppData), the
 * remembered credentials, the chosen student and the push token.
 */
public class SettingSharedPreferences {
    /**
     * Name of the preferences file. Changing it starts from an empty file, so every getter would
     * return null.
     */
    private static final String PREF_NAME = "SchoolParentPreferences";
    private static final String REMEMBER_LOGIN = "remember_login";
    private static final String REMEMBER_PASSWORD = "remember_password";
    /**
     * No method in this class writes this key, so getRefreshedToken returns null unless the file
     * gets the value some other way.
     */
    private static final String REFRESHED_TOKEN = "refreshed_token";

    /**
     * These strings are the keys as stored on disk. Renaming one leaves the value saved under the
     * old name unreachable, and its getter returns null.
     */
    private static final String PARENT_ID = "parent_id";
    private static final String PARENT_NAME = "parent_name";
    private static final String EMAIL = "email";
    private static final String CONTACT = "contact";
    private static final String STATE = "state";
    private static final String CITY = "city";
    private static final String SCHOOL_ID = "school_id";
    private static final String SCHOOL_NAME = "school_name";
    private static final String ADDRESS = "address";
    private static final String ACCESS_TOKEN = "accessToken";

    /**
     * These keys match the StudentModel field names exactly and differ from every parent key, so
     * both sets share the file without clashing.
     */
    private static final String STUDENT_ID = "student_id";
    private static final String STUDENT_NAME = "student_name";
    private static final String STUDENT_DOB = "dob";
    private static final String STUDENT_SESSION_ID = "session_id";
    private static final String STUDENT_SESSION = "session";
    private static final String STUDENT_CLASS_ID = "class_id";
    private static final String STUDENT_CLASS = "student_class";
    private static final String STUDENT_SECTION_ID = "section_id";
    private static final String STUDENT_SECTION = "section";
    private static final String STUDENT_ROLL_NO = "roll_no";

    /** Cleared at logout; the remembered credentials and the push token stay. */
    private static final String[] LOGIN_AND_STUDENT_KEYS = {PARENT_ID, PARENT_NAME, EMAIL, CONTACT,
            STATE, CITY, SCHOOL_ID, SCHOOL_NAME, ADDRESS, ACCESS_TOKEN, STUDENT_ID, STUDENT_NAME,
            STUDENT_DOB, STUDENT_SESSION_ID, STUDENT_SESSION, STUDENT_CLASS_ID, STUDENT_CLASS,
            STUDENT_SECTION_ID, STUDENT_SECTION, STUDENT_ROLL_NO};

    /**
     * Android hands out one SharedPreferences instance per file name within a process, so a value
     * applied through one wrapper is seen at once through another.
     */
    private final SharedPreferences prefs;

    public SettingSharedPreferences(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Must run after AppData is filled, since it copies those ten fields. A null field removes its
     * key rather than storing a value. apply returns before the disk write finishes, but the
     * getters see the new values right away.
     */
    public void saveLoginPreferences() {
        prefs.edit()
                .putString(PARENT_ID, AppData.parent_id)
                .putString(PARENT_NAME, AppData.parent_name)
                .putString(EMAIL, AppData.email)
                .putString(CONTACT, AppData.contact)
                .putString(STATE, AppData.state)
                .putString(CITY, AppData.city)
                .putString(SCHOOL_ID, AppData.school_id)
                .putString(SCHOOL_NAME, AppData.school_name)
                .putString(ADDRESS, AppData.address)
                .putString(ACCESS_TOKEN, AppData.accessToken)
                .apply();
    }

    /**
     * logoutFunction does not remove these two keys, so the credentials stay until this method is
     * called again.
     */
    public void saveRememberLoginPreferences(String login, String password) {
        prefs.edit().putString(REMEMBER_LOGIN, login).putString(REMEMBER_PASSWORD, password).apply();
    }

    /**
     * Writes all ten student fields in one edit, so they replace the previous student's values
     * together. A null field removes its key. The student must not be null, because each of its
     * getters is called.
     */
    public void saveStudentPreferences(StudentModel student) {
        prefs.edit()
                .putString(STUDENT_ID, student.getStudent_id())
                .putString(STUDENT_NAME, student.getStudent_name())
                .putString(STUDENT_DOB, student.getDob())
                .putString(STUDENT_SESSION_ID, student.getSession_id())
                .putString(STUDENT_SESSION, student.getSession())
                .putString(STUDENT_CLASS_ID, student.getClass_id())
                .putString(STUDENT_CLASS, student.getStudent_class())
                .putString(STUDENT_SECTION_ID, student.getSection_id())
                .putString(STUDENT_SECTION, student.getSection())
                .putString(STUDENT_ROLL_NO, student.getRoll_no())
                .apply();
    }

    /**
     * Clears the login and student values and the stored students, and tells whether the
     * preferences were cleared.
     */
    public boolean logoutFunction(DBHelper db) {
        // A single editor gathers every removal so that they all take effect together on commit.
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : LOGIN_AND_STUDENT_KEYS) {
            editor.remove(key);
        }
        // The student rows are deleted before the commit, so they are gone even if the commit then
        // returns false.
        db.deleteAllStudent();
        // commit writes synchronously and returns whether the write succeeded; the result reflects
        // only the preferences, not the database step.
        return editor.commit();
    }

    public String getRememberLoginValue() { return prefs.getString(REMEMBER_LOGIN, null); }
    public String getRememberLoginPassword() { return prefs.getString(REMEMBER_PASSWORD, null); }
    /** The push token, null until one is stored. */
    public String getRefreshedToken() { return prefs.getString(REFRESHED_TOKEN, null); }

    /**
     * Each returns the value saved by saveLoginPreferences, or null before any login and after
     * logoutFunction.
     */
    public String getParentIdLoginValue() { return prefs.getString(PARENT_ID, null); }
    public String getParentNameLoginValue() { return prefs.getString(PARENT_NAME, null); }
    public String getEmailLoginValue() { return prefs.getString(EMAIL, null); }
    public String getContactLoginValue() { return prefs.getString(CONTACT, null); }
    public String getStateLoginValue() { return prefs.getString(STATE, null); }
    public String getCityLoginValue() { return prefs.getString(CITY, null); }
    public String getSchoolIdLoginValue() { return prefs.getString(SCHOOL_ID, null); }
    public String getSchoolNameLoginValue() { return prefs.getString(SCHOOL_NAME, null); }
    public String getAddressLoginValue() { return prefs.getString(ADDRESS, null); }
    public String getAccessTokenLoginValue() { return prefs.getString(ACCESS_TOKEN, null); }

    /**
     * Null until saveStudentPreferences has run, after logoutFunction, and for any field that was
     * saved as null.
     */
    public String getStudentIdValue() { return prefs.getString(STUDENT_ID, null); }
    public String getStudentNameValue() { return prefs.getString(STUDENT_NAME, null); }
    public String getStudentDobValue() { return prefs.getString(STUDENT_DOB, null); }
    public String getStudentSessionIdValue() { return prefs.getString(STUDENT_SESSION_ID, null); }
    public String getStudentSessionValue() { return prefs.getString(STUDENT_SESSION, null); }
    public String getStudentClassIdValue() { return prefs.getString(STUDENT_CLASS_ID, null); }
    public String getStudentClassValue() { return prefs.getString(STUDENT_CLASS, null); }
    public String getStudentSectionIdValue() { return prefs.getString(STUDENT_SECTION_ID, null); }
    public String getStudentSectionValue() { return prefs.getString(STUDENT_SECTION, null); }
    public String getStudentRollnoValue() { return prefs.getString(STUDENT_ROLL_NO, null); }
}
