// Base of the Facebook Audience Network stand-ins for full ads (ad service, not served here): a
// load marks a blank placeholder ad loaded on the main thread, then calls onAdLoaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class PlaceholderAd<L extends AdListener> implements Ad {

    L adListener;
    boolean adLoaded;

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            adLoaded = true;
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        adLoaded = false;
        adListener = null;
    }
}
