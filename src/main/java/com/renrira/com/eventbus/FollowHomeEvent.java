package com.renrira.com.eventbus;

/** The follow state of a user changed on the user home: isattent 1 followed, 0 not. */
public class FollowHomeEvent {
    public final String uid;
    public final int isattent;

    public FollowHomeEvent(String uid, int isattent) {
        this.uid = uid;
        this.isattent = isattent;
    }
}
