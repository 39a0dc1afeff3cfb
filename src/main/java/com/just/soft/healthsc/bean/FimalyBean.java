/*
 * Answer holder exposing only its record list; rspCode and rspMsg are parsed but have no getters.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

/**
 * The family of one account: the account holder first, then the members.
 */
public class FimalyBean {

    private int rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * Only name can change after parsing; idnum has a getter alone.
     */
    public static class RecordBean {

        private String name;
        private String idnum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdnum() {
            return idnum;
        }
    }
}
