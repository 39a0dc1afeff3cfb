/*
 * Answer holder whose record list is the only part read back; each record is both a department and
 * an entry of the pinyin index bar.
 */
package com.just.soft.healthsc.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * The departments of one hospital, indexed by the pinyin of their names.
 */
public class DepartmentBean {

    private int rspCode;
    private String rspMsg;
    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    public static class RecordBean extends BaseIndexPinyinBean {

        private String depid;
        private String depname;

        public String getDepid() {
            return depid;
        }

        public String getDepname() {
            return depname;
        }

        /**
         * The index library builds the pinyin key from this text, so departments are grouped by
         * their name.
         */
        @Override
        public String getTarget() {
            return depname;
        }
    }
}
