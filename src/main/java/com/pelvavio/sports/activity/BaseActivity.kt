/*
 * Serves as the parent of the app's screens. onCreate sets a shared layout that holds a toolbar
 * and a ViewStub, requests an interstitial through the overridable loadAds, wires the toolbar
 * share icon, starts Crashlytics and logs a content view named after the concrete class.
 * Subclasses put their own layout into the stub with setView after super.onCreate. Back presses
 * show a loaded interstitial before finishing.
 */
package com.pelvavio.sports.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewStub
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.pelvavio.sports.R
import com.pelvavio.sports.view.MyInterstitialAd
import io.fabric.sdk.android.Fabric

open class BaseActivity : AppCompatActivity() {

    private val myInterstitialAd: MyInterstitialAd = MyInterstitialAd(this)

    /**
     * Looked up on every access, so the current content view must contain R.id.toolbar.
     */
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    open fun loadAds() = myInterstitialAd.loadAd()

    private fun showShareIcon(): Boolean = true

    override fun onBackPressed() {
        // When an ad is ready, it is shown and the activity finishes itself, skipping the default
        // back handling.
        if (myInterstitialAd.isAdLoaded) {
            myInterstitialAd.show(javaClass.simpleName)
            finish()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.banner_ad_layout)
        loadAds()
        toolbar.findViewById<AppCompatImageView>(R.id.shareIcon).visibility = if (showShareIcon()) View.VISIBLE else View.GONE
        toolbar.findViewById<AppCompatImageView>(R.id.shareIcon).setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody = resources.getString(R.string.share_app_text)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, "Share app via"))
        }

        Fabric.with(this, Crashlytics())
        Answers.getInstance().logContentView(ContentViewEvent().putContentId(javaClass.simpleName))
    }

    override fun onDestroy() {
        myInterstitialAd.destroy()
        super.onDestroy()
    }

    /**
     * Works once per activity: inflate replaces the stub in the view hierarchy, so a second call
     * finds no R.id.layout_stub.
     */
    fun setView(layoutResID: Int) {
        val stub = findViewById<ViewStub>(R.id.layout_stub)
        stub.layoutResource = layoutResID
        stub.inflate()
    }
}
