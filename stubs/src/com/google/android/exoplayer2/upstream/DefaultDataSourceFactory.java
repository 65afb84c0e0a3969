// Stand-in for ExoPlayer 2.7's data source factory (a renderer, not served at this API here):
// nothing is loaded.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }
}
