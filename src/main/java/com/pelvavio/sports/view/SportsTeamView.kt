/*
 * Builds a horizontal row showing a team flag and a short name from styled attributes. The
 * constructor reads sizes, text colour and side from the theme, then builds both children through
 * the two builder methods, which also store them in the lateinit fields. updateTeam later fills
 * both children from a FifaTeam and relies on those fields being set.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.widget.TextViewCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.pelvavio.sports.R
import com.pelvavio.sports.model.sports.FifaTeam

/**
 * Horizontal row holding a flag image and a short team name; isFirstTeam decides which side the
 * name sits on.
 */
class SportsTeamView : LinearLayout {

    /**
     * Both fields are assigned by the builder methods during construction, so they are set before
     * updateTeam can run.
     */
    lateinit var imageViewAsync: AsyncImageView
    lateinit var textView: AppCompatTextView

    /**
     * Attribute lookups fall back first to R.style.SportsTeamView and then to the dimen and colour
     * defaults passed to each getter.
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        orientation = HORIZONTAL

        val array = context.theme.obtainStyledAttributes(attributes, R.styleable.SportsTeamView, 0, R.style.SportsTeamView)
        val flagWidth = array.getDimensionPixelSize(R.styleable.SportsTeamView_flagWidth,
                resources.getDimensionPixelSize(R.dimen.dp48))
        val rowHeight = array.getDimensionPixelSize(R.styleable.SportsTeamView_rowHeight, resources.getDimensionPixelSize(R.dimen.dp36))
        val drawableMargin = array.getDimensionPixelSize(R.styleable.SportsTeamView_drawableMargin, resources.getDimensionPixelSize(R.dimen.dp8))
        // This pixel size is the upper bound for autosizing in getTextView, not a fixed text size.
        val teamTextSize = array.getDimensionPixelSize(R.styleable.SportsTeamView_teamTextSize, resources.getDimensionPixelSize(R.dimen.sp18))
        // isFirstTeam defaults to true, so a view with no setting is laid out as the first team.
        val position = if (array.getBoolean(R.styleable.SportsTeamView_isFirstTeam, true)) 1 else 0
        val color = array.getColor(R.styleable.SportsTeamView_teamTextColor, ContextCompat.getColor(context, R.color.black))

        // The height is fixed to rowHeight while the width wraps the flag and the name.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight)
        val view = getFlagView(flagWidth, rowHeight)
        addView(view)
        // The first team's name goes before its flag, the second team's after it
        val textView = getTextView(rowHeight, teamTextSize, position == 1, drawableMargin, color)
        // position 1 xor 1 gives index 0 and position 0 xor 1 gives index 1, so the name lands on
        // either side of the flag.
        addView(textView, position xor 1)
        // The TypedArray is recycled only after every attribute has been read.
        array.recycle()

    }

    private fun getFlagView(flagWidth: Int, flagHeight: Int): View {
        imageViewAsync = AsyncImageView(context)
        val params = LinearLayout.LayoutParams(flagWidth, flagHeight)
        // The dp2 size serves as both the inner padding and the corner radius of the background.
        val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.dp2)
        imageViewAsync.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize)
        imageViewAsync.layoutParams = params
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = dimensionPixelSize.toFloat()
        imageViewAsync.background = gradientDrawable
        return imageViewAsync
    }

    private fun getTextView(height: Int, teamTextSize: Int, isFirstTeam: Boolean, drawableMargin: Int, textColor: Int): View {
        textView = AppCompatTextView(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        if (isFirstTeam) {
            // The margin goes on the side facing the flag: after the name for the first team,
            // before it for the second.
            params.marginEnd = drawableMargin
        } else {
            params.marginStart = drawableMargin
        }
        textView.layoutParams = params
        // Equal min and max ems fix the name's width at two ems.
        textView.minEms = 2
        textView.maxEms = 2
        val minTextSize = context.resources.getDimensionPixelSize(R.dimen.sp8)
        // Text shrinks from teamTextSize down to sp8 in 3-pixel steps, with pixel units because
        // both bounds are pixel sizes.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView,
                minTextSize, teamTextSize, 3, TypedValue.COMPLEX_UNIT_PX)
        // The name is pushed away from the flag, to the row's outer edge.
        textView.gravity = (if (isFirstTeam) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
        // This text is shown until updateTeam replaces it.
        textView.text = "ARG"
        textView.maxLines = 1
        textView.setTextColor(textColor)
        return textView
    }

    fun updateTeam(fifaTeam: FifaTeam) {
        textView.text = fifaTeam.shortName
        imageViewAsync.setImageUri(fifaTeam.img)
    }
}
