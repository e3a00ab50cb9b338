/*
 * Event telling subscribers whether night mode is now on or off.
 */
package com.jaltalor.jinantimes.event;

public class NightModeEvent {
    public boolean enabled;

    public NightModeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
