// Stand-in for ExoPlayer 2.7's player (a renderer, not served at this API here): it decodes and
// shows nothing; it keeps the prepared source and playWhenReady, and tells its listeners of
// each change of either. Once released, it prepares nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean released;

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void addAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        notifyState();
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    /**
     * Nothing is rendered, so there is no position to move: the stand-in stays where it is.
     */
    public void seekToDefaultPosition() {
    }

    public void stop() {
        mediaSource = null;
        notifyState();
    }

    public void release() {
        released = true;
        mediaSource = null;
        listeners.clear();
    }

    private void notifyState() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, mediaSource == null ? STATE_IDLE : STATE_READY);
        }
    }
}
