package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** "yyyy-MM-dd HH:mm:ss" (local time) to epoch milliseconds; null, blank or unreadable gives 0. */
    fun parse(time: String?): Long {
        if (time.isNullOrBlank()) return 0L
        return try {
            // A new format per call, since SimpleDateFormat is not thread-safe. Any text after the
            // pattern is ignored.
            SimpleDateFormat(PATTERN, Locale.US).parse(time)?.time ?: 0L
        } catch (e: java.text.ParseException) {
            0L
        }
    }

    /** True when a window is set (start > 0) and now lies within [start, end]. */
    fun isNowBetween(start: Long, end: Long): Boolean {
        val now = System.currentTimeMillis()
        // Both ends are inclusive. An end below start always gives false.
        return start > 0 && now in start..end
    }
}
