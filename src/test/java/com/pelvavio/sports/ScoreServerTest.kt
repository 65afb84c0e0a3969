package com.pelvavio.sports

import android.app.Activity
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelvavio.sports.activity.HomeActivity
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scoreserver.ScoreServer
import java.io.File
import java.time.Duration
import java.nio.file.Files

/**
 * Runs the stand-in score server once per sandbox and points NetworkUtils at it before any page
 * loads; each test starts from an empty data folder and writes the answers it needs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScoreServerTest {

    companion object {
        /** 2026-06-19 16:00 UTC. */
        const val START = 1781884800000L
        val dataDir: File = Files.createTempDirectory("score-data").toFile()
        private val server = ScoreServer(dataDir.toPath(), 0).also {
            System.setProperty("score.server.url", it.baseUrl())
        }
    }

    @Before
    fun emptyDataFolder() {
        dataDir.deleteRecursively()
        dataDir.mkdirs()
    }

    fun serve(path: String, json: String) {
        File(dataDir, path).apply { parentFile.mkdirs() }.writeText(json)
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Advances the clock an hour, then waits long enough for a reload that was queued to answer. */
    fun idleAnHourAndSettle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** A football match as GetFifaMatchApiCall reads it, with one stream of the given type. */
    fun fifaMatch(id: String, state: String, teamA: String, teamB: String, streamType: String? = null) =
        """"$id": {"sportInfo": {"matchId": "$id", "matchState": "$state", "matchStartTime": $START,
            "teams": [{"countryName": "$teamA land", "shortName": "$teamA", "score": "1"},
                      {"countryName": "$teamB land", "shortName": "$teamB", "score": "2"}]}""" +
            (streamType?.let { ""","streamUrls": [{"url": "https://stream.example/$id", "type": "$it"}]""" } ?: "") + "}"

    fun serveMatches(vararg matches: String) = serve("sports/matches/YOUR_API_KEY.json", matches.joinToString(",", "{", "}"))

    /** The home pager's page of the given type. */
    fun <T : View> page(activity: Activity, type: Class<T>): T {
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        return (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance(type).single()
    }

    /** The laid-out view of the row at the position, scrolled to the top first. */
    fun row(rv: RecyclerView, position: Int): View {
        (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** What a pull gesture does: the refresh listener runs. */
    fun pullToRefresh(swipeLayout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipeLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
