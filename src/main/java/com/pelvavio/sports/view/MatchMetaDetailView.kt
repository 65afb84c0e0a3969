/*
 * A TextView that shows a match's number and its start time on one line, using a string resource.
 * The public setMeta turns the model's startTime into a string. The private overload parses it
 * back to a Long and formats month, day and time through Util.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.pelvavio.sports.R
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.utility.Util

class MatchMetaDetailView(context: Context, attributeSet: AttributeSet) : TextView(context, attributeSet) {

    private fun setMeta(matchNumber: String, matchStartTime: String) {
        // A start time that doesn't parse as a Long becomes 0L, so formatting still runs instead
        // of throwing.
        val time = try {
            matchStartTime.toLong()
        } catch (e: Exception) {
            0L
        }
        val month = Util.getMonth(time)
        val date = Util.getDay(time)
        val matchTime = Util.getTime(time)

        text = context.getString(R.string.match_meta_detail, matchNumber, "$month $date, $matchTime IST")
    }

    fun setMeta(matchInfo: MatchModel) {
        // Throws if matchNumber is null.
        val matchNumber = matchInfo.matchNumber!!
        setMeta(matchNumber, matchInfo.startTime.toString())
    }

}
