package com.renrira.com.eventbus;

/** A tap on the user home's header photo wall: the home page opens the full view. */
public class HomeHeadClickEvent {
}
