/*
 * Holds one hospital-list response: a result code and message, a total count, and a list of
 * per-hospital records. Each record is a flat set of string and number fields, each with a getter
 * and setter. Nothing here validates or converts a value, so every value reads back exactly as it
 * was set. Unset fields keep Java defaults: 0 for total and rspCode, 0L for createTime, false for
 * checked, and null for the strings and the list. The record list is held by reference, so changes
 * made through the list returned by getRecord() show up in this object.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class HospitalBean {

    /**
     * Kept apart from the record list, and nothing here keeps it equal to record.size(). A
     * response can therefore hold total 40 next to a list of 10 records, and paging code must
     * choose which of the two it trusts.
     */
    private int total;
    /**
     * A primitive int, so a response that never set it reads as 0, the same as an explicit 0; this
     * class gives no meaning to any particular value.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Null until setRecord runs, so code iterating getRecord() must handle null separately from an
     * empty list.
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

    /**
     * Stores the caller's list object itself, not a copy, so later adds or removes on that list
     * are seen through getRecord().
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static nested, so it can be created without a HospitalBean instance. Several beans in this
     * package declare a nested RecordBean, so code that uses more than one must write
     * HospitalBean.RecordBean in full.
     */
    public static class RecordBean {

        private String isMedicalcard;
        /**
         * A primitive long, unlike the String createTime in NoVisitBean.RecordBean, so a missing
         * value reads as 0 and cannot be told apart from a real zero.
         */
        private long createTime;
        private String payType;
        private String city;
        private String hoscode;
        private String takeaddr;
        private String createId;
        private String periodstatus;
        private String hosno;
        private String hoslevel;
        private String hosimage;
        private String hosname;
        private String province;
        private String license;
        private String address;
        private String visitaddr;
        private String town;
        private String hostraffic;
        private String hospho;
        private String hostype;
        private String hasRegConfirm;
        private String isDynamic;
        /** "Y" when the user has this hospital among the favourites. */
        private String isCollection;
        /**
         * A primitive boolean that starts false; within this class, setChecked is the only member
         * that touches it.
         */
        private boolean checked;

        /**
         * Returns the raw flag string without turning it into a boolean, so the caller must handle
         * null (never set) and any value other than the one it tests for.
         */
        public String getIsCollection() {
            return isCollection;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getIsMedicalcard() {
            return isMedicalcard;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getCity() {
            return city;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getTakeaddr() {
            return takeaddr;
        }

        public String getCreateId() {
            return createId;
        }

        public String getPeriodstatus() {
            return periodstatus;
        }

        public String getHosno() {
            return hosno;
        }

        public String getHoslevel() {
            return hoslevel;
        }

        public String getHosimage() {
            return hosimage;
        }

        public String getHosname() {
            return hosname;
        }

        public String getProvince() {
            return province;
        }

        public String getLicense() {
            return license;
        }

        public String getAddress() {
            return address;
        }

        public String getVisitaddr() {
            return visitaddr;
        }

        public String getTown() {
            return town;
        }

        public String getHostraffic() {
            return hostraffic;
        }

        public String getHospho() {
            return hospho;
        }

        public String getHostype() {
            return hostype;
        }

        public String getHasRegConfirm() {
            return hasRegConfirm;
        }

        public String getIsDynamic() {
            return isDynamic;
        }

        /**
         * The value is stored as given; like isCollection and isDynamic, this flag stays a String
         * and is not checked against any allowed set of values.
         */
        public void setIsMedicalcard(String isMedicalcard) {
            this.isMedicalcard = isMedicalcard;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setTakeaddr(String takeaddr) {
            this.takeaddr = takeaddr;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setPeriodstatus(String periodstatus) {
            this.periodstatus = periodstatus;
        }

        public void setHosno(String hosno) {
            this.hosno = hosno;
        }

        public void setHoslevel(String hoslevel) {
            this.hoslevel = hoslevel;
        }

        public void setHosimage(String hosimage) {
            this.hosimage = hosimage;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setVisitaddr(String visitaddr) {
            this.visitaddr = visitaddr;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public void setHostraffic(String hostraffic) {
            this.hostraffic = hostraffic;
        }

        public void setHospho(String hospho) {
            this.hospho = hospho;
        }

        public void setHostype(String hostype) {
            this.hostype = hostype;
        }

        public void setHasRegConfirm(String hasRegConfirm) {
            this.hasRegConfirm = hasRegConfirm;
        }

        public void setIsDynamic(String isDynamic) {
            this.isDynamic = isDynamic;
        }
    }
}
