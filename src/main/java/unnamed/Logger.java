package unnamed;

import android.util.Log;

/**
 * The app's logger: static methods over android.util.Log.
 */
public final class Logger {
    private static final String TAG = "YouDaoSDK";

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
}
