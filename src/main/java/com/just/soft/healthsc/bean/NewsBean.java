/*
 * Carries a response with a String code, a message and a list of records, each record holding
 * seven String fields. SearchNewsBean declares a record of the same shape, but the two nested
 * RecordBean types are distinct classes, so an instance of one cannot be assigned to a variable of
 * the other.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class NewsBean {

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
     * Returns the stored list reference, not a copy; it is null until setRecord runs and may also
     * be an empty list if one was set.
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

        private String infoId;
        private String infoTitle;
        /**
         * detailUrl and imgUrl are plain Strings; nothing here checks that they are well-formed.
         */
        private String detailUrl;
        private String imgUrl;
        /**
         * createTime is kept as raw text, so sorting records by it as Strings only matches time
         * order when every value uses one fixed-width format.
         */
        private String createTime;
        private String inforFlow;
        private String parentCode;

        public String getInfoId() {
            return infoId;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getInforFlow() {
            return inforFlow;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setInforFlow(String inforFlow) {
            this.inforFlow = inforFlow;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }
    }
}
