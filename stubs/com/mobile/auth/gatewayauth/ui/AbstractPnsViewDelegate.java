// Stand-in for the one-key login SDK's delegate of a custom page layout (com.mobile.auth.gatewayauth.ui, not served).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Gets the custom layout once the login page has inflated it. */
public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
