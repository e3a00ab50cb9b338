/*
 * Event wrapping one comment bean for delivery over the event bus.
 */
package com.jaltalor.jinantimes.event;

import com.jaltalor.jinantimes.model.CommentBean;

public class CommentEvent {
    public CommentBean comment;

    public CommentEvent(CommentBean comment) {
        this.comment = comment;
    }
}
