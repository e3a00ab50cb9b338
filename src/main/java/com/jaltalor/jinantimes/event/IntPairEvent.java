/*
 * Event carrying two boxed integers, either of which may be null.
 */
package com.jaltalor.jinantimes.event;

public class IntPairEvent {
    public Integer first;
    public Integer second;

    public IntPairEvent(Integer first, Integer second) {
        this.first = first;
        this.second = second;
    }
}
