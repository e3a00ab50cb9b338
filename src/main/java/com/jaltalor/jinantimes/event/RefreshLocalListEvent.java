package com.jaltalor.jinantimes.event;

/**
 * Posted when the located city changes; refresh tells whether the local channel's title is to be
 * redrawn.
 */
public class RefreshLocalListEvent {
    public boolean refresh;

    public RefreshLocalListEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
