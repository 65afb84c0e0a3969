// Stand-in for ExoPlayer 2.7's Timeline (a renderer, not served at this API here): the media timeline, only named in callbacks.
package com.google.android.exoplayer2;

public class Timeline {
}
