/*
 * Carries a newly published community dynamic as an event: message and content are fixed at
 * construction, while the dynamic itself is attached afterwards through its setter.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

import com.jaltalor.jinantimes.bean.CommunityDynamic;

/**
 * 新发布社区动态事件
 */
public class MessageEventCommunityDynamic {
    public final String message;
    public final String content;
    /**
     * Null until setCommunityDynamic is called.
     */
    private CommunityDynamic communityDynamic;

    public MessageEventCommunityDynamic(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public CommunityDynamic getCommunityDynamic() {
        return communityDynamic;
    }

    public void setCommunityDynamic(CommunityDynamic communityDynamic) {
        this.communityDynamic = communityDynamic;
    }
}
