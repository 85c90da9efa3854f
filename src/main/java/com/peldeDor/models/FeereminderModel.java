/*
 * One fee reminder as three strings (month, payment status and description), each with a plain
 * getter and setter. It is Serializable so lists of reminders can be turned into bytes.
 */
package com.peldeDor.models;

import java.io.Serializable;

/**
 * One fee reminder row.
 */
public class FeereminderModel implements Serializable {

    /**
     * Serialization version stamp; changing it stops bytes written earlier from reading back.
     */
    private static final long serialVersionUID = 1L;

    private String month;
    private String payment_status;
    private String description;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
