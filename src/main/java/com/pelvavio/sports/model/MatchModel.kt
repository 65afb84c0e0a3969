/*
 * Holds one match's serializable data. Two read-only status strings are built from it by comparing
 * the toss and winner ids with the two teams' ids, ignoring case.
 */
package com.pelvavio.sports.model

import java.io.Serializable

class MatchModel : Serializable {
    var venue: String? = null

    var matchType: String? = null

    var teamA: Team? = null

    var teamB: Team? = null

    var seriesId: String? = null

    var league: String? = null

    var scores: List<Scores>? = null

    var tossDecision: String? = null

    var tossWinner: String? = null

    var result: String? = null

    var winningTeam: String? = null

    var cp: String? = null

    var id: String? = null

    var currentlyBattingTeam: String? = null

    var startTime: Long = 0

    var matchNumber: String? = null

    var highlightsReady: Boolean? = null

    var streamUrls: List<StreamModel>? = null

     var live: Boolean? = null


    var landingPage: String? = null
    var type = 0
    var equation = ""
    var matchState: MatchState = MatchState.UPCOMING

    enum class MatchState {
        UPCOMING, PRE_MATCH, MATCH_FIRST_INNINGS, MATCH_SECOND_INNINGS, MATCH_POST_CEREMONY, MATCH_ENDED
    }

    /**
     * Returns result when it reads "Innings Break" in any case. Otherwise it names the team whose
     * id matches tossWinner: for example, tossWinner "t1", teamA id "T1", shortName "IND" and
     * decision "bat" give "IND won the toss and chose to bat first". Returns empty when the
     * decision or winner is missing, or when no team id matches.
     */
    val tossStatus: String
        get() {
            val result = ""
            if (!tossDecision.isNullOrEmpty()) return if (!tossWinner.isNullOrEmpty()) {
                if ("Innings Break".equals(
                        this@MatchModel.result,
                        ignoreCase = true
                    )
                ) {
                    this@MatchModel.result!!
                } else {
                    var teamName = ""
                    if (teamA != null && teamA!!.id.equals(tossWinner, ignoreCase = true)) {
                        teamName = teamA!!.shortName
                    } else if (teamB != null && teamB!!.id.equals(tossWinner, ignoreCase = true)) {
                        teamName = teamB!!.shortName
                    }
                    if (teamName.isEmpty()) {
                        ""
                    } else {
                        "$teamName won the toss and chose to $tossDecision first"
                    }
                }
            } else {
                result
            }
            return result
        }
    /**
     * teamA must be non-null whenever winningTeam is non-empty, and so must teamB unless teamA
     * matches; otherwise the !! throws.
     */
    val winningStatus: String
        get() {
            if (winningTeam.isNullOrEmpty()) return ""
            if (winningTeam.equals(teamA!!.id, ignoreCase = true)) {
                return teamA!!.shortName + " won the match"
            }
            return if (winningTeam.equals(teamB!!.id, ignoreCase = true)) {
                teamB!!.shortName + " won the match"
            } else ""
        }
}
