/*
 * Adds and removes a ghost view for transitions. Only on API 28 are the platform GhostView methods
 * called directly; every other API level goes through GhostViewPortBridge. Both methods use the
 * same check, so a ghost is removed by the same implementation that created it.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.GhostView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.GhostViewPortBridge;

public class TransitionCompat {

	@Nullable
	public static View addGhost(@NonNull View from,
			@NonNull ViewGroup rootView, @Nullable Matrix matrix) {
		return Build.VERSION.SDK_INT == 28
				? GhostView.addGhost(from, rootView, matrix)
				: GhostViewPortBridge.addGhost(from, rootView, matrix);
	}

	public static void removeGhost(View view) {
		if (Build.VERSION.SDK_INT == 28) {
			GhostView.removeGhost(view);
		} else {
			GhostViewPortBridge.removeGhost(view);
		}
	}

}
