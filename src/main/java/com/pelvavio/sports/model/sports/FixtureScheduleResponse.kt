/*
 * One titled day's fixtures, turned into a header row plus match rows.
 */
package com.pelvavio.sports.model.sports

class FixtureScheduleResponse {
    var groupTitle: String = ""
    var day: String = ""
    var fixtures: List<FifaInfo> = emptyList()
}
