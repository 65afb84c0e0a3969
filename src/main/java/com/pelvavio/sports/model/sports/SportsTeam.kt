/*
 * Fields that every sport's team shares: a winner flag, a name and an id.
 */
package com.pelvavio.sports.model.sports

import java.io.Serializable

open class SportsTeam : Serializable {
    var winner: Boolean = false
    var name: String = ""
    var teamId: String = ""
}
