package com.renrira.com.ui.view;

/** The voice intro started (playing) or stopped. */
public class VoiceEvent {
    private final boolean playing;

    public VoiceEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
