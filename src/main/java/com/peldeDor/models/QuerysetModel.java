package com.peldeDor.models;

/**
 * One question and its answer in a query thread.
 */
public class QuerysetModel {

    private String description;
    private String comment;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
