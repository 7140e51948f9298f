package unnamed;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the SDKs the app embeds.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    /** Youdao SDK: keeps the application context and the app key that requests are signed with. */
    public static void init(Context context, String appKey) {
        YdAppContext.setContext(context);
        // Kept statically. Set it before the first Youdao request is built.
        YdAppContext.appKey = appKey;
    }

    /** Ad SDK: Umeng statistics pre-start with the umKey and channel of AdSdk's config. */
    public static void preInit(Context context) {
        // AdSdk's config must be set before either Umeng call, since both read umKey from it.
        AdInitConfig config = AdSdk.INSTANCE.getAdConfig();
        UMConfigure.preInit(context, config.getUmKey(), AdSdk.INSTANCE.getChannelCode());
    }

    /** Ad SDK: Umeng statistics start, once AdSdk's privacy gate has let it initialise. */
    public static void init(Application application) {
        AdInitConfig config = AdSdk.INSTANCE.getAdConfig();
        // The device type is fixed to phone. The channel comes from AdSdk, not from the config.
        UMConfigure.init(application, config.getUmKey(), AdSdk.INSTANCE.getChannelCode(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
