/*
 * Empty marker class; only its type carries meaning wherever an instance is passed.
 */
package com.jaltalor.jinantimes.model;

public class NewsDetailAddExtraEvent {
}
