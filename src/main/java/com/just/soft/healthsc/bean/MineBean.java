/*
 * Holds a response made of an int rspCode, a message, and one DataBean of four String fields.
 * getData() returns null until setData runs, and each inner field stays null until its own setter
 * is called, so readers check both levels.
 */
package com.just.soft.healthsc.bean;

public class MineBean {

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

        private String num;
        /**
         * The accessors keep this exact spelling, getCradnonum and setCradnonum, so any code that
         * maps values by name must use it unchanged.
         */
        private String cradnonum;
        private String idnum;
        private String name;

        public String getNum() {
            return num;
        }

        public String getCradnonum() {
            return cradnonum;
        }

        public String getIdnum() {
            return idnum;
        }

        public String getName() {
            return name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setCradnonum(String cradnonum) {
            this.cradnonum = cradnonum;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
