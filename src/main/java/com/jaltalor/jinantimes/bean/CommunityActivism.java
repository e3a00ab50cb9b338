/*
 * Describes one community activity with its id, owning community id, title, image and start time;
 * only buttonType has a setter, so the sign-up state is the one value callers can change.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 社区活动；buttonType "0" 可报名, "1" 已报名, "2" 已取消, "3" 待审核。
 */
public class CommunityActivism implements Serializable {
    private long id;
    private long communityId;
    /**
     * Held as text; compare it with equals.
     */
    private String buttonType;
    private String title;
    private String imageUrl;
    private String startTime;

    public long getId() {
        return id;
    }

    public long getCommunityId() {
        return communityId;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }
}
