/*
 * Event naming the video channel to switch to; both fields are final and are set only by the
 * constructor.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

import com.jaltalor.jinantimes.bean.Channel;

/**
 * 切换到某个视频频道的事件
 */
public class MessageEventVideoChannel {
    public final String message;
    public final Channel channel;

    public MessageEventVideoChannel(String message, Channel channel) {
        this.message = message;
        this.channel = channel;
    }

    public String getMessage() {
        return message;
    }

    public Channel getChannel() {
        return channel;
    }
}
