package com.jaltalor.jinantimes.event;

import com.jaltalor.jinantimes.model.CateBean;

/**
 * Posted when a chosen channel is dropped on the channel screen; its index is where it stood.
 */
public class CateDelEvent {
    public CateBean bean;

    public CateDelEvent(CateBean bean) {
        this.bean = bean;
    }
}
