/*
 * Carries a response with an int code, a message and a payload whose single String field is code.
 * The int rspCode reads 0 until it is set, while the payload and its nested code both start null.
 */
package com.just.soft.healthsc.bean;

public class GetRvalidateBean {

    private int rspCode;
    private String rspMsg;
    private DataBean data;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
