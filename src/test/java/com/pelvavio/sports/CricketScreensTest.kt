/*
 * Drives the cricket views (match list, schedule and leaderboard) inside a bare host activity
 * against answers served for each endpoint, and waits on the main looper until rows appear. It
 * checks section headers, score and run-rate lines, the watch button, alternating row colours and
 * the leaderboard columns. It also checks how each view recovers: a tap on the error row retries,
 * a pull refreshes, and the match list reloads hourly only while resumed.
 */
package com.pelvavio.sports

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelvavio.sports.view.LeaderBoardView
import com.pelvavio.sports.view.MatchListView
import com.pelvavio.sports.view.ScheduleListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

class CricketScreensTest : ScoreServerTest() {

    /**
     * A plain Activity is built once per test, on first use, and hosts whichever view is shown.
     */
    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Attaches the view to the host's window as its content before its rows are read.
     */
    private fun <T : View> show(view: T) = view.also { host.setContentView(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Every match shares league L, start START and the teams a/CK and b/HR; the id also tags the
     * venue and the match number.
     */
    private fun cricketMatch(id: String, extra: String) =
        """{"id": "$id", "league": "L", "venue": "Oval $id", "matchNumber": "Match $id", "startTime": $START,
            "teamA": {"id": "a", "shortName": "CK"}, "teamB": {"id": "b", "shortName": "HR"}, $extra}"""

    /**
     * Serves the given matches as the score answer, in the same matchData wrapper the match list
     * parses.
     */
    private fun serveCricket(vararg matches: String) = serve("greeting/score.json", """{"matchData": {"s": [${matches.joinToString(",")}]}}""")

    @Test
    fun matchListShowsSectionsAndMatchRows() {
        serveCricket(
            cricketMatch("1", """"live": true, "tossWinner": "a", "tossDecision": "bat", "scores": [{"teamId": "a", "score": "150/4", "overs": "20"}],
                "streamUrls": [{"url": "https://stream.example/1"}]"""),
            cricketMatch("2", """"winningTeam": "b", "scores": [{"teamId": "b", "score": "90/9", "overs": "18"}]"""))
        val rv = show(MatchListView(host)).findViewById<RecyclerView>(R.id.rv)
        // Four rows: a Live header, match 1, a Results header and match 2.
        waitUntil("the matches") { rv.adapter?.itemCount == 4 }

        assertEquals(listOf("Live", "Results"), listOf(row(rv, 0).text(R.id.tvheader), row(rv, 2).text(R.id.tvheader)))
        val live = row(rv, 1)
        assertEquals("CK won the toss and chose to bat first", live.text(R.id.tvMatchStatus))
        val teamA = live.findViewById<View>(R.id.teamA)
        // Team A shows runs and overs from its score; team B has no score, so its name is followed
        // by an empty score, and its overs and rate both fall back to 0.0.
        assertEquals(listOf("CK 150/4", "Over 20 RR 7.5"), listOf(teamA.text(R.id.scoreView), teamA.text(R.id.overRateView)))
        assertEquals(listOf("HR ", "Over 0.0 RR 0.0"), live.findViewById<View>(R.id.teamB).let { listOf(it.text(R.id.scoreView), it.text(R.id.overRateView)) })
        assertEquals("Oval 1", live.text(R.id.venue))
        val date = SimpleDateFormat("MMMM dd, kk:mm").format(Date(START))
        // The meta line joins the match number and the start in MMMM dd, kk:mm with IST.
        assertEquals("Match 1 | $date IST", live.text(R.id.matchMetaDetailView))
        val watch = live.findViewById<View>(R.id.match_cta)
        // The live match, which has a stream, shows the watch button enabled.
        assertTrue(watch.visibility == View.VISIBLE && watch.isEnabled)

        val result = row(rv, 3)
        assertEquals("HR won the match", result.text(R.id.tvMatchStatus))
        // The result row has the watch button hidden and disabled.
        assertFalse(result.findViewById<View>(R.id.match_cta).let { it.visibility == View.VISIBLE || it.isEnabled })
    }

    @Test
    fun matchListRetriesOnTapRefreshesOnPullReloadsHourlyAndPausesTheReload() {
        val list = show(MatchListView(host))
        val error = list.findViewById<View>(R.id.llError)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Nothing is served before the view loads, so its first request ends in the error row.
        waitUntil("the error row") { error.visibility == View.VISIBLE }

        serveCricket(cricketMatch("1", """"live": false, "scores": []"""))
        // A tap on the error row asks again.
        error.performClick()
        waitUntil("the match") { rv.adapter?.itemCount == 2 }
        serveCricket(cricketMatch("1", """"live": false, "scores": []"""), cricketMatch("2", """"winningTeam": "a", "scores": []"""))
        // A pull fetches the two-match answer, which gives one header and one row for each
        // section.
        pullToRefresh(list.findViewById<SwipeRefreshLayout>(R.id.swipeLayout))
        waitUntil("the refreshed answer") { rv.adapter?.itemCount == 4 }

        serveCricket(cricketMatch("3", """"live": false, "scores": []"""))
        // While paused, an hour passes with a new answer waiting, yet the list keeps its four
        // rows, so no reload ran.
        list.onPause()
        idleAnHourAndSettle()
        assertEquals(4, rv.adapter!!.itemCount)
        // Resuming loads the waiting answer straight away.
        list.onResume()
        waitUntil("the answer on resume") { rv.adapter?.itemCount == 2 }
        serveCricket(cricketMatch("4", """"live": false, "scores": []"""), cricketMatch("5", """"winningTeam": "a", "scores": []"""))
        // An hour after resuming, the list reloads by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        waitUntil("the hourly reload") { rv.adapter?.itemCount == 4 }
    }

    @Test
    fun scheduleShowsDateNumberAndTeamsOnAlternatingRows() {
        // The schedule uses the same answer shape on its own path, here with two matches that are
        // not live.
        serve("greeting/schedule.json", """{"matchData": {"s": [${cricketMatch("1", "\"live\": false")}, ${cricketMatch("2", "\"live\": false")}]}}""")
        val rv = show(ScheduleListView(host)).findViewById<RecyclerView>(R.id.rv)
        waitUntil("the schedule") { rv.adapter?.itemCount == 2 }
        val first = row(rv, 0)
        // The date cell uses EEE MMM d followed by a space.
        assertEquals(SimpleDateFormat("EEE MMM d ").format(Date(START)), first.text(R.id.tvDate))
        assertEquals(listOf("Match 1", "CK", "HR"), listOf(R.id.tvMatchNo, R.id.tvNameA, R.id.tvNameB).map { first.text(it) })
        fun background(row: View) = (row.background as ColorDrawable).color
        // Row backgrounds alternate: white for the first row and back_grey for the second.
        assertEquals(ContextCompat.getColor(host, R.color.white), background(first))
        assertEquals(ContextCompat.getColor(host, R.color.back_grey), background(row(rv, 1)))
    }

    @Test
    fun leaderboardShowsTeamRowsErrorOnEmptyAndRefreshes() {
        // Every team row carries the same numbers; only the name and the run rate differ.
        fun team(name: String, runRate: Double) =
            """{"position": 1, "matchesPlayed": 6, "won": 5, "lost": 1, "points": 10, "runrate": $runRate, "team": {"shortName": "$name"}}"""
        fun serveTeams(vararg teams: String) = serve("greeting/leaderboard.json", """{"seriesData": {"s": [${teams.joinToString(",")}]}}""")
        // With an empty team list the heading shows but the team container stays invisible, and
        // the error row then appears.
        serveTeams()
        val board = show(LeaderBoardView(host))
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(R.id.tvTeam, R.id.llTeamCon).map { board.findViewById<View>(it).visibility })
        val error = board.findViewById<View>(R.id.llError)
        waitUntil("the error row") { error.visibility == View.VISIBLE }

        serveTeams(team("CK", 1.2345), team("RR", -0.4567))
        error.performClick()
        val rv = board.findViewById<RecyclerView>(R.id.rv)
        waitUntil("the teams") { rv.adapter?.itemCount == 2 }
        val first = row(rv, 0)
        // Net run rate is rounded to two decimals: 1.2345 becomes 1.23 and -0.4567 becomes -0.46.
        assertEquals(listOf("1", "CK", "6", "5", "1", "10", "1.23"),
            listOf(R.id.tvRank, R.id.tvName, R.id.tvPlayed, R.id.tvWon, R.id.tvLost, R.id.tvPts, R.id.tvNrr).map { first.text(it) })
        assertEquals("-0.46", row(rv, 1).text(R.id.tvNrr))

        serveTeams(team("VL", 0.0))
        // A pull replaces both rows with the single new team.
        pullToRefresh(board.findViewById<SwipeRefreshLayout>(R.id.swipeLayout))
        waitUntil("the refreshed teams") { rv.adapter?.itemCount == 1 }
        assertEquals("VL", row(rv, 0).text(R.id.tvName))
    }
}
