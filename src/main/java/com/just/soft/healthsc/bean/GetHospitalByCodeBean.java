/*
 * Carries a response with a String code, a message and one payload of sixteen String fields. Each
 * getter and setter touches only its own field, so the payload returns values exactly as they were
 * set, with no parsing, trimming or defaults beyond null, and the payload exists only once setData
 * has been given one.
 */
package com.just.soft.healthsc.bean;

public class GetHospitalByCodeBean {

    /**
     * Unlike the int codes in several other response classes here, this code is a String, so it is
     * compared with equals and reads null, not 0, when never set.
     */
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

    /**
     * Static nested, so it can be created without an outer instance; setData is the only link
     * between the two objects.
     */
    public static class DataBean {

        private String address;
        private String city;
        /**
         * hasRegConfirm, isDynamic and isMedicalcard are Strings rather than booleans, so a caller
         * has to test the text itself, and a null means the value was never set.
         */
        private String hasRegConfirm;
        /**
         * hoscode and hosno are separate fields with nothing keeping them in step; setting one
         * leaves the other unchanged.
         */
        private String hoscode;
        private String hosimage;
        private String hosintro;
        /**
         * Stored as text, so comparing two levels as Strings orders them by characters rather than
         * by any numeric value.
         */
        private String hoslevel;
        private String hosname;
        private String hosno;
        private String hospho;
        private String hosresrule;
        private String isDynamic;
        private String isMedicalcard;
        /**
         * periodstatus is free text as well; no set of allowed values is enforced here.
         */
        private String periodstatus;
        private String province;
        private String town;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getHasRegConfirm() {
            return hasRegConfirm;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getHosimage() {
            return hosimage;
        }

        public String getHosintro() {
            return hosintro;
        }

        public String getHoslevel() {
            return hoslevel;
        }

        public String getHosname() {
            return hosname;
        }

        public String getHosno() {
            return hosno;
        }

        public String getHospho() {
            return hospho;
        }

        public String getHosresrule() {
            return hosresrule;
        }

        public String getIsDynamic() {
            return isDynamic;
        }

        public String getIsMedicalcard() {
            return isMedicalcard;
        }

        public String getPeriodstatus() {
            return periodstatus;
        }

        public String getProvince() {
            return province;
        }

        public String getTown() {
            return town;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setHasRegConfirm(String hasRegConfirm) {
            this.hasRegConfirm = hasRegConfirm;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setHosimage(String hosimage) {
            this.hosimage = hosimage;
        }

        public void setHosintro(String hosintro) {
            this.hosintro = hosintro;
        }

        public void setHoslevel(String hoslevel) {
            this.hoslevel = hoslevel;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        public void setHosno(String hosno) {
            this.hosno = hosno;
        }

        public void setHospho(String hospho) {
            this.hospho = hospho;
        }

        public void setHosresrule(String hosresrule) {
            this.hosresrule = hosresrule;
        }

        public void setIsDynamic(String isDynamic) {
            this.isDynamic = isDynamic;
        }

        public void setIsMedicalcard(String isMedicalcard) {
            this.isMedicalcard = isMedicalcard;
        }

        public void setPeriodstatus(String periodstatus) {
            this.periodstatus = periodstatus;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }
}
