/*
 * Holds one tip-off row: id, title, content and creation time as text. Gson fills it from the
 * paged list response in ReportLIstFragment, and the id is what a row tap passes to the detail
 * screen; being Serializable lets it travel in Intent extras.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import java.io.Serializable;

/**
 * 爆料
 */

public class ReportListBean implements Serializable {
  private int id;
  private String brokeContent;
  private String brokeTitle;
  private String createTime;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getBrokeContent() {
    return brokeContent;
  }

  public void setBrokeContent(String brokeContent) {
    this.brokeContent = brokeContent;
  }

  public String getBrokeTitle() {
    return brokeTitle;
  }

  public void setBrokeTitle(String brokeTitle) {
    this.brokeTitle = brokeTitle;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
}
