/*
 * Supplies a two-page pager whose pages are views: the match list first and the schedule list
 * second. Each page view is added to the container and returned as its own page key.
 */
package com.pelvavio.sports.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

import com.pelvavio.sports.view.FifaMatchListView
import com.pelvavio.sports.view.bse.BaseView
import com.pelvavio.sports.view.bse.FifaScheduleListView

class HomePagerAdapter(val context: Context) : PagerAdapter() {
    override fun getCount() = 2

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view: BaseView? = when (position) {
            0 -> FifaMatchListView(context)
            1 -> FifaScheduleListView(context)
            else -> null
        }

        collection.addView(view)
        return view!!
    }

    /**
     * Identity comparison works because instantiateItem returns the very view it added.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`
}
