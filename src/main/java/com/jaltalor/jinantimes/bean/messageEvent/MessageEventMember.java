/*
 * Pairs a changed member with the community it belongs to: message and content are fixed at
 * construction, while the member and the community are attached later through setters.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.Member;

/**
 * 社区成员增删事件
 */
public class MessageEventMember {
    public final String message;
    public final String content;
    /**
     * Both member and community are null until their setters run.
     */
    private Member member;
    private Community community;

    public MessageEventMember(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }
}
