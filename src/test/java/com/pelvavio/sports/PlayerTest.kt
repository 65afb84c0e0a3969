/*
 * Drives PlayerActivity from clicks on match rows and checks which stream it prepares, its title,
 * and how it follows lifecycle and full-screen changes. footballPlayer serves two football matches
 * through the ScoreServerTest helpers, opens home, waits for the football list, clicks a row's
 * button and starts the player from the intent that click fired. The view, stream and title
 * helpers read the prepared source and title back from the running activity.
 */
package com.pelvavio.sports

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.pelvavio.sports.activity.PlayerActivity
import com.pelvavio.sports.view.FifaMatchListView
import com.pelvavio.sports.view.MatchListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class PlayerTest : ScoreServerTest() {

    private fun play(intent: Intent) = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()

    private fun PlayerActivity.view() = findViewById<SimpleExoPlayerView>(R.id.player_view)

    /**
     * Unwraps the looping source to the stream inside it; the cast fails when the player holds no
     * source.
     */
    private fun PlayerActivity.stream() = (view().player.mediaSource as LoopingMediaSource).childSource

    private fun PlayerActivity.title() = findViewById<TextView>(R.id.tvName).text.toString()

    private fun footballPlayer(rowPosition: Int, button: Int): ActivityController<PlayerActivity> {
        // m1 is live with the lower-case type "hls" and m2 is upcoming with "MP4"; the tests
        // expect an HLS source and a progressive source for them.
        serveMatches(fifaMatch("m1", "PLAYING", "ARG", "ISL", "hls"), fifaMatch("m2", "FIXTURE", "FRA", "AUS", "MP4"))
        val home = home()
        val rv = page(home, FifaMatchListView::class.java).findViewById<RecyclerView>(R.id.rv)
        // One row per served match, so two.
        waitUntil("the matches") { rv.adapter?.itemCount == 2 }
        row(rv, rowPosition).findViewById<View>(button).performClick()
        // Robolectric records the started intent instead of launching it, so the player is built
        // from that intent by hand.
        return play(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun watchLiveOnAFootballRowPlaysItsHlsStreamAndFollowsTheActivity() {
        val controller = footballPlayer(0, R.id.tvCta)
        val player = controller.get()
        val stream = player.stream() as HlsMediaSource
        assertEquals(Uri.parse("https://stream.example/m1"), stream.uri)
        assertTrue(player.view().player.playWhenReady)
        // The title joins the two countryName values, which fifaMatch builds as the code plus "
        // land".
        assertEquals("ARG land vs ISL land", player.title())

        controller.pause()
        assertFalse(player.view().player.playWhenReady)
        controller.resume()
        assertTrue(player.view().player.playWhenReady)
        // Kept before stop so the old player instance can be checked after the activity stops or
        // replaces it.
        val exoPlayer = player.view().player
        controller.stop()
        // In the stub player both stop and release clear the source, so this holds either way.
        assertNull(exoPlayer.mediaSource)
        controller.start()
        // Restarting prepares a source equal to the one from before the stop.
        assertEquals("playing again after a stop", stream, player.stream())
    }

    @Test
    fun playIconOnAnUpcomingFootballRowPlaysAProgressiveStream() {
        val player = footballPlayer(1, R.id.playIcon).get()
        assertEquals(Uri.parse("https://stream.example/m2"), (player.stream() as ExtractorMediaSource).uri)
        assertEquals("FRA land vs AUS land", player.title())
    }

    @Test
    fun watchOnACricketRowPlaysThatMatch() {
        serve("greeting/score.json", """{"matchData": {"s": [{"live": true, "league": "L", "matchNumber": "Match 1",
            "teamA": {"id": "a", "shortName": "CK"}, "teamB": {"id": "b", "shortName": "HR"}, "scores": [],
            "streamUrls": [{"url": "https://stream.example/c1", "type": "HLS"}]}]}}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cricket list is hosted alone in a bare activity, outside the home pager.
        val list = MatchListView(host)
        host.setContentView(list)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // One served match gives two rows, and the match's own row sits at position 1.
        waitUntil("the match") { rv.adapter?.itemCount == 2 }
        row(rv, 1).findViewById<View>(R.id.match_cta).performClick()

        val player = play(shadowOf(host).nextStartedActivity).get()
        assertEquals(Uri.parse("https://stream.example/c1"), (player.stream() as HlsMediaSource).uri)
        // Cricket titles use the teams' shortName values, unlike football titles.
        assertEquals("CK vs HR", player.title())
    }

    @Test
    fun fullScreenToggleSwitchesOrientationIconAndResizeModeAndBackReturnsToPortrait() {
        val player = footballPlayer(0, R.id.tvCta).get()
        val toggle = player.findViewById<ImageView>(R.id.ivMinMax)
        // Collects orientation, toggle icon and resize mode so each step compares all three at
        // once.
        fun state() = listOf(player.requestedOrientation, shadowOf(toggle.drawable).createdFromResId, player.view().resizeMode)

        toggle.performClick()
        assertEquals(listOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, R.drawable.ic_minimize, AspectRatioFrameLayout.RESIZE_MODE_FILL), state())
        // In full screen, the first back press only returns to portrait and fit mode; the second
        // finishes the activity.
        player.onBackPressed()
        assertEquals(listOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, R.drawable.ic_maximize, AspectRatioFrameLayout.RESIZE_MODE_FIT), state())
        assertFalse(player.isFinishing)
        player.onBackPressed()
        assertTrue(player.isFinishing)
    }
}
