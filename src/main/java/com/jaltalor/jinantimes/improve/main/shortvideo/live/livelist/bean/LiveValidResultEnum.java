/*
 * Maps named outcomes of a live-start check to the tipCode strings the server sends back. Because
 * enum constants are singletons, setTipCode changes the code for every user of that constant.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean;

public enum LiveValidResultEnum {

    START_TIME_MORE_THAN_15("1001"),
    START_TIME_LESS_THAN_15("1002"),
    CAN_START_LIVE("1003"),

    LIVE_IS_OVER("1005");

    private String tipCode;


     LiveValidResultEnum(String tipCode) {
        this.tipCode = tipCode;
    }

    public String getTipCode() {
        return tipCode;
    }

    public void setTipCode(String tipCode) {
        this.tipCode = tipCode;
    }
}
