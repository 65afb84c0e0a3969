/*
 * Loads a Facebook Audience Network banner of 250 dp height, using the ad id from the
 * `RectangularBannerAdView_adId` XML attribute. The `AdView` is created and loaded during
 * construction but is attached to this frame only when the load succeeds. Until then, or after an
 * error, the frame has no child.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.pelvavio.sports.R

class RectangularBannerAdView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    init {
        val adIdAttribute =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.RectangularBannerAdView, 0, R.style.RectangularBannerAdView)
        val adId = adIdAttribute.getString(R.styleable.RectangularBannerAdView_RectangularBannerAdView_adId)
        adIdAttribute.recycle()

        // `RECTANGLE_HEIGHT_250` fixes the height at 250 dp, and the width follows the layout.
        val adView = AdView(context, adId, AdSize.RECTANGLE_HEIGHT_250)
// Set the listener for the ad
        adView.setAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
            }

            // Adding the child here rather than in `init` keeps the frame empty unless an ad
            // actually arrives.
            override fun onAdLoaded(ad: Ad) {
                // Ad loaded callback
                this@RectangularBannerAdView.addView(adView);

            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        })

// Initiate a request to load an ad.
        adView.loadAd()
    }

}
