/*
 * An event for a change to a followed big shot. message is fixed at construction, and the affected
 * BigShotUser is attached afterwards with setBigShotUser. content has no getter, so readers take
 * the public field directly.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

import com.jaltalor.jinantimes.bean.BigShotUser;

/**
 * 关注大咖变化事件
 */
public class MessageEventBigShot {
    public final String message;
    public final String content;
    private BigShotUser bigShotUser;

    public MessageEventBigShot(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public BigShotUser getBigShotUser() {
        return bigShotUser;
    }

    public void setBigShotUser(BigShotUser bigShotUser) {
        this.bigShotUser = bigShotUser;
    }
}
