package com.renrira.com.eventbus;

/** A wall video started (playing) or stopped. */
public class VideoEvent {
    private final boolean playing;

    public VideoEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
