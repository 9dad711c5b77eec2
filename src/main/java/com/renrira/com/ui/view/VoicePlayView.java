package com.renrira.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.greenrobot.eventbus.EventBus;

/** The voice intro's play button: a tap plays or pauses, and each change posts a VoiceEvent. */
public class VoicePlayView extends AppCompatTextView {
    private boolean mPlaying;

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setPlaying(!mPlaying));
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        setSelected(playing);
        EventBus.getDefault().post(new VoiceEvent(playing));
    }
}
