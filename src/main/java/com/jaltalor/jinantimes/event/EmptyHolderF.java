package com.jaltalor.jinantimes.event;

/**
 * Posted by the search page once its hot keywords, news and topics are shown.
 */
public class EmptyHolderF {
}
