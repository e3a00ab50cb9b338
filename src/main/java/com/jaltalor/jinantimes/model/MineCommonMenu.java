/*
 * Describes one common menu entry by its display name, an int resource and an int tag. All three
 * are set in the constructor and stay publicly writable.
 */
package com.jaltalor.jinantimes.model;

public class MineCommonMenu {
    public String name;
    public int resource;
    public int tag;

    public MineCommonMenu(String name, int resource, int tag) {
        this.name = name;
        this.resource = resource;
        this.tag = tag;
    }
}
