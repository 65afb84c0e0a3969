// Stand-in for ExoPlayer 2.7's Format (a renderer, not served at this API here): a media format, only named in callbacks.
package com.google.android.exoplayer2;

public class Format {
}
