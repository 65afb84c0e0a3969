/*
 * Wraps one match's details, read from the sportInfo key, with its stream, image and page links
 * for display.
 */
package com.pelvavio.sports.model.sports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelvavio.sports.model.StreamModel
import java.io.Serializable

class FifaMatchInfo : Serializable {

    @SerializedName("sportInfo")
    @Expose
    var fifaInfo: FifaInfo = FifaInfo()

    var streamUrls: List<StreamModel>? = null

    var bgUrl: String = ""

    var isAD: Boolean = false

    /**
     * Live and upcoming states override the stored text, and only other states, such as played,
     * return what was set.
     */
    var equation: String = ""
        get() {
            when {
                (fifaInfo.isLiveMatch()) -> return "Live"
                (fifaInfo.isUpcomingMatch()) -> return "Upcoming Match"
                else -> return field
            }
        }

    var webUrl: String = ""
    var squadWebUrl: String = ""
    var statsWebUrl: String = ""
    var shortUrl: String = ""
}
