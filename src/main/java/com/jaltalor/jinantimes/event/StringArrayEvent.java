/*
 * Event carrying an array of strings, held by reference exactly as given.
 */
package com.jaltalor.jinantimes.event;

public class StringArrayEvent {
    public String[] values;

    public StringArrayEvent(String[] values) {
        this.values = values;
    }
}
