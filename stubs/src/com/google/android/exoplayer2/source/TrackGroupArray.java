// Stand-in for ExoPlayer 2.7's TrackGroupArray (a renderer, not served at this API here): the media's track groups, only named in callbacks.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
