package com.jaltalor.jinantimes.event;

/**
 * Asks the V2 main screen to recreate itself.
 */
public class EmptyHolderE {
}
