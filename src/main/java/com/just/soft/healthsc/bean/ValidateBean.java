/*
 * Holds a minimal response whose payload is a single String next to an int rspCode and a message.
 * All three pass through unchanged, with data null and rspCode 0 until they are set.
 */
package com.just.soft.healthsc.bean;

public class ValidateBean {

    private int rspCode;
    private String rspMsg;
    private String data;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public String getData() {
        return data;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setData(String data) {
        this.data = data;
    }
}
