/*
 * Carries a response with an int code, a message and a list of records, each record holding three
 * String fields. Both the outer and the nested class are final, so neither can be subclassed, and
 * every accessor only reads or writes its own field.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public final class BodyPartsListBean {

    /**
     * A primitive int, so it reads 0 until setRspCode is called, and an unset code looks the same
     * as an explicit 0.
     */
    private int rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public final int getRspCode() {
        return rspCode;
    }

    public final void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public final String getRspMsg() {
        return rspMsg;
    }

    public final void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it show up in
     * this object; it is null until setRecord runs.
     */
    public final List<RecordBean> getRecord() {
        return record;
    }

    public final void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static final class RecordBean {

        private String diseaseId;
        private String diseaseName;
        private String departmentName;

        public final String getDiseaseId() {
            return diseaseId;
        }

        public final void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public final String getDiseaseName() {
            return diseaseName;
        }

        public final void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public final String getDepartmentName() {
            return departmentName;
        }

        public final void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }
    }
}
