package com.youdao.ydasr.asrengine.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Each byte becomes two lower-case hex digits: byte -1 gives "ff" and 10 gives "0a".
 */
private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

private fun digest(algorithm: String, bytes: ByteArray): String =
    hex(MessageDigest.getInstance(algorithm).digest(bytes))

/** Lower-case hex MD5 of the UTF-8 text. */
fun md5(text: String): String = digest("MD5", text.toByteArray())

/** Lower-case hex SHA-256 of the UTF-8 text. */
fun sha256(text: String): String = digest("SHA-256", text.toByteArray())

/** Lower-case hex HMAC-SHA1 of data under key. */
fun HmacSHA1(data: String, key: String): String {
    val mac = Mac.getInstance("HmacSHA1")
    // The key's UTF-8 bytes are used as they are; HMAC takes keys of any length.
    mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
    return hex(mac.doFinal(data.toByteArray()))
}

/** DES (ECB, PKCS5 padding; the key's first 8 bytes) of the UTF-8 text, URL-safe Base64 without padding. */
fun desEncode(text: String, key: String): String {
    // DESKeySpec needs at least 8 key bytes and throws on a shorter key. Bytes after the first 8
    // are ignored.
    val secret = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray()))
    val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secret)
    return Base64.getUrlEncoder().withoutPadding().encodeToString(cipher.doFinal(text.toByteArray()))
}

/** Hex MD5 of the app's first signing certificate, "" when the package has none. */
@Suppress("DEPRECATION")
fun packageSignature(context: Context): String {
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
    val signature = info.signatures?.firstOrNull() ?: return ""
    return digest("MD5", signature.toByteArray())
}
