/*
 * Names for match events, each carrying the display label shown for it.
 */
package com.pelvavio.sports.model.sports

enum class FiFaEventType(val eventType: String?) {
    GOAL("Goal"), PENALTY_GOAL("Penalty Goal"), YELLOW_CARD("Yellow Card"),
    RED_CARD("Red Card"), UNKNOWN("Event"), SUBSTITUTE("Substitute"), KICK_OFF("Kick Off")
}
