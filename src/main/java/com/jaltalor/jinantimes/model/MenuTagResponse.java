package com.jaltalor.jinantimes.model;

/**
 * The marks shown on the My page's menu.
 */
public class MenuTagResponse extends BaseResponse {
    /** "1" when the menu shows the shop. */
    private String data;

    public String getData() {
        return data;
    }
}
