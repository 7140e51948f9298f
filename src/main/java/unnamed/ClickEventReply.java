package unnamed;

import android.util.Log;

import cn.cj.flutter_auth_sdk.Messages;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Dart's reply to an event sent from the login page (a click or the token): once Dart has taken the
 * event, the login page closes and Dart goes on; an event Dart did not take leaves the page open.
 */
public class ClickEventReply implements Messages.VoidResult {
	public static final String TAG = "ClickEventReply";
	public final String event;
	public final PhoneNumberAuthHelper authHelper;

	public ClickEventReply(String event, PhoneNumberAuthHelper authHelper) {
		this.event = event;
		this.authHelper = authHelper;
	}

	@Override
	public void success() {
		// Without a helper there is no page to close.
		if (authHelper != null)
			authHelper.quitLoginPage();
	}

	@Override
	public void error(Throwable error) {
		// Only logged; the login page stays open.
		Log.e(TAG, event + ": " + error.getMessage());
	}
}
