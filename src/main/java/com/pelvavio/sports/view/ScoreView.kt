/*
 * Shows one team's line in a match card: its jersey image, its short name with its score, and a
 * bold-labelled overs and run-rate line. The public `setScore` first resets the views to the team
 * name with no score and "Over 0.0 RR 0.0". It then looks through the match's scores for the entry
 * whose team id matches the team and fills in that entry's values.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvavio.sports.R
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.model.Scores
import com.pelvavio.sports.model.Team

class ScoreView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.team_score_view, this)
    }


   private fun setImage(sportsTeam: Team) {
        findViewById<AsyncImageView>(R.id.ivTeamImg).setImageUri(sportsTeam.jerseyUrl)
    }


    /**
     * A null `scoresItem`, or null fields in it, shows "0.0" for both values, for example "Over
     * 0.0 RR 0.0".
     */
    private fun setOverRate(scoresItem: Scores?) {


        val overStr = SpannableString("Over")
        overStr.setSpan(StyleSpan(Typeface.BOLD), 0, overStr.length, 0)
        val rateStr = SpannableString("RR")
        rateStr.setSpan(StyleSpan(Typeface.BOLD), 0, rateStr.length, 0)
        // The text is cleared first because the lines below append to it, and repeated calls would
        // otherwise pile up.
        findViewById<TextView>(R.id.overRateView).text = ""
        findViewById<TextView>(R.id.overRateView).append(overStr)
        findViewById<TextView>(R.id.overRateView).append(" " + (scoresItem?.overs ?: "0.0") + " ")
        findViewById<TextView>(R.id.overRateView).append(rateStr)
        findViewById<TextView>(R.id.overRateView).append(" " + (scoresItem?.runRate ?: "0.0"))
        findViewById<TextView>(R.id.overRateView).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setScore(teamName: String, score: String) {
        findViewById<TextView>(R.id.scoreView).text = "$teamName $score"
    }

    /**
     * The defaults are set before the search, so a team with no score entry still shows its name,
     * image and zero overs and run rate.
     */
    fun setScore(sportsTeam: Team, matchInfo: MatchModel) {
        //find score
        // show score

        setScore(sportsTeam.shortName, "")
        setOverRate(null)
        setImage(sportsTeam = sportsTeam)

        // `scores` must not be null or `!!` throws. Team ids are compared without regard to case,
        // and `break` keeps the first matching entry.
        for (scoreItem in matchInfo.scores!!) {
            if (scoreItem.teamId.equals(sportsTeam.id, ignoreCase = true)) {
                setScore(sportsTeam.shortName, scoreItem.score.orEmpty())
                setOverRate(scoreItem)
                break
            }
        }

    }
}
