/*
 * Holds one leaderboard row; counters start at zero and only this class can set them.
 */
package com.pelvavio.sports.model

class LeaderboardModel {
    var position = 0
        private set

    var matchesPlayed: Int = 0
        private set

    var won = 0
        private set

    var lost = 0
        private set

    var points = 0
        private set

     val runrate = -1.299f

     val team: Team = Team()

}
