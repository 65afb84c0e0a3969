package com.pelvavio.sports.model

import java.io.Serializable

class Scores : Serializable {
    var logger: Logger? = null

    var innings: String? = null

    var teamId: String? = null

    var overs: String? = null

    var score: String? = null

    /**
     * Runs are the part of score before the slash; overs are written overs.balls, six balls an
     * over. For example, "150/4" over "20" overs gives 7.5, shown as "7.5", and over "19.3" (19.5
     * overs) gives "7.7". Blank score, blank or zero overs, or unparsable text gives "0.0".
     */
    val runRate: String
        get() {
            var runRate = "0.0"
            try {
                if (!score.isNullOrBlank()) {
                    val runs = score!!.split("/")[0].toInt()
                    val oversValue: Float
                    if (!overs.isNullOrBlank()) {
                        val oversAndBalls = overs!!.split(".")
                        oversValue = oversAndBalls[0].toInt() + (oversAndBalls.getOrNull(1)?.toInt() ?: 0) / 6f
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
