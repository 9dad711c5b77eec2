/*
 * Wraps a VideoView that plays one looping video from a URL, keeps a mute setting across player
 * preparation and calls the listener when the first frame renders. startPlay sets the source,
 * starts playback and posts VideoEvent(true) on the default EventBus. stopPlay pauses and posts
 * VideoEvent(false) only when something was playing. init must have run before any other method,
 * since they all use mVideoView.
 */
package com.renrira.com.ui.viewholder;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renrira.com.R;
import com.renrira.com.eventbus.VideoEvent;

import org.greenrobot.eventbus.EventBus;

/** Plays a wall video over its cover; tells the listener when the first frame shows. */
public class UserHomeWallVideoViewHolder extends AbsViewHolder {
    private VideoView mVideoView;
    private MediaPlayer mPlayer;
    /**
     * The wanted mute state is kept here because setMute can be called before a player exists; it
     * is applied again once the player is prepared.
     */
    private boolean mMute;
    private ActionListener mActionListener;

    public UserHomeWallVideoViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home_wall_video;
    }

    @Override
    public void init() {
        mVideoView = findViewById(R.id.video_view);
        // The MediaPlayer is only reachable from this callback. It is stored for setMute and set
        // to loop, and the stored mute state is applied, so a mute asked for earlier takes effect
        // now.
        mVideoView.setOnPreparedListener(mp -> {
            mPlayer = mp;
            mp.setLooping(true);
            setMute(mMute);
        });
        mVideoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mActionListener != null) {
                mActionListener.onFirstFrame();
            }
            // Returning false leaves the info event unhandled here.
            return false;
        });
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void startPlay(String href) {
        mVideoView.setVideoURI(Uri.parse(href));
        mVideoView.start();
        EventBus.getDefault().post(new VideoEvent(true));
    }

    public void stopPlay() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            EventBus.getDefault().post(new VideoEvent(false));
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
        if (mPlayer != null) {
            // Volume is 0 or 1 on both channels: muted is silence, otherwise full player volume.
            mPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    @Override
    public void onDestroy() {
        mVideoView.stopPlayback();
    }

    public interface ActionListener {
        void onFirstFrame();
    }
}
