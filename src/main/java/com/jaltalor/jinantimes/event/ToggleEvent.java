/*
 * Event carrying one on/off flag for subscribers.
 */
package com.jaltalor.jinantimes.event;

public class ToggleEvent {
    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
