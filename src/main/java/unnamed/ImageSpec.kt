package unnamed

import java.io.File

/** An image to compress: its file, and its format as the file suffix with the dot (".jpg", ".png", ".gif"). */
class ImageSpec(val path: String, val format: String) {
    /**
     * Reads the whole file into memory; throws when it is missing.
     */
    fun loadBytes(): ByteArray = File(path).readBytes()
}
