package com.jaltalor.jinantimes.event;

/**
 * Carries the area chosen for the profile.
 */
public class ValueSource {
    public String value;
}
