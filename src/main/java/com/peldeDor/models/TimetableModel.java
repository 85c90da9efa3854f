/*
 * A weekly timetable made of six separate period lists, Monday through Saturday, each with its own
 * getter and setter. There is no Sunday list and no lookup by day, so a caller picks the getter
 * for the day it needs. Each list starts null and can be set independently to any length, empty
 * included. Because TimetableuseModel is Serializable too, all six lists are written along with
 * the model.
 */
package com.peldeDor.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Weekly timetable, one list of periods per day from Monday to Saturday.
 */
public class TimetableModel implements Serializable {

    /**
     * Serialization version stamp; bytes written under a different value fail to read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The getters return these lists themselves, so edits made through them change the model.
     */
    private ArrayList<TimetableuseModel> alMondaylist;
    private ArrayList<TimetableuseModel> alTuesdaylist;
    private ArrayList<TimetableuseModel> alWednesdaylist;
    private ArrayList<TimetableuseModel> alThursdaylist;
    private ArrayList<TimetableuseModel> alFridaylist;
    private ArrayList<TimetableuseModel> alSaturdaylist;

    public ArrayList<TimetableuseModel> getAlMondaylist() {
        return alMondaylist;
    }

    public void setAlMondaylist(ArrayList<TimetableuseModel> alMondaylist) {
        this.alMondaylist = alMondaylist;
    }

    public ArrayList<TimetableuseModel> getAlTuesdaylist() {
        return alTuesdaylist;
    }

    public void setAlTuesdaylist(ArrayList<TimetableuseModel> alTuesdaylist) {
        this.alTuesdaylist = alTuesdaylist;
    }

    public ArrayList<TimetableuseModel> getAlWednesdaylist() {
        return alWednesdaylist;
    }

    public void setAlWednesdaylist(ArrayList<TimetableuseModel> alWednesdaylist) {
        this.alWednesdaylist = alWednesdaylist;
    }

    public ArrayList<TimetableuseModel> getAlThursdaylist() {
        return alThursdaylist;
    }

    public void setAlThursdaylist(ArrayList<TimetableuseModel> alThursdaylist) {
        this.alThursdaylist = alThursdaylist;
    }

    public ArrayList<TimetableuseModel> getAlFridaylist() {
        return alFridaylist;
    }

    public void setAlFridaylist(ArrayList<TimetableuseModel> alFridaylist) {
        this.alFridaylist = alFridaylist;
    }

    public ArrayList<TimetableuseModel> getAlSaturdaylist() {
        return alSaturdaylist;
    }

    public void setAlSaturdaylist(ArrayList<TimetableuseModel> alSaturdaylist) {
        this.alSaturdaylist = alSaturdaylist;
    }
}
