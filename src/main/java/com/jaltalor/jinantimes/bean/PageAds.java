/*
 * A launch-page advert: id, name, media URL, fileType and an external link. It implements
 * Serializable so it can go through Java serialization as one object, and fileType decides whether
 * imageUrl is treated as an image or a video.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 启动页广告；fileType "0" 图片, 其它为视频。
 */
public class PageAds implements Serializable {
    private String id;
    private String adName;
    private String imageUrl;
    private String fileType;
    private String externalUrl;

    public String getId() {
        return id;
    }

    public String getAdName() {
        return adName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getExternalUrl() {
        return externalUrl;
    }
}
