/*
 * One school event as five strings with plain getters and setters. No field is parsed or checked,
 * so dates and times stay in whatever form they were set. It is Serializable so lists of events
 * can travel as bytes.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One school event.
 */
public class ModelEvents implements Serializable {

    /**
     * Serialization version stamp; bytes written under another value fail to read into this class.
     */
    private static final long serialVersionUID = 1L;

    private String event_id;
    private String event_name;
    private String event_time;
    private String event_date;
    private String description;

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
