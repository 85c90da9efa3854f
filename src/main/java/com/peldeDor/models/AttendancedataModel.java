/*
 * One day's attendance entry as four strings, each with a plain getter and setter. It is
 * Serializable so it can be written inside an AttendanceModel's list.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One day's attendance entry.
 */
public class AttendancedataModel implements Serializable {

    /**
     * Serialization version stamp; bytes written under another value will not read back into this
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String attendance_id;
    private String date;
    private String status;
    private String remark;

    public String getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(String attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
