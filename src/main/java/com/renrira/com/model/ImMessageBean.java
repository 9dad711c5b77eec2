package com.renrira.com.model;

/** A chat message as the message service hands it on: its sender and, for a gift, the gift. */
public class ImMessageBean {
    private String uid;
    private ChatReceiveGiftBean giftBean;

    public String getUid() {
        return uid;
    }

    public ChatReceiveGiftBean getGiftBean() {
        return giftBean;
    }
}
