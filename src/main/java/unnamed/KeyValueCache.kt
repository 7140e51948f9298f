/*
 * Wraps MMKV in a small typed key-value interface whose only implementation here is MmkvCache.
 * create and getDefaultCache each build a new MmkvCache around the named or default MMKV store,
 * and every call on it goes straight to the matching decode or encode method. Each typed read
 * takes a caller default that MMKV returns when the key is absent, while getString gives null
 * instead.
 */
package unnamed

import com.tencent.mmkv.MMKV

/**
 * The SDK's one key-value store. Each named store is an MMKV instance, so AdSdk.init must have
 * called MMKV.initialize before a cache is first read; the cache delegates use property names as
 * keys.
 */
interface KeyValueCache<K> {
    fun getBoolean(key: K, defaultValue: Boolean): Boolean
    fun putBoolean(key: K, value: Boolean)
    fun getInt(key: K, defaultValue: Int): Int
    fun putInt(key: K, value: Int)
    fun getLong(key: K, defaultValue: Long): Long
    fun putLong(key: K, value: Long)
    fun getFloat(key: K, defaultValue: Float): Float
    fun putFloat(key: K, value: Float)
    fun getString(key: K): String?
    fun getStringOrDefault(key: K, defaultValue: String): String
    fun putString(key: K, value: String?)

    companion object {
        // Each call builds a new wrapper around the store with this name. The wrapper keeps no
        // state besides the MMKV handle, so a value written through one wrapper is read back
        // through another for the same name.
        fun create(name: String): KeyValueCache<String> = MmkvCache(MMKV.mmkvWithID(name))

        fun getDefaultCache(): KeyValueCache<String> = MmkvCache(MMKV.defaultMMKV())
    }
}

private class MmkvCache(private val mmkv: MMKV) : KeyValueCache<String> {
    override fun getBoolean(key: String, defaultValue: Boolean) = mmkv.decodeBool(key, defaultValue)
    override fun putBoolean(key: String, value: Boolean) { mmkv.encode(key, value) }
    override fun getInt(key: String, defaultValue: Int) = mmkv.decodeInt(key, defaultValue)
    override fun putInt(key: String, value: Int) { mmkv.encode(key, value) }
    override fun getLong(key: String, defaultValue: Long) = mmkv.decodeLong(key, defaultValue)
    override fun putLong(key: String, value: Long) { mmkv.encode(key, value) }
    override fun getFloat(key: String, defaultValue: Float) = mmkv.decodeFloat(key, defaultValue)
    override fun putFloat(key: String, value: Float) { mmkv.encode(key, value) }
    override fun getString(key: String): String? = mmkv.decodeString(key)
    /**
     * The elvis falls back to defaultValue if decodeString still returns null, so the non-null
     * return type holds.
     */
    override fun getStringOrDefault(key: String, defaultValue: String): String = mmkv.decodeString(key, defaultValue) ?: defaultValue
    override fun putString(key: String, value: String?) { mmkv.encode(key, value) }
}
