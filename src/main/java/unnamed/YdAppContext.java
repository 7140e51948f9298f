/*
 * Holds the SDK's app key and context in static volatile fields, readable from any thread.
 */
package unnamed;

import android.content.Context;

/**
 * The Youdao SDK's application state, set by SdkInitializer.init.
 */
public final class YdAppContext {
    public static volatile String appKey;
    private static volatile Context context;

    private YdAppContext() {
    }

    public static Context getContext() {
        return context;
    }

    static void setContext(Context context) {
        // Keeps only the application context, so no Activity is held.
        YdAppContext.context = context == null ? null : context.getApplicationContext();
    }
}
