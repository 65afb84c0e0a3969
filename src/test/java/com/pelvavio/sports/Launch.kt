package com.pelvavio.sports

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import com.pelvavio.sports.activity.HomeActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): serves stubs/data from the stand-in score server, opens the launcher
 * activity, waits for both pages and saves a screenshot to target/screenshot.png. Its name keeps
 * it out of the plain test run; `mvn test -Dtest=Launch` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class Launch : ScoreServerTest() {

    @Test
    fun start() {
        File("stubs/data").copyRecursively(dataDir, overwrite = true)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        waitUntil("both pages") {
            (0..1).all { (pager.getChildAt(it)?.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0) > 0 }
        }
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
