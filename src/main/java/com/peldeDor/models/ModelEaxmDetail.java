/*
 * One subject row of an exam schedule, with all five values held as strings and plain getters and
 * setters. It is Serializable, so a ModelExam holding a list of these rows can be written to bytes
 * in one piece.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One subject row of an exam schedule.
 */
public class ModelEaxmDetail implements Serializable {

    /**
     * Version stamp checked when serialized bytes are read; a mismatch makes the read fail.
     */
    private static final long serialVersionUID = 1L;

    private String exam_schedule_id;
    private String subject;
    /**
     * The date and timing are free text; nothing here parses or validates them.
     */
    private String exam_date;
    private String timing;
    private String remark;

    public String getExam_schedule_id() {
        return exam_schedule_id;
    }

    public void setExam_schedule_id(String exam_schedule_id) {
        this.exam_schedule_id = exam_schedule_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getExam_date() {
        return exam_date;
    }

    public void setExam_date(String exam_date) {
        this.exam_date = exam_date;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
