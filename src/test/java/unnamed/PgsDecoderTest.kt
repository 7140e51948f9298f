package unnamed

import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PgsDecoderTest {
    private fun segment(type: Int, vararg data: Int) =
        byteArrayOf(type.toByte(), (data.size shr 8).toByte(), data.size.toByte()) + ByteArray(data.size) { data[it].toByte() }

    // Video 100x50, bitmap 4x2 at (10, 20): a white row, then a run of four red pixels.
    private val packet = segment(20, 0, 0, 1, 255, 128, 128, 255, 2, 76, 255, 85, 255) +
        segment(22, 0, 100, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 20) +
        segment(21, 0, 0, 0, 0x80, 0, 0, 15, 0, 4, 0, 2, 1, 1, 1, 1, 0, 0, 0, 0x84, 2, 0, 0) +
        segment(0x80)

    private fun decode(data: ByteArray): CuesWithTiming {
        val out = mutableListOf<CuesWithTiming>()
        val parser: SubtitleParser = PgsDecoder()
        parser.parse(data, SubtitleParser.OutputOptions.allCues()) { out += it }
        return out.single()
    }

    private fun assertOneBitmapCue(result: CuesWithTiming) {
        val cue = result.cues.single()
        val bitmap = cue.bitmap!!
        assertEquals(4, bitmap.width)
        assertEquals(2, bitmap.height)
        assertEquals(0xFFFFFFFF.toInt(), bitmap.getPixel(3, 0))
        assertEquals(0xFFFE0000.toInt(), bitmap.getPixel(0, 1))
        assertEquals(0.1f, cue.position, 1e-6f)
        assertEquals(0.4f, cue.line, 1e-6f)
        assertEquals(0.04f, cue.size, 1e-6f)
        assertEquals(0.04f, cue.bitmapHeight, 1e-6f)
    }

    @Test
    fun paletteObjectAndEndSegmentsDecodeToOneBitmapCue() {
        assertOneBitmapCue(decode(packet))
        val deflater = Deflater().apply { setInput(packet); finish() }
        val zipped = ByteArrayOutputStream().apply {
            val chunk = ByteArray(256)
            while (!deflater.finished()) write(chunk, 0, deflater.deflate(chunk))
        }.toByteArray()
        assertEquals(0x78, zipped[0].toInt())
        assertOneBitmapCue(decode(zipped))
        assertEquals(2, PgsDecoder().cueReplacementBehavior)
    }

    @Test
    fun packetWithoutPaletteOrCutShortGivesNoCue() {
        assertEquals(0, decode(packet.copyOfRange(13, packet.size)).cues.size)
        assertEquals(0, decode(packet.copyOfRange(0, packet.size - 10)).cues.size)
    }
}
