package com.jaltalor.jinantimes.event;

/**
 * Posted when a video of the vertical video pager has played to its end.
 */
public class EmptyHolderC {
}
