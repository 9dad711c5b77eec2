package com.renrira.com.model;

/** A gift that arrived in a chat message: its name, icon and count. */
public class ChatReceiveGiftBean {
    private String giftname;
    private String gifticon;
    private int giftcount;

    public String getGiftname() {
        return giftname;
    }

    public String getGifticon() {
        return gifticon;
    }

    public int getGiftcount() {
        return giftcount;
    }
}
