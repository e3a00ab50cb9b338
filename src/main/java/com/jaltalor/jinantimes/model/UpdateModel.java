package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * A new version of the app: what changed, where to get it and whether the update is forced ("1").
 */
public class UpdateModel implements Serializable {

    private String update_info;
    private String app_url;
    private String enforce_update;

    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getEnforce_update() {
        return enforce_update;
    }

    public void setEnforce_update(String enforce_update) {
        this.enforce_update = enforce_update;
    }
}
