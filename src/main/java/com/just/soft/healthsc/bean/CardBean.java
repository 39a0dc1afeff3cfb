/*
 * Answer holder with a status code and message beside the list of cards; only the list can be read
 * back, since the status fields have no getters.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

/**
 * The visit cards of one ID number, one per hospital.
 */
public class CardBean {

    private int rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * One card, with every field held as text and read-only after parsing.
     */
    public static class RecordBean {

        private String cardFlow;
        private String hosCode;
        private String hosName;
        private String cardno;

        public String getCardFlow() {
            return cardFlow;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosName() {
            return hosName;
        }

        public String getCardno() {
            return cardno;
        }
    }
}
