/*
 * Exercises the football pages inside HomeActivity: the match list with its error and retry path,
 * and refresh and hourly reload tied to the activity's pause and resume. It also covers the
 * schedule, with group headers and an ad before today's group, and the tab and share controls.
 * Answers are served before each load, and each test waits on the main looper for the adapter to
 * reach the expected row count before it reads rows.
 */
package com.pelvavio.sports

import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvavio.sports.activity.HomeActivity
import com.pelvavio.sports.model.sports.DetailFixtureModel
import com.pelvavio.sports.utility.Constants
import com.pelvavio.sports.utility.Util
import com.pelvavio.sports.view.BannerAdView
import com.pelvavio.sports.view.FifaMatchListView
import com.pelvavio.sports.view.NativeAdView
import com.pelvavio.sports.view.SportsTeamView
import com.pelvavio.sports.view.bse.FifaScheduleListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

class FootballPagesTest : ScoreServerTest() {

    /**
     * Small readers for a cell's text, whether a cell is visible, and the short name shown in a
     * SportsTeamView.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun View.team(id: Int) = findViewById<SportsTeamView>(id).textView.text.toString()

    @Test
    fun matchesPageShowsRowsWithScoreOrVersusStreamsAndAnAdRow() {
        // Three matches, one in each state; the first two also carry an extra stream argument and
        // the played one has none.
        serveMatches(fifaMatch("m1", "PLAYING", "ARG", "ISL", "HLS"), fifaMatch("m2", "FIXTURE", "FRA", "AUS", "MP4"),
            fifaMatch("m3", "PLAYED", "BRA", "SUI"))
        val rv = page(home(), FifaMatchListView::class.java).findViewById<RecyclerView>(R.id.rv)
        // Four rows, because an ad row sits after the second match.
        waitUntil("the matches") { rv.adapter?.itemCount == 4 }

        val live = row(rv, 0)
        assertEquals(listOf("ARG", "ISL"), listOf(live.team(R.id.teamA), live.team(R.id.teamB)))
        // A live match shows its score and a Watch Live button, and hides the versus mark and the
        // play icon.
        assertEquals(listOf("Live", "1 - 2", "Watch Live"), listOf(live.text(R.id.tvStatus), live.text(R.id.tvScore), live.text(R.id.tvCta)))
        assertEquals(listOf(true, false, true, false), listOf(R.id.tvScore, R.id.versusView, R.id.tvCta, R.id.playIcon).map { live.shown(it) })
        assertEquals(SimpleDateFormat("EEE MMM d hh:mm a").format(Date(START)), live.text(R.id.meta))

        val upcoming = row(rv, 1)
        assertEquals("Upcoming Match", upcoming.text(R.id.tvStatus))
        // An upcoming match is the reverse: the versus mark and play icon show, and the score and
        // button are hidden.
        assertEquals(listOf(false, true, false, true), listOf(R.id.tvScore, R.id.versusView, R.id.tvCta, R.id.playIcon).map { upcoming.shown(it) })

        val ad = row(rv, 2) as NativeAdView
        // The native ad fills in only after its load has run, so the test waits for its root to
        // show.
        waitUntil("the native ad") { ad.shown(R.id.nativeIdRoot) }
        assertEquals("Ad", ad.text(R.id.native_ad_title))

        val played = row(rv, 3)
        // A played match shows only its score.
        assertEquals(listOf(true, false, false, false), listOf(R.id.tvScore, R.id.versusView, R.id.tvCta, R.id.playIcon).map { played.shown(it) })
    }

    @Test
    fun failedOrEmptyAnswerShowsTheErrorRowAndATapRetries() {
        val page = page(home(), FifaMatchListView::class.java)
        val error = page.findViewById<View>(R.id.llError)
        // With nothing served, the request fails and the error row shows.
        waitUntil("the error row after a 404") { error.visibility == View.VISIBLE }

        // An empty object counts as no matches: the tap hides the error row at once, and the row
        // comes back when the answer arrives.
        serve("sports/matches/YOUR_API_KEY.json", "{}")
        error.performClick()
        assertEquals(View.GONE, error.visibility)
        waitUntil("the error row after an empty answer") { error.visibility == View.VISIBLE }

        serveMatches(fifaMatch("m1", "PLAYING", "ARG", "ISL"))
        error.performClick()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        // A real match fills the list, and the error row stays hidden.
        waitUntil("the match") { rv.adapter?.itemCount == 1 }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun pullToRefreshShowsTheNewAnswerAnHourlyReloadIsQueuedAndHomePausesIt() {
        serveMatches(fifaMatch("m1", "PLAYING", "ARG", "ISL"), fifaMatch("m2", "FIXTURE", "FRA", "AUS"), fifaMatch("m3", "PLAYED", "BRA", "SUI"))
        // The controller is kept so the test can pause and resume home later.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val page = page(home.get(), FifaMatchListView::class.java)
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        waitUntil("the first answer") { rv.adapter?.itemCount == 4 }

        serveMatches(fifaMatch("m4", "FIXTURE", "PER", "DEN"))
        // A pull replaces the three matches with the one new match; as with the two matches below,
        // no ad row is added without a third match.
        pullToRefresh(page.findViewById<SwipeRefreshLayout>(R.id.swipeLayout))
        waitUntil("the refreshed answer") { rv.adapter?.itemCount == 1 }
        assertEquals("PER", row(rv, 0).team(R.id.teamA))

        serveMatches(fifaMatch("m5", "FIXTURE", "MEX", "KOR"), fifaMatch("m6", "FIXTURE", "JPN", "SEN"))
        // An hour on the clock runs the queued reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        waitUntil("the hourly reload") { rv.adapter?.itemCount == 2 }
        assertEquals("MEX", row(rv, 0).team(R.id.teamA))

        // Pausing home stops the reload, so an hour passes and the new answer is not shown.
        home.pause()
        serveMatches(fifaMatch("m7", "FIXTURE", "ESP", "POR"))
        idleAnHourAndSettle()
        assertEquals("paused: no reload queued", 2, rv.adapter?.itemCount)
        // Resuming loads the waiting answer straight away.
        home.resume()
        waitUntil("the reload on resume") { rv.adapter?.itemCount == 1 }
        assertEquals("ESP", row(rv, 0).team(R.id.teamA))
    }

    @Test
    fun schedulePageShowsGroupsAndTimesWithAnAdBeforeTodayScrolledThere() {
        // Twelve earlier fixtures and one for today give a header, 12 items, an ad, today's header
        // and its item: 16 rows.
        val fixture = """{"matchStartTime": $START, "teams": [{"shortName": "ARG"}, {"shortName": "ISL"}]}"""
        val today = SimpleDateFormat("MMMM d").format(Date())
        serve("sports/tournament/bkvkz42omnou98nkjgb3dh0b9.json",
            """[{"groupTitle": "Earlier", "fixtures": [${List(12) { fixture }.joinToString(",")}]},
                {"groupTitle": "Today, $today", "fixtures": [$fixture]}]""")
        val rv = page(home(), FifaScheduleListView::class.java).findViewById<RecyclerView>(R.id.rv)
        waitUntil("the fixtures") { rv.adapter?.itemCount == 16 }

        val layoutManager = rv.layoutManager as LinearLayoutManager
        // scrollPos comes out as 12, the last earlier fixture just above the ad, and the list is
        // scrolled so that row is on screen.
        assertEquals(12, DetailFixtureModel.scrollPos)
        assertTrue(layoutManager.findFirstVisibleItemPosition() in 1..12 && layoutManager.findLastVisibleItemPosition() >= 12)
        assertEquals("Earlier", row(rv, 0).text(R.id.title))
        val item = row(rv, 1)
        assertEquals(listOf("ARG", "ISL"), listOf(item.team(R.id.teamA), item.team(R.id.teamB)))
        // Fixture rows show the start time in hh:mm a.
        assertEquals(SimpleDateFormat("hh:mm a").format(Date(START)), item.text(R.id.state))
        // The banner sits directly before today's header.
        assertTrue(row(rv, 13) is BannerAdView)
        assertEquals("Today, $today", row(rv, 14).text(R.id.title))
    }

    @Test
    fun selectingATabStylesItAndUnstylesTheOther() {
        // Selecting tab 1 gives it black text and the selected clock icon, while tab 0 goes back
        // to language_color and the plain ball icon.
        val activity = home()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        fun tab(i: Int) = tabs.getTabAt(i)!!.customView!!
        fun icon(i: Int) = shadowOf(tab(i).findViewById<ImageView>(R.id.ivTab).drawable).createdFromResId
        fun color(i: Int) = tab(i).findViewById<TextView>(R.id.tvTAb).currentTextColor
        assertEquals(listOf(ContextCompat.getColor(activity, R.color.black), R.drawable.clock_selected), listOf(color(1), icon(1)))
        assertEquals(listOf(ContextCompat.getColor(activity, R.color.language_color), R.drawable.ic_soccer_ball_variant), listOf(color(0), icon(0)))
    }

    @Test
    fun shareIconOpensAChooserWithTheAppTextAndName() {
        val activity = home()
        // The share button starts a chooser that wraps the actual share intent, which shared()
        // unwraps.
        activity.findViewById<View>(R.id.shareIcon).performClick()
        fun shared(): Intent {
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
        }
        val share = shared()
        assertEquals(activity.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT))

        // The Play Store redirect also shares text/plain with no data, adding a space, the store
        // base URL and the package to the share text.
        Util.redirectToPlayStore(activity, "com.example.app")
        val store = shared()
        assertEquals(listOf("text/plain", null), listOf(store.type, store.data))
        assertEquals(activity.getString(R.string.share_app_text) + " " + Constants.PLAYSTORE_BASE_URL + "com.example.app",
            store.getStringExtra(Intent.EXTRA_TEXT))
    }
}
