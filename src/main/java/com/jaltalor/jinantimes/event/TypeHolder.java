package com.jaltalor.jinantimes.event;

/**
 * Posted by the news lists as they scroll: type 1 when the list rests (show the post button),
 * 2 while it moves (hide it).
 */
public class TypeHolder {
    public int type;

    public TypeHolder(int type) {
        this.type = type;
    }
}
