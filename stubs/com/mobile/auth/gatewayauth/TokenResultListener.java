// Stand-in for the one-key login SDK's token listener (com.mobile.auth.gatewayauth, not served by any reachable registry).
package com.mobile.auth.gatewayauth;

/** Receives the sign-in service's answers as JSON (see model.TokenRet). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
