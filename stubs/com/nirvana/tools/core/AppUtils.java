// Stand-in for the one-key login SDK's helper com.nirvana.tools.core.AppUtils (not served by any reachable registry).
package com.nirvana.tools.core;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
