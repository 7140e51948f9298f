package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import java.util.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageCompressorTest {
    @get:Rule val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    private fun noiseJpeg(name: String, side: Int): File {
        val random = Random(1)
        val bitmap = Bitmap.createBitmap(IntArray(side * side) { random.nextInt() or (0xFF shl 24) }, side, side, Bitmap.Config.ARGB_8888)
        return folder.newFile(name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
    }

    @Test
    fun compressesUnderTheLimitAndPassesGifAndEmptyBytesThrough() = runBlocking {
        val large = noiseJpeg("large.jpg", 600)
        assertTrue(large.length() > 100 * 1024)
        val compressed = ImageCompressor(ImageSpec(large.path, ".jpg")).compressToByteArray(context, 20)
        assertTrue("${compressed.size} bytes", compressed.isNotEmpty() && compressed.size <= 20 * 1024)
        assertNotNull(BitmapFactory.decodeByteArray(compressed, 0, compressed.size))

        val gif = folder.newFile("a.gif").apply { writeBytes("GIF89a".toByteArray() + ByteArray(4096) { it.toByte() }) }
        assertArrayEquals(gif.readBytes(), ImageCompressor(ImageSpec(gif.path, ".gif")).compressToByteArray(context, 1))

        val empty = folder.newFile("empty.png")
        assertEquals(0, ImageCompressor(ImageSpec(empty.path, ".png")).compressToByteArray(context, 1).size)
    }

    @Test
    fun fileDestinationCopiesTheResultAndRecognisesItsFile() = runBlocking {
        val source = noiseJpeg("source.jpg", 100)
        val target = File(folder.root, "out/target.jpg")
        val destination = FileImageDestination(target)
        assertFalse(destination.isSatisfied(source))
        val result = Compressor.compress(context, source) { quality(80); constraint(destination) }
        assertEquals(target.absolutePath, result.absolutePath)
        assertTrue(destination.isSatisfied(result))
        assertTrue(target.length() > 0)
    }
}
