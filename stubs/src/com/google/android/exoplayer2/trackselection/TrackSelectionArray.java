// Stand-in for ExoPlayer 2.7's TrackSelectionArray (a renderer, not served at this API here): the selected tracks, only named in callbacks.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
