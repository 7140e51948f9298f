// Stand-in for the Baidu conversion SDK's config (BdConvertSdkConfig): holds the id providers BdConvertSdk
// reads; the auto-init and debug switches change nothing here.
package unnamed;

public final class BdConvertSdkConfig {
    private OaidProvider oaidProvider;
    private AndroidIdProvider androidIdProvider;

    public void setAutoInit(boolean autoInit) {
    }

    public void setDebug(boolean debug) {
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
