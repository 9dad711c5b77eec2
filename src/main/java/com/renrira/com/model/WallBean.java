package com.renrira.com.model;

/**
 * One item of a user's photo wall: an image, or a video (type 1) whose href is played over its thumb.
 */
public class WallBean {
    private int type;
    private String thumb;
    private String href;

    public boolean isVideo() {
        return type == 1;
    }

    public String getThumb() {
        return thumb;
    }

    public String getHref() {
        return href;
    }
}
