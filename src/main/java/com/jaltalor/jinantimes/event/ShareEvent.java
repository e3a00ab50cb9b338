/*
 * Event carrying an article's title, content and URL as public fields set by the constructor.
 */
package com.jaltalor.jinantimes.event;

public class ShareEvent {
    public String title;
    public String content;
    public String url;

    public ShareEvent(String article_title, String article_content, String article_source, String article_url) {
        this.title = article_title;
        this.content = article_content;
        this.url = article_url;
    }
}
