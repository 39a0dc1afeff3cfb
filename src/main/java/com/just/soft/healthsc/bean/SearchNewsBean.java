/*
 * Carries a response with a String code, a message and a list of records, each record holding
 * seven String fields. Its record has the same shape as the one in NewsBean, but the nested
 * RecordBean classes are separate types, so moving data between them means copying field by field.
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class SearchNewsBean {

    /**
     * A String code, so it reads null, not 0, when never set, and is compared with equals.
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
     * Returns the list reference held here, so changes made through it affect this object; null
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

        private String infoId;
        private String infoTitle;
        /**
         * detailUrl and imgUrl are stored as given; no format check is made.
         */
        private String detailUrl;
        private String imgUrl;
        /**
         * createTime is raw text, so sorting by it as Strings follows time order only if every
         * value shares one fixed-width layout.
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
