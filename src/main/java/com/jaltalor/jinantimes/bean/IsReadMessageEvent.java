/*
 * An event for a news item's read or collect change. The constructor fixes message and id. For the
 * collect case, the StrategyNews is attached afterwards with setStrategyNews, and until then it
 * stays null.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 新闻已读/收藏变化事件：message "is_read" 带 id, "is_collect" 带新闻
 */
public class IsReadMessageEvent {
    public final String message;
    public final String id;
    private StrategyNews strategyNews;

    public IsReadMessageEvent(String message, String id) {
        this.message = message;
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public StrategyNews getStrategyNews() {
        return strategyNews;
    }

    public void setStrategyNews(StrategyNews strategyNews) {
        this.strategyNews = strategyNews;
    }
}
