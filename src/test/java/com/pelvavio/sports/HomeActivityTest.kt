/*
 * Checks that the launcher intent opens HomeActivity and that, once set up, it shows the toolbar's
 * share icon, a two-page pager, a banner that fills with one ad view, and two tabs with the first
 * styled as selected. The ScoreServerTest base empties its data folder before each test, and this
 * test serves nothing into it.
 */
package com.pelvavio.sports

import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvavio.sports.activity.HomeActivity
import com.pelvavio.sports.view.BannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeActivityTest : ScoreServerTest() {

    @Test
    fun launcherStartsHomeWithToolbarBannerAndTwoTabs() {
        val app = RuntimeEnvironment.getApplication()
        // Confirms the manifest's application class is the one Robolectric created.
        assertTrue(app is MyApplication)
        // A package with no launcher activity gives a null intent, and the !! then fails the test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(R.id.shareIcon).visibility)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        assertEquals(2, pager.adapter!!.count)
        val banner = activity.findViewById<BannerAdView>(R.id.bannerView)
        // The ad arrives through the main looper, so waitUntil runs the looper until the banner
        // holds exactly one child, and fails after ten seconds.
        waitUntil("the banner ad") { banner.childCount == 1 }

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        fun text(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tvTAb)
        // Robolectric's shadow records the resource id a drawable was loaded from, so icons
        // compare by id.
        fun icon(i: Int) = shadowOf(tabs.getTabAt(i)!!.customView!!.findViewById<ImageView>(R.id.ivTab).drawable).createdFromResId
        assertEquals(listOf("Matches", "Schedule"), listOf(text(0).text, text(1).text))
        // The selected first tab uses black text and the selected ball icon, while the second tab
        // uses language_color and the plain clock icon.
        assertEquals(ContextCompat.getColor(activity, R.color.black), text(0).currentTextColor)
        assertEquals(R.drawable.ic_soccer_ball_variant_selected, icon(0))
        assertEquals(ContextCompat.getColor(activity, R.color.language_color), text(1).currentTextColor)
        assertEquals(R.drawable.clock, icon(1))
    }
}
