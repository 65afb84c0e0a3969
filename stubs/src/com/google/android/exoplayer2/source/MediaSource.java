// Stand-in for ExoPlayer 2.7's media source type (a renderer, not served at this API here).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
