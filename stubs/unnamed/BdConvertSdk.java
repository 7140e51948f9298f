// Stand-in for the Baidu conversion SDK's entry point (BdConvertSdk), an ad-conversion service that is not
// served: preInit keeps the config, sendLaunch reads the device ids through its providers and records the
// launch event in place of sending it.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class BdConvertSdk {
    private static BdConvertSdkConfig config;

    private BdConvertSdk() {
    }

    public static void preInit(Context context, BdConvertSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void sendLaunch(Context context) {
        if (config == null) {
            return;
        }
        Log.i("BdConvertSdk", "launch oaid=" + config.getOaidProvider().get()
                + " androidId=" + config.getAndroidIdProvider().get());
    }
}
