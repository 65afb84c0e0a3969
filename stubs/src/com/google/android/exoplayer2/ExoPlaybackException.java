// Stand-in for ExoPlayer 2.7's playback error (a renderer, not served at this API here).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
