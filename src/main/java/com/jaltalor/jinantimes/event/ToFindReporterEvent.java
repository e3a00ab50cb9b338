package com.jaltalor.jinantimes.event;

/**
 * Asks the interaction screens to open their find-a-reporter tab.
 */
public class ToFindReporterEvent {
}
