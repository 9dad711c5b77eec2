/*
 * Holds one user's profile and photo wall as loaded, with getters for every field and setters for
 * the follow and block flags only.
 */
package com.renrira.com.model;

import java.util.List;

/**
 * A user's profile as anuser/getUserHome gives it. Flags are 1 for yes and 0 for no.
 */
public class UserBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String jiguan;
    private String signature;
    private int gender;
    private int fans;
    private int online;
    private int is_vip;
    private int isattent;
    private int isblack;
    private int isdisturb;
    private int isvideo;
    private int isvoice;
    private int isauthor_auth;
    private int video_value;
    private int voice_value;
    /**
     * Wall items in the server's order; null until filled, since the field has no initializer and
     * no setter.
     */
    private List<WallBean> photos_list;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJiguan() {
        return jiguan;
    }

    public String getSignature() {
        return signature;
    }

    public int getGender() {
        return gender;
    }

    public int getFans() {
        return fans;
    }

    public int getOnline() {
        return online;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getIsattent() {
        return isattent;
    }

    /**
     * One of only two setters in the class; no other method changes any field, so everything but
     * isattent and isblack keeps the value it was loaded with.
     */
    public void setIsattent(int isattent) {
        this.isattent = isattent;
    }

    public int getIsblack() {
        return isblack;
    }

    /**
     * Lets the block flag change locally in the same way as the follow flag, without a new load.
     */
    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }

    public int getIsdisturb() {
        return isdisturb;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public int getIsvoice() {
        return isvoice;
    }

    public int getIsauthor_auth() {
        return isauthor_auth;
    }

    public int getVideo_value() {
        return video_value;
    }

    public int getVoice_value() {
        return voice_value;
    }

    public List<WallBean> getPhotos_list() {
        return photos_list;
    }
}
