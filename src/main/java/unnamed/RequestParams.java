/*
 * toMap builds a new map on each call. It holds the app key from setAppKey (put even while still
 * null), the fixed client value android, the OS release and the device model. The package name is
 * added only when a non-null context was given.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The common fields of a Youdao request: app key and client description.
 */
public class RequestParams {
    private final Context context;
    private String appKey;

    public RequestParams(Context context) {
        this.context = context;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("appKey", appKey);
        map.put("client", "android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        if (context != null) {
            map.put("pkgName", context.getPackageName());
        }
        return map;
    }
}
