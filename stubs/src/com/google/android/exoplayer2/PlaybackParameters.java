// Stand-in for ExoPlayer 2.7's PlaybackParameters (a renderer, not served at this API here): playback speed settings, only named in callbacks.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
