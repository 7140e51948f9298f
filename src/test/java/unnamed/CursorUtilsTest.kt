/*
 * Checks that CursorUtils reads back one MatrixCursor row holding each column type and parses
 * locale tags.
 */
package unnamed

import android.database.MatrixCursor
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CursorUtilsTest {
    @Test
    fun rowOfEachTypeReadsBackAndLocalesParse() {
        val cursor = MatrixCursor(arrayOf("i", "f", "s", "b", "n"))
        cursor.addRow(arrayOf<Any?>(42L, 1.5, "text", byteArrayOf(1, 2), null))
        cursor.moveToFirst()
        // The row comes back typed: an integer as Long, a float as Double, a blob as ByteArray and
        // a null column as null.
        val row = CursorUtils.readRow(cursor, 5)
        assertEquals(listOf(42L, 1.5, "text"), row.subList(0, 3))
        assertArrayEquals(byteArrayOf(1, 2), row[3] as ByteArray)
        assertEquals(null, row[4])

        // Tags are split on hyphens, and the part after a private-use "x" becomes the variant,
        // e.g. "en-US-x-POSIX" gives variant "POSIX".
        assertEquals(Locale("zh", "CN", ""), CursorUtils.parseLocale("zh-CN"))
        assertEquals(Locale("en", "", ""), CursorUtils.parseLocale("en"))
        assertEquals("POSIX", CursorUtils.parseLocale("en-US-x-POSIX").variant)
        assertEquals(Locale.forLanguageTag("zh-Hant-TW"), CursorUtils.toLocale("zh-Hant-TW"))
    }
}
