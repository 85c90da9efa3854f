/*
 * One homework entry as four strings (the subject, the assign and submit dates, and des), each
 * with a plain getter and setter. It is Serializable so it can be turned into bytes.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One homework entry.
 */
public class ModelHomework implements Serializable {

    /**
     * Serialization version stamp; stored bytes carrying a different value fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String subject;
    private String assign_date;
    private String submit_date;
    private String des;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAssign_date() {
        return assign_date;
    }

    public void setAssign_date(String assign_date) {
        this.assign_date = assign_date;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
