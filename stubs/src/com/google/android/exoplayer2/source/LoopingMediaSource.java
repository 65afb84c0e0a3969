// Stand-in for ExoPlayer 2.7's looping source (a renderer, not served at this API here): it wraps
// the source that plays again whenever it ends.
package com.google.android.exoplayer2.source;

public class LoopingMediaSource implements MediaSource {

    public final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }
}
