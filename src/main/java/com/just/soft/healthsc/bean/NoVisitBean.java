/*
 * Holds a paged list response: an int total and rspCode, a message, and a list of RecordBean
 * entries. Each entry holds patient, hospital, department, doctor, schedule and payment fields.
 * Three record fields (sourcetimeType, patientsex, state) are ints that default to 0. Codes, dates
 * and fees are all Strings, so createTime and sourceDate are never parsed and regFee is not a
 * numeric type. The list is stored and returned by reference, and nothing ties total to its size.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class NoVisitBean {

    /**
     * Independent of record.size(); for example, total may be 25 while the current list holds 10
     * entries.
     */
    private int total;
    private int rspCode;
    private String rspMsg;
    /**
     * Null until setRecord runs; an empty list and an unset list read differently through
     * getRecord().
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
     * Static nested; it shares its simple name with other RecordBean types in this package, so
     * qualify it as NoVisitBean.RecordBean when more than one is in scope.
     */
    public static class RecordBean {

        /**
         * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int sourcetimeType;
        private String medicareno;
        /**
         * An int here, while LoginBean.DataBean keeps gender as a String, so copying between them
         * needs an explicit conversion.
         */
        private int patientsex;
        private String sourceId;
        private String createId;
        /**
         * An int with a default of 0, unlike the String state in LoginBean.DataBean and
         * SubscribeRegistrationBean.DataBean.PatientBean.
         */
        private int state;
        private String patienttelephone;
        private String patientidcardno;
        private String patientname;
        private String hospitalname;
        private String departmentname;
        /**
         * A String here but a long in HospitalBean.RecordBean. Converting with Long.parseLong
         * works only on plain digit text: "1500000000000" parses, but null or a formatted date
         * throws NumberFormatException.
         */
        private String createTime;
        private String hospitalcode;
        private String departmentcode;
        private String reservationcode;
        private String sourceDate;
        /**
         * Kept as text, so fee arithmetic needs parsing first. For example, new
         * BigDecimal("12.50") yields 12.50, and null throws NullPointerException.
         */
        private String regFee;
        private String payType;
        private String doctorcode;
        private String doctorname;
        private String dataSource;
        private String takeAddress;
        /**
         * Stored separately from payType and not checked against it; both are free-form Strings.
         */
        private String payState;

        public int getSourcetimeType() {
            return sourcetimeType;
        }

        public String getMedicareno() {
            return medicareno;
        }

        public int getPatientsex() {
            return patientsex;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getCreateId() {
            return createId;
        }

        public int getState() {
            return state;
        }

        public String getPatienttelephone() {
            return patienttelephone;
        }

        public String getPatientidcardno() {
            return patientidcardno;
        }

        public String getPatientname() {
            return patientname;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHospitalcode() {
            return hospitalcode;
        }

        public String getDepartmentcode() {
            return departmentcode;
        }

        public String getReservationcode() {
            return reservationcode;
        }

        public String getSourceDate() {
            return sourceDate;
        }

        public String getRegFee() {
            return regFee;
        }

        public String getPayType() {
            return payType;
        }

        public String getDoctorcode() {
            return doctorcode;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getTakeAddress() {
            return takeAddress;
        }

        public String getPayState() {
            return payState;
        }

        public void setSourcetimeType(int sourcetimeType) {
            this.sourcetimeType = sourcetimeType;
        }

        public void setMedicareno(String medicareno) {
            this.medicareno = medicareno;
        }

        public void setPatientsex(int patientsex) {
            this.patientsex = patientsex;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setPatienttelephone(String patienttelephone) {
            this.patienttelephone = patienttelephone;
        }

        public void setPatientidcardno(String patientidcardno) {
            this.patientidcardno = patientidcardno;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public void setDepartmentname(String departmentname) {
            this.departmentname = departmentname;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHospitalcode(String hospitalcode) {
            this.hospitalcode = hospitalcode;
        }

        public void setDepartmentcode(String departmentcode) {
            this.departmentcode = departmentcode;
        }

        public void setReservationcode(String reservationcode) {
            this.reservationcode = reservationcode;
        }

        public void setSourceDate(String sourceDate) {
            this.sourceDate = sourceDate;
        }

        public void setRegFee(String regFee) {
            this.regFee = regFee;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setDoctorcode(String doctorcode) {
            this.doctorcode = doctorcode;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setTakeAddress(String takeAddress) {
            this.takeAddress = takeAddress;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }
    }
}
