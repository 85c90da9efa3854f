/*
 * One notice as seven strings: a title, a date with separate day and year parts, a description, a
 * video embed code and an image value. Each has a plain getter and setter, and none is checked or
 * derived from another, so date, day and year can disagree if they are set separately. It is
 * Serializable so it can be passed as bytes.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One notice.
 */
public class ModelNotice implements Serializable {

    /**
     * Serialization version stamp; changing it stops earlier bytes from reading back.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String date;
    private String descrip;
    private String day;
    private String year;
    private String youtubevideo_Embede_Code;
    private String notice_image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYoutubevideo_Embede_Code() {
        return youtubevideo_Embede_Code;
    }

    public void setYoutubevideo_Embede_Code(String youtubevideo_Embede_Code) {
        this.youtubevideo_Embede_Code = youtubevideo_Embede_Code;
    }

    public String getNotice_image() {
        return notice_image;
    }

    public void setNotice_image(String notice_image) {
        this.notice_image = notice_image;
    }
}
