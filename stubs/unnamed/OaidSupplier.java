// Stand-in for the OAID SDK wrapper (OaidSupplier), which asks the phone maker's identifier service for
// the OAID. No such service exists on this host, so request answers null, as the SDK does on a device
// without one.
package unnamed;

import android.app.Application;
import android.content.Context;

public final class OaidSupplier {
    public interface Callback {
        void onResult(String value);
    }

    private final Callback callback;

    public OaidSupplier(Application application, Callback callback) {
        this.callback = callback;
    }

    public void request(Context context) {
        callback.onResult(null);
    }
}
