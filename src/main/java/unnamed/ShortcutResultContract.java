/*
 * Turns shortcut parameters into an Intent for an activity-result launch. The Intent always
 * carries the action, and gets an explicit component only when both the package and class names
 * are non-null. parseResult reports true whatever the result code or data.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.ralterix.android.statistics.core.splash.ShortcutParams;

public final class ShortcutResultContract extends ActivityResultContract<ShortcutParams, Boolean> {

	@Override
	public Intent createIntent(Context context, ShortcutParams input) {
		Intent intent = new Intent(input.getAction());
		if (input.getPackageName() == null || input.getClassName() == null) {
			return intent;
		}
		intent.setComponent(new ComponentName(input.getPackageName(), input.getClassName()));
		return intent;
	}

	@Override
	public Boolean parseResult(int resultCode, Intent intent) {
		return true;
	}
}
