package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * What the server answers when a text message is sent.
 */
public class MessageBean implements Serializable {

}
