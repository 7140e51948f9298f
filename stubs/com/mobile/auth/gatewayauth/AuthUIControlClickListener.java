// Stand-in for the one-key login SDK's page-event listener (com.mobile.auth.gatewayauth, not served).
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Told of the login page's events: a UI code ("700000" ...) and a JSON object with the details, or null. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
