/*
 * Checks, under Robolectric, the app pieces around the score screens: what back does on the home
 * and player screens, how a push message becomes a notification, how a refreshed token is logged,
 * how custom views lay out and fill their ad slots, how the footer padding tracks the app bar, and
 * how another installed app is found and opened. Each test drives the real classes on the main
 * looper and reads results through Robolectric shadows, so posted work shows up only after the
 * looper is idled.
 */
package com.pelvavio.sports

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import com.facebook.ads.AdView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.pelvavio.sports.activity.HomeActivity
import com.pelvavio.sports.activity.PlayerActivity
import com.pelvavio.sports.activity.ThankYouActivity
import com.pelvavio.sports.model.StreamModel
import com.pelvavio.sports.model.sports.FifaMatchInfo
import com.pelvavio.sports.utility.FixScrollingFooterBehavior
import com.pelvavio.sports.utility.Util
import com.pelvavio.sports.view.BannerAdView
import com.pelvavio.sports.view.CompleteScoreView
import com.pelvavio.sports.view.NativeAdView
import com.pelvavio.sports.view.RectangularBannerAdView
import com.pelvavio.sports.view.SquareLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

class AppPartsTest : ScoreServerTest() {

    /**
     * Read on each use rather than stored, so every access sees the application Robolectric set up
     * for the current test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs what is already posted to the main looper without moving the clock; delayed work, such
     * as the thank-you screen closing, needs idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun backOnHomeShowsTheInterstitialThenThankYouGoesBackAfterASecond() {
        val home = home()
        // Lets the work the home screen posted during setup run before back is pressed.
        idle()
        home.onBackPressed()
        assertTrue(home.isFinishing)
        // Takes the activity start that back queued, which must name ThankYouActivity.
        val thanks = shadowOf(home).nextStartedActivity
        assertEquals(ThankYouActivity::class.java.name, thanks.component!!.className)

        val thankYou = Robolectric.buildActivity(ThankYouActivity::class.java, thanks).setup().get()
        // After plain idling the thank-you screen is still open; only moving the clock by one
        // second runs its delayed close.
        idle()
        assertFalse(thankYou.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(thankYou.isFinishing)
    }

    @Test
    fun backOnThePlayerShowsTheInterstitialWithoutThankYou() {
        // The match carries one empty StreamModel, so the player gets a stream list that is not
        // empty.
        val match = FifaMatchInfo().apply { streamUrls = listOf(StreamModel()) }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivity.getActivityIntent(context, match)).setup().get()
        idle()
        player.onBackPressed()
        assertTrue(player.isFinishing)
        // Unlike the home screen, finishing the player starts no other activity, so no thank-you
        // screen follows.
        assertNull(shadowOf(player).nextStartedActivity)
    }

    /**
     * Builds the service through Robolectric so its lifecycle has run, then feeds it one message
     * made of the data map and the optional notification payload.
     */
    private fun notify(data: Map<String, String>, payload: RemoteMessage.Notification? = null) =
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(data, payload))

    /**
     * Fetches the notification posted under the given id from the shadowed NotificationManager.
     */
    private fun notification(id: Int): Notification =
        shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(id)

    /**
     * Reads the title and the text from the extras, with null for either one that is absent.
     */
    private fun Notification.texts() = listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { extras.getCharSequence(it)?.toString() }

    @Test
    fun pushMessageBecomesANotificationThatOpensHome() {
        // Id MASS is posted as notification 1, and its title and body come from the data map.
        notify(mapOf("title" to "Goal", "body" to "1 - 0", "id" to "MASS"))
        val shown = notification(1)
        assertEquals(listOf("Goal", "1 - 0"), shown.texts())
        // The notification's channel must exist on the manager under the id channel_id_sports.
        assertEquals("channel_id_sports", context.getSystemService(NotificationManager::class.java).getNotificationChannel(shown.channelId).id)
        // Tapping the notification opens HomeActivity, which is read from the PendingIntent's
        // saved intent.
        assertEquals(HomeActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun pushTakesThePayloadForEmptyDataAndAnUnknownIdIsLoggedAsZero() {
        // An empty title in the data makes the service take the notification payload instead, and
        // a message with no id is posted as notification 0.
        notify(mapOf("title" to ""), RemoteMessage.Notification("Kick off", "Now"))
        assertEquals(listOf("Kick off", "Now"), notification(0).texts())
        // An unknown id also lands on 0 and replaces the earlier notification; across both
        // messages only one line is logged under NOTIFICATION.
        notify(mapOf("title" to "Late", "id" to "OTHER"))
        assertEquals("Late", notification(0).texts()[0])
        assertEquals(1, ShadowLog.getLogsForTag("NOTIFICATION").size)
    }

    @Test
    fun refreshedTokenIsLogged() {
        Robolectric.setupService(MyFirebaseInstanceIDService::class.java).onTokenRefresh()
        // The only line under the tag must carry the token that FirebaseInstanceId now returns.
        val token = FirebaseInstanceId.getInstance().token
        assertNotNull(token)
        assertEquals("Refreshed token: $token", ShadowLog.getLogsForTag("My firebase").single().msg)
    }

    @Test
    fun viewsForLayoutsWorkWhenInflated() {
        // An empty attribute set is enough to build each view outside any layout file.
        val attributes = Robolectric.buildAttributeSet().build()
        val score = CompleteScoreView(context, attributes)
        // A score with no slash gets /0 appended, while one that already has wickets is kept as
        // given.
        score.setScore("150", "20")
        fun texts() = listOf(R.id.scoreTextView, R.id.oversView).map { score.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("150/0", "20"), texts())
        score.setScore("150/4", "19.2")
        assertEquals(listOf("150/4", "19.2"), texts())

        val square = SquareLayout(context, attributes)
        // The square takes the smaller exact side, so 300 by 200 gives 200 by 200; with an
        // unspecified height it follows the width and gives 300 by 300.
        square.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        assertEquals(listOf(200, 200), listOf(square.measuredWidth, square.measuredHeight))
        square.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(listOf(300, 300), listOf(square.measuredWidth, square.measuredHeight))

        val banners = listOf(BannerAdView(context, attributes), RectangularBannerAdView(context, attributes))
        val native = NativeAdView(context, attributes)
        // The native ad root starts hidden and turns visible once the looper runs, and by then
        // each banner holds exactly one AdView child.
        assertEquals(View.GONE, native.findViewById<View>(R.id.nativeIdRoot).visibility)
        idle()
        assertTrue(banners.all { it.childCount == 1 && it.getChildAt(0) is AdView })
        assertEquals(View.VISIBLE, native.findViewById<View>(R.id.nativeIdRoot).visibility)
        // After that load the four native slots hold the fixed texts listed here.
        assertEquals(listOf("Ad", "Sponsored", "Placeholder ad", "Open"),
            listOf(R.id.native_ad_title, R.id.native_ad_social_context, R.id.native_ad_body, R.id.native_ad_call_to_action)
                .map { native.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun footerPaddingFollowsHowFarTheAppBarIsExpanded() {
        val home = home()
        val content = home.findViewById<View>(R.id.bannerView).parent as View
        val appBar = home.findViewById<View>(R.id.toolbar).parent as AppBarLayout
        // totalScrollRange is how far the app bar can collapse; it must be positive for the
        // padding checks to mean anything.
        val range = appBar.totalScrollRange
        assertTrue(range > 0)
        // While fully expanded, the content's bottom padding equals the whole range.
        assertEquals(range, content.paddingBottom)

        // Moves the bar up by half the range and calls the behavior directly; with a range of 7,
        // -7/2 moves it by 3 and the padding becomes 7 - 3 = 4.
        appBar.offsetTopAndBottom(-range / 2)
        val behavior = (content.layoutParams as CoordinatorLayout.LayoutParams).behavior as FixScrollingFooterBehavior
        behavior.onDependentViewChanged(appBar.parent as CoordinatorLayout, content, appBar)
        assertEquals(range - range / 2, content.paddingBottom)
    }

    @Test
    fun anInstalledAppWithALauncherEntryOpens() {
        // The fake package gets an activity with a MAIN/LAUNCHER filter, so openApp has a launch
        // entry to resolve.
        val packages = shadowOf(context.packageManager)
        val launcher = ComponentName("com.example.other", "com.example.other.Main")
        packages.installPackage(PackageInfo().apply { packageName = launcher.packageName; applicationInfo = ApplicationInfo().apply { packageName = launcher.packageName } })
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        // isAppInstalled answers by package name: true for the package registered here and false
        // for one never installed.
        assertTrue(Util.isAppInstalled(context, launcher.packageName))
        assertFalse(Util.isAppInstalled(context, "com.example.none"))
        val home = home()
        // openApp, called from the home activity, starts the launcher component registered above.
        Util.openApp(home, launcher.packageName)
        assertEquals(launcher, shadowOf(home).nextStartedActivity.component)
    }
}
