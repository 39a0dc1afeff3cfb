/*
 * Holds a login response: an int rspCode, a message, and a single DataBean carrying the account's
 * profile. getData() returns null until setData is called, so callers must check it before reading
 * any profile field. All values pass through unchanged. Dates such as regdate, birthday and
 * updateDateTime stay plain strings and are never parsed here, so their format is whatever was
 * set.
 */
package com.just.soft.healthsc.bean;

public class LoginBean {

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

    /**
     * Static nested profile record, reached as LoginBean.DataBean. Every field except breaktimes
     * is a String that stays null until set.
     */
    public static class DataBean {

        private String regdate;
        private String city;
        private String gender;
        private String birthday;
        private String ifAnswer;
        private String patientType;
        private String idnum;
        /**
         * Under the java.beans naming rule, the property derived from getPIdnum/setPIdnum is
         * PIdnum, because two leading capitals are kept as they are, not the field name pIdnum.
         * Any tool that maps values by property name sees that spelling.
         */
        private String pIdnum;
        private String homephone;
        private String idtype;
        /**
         * Held as an int with a default of 0, whereas
         * SubscribeRegistrationBean.DataBean.PatientBean keeps the same name as a String. Moving a
         * value between the two needs Integer.parseInt or String.valueOf.
         */
        private int breaktimes;
        private String name;
        /**
         * Returned by getPassword exactly as it was set; this class applies no transformation to
         * it.
         */
        private String password;
        private String updateDateTime;
        /**
         * Only this profile type carries pictureUrl; the patient record in
         * SubscribeRegistrationBean has no matching field, so the value is lost if a profile is
         * copied field by field into one.
         */
        private String pictureUrl;
        private String state;


        public String getRegdate() {
            return regdate;
        }

        public String getCity() {
            return city;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIfAnswer() {
            return ifAnswer;
        }

        public String getPatientType() {
            return patientType;
        }

        public String getIdnum() {
            return idnum;
        }

        public String getPIdnum() {
            return pIdnum;
        }

        public String getHomephone() {
            return homephone;
        }

        public String getIdtype() {
            return idtype;
        }

        public int getBreaktimes() {
            return breaktimes;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getState() {
            return state;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIfAnswer(String ifAnswer) {
            this.ifAnswer = ifAnswer;
        }


        public void setPatientType(String patientType) {
            this.patientType = patientType;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public void setPIdnum(String pIdnum) {
            this.pIdnum = pIdnum;
        }

        public void setHomephone(String homephone) {
            this.homephone = homephone;
        }


        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public void setBreaktimes(int breaktimes) {
            this.breaktimes = breaktimes;
        }


        public void setName(String name) {
            this.name = name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setState(String state) {
            this.state = state;
        }

    }
}
