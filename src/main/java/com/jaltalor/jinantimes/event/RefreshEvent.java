/*
 * Empty marker event; only its type carries meaning for subscribers.
 */
package com.jaltalor.jinantimes.event;

public class RefreshEvent {
}
