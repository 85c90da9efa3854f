/*
 * The score of one subject in a progress report, held as four strings. The score is text and
 * nothing here parses it, so arithmetic on it needs a conversion first. It is Serializable so it
 * can travel inside a ProgressreportModel's list.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * Score of one subject in a progress report.
 */
public class SubjectreportModel implements Serializable {

    /**
     * Serialization version stamp; bytes written under another value fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String report_id;
    private String subject;
    private String score;
    private String remark;

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
