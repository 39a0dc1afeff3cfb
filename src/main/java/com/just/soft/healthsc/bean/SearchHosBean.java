/*
 * Carries a response with an int code, a message, an int total and a list of records, each record
 * holding six String fields. As with the other list responses, total and the list are stored
 * independently, and every accessor simply reads or writes its own field without validation.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class SearchHosBean {

    /**
     * An int, so it reads 0 until setRspCode is called, and that 0 cannot be told apart from a
     * code that really is 0.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Nothing derives this from the list, so getTotal() may be 120 while getRecord().size() is 20;
     * both come back exactly as set.
     */
    private int total;
    private List<RecordBean> record;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The stored list reference itself, not a copy, is returned; it is null if no list was set.
     */
    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static class RecordBean {

        private String hoscode;
        private String hosname;
        private String hosimage;
        private String address;
        /**
         * hoslevel is text, so ordering by it as a String compares characters rather than numbers.
         */
        private String hoslevel;
        private String hospho;

        public String getHoscode() {
            return hoscode;
        }

        public String getHosname() {
            return hosname;
        }

        public String getHosimage() {
            return hosimage;
        }

        public String getAddress() {
            return address;
        }

        public String getHoslevel() {
            return hoslevel;
        }

        public String getHospho() {
            return hospho;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        public void setHosimage(String hosimage) {
            this.hosimage = hosimage;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHoslevel(String hoslevel) {
            this.hoslevel = hoslevel;
        }

        public void setHospho(String hospho) {
            this.hospho = hospho;
        }
    }
}
