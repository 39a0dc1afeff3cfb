/*
 * Read-only holder of a column's tab list: each Item pairs a display name with a flow value, no
 * code here sets any field, and getData returns null until data is filled.
 */
package com.just.soft.healthsc.ui.knowledg;

import java.util.List;

/**
 * The tabs of a knowledge-base column, each with its flow.
 */
public class TabBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String name;
        private String flow;

        public String getName() {
            return name;
        }

        public String getFlow() {
            return flow;
        }
    }
}
