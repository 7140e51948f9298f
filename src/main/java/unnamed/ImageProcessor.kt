package unnamed

import android.content.Context

/** Loads an image and compresses it to at most maxKb kilobytes. */
interface ImageProcessor {
    val image: ImageSpec

    /**
     * The file's bytes as stored, before any compression.
     */
    suspend fun loadBytes(): ByteArray

    suspend fun compressToByteArray(context: Context, maxKb: Int): ByteArray
}
