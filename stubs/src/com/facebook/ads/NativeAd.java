// Stand-in for Facebook Audience Network's native ad (ad service, not served here): a load
// delivers a blank placeholder ad titled "Ad" with a plain grey icon, then calls onAdLoaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends PlaceholderAd<AdListener> {

    public NativeAd(Context context, String placementId) {
    }

    public String getAdTitle() {
        return adLoaded ? "Ad" : null;
    }

    public String getAdSocialContext() {
        return adLoaded ? "Sponsored" : null;
    }

    public String getAdBody() {
        return adLoaded ? "Placeholder ad" : null;
    }

    public String getAdCallToAction() {
        return adLoaded ? "Open" : null;
    }

    public Image getAdIcon() {
        return adLoaded ? new Image(Color.GRAY) : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setBackgroundColor(image.color);
        }
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked(this);
            }
        });
    }

    public static class Image {

        final int color;

        Image(int color) {
            this.color = color;
        }
    }
}
