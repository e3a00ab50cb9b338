/*
 * Serializable holder of two Channel references, a parent and a child, set and read as given;
 * serializing it works only if both are null or Channel is itself serializable.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

public class ChannelArea implements Serializable {
    private Channel lbsPChannel;
    private Channel lbsSonChannel;

    public Channel getLbsPChannel() {
        return lbsPChannel;
    }

    public void setLbsPChannel(Channel lbsPChannel) {
        this.lbsPChannel = lbsPChannel;
    }

    public Channel getLbsSonChannel() {
        return lbsSonChannel;
    }

    public void setLbsSonChannel(Channel lbsSonChannel) {
        this.lbsSonChannel = lbsSonChannel;
    }
}
