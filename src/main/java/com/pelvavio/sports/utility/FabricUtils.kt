/*
 * Writes a message to the Crashlytics log, using the tag's name as the log tag and its priority
 * level as the log level.
 */
package com.pelvavio.sports.utility

import com.crashlytics.android.Crashlytics

class FabricUtils {
    companion object {
        fun log(tag: Tag, message: String?) {
            Crashlytics.log(tag.priority.level, tag.name, message)
        }
    }

    enum class Tag(val priority: Priority) {
        NOTIFICATION(Priority.NORMAL)
    }

    enum class Priority(val level: Int) {
        NORMAL(1),
        MAJOR(2),
        CRITICAL(3),
        BLOCKER(4)
    }
}
