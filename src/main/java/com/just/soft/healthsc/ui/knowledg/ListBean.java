/*
 * Read-only holder of a tab's article list: each Item pairs a display name with a flow value, no
 * code here sets any field, and getData returns null until data is filled.
 */
package com.just.soft.healthsc.ui.knowledg;

import java.util.List;

/**
 * The articles of a knowledge-base tab, each with its flow.
 */
public class ListBean {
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
