/*
 * The progress report of one exam: its name, a total score kept as text, and the list of
 * per-subject scores. The total is set on its own and never summed from the list here, so the two
 * can differ. Both this class and SubjectreportModel are Serializable.
 */
package com.peldeDor.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Progress report of one exam with its subject scores and total.
 */
public class ProgressreportModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String exam_name;
    private String totalScore;
    private ArrayList<SubjectreportModel> allSubjectReport;

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public ArrayList<SubjectreportModel> getAllSubjectReport() {
        return allSubjectReport;
    }

    public void setAllSubjectReport(ArrayList<SubjectreportModel> allSubjectReport) {
        this.allSubjectReport = allSubjectReport;
    }
}
