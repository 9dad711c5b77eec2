package com.renrira.com.eventbus;

/** Tells the album that a photo changed: code 2 deleted, 3 made public; position is its index. */
public class RefreshPhoto {
    public final int code;
    public int position;

    public RefreshPhoto(int code) {
        this.code = code;
    }
}
