package com.pelvavio.sports

import android.os.Looper
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scoreserver.ScoreServer
import java.io.File
import java.nio.file.Files

/**
 * Runs the stand-in score server once per sandbox and points NetworkUtils at it before any page
 * loads; each test starts from an empty data folder and writes the answers it needs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScoreServerTest {

    companion object {
        val dataDir: File = Files.createTempDirectory("score-data").toFile()
        private val server = ScoreServer(dataDir.toPath(), 0).also {
            System.setProperty("score.server.url", it.baseUrl())
        }
    }

    @Before
    fun emptyDataFolder() {
        server.baseUrl()
        dataDir.deleteRecursively()
        dataDir.mkdirs()
    }

    fun serve(path: String, json: String) {
        File(dataDir, path).apply { parentFile.mkdirs() }.writeText(json)
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }
}
