/*
 * Event carrying a single string value, which may be null.
 */
package com.jaltalor.jinantimes.event;

public class StringEvent {
    public String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
