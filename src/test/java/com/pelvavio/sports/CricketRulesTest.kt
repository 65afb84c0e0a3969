/*
 * Checks the cricket rules in the models and in Util without any screen. It covers how
 * GetMatchListApiCall sorts a raw match list into titled sections and states, how the toss and
 * winning lines find a team by id, how the run rate is worked out, and which status line each
 * match state gives. Matches are built either as JSON or through small setter lambdas run on a
 * MatchModel with two fixed teams.
 */
package com.pelvavio.sports

import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.model.MatchModel.MatchState
import com.pelvavio.sports.model.Scores
import com.pelvavio.sports.model.Team
import com.pelvavio.sports.network.apicall.GetMatchListApiCall
import com.pelvavio.sports.utility.Util
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

class CricketRulesTest : ScoreServerTest() {

    @Test
    fun matchListSortsIntoLiveLiveShortlyResultsAndUpcoming() {
        // Start times are set relative to now in hours, so the split between live shortly and
        // upcoming does not depend on when the test runs.
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        val score = """{"teamId": "a", "score": "1/0"}"""
        fun match(id: String, start: Long, extra: String) =
            """{"id": "$id", "startTime": $start, "teamA": {"id": "a", "shortName": "A"}, "teamB": {"id": "b", "shortName": "B"}, $extra}"""
        // The input order is shuffled, so the asserted order comes from the sorting and not from
        // the input.
        val matches = listOf(
            match("result-old", now - 9 * hour, """"winningTeam": "a""""),
            match("later", now + 3 * hour, """"live": false"""),
            match("second-innings", now - 2 * hour, """"live": true, "tossDecision": "bat", "tossWinner": "a", "scores": [$score, $score]"""),
            match("soon", now + hour / 2, """"live": false"""),
            match("pre-match", now - 4 * hour, """"live": true"""),
            match("first-innings", now - 3 * hour, """"live": true, "tossDecision": "bat", "tossWinner": "a", "scores": [$score]"""),
            match("result-new", now - 8 * hour, """"winningTeam": "b""""),
            match("post-ceremony", now - hour, """"live": true, "tossDecision": "bat", "tossWinner": "a", "winningTeam": "a", "scores": [$score, $score]"""),
            match("toss-no-score", now - hour / 2, """"live": true, "tossDecision": "bat", "tossWinner": "a""""),
            match("sooner", now + hour / 4, """"live": false"""),
            match("next", now + 2 * hour, """"live": false"""))
        val call = GetMatchListApiCall()
        // The matches sit under matchData and key s, the shape the call parses.
        call.populateFromResponse(JSONObject("""{"matchData": {"s": [${matches.joinToString(",")}]}}"""))
        @Suppress("UNCHECKED_CAST")
        val rows = call.result as List<MatchModel>
        // Header rows have type 1 and carry their title in league. Live rows come out earliest
        // start first, results newest first and upcoming earliest first, while the two
        // live-shortly rows, starting within half an hour, keep their input order.
        assertEquals(listOf("Live", "pre-match", "first-innings", "second-innings", "post-ceremony", "toss-no-score",
            "Live Shortly", "soon", "sooner", "Results", "result-new", "result-old", "Upcoming", "next", "later"),
            rows.map { if (it.type == 1) it.league else it.id })
        // No toss gives pre-match, a toss with one score gives the first innings, two scores give
        // the second innings, a winner while live gives post-ceremony, and a toss with no scores
        // counts as upcoming.
        assertEquals(listOf(MatchState.PRE_MATCH, MatchState.MATCH_FIRST_INNINGS, MatchState.MATCH_SECOND_INNINGS,
            MatchState.MATCH_POST_CEREMONY, MatchState.UPCOMING), rows.subList(1, 6).map { it.matchState })
        // rows[10] is result-new, and a finished match is MATCH_ENDED.
        assertEquals(MatchState.MATCH_ENDED, rows[10].matchState)

        // An array answer empties the same list object that was read earlier.
        call.populateFromResponse(JSONArray("[]"))
        assertEquals(0, rows.size)
    }

    /**
     * Builds a match with teams A1/CK and b2/HR, then runs each setter on it in order.
     */
    private fun model(vararg setters: MatchModel.() -> Unit) = MatchModel().apply {
        teamA = Team().apply { id = "A1"; shortName = "CK" }
        teamB = Team().apply { id = "b2"; shortName = "HR" }
        setters.forEach { it() }
    }

    @Test
    fun tossAndWinningStatusNameTheTeamByIdIgnoringCase() {
        // The toss line matches the winner id ignoring case, a result text replaces the toss line,
        // and an unknown winner or a missing decision gives an empty string.
        assertEquals("CK won the toss and chose to bat first", model({ tossDecision = "bat"; tossWinner = "a1" }).tossStatus)
        assertEquals("Innings Break", model({ tossDecision = "bat"; tossWinner = "a1"; result = "Innings Break" }).tossStatus)
        assertEquals("", model({ tossDecision = "bat"; tossWinner = "x" }).tossStatus)
        assertEquals("", model({ tossWinner = "a1" }).tossStatus)
        // The winning line names the team by short name; an unknown or absent winner gives an
        // empty string.
        assertEquals("HR won the match", model({ winningTeam = "B2" }).winningStatus)
        assertEquals("", model({ winningTeam = "x" }).winningStatus)
        assertEquals("", model().winningStatus)
    }

    @Test
    fun runRateIsRunsPerOverOrZero() {
        fun rate(score: String?, overs: String?) = Scores().also { it.score = score; it.overs = overs }.runRate
        // 150 runs in 20 overs gives 150 / 20 = 7.5; zero overs, an empty score or a non-numeric
        // score each give 0.0.
        assertEquals(listOf("7.5", "7.7"), listOf(rate("150/4", "20"), rate("150/4", "19.3")))
        assertEquals(listOf("0.0", "0.0", "0.0"), listOf(rate("150/4", "0"), rate("", "20"), rate("abc", "20")))
    }

    @Test
    fun matchStatusFollowsTheState() {
        // Each check sets the state directly, so the status depends only on matchState and the
        // setters.
        fun status(state: MatchState, vararg setters: MatchModel.() -> Unit) = Util.getMatchStatus(model(*setters).apply { matchState = state })
        assertEquals("Upcoming Match", status(MatchState.UPCOMING))
        // The pre-match text shows the start in kk:mm with IST, and a model with no start set
        // formats the same as Date(0) in the test's time zone.
        assertEquals("Match begins at ${SimpleDateFormat("kk:mm").format(Date(0))} IST", status(MatchState.PRE_MATCH))
        assertEquals("CK won the toss and chose to bat first", status(MatchState.MATCH_FIRST_INNINGS, { tossDecision = "bat"; tossWinner = "A1" }))
        // The second innings and ended states show the equation text as it is, even when a winner
        // is set, while post-ceremony shows the winning line.
        assertEquals("CK need 10", status(MatchState.MATCH_SECOND_INNINGS, { equation = "CK need 10" }))
        assertEquals("CK won by 5 runs", status(MatchState.MATCH_ENDED, { equation = "CK won by 5 runs"; winningTeam = "b2" }))
        assertEquals("HR won the match", status(MatchState.MATCH_POST_CEREMONY, { winningTeam = "b2" }))
    }
}
