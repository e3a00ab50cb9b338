/*
 * Event carrying one int; the no-argument constructor leaves it at 0.
 */
package com.jaltalor.jinantimes.event;

public class IntEvent {
    public int value;

    public IntEvent() {
    }

    public IntEvent(int value) {
        this.value = value;
    }
}
