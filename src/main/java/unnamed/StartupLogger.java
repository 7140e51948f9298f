/*
 * Static helpers that write messages to Android's Log at error, info and debug levels, all under
 * the single TAG constant.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StartupLogger {
    public static final String TAG = "StartupLogger";
    public static final boolean DEBUG_ENABLED = false;

    public static void logError(@NonNull String message, @Nullable Throwable throwable) {
        // The throwable may be null, in which case only the message is logged.
        Log.e(TAG, message, throwable);
    }

    public static void logInfo(@NonNull String message) {
        Log.i(TAG, message);
    }

    public static void logDebug(@NonNull String message) {
        Log.d(TAG, message);
    }
}
