package com.jaltalor.jinantimes.model;

import java.io.Serializable;
import java.util.List;

/**
 * A news item's detail: the news itself and what goes with it, such as the text read aloud.
 */
public class DetailStatusResponseModel extends BaseResponse {

    public DetailNewsBean news;
    public MoreBean more;
    public List<NewsBean> relation;
    public VoteBean vote;
    public AuthorBean author;

    public List<NewsBean> getRelation() {
        return relation;
    }

    public VoteBean getVote() {
        return vote;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public DetailNewsBean getNews() {
        return news;
    }

    public MoreBean getMore() {
        return more;
    }

    public static class MoreBean implements Serializable {
        public String yuyin_content;
        // "1" when the reader has collected or praised the news
        public String iscell;
        public String isding;
        public int is_dakahao;
        public String catid;
        public String catname;

        public String getYuyin_content() {
            return yuyin_content;
        }
    }

    /**
     * The vote of a news item: its question, how many took part, whether the reader did, and its
     * options.
     */
    public static class VoteBean implements Serializable {
        public String subject;
        public String votenumber;
        public int isvote;
        public List<VoteOptionsBean> options;
    }
}
