package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class TransitionCompat {

	@Nullable
	public static GhostView createTransitionManager(@NonNull View from,
			@NonNull ViewGroup rootView, @Nullable Matrix matrix) {
		return Build.VERSION.SDK_INT == 28
				? PlatformGhostView.addGhost(from, rootView, matrix)
				: androidx.transition.d.b(from, rootView, matrix);
	}

	public static void endTransition(View rootView) {
		if (Build.VERSION.SDK_INT == 28) {
			PlatformGhostView.removeGhost(rootView);
		} else {
			androidx.transition.d.f(rootView);
		}
	}

}
