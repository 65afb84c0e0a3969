// Stand-in for ExoPlayer 2.7's DefaultExtractorsFactory (a renderer, not served at this API here): the container parsers for progressive media; the stand-in parses nothing.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
