/*
 * Two-field holder with no logic; date and week are set separately, so nothing here keeps them
 * matching.
 */
package com.just.soft.healthsc.bean;

/**
 * One day of the doctor list's date strip: yyyy-MM-dd and its weekday.
 */
public class DateBean {

    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
