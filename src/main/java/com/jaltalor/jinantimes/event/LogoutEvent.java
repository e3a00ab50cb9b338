/*
 * Empty marker event; subscribers react to its type alone.
 */
package com.jaltalor.jinantimes.event;

public class LogoutEvent {
}
