/*
 * One leave application held as seven strings with plain getters and setters. The dates and status
 * are kept as text and never parsed or compared here, so nothing enforces that leave_from comes
 * before leave_upto. It is Serializable so it can travel as bytes.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One leave application.
 */
public class ModelLeave implements Serializable {

    /**
     * Serialization version stamp; bytes written under another value fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String leave_application_id;
    private String subject;
    private String description;
    private String apply_date;
    private String leave_from;
    private String leave_upto;
    /**
     * Free text; this class defines no set of allowed values.
     */
    private String status;

    public String getLeave_application_id() {
        return leave_application_id;
    }

    public void setLeave_application_id(String leave_application_id) {
        this.leave_application_id = leave_application_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getLeave_from() {
        return leave_from;
    }

    public void setLeave_from(String leave_from) {
        this.leave_from = leave_from;
    }

    public String getLeave_upto() {
        return leave_upto;
    }

    public void setLeave_upto(String leave_upto) {
        this.leave_upto = leave_upto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
