// Stand-in for the one-key login SDK's custom-view registration (com.mobile.auth.gatewayauth, not served).
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A view the page shows and what its click calls (the plain page puts it in the privacy alert, whatever rootViewId says). */
public class AuthRegisterViewConfig {
    public final View view;
    public final CustomInterface customInterface;

    AuthRegisterViewConfig(View view, CustomInterface customInterface) {
        this.view = view;
        this.customInterface = customInterface;
    }

    public static class Builder {
        private View view;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view, customInterface);
        }
    }
}
