/*
 * An event for a change in community activity sign-up. message and content are fixed at
 * construction, and the CommunityActivism is attached afterwards with setCommunityActivism and
 * stays null until then. content has no getter, so readers use the public final field directly.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

import com.jaltalor.jinantimes.bean.CommunityActivism;

/**
 * 社区活动报名状态变化事件
 */
public class MessageEventCommunityActivism {
    public final String message;
    public final String content;
    private CommunityActivism communityActivism;

    public MessageEventCommunityActivism(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public CommunityActivism getCommunityActivism() {
        return communityActivism;
    }

    public void setCommunityActivism(CommunityActivism communityActivism) {
        this.communityActivism = communityActivism;
    }
}
