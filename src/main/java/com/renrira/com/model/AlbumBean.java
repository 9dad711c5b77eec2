package com.renrira.com.model;

import java.io.Serializable;
import java.util.List;

/** A user's album as the server sends it: the photos in order. */
public class AlbumBean {
    private List<Photo> list;

    public List<Photo> getList() {
        return list;
    }

    /** One album photo; passed whole to PhotoDetailActivity in the "photo" extra. */
    public static class Photo implements Serializable {
        private String id;
        private String thumb;
        /** 1 while only the owner sees it. */
        private int isprivate;
        /** 1 once the photo passed review, so it may be the cover. */
        private int status;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public int getIsprivate() {
            return isprivate;
        }

        public int getStatus() {
            return status;
        }
    }
}
