/*
 * Event wrapping a single topic bean for the event bus.
 */
package com.jaltalor.jinantimes.event;

import com.jaltalor.jinantimes.model.TopicBean;

public class TopicEvent {
    public TopicBean topic;

    public TopicEvent(TopicBean topic) {
        this.topic = topic;
    }
}
