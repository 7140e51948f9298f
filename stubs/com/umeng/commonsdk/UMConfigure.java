// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common 9.8.9). The served library is tried first but
// cannot run on the JVM: its classes carry no stack-map frames (built for Android's dex), so loading
// UMConfigure under Robolectric fails with VerifyError. This keeps the members the app calls: preInit and
// init (no statistics are sent from here), and getOaid, which asks the phone maker's identifier service; no
// such service exists here, so the listener hears null, as on a device without one.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}
