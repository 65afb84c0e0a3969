/*
 * Shows a cricket score as one formatted string built from the `R.string.score` resource, which
 * takes the runs and the fall-of-wickets text. Values can come from the required XML attributes at
 * inflation or from either `setScore` overload. The single-argument overload adds a default
 * fall-of-wickets text when the score lacks a '/'.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.pelvavio.sports.R

class ScoreTextView(context: Context, attributeSet: AttributeSet) : TextView(context, attributeSet) {

    init {
        val wicketsTypedArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.ScoreTextView, 0, R.style.ScoreTextView)
        // Both attributes are required, or `!!` throws.
        val score = wicketsTypedArray.getString(R.styleable.ScoreTextView_score)
        val fallWickets = wicketsTypedArray.getString(R.styleable.ScoreTextView_fallOfWickets)
        setScore(score!!, fallWickets!!)
        // The typed array is recycled only after both values are read, and it is skipped if `!!`
        // throws.
        wicketsTypedArray.recycle()
    }

    fun setScore(score: String) {
        // A score such as "120/4" is shown unchanged, while "120" is formatted with the default
        // fall-of-wickets string.
        text = if (score.contains('/')) {
            score
        } else {
            context.getString(R.string.score, score, context.getString(R.string.default_fall_of_wickets))
        }
    }

    fun setScore(score: String, fallOfWickets: String) {
        text = context.getString(R.string.score, score, fallOfWickets)
    }
}
