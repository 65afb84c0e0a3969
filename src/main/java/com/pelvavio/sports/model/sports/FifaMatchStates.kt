/*
 * Lifecycle states of a match, which FifaInfo's live, over and upcoming checks group.
 */
package com.pelvavio.sports.model.sports

enum class FifaMatchStates(val matchState: String) {
    FIXTURE("Fixture"),
    PLAYING("Playing"),
    PLAYED("Played"),
    CANCELLED("Cancelled"),
    POSTPONED("Postponed"),
    SUSPENDED("Suspended"),
    AWARDED("Awarded"),

    UNKNOWN("UNKNOWN")
}
