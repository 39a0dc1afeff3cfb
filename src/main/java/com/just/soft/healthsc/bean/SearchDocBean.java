/*
 * Carries a response with a String code, a message and a list of records, where each record has
 * eight String fields plus its own list of NumSourceListBean entries, so the data nests from
 * response to record to entry. Entries mix String, int and long fields. Every value is stored
 * exactly as set, with primitives defaulting to 0 and references to null, and nothing ties an
 * entry's values to those of the record that holds it.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class SearchDocBean {

    /**
     * A String code, so it reads null rather than 0 when unset and is compared with equals.
     */
    private String rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public String getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    /**
     * Returns the outer list reference directly, so edits through it change this response; null
     * until setRecord runs.
     */
    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static class RecordBean {

        private String hoscode;
        private String docname;
        private String hosname;
        private String depid;
        private String depname;
        private String imgurl;
        private String docid;
        private String principalship;
        /**
         * Each record owns its own list; getNumSourceList returns that reference, so adding to it
         * changes only this record, and it is null until setNumSourceList is called.
         */
        private List<NumSourceListBean> numSourceList;

        public String getHoscode() {
            return hoscode;
        }

        public String getDocname() {
            return docname;
        }

        public String getHosname() {
            return hosname;
        }

        public String getDepid() {
            return depid;
        }

        public String getDepname() {
            return depname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDocid() {
            return docid;
        }

        public String getPrincipalship() {
            return principalship;
        }

        public List<NumSourceListBean> getNumSourceList() {
            return numSourceList;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setDocname(String docname) {
            this.docname = docname;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        public void setDepid(String depid) {
            this.depid = depid;
        }

        public void setDepname(String depname) {
            this.depname = depname;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public void setPrincipalship(String principalship) {
            this.principalship = principalship;
        }

        public void setNumSourceList(List<NumSourceListBean> numSourceList) {
            this.numSourceList = numSourceList;
        }

        /**
         * Static and nested two levels deep, so outside code names it
         * SearchDocBean.RecordBean.NumSourceListBean and can create it without any enclosing
         * instance.
         */
        public static class NumSourceListBean {

            private String departmentname;
            private String doctortypename;
            private String doctorname;
            /**
             * departmentId, doctorId and hospitalId are ints, so each reads 0 when unset and
             * cannot hold values outside the int range.
             */
            private int departmentId;
            private String hospitalname;
            /**
             * An int, so it holds whole numbers only; an amount such as 12.5 cannot be stored as
             * it is.
             */
            private int consultationfee;
            /**
             * sourcedate, a long, and sourceDate, a String, are two distinct fields whose names
             * differ only in letter case. getSourcedate and getSourceDate read different values,
             * setting one leaves the other untouched, and the long reads 0 when unset.
             */
            private long sourcedate;
            private int doctorId;
            /**
             * sourceid and uuid are separate Strings; nothing here generates either one or keeps
             * them consistent.
             */
            private String sourceid;
            /**
             * The morning, afternoon and evening counts are independent ints, and no sum is kept;
             * a caller wanting the total adds them itself, for example 3 + 0 + 5 = 8.
             */
            private int morningleavenum;
            private int afternoonleavenum;
            private int eveningleavenum;
            private String uuid;
            private String sourceDate;
            private int hospitalId;

            public String getDepartmentname() {
                return departmentname;
            }

            public String getDoctortypename() {
                return doctortypename;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public int getDepartmentId() {
                return departmentId;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public int getConsultationfee() {
                return consultationfee;
            }

            public long getSourcedate() {
                return sourcedate;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public String getSourceid() {
                return sourceid;
            }

            public int getMorningleavenum() {
                return morningleavenum;
            }

            public int getAfternoonleavenum() {
                return afternoonleavenum;
            }

            public int getEveningleavenum() {
                return eveningleavenum;
            }

            public String getUuid() {
                return uuid;
            }

            public String getSourceDate() {
                return sourceDate;
            }

            public int getHospitalId() {
                return hospitalId;
            }

            public void setDepartmentname(String departmentname) {
                this.departmentname = departmentname;
            }

            public void setDoctortypename(String doctortypename) {
                this.doctortypename = doctortypename;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setDepartmentId(int departmentId) {
                this.departmentId = departmentId;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setConsultationfee(int consultationfee) {
                this.consultationfee = consultationfee;
            }

            public void setSourcedate(long sourcedate) {
                this.sourcedate = sourcedate;
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public void setSourceid(String sourceid) {
                this.sourceid = sourceid;
            }

            public void setMorningleavenum(int morningleavenum) {
                this.morningleavenum = morningleavenum;
            }

            public void setAfternoonleavenum(int afternoonleavenum) {
                this.afternoonleavenum = afternoonleavenum;
            }

            public void setEveningleavenum(int eveningleavenum) {
                this.eveningleavenum = eveningleavenum;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setSourceDate(String sourceDate) {
                this.sourceDate = sourceDate;
            }

            public void setHospitalId(int hospitalId) {
                this.hospitalId = hospitalId;
            }
        }
    }
}
