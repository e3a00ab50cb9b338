package com.jaltalor.jinantimes.event;

/**
 * Asks the video screens to open their short-video tab.
 */
public class ToTvEvent {
}
