// Stand-in for ExoPlayer 2.7's DefaultBandwidthMeter (a renderer, not served at this API here): the transfer-rate estimate; the stand-in loads nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
