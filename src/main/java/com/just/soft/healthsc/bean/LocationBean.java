/*
 * Holds a city-list response in which each RecordBean pairs a city name with its cityid. Unlike
 * most response beans in this package, total and rspCode are Strings here. They therefore default
 * to null rather than 0, and any numeric comparison needs parsing first, for example
 * Integer.parseInt(getTotal()).
 */
package com.just.soft.healthsc.bean;

import java.util.List;

public class LocationBean {

    private String total;
    private String rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public String getTotal() {
        return total;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setTotal(String total) {
        this.total = total;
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

    /**
     * Only two String fields, both null until their setters run; nothing links a city name to its
     * id beyond their sitting in the same object.
     */
    public static class RecordBean {

        private String city;
        private String cityid;

        public String getCity() {
            return city;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }
    }
}
