// Stand-in for ExoPlayer 2.7's DecoderCounters (a renderer, not served at this API here): decoder statistics, only named in callbacks.
package com.google.android.exoplayer2.decoder;

public class DecoderCounters {
}
