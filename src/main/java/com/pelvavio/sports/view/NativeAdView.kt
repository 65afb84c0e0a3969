/*
 * Shows a Facebook Audience Network native ad inside an inflated card layout. The ad id comes from
 * the `NativeAdView_adId` XML attribute. The card stays hidden until the ad loads. The load
 * callback then fills the title, social context, body, call-to-action, icon, media and AdChoices
 * views from the same `NativeAd` held in `nativeAd`. The owner must call `onDestroy` to release
 * that ad.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.pelvavio.sports.R

class NativeAdView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Set once in `showNativeAd` and read by the load callback and `onDestroy`.
     */
    private var nativeAd: NativeAd? = null;

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_native_ad_view, this, true)
        val adIdTypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.NativeAdView, 0, R.style.NativeAdView)
        // The attribute is required: if it is missing, `!!` throws while the view is being built.
        showNativeAd(adIdTypedArray.getString(R.styleable.NativeAdView_NativeAdView_adId)!!)
        adIdTypedArray.recycle()
    }


    private fun showNativeAd(adId: String) {

        val cardView = findViewById<CardView>(R.id.nativeIdRoot)
        // Hiding the card first means a failed or pending load leaves no empty card on screen.
        cardView.visibility = View.GONE

        nativeAd = NativeAd(context, adId)
        nativeAd!!.setAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback

            }

            override fun onAdLoaded(ad: Ad) {
                // Each field is read from the held `nativeAd` rather than the callback's `ad`, so
                // the views match the instance that was loaded.
                val cardView = findViewById<CardView>(R.id.nativeIdRoot)
                cardView.visibility = View.VISIBLE

                findViewById<TextView>(R.id.native_ad_title).text = nativeAd?.adTitle
                findViewById<TextView>(R.id.native_ad_social_context).text = nativeAd?.adSocialContext
                findViewById<TextView>(R.id.native_ad_body).text = nativeAd?.adBody
                findViewById<Button>(R.id.native_ad_call_to_action).text = nativeAd?.adCallToAction
                NativeAd.downloadAndDisplayImage(nativeAd?.adIcon, findViewById<ImageView>(R.id.native_ad_icon))

                // Add the Media View
                findViewById<MediaView>(R.id.native_ad_media).setNativeAd(nativeAd)

                // Add the AdChoices icon
                val adChoicesView = AdChoicesView(context, nativeAd, true)
                findViewById<LinearLayout>(R.id.ad_choices_container).addView(adChoicesView)

                // The whole custom view is registered, not only the button, so the ad tracks
                // clicks and impressions on all of it.
                nativeAd?.registerViewForInteraction(this@NativeAdView)
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        })
        nativeAd!!.loadAd()
    }

    /**
     * Safe to call when no ad was created, because of the null check.
     */
    fun onDestroy() {
        nativeAd?.destroy()
    }

}
