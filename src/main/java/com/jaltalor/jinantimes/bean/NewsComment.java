/*
 * Comment subclass adding a NewsDetailRecommandBean and a list of PraiseUser items; both
 * references are stored and returned as given and stay null until their setters run.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

public class NewsComment extends Comment {
  List<PraiseUser> HeadImgList;
  NewsDetailRecommandBean strategyNews;

  public NewsDetailRecommandBean getStrategyNews() {
    return strategyNews;
  }

  public void setStrategyNews(NewsDetailRecommandBean strategyNews) {
    this.strategyNews = strategyNews;
  }

  public List<PraiseUser> getHeadImgList() {
    return HeadImgList;
  }

  public void setHeadImgList(List<PraiseUser> headImgList) {
    HeadImgList = headImgList;
  }
}
