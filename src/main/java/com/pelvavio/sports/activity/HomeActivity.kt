/*
 * Shows a three-tab home screen. The subclass layout goes into BaseActivity's stub, a ViewPager
 * gets a HomePagerAdapter, and a TabLayout mirrors the pager. Each tab gets a custom view whose
 * text and icon come from the parallel arrays by index. A listener swaps the text colour and icon
 * between the plain and selected sets, and logs the chosen tab's text as a content view. Pausing
 * and resuming are forwarded to the current page, and the banner view is destroyed with the
 * activity.
 */
package com.pelvavio.sports.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.pelvavio.sports.R
import com.pelvavio.sports.adapter.HomePagerAdapter
import com.pelvavio.sports.view.BannerAdView
import com.pelvavio.sports.view.FifaMatchListView

class HomeActivity : BaseActivity() {

    /**
     * The three arrays are parallel and indexed by tab position, so every tab position must be 0
     * to 2.
     */
    val tabTextArray = arrayOf("Matches", "Schedule", "Leaderboard")
    val tabIconArray = intArrayOf(R.drawable.ic_soccer_ball_variant, R.drawable.clock, R.drawable.ic_bar_chart)
    val tabIconArraySelected = intArrayOf(R.drawable.ic_soccer_ball_variant_selected, R.drawable.clock_selected, R.drawable.ic_bar_chart_selected)

    private val tabLayout: TabLayout
        get() = findViewById(R.id.tabLayout)

    private val pager: ViewPager
        get() = findViewById(R.id.pager)

    private val bannerView: BannerAdView
        get() = findViewById(R.id.bannerView)

    private fun setupTabIcons() {
        // Runs after setupWithViewPager has created the tabs; getTabAt yields null for a missing
        // tab, and the safe calls then skip it.
        for (i in 0..2) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.row_tab)
            tabLayout.getTabAt(i)?.customView?.findViewById<AppCompatTextView>(R.id.tvTAb)?.text = tabTextArray.get(i)
            tabLayout.getTabAt(i)?.customView?.findViewById<AppCompatImageView>(R.id.ivTab)?.setImageResource(tabIconArray.get(i))

            // Tab 0 starts selected but the listener is added afterwards, so its selected colour
            // and icon are applied by hand here.
            if (i == 0) {
                tabLayout.getTabAt(i)?.customView?.findViewById<AppCompatTextView>(R.id.tvTAb)?.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.black))
                tabLayout.getTabAt(i)?.customView?.findViewById<AppCompatImageView>(R.id.ivTab)?.setImageResource(tabIconArraySelected[i])
            }
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // The content id is the tab's label, for example "Schedule" for position 1.
            Answers.getInstance().logContentView(ContentViewEvent().putContentId(tab.customView?.findViewById<AppCompatTextView>(R.id.tvTAb)?.text?.toString()))
            tab.customView?.findViewById<AppCompatTextView>(R.id.tvTAb)?.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.black))
            tab.customView?.findViewById<AppCompatImageView>(R.id.ivTab)?.setImageResource(tabIconArraySelected[tab.position])
        }

        // Reverts the tab to language_color text and the unselected icon at the same position.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<AppCompatTextView>(R.id.tvTAb)?.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.language_color))
            tab.customView?.findViewById<AppCompatImageView>(R.id.ivTab)?.setImageResource(tabIconArray[tab.position])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setView(R.layout.activity_home)
        pager.adapter = HomePagerAdapter(this@HomeActivity)
        // A limit of 3 keeps up to three pages on each side of the current one alive, so with
        // three tabs every page stays attached.
        pager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(pager)
        setupTabIcons()
        tabLayout.addOnTabSelectedListener(tabSelectedListener)

    }

    override fun onDestroy() {
        bannerView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only the matches page (FifaMatchListView) is paused; other page views are left alone.
        if (pager.getChildAt(pager.currentItem) != null && pager.getChildAt(pager.currentItem) is FifaMatchListView) {
            (pager.getChildAt(pager.currentItem) as FifaMatchListView).onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: only the matches page is resumed.
        if (pager.getChildAt(pager.currentItem) != null && pager.getChildAt(pager.currentItem) is FifaMatchListView) {
            (pager.getChildAt(pager.currentItem) as FifaMatchListView).onResume()
        }
    }
}
