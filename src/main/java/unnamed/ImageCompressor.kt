/*
 * Shrinks an image's encoded bytes toward a kilobyte limit. compressToByteArray loads the bytes
 * from the ImageSpec, copies them to a temp file whose suffix is the spec's format, and hands that
 * file to the Compressor library with a size constraint; GIF formats skip this and come back
 * unchanged. If the library's output still reaches the limit, the file is decoded to a Bitmap, its
 * dimensions shrunk until the pixel buffer fits, and the result re-encoded at full quality. Each
 * temp file is deleted before the result is returned.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.UUID
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source

class ImageCompressor(override val image: ImageSpec) : ImageProcessor {
    override suspend fun loadBytes(): ByteArray = image.loadBytes()

    /**
     * Runs on the IO dispatcher; empty input is returned as is, before any temp file is created.
     */
    override suspend fun compressToByteArray(context: Context, maxKb: Int): ByteArray = withContext(Dispatchers.IO) {
        val bytes = loadBytes()
        if (bytes.isEmpty()) return@withContext bytes

        val file = streamToTempFile(ByteArrayInputStream(bytes))
        if (image.format.contains("gif")) return@withContext bytes.also { file.delete() }

        val compressed = Compressor.compress(context, file) {
            size(maxKb * 1024L)
        }
        file.delete()

        // Strict comparison: output of exactly maxKb * 1024 bytes still goes to the bitmap
        // fallback.
        if (compressed.length() < maxKb * 1024L) {
            return@withContext compressed.asByteArray().also { compressed.delete() }
        }

        // Here the limit is checked against the decoded bitmap's byteCount, its uncompressed pixel
        // memory, not against the size of the re-encoded bytes.
        compressFileOf(compressed, maxKb * 1024).also { compressed.delete() }
    }


    private fun File.asByteArray(): ByteArray {
        val source = this.source()
        val buffered = source.buffer()
        val bytes = buffered.readByteArray()
        source.close()
        buffered.close()
        return bytes
    }

    private fun Bitmap.getBytes(suffix: String): ByteArray? {
        val stream = ByteArrayOutputStream()
        // The suffix must include the leading dot; only .jpg and .jpeg, in any case, give JPEG,
        // and every other format is written as PNG.
        this.compress(
            when (suffix.lowercase(Locale.US)) {
                ".jpg" -> Bitmap.CompressFormat.JPEG
                ".jpeg" -> Bitmap.CompressFormat.JPEG
                else -> Bitmap.CompressFormat.PNG
            }, 100,
            stream
        )
        val input = ByteArrayInputStream(stream.toByteArray())
        // Recycles the receiver, so the bitmap cannot be drawn or reused after this call.
        this.recycle()
        val bytes: ByteArray?
        val source = input.source()
        val buffer = source.buffer()
        try {
            bytes = buffer.readByteArray()
            source.close()
            buffer.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return bytes
    }

    private fun Bitmap.scaleBitmapWithSize(size: Int, recycle: Boolean): Bitmap {
        var result = this
        while (true) {
            // Each side is scaled by the square root of the ratio. For example, a 1000x1000
            // ARGB_8888 bitmap holds 4,000,000 bytes, and with size 1,000,000 the ratio is 0.25.
            // Each side is multiplied by 0.5, giving 500x500 at 1,000,000 bytes, which passes the
            // <= check. Truncation to Int can leave the result just above the limit, so the loop
            // repeats.
            val ratio = size.toDouble() / result.byteCount.toDouble()
            val width = (result.width * sqrt(ratio)).toInt()
            val height = (result.height * sqrt(ratio)).toInt()
            val temp = Bitmap.createScaledBitmap(result, width, height, true)
            // Intermediate bitmaps are recycled, but the receiver is recycled only when recycle is
            // true.
            if (result != this) result.recycle()
            if (temp.byteCount <= size) {
                if (recycle) this.recycle()
                return temp
            }
            result = temp
        }
    }


    private fun compressFileOf(file: File, sizeLimit: Int) = BitmapFactory.decodeFile(file.absolutePath)
        .scaleBitmapWithSize(sizeLimit, true)?.getBytes(image.format) ?: ByteArray(0)

    /**
     * 流转化成临时文件
     */
    private fun streamToTempFile(stream: InputStream): File {
        val temp = File.createTempFile(UUID.randomUUID().toString(), image.format)
        val buffer = FileOutputStream(temp).sink().buffer()
        val source = stream.source()
        buffer.writeAll(source)
        source.close()
        buffer.close()
        return temp
    }


}
