package com.jaltalor.jinantimes.event;

/**
 * Posted when a chosen channel is dragged: positions holds where it came from and where it went.
 */
public class CateMoveEvent {
    public int[] positions;

    public CateMoveEvent(int[] positions) {
        this.positions = positions;
    }
}
