/*
 * Carries a response with an int code, a message, an int total and a list of records, each record
 * holding six String fields. The total is stored on its own and is never worked out from the list,
 * so the two are only as consistent as the values put into them.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class SearchDepBean {

    /**
     * A primitive, so it is 0 until setRspCode runs.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Set separately from the list, so it can differ from getRecord().size(); for example, total
     * may be 42 while the list holds 10 entries, and both are read back as given.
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
     * Returns the list reference held by this object, so changes made through it are visible here;
     * null if setRecord was never called.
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
        private String hospho;
        private String hosimage;
        private String depid;
        private String depname;

        public String getHoscode() {
            return hoscode;
        }

        public String getHosname() {
            return hosname;
        }

        public String getHospho() {
            return hospho;
        }

        public String getHosimage() {
            return hosimage;
        }

        public String getDepid() {
            return depid;
        }

        public String getDepname() {
            return depname;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        public void setHospho(String hospho) {
            this.hospho = hospho;
        }

        public void setHosimage(String hosimage) {
            this.hosimage = hosimage;
        }

        public void setDepid(String depid) {
            this.depid = depid;
        }

        public void setDepname(String depname) {
            this.depname = depname;
        }
    }
}
