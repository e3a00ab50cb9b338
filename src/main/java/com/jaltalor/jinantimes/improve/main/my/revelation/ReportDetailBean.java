/*
 * Data holder with a nested Detail for the text fields and a list of attachment strings; it
 * exposes getters only.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import java.util.List;

/**
 * 爆料详情：内容、回复与附件地址
 */
public class ReportDetailBean {
    /**
     * No constructor or setter in this class assigns these fields, so every getter returns null
     * until they are filled from outside.
     */
    private Detail detail;
    private List<String> annex;

    public Detail getDetail() {
        return detail;
    }

    public List<String> getAnnex() {
        return annex;
    }

    public static class Detail {
        private String brokeTitle;
        private String brokeContent;
        /*回复*/
        private String comment;
        private String commentName;
        private String createTime;

        public String getBrokeTitle() {
            return brokeTitle;
        }

        public String getBrokeContent() {
            return brokeContent;
        }

        public String getComment() {
            return comment;
        }

        public String getCommentName() {
            return commentName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
