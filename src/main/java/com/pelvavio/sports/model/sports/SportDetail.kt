/*
 * Sport kind and category of a match, read from the JSON keys ty and sportType; both start as
 * UNKNOWN.
 */
package com.pelvavio.sports.model.sports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SportDetail : Serializable {
    @Expose
    @SerializedName("ty")
    var type: SportsType = SportsType.UNKNOWN
    var contentType: String = ""
    @Expose
    @SerializedName("sportType")
    var sportsCategory: SportsCategory = SportsCategory.UNKNOWN
}
