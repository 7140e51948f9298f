package unnamed;

import android.content.Context;

/**
 * Starts the SDKs the app embeds.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    /** Youdao SDK: keeps the application context and the app key that requests are signed with. */
    public static void init(Context context, String appKey) {
        YdAppContext.setContext(context);
        YdAppContext.appKey = appKey;
    }
}
