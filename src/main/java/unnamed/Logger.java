package unnamed;

import android.util.Log;

/**
 * The app's logger: static methods over android.util.Log. The Youdao code logs under one tag (error,
 * warn); the ad SDK under its own tags (info, log, error, e), where log lines are debug output, kept
 * only while the ad SDK is in debug mode once init has read it.
 */
public final class Logger {
    private static final String TAG = "YouDaoSDK";
    /**
     * True until init runs, so debug lines written before AdSdk.init always appear.
     */
    private static boolean debug = true;

    private Logger() {
    }

    /** Youdao SDK: an error message. */
    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /** Youdao SDK: a warning. */
    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    /** Ad SDK (AdSdk.init): from then on log() follows AdSdk's debug mode. */
    public static void init() {
        // Read only here. A later change of AdSdk's debug mode is not seen until init runs again.
        debug = AdSdk.INSTANCE.isDebugMode();
    }

    public static void log(String tag, String msg) {
        if (debug) {
            // String.valueOf writes a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        // The message may be null. The throwable's stack trace is still logged.
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
