/*
 * Event carrying an integer code with a topic bean and a PoiBean, all set together by the
 * constructor.
 */
package com.jaltalor.jinantimes.event;

import com.jaltalor.jinantimes.model.PoiBean;
import com.jaltalor.jinantimes.model.TopicBean;

public class TopicPoiEvent {
    public int code;
    public TopicBean topic;
    public PoiBean poi;

    public TopicPoiEvent(int code, TopicBean topic, PoiBean poi) {
        this.code = code;
        this.topic = topic;
        this.poi = poi;
    }
}
