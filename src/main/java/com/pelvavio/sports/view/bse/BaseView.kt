/*
 * Base frame that logs an Answers content-view event for each instance it creates.
 */
package com.pelvavio.sports.view.bse

import android.content.Context
import android.widget.FrameLayout

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent

abstract class BaseView(context: Context) : FrameLayout(context) {
    abstract fun getViewName(): String

    /**
     * This runs before subclass initializers, so getViewName must not rely on subclass fields.
     */
    init {
        Answers.getInstance().logContentView(ContentViewEvent().putContentName(getViewName()))
    }

}
