package com.jaltalor.jinantimes.event;

/**
 * Posted when the reading text size changes.
 */
public class TextSizeChangeEvent {
}
