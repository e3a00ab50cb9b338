/*
 * Event carrying the data part of a topic-content response to subscribers on the bus.
 */
package com.jaltalor.jinantimes.event;

import com.jaltalor.jinantimes.model.TopicContentResponseModel;

public class TopicContentEvent {
    public TopicContentResponseModel.DataBean topic;

    public TopicContentEvent(TopicContentResponseModel.DataBean topic) {
        this.topic = topic;
    }
}
