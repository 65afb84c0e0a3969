/*
 * Image view that shows a white drawable, then loads a URL with Glide, center-cropped, using the
 * white drawable or a given resource as placeholder and on error; a resource id can also be set
 * directly.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AsyncImageView : AppCompatImageView {
    var colorDrawable: ColorDrawable

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        colorDrawable = ColorDrawable(ContextCompat.getColor(context, android.R.color.white))
    }

    fun setImageUri(resId: Int) {
        // Any exception from setting the resource is swallowed, leaving the previous image in
        // place.
        try {
            setImageResource(resId)
        } catch (ignored: Exception) {
        }

    }

    fun setImageUri(url: String?) {
        setImageDrawable(colorDrawable)
        if (context != null)
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions().centerCrop().placeholder(colorDrawable).error(colorDrawable))
                    .into(this)
    }

    /**
     * Unlike the one-argument overload, this does not set colorDrawable first.
     */
    fun setImageUri(url: String?, resIcon: Int) {
        if (context != null)
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions().centerCrop().placeholder(resIcon).error(resIcon))
                    .into(this)
    }
}
