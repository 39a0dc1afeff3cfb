/*
 * Carries a response made of a String code, a message and one nested payload whose only field is
 * collFollow. Every field starts null and changes only through its own setter, with no checks or
 * conversions on the way in or out.
 */
package com.just.soft.healthsc.bean;

public class AddCollectionBean {

    private String rspCode;
    private String rspMsg;
    private DataBean data;

    public String getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String collFollow;

        public String getCollFollow() {
            return collFollow;
        }

        public void setCollFollow(String collFollow) {
            this.collFollow = collFollow;
        }
    }
}
