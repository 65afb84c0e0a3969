/*
 * An interstitial ad that records which screen asked to show it. On dismissal, it opens
 * ThankYouActivity only when that screen was HomeActivity. show(className) stores the name first,
 * then shows the ad only if it has loaded and returns false otherwise. The stored name is cleared
 * after each dismissal.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.content.Intent

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.pelvavio.sports.activity.HomeActivity
import com.pelvavio.sports.activity.ThankYouActivity

class MyInterstitialAd(context: Context) : InterstitialAd(context, "YOUR_PLACEMENT_ID") {
    private var className = ""

    init {
        this.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onInterstitialDismissed(ad: Ad) {

                // Compared case-insensitively with the simple class name, so callers pass that
                // form, for example "HomeActivity".
                if (className.equals(HomeActivity::class.java.simpleName, ignoreCase = true))
                    context.startActivity(Intent(context, ThankYouActivity::class.java))

                // Cleared so that a later dismissal cannot reuse a stale screen name.
                className = ""
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        })
    }

    fun show(className: String): Boolean {
        this.className = className
        // When the ad has not loaded, the name stays stored until the next show call overwrites
        // it.
        return if (this.isAdLoaded) {
            this.show()
        } else {
            false
        }
    }
}
