/*
 * One timetable period as three strings: its number, its time and its subject. Because periodNo is
 * text, comparing it as text puts "10" before "2".
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One period of a day's timetable.
 */
public class TimetableuseModel implements Serializable {

    /**
     * Serialization version stamp; a mismatch stops stored bytes from reading.
     */
    private static final long serialVersionUID = 1L;

    private String periodNo;
    private String time;
    private String subject;

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
