// Stand-in for the Baidu conversion SDK's config (BdConvertSdkConfig): holds what the app sets.
package unnamed;

public final class BdConvertSdkConfig {
    private boolean autoInit = true;
    private boolean debug;
    private OaidProvider oaidProvider;
    private AndroidIdProvider androidIdProvider;

    public void setAutoInit(boolean autoInit) {
        this.autoInit = autoInit;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOaidProvider(OaidProvider provider) {
        this.oaidProvider = provider;
    }

    public void setAndroidIdProvider(AndroidIdProvider provider) {
        this.androidIdProvider = provider;
    }

    public OaidProvider getOaidProvider() {
        return oaidProvider;
    }

    public AndroidIdProvider getAndroidIdProvider() {
        return androidIdProvider;
    }
}
