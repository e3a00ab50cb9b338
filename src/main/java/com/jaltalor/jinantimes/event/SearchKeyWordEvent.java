package com.jaltalor.jinantimes.event;

/**
 * Posted when a keyword of the search page is tapped: the search runs with it.
 */
public class SearchKeyWordEvent {
    public String keyword;

    public SearchKeyWordEvent(String keyword) {
        this.keyword = keyword;
    }
}
