package com.jaltalor.jinantimes.event;

/**
 * Posted when the reading font changes between the title font and the system font.
 */
public class FontChangeEvent {
}
