package unnamed

/** An ad's event for the Flutter side (GromoreAdPlugin.sendEvent): toMap() is the map the event sink sends. */
class AdEvent(
    private val adType: String,
    private val action: String,
    private val adUuid: String,
    private val data: HashMap<String, Any?>,
) {
    /**
     * The key is "adUUID", not the property's name; the receiving side reads these keys.
     */
    fun toMap(): Map<String, Any?> = mapOf("adType" to adType, "action" to action, "adUUID" to adUuid, "data" to data)
}

/** Logs this message at info level under tag, through the SDK's logger. */
infix fun String.flInfo(tag: String) {
    Logger.info(tag, this)
}
