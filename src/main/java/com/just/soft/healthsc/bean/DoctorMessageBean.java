/*
 * Read-only holder: the outer fields describe the doctor, and list holds one ListBean per day,
 * with all values kept as text. depid and hoscode are held but have no getters; each ListBean
 * carries its own departmentId and hospitalId.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

/**
 * One doctor and the number sources of the coming days, handed from the doctor list to the
 * doctor's schedule as JSON.
 */
public class DoctorMessageBean {

    private String docid;
    private String docname;
    private String principalship;
    private String imgurl;
    private String depid;
    private String hoscode;
    /**
     * Entries keep the order of the parsed answer; nothing here sorts them by sourceDate.
     */
    private List<ListBean> list;

    public String getDocid() {
        return docid;
    }

    public String getDocname() {
        return docname;
    }

    public String getPrincipalship() {
        return principalship;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One day's source: the three counts for morning, afternoon and evening are strings, so
     * callers must parse them before any numeric comparison.
     */
    public static class ListBean {

        private String sourceDate;
        private String sourceid;
        private String morningleavenum;
        private String afternoonleavenum;
        private String eveningleavenum;
        private String doctorId;
        private String departmentId;
        private String hospitalId;

        public String getSourceDate() {
            return sourceDate;
        }

        public String getSourceid() {
            return sourceid;
        }

        public String getMorningleavenum() {
            return morningleavenum;
        }

        public String getAfternoonleavenum() {
            return afternoonleavenum;
        }

        public String getEveningleavenum() {
            return eveningleavenum;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getHospitalId() {
            return hospitalId;
        }
    }
}
