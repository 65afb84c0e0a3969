package com.pelvavio.sports.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Shows the overs text that CompleteScoreView sets.
 */
class OversView(context: Context, attributeSet: AttributeSet) : TextView(context, attributeSet)
