/*
 * Carries a response with an int code, a message and a list of records, each record holding two
 * String fields. Both classes are final, and every accessor reads or writes its own field with no
 * checks.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public final class SymptomListBean {

    /**
     * A primitive int, so it reads 0 until set.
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
     * Returns the list reference directly, not a copy; null until setRecord is called.
     */
    public final List<RecordBean> getRecord() {
        return record;
    }

    public final void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static final class RecordBean {

        private String bodyId;
        private String bodyName;

        public final String getBodyId() {
            return bodyId;
        }

        public final void setBodyId(String bodyId) {
            this.bodyId = bodyId;
        }

        public final String getBodyName() {
            return bodyName;
        }

        public final void setBodyName(String bodyName) {
            this.bodyName = bodyName;
        }
    }
}
