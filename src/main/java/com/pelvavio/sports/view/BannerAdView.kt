/*
 * Frame layout that reads an ad placement id from its attributes, creates a banner of the 50-high
 * size, starts loading it during construction, and adds the banner as a child only after it loads.
 * onDestroy releases the ad view.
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

class BannerAdView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    var adView: AdView? = null

    init {
        // R.style.BannerAdView supplies the placement id when the layout does not set it.
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.BannerAdView, 0, R.style.BannerAdView)
        val placementId = array.getString(R.styleable.BannerAdView_BannerAdView_adId)
        array.recycle()
        adView = AdView(context, placementId, AdSize.BANNER_HEIGHT_50)
        adView?.setAdListener(object : AdListener {
            override fun onAdLoaded(ad: Ad) {
                // Adding the banner only on load keeps the layout empty when loading fails,
                // because onError does nothing.
                addView(adView)
            }

            override fun onLoggingImpression(ad: Ad) {

            }

            override fun onError(ad: Ad, adError: AdError) {

            }

            override fun onAdClicked(ad: Ad) {

            }
        })
        adView?.loadAd()
    }

    fun onDestroy() {
        adView?.destroy()
    }
}
