package com.jaltalor.jinantimes.event;

/**
 * Posted when the user logs out.
 */
public class EmptyHolderD {
}
