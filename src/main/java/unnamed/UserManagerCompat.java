/*
 * Reports whether the current user is unlocked by asking the system UserManager service. The
 * public method always delegates to the API 24 helper, which keeps the platform call in its own
 * class.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class UserManagerCompat {

	public static boolean isUserUnlocked(@NonNull Context context) {
		return Api24Impl.isUserUnlocked(context);
	}

	@RequiresApi(24)
	public static class Api24Impl {

		@DoNotInline
		public static boolean isUserUnlocked(
				Context context) {
			UserManager userManager = context.getSystemService(UserManager.class);
			return userManager.isUserUnlocked();
		}

	}

}
