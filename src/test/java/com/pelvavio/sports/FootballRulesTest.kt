/*
 * Checks football models and API calls without screens: how schedule groups flatten into header,
 * item and ad rows with a scroll position, how FifaInfo pads its teams and reads its state, and
 * which equation a match shows. It also checks how the match and schedule calls build their URLs
 * and pick request types, and how they keep their last good result when an answer has the wrong
 * shape or cannot be parsed.
 */
package com.pelvavio.sports

import com.pelvavio.sports.model.sports.DetailFixtureModel
import com.pelvavio.sports.model.sports.FifaInfo
import com.pelvavio.sports.model.sports.FifaMatchInfo
import com.pelvavio.sports.model.sports.FifaMatchStates
import com.pelvavio.sports.model.sports.FifaTeam
import com.pelvavio.sports.model.sports.FixtureItemTYpe
import com.pelvavio.sports.model.sports.FixtureScheduleResponse
import com.pelvavio.sports.network.api.ApiCall
import com.pelvavio.sports.network.apicall.GetFifaMatchApiCall
import com.pelvavio.sports.network.apicall.GetFifaScheduleApiCall
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

class FootballRulesTest : ScoreServerTest() {

    /**
     * Builds a group whose fixtures get ids made of the title and the index, with start times
     * equal to the index.
     */
    private fun group(title: String, fixtures: Int) = FixtureScheduleResponse().apply {
        groupTitle = title
        this.fixtures = List(fixtures) { i -> FifaInfo().apply { matchId = "$title$i"; matchStartTime = i.toLong() } }
    }

    @Test
    fun fixturesFlattenToHeadersAndItemsWithAnAdBeforeTodaysGroup() {
        val today = SimpleDateFormat("MMMM d").format(Date())
        // C is a later day whose title holds today's text, as the 10th's holds the 1st's.
        val rows = DetailFixtureModel.getDetailFixtureListFromResponse(
            listOf(group("A", 2), group("B $today", 1), group("C ${today}0", 1)))
        val (header, item, ad) = listOf(FixtureItemTYpe.HEADER.type, FixtureItemTYpe.ITEM.type, FixtureItemTYpe.AD.type)
        // Only one ad appears, directly before group B.
        assertEquals(listOf(header, item, item, ad, header, item, header, item), rows.map { it.type })
        assertEquals(listOf("A", "B $today", "C ${today}0"), rows.filter { it.type == header }.map { it.groupTitle })
        // rows[2] is A's second fixture, A1, which starts at 1.
        assertEquals(listOf("A1", 1L), listOf(rows[2].matchId, rows[2].matchStartTime))
        // scrollPos is 2, the row just above the ad at index 3.
        assertEquals(2, DetailFixtureModel.scrollPos)

        // When today's group comes first, the ad leads the list and scrollPos is 0.
        val first = DetailFixtureModel.getDetailFixtureListFromResponse(listOf(group("Today $today", 1), group("Later", 1)))
        assertEquals(ad, first[0].type)
        assertEquals(0, DetailFixtureModel.scrollPos)
    }

    @Test
    fun fifaInfoGivesTwoTeamsAndReadsItsState() {
        // A teams list with fewer than two entries reads back as two teams with empty short names,
        // while a two-entry list is kept as the same object.
        val info = FifaInfo()
        info.teams = listOf(FifaTeam().apply { shortName = "ARG" })
        assertEquals(listOf("", ""), info.teams.map { it.shortName })
        val two = listOf(FifaTeam(), FifaTeam())
        info.teams = two
        assertSame(two, info.teams)

        // PLAYING is live with Watch Live, FIXTURE is upcoming, AWARDED counts as a finished live
        // match, and POSTPONED sets no flag and no button text.
        fun flags(state: FifaMatchStates) = info.apply { matchState = state }
            .let { listOf(it.isLiveMatch(), it.isUpcomingMatch(), it.isLiveMatchOver(), it.getCta()) }
        assertEquals(listOf(true, false, false, "Watch Live"), flags(FifaMatchStates.PLAYING))
        assertEquals(listOf(false, true, false, ""), flags(FifaMatchStates.FIXTURE))
        assertEquals(listOf(false, false, true, ""), flags(FifaMatchStates.AWARDED))
        assertEquals(listOf(false, false, false, ""), flags(FifaMatchStates.POSTPONED))
    }

    @Test
    fun equationIsLiveOrUpcomingElseTheGivenText() {
        val match = FifaMatchInfo().apply { equation = "Full time" }
        // Live and upcoming states override the stored equation; other states, such as PLAYED,
        // return it unchanged.
        fun equation(state: FifaMatchStates) = match.apply { fifaInfo.matchState = state }.equation
        assertEquals("Live", equation(FifaMatchStates.PLAYING))
        assertEquals("Upcoming Match", equation(FifaMatchStates.FIXTURE))
        assertEquals("Full time", equation(FifaMatchStates.PLAYED))
    }

    @Test
    fun matchCallKeepsItsMatchesOnAWrongOrUnparsableAnswer() {
        // The match call adds its id as a query on the matches path and asks for a JSON object.
        val call = GetFifaMatchApiCall("t1")
        assertTrue(call.getUrl().endsWith("sports/matches?id=t1"))
        assertEquals(ApiCall.RequestType.JSON_OBJECT_REQUEST, call.requestType)
        // Each value of the answer object becomes one match, in the object's key order: b before
        // a.
        call.populateFromResponse(JSONObject("""{"b": {"equation": "second"}, "a": {"equation": "first"}}"""))
        assertEquals(listOf("second", "first"), call.result.map { it.equation })
        // An array answer, or an object whose values are not matches, leaves the earlier two in
        // place.
        call.populateFromResponse(JSONArray("[]"))
        call.populateFromResponse(JSONObject("""{"a": 5}"""))
        assertEquals(listOf("second", "first"), call.result.map { it.equation })
        // Each read of result returns a different list object holding the same matches.
        assertNotSame(call.result, call.result)
        // An empty object parses without error and clears the matches.
        call.populateFromResponse(JSONObject("{}"))
        assertEquals(0, call.result.size)
    }

    @Test
    fun scheduleCallAsksForAnArrayAndKeepsItsGroupsOnAWrongOrUnparsableAnswer() {
        // The schedule call asks for a JSON array on the tournament path.
        val call = GetFifaScheduleApiCall("t1")
        assertTrue(call.getUrl().endsWith("sports/tournament?id=t1"))
        assertEquals(ApiCall.RequestType.JSON_ARRAY_REQUEST, call.requestType)
        // Only the first answer is kept: an object answer and an array holding a non-group both
        // leave group A.
        call.populateFromResponse(JSONArray("""[{"groupTitle": "A"}]"""))
        call.populateFromResponse(JSONObject("""{"groupTitle": "B"}"""))
        call.populateFromResponse(JSONArray("[5]"))
        assertEquals(listOf("A"), call.result.map { it.groupTitle })
    }
}
