/*
 * Pairs a message string and a content string, which are public final and fixed by the
 * constructor, with a public, mutable StrategyNews list that is null until setItems is called or
 * the field is assigned directly.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

public class StrategyNewsMessageEvent{
    public final String message;
    public final String content;
    public List<StrategyNews> items;

    public StrategyNewsMessageEvent(String message,String content) {
        this.message = message;
        this.content=content;
    }

    public List<StrategyNews> getItems() {
        return items;
    }

    public void setItems(List<StrategyNews> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }
}
