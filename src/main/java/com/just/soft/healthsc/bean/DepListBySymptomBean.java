/*
 * Carries a response with an int code, a message and a list of records, each record holding six
 * String fields that are set independently. Both classes are final, and nothing is checked,
 * trimmed or converted when a value is stored or read back.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public final class DepListBySymptomBean {

    /**
     * Being an int, this reads 0 until set, so 0 cannot tell an unset code apart from a code that
     * really is 0.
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
     * Hands back the same list object that setRecord stored, so adding or removing entries through
     * it changes this response; it stays null if setRecord was never called.
     */
    public final List<RecordBean> getRecord() {
        return record;
    }

    public final void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static final class RecordBean {

        private String hosCode;
        private String hosName;
        private String depCode;
        private String depName;
        private String depId;
        /**
         * Kept as text, so comparing two orders as Strings puts "10" before "9"; a numeric
         * ordering needs the values parsed first.
         */
        private String order;

        public final String getHosCode() {
            return hosCode;
        }

        public final void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public final String getHosName() {
            return hosName;
        }

        public final void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public final String getDepCode() {
            return depCode;
        }

        public final void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public final String getDepName() {
            return depName;
        }

        public final void setDepName(String depName) {
            this.depName = depName;
        }

        public final String getDepId() {
            return depId;
        }

        public final void setDepId(String depId) {
            this.depId = depId;
        }

        public final String getOrder() {
            return order;
        }

        public final void setOrder(String order) {
            this.order = order;
        }
    }
}
