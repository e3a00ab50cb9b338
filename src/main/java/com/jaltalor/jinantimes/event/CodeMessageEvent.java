/*
 * Event carrying an integer code plus a title and a content string, all public and set by the
 * constructor.
 */
package com.jaltalor.jinantimes.event;

public class CodeMessageEvent {
    public int code;
    public String title;
    public String content;

    public CodeMessageEvent(int code, String title, String content) {
        this.title = title;
        this.content = content;
        this.code = code;
    }
}
