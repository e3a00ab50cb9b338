/*
 * Carries the single message returned after a send, on top of the BaseResponse fields.
 */
package com.jaltalor.jinantimes.model;

/**
 * <p>
 * 发送回复json
 * </p>
 */
public class MessageSendResponse extends BaseResponse {

    /**
     * Public as well as behind accessors, so it can be read or set either way.
     */
    public MessageBean data;

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }
}
