package com.pelvavio.sports.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pelvavio.sports.R

class CompleteScoreView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    init {
        // Inflating with this as root attaches the children here, which lets setScore find them by
        // id.
        inflate(context, R.layout.complete_score_view, this)
    }

    /**
     * The lookups throw if the layout's ids are not these view types.
     */
    fun setScore(score: String, overs: String) {
        findViewById<ScoreTextView>(R.id.scoreTextView).setScore(score)
        findViewById<OversView>(R.id.oversView).text = overs
    }
}
