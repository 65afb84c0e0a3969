/*
 * Shows a thank-you layout and after 1000 ms triggers the inherited back handling, which leaves
 * the screen; loadAds is overridden empty, so no interstitial is requested here.
 */
package com.pelvavio.sports.activity

import android.os.Bundle
import android.os.Handler
import com.pelvavio.sports.R

class ThankYouActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thank_you)
        try {
            Handler().postDelayed({
                try {
                    onBackPressed()
                } catch (e: Exception) {

                }
            }, 1000)
        } catch (e: Exception) {

        }
    }

    override fun loadAds() {

    }
}
