/*
 * Read-only answer holder: all four fields have getters and no setters, and datas is a nested
 * object whose one field is code.
 */
package com.just.soft.healthsc.bean;

/**
 * The SMS code answer: data is the message, datas.code the code's record.
 */
public class GetValidateBean {

    private int rspCode;
    private String rspMsg;
    private String data;
    private DataBean datas;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public String getData() {
        return data;
    }

    public DataBean getDatas() {
        return datas;
    }

    /**
     * Nested object of the answer, holding only code.
     */
    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
