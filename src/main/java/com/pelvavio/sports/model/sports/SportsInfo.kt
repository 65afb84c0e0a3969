/*
 * Fields that every sport's match shares, with the sport details read from the sport key.
 */
package com.pelvavio.sports.model.sports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class SportsInfo : Serializable {

    var highlightsReady: Boolean = false
    var matchStartTime: Long = 0L
    var tournamentId: String = ""
    var matchId: String = ""
    var venue: String = ""
    var packageId: String = ""

    @SerializedName("sport")
    @Expose
    var sportsDetail: SportDetail = SportDetail()


    /**
     * Two matches are equal whenever their matchId values match, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean = (other as SportsInfo).matchId.equals(matchId)

}
