/*
 * Holds one inserted item's rule, content, colour and timestamp. The constructor sets every field,
 * and afterwards only the content can be changed.
 */
package com.jaltalor.jinantimes.views.insert_topic_editor;

public class InsertModel {
    private String insertRule;
    private String insertColor;
    private String insertContent;
    private long insertTime;

    /**
     * The parameters come in the order rule, content, colour, time, which is not the field order,
     * so callers must pass content before colour.
     */
    public InsertModel(String insertRule, String insertContent, String insertColor, long insertTime) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
        this.insertTime = insertTime;
    }

    public String getInsertColor() {
        return insertColor;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public void setInsertContent(String insertContent) {
        this.insertContent = insertContent;
    }

    @Override
    public String toString() {
        // The timestamp is left out of the text form.
        return "InsertModel{" +
                "insertRule='" + insertRule + '\'' +
                ", insertContent='" + insertContent + '\'' +
                ", insertColor='" + insertColor + '\'' +
                '}';
    }
}
