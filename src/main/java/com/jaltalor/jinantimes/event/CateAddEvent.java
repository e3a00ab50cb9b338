package com.jaltalor.jinantimes.event;

import com.jaltalor.jinantimes.model.CateBean;

/**
 * Posted when a channel is chosen on the channel screen; its index is where it now stands.
 */
public class CateAddEvent {
    public CateBean bean;

    public CateAddEvent(CateBean bean) {
        this.bean = bean;
    }
}
