/*
 * One exam: its name and the list of its schedule rows. Because ModelEaxmDetail is also
 * Serializable, the list is written along with the exam.
 */
package com.peldeDor.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One exam with its schedule rows.
 */
public class ModelExam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String exam_name;
    /**
     * Null until set, and the getter hands back this same list.
     */
    private ArrayList<ModelEaxmDetail> exam_deatil;

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public ArrayList<ModelEaxmDetail> getExam_deatil() {
        return exam_deatil;
    }

    public void setExam_deatil(ArrayList<ModelEaxmDetail> exam_deatil) {
        this.exam_deatil = exam_deatil;
    }
}
