/*
 * Broad sport grouping read into SportDetail, with UNKNOWN as its default.
 */
package com.pelvavio.sports.model.sports

enum class SportsCategory {
    UNKNOWN,
    GOAL_SPORTS
}
