/*
 * Holds the message text and code that come back when a live start is checked; the code is
 * compared against LiveValidResultEnum.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean;

public class LiveValidBean {
    private String tip;
    private String tipCode;

    public String getTipCode() {
        return tipCode;
    }

    public void setTipCode(String tipCode) {
        this.tipCode = tipCode;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
