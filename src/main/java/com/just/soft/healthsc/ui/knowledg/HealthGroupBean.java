/*
 * The parsed knowledge-base group list: data holds the groups, each with a name and its columns as
 * TabBean.Item.
 */
package com.just.soft.healthsc.ui.knowledg;

import java.util.List;

/**
 * The knowledge base's groups, each holding its columns.
 */
public class HealthGroupBean {
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }

    public static class Group {
        private String name;
        /**
         * May be null; GroupAdapter counts a null list as no columns.
         */
        private List<TabBean.Item> list;

        public String getName() {
            return name;
        }

        public List<TabBean.Item> getList() {
            return list;
        }
    }
}
