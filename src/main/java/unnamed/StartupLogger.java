package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StartupLogger {
    public static final String TAG = "StartupLogger";
    public static final boolean DEBUG_ENABLED = false;

    /**
     * All three log methods have empty bodies, so every call discards its arguments whatever
     * DEBUG_ENABLED says.
     */
    public static void logError(@NonNull String message, @Nullable Throwable throwable) {
    }

    public static void logInfo(@NonNull String message) {
    }

    public static void logDebug(@NonNull String message) {
    }
}
