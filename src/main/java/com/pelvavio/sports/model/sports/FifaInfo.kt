/*
 * Adds football stage, day, state and teams to the shared match fields, and every state check
 * below reads matchState alone.
 */
package com.pelvavio.sports.model.sports

import java.io.Serializable

open class FifaInfo : SportsInfo(), Serializable {

    var matchStartDay: Int = 0

    var stageName: String = ""

    var matchState: FifaMatchStates =  FifaMatchStates.UNKNOWN

    /**
     * Any size other than two, such as three, yields a new blank pair on every read.
     */
    var teams: List<FifaTeam> =emptyList()
        get() {
        if (field.size == 2) {
            return field
        }

        // Fall back to two placeholder teams when the data is incomplete
        val substitutes = mutableListOf<FifaTeam>()
        substitutes.add(FifaTeam())
        substitutes.add(FifaTeam())

        return substitutes

    }

    fun isLiveMatch() = (matchState ==FifaMatchStates.PLAYING)
    /**
     * Cancelled, postponed and suspended matches count as neither live, over nor upcoming.
     */
    fun isLiveMatchOver() = (matchState == FifaMatchStates.PLAYED || matchState ==FifaMatchStates.AWARDED)

    fun isUpcomingMatch() = (matchState ==FifaMatchStates.FIXTURE)


    fun getCta() = when {
        (matchState ==FifaMatchStates.PLAYING) -> "Watch Live"
        else -> ""
    }

}
