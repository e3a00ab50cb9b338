package com.jaltalor.jinantimes.event;

/**
 * Asks the short video list to refresh its data.
 */
public class PositionArg {
}
