/*
 * One student as ten strings with plain getters and setters and no checks. It is not Serializable.
 * Instead, SettingSharedPreferences.saveStudentPreferences copies each field into a preference
 * key, and that is how the chosen student is kept. Ids and display values come in pairs (class_id
 * with student_class, section_id with section, session_id with session), and nothing here keeps
 * each pair in step.
 */
package com.peldeDor.models;

/**
 * One student of the logged-in parent, as stored in the local database.
 */
public class StudentModel {

    /**
     * Stored under the key "student_id" by saveStudentPreferences and read back with
     * getStudentIdValue.
     */
    private String student_id;
    private String student_name;
    private String student_class;
    private String dob;
    private String section;
    private String roll_no;
    private String session_id;
    private String session;
    private String class_id;
    /**
     * Null until set. saveStudentPreferences then passes null to putString, which removes the key,
     * so it reads back as null.
     */
    private String section_id;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_class() {
        return student_class;
    }

    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }
}
