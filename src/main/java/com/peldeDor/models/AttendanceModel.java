/*
 * Holds one month of attendance: three counts, the month and its start and end dates as plain
 * strings, plus the list of daily entries. Each field has its own getter and setter, with no
 * checks or conversions. The class is Serializable, and so is AttendancedataModel, so the whole
 * object, list included, can be written to bytes as one graph.
 */
package com.peldeDor.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One month of attendance with its counts, date range and daily entries.
 */
public class AttendanceModel implements Serializable {

    /**
     * Fixed version stamp for Java serialization; bytes written under a different value fail to
     * read back into this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The counts are kept as text and nothing here parses them, so any arithmetic needs a
     * conversion first.
     */
    private String apsent_count;
    private String holiday_count;
    private String present_count;
    private String month;
    private String start_date;
    private String end_date;
    /**
     * Null until set. The getter returns this same list object, so changes made through it show in
     * the model.
     */
    private ArrayList<AttendancedataModel> attendanceDataList;

    public String getApsent_count() {
        return apsent_count;
    }

    public void setApsent_count(String apsent_count) {
        this.apsent_count = apsent_count;
    }

    public String getHoliday_count() {
        return holiday_count;
    }

    public void setHoliday_count(String holiday_count) {
        this.holiday_count = holiday_count;
    }

    public String getPresent_count() {
        return present_count;
    }

    public void setPresent_count(String present_count) {
        this.present_count = present_count;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public ArrayList<AttendancedataModel> getAttendanceDataList() {
        return attendanceDataList;
    }

    public void setAttendanceDataList(ArrayList<AttendancedataModel> attendanceDataList) {
        this.attendanceDataList = attendanceDataList;
    }
}
