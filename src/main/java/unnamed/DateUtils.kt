package unnamed

import java.util.Calendar

object DateUtils {
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** True when both times fall on the same local calendar day. */
    fun isSameDay(first: Long, second: Long): Boolean {
        // Uses the default time zone, so the same two times can be on one day in one zone and not
        // in another.
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
