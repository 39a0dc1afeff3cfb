/*
 * Holds a parsed article response: a data object with title, content and time strings, read
 * through getters.
 */
package com.just.soft.healthsc.ui.knowledg;

/**
 * One knowledge-base article; time is yyyyMMddHHmmss.
 */
public class DetailBean {
    /**
     * Filled by JsonUtils.fromJson in DetailPresenter; there are no setters.
     */
    private Detail data;

    public Detail getData() {
        return data;
    }

    public static class Detail {
        private String title;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
