/*
 * Holds a registration response nested three levels deep. The outer object carries a String
 * rspCode, a message and one DataBean. The DataBean holds hospital, department, doctor and
 * schedule fields plus a list of PatientBean, and each PatientBean holds a list of card-number
 * strings. Reaching a card number goes getData(), then getPatient().get(i), then
 * getCardNo().get(j), and any step returns null if its setter never ran. Lists are stored and
 * returned by reference.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class SubscribeRegistrationBean {

    /**
     * Null until setData runs, so every read of DataBean fields needs a check at this level first.
     */
    private DataBean data;
    private String rspMsg;
    /**
     * A String here, unlike the int rspCode in most beans of this package. Checking it by value
     * needs equals() or parsing, and a null from an unset field must be guarded.
     */
    private String rspCode;

    public DataBean getData() {
        return data;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public String getRspCode() {
        return rspCode;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public static class DataBean {

        /**
         * Text, not a number; fee arithmetic requires parsing, and a null value throws on parse.
         */
        private String consultationfee;
        private String sourcetype;
        private String hosCode;
        private String sourcedate;
        private String hosName;
        private String depId;
        private String depName;
        private String schId;
        private String docId;
        private String docName;
        /**
         * A String flag rather than a boolean; its accessors keep the is-prefix in the name, as
         * getIsCardno and setIsCardno.
         */
        private String isCardno;
        private String imgUrl;
        private String principalship;
        private String hosresrule;
        /**
         * An unset list (null) and a list with zero patients are distinct states, and getPatient()
         * returns whichever was set.
         */
        private List<PatientBean> patient;

        public String getConsultationfee() {
            return consultationfee;
        }

        public String getSourcetype() {
            return sourcetype;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getSourcedate() {
            return sourcedate;
        }

        public String getHosName() {
            return hosName;
        }

        public String getDepId() {
            return depId;
        }

        public String getDepName() {
            return depName;
        }

        public String getSchId() {
            return schId;
        }

        public String getDocId() {
            return docId;
        }

        public String getDocName() {
            return docName;
        }

        public String getIsCardno() {
            return isCardno;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrincipalship() {
            return principalship;
        }

        public String getHosresrule() {
            return hosresrule;
        }

        public List<PatientBean> getPatient() {
            return patient;
        }

        public void setConsultationfee(String consultationfee) {
            this.consultationfee = consultationfee;
        }

        public void setSourcetype(String sourcetype) {
            this.sourcetype = sourcetype;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setSourcedate(String sourcedate) {
            this.sourcedate = sourcedate;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setSchId(String schId) {
            this.schId = schId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setIsCardno(String isCardno) {
            this.isCardno = isCardno;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPrincipalship(String principalship) {
            this.principalship = principalship;
        }

        public void setHosresrule(String hosresrule) {
            this.hosresrule = hosresrule;
        }

        public void setPatient(List<PatientBean> patient) {
            this.patient = patient;
        }

        /**
         * Reached as SubscribeRegistrationBean.DataBean.PatientBean. It uses the same field names
         * as LoginBean.DataBean but is a separate type. It holds breaktimes as a String, has no
         * pictureUrl, and adds cardNo.
         */
        public static class PatientBean {

            private String birthday;
            /**
             * A String here, while LoginBean.DataBean holds an int. Integer.parseInt("3") yields
             * 3, but null or non-digit text throws NumberFormatException.
             */
            private String breaktimes;
            /**
             * Its accessors getPIdnum/setPIdnum give the java.beans property name PIdnum, not
             * pIdnum, just as in LoginBean.DataBean.
             */
            private String pIdnum;
            private String patientType;
            private String idnum;
            private String regdate;
            private String city;
            private String gender;
            private String ifAnswer;
            private String homephone;
            private String idtype;
            private String name;
            private String password;
            private String updateDateTime;
            private String state;
            /**
             * One patient can carry several card numbers. The list keeps the order it was given
             * in, and it stays null until setCardNo runs.
             */
            private List<String> cardNo;

            public String getBirthday() {
                return birthday;
            }

            public String getBreaktimes() {
                return breaktimes;
            }

            public String getPIdnum() {
                return pIdnum;
            }

            public String getPatientType() {
                return patientType;
            }

            public String getIdnum() {
                return idnum;
            }

            public String getRegdate() {
                return regdate;
            }

            public String getCity() {
                return city;
            }

            public String getGender() {
                return gender;
            }

            public String getIfAnswer() {
                return ifAnswer;
            }

            public String getHomephone() {
                return homephone;
            }

            public String getIdtype() {
                return idtype;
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

            public String getState() {
                return state;
            }

            public List<String> getCardNo() {
                return cardNo;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setBreaktimes(String breaktimes) {
                this.breaktimes = breaktimes;
            }

            public void setPIdnum(String pIdnum) {
                this.pIdnum = pIdnum;
            }

            public void setPatientType(String patientType) {
                this.patientType = patientType;
            }

            public void setIdnum(String idnum) {
                this.idnum = idnum;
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

            public void setIfAnswer(String ifAnswer) {
                this.ifAnswer = ifAnswer;
            }

            public void setHomephone(String homephone) {
                this.homephone = homephone;
            }

            public void setIdtype(String idtype) {
                this.idtype = idtype;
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

            public void setState(String state) {
                this.state = state;
            }

            public void setCardNo(List<String> cardNo) {
                this.cardNo = cardNo;
            }
        }
    }
}
