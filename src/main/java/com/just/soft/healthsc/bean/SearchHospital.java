/*
 * Holds a hospital search response: an int total and rspCode, a message, and a list of RecordBean
 * entries with six String fields each. Its RecordBean shares field names such as hoscode, hosname
 * and hoslevel with HospitalBean.RecordBean but is a separate type. A search result therefore
 * cannot be passed where a HospitalBean.RecordBean is expected, and values must be copied field by
 * field.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class SearchHospital {

    private int total;
    private int rspCode;
    private String rspMsg;
    /**
     * Null until setRecord runs, then held by reference rather than copied.
     */
    private List<RecordBean> record;

    public int getTotal() {
        return total;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * All six fields are Strings that default to null; no setter trims, checks or rejects its
     * value.
     */
    public static class RecordBean {

        private String address;
        private String hoscode;
        private String hosimage;
        private String hoslevel;
        private String hosname;
        private String hospho;

        public String getAddress() {
            return address;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getHosimage() {
            return hosimage;
        }

        public String getHoslevel() {
            return hoslevel;
        }

        public String getHosname() {
            return hosname;
        }

        public String getHospho() {
            return hospho;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setHosimage(String hosimage) {
            this.hosimage = hosimage;
        }

        public void setHoslevel(String hoslevel) {
            this.hoslevel = hoslevel;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        public void setHospho(String hospho) {
            this.hospho = hospho;
        }
    }
}
