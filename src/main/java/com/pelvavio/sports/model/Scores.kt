package com.pelvavio.sports.model

import java.io.Serializable

class Scores : Serializable {
    var logger: Logger? = null

    var innings: String? = null

    var teamId: String? = null

    var overs: String? = null

    var score: String? = null

    /**
     * Runs are the part of score before the slash. For example, "150/4" over "20" overs gives 7.5,
     * shown as "7.5". Blank score, blank or zero overs, or unparsable text gives "0.0".
     */
    val runRate: String
        get() {
            var runRate = "0.0"
            try {
                if (!score.isNullOrBlank()) {
                    val runs = score!!.split("/")[0].toInt()
                    val oversValue: Float
                    if (!overs.isNullOrBlank()) {
                        oversValue = overs!!.toFloat()
                        if (oversValue != 0f) {
                            val rate = runs.toFloat() / oversValue
                            return String.format("%.1f", rate)
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            return runRate
        }
}
