/*
 * Measures its frame as a square whose side is the smaller offered size.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SquareLayout(context: Context,
                   attrs: AttributeSet) : FrameLayout(context, attrs) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)

        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // A zero size falls back to the larger one, so 300 wide and 0 high gives a 300 by 300
        // square.
        val size = Math.min(widthSize, heightSize).let {
            if (it == 0) Math.max(widthSize, heightSize)
            else it
        }

        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
    }
}
