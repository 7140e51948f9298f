package unnamed

/** The helper AdSdk.getHelper() hands out. */
interface SdkHelperApi

/**
 * Has no members; callers only ever see the interface type.
 */
internal class SdkHelper : SdkHelperApi
