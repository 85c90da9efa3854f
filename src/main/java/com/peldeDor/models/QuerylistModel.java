package com.peldeDor.models;

import java.util.ArrayList;

/**
 * One query thread with its date and question and answer pairs.
 */
public class QuerylistModel {

    private String date;
    private ArrayList<QuerysetModel> queryList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<QuerysetModel> getQueryList() {
        return queryList;
    }

    public void setQueryList(ArrayList<QuerysetModel> queryList) {
        this.queryList = queryList;
    }
}
