package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * A login page configuration: the activity that opens the page, its context and the helper that shows it.
 */
public abstract class BaseUIConfig {
	public Activity activity;
	public Context context;
	public PhoneNumberAuthHelper authHelper;

	public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
		this.activity = activity;
		// The context is the activity itself, so this config keeps the activity alive.
		this.context = activity;
		this.authHelper = authHelper;
	}

	/** Hands the page's settings, layouts and listeners to the helper. */
	public abstract void configureAuthUi();
}
