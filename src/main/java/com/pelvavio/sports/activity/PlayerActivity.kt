/*
 * Plays a match stream full-screen. An intent built by one of the two getActivityIntent overloads
 * carries either a MatchModel or a FifaMatchInfo, and getArguments hands whichever is present to a
 * PlayerManager bound to the layout's player view. The lifecycle callbacks from onStart through
 * onDestroy are forwarded to the manager. A FIFA match is reported to Answers as a custom event
 * when the activity is created.
 */
package com.pelvavio.sports.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.WindowManager
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.pelvavio.sports.R
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.model.sports.FifaMatchInfo
import com.pelvavio.sports.player.PlayerManager
import com.pelvavio.sports.view.BannerAdView

class PlayerActivity : BaseActivity() {

    companion object {
        /**
         * getArguments plays a cricket match when the intent holds one, else the FIFA match.
         */
        private const val KEY_MATCH_MODEL = "match_model"
        private const val KEY_FIFA_MATCH_MODEL = "fifa_match_model"
        fun getActivityIntent(context: Context, matchModel: MatchModel): Intent {
            val intent: Intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(KEY_MATCH_MODEL, matchModel)
            return intent
        }

        fun getActivityIntent(context: Context, fifaMatchInfo: FifaMatchInfo): Intent {
            val intent: Intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(KEY_FIFA_MATCH_MODEL, fifaMatchInfo)
            return intent
        }
    }

    private lateinit var playerManager: PlayerManager
    internal lateinit var fifaMatchInfo: FifaMatchInfo
    /**
     * Needs playerManager already built; an intent carrying neither extra makes the non-null cast
     * to FifaMatchInfo throw.
     */
    private fun getArguments(intent: Intent) {
        val matchModel = intent.getSerializableExtra(KEY_MATCH_MODEL) as MatchModel?
        if (matchModel != null) return playerManager.startPlay(matchModel)
        // Only reached for a FIFA intent, so a cricket intent leaves fifaMatchInfo uninitialised.
        fifaMatchInfo = intent.getSerializableExtra(KEY_FIFA_MATCH_MODEL) as FifaMatchInfo
        playerManager.startPlay(fifaMatchInfo)
    }

    override fun onBackPressed() {
        // In landscape, back goes to the player manager rather than to BaseActivity, which could
        // show an interstitial and finish.
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE)
            playerManager.onBackPressed()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The manager must exist and be initialised before getArguments, which calls startPlay on
        // it.
        playerManager = PlayerManager(this, findViewById<SimpleExoPlayerView>(R.id.player_view))
        playerManager.initialise()
        getArguments(intent)

        // Guards the cricket path, where fifaMatchInfo was never assigned and reading it would
        // throw.
        if (::fifaMatchInfo.isInitialized) {
            Answers.getInstance().logCustom(CustomEvent("Player Journey").putCustomAttribute("player_visible", fifaMatchInfo.equation))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers a layout without R.id.bannerView, where findViewById returns null.
        findViewById<BannerAdView>(R.id.bannerView)?.onDestroy()
        playerManager.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent starts the match it carries; the Answers event from onCreate is not logged
        // again.
        getArguments(intent)
    }

    override fun onPause() {
        super.onPause()
        playerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerManager.onResume()
    }

    override fun onStart() {
        super.onStart()
        playerManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        playerManager.onStop()
    }
}
