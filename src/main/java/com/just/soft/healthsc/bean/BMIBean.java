/*
 * Plain holder that DBHelper.queryBmi fills from one bmi row each; time and value stay as text, so
 * any parsing is left to the reader.
 */
package com.just.soft.healthsc.bean;

/**
 * One stored BMI reading: time as yyyyMMddHHmmss and the value.
 */
public class BMIBean {

    private int id;
    private String time;
    private String value;

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
