// Stand-in for the one-key login SDK's result listener of pages opened from the login page (not served).
package com.mobile.auth.gatewayauth;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
